/*
 * Shows the user's orders as a paged list filtered by status. Tab 0 asks for every status in
 * allStatus and tab N asks for status "N". A tab change, pull-to-refresh, onResume, login or
 * REFRESH event each restarts at page 1 through initPage. getData requests the current page with
 * the current orderStatus, then replaces the adapter's rows for page 1 or appends them for later
 * pages, while page, totalPage and hasNext drive load-more. Row taps open the order details, and
 * row buttons route by their label to other screens or to view model actions, with cancel and
 * confirm receipt behind a confirmation dialog.
 */
package com.torsatix.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torsatix.app.R;
import com.torsatix.app.adapter.MyOrderAdapter;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.model.GoodsListModel;
import com.torsatix.app.model.OrderModel;
import com.torsatix.app.utils.CalculateUtils;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.viewmodel.MyOrderViewModel;
import com.torsatix.app.widget.DialogUtils;

import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.order_rv)
    RecyclerView order_rv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;

    //所有状态
    private final String allStatus = "1,2,3,4,5,6";
    /**
     * Page number of the next request; reset to 1 by initPage and advanced by loadMore.
     */
    private int page = 1;
    //历史总页数
    private int totalPage = 1;
    //是否有下一页
    private boolean hasNext = true;
    /**
     * Current filter, either one status digit chosen by tab or allStatus; every getData call reads
     * it.
     */
    private String orderStatus = allStatus;
    private MyOrderAdapter myOrderAdapter;//adapter
    private MyOrderViewModel orderViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        init();
    }

    @Override
    public void loginSuccess() {
        initPage();
    }

    private void init() {
        ButterKnife.bind(this);
        onCreateToolbar("我的订单");
        String type = getIntent().getStringExtra("type");

        // The raw extra is used here as the filter string and, once tabs arrive, as a tab index,
        // so a given type must be a number that indexes an added tab.
        orderStatus = (type != null) ? type : allStatus;

        order_rv.setLayoutManager(new LinearLayoutManager(this));

        initViewModel(type);
        // The adapter starts with no rows; getData fills it.
        myOrderAdapter = new MyOrderAdapter(this, null, itemClickListener);
        order_rv.setAdapter(myOrderAdapter);
        refresh_srl.autoLoadMore();
        refresh_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last response showed no further page, load-more is closed at once
                // without a request.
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
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so the first load and every return to this screen fetch
        // page 1 afresh.
        initPage();
    }

    private void initViewModel(String type) {
        orderViewModel = new ViewModelProvider(this).get(MyOrderViewModel.class);
        setEventViewModel(orderViewModel);
        orderViewModel.eventData.observe(this, new Observer<EventModel>() {
            @Override
            public void onChanged(EventModel eventModel) {
                // Only REFRESH events are acted on, and they reload from page 1.
                if (eventModel.getEventEnum().equals(EventEnum.REFRESH)) {
                    initPage();
                }
            }
        });

        orderViewModel.optionEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                showToastShort(message);
            }
        });

        orderViewModel.getTabData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                for (int i = 0; i < list.size(); i++) {
                    tab_layout.addTab(tab_layout.newTab().setText(list.get(i)));
                }

                // The listener is attached only after the tabs are added and the tab from type is
                // selected, so that first selection does not fire onTabSelected and the first load
                // is left to onResume.
                if (!TextUtils.isEmpty(type)) {
                    tab_layout.getTabAt(Integer.parseInt(type)).select();
                }

                tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Position maps straight to a status: position 2 sends "2", position 0
                        // sends allStatus.
                        orderStatus = tab.getPosition() == 0 ? allStatus : String.valueOf(tab.getPosition());
                        initPage();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        });
    }

    /**
     * Every full reload goes through here, so page 1 makes getData replace the adapter's rows
     * rather than append to them.
     */
    private void initPage() {
        page = 1;
        getData();
    }

    private void getData() {
        // Each call registers a new observer on the LiveData the view model returns for this page
        // and filter, tied to this activity's lifecycle; refresh_srl is handed along with the
        // request.
        orderViewModel.getData(refresh_srl, page, orderStatus)
                .observe(this, new Observer<GoodsListModel<OrderModel>>() {
                    @Override
                    public void onChanged(GoodsListModel<OrderModel> data) {
                        // A failed load-more takes page back, so the next one asks for the same
                        // page again.
                        if (data == null) {
                            if (page > 1) {
                                page--;
                            }
                            return;
                        }
                        // If getPageCount gives 3, page 2 leaves hasNext true and page 3 sets it
                        // false, so onLoadMore stops sending requests.
                        totalPage = CalculateUtils.getPageCount(data.getTotal());
                        hasNext = page < totalPage;
                        // Page 1 replaces the rows so a refresh or tab change drops old items;
                        // later pages append.
                        if (page == 1) {
                            myOrderAdapter.setData(data.getList());
                        } else {
                            myOrderAdapter.addData(data.getList());
                        }
                    }
                });
    }

    private void loadMore() {
        // page is advanced before the request so that getData sends the next page number, and is
        // taken back if the request fails.
        page += 1;
        getData();
    }

    /**
     * An empty option means the row itself was tapped; otherwise option is the tapped button's
     * label and picks the action. Payment gets the order number, review details get the id,
     * after-sales and review creation get the whole OrderModel, and cancel and confirm receipt
     * wait for the dialog.
     */
    private ItemClickListener<OrderModel> itemClickListener = new ItemClickListener<OrderModel>() {
        @Override
        public void onClick(OrderModel orderInfoModel, int position, String option) {
            if (TextUtils.isEmpty(option)) {
                Intent intent = new Intent(MyOrderActivity.this, MyOrderDetailsActivity.class);
                intent.putExtra("orderNo", orderInfoModel.getOrder_no());
                startActivity(intent);
            } else if (option.equals("去付款")) {
                Intent intent = new Intent(MyOrderActivity.this, OrderPayActivity.class);
                intent.putExtra("data", orderInfoModel.getOrder_no());
                startActivity(intent);

            } else if (option.equals("取消订单")) {
                showActionDialog(orderInfoModel, "cancel");
            } else if (option.equals("提醒发货")) {
                // Remind delivery is sent at once, with no confirmation dialog.
                orderViewModel.remindDelivery(orderInfoModel.getId());
            } else if (option.equals("申请售后")) {
                Intent intent = new Intent(MyOrderActivity.this, OrderServiceActivity.class);
                intent.putExtra("data", orderInfoModel);
                startActivity(intent);
            } else if (option.equals("确认收货")) {
                showActionDialog(orderInfoModel, "confirm");
            } else if (option.equals("查看物流")) {
                Intent intent = new Intent(MyOrderActivity.this, ExpressActivity.class);
                intent.putExtra("num", orderInfoModel.getExpress_no());
                intent.putExtra("address", orderInfoModel.getAddress());
                startActivity(intent);
            } else if (option.equals("去评价")) {
                Intent intent = new Intent(MyOrderActivity.this, CommentCreateActivity.class);
                intent.putExtra("data", orderInfoModel);
                startActivity(intent);
            } else if (option.equals("查看评价")) {
                Intent intent = new Intent(MyOrderActivity.this, CommentDetailsActivity.class);
                intent.putExtra("data", orderInfoModel.getId());
                startActivity(intent);
            }
        }
    };


    /**
     * actionStr is "cancel" or "confirm"; it picks the prompt and the view model call the confirm
     * button makes. Any other value leaves the prompt empty, and the button then only dismisses.
     */
    private void showActionDialog(OrderModel orderInfoModel, String actionStr) {
        String content = "";
        if (actionStr.equals("cancel")) {
            content = "是否确认取消订单？";
        } else if (actionStr.equals("confirm")) {
            content = "是否确认收货？";
        }

        // Inflated without a parent because the view becomes the dialog's content, hence the lint
        // suppression.
        @SuppressLint("InflateParams") View viewContent = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        ((TextView) viewContent.findViewById(R.id.content_tv)).setText(content);

        AlertDialog dialog = new DialogUtils().showPhotoDialog(viewContent, this);
        viewContent.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionStr.equals("cancel")) {
                    orderViewModel.cancelOrder(orderInfoModel.getId());
                } else if (actionStr.equals("confirm")) {
                    orderViewModel.confirmReceipt(orderInfoModel.getId());
                }

                // The dialog closes as soon as the view model call returns.
                dialog.dismiss();
            }
        });
    }
}
