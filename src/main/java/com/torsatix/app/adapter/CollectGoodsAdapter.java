/*
 * Shows the user's collected goods as a list of rows, each with an image, name, price and
 * popularity count, and with an optional selection mode. While manage mode is on, each row shows a
 * checkbox whose state comes from selectIdList, a list of item ids. Checkbox taps toggle ids,
 * setSelectAll replaces them and clearSelect empties them, and every change redraws all rows. Row
 * taps and checkbox taps both go to the listener; the tag is "check" for the checkbox and empty
 * for the row.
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
import com.torsatix.app.model.CollectGoodsModel;
import com.torsatix.app.model.GoodsModel;
import com.torsatix.app.utils.AppUtils;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.widget.RCImageView;

import java.util.ArrayList;
import java.util.List;

public class CollectGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so addData appends to the caller's list; that list must be non-null and
     * growable, since addAll on a fixed-size list throws.
     */
    private List<CollectGoodsModel> dataList;
    private ItemClickListener itemClickListener;
    private boolean isManage = false;
    /**
     * Ids of checked items, in the order they were checked. getSelectIdList returns this same
     * list, so a caller that edits it also changes which rows draw as checked.
     */
    private List<String> selectIdList;

    public CollectGoodsAdapter(Context context, List<CollectGoodsModel> list, ItemClickListener listener) {
        this.context = context;
        this.dataList = list;
        this.itemClickListener = listener;
        this.selectIdList = new ArrayList<>();
    }

    public void setData(List<CollectGoodsModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void addData(List<CollectGoodsModel> list) {
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }


    public void setManage(boolean manage) {
        this.isManage = manage;
        notifyDataSetChanged();
    }


    /**
     * Toggles one id and redraws. For example, if id "7" is absent, a tap adds it and a second tap
     * removes it. Both contains and remove scan the whole list.
     */
    private void onItemSelect(CollectGoodsModel collectGoodsModel) {
        String id = collectGoodsModel.getId();
        if (selectIdList.contains(id)) {
            selectIdList.remove(id);
        } else {
            selectIdList.add(id);
        }
        notifyDataSetChanged();
    }

    public List<String> getSelectIdList() {
        return selectIdList;
    }

    public void clearSelect() {
        selectIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * The selection becomes the caller's ids as given, not ids taken from dataList. When dataList
     * is null, the argument is ignored and the selection is cleared instead.
     */
    public void setSelectAll(List<String> selectAllIdList) {
        if (dataList != null) {
            selectIdList.clear();
            selectIdList.addAll(selectAllIdList);
        } else {
            clearSelect();
        }
        LogUtils.e("select all == " + selectIdList.size());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        CollectGoodsModel collectGoodsModel = dataList.get(position);
        GoodsModel goodsModel = collectGoodsModel.getGoods();
        // Visibility and checkbox image are both set on every bind, because a recycled holder
        // still shows the state of its previous row.
        myViewHolder.check_iv.setVisibility(isManage ? View.VISIBLE : View.GONE);
        myViewHolder.check_iv.setImageResource(selectIdList.contains(collectGoodsModel.getId()) ? R.mipmap.b_checkbox_b : R.mipmap.b_checkbox_a);

        LogUtils.e("asdas>>>>>>. == " + AppUtils.getFullImgUrl(goodsModel.getSurface_plot()));
        myViewHolder.count_tv.setText(goodsModel.getPopularity() + "人收藏");
        Glide.with(context)
                .load(AppUtils.getFullImgUrl(goodsModel.getSurface_plot()))
                .placeholder(R.mipmap.pic)
                .into(myViewHolder.img_iv);
        myViewHolder.title_tv.setText(goodsModel.getName());
        myViewHolder.price_tv.setText(goodsModel.getPrice());

        // Listeners are rebuilt on each bind and capture this row's model and position. The
        // selection is toggled before the listener runs, so a listener that reads getSelectIdList
        // sees the new state.
        myViewHolder.check_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelect(collectGoodsModel);
                itemClickListener.onClick(collectGoodsModel, position, "check");
            }
        });
        myViewHolder.root_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(collectGoodsModel, position, "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows rather than failing.
        return dataList != null ? dataList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RCImageView img_iv;
        ImageView check_iv;
        TextView title_tv, price_tv, count_tv;
        ConstraintLayout root_cl;

        public MyViewHolder(View itemView) {
            super(itemView);
            check_iv = itemView.findViewById(R.id.check_iv);
            img_iv = itemView.findViewById(R.id.img_iv);
            title_tv = itemView.findViewById(R.id.title_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            count_tv = itemView.findViewById(R.id.count_tv);
            root_cl = itemView.findViewById(R.id.root_cl);
        }
    }
}
