/*
 * An immutable pair of a position and a result int, fixed at construction and only read
 * afterwards.
 */
package com.app.skz.bean.question;

public class ScrollEvent {

    private int position;
    private int result;

    public int getPosition() {
        return position;
    }

    public int getResult() {
        return result;
    }

    public ScrollEvent(int position, int result) {
        this.position = position;
        this.result = result;
    }

}
