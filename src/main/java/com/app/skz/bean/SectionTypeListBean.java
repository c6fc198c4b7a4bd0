/*
 * An id, name and URL record that is Serializable, so it can travel in an Intent or Bundle. Its id
 * and name can be changed after it is built; its url cannot.
 */
package com.app.skz.bean;

import java.io.Serializable;

public class SectionTypeListBean implements Serializable {

    private String id;
    private String name;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

}
