/*
 * init reads sourceId, orderType and sourceName from the intent and selects Alipay. buy sends
 * buildParams plus pay_type and passes the returned order to aliPay or wxPay. aliPay runs PayTask
 * on a worker thread and returns to the UI thread, where only a resultStatus of "9000" leads on to
 * paySuccess. In this file, paySuccess is called only from the Alipay path.
 */
package com.app.skz.activity.order;

import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.app.skz.R;
import com.app.skz.base.BaseActivity;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.PaySuccessEvent;
import com.app.skz.bean.order.OrderBean;
import com.app.skz.http.Const;
import com.app.skz.util.PreferencesUtils;
import com.app.skz.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Signs up for a class (orderType "1") or a question-bank subject ("2"): buy makes the order, its
 * payment request goes to Alipay or WeChat, and a paid order is reported back with subjectPayBack,
 * after which PaySuccessEvent lets the open screens reload.
 */
public class ConfirmOrderActivity extends BaseActivity {

    private TextView tvAliPay;
    private TextView tvWxPay;
    private int payType = 1;//1:支付宝支付，2:微信支付
    /**
     * sourceId and orderType come from the intent and are sent with both buy and subjectPayBack.
     */
    private String sourceId;
    private String orderType;

    @Override
    protected int getLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("确认订单");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        sourceId = getIntent().getStringExtra("sourceId");
        orderType = getIntent().getStringExtra("orderType");
        ((TextView) findViewById(R.id.tv_source_name)).setText(getIntent().getStringExtra("sourceName"));
        ((TextView) findViewById(R.id.tv_order_type)).setText("1".equals(orderType) ? "课程" : "题库");
        tvAliPay = findViewById(R.id.tv_ali_pay);
        tvWxPay = findViewById(R.id.tv_wx_pay);
        tvAliPay.setOnClickListener(v -> choosePayType(1));
        tvWxPay.setOnClickListener(v -> choosePayType(2));
        // Alipay is selected when the screen opens, which matches the initial value of payType.
        choosePayType(1);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> buy());
    }

    /**
     * The selected flag on the two views is what shows the current choice.
     */
    private void choosePayType(int type) {
        payType = type;
        tvAliPay.setSelected(type == 1);
        tvWxPay.setSelected(type == 2);
    }

    /**
     * Returns a new map on each call, so buy and paySuccess can each add their own keys without
     * affecting the other.
     */
    private Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        map.put("sourceId", sourceId);
        map.put("orderType", orderType);
        return map;
    }

    private void buy() {
        Map<String, String> map = buildParams();
        map.put("pay_type", String.valueOf(payType));
        // payType is copied here, so switching the payment choice while the request is in flight
        // does not change which payment SDK receives this order.
        int type = payType;
        getHttpService().buy(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<OrderBean>>(this, true) {
            @Override
            protected void onDoNext(BasicModel<OrderBean> model) {
                OrderBean order = model.getData();
                if (type == 1) {
                    aliPay(order);
                } else {
                    wxPay(order);
                }
            }
        });
    }

    private void aliPay(OrderBean order) {
        // payV2 blocks until Alipay answers, so it runs off the main thread.
        new Thread(() -> {
            // The second argument to payV2 asks the Alipay SDK to show its own loading indicator.
            Map<String, String> result = new PayTask(this).payV2(order.getResponse(), true);
            // The result is handled on the UI thread because it shows toasts and starts a request
            // that updates the screen.
            runOnUiThread(() -> {
                if ("9000".equals(result.get("resultStatus"))) {
                    paySuccess(order.getOrder_sn());
                } else {
                    // Every other status shows the memo that Alipay returned.
                    ToastUtil.show(result.get("memo"));
                }
            });
        }).start();
    }

    private void wxPay(OrderBean order) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, Const.Config.WX_KEY, true);
        api.registerApp(Const.Config.WX_KEY);
        // sendReq returns false when the request could not be handed to WeChat. Only that case is
        // reported here.
        if (!api.sendReq(order.toPayReq())) {
            ToastUtil.show("微信支付未完成");
        }
    }

    private void paySuccess(String orderSn) {
        Map<String, String> map = buildParams();
        map.put("order_sn", orderSn);
        // subjectPayBack sends the same base parameters plus order_sn to the server.
        getHttpService().subjectPayBack(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel model) {
                ToastUtil.show("支付成功");
                // The event is posted before finish, so screens still open can refresh after this
                // one closes.
                EventBus.getDefault().post(new PaySuccessEvent());
                finish();
            }
        });
    }
}
