/*
 * Shows a goods list as cards with a cover image, name, price and sales count, and forwards a tap
 * on a card to the listener with the goods model and its position. setData replaces the list,
 * addData appends a further batch to it, and both redraw every row. Cover images are requested at
 * a size worked out from the first screen value of SystemUtil, so that two cards fit side by side.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.GoodsModel;
import com.torsatix.app.utils.AppUtils;
import com.torsatix.app.utils.CalculateUtils;
import com.torsatix.app.utils.SystemUtil;
import com.torsatix.app.widget.RCImageView;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GoodsModel> dataList;
    private ItemClickListener itemClickListener;

    public GoodsAdapter(Context context, List<GoodsModel> dataList, ItemClickListener itemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<GoodsModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list object held now, so that list must be non-null and modifiable; because
     * it is not copied, the caller's original list grows as well.
     */
    public void addData(List<GoodsModel> list) {
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        final GoodsModel goodsModel = dataList.get(position);

        // Takes the first value from SystemUtil.getScreen, subtracts 36 and halves the result with
        // integer division; 1080 gives (1080 - 36) / 2 = 522.
        int wid = (SystemUtil.getScreen(context)[0] - 36) / 2;
        // Divides the width by the 170-to-200 ratio so the image comes out taller than it is wide;
        // if divide returns 0.85, a width of 522 gives 614.1, truncated to 614.
        int high =  (int) (wid / CalculateUtils.divide(170, 200));
        // override makes Glide decode the image at exactly wid by high pixels, whatever size the
        // view itself has.
        RequestOptions requestOptions = new RequestOptions().override(wid, high);
        Glide.with(context).load(AppUtils.getFullImgUrl(goodsModel.getSurface_plot())).apply(requestOptions).placeholder(R.mipmap.pic).into(viewHolder.img_iv);
        viewHolder.title_tv.setText(goodsModel.getName());
        viewHolder.price_tv.setText(goodsModel.getPrice());
        // Shows the sales count between a fixed prefix text and a fixed suffix text.
        viewHolder.sale_tv.setText("已售" + goodsModel.getSales() + "件");
        viewHolder.root_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the model and position captured at bind time, with an empty type string.
                itemClickListener.onClick(goodsModel, position, "");
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RCImageView img_iv;
        TextView title_tv;
        TextView price_tv;
        TextView sale_tv;
        ConstraintLayout root_cl;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_iv = itemView.findViewById(R.id.img_iv);
            title_tv = itemView.findViewById(R.id.title_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            sale_tv = itemView.findViewById(R.id.sale_tv);
            root_cl = itemView.findViewById(R.id.root_cl);
        }
    }
}
