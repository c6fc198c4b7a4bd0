/*
 * Wraps Glide image loads and a full-screen preview. displayImage loads with a placeholder and
 * caches both the source and the resized image on disk; loadImage is a bare load tied to the
 * caller's context; openImage shows a single URL in ImagePreview starting at index 0.
 */
package com.app.skz.util;

import android.content.Context;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import com.app.skz.R;
import com.app.skz.SkzApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtils {
    public static void displayImage(ImageView iv, String url) {

        // Binding to the application context means the load is not paused or cancelled with the
        // screen's lifecycle and keeps running even if the activity closes.
        Glide.with(SkzApp.getInstance())
                .load(url)

                        .placeholder(R.mipmap.icon_defult)
                .dontAnimate()  //去掉显示动画
                .diskCacheStrategy(DiskCacheStrategy.ALL) //硬盘缓存机制
                .into(iv);
    }


    public static void loadImage(Context context, ImageView imageView, String url) {

        Glide.with(context).load(url).into(imageView);
    }



    public static void openImage(Context context,String url){
        ImagePreview.getInstance()
                // 上下文，必须是activity，不需要担心内存泄漏，本框架已经处理好；
                .setContext(context)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(0)
                // 单张图片地址
                .setImage(url)
                // 可选，设置水平方向拉动关闭图片，默认值为true
                .setEnableDragClose(true)
                // 可选，设置垂直方向拉动关闭图片，默认值为true
                .setEnableUpDragClose(true)
                // 可以选择显示下载按钮，不需要可以设置为false，默认为true
                .setShowDownButton(false)
                // 可选，开启预览
                .start();
    }


}
