/*
 * Holds a two-level list: each outer QuestionResourceBean pairs an integer question_type with its
 * own list of QuestionListBean entries.
 */
package com.app.skz.bean.question;

import java.util.List;

public class AnswerCardListBean {

    /**
     * Stays null until setQuestion_resource runs; the getter hands back the stored list itself.
     */
    private List<QuestionResourceBean> question_resource;

    public List<QuestionResourceBean> getQuestion_resource() {
        return question_resource;
    }

    public void setQuestion_resource(List<QuestionResourceBean> question_resource) {
        this.question_resource = question_resource;
    }


    public static class QuestionResourceBean {

        /**
         * Reads as 0 until set, since it is a primitive int.
         */
        private int question_type;
        private List<QuestionListBean> question_info;

        public int getQuestion_type() {
            return question_type;
        }

        public void setQuestion_type(int question_type) {
            this.question_type = question_type;
        }

        public List<QuestionListBean> getQuestion_info() {
            return question_info;
        }

        public void setQuestion_info(List<QuestionListBean> question_info) {
            this.question_info = question_info;
        }

    }

}
