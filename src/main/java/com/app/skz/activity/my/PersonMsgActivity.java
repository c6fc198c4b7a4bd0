/*
 * Shows and edits the signed-in student's profile. On start it requests the user record from the
 * server and fills the avatar, name, mobile and signature views. The name and signature rows open
 * an input popup whose confirm handler checks the length, posts the new value with the stored
 * student id and token, and changes the label only after the server answers. The avatar row
 * requests storage permission, then offers camera or gallery. The picker's result comes back
 * through onActivityResult, which stores a multipart part in image and then calls change_headpic
 * to upload it, so image is shared state that must be set before each upload.
 */
package com.app.skz.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.skz.R;
import com.app.skz.base.BaseActivity;
import com.app.skz.base.BaseSubscriber;
import com.app.skz.bean.BasicModel;
import com.app.skz.bean.UserBean;
import com.app.skz.util.GlideUtils;
import com.app.skz.util.PictureSelectorConfig;
import com.app.skz.util.PreferencesUtils;
import com.app.skz.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonMsgActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_person)
    RoundedImageView imgPerson;
    @BindView(R.id.ll_user_image)
    LinearLayout llUserImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.ll_user_sign)
    LinearLayout llUserSign;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.ll_user_phone)
    LinearLayout llUserPhone;
    /**
     * Profile returned by userCenterIndex. It is null until that request succeeds, which is why
     * both edit popups fall back to an empty prefill.
     */
    private UserBean data;
    /**
     * Cropped picture taken from the most recent successful picker result. It is replaced on every
     * pick and kept after the upload.
     */
    private File imgFile;
    /**
     * Form part named head_pic built from imgFile. change_headpic sends whatever this holds, so
     * onActivityResult assigns it before calling the upload.
     */
    private MultipartBody.Part image;
    @Override
    protected int getLayout() {
        return R.layout.activity_person_msg;
    }

    @Override
    protected void init() throws Exception {
        tvTitle.setText("个人信息");
        initData();
    }

    /**
     * Fills the views from the response in onDoNext and keeps the record in data, where the name
     * and signature popups read their prefill.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.userId());
        params.put("token", PreferencesUtils.token());
        getHttpService().userCenterIndex(params).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<UserBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<UserBean> basicModel) {
                        data = basicModel.getData();
                        GlideUtils.displayImage(imgPerson, data.getHead_pic());
                        tvName.setText(data.getName());
                        tvMobile.setText(data.getMobile());
                        tvSignature.setText(data.getPersonal_signature());
                    }
                });
    }


    /**
     * One handler serves every clickable row bound in PersonMsgActivity_ViewBinding. The phone row
     * is bound but has no case here, so the mobile number cannot be edited from this screen.
     */
    @OnClick({R.id.ll_back, R.id.ll_user_image, R.id.ll_user_name, R.id.ll_user_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_user_image:
                getPermissions();
                break;
            case R.id.ll_user_name:
                 // Popup prefilled with the currently loaded name, or empty text when the profile
                 // has not arrived yet.
                 new XPopup.Builder(mContext)
                        .hasStatusBarShadow(false)
                        .hasNavigationBar(false)
                        .isDestroyOnDismiss(false)
                        .autoOpenSoftInput(true)
                        .isDarkTheme(false) //是否深色模式
                        .asInputConfirm("修改昵称", "", data == null ? "" : data.getName(),"起个好听的昵称吧~~", new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // Empty input is rejected locally and no request is sent. length()
                                // counts UTF-16 units, so a 15-character Chinese name passes, 16
                                // characters fail, and an emoji uses two of the fifteen.
                                if (TextUtils.isEmpty(text))
                                {
                                    ToastUtil.show("昵称不能为空~~~");
                                    return;
                                }
                                if (text.length() > 15)
                                {
                                    ToastUtil.show("昵称最多15个字~~~");
                                    return;
                                }
                                // The request carries only id, token and the new name; the other
                                // profile fields are not sent.
                                Map<String, String> params = new HashMap<>();
                                params.put("student_id", PreferencesUtils.userId());
                                params.put("token", PreferencesUtils.token());
                                params.put("name", text);
                                getHttpService().set_uname(params).compose(apply())
                                        .subscribe(new BaseSubscriber<BasicModel>() {
                                            @Override
                                            protected void onDoNext(BasicModel basicModel) {
                                                ToastUtil.show("昵称修改成功");
                                                // Only the label takes the new name. The data field
                                                // keeps the value loaded at start, so reopening the
                                                // popup prefills from data.
                                                tvName.setText(text);
                                            }
                                        });

                            }
                        }).show();
                break;
            case R.id.ll_user_sign:
                new XPopup.Builder(mContext)
                        .hasStatusBarShadow(false)
                        .hasNavigationBar(false)
                        .isDestroyOnDismiss(false)
                        .autoOpenSoftInput(true)
                        .isDarkTheme(false) //是否深色模式
                        .asInputConfirm("修改签名", "", data == null ? "" : data.getPersonal_signature(),"输入您的签名~~", new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                if (TextUtils.isEmpty(text))
                                {
                                    ToastUtil.show("签名不能为空~~~");
                                    return;
                                }
                                // The signature limit works the same way with 50 UTF-16 units: 50
                                // characters are sent, 51 are rejected with a toast.
                                if (text.length() > 50)
                                {
                                    ToastUtil.show("签名最多50个字~~~");
                                    return;
                                }
                                Map<String, String> params = new HashMap<>();
                                params.put("student_id", PreferencesUtils.userId());
                                params.put("token", PreferencesUtils.token());
                                params.put("personal_signature", text);
                                getHttpService().set_personal_signature(params).compose(apply())
                                        .subscribe(new BaseSubscriber<BasicModel>() {
                                            @Override
                                            protected void onDoNext(BasicModel basicModel) {
                                                ToastUtil.show("签名修改成功");
                                                // As with the name, data keeps the signature loaded
                                                // at start; only the label changes.
                                                tvSignature.setText(text);
                                            }
                                        });

                            }
                        }).show();
                break;
        }
    }

    /**
     * Requests the storage permission group first, and shows the camera/gallery choice only once
     * it is granted. Both choices return their result through onActivityResult.
     */
    private void getPermissions() {

        XXPermissions.with(mContext)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        new XPopup.Builder(mContext)
                                .hasShadowBg(true)
                                .moveUpToKeyboard(false)
                                .isDestroyOnDismiss(false)
                                .borderRadius(XPopupUtils.dp2px(mContext, 12))
                                .asBottomList("请选择", new String[]{"拍照", "图库"},
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                // Position 0 is the first list entry, the camera.
                                                // Any other position opens the gallery with a limit
                                                // of one picture.
                                                if (position == 0) {
                                                    PictureSelectorConfig.goCamera(mContext, true);
                                                } else {
                                                    PictureSelectorConfig.goOnlyPhoto(mContext, 1, true);
                                                }

                                            }
                                        })
                                .show();

                    }

                });
    }
    /**
     * Uploads the part held in image, with student id and token sent as text/plain parts. By the
     * time this runs the avatar view already shows the new picture, and success only shows a
     * toast.
     */
    public void change_headpic() {


        Map<String, RequestBody> maps = new HashMap<>();
        maps.put("student_id", RequestBody.create(MediaType.parse("text/plain"), PreferencesUtils.userId()));
        maps.put("token", RequestBody.create(MediaType.parse("text/plain"), PreferencesUtils.token()));

        getHttpService().change_headpic(maps, image).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                        ToastUtil.show("头像修改成功");
                    }
                });


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Cancelling the camera or gallery leaves imgFile,
        // image and the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case PictureConfig.REQUEST_CAMERA:
                    List<LocalMedia> photoPic = PictureSelector.obtainMultipleResult(data);
                    imgFile = new File(photoPic.get(0).getCutPath());
                    RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), imgFile);
                    image = MultipartBody.Part.createFormData("head_pic", imgFile.getName(), imgBody);
                    Glide.with(mContext).load(imgFile.getAbsolutePath()).into(imgPerson);
                    change_headpic();
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // Reuses the variables declared in the camera case, which compiles because all
                    // cases of a switch share one scope. Apart from that, this branch does the
                    // same as the camera case.
                    photoPic = PictureSelector.obtainMultipleResult(data);

                    imgFile = new File(photoPic.get(0).getCutPath());
                    imgBody = RequestBody.create(MediaType.parse("image/*"), imgFile);
                    image = MultipartBody.Part.createFormData("head_pic", imgFile.getName(), imgBody);
                    Glide.with(mContext).load(imgFile.getAbsolutePath()).into(imgPerson);
                    change_headpic();
                    break;

            }
        }
    }
}
