/*
 * Drives the home screen: it pages home data from HomeViewModel into HomeAdapter and wires
 * pull-to-refresh, load-more and search. page holds the page being requested; refresh resets it to
 * 1 and load-more increments it, and the observer in getData replaces all rows on page 1 or
 * appends goods on later pages. Category taps switch MainActivity to the category screen and pass
 * the chosen id through the activity-scoped CateViewModel.
 */
package com.torsatix.app.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torsatix.app.MainActivity;
import com.torsatix.app.R;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.BannerModel;
import com.torsatix.app.model.HomeCategoryModel;
import com.torsatix.app.model.HomeDataModel;
import com.torsatix.app.ui.BaseFragment;
import com.torsatix.app.ui.SearchActivity;
import com.torsatix.app.ui.cate.CateViewModel;
import com.torsatix.app.utils.CalculateUtils;
import com.torsatix.app.utils.LogUtils;

import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_rv)
    RecyclerView home_rv;

    @BindView(R.id.top_iv)
    ImageView top_iv;
    @BindView(R.id.search_ll)
    LinearLayout search_ll;

    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;

    private HomeViewModel homeViewModel;
    private HomeAdapter homeAdapter;

    private List<BannerModel> bannerList;

    private CateViewModel cateViewModel;

    /**
     * hasNext says whether totalPage lies beyond the current page; onLoadMore reads it to decide
     * whether to fetch at all.
     */
    private int page = 1;
    private int totalPage = 1;
    private boolean hasNext = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        init();
    }

    private void init() {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Scoped to the activity with the same factory as CateFragment, so both fragments get one
        // CateViewModel and share selectId.
        cateViewModel = new ViewModelProvider(mActivity, new ViewModelProvider.NewInstanceFactory()).get(CateViewModel.class);
        // The adapter starts without data; its first setData comes from the page-1 response.
        homeAdapter = new HomeAdapter(getActivity(), null, cateClickListener);
        home_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        home_rv.setAdapter(homeAdapter);

        top_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        refresh_srl.autoLoadMore();
        refresh_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When no page remains, finishLoadMore ends the load-more state without sending a
                // request.
                if (hasNext) {
                    loadMore();
                } else {
                    refresh_srl.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LogUtils.e("onRefresh>>>>>>>>>>>");
                // A refresh starts again from page 1, so its response replaces all home rows
                // instead of appending.
                initPage();
            }
        });

        LogUtils.e(">>>>>>>>>> page init");
        initPage();
    }

    private void initPage() {
        page = 1;
        getData();
    }

    private void getData() {
        homeViewModel.getData(refresh_srl, page).observe(getViewLifecycleOwner(), new Observer<HomeDataModel>() {
            @Override
            public void onChanged(HomeDataModel model) {
                // A failed load-more takes page back, so the next one asks for the same page again.
                if (model == null) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                // Example: if getPageCount turns the total into 3 pages, pages 1 and 2 leave
                // hasNext true and page 3 sets it false, so later load-more gestures only finish.
                totalPage = CalculateUtils.getPageCount(model.getGoods().getTotal());
                hasNext = totalPage != page;
                if (page == 1) {
                    homeAdapter.setData(model);
                } else {
                    homeAdapter.addData(model.getGoods().getList());
                }
            }
        });
    }

    private void loadMore() {
        // Incremented before the request, so the callback compares and branches on the page it
        // asked for, and takes it back if the request fails.
        page++;
        getData();
    }

    /**
     * Handles taps in HomeAdapter's category grid; the host activity must be a MainActivity, since
     * mActivity is cast to it.
     */
    private ItemClickListener cateClickListener = new ItemClickListener<HomeCategoryModel>() {
        @Override
        public void onClick(HomeCategoryModel target, int position, String title) {
            ((MainActivity) mActivity).navigateCate();
            // selectId is set after navigateCate; LiveData keeps its latest value, so a
            // CateFragment that registers its observer afterwards still receives this id and loads
            // with it selected.
            cateViewModel.selectId.setValue(target.getId());
        }
    };

}
