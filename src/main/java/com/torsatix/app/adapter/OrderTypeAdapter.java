/*
 * Binds a list of order type entries to item_order_type rows, setting an icon from each entry's
 * resource id and its name as text. The list is kept by reference and replaced wholesale by
 * setData, which redraws every row.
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

import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows order type entries, each as an icon resource and a name. A tap reports the OrderTypeModel
 * and its position with an empty type.
 */
public class OrderTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<OrderTypeModel> dataList;
    private ItemClickListener itemClickListener;

    public OrderTypeAdapter(Context context, List<OrderTypeModel> orderTypeModels, ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = orderTypeModels;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Accepts only an ArrayList; null empties the view, because getItemCount returns zero for a
     * null list.
     */
    public void setData(ArrayList<OrderTypeModel> orderTypeModels) {
        this.dataList = orderTypeModels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_type, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Final so the click listener made below reports the entry bound at this position.
        final OrderTypeModel orderTypeModel = dataList.get(position);
        // getResId goes straight to setImageResource, so it must be a drawable resource id.
        myViewHolder.icon_iv.setImageResource(orderTypeModel.getResId());
        myViewHolder.text_tv.setText(orderTypeModel.getName());
        // The whole root layout is the touch target; the listener is called without a null check,
        // so one must be given at construction.
        myViewHolder.root_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(orderTypeModel, position, "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Finds the icon, text and root views once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_iv;
        TextView text_tv;
        ConstraintLayout root_cl;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            text_tv = itemView.findViewById(R.id.text_tv);
            root_cl = itemView.findViewById(R.id.root_cl);
        }
    }
}
