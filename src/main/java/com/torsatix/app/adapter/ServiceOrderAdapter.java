/*
 * Binds after-sale service orders to the same item_my_order layout used for orders, showing the
 * after-sale number, a service status text, up to three action buttons and a summary of goods.
 * Status text and button labels come from AppUtils service-order helpers. The goods count, paid
 * amount and nested goods list are read from the order the service record points to through
 * getOrder. The list is held by reference; setData replaces it and addData appends to it, each
 * with a full rebind.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.torsatix.app.model.ServiceOrderModel;
import com.torsatix.app.utils.AppUtils;

import java.util.List;

public class ServiceOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ServiceOrderModel> dataList;
    private ItemClickListener itemClickListener;

    public ServiceOrderAdapter(Context context, List<ServiceOrderModel> serviceOrderModels, ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = serviceOrderModels;
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<ServiceOrderModel> serviceOrderModels) {
        this.dataList = serviceOrderModels;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list, which is the caller's list object, then redraws every row.
     */
    public void addData(List<ServiceOrderModel> serviceOrderModels) {
        this.dataList.addAll(serviceOrderModels);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses item_my_order, so the holder's view ids match those of the order rows.
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final ServiceOrderModel serviceOrderModel = dataList.get(position);
        // The row header shows the after-sale number, not the linked order's number.
        myViewHolder.order_num_tv.setText(serviceOrderModel.getAftermarket_no());
        myViewHolder.order_status_tv.setText(AppUtils.getServiceOrderStatusStr(serviceOrderModel.getStatus()));

        List<String> serviceOrderOption = AppUtils.getServiceOrderOption(serviceOrderModel.getStatus());
        // Hidden first because rows are recycled and not every status fills every button.
        myViewHolder.order_make_tv.setVisibility(View.GONE);
        myViewHolder.order_option1_tv.setVisibility(View.GONE);
        myViewHolder.order_option2_tv.setVisibility(View.GONE);
        // Index 0 is shown only when its label is non-empty, so a status can offer later buttons
        // without the first; indices 1 and 2 show whatever their text, and any index past 2 is
        // ignored. For example ["", "A"] shows only order_option1_tv with "A".
        for (int i = 0; i < serviceOrderOption.size(); i++) {
            if (i == 0 && !TextUtils.isEmpty(serviceOrderOption.get(i))) {
                myViewHolder.order_make_tv.setVisibility(View.VISIBLE);
                myViewHolder.order_make_tv.setText(serviceOrderOption.get(i));
            } else if (i == 1) {
                myViewHolder.order_option1_tv.setVisibility(View.VISIBLE);
                myViewHolder.order_option1_tv.setText(serviceOrderOption.get(i));
            } else if (i == 2) {
                myViewHolder.order_option2_tv.setVisibility(View.VISIBLE);
                myViewHolder.order_option2_tv.setText(serviceOrderOption.get(i));
            }
        }
        // Sums unit quantities across the linked order's goods, so quantities 1 and 4 give 5; the
        // amount shown is also the linked order's.
        int goodsCount = 0;
        for (OrderGoodsModel orderGoodsModel : serviceOrderModel.getOrder().getOrderGoods()) {
            goodsCount += orderGoodsModel.getQuantity();
        }
        myViewHolder.price_tv.setText("共" + goodsCount + "件商品，实付金额：" + serviceOrderModel.getOrder().getAmount() + "元");
        myViewHolder.order_goods_rv.setLayoutManager(new LinearLayoutManager(context));
        // Goods taps report the service order, not the goods, with an empty type; the position is
        // the goods row index from the inner listener's parameter. Zero top margin and bg_f7_r12
        // match the order rows.
        myViewHolder.order_goods_rv.setAdapter(new OrderGoodsAdapter(context, serviceOrderModel.getOrder().getOrderGoods(), new ItemClickListener() {
            @Override
            public void onClick(Object o, int position, String type) {
                itemClickListener.onClick(serviceOrderModel, position, "");
            }
        }, 0, R.drawable.bg_f7_r12));
        // Row taps pass an empty type, which keeps them apart from button taps carrying a label.
        myViewHolder.root_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(serviceOrderModel, position, "");
            }
        });

        // Each button passes its label as type, so the listener can tell actions apart by the text
        // from AppUtils.getServiceOrderOption.
        myViewHolder.order_make_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(serviceOrderModel, position, ((TextView) view).getText().toString());
            }
        });
        myViewHolder.order_option1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(serviceOrderModel, position, ((TextView) view).getText().toString());
            }
        });

        myViewHolder.order_option2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(serviceOrderModel, position, ((TextView) view).getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Holds the same view set as the order rows, looked up once per inflated row.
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
