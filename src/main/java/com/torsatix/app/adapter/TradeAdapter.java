/*
 * Lists transaction records in a RecyclerView, with one item_trade row per TradeModel showing a
 * type label, the creation time and the amount. The list is held by reference: setData swaps it,
 * and addData appends to it in place. Both then refresh the whole list.
 */
package com.torsatix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.TradeModel;

import java.util.List;

public class TradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TradeModel> dataList;
    private ItemClickListener itemClickListener;

    public void setData(List<TradeModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void addData(List<TradeModel> dataList) {
        // Appends to the current list object, so that list must be non-null and mutable; a list
        // handed to the constructor or to setData grows along with it.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public TradeAdapter(Context context, List<TradeModel> dataList, ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new TradeAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TradeAdapter.MyViewHolder myViewHolder = (TradeAdapter.MyViewHolder) holder;
        TradeModel item = dataList.get(position);
        // The type code maps to a label: "1" is platform consumption, "2" is balance top-up and
        // "3" is platform refund. Any other code, for example "4", keeps the unknown label. A null
        // type would throw, because a switch on a String calls hashCode.
        String typeStr = "未知";
        switch (item.getType()) {
            case "1":
                typeStr = "平台消费";
                break;
            case "2":
                typeStr = "余额充值";
                break;
            case "3":
                typeStr = "平台退款";
                break;
        }
        myViewHolder.type_tv.setText(typeStr);
        myViewHolder.time_tv.setText(item.getCreate_time());
        // The amount string is shown as given, with no formatting.
        myViewHolder.price_tv.setText(item.getAmount());
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView type_tv, time_tv, price_tv;


        public MyViewHolder(View itemView) {
            super(itemView);
            type_tv = itemView.findViewById(R.id.type_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
        }
    }
}
