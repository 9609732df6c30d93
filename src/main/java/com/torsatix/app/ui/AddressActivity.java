/*
 * Lists the user's addresses page by page in a refreshable list. Each row can set a default, be
 * deleted after confirmation, open the edit screen, or, when the screen was started with isSelect
 * true, return the tapped address to the caller. Page number, total page count and hasNext are
 * shared by getData, loadMore and initPage: initPage resets to page one and replaces the list,
 * while loadMore moves one page forward and appends. The list reloads from page one on every
 * resume, after login, and whenever the view model reports a REFRESH event.
 */
package com.torsatix.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import com.torsatix.app.adapter.AddressAdapter;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.AddressListModel;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.utils.CalculateUtils;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.viewmodel.AddressViewModel;
import com.torsatix.app.widget.DialogUtils;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.data_rv)
    RecyclerView data_rv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    private AddressViewModel addressViewModel;
    private AddressAdapter addressAdapter;
    private int page = 1;
    private int totalPage = 1;
    private boolean hasNext = true;
    private boolean isSelect = false;//true列表选择地址
    /**
     * The type string picks the action; any other value, including null, counts as a plain row
     * tap, which does something only in select mode.
     */
    private ItemClickListener<AddressListModel.AddressModel> itemClickListener = new ItemClickListener<AddressListModel.AddressModel>() {
        @Override
        public void onClick(AddressListModel.AddressModel data, int position, String type) {
            if ("default".equals(type)) {
                addressViewModel.setDefaultAddress(data.getId());
            } else if ("delete".equals(type)) {
                showConfirmDialog(data);
            } else if ("edit".equals(type)) {
                Intent intent = new Intent(AddressActivity.this, AddAddressActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            } else {
                if (isSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("data", data);
                    // A caller that started this screen for a result gets result code 1 with the
                    // address under "data".
                    setResult(1, intent);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        init();
    }

    @Override
    public void loginSuccess() {
        initPage();
    }

    private void init() {
        ButterKnife.bind(this);
        onCreateToolbar("收货地址");
        // Defaults to false, so a plain start never returns addresses.
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AddAddressActivity.class);
            }
        });
        addressAdapter = new AddressAdapter(this, null, itemClickListener);
        data_rv.setLayoutManager(new LinearLayoutManager(this));
        data_rv.setAdapter(addressAdapter);
        addressViewModel = new ViewModelProvider(this).get(AddressViewModel.class);
        setEventViewModel(addressViewModel);
        addressViewModel.eventData.observe(this, new Observer<EventModel>() {
            @Override
            public void onChanged(EventModel eventData) {
                // Only REFRESH events reload; any other event reaching this observer is ignored.
                if (eventData.getEventEnum().equals(EventEnum.REFRESH))
                    initPage();
            }
        });
        refresh_srl.autoLoadMore();//底部刷新
        refresh_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last page is loaded, load-more only stops the spinner and sends no
                // request.
                if (hasNext) {
                    loadMore();
                } else refresh_srl.finishLoadMore();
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
        // Reloading on every resume picks up addresses added or edited in AddAddressActivity after
        // it finishes.
        initPage();
    }

    private void initPage() {
        page = 1;
        getData();
    }

    private void getData() {
        addressViewModel.getData(refresh_srl, page).observe(this, new Observer<AddressListModel>() {
            @Override
            public void onChanged(AddressListModel list) {
                // A failed load-more takes page back, so the next one asks for the same page again.
                if (list == null) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                // Example: if getPageCount returns 3 and page is 2, hasNext is true; on page 3 it
                // turns false and later load-more calls only stop the spinner.
                totalPage = CalculateUtils.getPageCount(list.getTotal());
                hasNext = page < totalPage;
                // Page one replaces the adapter's data so a refresh drops stale rows; later pages
                // are appended.
                if (page == 1) {
                    addressAdapter.setData(list.getList());
                } else {
                    addressAdapter.addData(list.getList());
                }
            }
        });
    }

    private void loadMore() {
        // The page is raised before the request, which is why the failure branch in getData lowers
        // it again.
        page += 1;
        getData();
    }

    public void showConfirmDialog(AddressListModel.AddressModel addressModel) {
        // Inflated with a null parent because the dialog, not a view group, hosts the view.
        View bottom_dialog = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        AlertDialog alertDialog = new DialogUtils().showPhotoDialog(bottom_dialog, this);
        bottom_dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        bottom_dialog.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion goes through the view model; the list reloads only after a REFRESH
                // event or another initPage.
                addressViewModel.deleteAddress(addressModel.getId());
                alertDialog.dismiss();
            }
        });
    }
}
