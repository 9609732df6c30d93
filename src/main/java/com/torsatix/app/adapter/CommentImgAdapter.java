/*
 * Shows a list of image paths as square thumbnails that all share one pixel size, and opens the
 * full-screen preview when one is tapped. The shorter constructor defaults that size to the small
 * evaluate-image dimension; CommentDetailsAdapter passes the large one. Each tap sends the whole
 * path list and the tapped index to ImagePreviewActivity, so the preview can open on that image.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.ui.ImagePreviewActivity;
import com.torsatix.app.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> dataList;
    private ItemClickListener itemClickListener;
    private int imgSize;

    /**
     * Reads the small dimension from resources as a float pixel value and truncates it to int
     * before delegating.
     */
    public CommentImgAdapter(Context context, List<String> dataList, ItemClickListener itemClickListener) {
        this(context,  dataList,  itemClickListener,  (int) context.getResources().getDimension(R.dimen.evaluate_img_small));
    }

    /**
     * size is in pixels and is used as both the width and the height of every thumbnail.
     */
    public CommentImgAdapter(Context context, List<String> dataList, ItemClickListener itemClickListener, int size) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
        this.imgSize = size;
    }

    public void setData(ArrayList<String> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_img, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Changes the image's existing layout params in place to imgSize by imgSize, so each cell
        // is square whatever size the item layout declares.
        ViewGroup.LayoutParams layoutParams = viewHolder.img_iv.getLayoutParams();
        layoutParams.width = imgSize;
        layoutParams.height = imgSize;
        String url = dataList.get(position);
        Glide.with(context).load(AppUtils.getFullImgUrl(url)).into(viewHolder.img_iv);
        viewHolder.img_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                // The list is cast to Serializable for the extra, so it must be a serializable
                // list; ArrayList and the list returned by Arrays.asList both are.
                intent.putExtra("data", (Serializable) dataList);
                // The tapped position goes under "ind" so the preview can start on the same image;
                // tapping the third cell sends 2.
                intent.putExtra("ind", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_iv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_iv = itemView.findViewById(R.id.img_iv);
        }
    }
}
