/*
 * Lays out shipment tracking entries as a vertical timeline, one row per entry, and shows each
 * entry's time and status text. The first row is styled apart from the rest: its status and time
 * labels are hidden, and its connecting line uses a drawable instead of a plain grey fill. The
 * last row has no connecting line. setData swaps in a new list and redraws all rows.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.ExpressInfo;

import java.util.List;

public class ExpressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ExpressInfo> dataList;
    private ItemClickListener itemClickListener;

    public ExpressAdapter(Context context, List<ExpressInfo> dataList, ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<ExpressInfo> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        ExpressInfo expressInfo = dataList.get(position);

        // Visibility is set in both directions on every bind, because holders are recycled and a
        // holder that first showed row 0 may later show another row.
        viewHolder.status_tv.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        viewHolder.time_tv.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The first row's line takes the stroke drawable; every other row gets a solid opaque
        // grey, ARGB 0xFFDFDFDF.
        if (position == 0) {
            viewHolder.line_v.setBackgroundResource(R.drawable.stroke_df);
        } else {
            viewHolder.line_v.setBackgroundColor(0xFFDFDFDF);
        }
        // Hides the line on the last row so the timeline ends there; with three entries, rows 0
        // and 1 show a line and row 2 does not, and a single entry is both first and last, so it
        // shows none.
        viewHolder.line_v.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        // The status label is cleared on every bind, and the entry's status text goes to info_tv
        // instead.
        viewHolder.status_tv.setText("");
        viewHolder.time_tv.setText(expressInfo.getTime());
        viewHolder.info_tv.setText(expressInfo.getStatus());
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView point_iv;
        TextView status_tv;
        TextView time_tv;
        TextView info_tv;
        View line_v;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            point_iv = itemView.findViewById(R.id.point_iv);
            status_tv = itemView.findViewById(R.id.status_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            info_tv = itemView.findViewById(R.id.info_tv);
            line_v = itemView.findViewById(R.id.line_v);
        }
    }
}
