/*
 * Handles sign-in in two modes chosen by a tab: phone number plus SMS code, or account name plus
 * password. Login is refused until the agreement checkbox is toggled on, and a successful response
 * saves the user id and token before MainActivity opens. Getting an SMS code takes three ordered
 * steps: fetch a random string for the number, pass a graphic captcha in a popup, then send the
 * SMS request with that string while a countdown runs on the tapped view. The agreement text
 * carries two clickable spans that open WebActivity with the rules or the policy address.
 */
package com.app.skz.activity.login;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.skz.MainActivity;
import com.app.skz.R;
import com.app.skz.activity.web.WebActivity;
import com.app.skz.base.BaseActivity;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.RandomBean;
import com.app.skz.bean.TabEntity;
import com.app.skz.bean.UserModel;
import com.app.skz.http.Const;
import com.app.skz.util.PreferencesUtils;
import com.app.skz.util.ToastUtil;
import com.app.skz.view.RegisterTimeCountTextView;
import com.app.skz.view.captcha.Captcha;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.img_login_bg)
    ImageView imgLoginBg;
    @BindView(R.id.tab_login)
    CommonTabLayout tabLogin;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.img_agree)
    ImageView imgAgree;
    @BindView(R.id.tv_userRules)
    TextView tvUserRules;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_login_explain)
    TextView tvLoginExplain;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.et_loginPhone)
    EditText etLoginPhone;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * Index 0 is phone-code login and index 1 is account login, matching the values stored in
     * type.
     */
    private String[] mTitles = {"手机登录", "账号登录"};
    /**
     * Read alongside mTitles by the same index in initView, so all three arrays must keep the same
     * length.
     */
    private int[] mIconSelectIds = {0, 0};
    private int[] mIconUnselectIds = {0, 0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Toggled by img_agree; while it is false, codeLogin only shows a toast.
     */
    private boolean isAgree = false;//用户同意
    /**
     * 0 for code login and 1 for password login, copied from the selected tab position.
     */
    private int type = 0;
    private String password;
    private String phone;
    private PopupWindow popupWindow;
    /**
     * Random string returned for the phone number; it must be fetched before the SMS request,
     * which sends it as randomCode.
     */
    private String randomCode;


    @Override
    protected void init() throws Exception {
        initView();
        initPrivacy();
    }

    private void initView() {
        // A saved token skips the login screen; finish() does not end this method, so the tabs are
        // still built.
        if (!TextUtils.isEmpty(PreferencesUtils.token())) {
            launch(MainActivity.class);
            finish();
        }
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLogin.setTabData(mTabEntities);
        tabLogin.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                type = position;
                // Position 0 shows the code row and hides the password row, and any other position
                // does the opposite; the explanation text is hidden in both cases.
                if (position == 0) {
                    tvLoginExplain.setVisibility(View.GONE);
                    llPwd.setVisibility(View.GONE);
                    llCode.setVisibility(View.VISIBLE);
                } else {
                    tvLoginExplain.setVisibility(View.GONE);
                    llPwd.setVisibility(View.VISIBLE);
                    llCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initPrivacy() {
        // The span offsets index this 22-character text: 9 to 15 covers 《用户协议》 (characters 9 to
        // 14) and 16 to 22 covers 《隐私政策》 (16 to 21), so changing the wording means recomputing
        // them.
        SpannableString spannableString = new SpannableString("我已经阅读同意相关《用户协议》和《隐私政策》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this, WebActivity.class).putExtra("webUrl", Const.Config.user_rules_url));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, 9, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this, WebActivity.class).putExtra("webUrl", Const.Config.policy_url));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, 16, 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 9, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 16, 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvUserRules.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        tvUserRules.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @OnClick({R.id.img_agree, R.id.tv_login})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_agree:
                // Each tap flips the flag and swaps the check icon to match it.
                isAgree = !isAgree;
                imgAgree.setImageResource(isAgree ? R.mipmap.icon_check_blue : R.mipmap.icon_check_black);
                break;
            case R.id.tv_login:
                codeLogin();
                break;
        }
    }

    /**
     * Checks run in order: agreement, phone number, then the field for the current mode; the first
     * failure shows a toast and returns before any request. Mode 0 sends mobile and
     * verification_code to mobile_login, while mode 1 sends the phone text as name along with
     * password to account_login. Both paths pass the returned user to serBox.
     */
    public void codeLogin() {
        if (!isAgree) {
            Toast.makeText(this, "请先同意下方用户协议", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();

        phone = etLoginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (type == 0) {
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            map.put("mobile", phone);
            map.put("verification_code", code);
            getHttpService().mobile_login(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<UserModel>>(this, true) {
                @Override
                protected void onDoNext(BasicModel<UserModel> json) {
                    serBox(json.getData());
                }


            });
        } else {
            password = editPwd.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            map.put("name", phone);
            map.put("password", password);
            getHttpService().account_login(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<UserModel>>(this, true) {
                @Override
                protected void onDoNext(BasicModel<UserModel> json) {
                    serBox(json.getData());
                }
            });
        }
    }

    /**
     * Saves the student id and token under the keys user_id and token, then opens MainActivity and
     * closes this screen.
     */
    public void serBox(UserModel data) {
        PreferencesUtils.putSharePre(mContext, "user_id", data.getStudent_id());
        PreferencesUtils.putSharePre(mContext, "token", data.getToken());
        launch(MainActivity.class);
        ToastUtil.show("登录成功");
        finish();
    }

    /*
     * 发送验证码
     * */
    public void getCode(View view) {
        // Step one: the random-string request goes out only for a non-empty phone field, and the
        // captcha appears only once that string is stored.
        if (TextUtils.isEmpty(etLoginPhone.getText().toString())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etLoginPhone.getText().toString().trim());
        getHttpService().toSetRandom(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<RandomBean>>() {
            @Override
            protected void onDoNext(BasicModel<RandomBean> json) {
                //验证字符串
                randomCode = json.getData().getRandomCode();
                //弹出图形验证码
                showCaptcha(view);
            }
        });

    }

    /**
     * Step three, reached after the captcha passes. view must be the RegisterTimeCountTextView
     * that was tapped, because it is cast and its countdown starts before the request goes out.
     * The request carries the trimmed phone, scene "1" and the stored randomCode, and the server
     * message is shown as a toast.
     */
    public void getCode(View view, String ticketId) {
        RegisterTimeCountTextView timeCount = (RegisterTimeCountTextView) view;
        timeCount.start();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etLoginPhone.getText().toString().trim());
        map.put("scene", "1");
        map.put("randomCode", randomCode);//获取到的随机字符串
        getHttpService().send_smsExt(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>(this, true) {
            @Override
            protected void onDoNext(BasicModel data) {
                ToastUtil.show(data.getMsg());
            }
        });
    }

    /*
     * 显示图形验证码
     * */

    private void showCaptcha(View view) {
        // Inflated with rlRoot as the parent for layout parameters but not attached to it; the
        // popup spans the full width, centers vertically and closes on outside touches.
        View root = LayoutInflater.from(this).inflate(R.layout.captch, rlRoot, false);
        Captcha captcha = root.findViewById(R.id.captCha);
        popupWindow = new PopupWindow(root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(rlRoot, Gravity.CENTER_VERTICAL, 0, 0);
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                // On success the popup is closed and the SMS step runs with the same tapped view.
                popupWindow.dismiss();
                getCode(view, "");
                return "验证通过";
            }

            @Override
            public String onFailed(int count) {
                // A single failure and the maximum-failure callback both show a toast and reset
                // the captcha so the user can try again; the returned strings go back to Captcha.
                Toast.makeText(LoginActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                captcha.reset(true);
                return "验证失败";
            }

            @Override
            public String onMaxFailed() {
                Toast.makeText(LoginActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                captcha.reset(true);
                return "验证失败";
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }
}
