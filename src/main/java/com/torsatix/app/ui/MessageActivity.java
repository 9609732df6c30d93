/*
 * Shows the notice list in a pull-to-refresh, load-more list and opens a tapped notice in the web
 * view screen. Pages are fetched one at a time: page holds the next page to request and is
 * advanced when a request is sent, and a refresh resets it to 1. Each reply compares the page it
 * asked for with page - 1 to decide whether to replace the list, append to it, or be dropped as
 * stale.
 */
package com.torsatix.app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torsatix.app.R;
import com.torsatix.app.adapter.MessageAdapter;
import com.torsatix.app.data.Constants;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.GoodsListModel;
import com.torsatix.app.model.NoticeModel;
import com.torsatix.app.utils.CalculateUtils;
import com.torsatix.app.utils.LogUtils;

/**
 * 系统通知列表
 */
public class MessageActivity extends BaseActivity {
  @BindView(R.id.refresh_srl)
  SmartRefreshLayout refresh_srl;
  @BindView(R.id.data_rv)
  RecyclerView data_rv;
  private MessageAdapter messageAdapter;
  /**
   * The next page number to request; while a request is in flight, it is one past that request's
   * page.
   */
  private int page = 1;
  private int totalPage = 1;
  /**
   * Cleared once the next page would be past totalPage; load-more then only ends its loading
   * indicator.
   */
  private boolean hasNext = true;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_refresh_list);
    init();
  }

  private void init() {
    ButterKnife.bind(this);
    onCreateToolbar("系统消息");
    refresh_srl.autoLoadMore();
    refresh_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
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

    // The adapter starts with no data; the first getData call fills it.
    messageAdapter = new MessageAdapter(this, null, itemClickListener);
    data_rv.setLayoutManager(new LinearLayoutManager(this));
    data_rv.setAdapter(messageAdapter);
    getData();
  }

  private ItemClickListener<NoticeModel> itemClickListener = new ItemClickListener<NoticeModel>() {
    @Override
    public void onClick(NoticeModel data, int position, String flag) {
      // Each notice opens in the web view screen, titled with the notice title and addressed by
      // its id.
      Intent intent = new Intent(MessageActivity.this, WebViewActivity.class);
      intent.putExtra("title", data.getTitle());
      intent.putExtra("url", "http://admin.example/#/h5/noticeInfo/id=" + data.getId());
      startActivity(intent);
    }
  };

  /**
   * A refresh restarts from page 1, so its reply replaces the list instead of appending to it.
   */
  private void initPage() {
    page = 1;
    getData();
  }

  private void loadMore() {
    getData();
  }

  private void getData() {
    final int asked = page;
    getApiRetrofit(new RequestCallBack<BaseModel<GoodsListModel<NoticeModel>>>() {
      @Override
      public void onResponse(BaseModel<GoodsListModel<NoticeModel>> response) {
        // A reply to a request sent before a refresh restarted at page 1 is dropped.
        if (asked != page - 1) {
          return;
        }
        totalPage = CalculateUtils.getPageCount(response.getData().getTotal());
        // page already points past the loaded page: with totalPage 3, loading page 3 leaves page
        // at 4, so hasNext becomes false.
        hasNext = page <= totalPage;
        // page was already advanced when the request was sent
        if (page - 1 == 1) {
          messageAdapter.setData(response.getData().getList());
        } else {
          messageAdapter.addData(response.getData().getList());
        }
      }

      @Override
      public void onFailure(String errorMsg, Throwable tr) {
        LogUtils.e(">>>>>>> onFailure");
        // The failed page is asked for again by the next load-more.
        if (asked == page - 1) {
          page = asked;
        }
      }
    }, new TypeToken<BaseModel<GoodsListModel<NoticeModel>>>() {
    }.getType(), refresh_srl, true).getNoticeList(String.valueOf(page++), String.valueOf(Constants.PAGE_LIMIT));
  }
}
