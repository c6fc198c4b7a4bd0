/*
 * Pairs the student_id with the token from a login reply; both are read-only.
 */
package com.app.skz.bean;

public class UserModel {

    private String student_id;
    private String token;

    public String getStudent_id() {
        return student_id;
    }

    public String getToken() {
        return token;
    }

}
