/*
 * Binds a list of share targets to item_share rows, each a LinearLayout root holding an icon from
 * the entry's resource id and a name. The adapter stores the given list by reference; setData
 * swaps in a new one and redraws all rows.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.SharePlatModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows share targets as an icon and a name. A tap on a row reports the SharePlatModel and its
 * position with an empty type.
 */
public class SharePlatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SharePlatModel> dataList;
    private ItemClickListener itemClickListener;

    public SharePlatAdapter(Context context, List<SharePlatModel> sharePlatModels, ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = sharePlatModels;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Accepts only an ArrayList; null leaves zero rows, since getItemCount treats null as empty.
     */
    public void setData(ArrayList<SharePlatModel> sharePlatModels) {
        this.dataList = sharePlatModels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Final so the click listener made below reports the target bound at this position.
        final SharePlatModel sharePlatModel = dataList.get(position);
        // getResId goes straight to setImageResource, so it must be a drawable resource id.
        myViewHolder.ic_iv.setImageResource(sharePlatModel.getResId());
        myViewHolder.name_tv.setText(sharePlatModel.getName());
        // The LinearLayout root is the tap target; the listener is called without a null check, so
        // one must be given at construction.
        myViewHolder.root_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(sharePlatModel, position, "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Finds the icon, name and root views once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ic_iv;
        TextView name_tv;
        LinearLayout root_ll;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ic_iv = itemView.findViewById(R.id.ic_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
            root_ll = itemView.findViewById(R.id.root_ll);
        }
    }
}
