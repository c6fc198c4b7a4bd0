/*
 * Wraps the single randomCode string of a reply; it has no setter.
 */
package com.app.skz.bean;

public class RandomBean {

    private String randomCode;

    public String getRandomCode() {
        return randomCode;
    }

}
