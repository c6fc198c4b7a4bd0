/*
 * Shows the signed-in user's profile header and a menu of entries. On init, and again on every
 * resume, it posts the stored student id and token to the user-center endpoint. It copies the
 * avatar, name and signature from the response into the bound views and caches the response in
 * data. Clicks on the seven bound views go through one switch, which opens an activity, previews
 * the avatar, or shows a toast.
 */
package com.app.skz.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.skz.R;
import com.app.skz.activity.my.FeedBackActivity;
import com.app.skz.activity.my.PersonMsgActivity;
import com.app.skz.activity.my.SetActivity;
import com.app.skz.activity.order.MyOrderActivity;
import com.app.skz.activity.tiku.CollectQuestionActivity;
import com.app.skz.base.BaseFragment;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.UserBean;
import com.app.skz.util.GlideUtils;
import com.app.skz.util.PreferencesUtils;
import com.app.skz.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class MeFragment extends BaseFragment
{

    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.rl_personal_data)
    RelativeLayout rlPersonalData;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.rl_feed_back)
    RelativeLayout rlFeedBack;
    @BindView(R.id.tv_my_order)
    TextView tvMyOrder;
    @BindView(R.id.tv_my_collect)
    TextView tvMyCollect;
    @BindView(R.id.tv_my_points)
    TextView tvMyPoints;
    /**
     * Last user-center payload. It stays null until the first request succeeds, and the avatar
     * click checks for that before previewing.
     */
    private UserBean data;

    @Override
    protected void init()
    {
        initData();
    }

    /**
     * Credentials are read from preferences at call time, so every reload sends whatever id and
     * token are stored at that moment.
     */
    private void initData()
    {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.userId());
        params.put("token", PreferencesUtils.token());
        getHttpService().userCenterIndex(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<UserBean>>()
                {
                    @Override
                    protected void onDoNext(BasicModel<UserBean> userBeanBasicModel)
                    {
                        // The model is stored before the views are filled so the avatar click can
                        // reuse the same picture URL later.
                        data = userBeanBasicModel.getData();
                        GlideUtils.displayImage(rivAvatar, data.getHead_pic());
                        tvName.setText(data.getName());
                        tvSignature.setText(data.getPersonal_signature());
                    }
                });
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_me;
    }


    @OnClick({R.id.riv_avatar, R.id.rl_personal_data, R.id.rl_set, R.id.rl_feed_back, R.id.tv_my_order, R.id.tv_my_collect, R.id.tv_my_points})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            // A tap on the avatar opens a full-size preview only when a profile has loaded and its
            // picture URL is non-empty; otherwise the tap does nothing.
            case R.id.riv_avatar:
                if (data == null || TextUtils.isEmpty(data.getHead_pic()))
                    return;
                GlideUtils.openImage(mContext, data.getHead_pic());
                break;
            case R.id.rl_personal_data:
                startActivity(new Intent(mContext, PersonMsgActivity.class));
                break;
            case R.id.rl_set:
                startActivity(new Intent(mContext, SetActivity.class));
                break;
            case R.id.rl_feed_back:
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.tv_my_order:
                startActivity(new Intent(mContext, MyOrderActivity.class));
                break;
            case R.id.tv_my_collect:
                startActivity(new Intent(mContext, CollectQuestionActivity.class));
                break;
            // Points has no screen of its own; tapping it only shows a fixed toast message.
            case R.id.tv_my_points:
                ToastUtil.show("敬请期待");
                break;
        }
    }

    /**
     * Fetches the profile again each time the fragment comes back to the foreground, so values
     * changed in the screens it opens are requested afresh.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        initData();
    }
}
