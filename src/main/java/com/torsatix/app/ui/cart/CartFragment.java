/*
 * Shows the user's cart as a paged list, keeps a running total of the selected items, and sends
 * checkout, delete and quantity changes through CartViewModel. Pages arrive through getData, which
 * rebuilds dataMap on page 1 and adds to it on later pages. dataMap, keyed by cart id, is the
 * lookup that every price and checkout step depends on. The adapter supplies the selected ids, and
 * calculatePrice and getSelectList turn them into models through dataMap. Successful edits come
 * back as a REFRESH event or a true clearEvent, and both reload from page 1, while a local
 * order-commit broadcast deletes whatever is still selected.
 */
package com.torsatix.app.ui.cart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torsatix.app.R;
import com.torsatix.app.adapter.CartAdapter;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.data.ValueKey;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.CartModel;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.model.GoodsListModel;
import com.torsatix.app.ui.BaseFragment;
import com.torsatix.app.ui.GoodsDetailsActivity;
import com.torsatix.app.ui.OrderCommitActivity;
import com.torsatix.app.utils.CalculateUtils;
import com.torsatix.app.utils.LogUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车
 */
public class CartFragment extends BaseFragment {

    @BindView(R.id.cart_rv)
    RecyclerView cart_rv;
    @BindView(R.id.count_tv)
    TextView count_tv;
    @BindView(R.id.all_tv)
    TextView all_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.option_tv)
    TextView option_tv;
    @BindView(R.id.manage_tv)
    TextView manage_tv;
    @BindView(R.id.select_all_iv)
    ImageView select_all_iv;
    @BindView(R.id.price_ll)
    LinearLayout price_ll;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;

    /**
     * Holds the shown rows and the list of selected cart ids that calculatePrice, getSelectList
     * and deleteSelect read.
     */
    private CartAdapter cartAdapter;
    /**
     * When true, option_tv deletes the selection instead of starting checkout, and the price row
     * is hidden; only manage_tv toggles it.
     */
    private boolean isManageMode = false;
    /**
     * page is the last page asked for, starting at 1; totalPage is recomputed from the server's
     * total on each response.
     */
    private int page = 1, totalPage = 1;
    /**
     * Cleared once page reaches totalPage, so a later load-more gesture ends without sending a
     * request.
     */
    private boolean hasNext = true;
    /**
     * Changed only by the select-all tap, which flips it each time.
     */
    private boolean isSelectAll = false;
    /**
     * Maps cart id to model for every row loaded since the last page-1 reload, and is also handed
     * to the adapter as the full set to select.
     */
    private HashMap<String, CartModel> dataMap;
    private CartViewModel cartViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binds the @BindView fields and @OnClick handlers, so every view field stays null until
        // this call.
        ButterKnife.bind(this, view);
        // The receiver is registered here and unregistered in onDestroy. On
        // ValueKey.BROAD_CAST_ORDER_COMMIT it deletes the selected cart items.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ValueKey.BROAD_CAST_ORDER_COMMIT);
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(receiver, intentFilter);
        init();
    }

    @Override
    public void loginSuccess() {
        initPage();
    }

    private void init() {
        // Starts empty so calculatePrice and getSelectList can run before the first page arrives.
        dataMap = new HashMap<>();
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        // A REFRESH event, sent after a quantity change succeeds, reloads from page 1; other event
        // kinds are ignored here.
        cartViewModel.eventData.observe(this, new Observer<EventModel>() {
            @Override
            public void onChanged(EventModel eventModel) {
                if (eventModel.getEventEnum().equals(EventEnum.REFRESH)) {
                    initPage();
                }
            }
        });
        // After a delete succeeds, the adapter's selection is dropped before the reload so that no
        // removed id stays selected.
        cartViewModel.clearEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean clear) {
                LogUtils.e("clear event>>>>>>>>>" + clear);
                if (clear) {
                    cartAdapter.clearSelect();
                    initPage();
                }
            }
        });
        setEventViewModel(cartViewModel);
        all_tv.setVisibility(View.VISIBLE);
        cart_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no rows; the first getData response fills it through setData.
        cartAdapter = new CartAdapter(getActivity(), null, itemClickListener);
        cart_rv.setAdapter(cartAdapter);
        refresh_srl.autoLoadMore();
        refresh_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no further page, the footer animation is ended at once instead of sending a
                // request.
                if (hasNext) {
                    loadMore();
                } else {
                    refresh_srl.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtils.e("onRefresh>>>>>>>>>>>");
                initPage();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, so changes made on other screens
        // show up.
        initPage();
    }

    @OnClick({R.id.select_all_tv, R.id.select_all_iv, R.id.option_tv, R.id.manage_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_all_tv:
            case R.id.select_all_iv:
                // A second tap clears the selection by passing null to setSelectAll instead of
                // dataMap.
                isSelectAll = !isSelectAll;
                cartAdapter.setSelectAll(isSelectAll ? dataMap : null);
                calculatePrice();
                break;
            case R.id.option_tv:
                if (isManageMode) {
                    deleteSelect();
                } else {
                    //去结算
                    List<CartModel> dataList = getSelectList();
                    // Checkout starts only when at least one item is selected; the selected models
                    // go to OrderCommitActivity as one serialized list under the key "data".
                    if (dataList.size() > 0) {
                        Intent intent = new Intent(mActivity, OrderCommitActivity.class);
                        intent.putExtra("data", (Serializable) dataList);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.manage_tv:
                // Switching mode changes only the labels and the price row and keeps the
                // selection, so items chosen in one mode are still selected in the other.
                isManageMode = !isManageMode;
                price_ll.setVisibility(isManageMode ? View.GONE : View.VISIBLE);
                option_tv.setText(isManageMode ? "删除" : "结算");
                manage_tv.setText(isManageMode ? "完成" : "管理");
                break;
        }
    }

    /**
     * 删除选中
     */
    private void deleteSelect() {
        //删除购物车
        if (cartAdapter.getSelectIdList().size() > 0) {
            // Builds a comma-separated id string, so ids a, b and c become "a,b,c"; cutting the
            // trailing comma cannot go out of range because the list holds at least one id.
            String ids = "";
            for (String id : cartAdapter.getSelectIdList()) {
                ids += id;
                ids += ",";
            }
            ids = ids.substring(0, ids.length() - 1);
            cartViewModel.deleteCart(ids);
        }
    }

    private void initPage() {
        // Resetting page to 1 makes getData replace dataMap and the adapter rows instead of
        // appending to them.
        page = 1;
        getData();
    }

    private void getData() {
        // Observes the LiveData the view model returns for this request; a response carries the
        // total item count and one page of items.
        cartViewModel.getData(refresh_srl, page).observe(this, new Observer<GoodsListModel<CartModel>>() {
            @Override
            public void onChanged(GoodsListModel<CartModel> goodsListModel) {
                // A failed load-more takes page back, so the next one asks for the same page again.
                if (goodsListModel == null) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                // totalPage comes from the total item count through CalculateUtils.getPageCount,
                // and hasNext compares it with the page just received.
                totalPage = CalculateUtils.getPageCount(goodsListModel.getTotal());
                hasNext = totalPage > page;
                // Page 1 starts a new map, so items that are gone on the server leave dataMap too.
                if (page == 1) {
                    dataMap = new HashMap<>();
                }
                for (CartModel goodsModel : goodsListModel.getList()) {
                    dataMap.put(goodsModel.getId(), goodsModel);
                }
                if (page == 1) {
                    cartAdapter.setData(goodsListModel.getList());
                } else {
                    cartAdapter.addData(goodsListModel.getList());
                }
                // Recalculates after every page because the select-all icon compares the selected
                // count with the size of dataMap.
                calculatePrice();
            }
        });
    }

    /**
     * 获取选中列表
     */
    private List<CartModel> getSelectList() {
        // Keeps the order of the adapter's selected ids.
        List<CartModel> selectList = new ArrayList<>();
        for (String id : cartAdapter.getSelectIdList()) {
            selectList.add(dataMap.get(id));
        }
        return selectList;
    }

    /**
     * 计算价格
     */
    private void calculatePrice() {
        List<String> selectIdList = cartAdapter.getSelectIdList();
        count_tv.setText("共" + selectIdList.size() + "件商品");
        // The checked icon shows only when the number of selected ids equals the number of loaded
        // rows.
        select_all_iv.setImageResource(selectIdList.size() == dataMap.size() ? R.mipmap.b_checkbox_b : R.mipmap.b_checkbox_a);
        // Each line is quantity times the unit price read exactly from its string, e.g. 3 × "19.9" =
        // 59.7, and the lines are summed exactly.
        BigDecimal allPrice = new BigDecimal(Double.toString(0.0));
        for (String id : selectIdList) {
            //计算方式： 价格*数量
            BigDecimal price = new BigDecimal(dataMap.get(id).getGoodsSpecification().getPrice()).multiply(new BigDecimal(dataMap.get(id).getQuantity()));
            allPrice = allPrice.add(price);
        }
        // The exact sum is shown through doubleValue with no fixed number of decimals, so a sum of
        // 60.00 shows as "60.0".
        price_tv.setText(String.valueOf(allPrice.doubleValue()));
    }

    private void loadMore() {
        // page advances before the fetch, so getData treats the response as an appended page, and
        // takes it back if the fetch fails.
        page++;
        getData();
    }

    /**
     * Handles row callbacks from the adapter and tells them apart by clickType.
     */
    private ItemClickListener itemClickListener = new ItemClickListener<CartModel>() {
        @Override
        public void onClick(CartModel cartModel, int position, String clickType) {
            switch (clickType) {
                case "add":
                    //number++
                    cartViewModel.updateCartGoods(cartModel.getId(), cartModel.getQuantity() + 1);
                    break;
                case "sub":
                    //number--
                    if (cartModel.getQuantity() > 1) {
                        cartViewModel.updateCartGoods(cartModel.getId(), cartModel.getQuantity() - 1);
                    }
                    break;
                case "check":
                    // A check tap only redraws the count and total from the adapter's current
                    // selection.
                    calculatePrice();
                    break;
                // Any other click type opens the detail page using the row's goods id, not its
                // cart id.
                default:
                    //查看商品详情
                    Intent intent = new Intent(mActivity, GoodsDetailsActivity.class);
                    intent.putExtra("goodsId", cartModel.getGoods_id());
                    startActivity(intent);
                    break;
            }
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ValueKey.BROAD_CAST_ORDER_COMMIT.equals(intent.getAction())) {
                deleteSelect();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(receiver);
    }
}
