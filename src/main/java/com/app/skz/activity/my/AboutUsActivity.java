/*
 * Shows the "about us" page. init sets the title and back button, then requests about_ours with
 * the stored user id and token. The reply's logo, site name, version, website, WeChat account, QQ
 * and customer phone are written into the layout's views.
 */
package com.app.skz.activity.my;

import android.widget.TextView;

import com.app.skz.R;
import com.app.skz.base.BaseActivity;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.AboutUsBean;
import com.app.skz.bean.BasicModel;
import com.app.skz.util.GlideUtils;
import com.app.skz.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.userId());
        map.put("token", PreferencesUtils.token());
        // apply() subscribes on the io scheduler and delivers on the main thread, so onDoNext can
        // update views directly.
        getHttpService().about_ours(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<AboutUsBean>>() {
            @Override
            protected void onDoNext(BasicModel<AboutUsBean> model) {
                AboutUsBean bean = model.getData();
                // The views are looked up when the reply arrives, because nothing caches them in
                // fields.
                GlideUtils.displayImage(findViewById(R.id.iv_logo), bean.getSite_logo());
                ((TextView) findViewById(R.id.tv_site_name)).setText(bean.getSite_name());
                ((TextView) findViewById(R.id.tv_version)).setText("版本 " + bean.getVersion());
                ((TextView) findViewById(R.id.tv_website)).setText(bean.getOfficial_website());
                ((TextView) findViewById(R.id.tv_wx)).setText(bean.getWx_offical_account());
                ((TextView) findViewById(R.id.tv_qq)).setText(bean.getQq());
                ((TextView) findViewById(R.id.tv_mobile)).setText(bean.getCustomer_mobile());
            }
        });
    }
}
