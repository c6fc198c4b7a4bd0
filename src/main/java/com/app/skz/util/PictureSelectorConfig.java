/*
 * Launches the picture selector from an activity in three modes: a gallery of any media, a gallery
 * of images only, and the camera. Each builder ends in forResult, so picked files return to the
 * calling activity's onActivityResult under CHOOSE_REQUEST for both gallery modes and
 * REQUEST_CAMERA for the camera, which lets that handler tell them apart. All three load
 * thumbnails with GlideEngine, compress images before returning them and share the same 1:1,
 * freely resizable crop settings, which apply only when cropping is on.
 */
package com.app.skz.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.app.skz.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Holds no state; each call builds a fresh request, so no option carries over from one launch to
 * the next.
 */
public class PictureSelectorConfig {

    /**
     * 相册操作
     *
     * @param mContext
     */
    public static void goPhoto(Activity mContext, int maxSelectNum) {

        // maxSelectNum limits images, videos are capped at one, and with isWithVideoImage false a
        // single pick cannot hold both. Cropping is off here, so the crop options that follow take
        // effect only if enableCrop is turned on.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_WeChat_style)//主题风格
                .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选 PictureConfig.SINGLE PictureConfig.MULTIPLE
                .isPageStrategy(true, true)//.isPageStrategy(true, true) 滚动加载 .海量图片加载卡顿
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)//图片列表点击 缩放效果 默认true
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .maxVideoSelectNum(1)// 视频最大选择数量
                .videoMaxSecond(100)  //设置视频最大显示时长
                .recordVideoSecond(15) //设置拍照视频最大录制时长
                .previewEggs(true)//预览图片 是否增强左右滑动图片体验(图片滑动一半即可看到上一张或者下一张)
                .previewImage(false)//是否可预览图片
                .previewVideo(true)//是否可以预览视频
                .enableCrop(false)// 是否裁剪
                .withAspectRatio(1, 1)// 裁剪比
                .cutOutQuality(100)// 裁剪输出质量 默认100
                .freeStyleCropEnabled(true)//自由裁剪比例
                .showCropFrame(true)//裁剪框是否可拖拽
                .showCropGrid(true)//是否显示裁剪矩形网格
                .rotateEnabled(true)//图片是否可旋转
                .scaleEnabled(true)//裁剪是否可放大缩小图片
                .isDragFrame(true)//是否可以拖动裁剪框
                .hideBottomControls(false)//隐藏底部工具栏
                .compress(true)// 是否压缩
                .compressFocusAlpha(true)//压缩格式, 使用PNG时才有效
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(0)//视频质量  0 or 1
                .synOrAsy(true)
                .queryMaxFileSize(10)// 只查多少M以内的图片、视频、音频 单位M
                .isMultipleSkipCrop(true)//多图裁剪时是否支持跳过,默认支持
                .isReturnEmpty(false)//如果不选
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//屏幕方向
                .isOriginalImageControl(false)// 是否开启原图功能，同时设置如果选择了原图按钮，原图功能将是否压缩，压缩质量规则为：大于1M默认压缩质量80，小于1M不压缩
                .setRecyclerAnimationMode(AnimationType.ALPHA_IN_ANIMATION)//列表动画效果
                .isWithVideoImage(false)//图片和视频是否可以同选，只在ofAll模式下有效
                .isMaxSelectEnabledMask(true)//选择到最大张数，是否显示后面图片蒙层
                .isAutomaticTitleRecyclerTop(true)// 切换选择图片，是否选中第一张图片
                .loadImageEngine(GlideEngine.createGlideEngine())//图片加载引擎 实现ImageEngine接口
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Like goPhoto but images only, with cropping chosen by the caller: when enableCrop is true
     * each picked image goes through the 1:1 cropper, and with several picked the user may skip
     * some. Images below the 50 KB threshold come back uncompressed, a lower bar than the 100 KB
     * used by goPhoto.
     */
    public static void goOnlyPhoto(Activity mContext, int maxSelectNum, boolean enableCrop) {


        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_WeChat_style)//主题风格
                .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选 PictureConfig.SINGLE PictureConfig.MULTIPLE
                .isPageStrategy(true, true)//.isPageStrategy(true, true) 滚动加载 .海量图片加载卡顿
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isCamera(false)// 是否显示拍照按钮  isSingleDirectReturn(true)单独拍照让其返回 开启后单选有单选的刷新问题
                .isZoomAnim(true)//图片列表点击 缩放效果 默认true
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .previewEggs(true)//预览图片 是否增强左右滑动图片体验(图片滑动一半即可看到上一张或者下一张)
                .previewImage(false)//是否可预览图片
                .isEnableCrop(enableCrop)// 是否裁剪
                .withAspectRatio(1, 1)// 裁剪比
                .cutOutQuality(100)// 裁剪输出质量 默认100
                .freeStyleCropEnabled(true)//自由裁剪比例
                .showCropFrame(true)//裁剪框是否可拖拽
                .showCropGrid(true)//是否显示裁剪矩形网格
                .rotateEnabled(true)//图片是否可旋转
                .scaleEnabled(true)//裁剪是否可放大缩小图片
                .isDragFrame(true)//是否可以拖动裁剪框
                .hideBottomControls(false)//隐藏底部工具栏
                .isCompress(true)// 是否压缩 开启后返回的是压缩后的图片
                .compressFocusAlpha(true)//压缩格式, 使用PNG时才有效
                .minimumCompressSize(50)// 单位KB
                .synOrAsy(true)
                .isMultipleSkipCrop(true)//多图裁剪时是否支持跳过,默认支持
                .isReturnEmpty(false)//如果不选
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//屏幕方向
                .isOriginalImageControl(false)// 是否开启原图功能，同时设置如果选择了原图按钮，原图功能将是否压缩，压缩质量规则为：大于1M默认压缩质量80，小于1M不压缩
                .setRecyclerAnimationMode(AnimationType.ALPHA_IN_ANIMATION)//列表动画效果
                .isMaxSelectEnabledMask(true)//选择到最大张数，是否显示后面图片蒙层
                .isAutomaticTitleRecyclerTop(true)// 切换选择图片，是否选中第一张图片
                .loadImageEngine(GlideEngine.createGlideEngine())//图片加载引擎 实现ImageEngine接口
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Opens the camera straight away, optionally cropping 1:1, with the same compression threshold
     * as goOnlyPhoto. No theme, orientation or selection limit is set here, so the library's
     * defaults apply, and the result arrives under REQUEST_CAMERA rather than CHOOSE_REQUEST.
     */
    public static void goCamera(Activity activity, boolean isCrop) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage()) //相机
                .isCompress(true)
                .isEnableCrop(isCrop)// 是否裁剪
                .compressFocusAlpha(true)//压缩格式, 使用PNG时才有效
                .minimumCompressSize(50)// 单位KB
                .synOrAsy(true)
                .withAspectRatio(1, 1)// 裁剪比
                .cutOutQuality(100)// 裁剪输出质量 默认100
                .freeStyleCropEnabled(true)//自由裁剪比例
                .showCropFrame(true)//裁剪框是否可拖拽
                .showCropGrid(true)//是否显示裁剪矩形网格
                .rotateEnabled(true)//图片是否可旋转
                .scaleEnabled(true)//裁剪是否可放大缩小图片
                .isDragFrame(true)//是否可以拖动裁剪框
                .loadImageEngine(GlideEngine.createGlideEngine())//图片加载引擎
                .forResult(PictureConfig.REQUEST_CAMERA);

    }

}
