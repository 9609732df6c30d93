/*
 * Binds a list of orders to item_my_order rows, each showing an order number, a status text, up to
 * three action buttons, a goods summary line and a nested goods list. onBindViewHolder gets the
 * status text and button labels from the order status through AppUtils. It sums goods quantities
 * for the summary and builds a fresh OrderGoodsAdapter for the nested list. The adapter keeps the
 * caller's list by reference, so setData swaps it and addData appends to it, both followed by a
 * full rebind.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.OrderGoodsModel;
import com.torsatix.app.model.OrderModel;
import com.torsatix.app.utils.AppUtils;

import java.util.List;

/**
 * Lists orders. Each row nests an OrderGoodsAdapter for that order's goods, and every tap goes
 * through one ItemClickListener; the type argument tells the taps apart.
 */
public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so addData's addAll grows the same list object the caller passed in.
     */
    private List<OrderModel> dataList;
    private ItemClickListener itemClickListener;

    public MyOrderAdapter(Context context, List<OrderModel> orderModels, ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = orderModels;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the list and redraws every row; a null list gives zero rows, since getItemCount
     * treats null as empty.
     */
    public void setData(List<OrderModel> orderModels) {
        this.dataList = orderModels;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and redraws all rows, not only the new ones.
     */
    public void addData(List<OrderModel> orderModels) {
        this.dataList.addAll(orderModels);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final OrderModel orderModel = dataList.get(position);
        myViewHolder.order_num_tv.setText(orderModel.getOrder_no());
        myViewHolder.order_status_tv.setText(AppUtils.getOrderStatusStr(orderModel.getStatus()));
        // Rows are recycled, so all three buttons are hidden first; otherwise a row reused from an
        // order with more actions would keep stale buttons.
        myViewHolder.order_make_tv.setVisibility(View.GONE);
        myViewHolder.order_option1_tv.setVisibility(View.GONE);
        myViewHolder.order_option2_tv.setVisibility(View.GONE);

        // Labels fill buttons by index: 0 goes to order_make_tv, 1 to order_option1_tv, and every
        // later index to order_option2_tv, so a fourth label would overwrite the third. Two
        // labels, for example, show the first two buttons and leave option2 hidden.
        List<String> optionList = AppUtils.getOrderOption(orderModel.getStatus());
        for (int i = 0; i < optionList.size(); i++) {
            if (i == 0) {
                myViewHolder.order_make_tv.setVisibility(View.VISIBLE);
                myViewHolder.order_make_tv.setText(optionList.get(i));
            } else if (i == 1) {
                myViewHolder.order_option1_tv.setVisibility(View.VISIBLE);
                myViewHolder.order_option1_tv.setText(optionList.get(i));
            } else {
                myViewHolder.order_option2_tv.setVisibility(View.VISIBLE);
                myViewHolder.order_option2_tv.setText(optionList.get(i));
            }
        }

        // The summary counts units, not lines: goods with quantities 2 and 3 give 5.
        int goodsCount = 0;
        for (OrderGoodsModel orderGoodsModel : orderModel.getOrderGoods()) {
            goodsCount += orderGoodsModel.getQuantity();
        }
        myViewHolder.price_tv.setText("共" + goodsCount + "件商品，实付金额：" + orderModel.getAmount() + "元");
        // A new layout manager and goods adapter are made on each bind, so a recycled row's nested
        // list always shows this order's goods.
        myViewHolder.order_goods_rv.setLayoutManager(new LinearLayoutManager(context));
        // Uses a 0 dp top margin and the bg_f7_r12 background. A goods tap reports the whole order
        // with an empty type, and the position it passes is the inner parameter, which is the
        // goods row index, not this order's index.
        myViewHolder.order_goods_rv.setAdapter(new OrderGoodsAdapter(context, orderModel.getOrderGoods(), new ItemClickListener() {
            @Override
            public void onClick(Object o, int position, String type) {
                itemClickListener.onClick(orderModel, position, "");
            }
        }, 0, R.drawable.bg_f7_r12));
        myViewHolder.root_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(orderModel, position, "");
            }
        });
        // Each action button passes its visible label as type, so the listener matches on the text
        // from AppUtils.getOrderOption. Row taps pass "".
        myViewHolder.order_make_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(orderModel, position, ((TextView) view).getText().toString());
            }
        });
        myViewHolder.order_option1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(orderModel, position, ((TextView) view).getText().toString());
            }
        });
        myViewHolder.order_option2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(orderModel, position, ((TextView) view).getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated row so each bind can skip the findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView order_num_tv, order_status_tv, price_tv, order_make_tv, order_option1_tv, order_option2_tv;
        RecyclerView order_goods_rv;
        ConstraintLayout root_cl;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            order_num_tv = itemView.findViewById(R.id.order_num_tv);
            order_status_tv = itemView.findViewById(R.id.order_status_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            order_make_tv = itemView.findViewById(R.id.order_make_tv);
            order_option1_tv = itemView.findViewById(R.id.order_option1_tv);
            order_option2_tv = itemView.findViewById(R.id.order_option2_tv);
            order_goods_rv = itemView.findViewById(R.id.order_goods_rv);
            root_cl = itemView.findViewById(R.id.root_cl);
        }
    }
}
