/*
 * Lists cart entries in a RecyclerView and tracks which entries are checked by cart id in
 * selectIdList, not in the models. Binding reads each CartModel's goods and specification for the
 * image, name, attribute line, price and quantity. It draws the checkbox from whether the entry's
 * id is in selectIdList. Taps go to one ItemClickListener with an action string: "check", "sub",
 * "add", or an empty string for the row. Only "check" changes state here; the quantity buttons
 * leave the count to the caller, which can push a new count through a payload update. The caller
 * reads or resets the selection through getSelectIdList, clearSelect and setSelectAll.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.CartModel;
import com.torsatix.app.utils.AppUtils;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.widget.RCImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CartModel> dataList;
    private ItemClickListener itemClickListener;
    /**
     * Because selection is keyed by id, it survives setData and addData. It changes only through
     * toggling, clearSelect or setSelectAll.
     */
    private List<String> selectIdList;

    public CartAdapter(Context context, List<CartModel> dataList, ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
        this.selectIdList = new ArrayList<>();
    }

    public void setData(List<CartModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void addData(List<CartModel> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * An id already present is removed, otherwise it is added, so a second tap on the same entry
     * unchecks it. The full rebind then redraws every checkbox.
     */
    private void onItemSelect(CartModel cartModel){
        String id = cartModel.getId();
        if (selectIdList.contains(id)) {
            selectIdList.remove(id);
        } else {
            selectIdList.add(id);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself, so any change the caller makes to it alters what the adapter
     * draws on its next bind.
     */
    public List<String> getSelectIdList() {
        return selectIdList;
    }

    public void clearSelect() {
        selectIdList.clear();
        notifyDataSetChanged();
    }

    /**
     * The map's key set replaces the whole selection, so its keys must be cart ids, the same
     * values compared in onBindViewHolder. A null map clears the selection instead.
     */
    public void setSelectAll(HashMap<String, CartModel> map) {
        LogUtils.e("select all == " + selectIdList.size() + " && " + (map == null ? 0 : map.size()));
        if (map != null) {
            selectIdList.clear();
            selectIdList.addAll(map.keySet());
        } else {
            //clear
            clearSelect();
        }
        LogUtils.e("select all == " + selectIdList.size());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mholder = ((MyViewHolder) holder);
        CartModel cartModel = dataList.get(position);
        Glide.with(context).load(AppUtils.getFullImgUrl(cartModel.getGoods().getSurface_plot())).placeholder(R.mipmap.pic).into(mholder.img_iv);
        mholder.title_tv.setText(cartModel.getGoods().getName());
        // Shown as the attribute, a semicolon, then the specification name, for example
        // "Red;Large".
        mholder.type_tv.setText(cartModel.getAttribute()+";"+cartModel.getGoodsSpecification().getName());
        mholder.price_tv.setText(cartModel.getGoodsSpecification().getPrice());
        mholder.count_tv.setText(cartModel.getQuantity()+"");
        mholder.check_iv.setImageResource(selectIdList.contains(cartModel.getId()) ? R.mipmap.b_checkbox_b : R.mipmap.b_checkbox_a);
        mholder.check_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is updated before the listener runs, so the listener already sees
                // the new state through getSelectIdList.
                onItemSelect(cartModel);
                itemClickListener.onClick(cartModel,position,"check");
            }
        });
        mholder.sub_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the tap. The displayed count changes when the caller updates the
                // model and rebinds or sends a payload.
                itemClickListener.onClick(cartModel,position,"sub");
            }
        });
        mholder.add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(cartModel,position,"add");
            }
        });
        mholder.root_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(cartModel,position,"");
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // With no payloads a full bind is done. Otherwise the first payload is taken to be a
        // CartModel, and only its quantity is written to count_tv.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            CartModel cartModel = (CartModel) payloads.get(0);
            ((MyViewHolder) holder).count_tv.setText(String.valueOf(cartModel.getQuantity()));
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RCImageView img_iv;
        ImageView check_iv;
        TextView title_tv, type_tv,price_tv;
        TextView sub_tv,count_tv,add_tv;
        ConstraintLayout root_cl;

        public MyViewHolder(View itemView) {
            super(itemView);
            check_iv = itemView.findViewById(R.id.check_iv);
            img_iv = itemView.findViewById(R.id.img_iv);
            title_tv = itemView.findViewById(R.id.title_tv);
            type_tv = itemView.findViewById(R.id.type_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            sub_tv = itemView.findViewById(R.id.sub_tv);
            count_tv = itemView.findViewById(R.id.count_tv);
            add_tv = itemView.findViewById(R.id.add_tv);
            root_cl = itemView.findViewById(R.id.root_cl);

        }

    }

}
