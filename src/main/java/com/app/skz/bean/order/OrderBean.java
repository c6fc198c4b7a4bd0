/*
 * Receives the server's reply to placing an order and turns its payment fields into a WeChat
 * PayReq; order_sn and response are read separately.
 */
package com.app.skz.bean.order;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class OrderBean {

    private String order_sn;
    private String response;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getResponse() {
        return response;
    }

    /**
     * The WeChat pay request for this order. Every field comes from the server's reply except
     * packageValue, which is a fixed literal.
     */
    public PayReq toPayReq() {
        // Builds a new PayReq on each call, so the caller owns it; any field missing from the
        // reply goes through as null.
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        return req;
    }
}
