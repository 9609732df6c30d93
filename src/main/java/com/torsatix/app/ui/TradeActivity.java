/*
 * Shows trade records in a pull-to-refresh RecyclerView, fetched page by page through
 * getTradeList. page always holds the next page number to request. Each getData call captures page
 * as asked, then post-increments it when the request is sent. Refresh and loginSuccess restart at
 * page 1, while load-more continues only while hasNext. A reply is used only if it answers the
 * latest request; it then replaces the list for page 1 and appends otherwise.
 */
package com.torsatix.app.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torsatix.app.R;
import com.torsatix.app.adapter.TradeAdapter;
import com.torsatix.app.data.Constants;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.GoodsListModel;
import com.torsatix.app.model.TradeModel;
import com.torsatix.app.utils.CalculateUtils;
import com.torsatix.app.utils.LogUtils;

public class TradeActivity extends BaseActivity {
  @BindView(R.id.refresh_srl)
  SmartRefreshLayout refresh_srl;

  @BindView(R.id.data_rv)
  RecyclerView data_rv;

  private TradeAdapter tradeAdapter;

  /**
   * page is the next page to request; totalPage comes from the total in the latest accepted reply.
   */
  private int page = 1, totalPage = 1;
  private boolean hasNext = true,isSelectAll = false;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_refresh_list);

    init();
  }

  @Override
  public void loginSuccess() {
    initPage();
  }

  private void init() {
    ButterKnife.bind(this);

    onCreateToolbar("交易记录");
    refresh_srl.autoLoadMore();
    refresh_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {
        // With no next page, the spinner is stopped at once instead of sending a request.
        if (hasNext) {
          loadMore();
        } else {
          refresh_srl.finishLoadMore();
        }

      }

      @Override
      public void onRefresh(final RefreshLayout refreshlayout) {
        LogUtils.e("onRefresh>>>>>>>>>>>");
        initPage();
      }
    });
    // The adapter starts empty; the first accepted reply fills it through setData.
    tradeAdapter = new TradeAdapter(this, null, null);
    data_rv.setLayoutManager(new LinearLayoutManager(this));
    data_rv.setAdapter(tradeAdapter);
    getData();
  }

  private void initPage() {
    page = 1;
    getData();
  }

  // getData() already advances page after each request
  private void loadMore() {
    getData();
  }

  private void getData() {
    // Captured before the page++ in the request call, so afterwards asked equals page - 1 until
    // another request is sent.
    final int asked = page;
    // The callback is built before page++ runs, so a reply is compared against the page value as
    // it is after the increment.
    getApiRetrofit(new RequestCallBack<BaseModel<GoodsListModel<TradeModel>>>() {

      @Override
      public void onResponse(BaseModel<GoodsListModel<TradeModel>> result) {
        // A reply to a request sent before a refresh restarted at page 1 is dropped.
        if (asked != page - 1) {
          return;
        }
        totalPage = CalculateUtils.getPageCount(result.getData().getTotal());
        // For example, if asked is 2, page is now 3 and with totalPage 3 hasNext is true; after
        // asking for 3, page is 4 and hasNext becomes false.
        hasNext = page <= totalPage;
        // Here page - 1 equals asked, so the first page replaces the list and later pages are
        // appended.
        if (page - 1 == 1) {
          tradeAdapter.setData(result.getData().getList());
        } else {
          tradeAdapter.addData(result.getData().getList());
        }
      }

      @Override
      public void onFailure(String error, Throwable t) {
        LogUtils.e(">>>>>>> onFailure");
        // The failed page is asked for again by the next load-more.
        if (asked == page - 1) {
          // Rewinds only when no newer request was sent, so a stale failure cannot undo a refresh.
          page = asked;
        }
      }
    }, new TypeToken<BaseModel<GoodsListModel<TradeModel>>>() {
    }.getType(), refresh_srl, true).getTradeList(String.valueOf(page++), String.valueOf(Constants.PAGE_LIMIT));
  }
}
