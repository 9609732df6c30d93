/*
 * Shows one product's detail screen. getData fetches a goods model through the view model, and
 * setData then fills the media pager and its dot indicators, the text fields, a parameter summary,
 * an embedded web description and up to two reviews. A spec bottom sheet handles both add-to-cart
 * and direct purchase: it is built once, kept, and shown again on later taps. It holds the two
 * selections and the quantity, and recomputes the displayed total as they change. Most actions
 * return early while goodsModel is still null. Pager video is paused and released when a non-video
 * page shows, and it follows the activity lifecycle.
 */
package com.torsatix.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.torsatix.app.R;
import com.torsatix.app.adapter.CommentAdapter;
import com.torsatix.app.adapter.GoodsViewPagerAdapter;
import com.torsatix.app.adapter.SharePlatAdapter;
import com.torsatix.app.data.PlatEnum;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.EvaluateModel;
import com.torsatix.app.model.GoodsModel;
import com.torsatix.app.model.GoodsParameterModel;
import com.torsatix.app.model.GoodsSpecModel;
import com.torsatix.app.model.OrderGoodsBaseModel;
import com.torsatix.app.model.SharePlatModel;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.utils.SystemUtil;
import com.torsatix.app.viewmodel.GoodsDetailsViewModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen state is split between ButterKnife-bound views and fields that the spec sheet assigns
 * lazily (count_tv, selectPrice), so sheet-related code runs only after showPGoodsSpecDialog has
 * built the sheet.
 */
