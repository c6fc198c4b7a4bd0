/*
 * Shows the student's orders as a paged list with pull-to-refresh and load-more, optionally
 * filtered by an order status. Each row lets the user delete the order after a confirmation, or
 * pay it through Alipay or WeChat, picked in a dialog. refreshData resets the page to 1 and
 * replaces the rows; loadData advances the page and appends rows, stepping the page back if the
 * request fails. The Alipay call runs on its own thread and reports back through the handler
 * field, which shows a toast and reloads page 1 on success. The page and status fields, the
 * current pay dialog and the memo text are shared by these paths.
 */
package com.app.skz.activity.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.app.skz.R;
import com.app.skz.base.BaseFragment;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.order.MyOrderBean;
import com.app.skz.bean.order.OrderBean;
import com.app.skz.http.Const;
import com.app.skz.util.GlideUtils;
import com.app.skz.util.PreferencesUtils;
import com.app.skz.util.ToastUtil;
import com.app.skz.view.dialog.ChoosePayDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private OrderAdapter adapter;
    private ChoosePayDialog choosePayDialog;
    private IWXAPI api;
    /**
     * Page number of the last list request, starting at 1: refreshData sets it to 1 and loadData
     * raises it by one before asking.
     */
    private int page;
    /**
     * Zero sends no order_status, so the list is not filtered by status. Any other value is sent
     * as order_status. A change only affects the next refresh or load-more, not a request already
     * made.
     */
    private int status = 0;

    @Override
    protected void init() {
        // Created once here and reused by every WeChat payment started from a row.
        api = WXAPIFactory.createWXAPI(mContext, Const.Config.WX_KEY, true);
        initRecycler();
        // The first load is started directly, before the refresh listeners exist. finishRefresh is
        // still called on an idle layout when the response comes.
        refreshData();
        initRefresh();
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderAdapter();
        recycler.setAdapter(adapter);
    }

    /**
     * 获取数据
     */
    private void refreshData() {
        // Back to page 1, so the next load-more asks for page 2.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        map.put("pageNum", String.valueOf(page));
        if (status != 0) {
            map.put("order_status", String.valueOf(status));
        }
        getHttpService().order_list(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<MyOrderBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<MyOrderBean> myOrderBeanBasicModel) {
                        List<MyOrderBean.ListBean> listBeans = myOrderBeanBasicModel.getData().getList();
                        // Replaces all rows, dropping any pages appended earlier.
                        adapter.setNewInstance(listBeans);
                        // Called on success and on failure, so the refresh header never stays
                        // spinning.
                        refresh.finishRefresh();
                    }

                    @Override
                    protected void onFailure() {
                        refresh.finishRefresh();
                    }
                });
    }

    private void loadData() {
        // Advanced before the request. After a refresh it is 1, so this asks for page 2; if that
        // fails it goes back to 1.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        map.put("pageNum", String.valueOf(page));
        if (status != 0) {
            map.put("order_status", String.valueOf(status));
        }
        getHttpService().order_list(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<MyOrderBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<MyOrderBean> myOrderBeanBasicModel) {
                        List<MyOrderBean.ListBean> listBeans = myOrderBeanBasicModel.getData().getList();
                        // Appends to the rows already shown, keeping earlier pages.
                        adapter.addData(listBeans);
                        refresh.finishLoadMore();
                    }

                    @Override
                    protected void onFailure() {
                        // The page was not loaded, so the next load-more asks for it again.
                        page--;
                        refresh.finishLoadMore();
                    }
                });

    }


    private void initRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    private class OrderAdapter extends BaseQuickAdapter<MyOrderBean.ListBean, BaseViewHolder> {

        public OrderAdapter() {
            super(R.layout.item_my_order_list);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyOrderBean.ListBean bean) {
            GlideUtils.displayImage(holder.getView(R.id.riv_source_img), bean.getSourceImg());
            // Order type 1 gets the class icon; every other value gets the question-bank icon.
            holder.setImageResource(R.id.iv_order_type, bean.getOrder_type() == 1 ? R.mipmap.icon_order_type_class : R.mipmap.icon_order_type_tiku);
            holder.setText(R.id.tv_order_sn, "订单号：" + bean.getOrder_sn());
            holder.setText(R.id.tv_source_name, bean.getSourceName());
            holder.setText(R.id.tv_source_belong, bean.getSourceName());
            holder.setText(R.id.tv_price, "￥" + bean.getOrder_price());
            holder.setText(R.id.tv_time, bean.getAdd_time());
            // Only status 1 counts as finished, which shows the evaluate button and hides pay. Any
            // other status is shown as unpaid with the pay button.
            if (bean.getOrder_status() == 1) {
                holder.setBackgroundResource(R.id.tv_label, R.drawable.bg_bottom_dialog_gray);
                holder.setText(R.id.tv_label, "已完成");
                holder.setVisible(R.id.tv_pay, false);
                holder.setVisible(R.id.tv_evaluate, true);
            } else {
                holder.setBackgroundResource(R.id.tv_label, R.drawable.bg_bottom_dialog_red);
                holder.setText(R.id.tv_label, "未支付");
                holder.setVisible(R.id.tv_pay, true);
                holder.setVisible(R.id.tv_evaluate, false);
            }
            holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is destroyed when it closes, so a new one is built on each tap.
                    // The cancel button has no listener and only closes it.
                    new XPopup.Builder(getContext()).isDestroyOnDismiss(true).asConfirm("温馨提示", "确定要删除[" + bean.getSourceName() + "]这笔订单吗"
                            , "取消", "删除", new OnConfirmListener() {
                                public void onConfirm() {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("student_id", PreferencesUtils.userId());
                                    map.put("token", PreferencesUtils.token());
                                    map.put("order_sn", bean.getOrder_sn());
                                    // The order is found by its order_sn together with the student
                                    // id and token.
                                    getHttpService().delete_order(map)
                                            .compose(apply())
                                            .subscribe(new BaseSubscriber<BasicModel>() {
                                                @Override
                                                protected void onDoNext(BasicModel basicModel) {
                                                    ToastUtil.show("已删除");
                                                    // Removed by the order itself, since the holder may
                                                    // show another row by the time the response arrives.
                                                    remove(bean);
                                                }
                                            });
                                }
                            }, null, false).show();
                }
            });
            holder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored in the field so the callbacks below can read the pay type chosen in
                    // this dialog.
                    choosePayDialog = new ChoosePayDialog(getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> map = new HashMap<>();
                            map.put("student_id", PreferencesUtils.userId());
                            map.put("token", PreferencesUtils.token());
                            map.put("order_sn", bean.getOrder_sn());
                            // The pay type is read when the user confirms in the dialog.
                            map.put("pay_type", String.valueOf(choosePayDialog.getPay_type()));
                            getHttpService().order_buy(map)
                                    .compose(apply())
                                    .subscribe(new BaseSubscriber<BasicModel<OrderBean>>() {
                                        @Override
                                        protected void onDoNext(final BasicModel<OrderBean> orderBeanBasicModel) {
                                            // Pay type 1 goes through Alipay; every other value
                                            // goes through WeChat.
                                            if (choosePayDialog.getPay_type() == 1) {
                                                //支付宝
                                                Thread aliPayThread = new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // payV2 blocks until the user finishes, so it runs
                                                        // on this new thread. The result goes back to the
                                                        // main thread through the handler, because the toast
                                                        // and refresh must run there.
                                                        PayTask alipay = new PayTask(getActivity());
                                                        Map<String, String> result = alipay.payV2(orderBeanBasicModel.getData().getResponse(), true);
                                                        try {
                                                            String resultStatus = result.get("resultStatus");
                                                            // Stored in the field before the message is sent, so
                                                            // case 2 of the handler can show it.
                                                            memo = result.get("memo");
                                                            // Only resultStatus 9000 counts as success and sends
                                                            // message 0; any other status sends 2. If
                                                            // resultStatus is missing, equals throws inside the
                                                            // try: the error is printed and no message is sent.
                                                            if (resultStatus.equals("9000")) {
                                                                handler.sendEmptyMessage(0);
                                                            } else {
                                                                handler.sendEmptyMessage(2);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                                aliPayThread.start();
                                            } else {
                                                //微信
                                                api.registerApp(Const.Config.WX_KEY);
                                                // The request carries the payment data from the
                                                // order_buy response. Nothing here waits for or
                                                // handles the WeChat result.
                                                api.sendReq(orderBeanBasicModel.getData().toPayReq());
                                            }
                                        }
                                    });
                            // The dialog closes right after the order_buy request is sent, without
                            // waiting for the response.
                            choosePayDialog.dismiss();
                        }
                    });
                    choosePayDialog.show();
                }
            });
            holder.getView(R.id.tv_evaluate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Written by the Alipay thread just before it sends message 2, and shown by the handler.
     */
    String memo;
    /**
     * Message 0 shows success and reloads the list from page 1. Message 2 shows memo. Other values
     * are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.show("支付成功");
                    refreshData();//重新刷新数据
                    break;
                case 2:
                    ToastUtil.show(memo);
                    break;
            }
        }
    };
}
