/*
 * Sends the text in the feedback box to the feedback endpoint together with the stored user id and
 * token. On a reply it shows the server's message and closes the screen.
 */
package com.app.skz.activity.my;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.app.skz.R;
import com.app.skz.base.BaseActivity;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.util.PreferencesUtils;
import com.app.skz.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        EditText etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // The text is trimmed, so input made only of whitespace counts as empty: a toast is
            // shown and no request is sent.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show("请输入反馈内容");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("student_id", PreferencesUtils.userId());
            map.put("token", PreferencesUtils.token());
            map.put("content", content);
            getHttpService().feedback(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>(this, true) {
                @Override
                protected void onDoNext(BasicModel model) {
                    // The toast shows whatever msg the server returned, and the screen closes
                    // after any reply that reaches onDoNext.
                    ToastUtil.show(model.getMsg());
                    finish();
                }
            });
        });
    }
}
