/*
 * Declares an empty class with no fields, methods or state.
 */
package com.app.skz.bean;

public class PaySuccessEvent {
}
