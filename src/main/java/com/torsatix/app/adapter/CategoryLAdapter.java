/*
 * Shows a column of categories, one item_cate_l row each, and highlights the row whose id equals
 * selectId. A tap first reports the category to the listener and then makes it the selection. The
 * selection change rebinds every row, so the old highlight disappears. Callers can also set or
 * read the selection directly by id.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.CategoryModel;

import java.util.List;

public class CategoryLAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CategoryModel> dataList;
    /**
     * Rows whose id equals this value are highlighted. Because the comparison uses equals on this
     * string, a null model id never matches.
     */
    private String selectId = "";
    private ItemClickListener itemClickListener ;

    public CategoryLAdapter(Context context, List<CategoryModel> dataList,ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<CategoryModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void setSelection(String id){
        this.selectId = id;
        notifyDataSetChanged();
    }

    public String getSelection(){
        return selectId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate_l, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mholder = ((MyViewHolder) holder);
        CategoryModel categoryModel = dataList.get(position);
        mholder.cate_tv.setText(categoryModel.getName());
        // A selected row shows line_v, a white background and the whole text colour. Any other row
        // hides the line and uses text_f8 and text_normal.
        boolean select = selectId.equals(categoryModel.getId());
        mholder.line_v.setVisibility(select ? View.VISIBLE : View.GONE);
        mholder.root_ll.setBackgroundColor(context.getResources().getColor(select ? R.color.white : R.color.text_f8));
        mholder.cate_tv.setTextColor(context.getResources().getColor(select ? R.color.whole : R.color.text_normal));

        mholder.root_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before setSelection, so inside the callback getSelection still
                // returns the previously selected id.
                itemClickListener.onClick(categoryModel,position,"");
                setSelection(categoryModel.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView cate_tv;
        View line_v;
        LinearLayout root_ll;
        public MyViewHolder(View itemView) {
            super(itemView);
            cate_tv = itemView.findViewById(R.id.cate_tv);
            line_v = itemView.findViewById(R.id.line_v);
            root_ll = itemView.findViewById(R.id.root_ll);
        }

    }

}
