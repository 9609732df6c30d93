/*
 * Manages a grid of up to MAX_COUNT images for one review. dataList holds uploaded image URLs,
 * plus a trailing "add" placeholder while there are fewer than three real images. Tapping a cell
 * opens the gallery, limited to the slots left; the chosen files are uploaded one after another,
 * and each success goes through addData. Tapping delete goes through removeData. Both methods
 * report a copy of the list, placeholder included, to the listener, so the listener must be
 * non-null.
 */
package com.torsatix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.torsatix.app.R;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.UploadImgModel;
import com.torsatix.app.ui.BaseActivity;
import com.torsatix.app.utils.AppUtils;
import com.torsatix.app.utils.GlideEngine;
import com.torsatix.app.utils.ImageFileCompressEngine;
import com.torsatix.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentCreateImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> dataList;
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Sentinel entry for the "add" cell. Any entry equal to this string is drawn and counted as
     * the placeholder.
     */
    private final String ADD_STR = "add";
    private final int MAX_COUNT = 3;

    /**
     * The placeholder is appended to the caller's list, so that list must be growable. A null list
     * becomes a new list holding only "add".
     */
    public CommentCreateImgAdapter(Context context, List<String> list, ItemClickListener listener) {
        this.context = context;
        this.itemClickListener = listener;
        dataList = list != null ? list : new ArrayList<>();
        if (getRealCount(dataList) < MAX_COUNT) {
            dataList.add(ADD_STR);
        }
    }

    /**
     * Replaces the list as given, without adding or checking the placeholder.
     */
    public void setData(ArrayList<String> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * The placeholder is removed and then re-added at the end, so it stays last. For example,
     * ["u1","add"] plus "u2" gives ["u1","u2","add"], and a third image gives ["u1","u2","u3"]
     * with no placeholder.
     */
    public void addData(String imgUrl) {
        if (dataList.contains(ADD_STR)) {
            dataList.remove(ADD_STR);
        }
        dataList.add(imgUrl);
        if (getRealCount(dataList) < MAX_COUNT) {
            dataList.add(ADD_STR);
        }
        itemClickListener.onClick(new ArrayList<>(dataList), 0, "");
        LogUtils.e("asdasda>>>>" + dataList.size());
        notifyDataSetChanged();
    }

    /**
     * position counts the placeholder too. For example, removing index 0 from ["u1","u2","u3"]
     * gives ["u2","u3","add"].
     */
    public void removeData(int position) {
        dataList.remove(position);
        if (!dataList.contains(ADD_STR) && getRealCount(dataList) < MAX_COUNT) {
            dataList.add(ADD_STR);
        }
        itemClickListener.onClick(new ArrayList<>(dataList), 0, "");
        notifyDataSetChanged();
    }

    /**
     * @return 返回真实的图片张数
     */
    private int getRealCount(List<String> list) {
        // Subtracts one for the placeholder, which assumes the list holds at most one.
        if (list.contains(ADD_STR)) {
            return list.size() - 1;
        } else {
            return list.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        String url = dataList.get(position);
        // Both branches set the image, background and delete visibility, because a recycled cell
        // keeps the previous entry's state.
        if (url.equals(ADD_STR)) {
            myViewHolder.img_iv.setImageResource(0);
            myViewHolder.img_iv.setBackgroundResource(R.mipmap.d_eva_b);
            myViewHolder.delete_ll.setVisibility(View.GONE);
        } else {
            myViewHolder.img_iv.setBackgroundColor(Color.parseColor("#FFFBFCFD"));
            Glide.with(context).load(url).into(myViewHolder.img_iv);
            myViewHolder.delete_ll.setVisibility(View.VISIBLE);
        }
        // Captures the position at bind time. The delete view is hidden on the placeholder, so in
        // practice only image cells reach this.
        myViewHolder.delete_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeData(position);
            }
        });
        myViewHolder.root_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any cell opens the gallery, including image cells. The limit is MAX_COUNT minus
                // the images already present; for example, one image allows two more.
                PictureSelector.create(context)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(MAX_COUNT - getRealCount(dataList))
                        .setCompressEngine(new ImageFileCompressEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                LocalMedia lm = result.get(0);
                                LogUtils.e("文件名: " + lm.getFileName());
                                LogUtils.e("是否压缩:" + lm.isCompressed());
                                LogUtils.e("压缩:" + lm.getCompressPath());
                                LogUtils.e("初始路径:" + lm.getPath());
                                LogUtils.e("绝对路径:" + lm.getRealPath());
                                LogUtils.e("是否裁剪:" + lm.isCut());
                                LogUtils.e("裁剪:" + lm.getCutPath());
                                LogUtils.e("是否开启原图:" + lm.isOriginal());
                                LogUtils.e("原图路径:" + lm.getOriginalPath());
                                LogUtils.e("沙盒路径:" + lm.getSandboxPath());
                                LogUtils.e("水印路径:" + lm.getWatermarkPath());
                                LogUtils.e("视频缩略图:" + lm.getVideoThumbnailPath());
                                LogUtils.e("原始宽高: " + lm.getWidth() + "x" + lm.getHeight());
                                LogUtils.e("裁剪宽高: " + lm.getCropImageWidth() + "x" + lm.getCropImageHeight());
                                LogUtils.e("文件大小: " + lm.getSize());
                                // Uploads every chosen file in the order the gallery returned
                                // them.
                                upload(result.iterator());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
    }

    /**
     * Uploads one file per call, choosing the compressed path when the file was compressed and the
     * real path otherwise. Success and failure both move on to the next file, so one failed upload
     * does not stop the rest. The chain ends when the iterator is exhausted. The context must be a
     * BaseActivity for the cast to succeed.
     */
    public void upload(Iterator<LocalMedia> iterator) {
        if (iterator.hasNext()) {
            LocalMedia lm = iterator.next();
            String realPath = lm.isCompressed() ? lm.getCompressPath() : lm.getRealPath();
            ((BaseActivity) context).getApiRetrofit(new RequestCallBack<BaseModel<UploadImgModel>>() {
                @Override
                public void onResponse(BaseModel<UploadImgModel> response) {
                    // The returned relative URL is made full before it joins the list and is
                    // reported to the listener.
                    addData(AppUtils.getFullImgUrl(response.getData().getUrl()));
                    upload(iterator);
                }

                @Override
                public void onFailure(String err, Throwable t) {
                    upload(iterator);
                }
            }, new TypeToken<BaseModel<UploadImgModel>>() {
            }.getType(), null, true).uploadImage(realPath);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, possible only after setData(null), shows zero cells.
        return dataList != null ? dataList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_iv;
        LinearLayout delete_ll;
        RelativeLayout root_rl;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_iv = itemView.findViewById(R.id.img_iv);
            delete_ll = itemView.findViewById(R.id.delete_ll);
            root_rl = itemView.findViewById(R.id.root_rl);
        }
    }
}
