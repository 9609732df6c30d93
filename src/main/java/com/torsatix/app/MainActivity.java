package com.torsatix.app;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.reflect.TypeToken;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.AppConfigModel;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.ui.BaseActivity;
import com.torsatix.app.ui.cart.CartFragment;
import com.torsatix.app.ui.cate.CateFragment;
import com.torsatix.app.ui.home.HomeFragment;
import com.torsatix.app.ui.mine.MineFragment;
import com.torsatix.app.utils.LogUtils;

/**
 * Hosts the four tabs. Swiping is off, so only the selected tab's fragment is resumed; Mine and
 * Cart open the login screen from onResume or a 401, so they must not resume while hidden.
 */
public class MainActivity extends BaseActivity {
    /**
     * Menu item ids in page order.
     */
    private static final int[] NAV_IDS = {R.id.nav_home, R.id.nav_cate, R.id.nav_cart, R.id.nav_mine};

    private ViewPager2 main_vp;
    private BottomNavigationView main_nav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        getConfig();
    }

    private void init() {
        main_vp = findViewById(R.id.main_vp);
        main_nav = findViewById(R.id.main_nav);
        main_vp.setUserInputEnabled(false);
        // Keeps every visited page's view cached, so no tab fragment is destroyed and recreated
        // when switching tabs (CateFragment observes with the activity as owner).
        ((RecyclerView) main_vp.getChildAt(0)).setItemViewCacheSize(NAV_IDS.length);
        main_vp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 1:
                        return new CateFragment();
                    case 2:
                        return new CartFragment();
                    case 3:
                        return new MineFragment();
                    default:
                        return new HomeFragment();
                }
            }

            @Override
            public int getItemCount() {
                return NAV_IDS.length;
            }
        });
        main_nav.inflateMenu(R.menu.main_nav);
        main_nav.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                for (int i = 0; i < NAV_IDS.length; i++) {
                    if (NAV_IDS[i] == item.getItemId()) {
                        main_vp.setCurrentItem(i, false);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Called from HomeFragment's category taps; the chosen id reaches CateFragment through the
     * shared CateViewModel.
     */
    public void navigateCate() {
        main_nav.setSelectedItemId(R.id.nav_cate);
    }

    /**
     * Loads the app config once; goods details and after-sale screens read it from preferences.
     */
    private void getConfig() {
        ApiRetrofitImpl apiRetrofit = new ApiRetrofitImpl(true);
        apiRetrofit.setCallBack(new RequestCallBack<BaseModel<AppConfigModel>>() {
            @Override
            public void onResponse(BaseModel<AppConfigModel> model) {
                SharedPreferenceData.setConfig(model.getData());
            }

            @Override
            public void onFailure(String code, Throwable t) {
                LogUtils.e(">>>>>>> onFailure");
            }
        });
        apiRetrofit.setType(new TypeToken<BaseModel<AppConfigModel>>() {
        }.getType());
        apiRetrofit.getInformation();
    }
}
