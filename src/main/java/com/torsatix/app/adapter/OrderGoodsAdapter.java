/*
 * Shows the goods lines of one order in item_order_goods rows: image, name, attribute and
 * specification, unit price and quantity. The list type is a wildcard of OrderGoodsBaseModel, so
 * callers can pass lists of any subtype, such as the order goods lists the order adapters hand in.
 * The top margin is given in dp, turned into pixels once at construction and applied on each bind.
 * A background resource id of zero selects the default white rounded background.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.GoodsModel;
import com.torsatix.app.model.OrderGoodsBaseModel;
import com.torsatix.app.utils.AppUtils;
import com.torsatix.app.utils.SystemUtil;
import com.torsatix.app.widget.RCImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<? extends OrderGoodsBaseModel> dataList;
    private ItemClickListener itemClickListener;
    /**
     * Holds pixels once any constructor has run, though the argument is in dp; the 1 here is only
     * the starting value before it is overwritten.
     */
    private float itemMt = 1;
    /**
     * Zero means the default background; any other value is used as a drawable resource id.
     */
    private int bgResId = 0;

    public OrderGoodsAdapter(Context context, List<? extends OrderGoodsBaseModel> orderGoodsModels, ItemClickListener itemClickListener) {
        // Defaults to a 1 dp gap above each row and the default background.
        this(context, orderGoodsModels, itemClickListener, 1);
    }

    public OrderGoodsAdapter(Context context, List<? extends OrderGoodsBaseModel> orderGoodsModels, ItemClickListener itemClickListener, float itemMt) {
        this.context = context;
        this.dataList = orderGoodsModels;
        this.itemClickListener = itemClickListener;
        this.itemMt = SystemUtil.dp2px(context, itemMt);
    }

    public OrderGoodsAdapter(Context context, List<? extends OrderGoodsBaseModel> orderGoodsModels, ItemClickListener itemClickListener, float itemMt, int bgResId) {
        this.context = context;
        this.dataList = orderGoodsModels;
        this.itemClickListener = itemClickListener;
        this.itemMt = SystemUtil.dp2px(context, itemMt);
        this.bgResId = bgResId;
    }

    /**
     * Takes only an ArrayList of the base type, unlike the wildcard list the constructors accept.
     */
    public void setData(ArrayList<OrderGoodsBaseModel> orderGoodsBaseModels) {
        this.dataList = orderGoodsBaseModels;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so rows already on screen pick up the new background.
     */
    public void setBg(int bgResId) {
        this.bgResId = bgResId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods, parent, false));
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        OrderGoodsBaseModel orderGoodsModel = dataList.get(position);
        // Both branches set a background on every bind, so a recycled row never keeps the previous
        // one.
        if (bgResId == 0) {
            myViewHolder.root_cl.setBackgroundResource(R.drawable.shape_bg_white_r12);
        } else {
            myViewHolder.root_cl.setBackgroundResource(bgResId);
        }
        ((ViewGroup.MarginLayoutParams) (myViewHolder.root_cl.getLayoutParams())).setMargins(0, (int) itemMt, 0, 0);
        GoodsModel goodsModel = orderGoodsModel.getGoods();
        Glide.with(context).load(AppUtils.getFullImgUrl(goodsModel.getSurface_plot())).placeholder(R.mipmap.pic).into(myViewHolder.img_iv);
        myViewHolder.title_tv.setText(goodsModel.getName());
        // With no specification the text ends at the separator, so attribute "red" gives "red;".
        myViewHolder.type_tv.setText(orderGoodsModel.getAttribute() + ";" + (orderGoodsModel.getGoodsSpecification() != null ? orderGoodsModel.getGoodsSpecification().getName() : ""));
        // A specification price takes precedence over the goods' base price.
        myViewHolder.price_tv.setText(orderGoodsModel.getGoodsSpecification() != null ? orderGoodsModel.getGoodsSpecification().getPrice() : orderGoodsModel.getGoods().getPrice());
        myViewHolder.count_tv.setText("x" + orderGoodsModel.getQuantity());
        // Reports the GoodsModel rather than the line model; the null check lets callers pass no
        // listener.
        myViewHolder.root_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(goodsModel, position, "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RCImageView img_iv;
        TextView title_tv, type_tv, price_tv, count_tv;
        ConstraintLayout root_cl;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_iv = itemView.findViewById(R.id.img_iv);
            title_tv = itemView.findViewById(R.id.title_tv);
            type_tv = itemView.findViewById(R.id.type_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            count_tv = itemView.findViewById(R.id.count_tv);
            root_cl = itemView.findViewById(R.id.root_cl);
        }
    }
}
