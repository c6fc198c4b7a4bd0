/*
 * Holds three int results, right_percent, write_count and error_count, each with a getter and
 * setter. The code does not tie them together, and unset values read as 0.
 */
package com.app.skz.bean.question;

public class HandPaperBean {

    private int right_percent;
    private int write_count;
    private int error_count;

    public int getRight_percent() {
        return right_percent;
    }

    public void setRight_percent(int right_percent) {
        this.right_percent = right_percent;
    }

    public int getWrite_count() {
        return write_count;
    }

    public void setWrite_count(int write_count) {
        this.write_count = write_count;
    }

    public int getError_count() {
        return error_count;
    }

    public void setError_count(int error_count) {
        this.error_count = error_count;
    }
}
