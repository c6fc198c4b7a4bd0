/*
 * Wraps the single link string of a reply; it has no setter.
 */
package com.app.skz.bean;

public class OnlineBean {

    private String link;

    public String getLink() {
        return link;
    }

}
