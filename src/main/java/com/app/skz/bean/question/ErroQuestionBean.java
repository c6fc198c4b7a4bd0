/*
 * Wraps a single list of QuestionListBean items, null until setList assigns one.
 */
package com.app.skz.bean.question;

import java.util.List;

public class ErroQuestionBean {

    private List<QuestionListBean> list;
    public List<QuestionListBean> getList() {
        return list;
    }

    public void setList(List<QuestionListBean> list) {
        this.list = list;
    }
}
