/*
 * Shows a row of sort options in a RecyclerView and keeps one of them highlighted. Each row is
 * inflated from item_sort and bound from a SortModel, and the row whose key string equals
 * selectKey gets the selected color and arrow. Tapping a row first stores its key through
 * setSelectKey, which redraws every row, and then reports the model and its position to the shared
 * ItemClickListener.
 */
package com.torsatix.app.adapter;

import android.annotation.SuppressLint;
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
import com.torsatix.app.model.SortModel;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SortModel> dataList;
    private ItemClickListener itemClickListener;
    /**
     * Each model's key is compared against this with equals, so it has to stay non-null; it starts
     * as a non-null String.
     */
    private String selectKey = "";

    public void setData(List<SortModel> dataList) {
        // The list is kept by reference, so later changes to the caller's list show up at the next
        // redraw.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
        notifyDataSetChanged();
    }

    public SortAdapter(Context context, List<SortModel> dataList, ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new SortAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SortAdapter.MyViewHolder myViewHolder = (SortAdapter.MyViewHolder) holder;
        SortModel sortModel = dataList.get(position);
        // Selection goes by key, not by position, so if two models share a key, both rows show as
        // selected.
        boolean isSelect = selectKey.equals(sortModel.getKeyStr());
        myViewHolder.sort_tv.setText(sortModel.getName());
        // The selected row uses the whole color resource and the a arrow; every other row uses a
        // fixed ARGB literal and the b arrow.
        myViewHolder.sort_tv.setTextColor(isSelect ? context.getColor(R.color.whole) : 0xff797979);
        myViewHolder.sort_iv.setImageResource(isSelect ? R.mipmap.b_arrow_down_a : R.mipmap.b_arrow_down_b);
        // Visibility depends only on isHasImg, so the arrow image is set even on rows where it is
        // hidden.
        myViewHolder.sort_iv.setVisibility(sortModel.isHasImg() ? View.VISIBLE : View.GONE);
        // The listener keeps the position from bind time, which the SuppressLint on the parameter
        // allows; setSelectKey calls notifyDataSetChanged, so every row rebinds and gets a fresh
        // position.
        myViewHolder.root_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectKey(sortModel.getKeyStr());
                // Runs after the key is stored, and always passes an empty string as the third
                // argument.
                itemClickListener.onClick(sortModel, position, "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data is supplied.
        return dataList != null ? dataList.size() : 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView sort_tv;
        ImageView sort_iv;
        ConstraintLayout root_cl;

        public MyViewHolder(View itemView) {
            super(itemView);
            sort_iv = itemView.findViewById(R.id.sort_iv);
            sort_tv = itemView.findViewById(R.id.sort_tv);
            root_cl = itemView.findViewById(R.id.root_cl);
        }
    }
}
