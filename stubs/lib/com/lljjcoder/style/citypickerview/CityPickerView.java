// Stand-in for the city picker library com.lljjcoder (not served by any registry here):
// CityPickerView shows province, then city, then district in three list dialogs, drawn from the
// small region list below, and reports the choice (or a cancel) to the OnCityItemClickListener.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.Arrays;

public class CityPickerView {
    /**
     * One entry per province: its name, then one row per city holding the city's name followed by
     * its districts.
     */
    private static final String[][][] REGIONS = {
            {{"广东省"}, {"广州市", "越秀区", "天河区", "海珠区"}, {"深圳市", "福田区", "南山区", "罗湖区"}, {"珠海市", "香洲区", "斗门区", "金湾区"}},
            {{"浙江省"}, {"杭州市", "上城区", "西湖区", "滨江区"}, {"宁波市", "海曙区", "江北区", "鄞州区"}, {"温州市", "鹿城区", "龙湾区", "瓯海区"}},
            {{"江苏省"}, {"南京市", "玄武区", "秦淮区", "鼓楼区"}, {"苏州市", "姑苏区", "吴中区", "虎丘区"}, {"无锡市", "梁溪区", "滨湖区", "惠山区"}},
            {{"四川省"}, {"成都市", "锦江区", "青羊区", "武侯区"}, {"绵阳市", "涪城区", "游仙区", "安州区"}},
            {{"湖北省"}, {"武汉市", "江岸区", "武昌区", "洪山区"}, {"宜昌市", "西陵区", "伍家岗区", "夷陵区"}}
    };

    private Context context;
    private CityConfig config;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        String[] provinces = new String[REGIONS.length];
        for (int i = 0; i < REGIONS.length; i++) {
            provinces[i] = REGIONS[i][0][0];
        }
        show("选择省份", provinces, config.getDefaultProvinceName(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showCities(REGIONS[which]);
            }
        });
    }

    private void showCities(final String[][] province) {
        String[] cities = new String[province.length - 1];
        for (int i = 1; i < province.length; i++) {
            cities[i - 1] = province[i][0];
        }
        show("选择城市", cities, config.getDefaultCityName(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDistricts(province[0][0], province[which + 1]);
            }
        });
    }

    private void showDistricts(final String provinceName, final String[] city) {
        String[] districts = Arrays.copyOfRange(city, 1, city.length);
        show("选择区县", districts, config.getDefaultDistrict(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onSelected(new ProvinceBean(provinceName), new CityBean(city[0]), new DistrictBean(city[which + 1]));
            }
        });
    }

    /**
     * Shows one level as a single-choice list; the row named by preset (if any) is checked and
     * scrolled to. Back, a touch outside or the cancel button report onCancel.
     */
    private void show(String title, String[] names, String preset, DialogInterface.OnClickListener onPick) {
        int layout = config.getCustomItemLayout() != 0 ? config.getCustomItemLayout() : android.R.layout.simple_list_item_1;
        int textViewId = config.getCustomItemTextViewId() != 0 ? config.getCustomItemTextViewId() : android.R.id.text1;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, layout, textViewId, names);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(adapter, Arrays.asList(names).indexOf(preset), onPick)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
