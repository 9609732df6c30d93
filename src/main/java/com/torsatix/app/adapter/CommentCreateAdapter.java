/*
 * Gathers a review for each goods line of an order. Each row shows the goods' image, name,
 * attribute and spec name, price and quantity, plus a rating bar, a text box and a grid of up to
 * three images. Edits are kept in evaluateMap, keyed by the order goods id. An entry is created on
 * the first edit, with a default score of "5.0", and is then updated by the rating, text and image
 * callbacks. Rows the user never touched have no entry. getEvaluateMap hands the live map to the
 * caller.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.EvaluateCreateModel;
import com.torsatix.app.model.GoodsModel;
import com.torsatix.app.model.OrderGoodsModel;
import com.torsatix.app.utils.AppUtils;
import com.torsatix.app.widget.RCImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CommentCreateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<OrderGoodsModel> dataList;
    private ItemClickListener itemClickListener;
    /**
     * Holds only the items the user has edited, so a caller reading it never sees an entry for an
     * untouched row.
     */
    private HashMap<String, EvaluateCreateModel> evaluateMap;

    public CommentCreateAdapter(Context context, List<OrderGoodsModel> list, ItemClickListener listener) {
        this.context = context;
        this.dataList = list;
        this.itemClickListener = listener;
        this.evaluateMap = new HashMap<>();
    }

    public HashMap<String, EvaluateCreateModel> getEvaluateMap() {
        return evaluateMap;
    }

    /**
     * Reads the entry, or a new default one, sets the field, and puts it back. The put is what
     * stores an entry created on first use; for an existing entry it is harmless.
     */
    private void updateEvaluateScore(String goodId, String score) {
        EvaluateCreateModel evaluateCreateModel = getEvaluateModel(goodId);
        evaluateCreateModel.setScore(score);
        evaluateMap.put(goodId, evaluateCreateModel);
    }

    private void updateEvaluateText(String goodId, String content) {
        EvaluateCreateModel evaluateCreateModel = getEvaluateModel(goodId);
        evaluateCreateModel.setContent(content);
        evaluateMap.put(goodId, evaluateCreateModel);
    }

    /**
     * imgList is the copy sent by the image adapter. The "add" placeholder is removed before
     * joining. For example, ["u1","u2","add"] becomes "u1,u2", and a list that empties out becomes
     * "".
     */
    private void updateEvaluateImg(String goodId, List<String> imgList) {
        if (imgList.contains("add")) {
            imgList.remove("add");
        }
        EvaluateCreateModel evaluateCreateModel = getEvaluateModel(goodId);
        String imgStr = "";
        for (int i = 0; i < imgList.size(); i++) {
            imgStr += imgList.get(i);
            imgStr += ",";
        }
        evaluateCreateModel.setImage(imgStr.isEmpty() ? "" : imgStr.substring(0, imgStr.length() - 1));
        evaluateMap.put(goodId, evaluateCreateModel);
    }

    /**
     * Returns the stored entry or a new one with score "5.0". The new one is not stored here. For
     * example, typing text before rating yields an entry with score "5.0" and that text.
     */
    private EvaluateCreateModel getEvaluateModel(String goodId) {
        EvaluateCreateModel evaluateCreateModel = evaluateMap.get(goodId);
        if (evaluateCreateModel == null) {
            evaluateCreateModel = new EvaluateCreateModel(goodId, "5.0");
        }
        return evaluateCreateModel;
    }

    /**
     * Swaps the list but leaves evaluateMap as it is, so entries for ids no longer shown remain in
     * it.
     */
    public void setData(ArrayList<OrderGoodsModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        OrderGoodsModel orderGoodsModel = dataList.get(position);
        GoodsModel goodsModel = orderGoodsModel.getGoods();
        Glide.with(context).load(AppUtils.getFullImgUrl(goodsModel.getSurface_plot()))
                .placeholder(R.mipmap.pic)
                .into(myViewHolder.img_iv);
        myViewHolder.title_tv.setText(goodsModel.getName());
        // For example, attribute "red" and spec "L" show "red;L"; without a spec the text is
        // "red;".
        myViewHolder.type_tv.setText(orderGoodsModel.getAttribute() + ";" + (orderGoodsModel.getGoodsSpecification() != null ? orderGoodsModel.getGoodsSpecification().getName() : ""));
        // The spec's price is shown when a spec exists; otherwise the goods' own price is shown.
        myViewHolder.price_tv.setText(orderGoodsModel.getGoodsSpecification() != null ? orderGoodsModel.getGoodsSpecification().getPrice() : goodsModel.getPrice());
        myViewHolder.count_tv.setText("x" + orderGoodsModel.getQuantity());

        myViewHolder.img_rv.setLayoutManager(new GridLayoutManager(context, 3));
        // A recycled holder drops the earlier item's listeners and shows what this item has stored:
        // an untouched item shows no stars and no text.
        EvaluateCreateModel stored = evaluateMap.get(orderGoodsModel.getId());
        myViewHolder.rating_rb.setOnRatingBarChangeListener(null);
        // Float.parseFloat needs a numeric score string. Stored scores come from
        // String.valueOf(float) or the default "5.0", so a row edited only by text shows five
        // stars.
        myViewHolder.rating_rb.setRating(stored != null ? Float.parseFloat(stored.getScore()) : 0);
        myViewHolder.rating_tv.setText(stored != null ? stored.getScore() + "星" : "");
        myViewHolder.input_et.removeTextChangedListener(myViewHolder.watcher);
        myViewHolder.input_et.setText(stored != null ? stored.getContent() : "");
        // The listener is attached after the stored value is restored, so restoring does not
        // create an entry. fromUser is not checked, so any later rating change is recorded.
        myViewHolder.rating_rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                updateEvaluateScore(orderGoodsModel.getId(), String.valueOf(rating));
                myViewHolder.rating_tv.setText(rating + "星");
            }
        });

        // The watcher is kept on the holder so the next bind can remove it before calling setText.
        // Without that, refilling the box would write this row's text into another item's entry.
        // Each keystroke stores the full current text.
        myViewHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateEvaluateText(orderGoodsModel.getId(), s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        myViewHolder.input_et.addTextChangedListener(myViewHolder.watcher);
        // The image adapter starts with this item's uploaded images and the add slot. It reports
        // each change through this listener, which records the image list for this row's item.
        String images = stored != null ? stored.getImage() : null;
        // The stored string is split into a growable ArrayList because the image adapter appends
        // its "add" slot to the list it receives. An absent or empty string passes null, and the
        // adapter then starts its own list.
        myViewHolder.img_rv.setAdapter(new CommentCreateImgAdapter(context, images == null || images.isEmpty() ? null : new ArrayList<>(Arrays.asList(images.split(","))), new ItemClickListener<List<String>>() {
            @Override
            public void onClick(List<String> o, int pos, String tag) {
                updateEvaluateImg(orderGoodsModel.getId(), o);
            }
        }));
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RCImageView img_iv;
        TextView title_tv, type_tv, price_tv, count_tv, rating_tv;
        EditText input_et;
        RatingBar rating_rb;
        RecyclerView img_rv;
        ConstraintLayout root_cl;
        /**
         * The watcher currently attached to input_et; it is replaced on each bind.
         */
        TextWatcher watcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_iv = itemView.findViewById(R.id.img_iv);
            title_tv = itemView.findViewById(R.id.title_tv);
            type_tv = itemView.findViewById(R.id.type_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            count_tv = itemView.findViewById(R.id.count_tv);
            rating_tv = itemView.findViewById(R.id.rating_tv);
            input_et = itemView.findViewById(R.id.input_et);
            rating_rb = itemView.findViewById(R.id.rating_rb);
            img_rv = itemView.findViewById(R.id.img_rv);
            root_cl = itemView.findViewById(R.id.root_cl);
        }
    }
}
