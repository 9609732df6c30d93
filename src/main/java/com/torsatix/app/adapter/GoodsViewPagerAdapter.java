/*
 * Feeds a pager of goods media, in which each path ending in ".mp4" becomes a video-player page
 * and any other path becomes an image page. getItemViewType picks the type by that suffix,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either sets up and starts
 * the player or loads the image with a placeholder. A video page starts playback as soon as it is
 * bound.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String url = "http://alvideo.ippzone.com/zyvd/98/90/b753-55fe-11e9-b0d8-00163e0c0248";

    /**
     * View type codes; only their difference matters, because getItemViewType and
     * onCreateViewHolder compare against the same two fields.
     */
    private int ITEM_TYPE_IMG = 1;
    private int ITEM_TYPE_VIDEO = 2;
    private Context context;
    private List<String> dataList;
    private ItemClickListener itemClickListener;

    public GoodsViewPagerAdapter(Context context, List<String> dataList, ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The suffix test is case-sensitive, so "clip.MP4" is treated as an image page.
        return dataList.get(position).endsWith(".mp4") ? ITEM_TYPE_VIDEO : ITEM_TYPE_IMG;
    }

    public void setData(ArrayList<String> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (ITEM_TYPE_VIDEO == viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
            return new VideoViewHolder(root);
        } else {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_img, parent, false);
            return new MyViewHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Branches on the holder class rather than on the view type; the two always agree, because
        // onCreateViewHolder chose the class from that type.
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // The video path goes through AppUtils.getFullImgUrl the same way image paths do, and
            // the title passed here is hidden on the next line.
            viewHolder.gsyVideoPlayer.setUpLazy(AppUtils.getFullImgUrl(dataList.get(position)), true, null, null, "这是title");

            viewHolder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            //非全屏下，不显示返回键
            viewHolder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            viewHolder.gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);

            viewHolder.gsyVideoPlayer.setPlayPosition(position);
            // Fullscreen layout follows the video's own size. The fullscreen button above is
            // hidden, though.
            viewHolder.gsyVideoPlayer.setAutoFullWithSize(true);
            viewHolder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
            viewHolder.gsyVideoPlayer.setShowFullAnimation(true);
            //禁止滑动调整
            viewHolder.gsyVideoPlayer.setIsTouchWiget(false);
            // Playback starts as soon as the page is bound, not when it becomes visible, so every
            // bound video page begins playing.
            viewHolder.gsyVideoPlayer.startPlayLogic();
        } else {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            String imgUrl = dataList.get(position);
            // The placeholder shows until Glide has loaded the image.
            Glide.with(context).load(AppUtils.getFullImgUrl(imgUrl))
                    .placeholder(R.mipmap.pic)
                    .into(viewHolder.img_iv);
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        StandardGSYVideoPlayer gsyVideoPlayer;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            gsyVideoPlayer = itemView.findViewById(R.id.detail_player);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_iv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_iv = itemView.findViewById(R.id.img_iv);
        }
    }
}
