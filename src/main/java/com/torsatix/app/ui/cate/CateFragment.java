/*
 * Shows a two-pane category browser: the left list holds the categories from CateViewModel, the
 * right list holds the children of the picked one, and tapping a child opens GoodsActivity
 * filtered to that category path. CateViewModel comes from the activity's ViewModel store, so
 * another fragment using the same owner can push an id into selectId. The observer here stores
 * that id as defaultSelId and refetches, and the result then selects that category instead of the
 * first.
 */
package com.torsatix.app.ui.cate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsatix.app.R;
import com.torsatix.app.adapter.CategoryLAdapter;
import com.torsatix.app.adapter.CategoryRAdapter;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.CategoryModel;
import com.torsatix.app.ui.BaseFragment;
import com.torsatix.app.ui.GoodsActivity;
import com.torsatix.app.utils.LogUtils;

public class CateFragment extends BaseFragment {

    @BindView(R.id.cart_l_rv)
    RecyclerView cart_l_rv;
    @BindView(R.id.cart_r_rv)
    RecyclerView cart_r_rv;

    private CategoryLAdapter categoryLAdapter;
    private CategoryRAdapter categoryRAdapter;

    private CateViewModel cateViewModel;
    /**
     * Category id last pushed through selectId; while it is empty, each load selects the first
     * category.
     */
    private String defaultSelId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cate;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Fills cart_l_rv and cart_r_rv from the inflated view; init dereferences both, so binding
        // has to come first.
        ButterKnife.bind(this, view);

        init();
    }

    @Override
    public void loginSuccess() {
        getData();
    }

    /**
     * 初始化view
     */
    private void init() {
        cart_l_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        cart_r_rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        cateViewModel = new ViewModelProvider(mActivity, new ViewModelProvider.NewInstanceFactory()).get(CateViewModel.class);
        cateViewModel.selectId.observe(getViewLifecycleOwner(), s -> {
            defaultSelId = s;
            getData();
        });

        // Both adapters start with null data and are filled when the category list arrives in
        // getData.
        categoryRAdapter = new CategoryRAdapter(getActivity(), null, sunCateClickListener);
        cart_r_rv.setAdapter(categoryRAdapter);

        categoryLAdapter = new CategoryLAdapter(mActivity, null, leftCateClickListener);
        cart_l_rv.setAdapter(categoryLAdapter);

        getData();
    }

    private void getData() {
        cateViewModel.getGoodsCate().observe(getViewLifecycleOwner(), categoryModels -> {
            categoryLAdapter.setData(categoryModels);
            // An empty list leaves both panes empty.
            categoryLAdapter.setSelection(categoryModels.isEmpty() ? null : categoryModels.get(0).getId());
            categoryRAdapter.setData(categoryModels.isEmpty() ? null : categoryModels.get(0).getChildren());
            // Example: with categories A (id "1") and B (id "2") and defaultSelId "2", the left
            // pane ends with "2" selected and the right pane shows B's children; if no id matches,
            // the right pane keeps A's children.
            if (!TextUtils.isEmpty(defaultSelId)) {
                categoryLAdapter.setSelection(defaultSelId);
                for (CategoryModel item : categoryModels) {
                    if (item.getId().equals(defaultSelId)) {
                        categoryRAdapter.setData(item.getChildren());
                    }
                }
            }
        });
    }

    private ItemClickListener leftCateClickListener = new ItemClickListener<CategoryModel>() {
        @Override
        public void onClick(CategoryModel target, int position, String title) {
            categoryRAdapter.setData(target.getChildren());
        }
    };

    /**
     * Tapping a child category sends the left pane's selected id, the child's pid and the child's
     * own id as cateId, cateId1 and cateId2, with the child's name as the title.
     */
    private ItemClickListener sunCateClickListener = new ItemClickListener<CategoryModel>() {
        @Override
        public void onClick(CategoryModel target, int position, String title) {
            LogUtils.e("cate item click");
            Intent intent = new Intent(getActivity(), GoodsActivity.class);
            intent.putExtra("title", target.getName());
            intent.putExtra("cateId", categoryLAdapter.getSelection());
            intent.putExtra("cateId1", target.getPid());
            intent.putExtra("cateId2", target.getId());
            startActivity(intent);
        }
    };

}
