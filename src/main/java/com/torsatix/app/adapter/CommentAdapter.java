/*
 * Shows a list of evaluations, each with the author's avatar, nickname, text, creation time and a
 * horizontal strip of attached images. The images come from one comma-separated string on each
 * evaluation. A fresh nested adapter is built on every bind.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.EvaluateModel;
import com.torsatix.app.utils.AppUtils;
import com.torsatix.app.widget.RCImageView;

import java.util.Arrays;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<EvaluateModel> dataList;
    private ItemClickListener itemClickListener;

    public CommentAdapter(Context context, List<EvaluateModel> list, ItemClickListener listener) {
        this.context = context;
        this.dataList = list;
        this.itemClickListener = listener;
    }

    public void setData(List<EvaluateModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list held by reference, so the list must be non-null and growable.
     */
    public void addData(List<EvaluateModel> list) {
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        EvaluateModel evaluateModel = dataList.get(position);
        // When the evaluation has no user, an empty string is passed to Glide instead of an avatar
        // URL, and the nickname is left empty.
        Glide.with(context)
                .load(evaluateModel.getUser() != null ? AppUtils.getFullImgUrl(evaluateModel.getUser().getAvatar()) : "")
                .placeholder(R.mipmap.pic)
                .into(myViewHolder.avatar_riv);
        myViewHolder.name_tv.setText(evaluateModel.getUser() != null ? evaluateModel.getUser().getNickname() : "");
        myViewHolder.content_tv.setText(evaluateModel.getContent());
        myViewHolder.time_tv.setText(evaluateModel.getCreate_time());
        // The strip is hidden only when the image string is empty. For example, "a.jpg,b.jpg"
        // shows the strip and splits into two entries.
        myViewHolder.img_rv.setVisibility(evaluateModel.getImage().equals("") ? View.GONE : View.VISIBLE);
        // The layout manager and adapter are replaced on every bind, so a recycled holder shows
        // only this evaluation's images.
        myViewHolder.img_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        myViewHolder.img_rv.setAdapter(new CommentImgAdapter(context, Arrays.asList(evaluateModel.getImage().split(",")), null));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RCImageView avatar_riv;
        TextView name_tv, time_tv, content_tv;
        RecyclerView img_rv;

        public MyViewHolder(View itemView) {
            super(itemView);
            avatar_riv = itemView.findViewById(R.id.avatar_riv);
            name_tv = itemView.findViewById(R.id.name_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            content_tv = itemView.findViewById(R.id.content_tv);
            img_rv = itemView.findViewById(R.id.img_rv);
        }
    }
}
