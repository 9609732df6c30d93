/*
 * Lists child categories as plain text cells from item_cate_text; CategoryRAdapter uses it inside
 * each section's grid. A tap on a name reports the CategoryModel, its position in this child list
 * and an empty action string to the listener.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.CategoryModel;

import java.util.List;

public class CategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CategoryModel> dataList;
    private ItemClickListener itemClickListener ;

    public CategoryItemAdapter(Context context, List<CategoryModel> dataList, ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list is accepted, because getItemCount then reports zero and nothing is bound.
     */
    public void setData(List<CategoryModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate_text, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mholder = ((MyViewHolder) holder);
        CategoryModel categoryModel = dataList.get(position);
        mholder.cate_tv.setText(categoryModel.getName());
        mholder.cate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null here, in which case taps are ignored instead of
                // reported.
                if (itemClickListener!=null) {
                    itemClickListener.onClick(categoryModel,position,"");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Holds the single name view, looked up once per inflated cell.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView cate_tv;
        public MyViewHolder(View itemView) {
            super(itemView);
            cate_tv = itemView.findViewById(R.id.cate_tv);
        }
    }

}
