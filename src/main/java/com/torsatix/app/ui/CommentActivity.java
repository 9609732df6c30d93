/*
 * Shows the comments on one goods item in a paged list with pull-to-refresh and load-more. The
 * filters come from the intent, and every load goes through getData. getData asks CommentViewModel
 * for the current page, then replaces the adapter contents for page 1 or appends them for later
 * pages. The page, totalPage and hasNext fields are shared by the refresh listener, loadMore,
 * initPage and the result observer, and they must stay in step: page is moved first, then getData
 * is called.
 */
package com.torsatix.app.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torsatix.app.R;
import com.torsatix.app.adapter.CommentAdapter;
import com.torsatix.app.model.EvaluateModel;
import com.torsatix.app.model.GoodsListModel;
import com.torsatix.app.utils.CalculateUtils;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.viewmodel.CommentViewModel;

public class CommentActivity extends BaseActivity
{
    @BindView(R.id.comment_rv)
    RecyclerView comment_rv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;

    private CommentViewModel commentViewModel;
    private CommentAdapter commentAdapter;

    /**
     * The page being requested or last loaded; it starts at 1 and only initPage resets it.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Set from each successful result; when it is false, a load-more gesture ends without a
     * request.
     */
    private boolean hasNext = true;

    //商品id及筛选条件
    private String goodsId = "";
    private String attr = "";
    private String spec = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        init();
    }

    /**
     * The base class calls this after login; it reloads from page 1.
     */
    @Override
    public void loginSuccess()
    {
        //登录成功后刷新
        initPage();
    }

    private void init()
    {
        ButterKnife.bind(this);
        onCreateToolbar("全部评论");
        attr = getIntent().getStringExtra("attr");
        spec = getIntent().getStringExtra("spec");

        goodsId = getIntent().getStringExtra("goodsId");

        // A missing or empty extra becomes "", so the two filters are never null; goodsId gets no
        // such default.
        attr = TextUtils.isEmpty(attr) ? "" : attr;
        spec = TextUtils.isEmpty(spec) ? "" : spec;

        comment_rv.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter(this, null, null);
        comment_rv.setAdapter(commentAdapter);


        commentViewModel = new ViewModelProvider(this).get(CommentViewModel.class);
        setEventViewModel(commentViewModel);

        //上拉加载更多数据
        refresh_srl.autoLoadMore();
        refresh_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                // Example: with totalPage 3, hasNext is false once page 3 has loaded, so the next
                // pull-up only closes the loading footer.
                if (hasNext)
                    loadMore();
                else
                    refresh_srl.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                LogUtils.e("onRefresh>>>>>>>>>>>");
                initPage();
            }
        });

        // First load, with page still 1.
        getData();
    }


    private void initPage()
    {
        page = 1;
        getData();
    }

    private void getData()
    {
        // The refresh layout is handed to the view model together with the page and the filters.
        commentViewModel.getData(refresh_srl, page, goodsId, attr, spec).observe(this, new Observer<GoodsListModel<EvaluateModel>>()
        {
            @Override
            public void onChanged(GoodsListModel<EvaluateModel> commentGoodsListModel)
            {
                // A failed load-more takes page back, so the next one asks for the same page again.
                if (commentGoodsListModel == null)
                {
                    if (page > 1)
                    {
                        page--;
                    }
                    return;
                }
                // totalPage is recomputed from the reported total on every successful result, so a
                // changed total takes effect on the next load.
                totalPage = CalculateUtils.getPageCount(commentGoodsListModel.getTotal());
                hasNext = (page < totalPage);

                // Page 1 covers both the first load and a refresh, so it replaces the list rather
                // than appending to it.
                if (page == 1)
                {
                    commentAdapter.setData(commentGoodsListModel.getList());
                } else
                {
                    //加载更多
                    commentAdapter.addData(commentGoodsListModel.getList());
                }
            }
        });
    }

    private void loadMore()
    {
        // page is incremented before the request; if the request fails, the observer steps it
        // back.
        page++;
        getData();
    }

}
