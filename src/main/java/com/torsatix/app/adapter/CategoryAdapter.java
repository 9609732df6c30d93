/*
 * Shows categories as item_cate tiles, each with a name and an image loaded by Glide. A tap on a
 * tile passes the category, its bind-time position and an empty action string to the
 * ItemClickListener. The list comes from the constructor or setData, and each replacement triggers
 * a full rebind.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.HomeCategoryModel;
import com.torsatix.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<HomeCategoryModel> dataList;
    private ItemClickListener itemClickListener ;

    public CategoryAdapter(Context context, List<HomeCategoryModel> dataList,ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
    }

    /**
     * This setter accepts only an ArrayList. A null list is tolerated because getItemCount then
     * reports zero.
     */
    public void setData(ArrayList<HomeCategoryModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mholder = ((MyViewHolder) holder);
        HomeCategoryModel categoryModel = dataList.get(position);
        // AppUtils.getFullImgUrl turns the stored image path into a full URL, and the pic
        // placeholder shows until Glide finishes loading.
        Glide.with(context).load(AppUtils.getFullImgUrl(categoryModel.getImage())).placeholder(R.mipmap.pic).into(mholder.cate_iv);
        mholder.cate_tv.setText(categoryModel.getName());
        mholder.root_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so this adapter must be built with
                // a non-null listener.
                itemClickListener.onClick(categoryModel,position,"");
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView cate_iv;
        TextView cate_tv;
        ConstraintLayout root_cl;
        public MyViewHolder(View itemView) {
            super(itemView);
            cate_iv = itemView.findViewById(R.id.cate_iv);
            cate_tv = itemView.findViewById(R.id.cate_tv);
            root_cl = itemView.findViewById(R.id.root_cl);
        }

    }

}
