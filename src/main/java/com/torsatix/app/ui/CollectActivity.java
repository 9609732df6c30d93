/*
 * Shows the user's collected goods as a pull-to-refresh, load-more list backed by
 * CollectViewModel. Each load goes through getData, whose result replaces the adapter rows on page
 * 1 or appends them on later pages, and keeps idList in step for select all. Manage mode toggles
 * the checkboxes and the bottom bar. Delete sends the selected ids to the view model, and its
 * REFRESH event clears the selection and reloads page 1. A row tap either updates the select-all
 * icon or opens goods details with the goods id.
 */
package com.torsatix.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torsatix.app.R;
import com.torsatix.app.adapter.CollectGoodsAdapter;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.CollectGoodsModel;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.model.GoodsListModel;
import com.torsatix.app.utils.CalculateUtils;
import com.torsatix.app.viewmodel.CollectViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of collected goods. Manage mode shows checkboxes and the bottom bar for select all
 * and delete.
 */
public class CollectActivity extends BaseActivity {
    @BindView(R.id.count_tv)
    TextView count_tv;
    @BindView(R.id.manage_tv)
    TextView manage_tv;
    @BindView(R.id.data_rv)
    RecyclerView data_rv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.check_iv)
    ImageView check_iv;
    @BindView(R.id.bottom_cl)
    ConstraintLayout bottom_cl;

    private CollectViewModel collectViewModel;
    private CollectGoodsAdapter collectGoodsAdapter;
    /**
     * Collection ids of every loaded row, for select all.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * 1-based page for the next request: initPage resets it, loadMore advances it, and a failed
     * load-more rolls it back.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Set from the last successful response. When it is false, onLoadMore only ends the footer
     * spinner and sends no request.
     */
    private boolean hasNext = true;
    /**
     * Only the manage button flips this. Select all and delete are reachable only through the
     * bottom bar it shows.
     */
    private boolean isManage = false;

    private ItemClickListener<CollectGoodsModel> itemClickListener = new ItemClickListener<CollectGoodsModel>() {
        @Override
        public void onClick(CollectGoodsModel data, int position, String type) {
            // A check tap has already changed that row's selection in the adapter, so only the
            // select-all icon needs updating.
            if ("check".equals(type)) {
                setCheckSrc();
            } else {
                Intent intent = new Intent(CollectActivity.this, GoodsDetailsActivity.class);
                // Details are opened with the goods id, not the collection id kept in idList.
                intent.putExtra("goodsId", data.getGoods().getId());
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        onCreateToolbar("我的收藏");
        // The adapter starts with no data until the first page arrives.
        collectGoodsAdapter = new CollectGoodsAdapter(this, null, itemClickListener);
        data_rv.setLayoutManager(new LinearLayoutManager(this));
        data_rv.setAdapter(collectGoodsAdapter);
        collectViewModel = new ViewModelProvider(this).get(CollectViewModel.class);
        // Passes the view model's events to BaseActivity.handleEvent. The observer below also
        // reacts to REFRESH.
        setEventViewModel(collectViewModel);
        // REFRESH follows a delete: the deleted ids leave the selection and page 1 is reloaded.
        collectViewModel.eventData.observe(this, new Observer<EventModel>() {
            @Override
            public void onChanged(EventModel eventModel) {
                if (eventModel.getEventEnum().equals(EventEnum.REFRESH)) {
                    collectGoodsAdapter.clearSelect();
                    initPage();
                }
            }
        });
        refresh_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no page left, the footer still has to be finished or it keeps spinning.
                if (hasNext) {
                    loadMore();
                } else refresh_srl.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initPage();
            }
        });
    }

    /**
     * Reloads on every return, since goods can be collected or removed in goods details.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This also covers the first display, since onCreate does not load and onResume always
        // follows it.
        initPage();
    }

    private void initPage() {
        page = 1;
        getData();
    }

    private void loadMore() {
        page += 1;
        getData();
    }

    private void getData() {
        // Each call adds a fresh observer to the LiveData returned for this request.
        collectViewModel.getData(refresh_srl, page).observe(this, new Observer<GoodsListModel<CollectGoodsModel>>() {
            @Override
            public void onChanged(GoodsListModel<CollectGoodsModel> list) {
                // A failed load-more takes page back, so the next one asks for the same page again.
                if (list == null) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                // hasNext stays true only while the page just loaded is below the page count. For
                // example, with 3 pages, loading page 3 stops any further load-more.
                totalPage = CalculateUtils.getPageCount(list.getTotal());
                hasNext = page < totalPage;
                count_tv.setText("共" + list.getTotal() + "件商品");
                if (page == 1) {
                    // idList is emptied before page 1 refills it, so it matches exactly the rows
                    // in the adapter. Later pages append in row order.
                    idList.clear();
                    collectGoodsAdapter.setData(list.getList());
                } else {
                    collectGoodsAdapter.addData(list.getList());
                }
                for (CollectGoodsModel model : list.getList()) {
                    idList.add(model.getId());
                }
                // New rows arrive unselected, so a full selection is no longer full and the icon
                // goes back to unchecked.
                setCheckSrc();
            }
        });
    }

    private boolean isSelectAll() {
        int count = collectGoodsAdapter.getSelectIdList().size();
        // An empty selection never counts as all selected. For example, 3 of 5 loaded rows
        // selected gives false, and 5 of 5 gives true.
        return count > 0 && count == idList.size();
    }

    private void setCheckSrc() {
        check_iv.setImageResource(isSelectAll() ? R.mipmap.b_checkbox_b : R.mipmap.b_checkbox_a);
    }

    @OnClick({R.id.manage_tv, R.id.check_iv, R.id.check_tv, R.id.delete_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.manage_tv:
                isManage = !isManage;
                collectGoodsAdapter.setManage(isManage);
                bottom_cl.setVisibility(isManage ? View.VISIBLE : View.GONE);
                manage_tv.setText(isManage ? "完成" : "管理");
                break;
            case R.id.check_iv:
            case R.id.check_tv:
                if (isSelectAll()) {
                    collectGoodsAdapter.clearSelect();
                } else {
                    // Selects only the ids of rows already loaded; pages not yet fetched are not
                    // included.
                    collectGoodsAdapter.setSelectAll(idList);
                }
                setCheckSrc();
                break;
            case R.id.delete_tv:
                // Ids are sent comma-joined, as the cart deletes its lines.
                List<String> selectIdList = collectGoodsAdapter.getSelectIdList();
                // When nothing is selected, no request is made.
                if (selectIdList.size() > 0) {
                    collectViewModel.deleteCollection(TextUtils.join(",", selectIdList));
                }
                break;
        }
    }
}
