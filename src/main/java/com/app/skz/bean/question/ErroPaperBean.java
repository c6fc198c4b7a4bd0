/*
 * Wraps a single list of SubjectTikuListBean entries in the field list.
 */
package com.app.skz.bean.question;

import com.app.skz.bean.SubjectTikuListBean;

import java.util.List;

public class ErroPaperBean {

    /**
     * Null until setList assigns it.
     */
    private List<SubjectTikuListBean> list;

    public List<SubjectTikuListBean> getList() {
        return list;
    }

    public void setList(List<SubjectTikuListBean> list) {
        this.list = list;
    }
}
