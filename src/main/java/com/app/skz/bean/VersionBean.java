/*
 * Version info from the server: a numeric version, an is_force flag held as an int, a download URI
 * and a description.
 */
package com.app.skz.bean;

public class VersionBean {

    private int version;
    private int is_force;
    private String downUri;
    private String desc;

    public int getVersion() {
        return version;
    }

    public int getIs_force() {
        return is_force;
    }

    public String getDownUri() {
        return downUri;
    }

    public String getDesc() {
        return desc;
    }

}
