/*
 * Edits or creates a delivery address: when the starting intent carries an address under "data",
 * the form is prefilled and that address's id is sent on save; otherwise an empty id is sent.
 * Province, city and area come from the prefill or a city picker and are held in three fields
 * shared by prefill, picker callback and save. Saving checks that the text fields and a province
 * are present, sends everything through updateAddress, and closes the screen only after a
 * successful response.
 */
package com.torsatix.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.torsatix.app.R;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.AddressListModel;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.utils.LogUtils;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.address_et)
    EditText address_et;
    @BindView(R.id.city_tv)
    TextView city_tv;
    private CityPickerView mPicker;
    /**
     * These stay null until prefill or the picker sets them; a null province blocks saving.
     */
    private String provinceStr, cityStr, areaStr;
    private AddressListModel.AddressModel addressModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        onCreateToolbar("添加地址");

        mPicker = new CityPickerView();
        mPicker.init(this);
        // A missing extra yields null, which leaves the screen in create mode.
        addressModel = (AddressListModel.AddressModel) getIntent().getSerializableExtra("data");
        if (addressModel != null) {
            setData();
        }
    }

    private void setData() {
        name_et.setText(addressModel.getReceiver());
        phone_et.setText(addressModel.getMobile());
        address_et.setText(addressModel.getAddress());
        // Joins the three region names with no separator, the same format the picker callback
        // writes.
        city_tv.setText(addressModel.getProvince() + addressModel.getCity() + addressModel.getArea());
        provinceStr = addressModel.getProvince();
        cityStr = addressModel.getCity();
        areaStr = addressModel.getArea();
    }

    @OnClick({R.id.city_ll, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.city_ll:
                citySelect();
                break;
            case R.id.save_tv:
                String name = name_et.getText().toString();
                String phone = phone_et.getText().toString();
                String address = address_et.getText().toString();
                // Only the province is checked for the region, since both setData and the picker
                // set all three names together.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address) || provinceStr == null) {
                    showToastShort("请填写完整信息");
                    return;
                }
                // A new address is sent as non-default; an edited one is sent as default only when
                // getIs_default returns "1".
                addRequest(name, phone, provinceStr, cityStr, areaStr, address, addressModel != null && addressModel.getIs_default().equals("1"));
                break;
        }
    }

    private void citySelect() {
        CityConfig cityConfig = new CityConfig.Builder().build();
        cityConfig.setCustomItemLayout(R.layout.item_city);//自定义item布局
        cityConfig.setCustomItemTextViewId(R.id.item_city_name_tv);//自定义item布局里的textViewid
        // When a region is already known, the picker opens on it, so editing starts from the saved
        // choice.
        if (!TextUtils.isEmpty(provinceStr)) {
            cityConfig.setDefaultProvinceName(provinceStr);
            cityConfig.setDefaultCityName(cityStr);
            cityConfig.setDefaultDistrict(areaStr);
        }
        // The config and listener are set anew on each open, built from the current region values.
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //省份
                provinceStr = province.getName();

                //城市
                cityStr = city.getName();

                //地区
                areaStr = district.getName();
                // Shows the chosen names joined with no separator, matching the prefill format.
                city_tv.setText(provinceStr + cityStr + areaStr);
            }

            @Override
            public void onCancel() {
            }
        });
        //显示
        mPicker.showCityPicker();
    }

    private void addRequest(String name, String phone, String province, String city, String area, String address, boolean is_default) {
        // getApiRetrofit is given the callback and the BaseModel type; onResponse then receives a
        // BaseModel.
        getApiRetrofit(new RequestCallBack<BaseModel>() {
                           @Override
                           public void onResponse(BaseModel result) {
                               LogUtils.e(">>>>>>> onResponse");
                               // Closes only on success; on failure the screen stays open with the
                               // entered data, and only a log line is written.
                               finish();
                           }

                           @Override
                           public void onFailure(String s, Throwable throwable) {
                               LogUtils.e(">>>>>>> onFailure");
                           }
                       }, new TypeToken<BaseModel>() {
                       }.getType())
                .updateAddress(
                        addressModel != null ? addressModel.getId() : "",
                        name, phone, province, city, area, address,
                        is_default);
    }
}
