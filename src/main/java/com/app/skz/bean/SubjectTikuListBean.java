/*
 * A node in a tree of subjects: child holds more nodes of the same type, so the tree can nest to
 * any depth. Counts and flags are ints that stay 0 when never set, and the whole tree is
 * Serializable for passing between screens.
 */
package com.app.skz.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectTikuListBean implements Serializable {

    private String id;
    private String name;
    private int writed_count;
    private int total;
    private int isSub;
    private int is_buy;
    private String exam_id;
    private String exam_name;
    private List<SubjectTikuListBean> child;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getWrited_count() {
        return writed_count;
    }

    public int getTotal() {
        return total;
    }

    public int getIsSub() {
        return isSub;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public List<SubjectTikuListBean> getChild() {
        return child;
    }

}
