/*
 * Profile fields of the signed-in user (avatar, name, signature and mobile), kept as strings with
 * getters only.
 */
package com.app.skz.bean;

public class UserBean {

    private String head_pic;
    private String name;
    private String personal_signature;
    private String mobile;

    public String getHead_pic() {
        return head_pic;
    }

    public String getName() {
        return name;
    }

    public String getPersonal_signature() {
        return personal_signature;
    }

    public String getMobile() {
        return mobile;
    }

}
