/*
 * Binds home banner items into a banner view: each page loads the item's file URL into a rounded
 * image, shows a play icon for one file type, and opens the same URL in AgentWebActivity when the
 * page is tapped.
 */
package com.app.skz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.skz.R;
import com.app.skz.activity.web.AgentWebActivity;
import com.app.skz.bean.HomeBean;
import com.app.skz.util.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerHomeAdapter extends BaseBannerAdapter<HomeBean.BannerBean> {
    /**
     * Context used to start the web activity from the click handler, so it has to be able to start
     * activities.
     */
    private Context mContenxt;


    public BannerHomeAdapter(Context context) {
        mContenxt=context;
    }

    @Override
    protected void bindData(BaseViewHolder<HomeBean.BannerBean> holder, HomeBean.BannerBean data, int position, int pageSize) {
        String file_type = data.getFile_type();
        RoundedImageView bannerImage = holder.findViewById(R.id.banner_image);
        RelativeLayout rl_root = holder.findViewById(R.id.rl_root);
        ImageView iv_play = holder.findViewById(R.id.iv_play);
        GlideUtils.displayImage(bannerImage,data.getFile_url());
        // Type "2" gets the play overlay, and every other value hides it, so recycled pages don't
        // keep a stale icon.
        if(file_type.equals("2")){
            iv_play.setVisibility(View.VISIBLE);
        }else{
            iv_play.setVisibility(View.GONE);
        }
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file URL that was loaded as the image is also the page opened in the web
                // view, passed under the "url" extra.
                mContenxt.startActivity(new Intent(mContenxt, AgentWebActivity.class).putExtra("url",data.getFile_url()));
            }
        });
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_home;
    }

}
