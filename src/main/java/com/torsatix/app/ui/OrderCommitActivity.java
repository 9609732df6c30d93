/*
 * Order confirmation screen: it takes the goods list passed in the "data" extra, prices it and
 * serializes it to JSON, shows a delivery address, and submits the order through
 * OrderCommitViewModel. The address comes either from the view model's addressData or from
 * AddressActivity through onActivityResult. Both paths go through setAddress, which records
 * addressId. Commit reads addressId, goodsJsonStr and the remark text, and it is refused while
 * addressId is empty. A non-empty order id from commitEvent sends the
 * ValueKey.BROAD_CAST_ORDER_COMMIT broadcast, opens OrderPayActivity with that id and closes this
 * screen.
 */
package com.torsatix.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torsatix.app.R;
import com.torsatix.app.adapter.OrderGoodsAdapter;
import com.torsatix.app.data.ValueKey;
import com.torsatix.app.model.AddressListModel;
import com.torsatix.app.model.CommitGoodsModel;
import com.torsatix.app.model.OrderGoodsBaseModel;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.viewmodel.OrderCommitViewModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderCommitActivity extends BaseActivity {

    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.goods_rv)
    RecyclerView goods_rv;
    @BindView(R.id.postage_tv)
    TextView postage_tv;
    @BindView(R.id.remark_tv)
    EditText remark_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.add_address_tv)
    TextView add_address_tv;
    @BindView(R.id.address_cl)
    ConstraintLayout address_cl;

    /**
     * Goods passed in by the caller. It stays null when the intent has no "data" extra.
     */
    private List<OrderGoodsBaseModel> dataList;
    private OrderCommitViewModel orderCommitViewModel;
    private final int ADDRESS_REQUEST_CODE = 1001;
    /**
     * Set by setAddress. The empty default blocks commit until an address has been shown.
     */
    private String addressId = "";
    /**
     * JSON array of CommitGoodsModel built by calculatePrice. It stays empty if no goods were
     * passed.
     */
    private String goodsJsonStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_commit);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        onCreateToolbar("确认订单");
        Serializable serializableData = getIntent().getSerializableExtra("data");
        // The extra must be a List of OrderGoodsBaseModel. Pricing runs only when the extra is
        // present, and otherwise the price views are left untouched.
        if (serializableData != null) {
            dataList = (List<OrderGoodsBaseModel>) serializableData;
            calculatePrice();
        }
        goods_rv.setLayoutManager(new LinearLayoutManager(this));
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(this, dataList, null);
        goods_rv.setAdapter(orderGoodsAdapter);
        orderCommitViewModel = new ViewModelProvider(this).get(OrderCommitViewModel.class);
        orderCommitViewModel.addressData.observe(this, new Observer<AddressListModel.AddressModel>() {
            @Override
            public void onChanged(AddressListModel.AddressModel item) {
                setAddress(item);
            }
        });
        orderCommitViewModel.commitEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String orderId) {
                // An empty or null order id is ignored, and the screen stays open.
                if (!TextUtils.isEmpty(orderId)) {
                    // Receivers registered with LocalBroadcastManager for
                    // ValueKey.BROAD_CAST_ORDER_COMMIT are notified before the payment screen
                    // replaces this one.
                    LocalBroadcastManager.getInstance(OrderCommitActivity.this).sendBroadcast(new Intent(ValueKey.BROAD_CAST_ORDER_COMMIT));
                    Intent intent = new Intent(OrderCommitActivity.this, OrderPayActivity.class);
                    intent.putExtra("data", orderId);
                    startActivity(intent);
                    finish();
                }
            }
        });
        setEventViewModel(orderCommitViewModel);
        orderCommitViewModel.getDefaultAddress();
    }

    @OnClick({R.id.commit_tv, R.id.add_address_tv, R.id.address_cl})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the add prompt and the filled address card open AddressActivity in selection
            // mode. The choice comes back through onActivityResult.
            case R.id.add_address_tv:
            case R.id.address_cl:
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, ADDRESS_REQUEST_CODE);
                break;
            case R.id.commit_tv:
                // addressId is set only from a non-null address, so this check stops a commit
                // before any address has been chosen.
                if (TextUtils.isEmpty(addressId)) {
                    showToastShort("请选择收货地址");
                    return;
                }
                orderCommitViewModel.commitData(addressId, goodsJsonStr, remark_tv.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("requestCode == " + requestCode + " &" + resultCode);
        // Only the address request with result code 1 is applied. The returned "data" extra is
        // read as the chosen AddressModel.
        if (requestCode == ADDRESS_REQUEST_CODE && resultCode == 1) {
            setAddress((AddressListModel.AddressModel) data.getSerializableExtra("data"));
        }
    }

    private void setAddress(AddressListModel.AddressModel item) {
        // A null item hides the address card and shows the add prompt, but it leaves any earlier
        // addressId in place.
        if (item != null) {
            address_cl.setVisibility(View.VISIBLE);
            add_address_tv.setVisibility(View.GONE);
            addressId = item.getId();
            name_tv.setText(item.getReceiver());
            phone_tv.setText(item.getMobile());
            address_tv.setText(item.getCityStr() + item.getAddress());
        } else {
            address_cl.setVisibility(View.GONE);
            add_address_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sums quantity times unit price over dataList, adds the freight from getFreight, and writes
     * the total and the postage. The same loop builds goodsJsonStr. For example, items priced
     * "2.5" x2 and "1.2" x1 give 6.2, and a freight of 5 makes the shown total 11.2 with postage
     * "5.0元".
     */
    private void calculatePrice() {
        BigDecimal shopMoney = new BigDecimal(Double.toString(0));
        List<CommitGoodsModel> goodsList = new ArrayList<>();
        for (OrderGoodsBaseModel model : dataList) {
            // The price string is parsed as a BigDecimal, which throws NumberFormatException if it
            // is not numeric, so quantity times price is exact.
            BigDecimal price = new BigDecimal(model.getGoodsSpecification().getPrice()).multiply(new BigDecimal(model.getQuantity()));
            shopMoney = new BigDecimal(Double.toString(shopMoney.add(price).doubleValue()));
            goodsList.add(new CommitGoodsModel(model.getGoods_id(), String.valueOf(model.getQuantity()),
                    model.getAttribute(), model.getGoods_specification_id()));
        }
        BigDecimal freightMoney = getFreight();
        // The total and the postage are printed from doubles, so a whole amount shows one decimal,
        // such as 11.0.
        price_tv.setText(String.valueOf(shopMoney.add(freightMoney).doubleValue()));
        postage_tv.setText(String.valueOf(freightMoney.doubleValue()) + "元");
        Gson gson = new Gson();
        goodsJsonStr = gson.toJson(goodsList);
    }

    /**
     * Freight is charged once per distinct goods id. Two specifications of the same goods with
     * freight "5" add 5, not 10.
     */
    private BigDecimal getFreight() {
        BigDecimal freightMoney = new BigDecimal(Double.toString(0));
        List<String> goodsIdList = new ArrayList<>();
        for (OrderGoodsBaseModel model : dataList) {
            // goodsIdList records the ids already charged, so the first entry for each id decides
            // which freight is used.
            if (!goodsIdList.contains(model.getGoods_id())) {
                BigDecimal freight = new BigDecimal(model.getGoods().getFreight());
                freightMoney = new BigDecimal(Double.toString(freightMoney.add(freight).doubleValue()));
                goodsIdList.add(model.getGoods_id());
            }
        }
        return freightMoney;
    }
}
