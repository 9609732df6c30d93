/*
 * Builds the home screen as a RecyclerView with four fixed rows: an image banner, a five-column
 * category grid, two 2x2 recommendation grids and a two-column goods list. HomeDataModel feeds
 * every row; setData replaces it along with the goods list, while addData appends a further page
 * to the goods list only. One GoodsAdapter is created in the constructor and reused on each bind
 * of the last row, so appended goods survive rebinds. Category taps go to the listener the caller
 * passes in, and goods taps go through itemClickListener, which opens either a filtered goods list
 * or a goods detail screen.
 */
package com.torsatix.app.ui.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torsatix.app.R;
import com.torsatix.app.adapter.CategoryAdapter;
import com.torsatix.app.adapter.GoodsAdapter;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.BannerModel;
import com.torsatix.app.model.GoodsModel;
import com.torsatix.app.model.HomeDataModel;
import com.torsatix.app.ui.GoodsActivity;
import com.torsatix.app.ui.GoodsDetailsActivity;
import com.torsatix.app.utils.AppUtils;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.utils.SystemUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.math.BigDecimal;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types by position: getItemViewType maps positions 0, 1 and 2 to the first three and
     * every later position to VIEW_TYPE_GOODS.
     */
    private final int VIEW_TYPE_BANNER = 0;
    private final int VIEW_TYPE_CATE = 1;
    private final int VIEW_TYPE_RECOMMEND = 2;
    private final int VIEW_TYPE_GOODS = 3;

    private FragmentActivity context;

    private HomeDataModel homeDataModel;
    private GoodsAdapter goodsAdapter;//商品列表
    private ItemClickListener cateClickListener;
    /**
     * Half the screen width after three 12dp gaps: with a 1080px screen and dp2px(12) returning
     * 36, (1080 - 36 * 3) / 2 = 486.
     */
    private int itemWidth = 0;

    public HomeAdapter(FragmentActivity context, HomeDataModel model, ItemClickListener clickListener) {
        this.context = context;
        homeDataModel = model;
        // itemClickListener is a field with an initializer, so it is already set when the
        // constructor body runs and hands it to GoodsAdapter.
        goodsAdapter = new GoodsAdapter(context, null, itemClickListener);
        cateClickListener = clickListener;
        itemWidth = (SystemUtil.getScreen(context)[0] - SystemUtil.dp2px(context, 12) * 3) / 2;
    }

    /**
     * target must be non-null and carry goods, because getGoods().getList() is read before the
     * rows are redrawn.
     */
    public void setData(HomeDataModel target) {
        homeDataModel = target;
        goodsAdapter.setData(target.getGoods().getList());
        notifyDataSetChanged();
    }

    /**
     * Only the shared GoodsAdapter gets the new items; the other rows keep the data from the last
     * setData.
     */
    public void addData(List<GoodsModel> list) {
        goodsAdapter.addData(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case VIEW_TYPE_BANNER:
                View bannerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_banner, parent, false);
                viewHolder = new BannerViewHolder(bannerView);
                break;
            case VIEW_TYPE_CATE:
                View cateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list, parent, false);
                viewHolder = new ListViewHolder(cateView);
                break;
            case VIEW_TYPE_RECOMMEND:
                View recommendView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
                viewHolder = new RecommendViewHolder(recommendView);
                break;
            default:
                View goodsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_goods_list, parent, false);
                viewHolder = new GoodsViewHolder(goodsView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Height is width divided by 352/184: the ratio rounds to 1.9130434783, so a 1080px
            // screen gives 1080 / 1.9130434783 ≈ 564.5, truncated to 564.
            BigDecimal bd_w = new BigDecimal(Double.toString(SystemUtil.getScreen(context)[0]));
            BigDecimal bd_ = new BigDecimal(Double.toString(352));
            BigDecimal bd_h = new BigDecimal(Double.toString(184));
            BigDecimal bd_g = bd_.divide(bd_h, 10, BigDecimal.ROUND_HALF_UP);
            double bannerHeight = bd_w.doubleValue() / bd_g.doubleValue();

            bannerViewHolder.banner.getLayoutParams().height = (int) bannerHeight;
            if (homeDataModel != null) {
                // A new BannerImageAdapter over the slideshow list is set on each bind, and each
                // image is loaded from its full URL with 12-pixel rounded corners.
                bannerViewHolder.banner.setBannerRound(12)
                        .setAdapter(new BannerImageAdapter<BannerModel>(homeDataModel.getSlideshow()) {
                            @Override
                            public void onBindView(BannerImageHolder holder, BannerModel data, int position, int size) {
                                Glide.with(holder.itemView).load(AppUtils.getFullImgUrl(data.getImage())).apply(RequestOptions.bitmapTransform(new RoundedCorners(12))).into(holder.imageView);
                            }
                        })
                        .setOnBannerListener(new OnBannerListener<BannerModel>() {
                            @Override
                            public void OnBannerClick(BannerModel data, int position) {
                                LogUtils.e("click banner == " + data.getName());
                            }
                        })
                        .addBannerLifecycleObserver(context)
                        .setIndicator(new DrawableIndicator(context, R.mipmap.b_cut_b, R.mipmap.b_cut_a));
            }
        } else if (holder instanceof ListViewHolder) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            // A new five-column GridLayoutManager and a new CategoryAdapter are set on every bind;
            // category taps go straight to cateClickListener.
            listViewHolder.list_rv.setLayoutManager(new GridLayoutManager(context, 5));
            if (homeDataModel != null) {
                CategoryAdapter categoryAdapter = new CategoryAdapter(context, homeDataModel.getGoods_category(), cateClickListener);
                listViewHolder.list_rv.setAdapter(categoryAdapter);
            }
        } else if (holder instanceof RecommendViewHolder) {
            if (homeDataModel != null) {
                RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
                // These titles travel through itemClickListener into the title extra of
                // GoodsActivity.
                getRecommendView(recommendViewHolder.grid_gl1, homeDataModel.getRecommend_hot(), "热门推荐");
                getRecommendView(recommendViewHolder.grid_gl2, homeDataModel.getRecommend_blast(), "爆款推荐");
            }
        } else {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            // Two columns of goods; the adapter is the shared one, so pages appended through
            // addData stay in it.
            goodsViewHolder.list_rv.setLayoutManager(new GridLayoutManager(context, 2));
            goodsViewHolder.list_rv.setAdapter(goodsAdapter);
        }
    }

    /**
     * Lays out at most the first four goods of list: i / 2 picks the row and i % 2 the column, so
     * indexes 0, 1, 2, 3 land at (0,0), (0,1), (1,0), (1,1), and later items are skipped. Zero
     * width and height with weight 1 make the cells share the grid's space equally.
     */
    private void getRecommendView(GridLayout gridLayout, List<GoodsModel> list, final String title) {
        // clear views left from a previous bind before filling the 2x2 grid again
        gridLayout.removeAllViews();
        gridLayout.setColumnCount(2);
        gridLayout.setRowCount(2);

        for (int i = 0; i < list.size(); i++) {
            final GoodsModel goodsModel = list.get(i);
            if (i < 4) {
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = 0;
                params.height = 0;
                // Inflated without a parent, so the item root's own layout params are dropped and
                // the GridLayout params built here apply instead.
                View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_img, null);
                ImageView imageView = view.findViewById(R.id.img_iv);
                Glide.with(context).load(AppUtils.getFullImgUrl(goodsModel.getSurface_plot())).placeholder(R.mipmap.pic).into(imageView);

                params.rowSpec = GridLayout.spec(i / 2, 1f);
                params.columnSpec = GridLayout.spec(i % 2 == 0 ? 0 : 1, 1f);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position -1 marks a recommendation tap, which itemClickListener turns
                        // into a filtered goods list rather than a detail screen.
                        itemClickListener.onClick(goodsModel, -1, title);
                    }
                });
                gridLayout.addView(view, params);
            }
        }
    }

    /**
     * Always four rows, whatever the data; the goods list grows inside its own RecyclerView, not
     * as rows here.
     */
    @Override
    public int getItemCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return VIEW_TYPE_BANNER;
            case 1:
                return VIEW_TYPE_CATE;
            case 2:
                return VIEW_TYPE_RECOMMEND;
            default:
                return VIEW_TYPE_GOODS;
        }
    }

    /**
     * Routes goods taps by position: -1, which only the recommendation grids pass, opens
     * GoodsActivity with hot set to "1", the title and the goods' first-, second- and third-level
     * category ids; any other position opens GoodsDetailsActivity for the goods id.
     */
    private ItemClickListener itemClickListener = new ItemClickListener<GoodsModel>() {
        @Override
        public void onClick(GoodsModel target, int position, String title) {
            if (position == -1) {
                Intent intent = new Intent(context, GoodsActivity.class);
                intent.putExtra("hot", "1");
                intent.putExtra("title", title);
                intent.putExtra("cateId", target.getFirst_goods_category_id());
                intent.putExtra("cateId1", target.getSecond_goods_category_id());
                intent.putExtra("cateId2", target.getThird_goods_category_id());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goodsId", target.getId());
                context.startActivity(intent);
            }

        }
    };

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        Banner banner;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView list_rv;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            list_rv = itemView.findViewById(R.id.list_rv);
        }
    }

    /**
     * One holder carries both recommendation grids, filled with the hot and the blast lists in
     * that order.
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        GridLayout grid_gl1, grid_gl2;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            grid_gl1 = itemView.findViewById(R.id.grid_gl1);
            grid_gl2 = itemView.findViewById(R.id.grid_gl2);
        }
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView list_rv;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            list_rv = itemView.findViewById(R.id.list_rv);
        }
    }

}
