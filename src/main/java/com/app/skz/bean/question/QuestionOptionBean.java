/*
 * One answer option with a name and description fixed by the constructor, plus an isTrue flag that
 * starts false and is set afterwards. It is Serializable along with the question that holds it.
 */
package com.app.skz.bean.question;

import java.io.Serializable;

public class QuestionOptionBean implements Serializable {

    private String name;
    private String description;
    private boolean isTrue;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public QuestionOptionBean(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }

}
