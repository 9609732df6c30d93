/*
 * Shows a two-column grid of goods, filtered by category ids and a recommend flag taken from the
 * Intent, with a five-column row of sort options and a search box. Every fetch goes through
 * getData, which packs the current filters, search text, sort key and page number into a parameter
 * map for GoodsViewModel. It then either replaces the grid (page 1) or appends to it. Sorting,
 * searching and pull-to-refresh all return to page 1 through initPage, while load-more advances
 * page and a failed load moves it back. loginSuccess repeats the current fetch.
 */
package com.torsatix.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torsatix.app.R;
import com.torsatix.app.adapter.GoodsAdapter;
import com.torsatix.app.adapter.SortAdapter;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.model.GoodsListModel;
import com.torsatix.app.model.GoodsModel;
import com.torsatix.app.model.SortModel;
import com.torsatix.app.utils.CalculateUtils;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.viewmodel.GoodsViewModel;

import java.util.HashMap;
import java.util.List;

public class GoodsActivity extends BaseActivity {

    @BindView(R.id.sort_rv)
    RecyclerView sort_rv;
    @BindView(R.id.data_rv)
    RecyclerView data_rv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;

    @BindView(R.id.search_et)
    EditText search_et;

    private final int SORT_COLUMN = 5;
    private final int GOODS_COLUMN = 2;

    private GoodsViewModel goodsViewModel;
    private GoodsAdapter goodsAdapter;
    private SortAdapter sortAdapter;
    /**
     * page is the page last requested; totalPage and hasNext are recomputed from each successful
     * reply.
     */
    private int page = 1, totalPage = 1;
    private boolean hasNext = true;
    /**
     * An empty value means no sort; refresh and a new search both set it back to empty.
     */
    private String sortKey = "";

    private String cateId = "";//一级id
    private String cateId1 = "";//  二级id
    private String cateId2 = "";
    private String searchKey = "";
    private String isRecommendStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        init();
    }

    @Override
    public void loginSuccess() {
        getData();
    }

    private void init() {
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // Each missing or empty extra becomes "", so getData never puts null into the map.
        cateId = getIntent().getStringExtra("cateId");
        if (TextUtils.isEmpty(cateId)) {
            cateId = "";
        }
        cateId1 = getIntent().getStringExtra("cateId1");
        if (TextUtils.isEmpty(cateId1)) {
            cateId1 = "";
        }
        cateId2 = getIntent().getStringExtra("cateId2");
        if (TextUtils.isEmpty(cateId2)) {
            cateId2 = "";
        }
        isRecommendStr = getIntent().getStringExtra("hot");
        if (TextUtils.isEmpty(isRecommendStr)) {
            isRecommendStr = "";
        }
        onCreateToolbar(TextUtils.isEmpty(title) ? "商品" : title);

        sort_rv.setLayoutManager(new GridLayoutManager(this, SORT_COLUMN));
        data_rv.setLayoutManager(new GridLayoutManager(this, GOODS_COLUMN));
        // The goods adapter starts empty, and the first reply fills it through setData.
        goodsAdapter = new GoodsAdapter(this, null, goodsClickListener);
        data_rv.setAdapter(goodsAdapter);

        goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
        this.setEventViewModel(goodsViewModel);
        goodsViewModel.eventData.observe(this, new Observer<EventModel>() {
            @Override
            public void onChanged(EventModel model) {
            }
        });
        // Each time the sort list is emitted, the sort row gets a new adapter rather than an
        // update to the old one.
        goodsViewModel.sortList.observe(this, new Observer<List<SortModel>>() {
            @Override
            public void onChanged(List<SortModel> sortList) {
                sortAdapter = new SortAdapter(GoodsActivity.this, sortList, sortClickListener);

                sort_rv.setAdapter(sortAdapter);
            }
        });

        refresh_srl.autoLoadMore();
        refresh_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last page is loaded, pulling up only closes the loading indicator and
                // sends no request.
                if (hasNext) {
                    loadMore();
                } else {
                    refresh_srl.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtils.e("onRefresh>>>>>>>>>>>");
                // Refresh clears the sort selection both on screen and in sortKey, but keeps the
                // search text and category filters.
                sortAdapter.setSelectKey("");
                sortKey = "";
                initPage();
            }
        });

        findViewById(R.id.search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = search_et.getText().toString();
                // An empty box is ignored, so the previous search stays in effect; a new search
                // also drops the sort.
                if (!TextUtils.isEmpty(key)) {
                    searchKey = key;
                    sortKey = "";
                    initPage();
                }
            }
        });

        getData();
    }

    private void initPage() {
        page = 1;
        getData();
    }

    /**
     * Every filter is sent on each call, empty ones as "", so the request always carries the full
     * current state.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", cateId);
        params.put("subId", cateId1);
        params.put("cateId", cateId2);
        params.put("isRecommend", isRecommendStr);
        params.put("name", searchKey);
        params.put("sortKey", sortKey);

        // Each call observes the LiveData returned for that request.
        goodsViewModel.getData(refresh_srl, page, params).observe(this, new Observer<GoodsListModel<GoodsModel>>() {
            @Override
            public void onChanged(GoodsListModel<GoodsModel> goodsListModel) {
                // A failed load-more takes page back, so the next one asks for the same page again.
                if (goodsListModel == null) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                // Example: if getPageCount gives 3 and page is 3, hasNext becomes false and later
                // pulls stop sending requests.
                totalPage = CalculateUtils.getPageCount(goodsListModel.getTotal());
                hasNext = page < totalPage;
                // Page 1 replaces the list, so results from a new filter or sort never mix with
                // old ones.
                if (page == 1) {
                    goodsAdapter.setData(goodsListModel.getList());
                } else {
                    goodsAdapter.addData(goodsListModel.getList());
                }
            }
        });
    }

    /**
     * page moves forward before the request, and the null branch in getData moves it back if the
     * request fails.
     */
    private void loadMore() {
        page++;
        getData();
    }

    private ItemClickListener<SortModel> sortClickListener = new ItemClickListener<SortModel>() {
        @Override
        public void onClick(SortModel object, int position, String str) {

            // Only the sort changes; search and category filters remain, and the list restarts at
            // page 1.
            sortKey = object.getKeyStr();

            initPage();

        }

    };

    private ItemClickListener<GoodsModel> goodsClickListener = new ItemClickListener<GoodsModel>() {
        @Override
        public void onClick(GoodsModel object, int position, String str) {

            Intent intent = new Intent(GoodsActivity.this, GoodsDetailsActivity.class);
            // The details screen receives only the goods id, under the key goodsId.
            intent.putExtra("goodsId", object.getId());
            startActivity(intent);
        }
    };

}
