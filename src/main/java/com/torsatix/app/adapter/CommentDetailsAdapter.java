/*
 * Binds each evaluation in the list to a card that shows the evaluation text and the ordered
 * goods: cover image, name, attribute and specification, price and quantity. The card also holds a
 * nested three-column grid of the evaluation's own images. Each bind builds a fresh
 * CommentImgAdapter for that inner RecyclerView, so a tap on an inner image is handled by that
 * adapter and not through this adapter's listener. setData swaps the whole list and redraws every
 * row, and getItemCount treats a null list as empty.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.EvaluateModel;
import com.torsatix.app.model.OrderGoodsModel;
import com.torsatix.app.utils.AppUtils;
import com.torsatix.app.widget.RCImageView;

import java.util.Arrays;
import java.util.List;

public class CommentDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<EvaluateModel> dataList;
    private ItemClickListener itemClickListener;

    public CommentDetailsAdapter(Context context, List<EvaluateModel> dataList, ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Holds the caller's list object rather than a copy, so later changes to that list appear on
     * the next bind; notifyDataSetChanged then rebinds every visible row.
     */
    public void setData(List<EvaluateModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_details, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        // Expects each evaluation to carry order goods that hold a goods object, since the lines
        // below dereference both without null checks.
        final EvaluateModel evaluateModel = dataList.get(position);
        final OrderGoodsModel orderGoodsModel = evaluateModel.getOrderGoods();

        viewHolder.content_tv.setText(evaluateModel.getContent());

        Glide.with(context).load(AppUtils.getFullImgUrl(orderGoodsModel.getGoods().getSurface_plot())).into(viewHolder.img_iv);
        viewHolder.title_tv.setText(orderGoodsModel.getGoods().getName());
        // Joins the attribute and the specification name with a semicolon; with no specification
        // the text ends in a bare semicolon, so an attribute "Red" shows as "Red;".
        viewHolder.type_tv.setText(orderGoodsModel.getAttribute()+";"+(orderGoodsModel.getGoodsSpecification()!=null?orderGoodsModel.getGoodsSpecification().getName():""));
        // Takes the price from the chosen specification when there is one and otherwise falls back
        // to the goods' own price.
        viewHolder.price_tv.setText((orderGoodsModel.getGoodsSpecification()!=null?orderGoodsModel.getGoodsSpecification().getPrice():orderGoodsModel.getGoods().getPrice()));
        // Prefixes the quantity with an x, so a quantity of 3 shows as "x3".
        viewHolder.count_tv.setText("x" + orderGoodsModel.getQuantity());

        // The grid manager and the inner adapter are both replaced on every bind, so a recycled
        // holder never keeps the images of the row it showed before; with three columns, five
        // images fill two rows.
        viewHolder.img_rv.setLayoutManager(new GridLayoutManager(context, 3));
        // The image field is comma-separated, so "a.jpg,b.jpg" gives two cells and "" none. This
        // listener does nothing, because a tap is handled inside CommentImgAdapter. The large
        // dimension replaces the small default.
        CommentImgAdapter commentImgAdapter = new CommentImgAdapter(context, Arrays.asList(evaluateModel.getImage().isEmpty() ? new String[0] : evaluateModel.getImage().split(",")), new ItemClickListener() {
            @Override
            public void onClick(Object data, int position, String type) {

            }
        }, (int) context.getResources().getDimension(R.dimen.evaluate_img_large));
        viewHolder.img_rv.setAdapter(commentImgAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be attached before any data arrives.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Looks up the row's views once, when the holder is created, so that each bind only sets
     * values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RCImageView img_iv;
        TextView title_tv;
        TextView type_tv;
        TextView price_tv;
        TextView count_tv;
        TextView content_tv;
        RecyclerView img_rv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_iv = itemView.findViewById(R.id.img_iv);
            title_tv = itemView.findViewById(R.id.title_tv);
            type_tv = itemView.findViewById(R.id.type_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            count_tv = itemView.findViewById(R.id.count_tv);
            content_tv = itemView.findViewById(R.id.content_tv);
            img_rv = itemView.findViewById(R.id.img_rv);
        }
    }
}
