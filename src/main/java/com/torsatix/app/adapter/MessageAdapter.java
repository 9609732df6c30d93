/*
 * Lists notices with a title, summary and creation time, and forwards a tap on a row's detail area
 * to the listener with the notice and its position. setData swaps in a new list and addData
 * appends to the current one; both redraw every row. getItemCount treats a null list as empty.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.NoticeModel;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<NoticeModel> dataList;
    private ItemClickListener itemClickListener;

    public MessageAdapter(Context context, List<NoticeModel> dataList, ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<NoticeModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list object held now, so it must be non-null and modifiable; because the
     * list is not copied, the caller's original list grows as well.
     */
    public void addData(List<NoticeModel> list) {
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        final NoticeModel noticeModel = dataList.get(position);

        viewHolder.title_tv.setText(noticeModel.getTitle());
        // The second line shows the notice summary from getSummary.
        viewHolder.content_tv.setText(noticeModel.getSummary());
        // The creation time is shown exactly as the model stores it, with no formatting here.
        viewHolder.time_tv.setText(noticeModel.getCreate_time());
        viewHolder.detail_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time; it stays correct after setData or
                // addData, because their full redraw rebinds every row.
                itemClickListener.onClick(noticeModel, position, "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title_tv;
        TextView content_tv;
        TextView time_tv;
        LinearLayout detail_ll;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.title_tv);
            content_tv = itemView.findViewById(R.id.content_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            detail_ll = itemView.findViewById(R.id.detail_ll);
        }
    }
}
