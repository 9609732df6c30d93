/*
 * Searches goods by name and shows the results in a two-column grid with paged load-more, or shows
 * an empty panel when the first page has no items. A search key comes from the text box or from a
 * tapped history chip. The text box path also appends the key to stored history, capped at ten
 * entries. The page, totalPage, hasNext and searchKey fields are shared by initPage, loadMore and
 * the observer in getData, which replaces rows on page 1 and appends them on later pages. History
 * is read through the view model when the screen opens and again after it is cleared.
 */
package com.torsatix.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torsatix.app.R;
import com.torsatix.app.adapter.GoodsAdapter;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.GoodsListModel;
import com.torsatix.app.model.GoodsModel;
import com.torsatix.app.utils.CalculateUtils;
import com.torsatix.app.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.history_rl)
    RelativeLayout history_rl;
    @BindView(R.id.history_fl)
    QMUIFloatLayout history_fl;
    @BindView(R.id.result_ll)
    LinearLayout result_ll;
    @BindView(R.id.result_rv)
    RecyclerView result_rv;
    @BindView(R.id.empty_ll)
    LinearLayout empty_ll;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    private SearchViewModel searchViewModel;
    private GoodsAdapter goodsAdapter;
    private int page = 1;
    private int totalPage = 1;
    private boolean hasNext = true;
    /**
     * Sent as the "name" parameter. Only the search button or a history chip sets it; typing alone
     * does not.
     */
    private String searchKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        onCreateToolbar("搜索");
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        result_rv.setLayoutManager(new GridLayoutManager(this, 2));
        goodsAdapter = new GoodsAdapter(this, null, goodsClickListener);
        result_rv.setAdapter(goodsAdapter);
        // Any scroll of the results hides the keyboard.
        result_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                hideKeyboard();
            }
        });
        refresh_srl.autoLoadMore();
        // Pull-to-refresh is turned off and only load-more is used, so the onRefresh below is left
        // empty.
        refresh_srl.setEnableRefresh(false);
        refresh_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A request is sent only when the last result showed a later page; otherwise the
                // footer is closed.
                if (hasNext) {
                    loadMore();
                } else {
                    refresh_srl.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        getHistory();
    }

    @OnClick({R.id.search_tv, R.id.delete_tv})
    public void OnClick(View view) {
        // Dispatches the two bound clicks by view id.
        switch (view.getId()) {
            case R.id.search_tv:
                // The local key shadows the field. An empty box does nothing, so the previous key
                // and results stay.
                String searchKey = search_et.getText().toString();
                if (!TextUtils.isEmpty(searchKey)) {
                    saveSearchKey(searchKey);
                    this.searchKey = searchKey;
                    initPage();
                }
                break;
            case R.id.delete_tv:
                // Clearing stores null, then reloads history through the view model so the chips
                // can be rebuilt.
                SharedPreferenceData.setSearchHistory(null);
                getHistory();
                break;
        }
    }

    /**
     * Appends the key even if it is already stored, so duplicates are kept. A missing stored list
     * starts a new one.
     */
    private void saveSearchKey(String searchKey) {
        List<String> list = SharedPreferenceData.getSearchHistory();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(searchKey);
        // keep at most 10 entries, dropping the oldest
        if (list.size() > 10) {
            list.remove(0);
        }
        SharedPreferenceData.setSearchHistory(list);
    }

    /**
     * Each of these two methods leaves exactly one of the history, empty and result panels
     * visible.
     */
    private void showGoodsLayout() {
        history_rl.setVisibility(View.GONE);
        empty_ll.setVisibility(View.GONE);
        result_ll.setVisibility(View.VISIBLE);
    }

    private void showEmptyLayout() {
        history_rl.setVisibility(View.GONE);
        empty_ll.setVisibility(View.VISIBLE);
        result_ll.setVisibility(View.GONE);
    }

    private void initPage() {
        page = 1;
        getData();
    }

    private void getHistory() {
        searchViewModel.getHistoryData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                initHistoryView(list);
            }
        });
    }

    private void getData() {
        // A new map is built on each call and carries only the name filter.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", searchKey);
        searchViewModel.getData(refresh_srl, page, params).observe(this, new Observer<GoodsListModel<GoodsModel>>() {
            @Override
            public void onChanged(GoodsListModel<GoodsModel> goodsListModel) {
                // A failed load-more takes page back, so the next one asks for the same page again.
                if (goodsListModel == null) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                totalPage = CalculateUtils.getPageCount(goodsListModel.getTotal());
                hasNext = page < totalPage;
                List<GoodsModel> goodsList = goodsListModel.getList();
                // An empty page after the first leaves the list as it is. An empty first page
                // shows the empty panel. In both cases hasNext has already been set from the total
                // above.
                if (goodsList.size() == 0) {
                    if (page == 1) {
                        showEmptyLayout();
                    }
                    return;
                } else {
                    showGoodsLayout();
                }
                // Page 1 replaces the rows, so a new key drops earlier results.
                if (page == 1) {
                    goodsAdapter.setData(goodsList);
                } else {
                    goodsAdapter.addData(goodsList);
                }
            }
        });
    }

    private void loadMore() {
        page++;
        getData();
    }

    /**
     * A null or empty list clears all chips. Otherwise one chip per entry is added in list order.
     * Tapping a chip sets the key and searches from page 1 without changing stored history.
     */
    private void initHistoryView(List<String> list) {
        if (list == null || list.size() == 0) {
            history_fl.removeAllViews();
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            View root = LayoutInflater.from(this).inflate(R.layout.item_flow_text, null);
            TextView text_tv = root.findViewById(R.id.text_tv);
            String text = list.get(i);
            text_tv.setText(text);
            // Each chip is fixed at 28dp tall, converted to pixels for this display.
            text_tv.setHeight(QMUIDisplayHelper.dp2px(this, 28));
            text_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each chip captures its own entry's text, so it searches that key.
                    searchKey = text;
                    initPage();
                }
            });
            history_fl.addView(root);
        }
    }

    /**
     * Opens the detail screen with only the goods id as the "goodsId" extra; position and
     * extraData are ignored.
     */
    private ItemClickListener<GoodsModel> goodsClickListener = new ItemClickListener<GoodsModel>() {
        @Override
        public void onClick(GoodsModel object, int position, String extraData) {
            Intent intent = new Intent(SearchActivity.this, GoodsDetailsActivity.class);
            intent.putExtra("goodsId", object.getId());
            startActivity(intent);
        }
    };
}
