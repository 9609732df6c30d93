/*
 * Shows one section per CategoryModel in the list: a title plus a nested three-column grid of its
 * children, rendered by CategoryItemAdapter. The listener given to this adapter is handed straight
 * to every child adapter. Taps on child names therefore reach it with the child model and the
 * child's position within its own section.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.CategoryModel;

import java.util.List;

public class CategoryRAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CategoryModel> dataList;
    private ItemClickListener itemClickListener ;
    private int selectPos = 0;

    public CategoryRAdapter(Context context, List<CategoryModel> dataList, ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replacing the list rebinds all sections, which rebuilds each nested grid as well.
     */
    public void setData(List<CategoryModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Stores the position and forces a full rebind of every section.
     */
    public void setSelection(int pos){
        this.selectPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate_r, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mholder = ((MyViewHolder) holder);
        CategoryModel categoryModel = dataList.get(position);
        mholder.title_tv.setText(categoryModel.getName());
        // A fresh layout manager and child adapter are created on every bind, so a recycled row
        // never keeps the previous section's children.
        mholder.cate_rv.setLayoutManager(new GridLayoutManager(context,3));
        mholder.cate_rv.setAdapter(new CategoryItemAdapter(context,categoryModel.getChildren(),itemClickListener));
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv;
        RecyclerView cate_rv;
        public MyViewHolder(View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.title_tv);
            cate_rv = itemView.findViewById(R.id.cate_rv);
        }
    }

}