public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.ind_ll)
    LinearLayout ind_ll;
    @BindView(R.id.details_web)
    WebView details_web;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.return_top_iv)
    ImageView return_top_iv;
    @BindView(R.id.scroll_sv)
    NestedScrollView scroll_sv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.color_tv)
    TextView color_tv;
    @BindView(R.id.parameter_tv)
    TextView parameter_tv;
    @BindView(R.id.message_iv)
    ImageView message_iv;
    @BindView(R.id.collect_iv)
    ImageView collect_iv;
    @BindView(R.id.sale_tv)
    TextView sale_tv;
    @BindView(R.id.postage_tv)
    TextView postage_tv;
    @BindView(R.id.comment_tv)
    TextView comment_tv;
    @BindView(R.id.comment_rv)
    RecyclerView comment_rv;
    private GoodsDetailsViewModel detailsViewModel;
    /**
     * Replaced in init by the "goodsId" intent extra, which is null if the starting intent did not
     * supply it.
     */
    private String goodsId = "";

    /**
     * Null until the first fetch delivers; the click handlers and dialog builders check it before
     * touching goods data.
     */
    private GoodsModel goodsModel;

    /**
     * Built on the first showPGoodsSpecDialog call and reused afterwards, so its chips, count and
     * price survive between openings.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Mirrors the view model's isCollect LiveData and decides whether a collect tap adds or
     * deletes.
     */
    private boolean isCollect = false;
    private TextView count_tv;
    /**
     * Quantity in the spec sheet; the minus button never takes it below 1, and the value persists
     * while the activity lives.
     */
    private int buyCount = 1;

    /**
     * Text of the chosen first-level chip, null until a chip is tapped; chips are matched against
     * it by string equality.
     */
    private String selectSpec1;
    /**
     * The chosen second-level spec; its price drives the total and its id is sent with cart and
     * order requests.
     */
    private GoodsSpecModel selectSpec2;

    /**
     * Price label inside the spec sheet, assigned when the sheet is built.
     */
    private TextView selectPrice;
    /**
     * The page callback of the last setData, unregistered when the data is set again.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    private String url = "http://alvideo.ippzone.com/zyvd/98/90/b753-55fe-11e9-b0d8-00163e0c0248";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        init();
    }

    @Override
    public void loginSuccess() {
        getData();
    }

    /**
     * Binds views, reads the goods id, creates the view model, starts the first fetch and wires
     * the collect icon and the back-to-top button.
     */
    private void init() {
        ButterKnife.bind(this);
        onCreateToolbar("商品详情");
        goodsId = getIntent().getStringExtra("goodsId");
        comment_rv.setLayoutManager(new LinearLayoutManager(this));

        detailsViewModel = new ViewModelProvider(this).get(GoodsDetailsViewModel.class);
        setEventViewModel(detailsViewModel);

        getData();

        // Every change to the collection flag, including the one getData pushes from each fetched
        // model, swaps the collect icon.
        detailsViewModel.isCollect.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                isCollect = aBoolean;
                collect_iv.setImageResource(isCollect ? R.mipmap.c_btm_col_aa : R.mipmap.c_btm_col_a);
            }
        });


        scroll_sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Two thresholds give hysteresis so the button does not flicker near one point.
                // Scrolling to 5001 shows it, scrolling back to 4950 keeps it, and only dropping
                // below 4900 hides it. Both are pixel offsets of the scroll view.
                if (scrollY > 5000 && return_top_iv.getVisibility() == View.GONE) {
                    return_top_iv.setVisibility(View.VISIBLE);
                } else if (scrollY < 4900 && return_top_iv.getVisibility() == View.VISIBLE) {
                    return_top_iv.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Runs at start-up and again after login, so the collection flag reflects the now-known user.
     * Without a logged-in user it sends an empty user id. Each call registers a fresh observer on
     * the LiveData that the view model returns.
     */
    private void getData() {
        detailsViewModel.getData(goodsId, getUserInfo() != null ? getUserInfo().getId() : "").observe(this, new Observer<GoodsModel>() {
            @Override
            public void onChanged(GoodsModel goodsModel) {
                // The flag is pushed before setData so the icon is correct as soon as the content
                // is drawn.
                detailsViewModel.isCollect.setValue(goodsModel.isIs_collection());
                GoodsDetailsActivity.this.goodsModel = goodsModel;
                setData(goodsModel);
            }
        });
    }

    /**
     * Rebuilds every part of the screen from one model and may run more than once (after login),
     * so it clears or replaces whatever the previous call installed.
     */
    private void setData(GoodsModel goodsModel) {
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before an
        // element can be inserted.
        List<String> jpgList = Arrays.asList(goodsModel.getImage().split(","));
        List<String> mediaList = new ArrayList<>(jpgList);
        if (!TextUtils.isEmpty(goodsModel.getVideo())) {
            // The video goes first. For image "a.jpg,b.jpg" and a video "v.mp4", mediaList becomes
            // [v.mp4, a.jpg, b.jpg] and three dots are drawn.
            mediaList.add(0, goodsModel.getVideo());
        }

        // Dots are rebuilt with the first highlighted because the new adapter starts at page 0;
        // their count must equal mediaList's size for the loop below to line up.
        getIndView(0, mediaList.size());
        GoodsViewPagerAdapter adapter = new GoodsViewPagerAdapter(this, mediaList, null);
        viewPager.setAdapter(adapter);
        // Without unregistering, each repeated setData would stack another callback on the same
        // pager.
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils.e("onPageSelected>>" + position);
                // Leaving for any item whose URL does not end in ".mp4" stops and frees the
                // player; staying on a video page leaves it running.
                if (!mediaList.get(position).endsWith(".mp4")) {
                    GSYVideoManager.onPause();
                    GSYVideoManager.releaseAllVideos();
                }
                // Highlights dot i only when it equals the selected page, so exactly one dot is
                // lit.
                for (int i = 0; i < ind_ll.getChildCount(); i++) {
                    ImageView iv = (ImageView) ind_ll.getChildAt(i);
                    iv.setImageResource(i == position ? R.mipmap.b_cut_a : R.mipmap.b_cut_b);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // During a drag, position is the page being scrolled away from, so playback also
                // stops while a swipe starts from a non-video page.
                if (!mediaList.get(position).endsWith(".mp4")) {
                    GSYVideoManager.onPause();
                    GSYVideoManager.releaseAllVideos();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        color_tv.setText(goodsModel.getAttribute_mean() + "选择");
        price_tv.setText(goodsModel.getPrice());
        name_tv.setText(goodsModel.getName());
        sale_tv.setText("已售" + goodsModel.getSales());
        postage_tv.setText("快递：" + goodsModel.getFreight() + "元");
        comment_tv.setText("评价(" + goodsModel.getEvaluate_count() + ")");
        // Builds one line of "key：value " pairs, each followed by a space, for example "k1：v1
        // k2：v2 " for two parameters.
        String s = "";
        for (GoodsParameterModel parameterModel : goodsModel.getGoodsParameter()) {
            s = s + parameterModel.getKey() + "：" + parameterModel.getValue() + " ";
        }
        parameter_tv.setText(s);

        // WebView settings and the client are applied before the page load below so they govern
        // that load.
        setWebView();

        // The description page is addressed only by the goods id.
        String h5Url = "http://goods.example/#/h5/goodsInfo/id=" + goodsModel.getId();
        details_web.loadUrl(h5Url);

        List<EvaluateModel> evaluateModels = goodsModel.getEvaluate();
        List<EvaluateModel> showList = evaluateModels;

        // At most the first two reviews show here; subList is a view backed by the original list.
        // Lists of zero to two reviews pass through unchanged.
        if (evaluateModels.size() > 2) {
            showList = evaluateModels.subList(0, 2);
        }
        comment_rv.setAdapter(new CommentAdapter(this, showList, null));
    }

    /**
     * One handler for all bound click targets, dispatched by view id.
     */
    @OnClick({R.id.buy_tv, R.id.add_cart_tv, R.id.share_tv, R.id.comment_more_ll, R.id.return_top_iv
            , R.id.message_ll, R.id.collect_ll, R.id.type_select_ll, R.id.color_select_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_top_iv:
                scroll_sv.scrollTo(0, 0);
                break;
            case R.id.color_select_ll:
                showPGoodsSpecDialog();
                break;
            case R.id.type_select_ll:
                showParamDialog();
                break;
            case R.id.comment_more_ll:
                // The full review screen receives the current spec selections: selectSpec1 may be
                // null, and the spec id is an empty string when none is chosen.
                if (goodsModel == null) {
                    break;
                }
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("attr", selectSpec1);
                intent.putExtra("spec", selectSpec2 == null ? "" : selectSpec2.getId());
                intent.putExtra("goodsId", goodsModel.getId());
                startActivity(intent);
                break;
            case R.id.add_cart_tv:
            // Both bottom-bar buttons only open the spec sheet; the real add-to-cart and purchase
            // happen in the sheet's own buttons.
            case R.id.buy_tv:
                showPGoodsSpecDialog();
                break;
            case R.id.message_ll:
                callPhone(SharedPreferenceData.getConfig().getPlatform_phone());
                break;
            case R.id.collect_ll:
                if (goodsModel == null) {
                    return;
                }
                // Toggles by the mirrored flag. The icon changes only when the view model's
                // isCollect LiveData changes.
                if (isCollect) {
                    detailsViewModel.deleteCollection(goodsModel.getId());
                } else {
                    detailsViewModel.addCollection(goodsModel.getId());
                }
                break;
            case R.id.share_tv:
                showShareDialog();
                break;
            default:

                break;
        }
    }

    //打电话
    public void callPhone(String phone) {
        // A null or empty number is ignored. ACTION_DIAL only opens the dialer with the number
        // filled in and places no call.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }


    /**
     * Built anew on each call, unlike the spec sheet, listing every parameter as grey 14sp text
     * with 12dp margins on the left, top and right.
     */
    private void showParamDialog() {
        if (goodsModel == null) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.dialog_param, null);
        sheetView.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout content_ll = sheetView.findViewById(R.id.content_ll);

        List<GoodsParameterModel> goodsParameterModels = goodsModel.getGoodsParameter();
        for (int i = 0; i < goodsParameterModels.size(); i++) {
            GoodsParameterModel parameterModel = goodsParameterModels.get(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv = new TextView(this);
            lp.setMargins(SystemUtil.dp2px(this, 12), SystemUtil.dp2px(this, 12), SystemUtil.dp2px(this, 12), 0);
            tv.setText(parameterModel.getKey() + "：" + parameterModel.getValue());
            tv.setTextColor(Color.GRAY);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setLayoutParams(lp);
            content_ll.addView(tv, lp);

        }
        dialog.setContentView(sheetView);
        dialog.show();
    }

    /**
     * Offers four share targets; a tap builds a web share card for this goods item and shares it
     * through the matching platform.
     */
    private void showShareDialog() {
        if (goodsModel == null) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        RecyclerView plat_rv = sheetView.findViewById(R.id.plat_rv);
        List<SharePlatModel> platModels = new ArrayList<>();
        platModels.add(new SharePlatModel("微信", R.mipmap.b_share_a, PlatEnum.WECHAT));
        platModels.add(new SharePlatModel("朋友圈", R.mipmap.b_share_b, PlatEnum.MOMENT));
        platModels.add(new SharePlatModel("QQ", R.mipmap.b_share_c, PlatEnum.QQ));
        platModels.add(new SharePlatModel("空间", R.mipmap.b_share_d, PlatEnum.QZONE));
        // Span count equals the number of targets, so all four sit in one row.
        plat_rv.setLayoutManager(new GridLayoutManager(this, platModels.size()));
        plat_rv.setAdapter(new SharePlatAdapter(this, platModels, new ItemClickListener<SharePlatModel>() {
            @Override
            public void onClick(SharePlatModel item, int position, String tag) {
                SHARE_MEDIA share_media;
                // Maps the app's own platform enum to the share library's media type; any
                // unmatched value falls back to the first target.
                switch (item.getPlat()) {
                    case WECHAT:
                        share_media = SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform;
                        break;
                    case MOMENT:
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform;
                        break;
                    case QQ:
                        share_media = SHARE_MEDIA.QQ.toSnsPlatform().mPlatform;
                        break;
                    case QZONE:
                        share_media = SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform;
                        break;
                    default:
                        share_media = SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform;
                        break;
                }
                // The shared link is a fixed page. Only the description carries goods data (its
                // name), and the title is the app name.
                UMWeb web = new UMWeb("https://download.example/#/h5/shareDownloadInfo");
                UMImage thumb = new UMImage(GoodsDetailsActivity.this, R.drawable.share_logo);
                web.setTitle(getString(R.string.app_name));                             //标题
                web.setThumb(thumb);                                                    //缩略图
                web.setDescription(goodsModel.getName());                              //描述

                // Sharing starts only if the target app is installed; otherwise a short toast is
                // shown.
                if (UMShareAPI.get(GoodsDetailsActivity.this).isInstall(GoodsDetailsActivity.this, share_media)) {
                    new ShareAction(GoodsDetailsActivity.this)
                            .setPlatform(share_media)
                            .withMedia(web)
                            .share();
                } else {
                    showToastShort("该应用未安装");
                }
            }
        }));
        sheetView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(sheetView);
        dialog.show();
    }


    /**
     * 设置底部显示的商品金额
     */
    private void setPriceText() {
        // Does nothing until a second-level spec is chosen, so the label keeps the goods base
        // price until then.
        if (selectSpec2 == null) {
            return;
        }
        String countString = count_tv.getText().toString();
        String priceString = selectSpec2.getPrice();

        // Count and unit price go through double into BigDecimal, are multiplied, then go back to
        // double. Count "3" and price "19.9" give 59.7, shown as "59.7"; count 2 and price "10"
        // show "20.0". Both strings must parse as numbers.
        BigDecimal b1 = new BigDecimal(Double.toString(Double.valueOf(countString)));
        BigDecimal b2 = new BigDecimal(Double.toString(Double.valueOf(priceString)));
        BigDecimal b3 = new BigDecimal(Double.toString(b1.multiply(b2).doubleValue()));

        String priceText = String.valueOf(b3.doubleValue());
        selectPrice.setText(priceText);
    }

    /**
     * The first call inflates the sheet, assigns count_tv and selectPrice, and wires every button.
     * Later calls only re-show it, so it keeps the goods data captured when it was first built.
     */
    private void showPGoodsSpecDialog() {
        if (goodsModel == null) {
            return;
        }
        if (bottomSheetDialog != null) {
            bottomSheetDialog.show();
            return;
        }
        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_spec, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView spec1_tv = view.findViewById(R.id.spec1_tv);
        TextView spec2_tv = view.findViewById(R.id.spec2_tv);
        selectPrice = view.findViewById(R.id.price_tv);

        QMUIFloatLayout spec1_ql = view.findViewById(R.id.size_fl);
        QMUIFloatLayout spec2_ql = view.findViewById(R.id.color_fl);
        count_tv = view.findViewById(R.id.count_tv);
        // Restores the persisted quantity; the price label starts at the goods base price, not at
        // a count-times-price total.
        count_tv.setText("" + buyCount);
        title_tv.setText(goodsModel.getName());
        selectPrice.setText(goodsModel.getPrice());
        spec1_tv.setText(goodsModel.getAttribute_mean());
        spec2_tv.setText(goodsModel.getSpecification_mean());
        initSpec1FloatLayout(spec1_ql);
        initSpec2FloatLayout(spec2_ql);
        view.findViewById(R.id.sub_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floor of 1 keeps the quantity positive; the plus button below has no upper
                // bound.
                if (buyCount > 1) {
                    buyCount--;
                    count_tv.setText("" + buyCount);
                    setPriceText();
                }
            }
        });
        view.findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyCount++;
                count_tv.setText("" + buyCount);
                setPriceText();
            }
        });
        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        view.findViewById(R.id.add_cart_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the first level before the second, so one missing choice is reported at a
                // time with that level's label.
                if (TextUtils.isEmpty(selectSpec1)) {
                    showToastShort("请选择" + goodsModel.getAttribute_mean());
                    return;
                }
                if (selectSpec2 == null) {
                    showToastShort("请选择" + goodsModel.getSpecification_mean());
                    return;
                }
                // The cart request gets goods id, attribute text, spec id and quantity as a
                // string; the sheet then closes and keeps its state.
                detailsViewModel.addCart(goodsModel.getId(), selectSpec1, selectSpec2.getId(), "" + buyCount);
                bottomSheetDialog.dismiss();
            }
        });
        view.findViewById(R.id.buy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(selectSpec1)) {
                    showToastShort("请选择" + goodsModel.getAttribute_mean());
                    return;
                }
                if (selectSpec2 == null) {
                    showToastShort("请选择" + goodsModel.getSpecification_mean());
                    return;
                }
                // Packs one order line holding ids, quantity and the full spec and goods models,
                // and passes a one-element list as the "data" extra.
                OrderGoodsBaseModel orderGoodsBaseModel = new OrderGoodsBaseModel();
                orderGoodsBaseModel.setGoods_id(goodsModel.getId());
                orderGoodsBaseModel.setQuantity(buyCount);
                orderGoodsBaseModel.setAttribute(selectSpec1);
                orderGoodsBaseModel.setGoods_specification_id(selectSpec2.getId());
                orderGoodsBaseModel.setGoodsSpecification(selectSpec2);
                orderGoodsBaseModel.setGoods(goodsModel);

                List<OrderGoodsBaseModel> models = new ArrayList<>();
                models.add(orderGoodsBaseModel);

                Intent intent = new Intent(GoodsDetailsActivity.this, OrderCommitActivity.class);
                intent.putExtra("data", (Serializable) models);
                startActivity(intent);
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * 初始化规格1  例如“尺码”
     */
    private void initSpec1FloatLayout(QMUIFloatLayout fl) {
        // Clears and re-adds all chips on each tap so that only the newly chosen chip is drawn as
        // selected. Choices come from the comma-separated attribute string.
        fl.removeAllViews();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the chip's text as the selection; tapping the chosen chip again keeps it
                // selected. The first level does not affect the price.
                selectSpec1 = ((TextView) v).getText().toString();
                initSpec1FloatLayout(fl);
            }
        };
        String[] specs1 = goodsModel.getAttribute().split(",");
        for (int i = 0; i < specs1.length; i++) {
            fl.addView(getFloatTextView(specs1[i], onClickListener));
        }
    }

    /**
     * 初始化规格2   例如“颜色”
     */
    private void initSpec2FloatLayout(QMUIFloatLayout fl) {
        // Same rebuild-on-tap scheme as the first level, but the selection is a spec model and
        // each tap also recomputes the total price.
        fl.removeAllViews();
        ItemClickListener itemClickListener = new ItemClickListener<GoodsSpecModel>() {
            @Override
            public void onClick(GoodsSpecModel item, int position, String tag) {
                // The selection is updated before the rebuild so the chips redraw against the new
                // value; the price then uses its price.
                selectSpec2 = item;
                initSpec2FloatLayout(fl);
                setPriceText();
            }
        };
        List<GoodsSpecModel> goodsSpecModels = goodsModel.getGoodsSpecification();
        for (int i = 0; i < goodsSpecModels.size(); i++) {
            fl.addView(getFloatObjView(goodsSpecModels.get(i), itemClickListener));
        }
    }

    /**
     * Builds one chip for a first-level value, selected when its text equals selectSpec1, so two
     * identical values would both highlight. Chips are at least 55dp wide and 28dp high.
     */
    private View getFloatTextView(String value, View.OnClickListener onClickListener) {
        boolean isSelect = value.equals(selectSpec1);
        View view = LayoutInflater.from(this).inflate(R.layout.item_flow_text, null);
        TextView text_tv = view.findViewById(R.id.text_tv);
        int minWidth = SystemUtil.dp2px(GoodsDetailsActivity.this, 55);
        text_tv.setMinWidth(minWidth);
        text_tv.setBackgroundResource(isSelect ? R.drawable.stroke_whole_text : R.drawable.bg_f5f6f9_r5);
        // Selected chips take a colour resource with a stroke background; the others use a fixed
        // grey text colour on a filled background.
        text_tv.setTextColor(isSelect ? getColor(R.color.whole) : 0xffADB2BD);
        text_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text_tv.setText(value);
        text_tv.setHeight(QMUIDisplayHelper.dp2px(this, 28));
        text_tv.setOnClickListener(onClickListener);
        return view;
    }

    private View getFloatObjView(GoodsSpecModel model, ItemClickListener itemClickListener) {
        // Matched by id rather than by reference, so a spec model with the same id still shows as
        // selected.
        boolean isSelect = selectSpec2 != null && selectSpec2.getId().equals(model.getId());
        View view = LayoutInflater.from(this).inflate(R.layout.item_flow_text, null);
        TextView text_tv = view.findViewById(R.id.text_tv);
        int minWidth = SystemUtil.dp2px(GoodsDetailsActivity.this, 55);
        text_tv.setMinWidth(minWidth);
        text_tv.setBackgroundResource(isSelect ? R.drawable.stroke_whole_text : R.drawable.bg_f5f6f9_r5);
        text_tv.setTextColor(isSelect ? getColor(R.color.whole) : 0xffADB2BD);
        text_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text_tv.setText(model.getName());
        text_tv.setHeight(QMUIDisplayHelper.dp2px(this, 28));
        text_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener needs only the model, so the position and tag arguments are fixed
                // placeholders.
                itemClickListener.onClick(model, 0, "");
            }
        });
        return view;
    }

    /**
     * Replaces the dot row with count dots, highlighting the one at position; margins of 3 are
     * pixels, not dp.
     */
    private void getIndView(int position, int count) {
        if (ind_ll.getChildCount() > 0) {
            ind_ll.removeAllViews();
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(3, 0, 3, 0);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(i == position ? R.mipmap.b_cut_a : R.mipmap.b_cut_b);
            ind_ll.addView(imageView, lp);
        }
    }


    private void setWebView() {
        details_web.addJavascriptInterface(this, "android");
        WebSettings webSettings = details_web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//无缓存
        webSettings.setSupportZoom(true);           //支持使用缩放控件
        webSettings.setBuiltInZoomControls(true);   //设置显示缩放按钮
        webSettings.setDomStorageEnabled(true);     //开启DOM缓存
        webSettings.setUseWideViewPort(true);       // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // Text autosizing applies on API 19 and newer; older versions use the normal layout
        // algorithm.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        details_web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("shouldOverrideUrlLoading == " + url);
                // Links whose scheme is neither http nor https go to the system as a view intent.
                // If no app can open one, the exception is ignored, and returning true still keeps
                // the WebView from loading it.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
                // http and https links take the default handling, so the WebView loads them
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

        });

    }


    @Override
    public void onBackPressed() {
        // While a video is in full-screen, the first back press only leaves full screen and is
        // consumed.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses and resumes with the activity, and every video is released when it is
        // destroyed.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Besides the base handling, every result is also passed to the share library.
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
