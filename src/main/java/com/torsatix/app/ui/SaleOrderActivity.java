/*
 * Shows a paged list of after-sale orders, filtered by a status tab, and turns each row's action
 * button into a detail view, an edit screen, or a confirmed cancel or delete call on the view
 * model. Tab titles come from the view model. Picking a tab sets orderStatus and reloads from page
 * 1. The page, totalPage and hasNext fields are shared by initPage, loadMore and the result
 * observer in getData: initPage and loadMore set page, getData asks for that page, and the
 * observer replaces the rows on page 1 or appends them otherwise. Reloads start from onResume,
 * login, pull-to-refresh, tab changes and REFRESH events.
 */
package com.torsatix.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.torsatix.app.adapter.ServiceOrderAdapter;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.model.GoodsListModel;
import com.torsatix.app.model.ServiceOrderModel;
import com.torsatix.app.utils.CalculateUtils;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.viewmodel.SaleAfterOrderViewModel;
import com.torsatix.app.widget.DialogUtils;

import java.util.List;

public class SaleOrderActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.order_rv)
    RecyclerView order_rv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    private SaleAfterOrderViewModel orderViewModel;

    private ServiceOrderAdapter serviceOrderAdapter;
    /**
     * Page last requested, counted from 1. loadMore raises it before asking, and the observer
     * lowers it again when the result is null.
     */
    private int page = 1;
    /**
     * Page count taken from the last result's total.
     */
    private int totalPage = 1;
    /**
     * True while page is below totalPage. A load-more gesture with this false only closes the
     * footer and sends no request.
     */
    private boolean hasNext = true;
    /**
     * Status filter sent with each request: empty for the first tab, otherwise the tab index minus
     * one.
     */
    private String orderStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        init();
    }

    @Override
    public void loginSuccess() {
        // After a login succeeds, the list reloads from the first page with the current status
        // filter.
        initPage();
    }

    private void init() {
        ButterKnife.bind(this);
        onCreateToolbar("售后订单");
        order_rv.setLayoutManager(new LinearLayoutManager(this));
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 sends an empty status and any other tab sends its index minus one, so tab
                // 2 sends "1".
                orderStatus = tab.getPosition() == 0 ? "" : String.valueOf(tab.getPosition() - 1);
                initPage();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        orderViewModel = new ViewModelProvider(this).get(SaleAfterOrderViewModel.class);
        setEventViewModel(orderViewModel);
        // Each emitted list of titles is appended as new tabs, in list order.
        orderViewModel.getTabData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> tabData) {
                for (int i = 0; i < tabData.size(); i++) {
                    tab_layout.addTab(tab_layout.newTab().setText(tabData.get(i)));
                }
            }
        });

        orderViewModel.eventData.observe(this, new Observer<EventModel>() {
            @Override
            public void onChanged(EventModel eventModel) {
                // Only REFRESH events act here, and they reload from the first page.
                if (eventModel.getEventEnum().equals(EventEnum.REFRESH)) {
                    initPage();
                }
            }
        });

        // The adapter starts with no rows; rows arrive through setData and addData in getData.
        serviceOrderAdapter = new ServiceOrderAdapter(this, null, itemClickListener);
        order_rv.setAdapter(serviceOrderAdapter);
        refresh_srl.autoLoadMore();
        refresh_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A request is sent only if the last result showed a later page; otherwise the
                // footer is closed at once.
                if (hasNext) {
                    loadMore();
                } else {
                    refresh_srl.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LogUtils.e("onRefresh>>>>>>>>>>>");
                initPage();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen becomes visible, including on return from the detail or edit
        // screens, so the list is reloaded from page 1 each time.
        initPage();
    }

    private void initPage() {
        page = 1;
        getData();
    }


    private void getData() {
        // Each call observes the LiveData returned for the current page and status. The callback
        // reads the page field at the moment the result arrives.
        orderViewModel.getData(refresh_srl, page, orderStatus).observe(this, new Observer<GoodsListModel<ServiceOrderModel>>() {
            @Override
            public void onChanged(GoodsListModel<ServiceOrderModel> goodsListModel) {
                // A failed load-more takes page back, so the next one asks for the same page again.
                if (goodsListModel == null) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                // With totalPage 3, a result for page 2 leaves hasNext true and a result for page
                // 3 sets it false.
                totalPage = CalculateUtils.getPageCount(goodsListModel.getTotal());
                hasNext = page < totalPage;
                // Page 1 replaces the rows, so a reload or tab change drops older pages; later
                // pages append.
                if (page == 1) {
                    serviceOrderAdapter.setData(goodsListModel.getList());
                } else {
                    serviceOrderAdapter.addData(goodsListModel.getList());
                }
            }
        });
    }

    private void loadMore() {
        page++;
        getData();
    }

    /**
     * A row click carries the clicked model and, in extraData, the label of the pressed button. An
     * empty label opens the detail screen with the model as the "data" extra.
     */
    private ItemClickListener<ServiceOrderModel> itemClickListener = new ItemClickListener<ServiceOrderModel>() {
        @Override
        public void onClick(ServiceOrderModel object, int position, String extraData) {
            if (TextUtils.isEmpty(extraData)) {
                Intent intent = new Intent(SaleOrderActivity.this, ServiceOrderDetailsActivity.class);
                intent.putExtra("data", object);
                startActivity(intent);
            } else if (extraData.equals("取消退款") || extraData.equals("取消售后")) {
                showActionDialog(object, "cancel");
            } else if (extraData.equals("删除记录")) {
                showActionDialog(object, "delete");
            } else if (extraData.equals("修改申请")) {
                // The edit label reopens the application screen with isUpdate true and the same
                // model.
                Intent intent = new Intent(SaleOrderActivity.this, OrderServiceActivity.class);
                intent.putExtra("isUpdate", true);
                intent.putExtra("data", object);
                startActivity(intent);
            }
        }
    };

    /**
     * Shows a confirm dialog whose text depends on actionStr. On confirm it sends the matching
     * cancel or delete request for the order's id. Any other actionStr leaves the text empty, and
     * confirm then only closes the dialog.
     */
    private void showActionDialog(ServiceOrderModel data, String actionStr) {
        String tip = "";
        if (actionStr.equals("cancel")) {
            tip = "是否确认取消退款？";
        } else if (actionStr.equals("delete")) {
            tip = "是否确认删除售后？";
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        TextView content_tv = dialogView.findViewById(R.id.content_tv);
        content_tv.setText(tip);
        // The dialog is shown before the confirm handler is attached to the same inflated view, so
        // the handler can dismiss it.
        AlertDialog dialog = new DialogUtils().showPhotoDialog(dialogView, this);
        View confirm_tv = dialogView.findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionStr.equals("cancel")) {
                    orderViewModel.cancelAftermarket(data.getId());
                } else if (actionStr.equals("delete")) {
                    orderViewModel.deleteAftermarket(data.getId());
                }
                dialog.dismiss();
            }
        });
    }
}
