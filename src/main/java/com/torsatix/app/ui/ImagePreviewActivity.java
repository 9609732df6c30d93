/*
 * Shows a swipeable list of images passed in the launching intent, starting at a given index, with
 * a "current / total" counter that follows the page; tapping an image closes the screen.
 */
package com.torsatix.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.torsatix.app.R;
import com.torsatix.app.adapter.ImagePreviewAdapter;
import com.torsatix.app.listener.ItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_img_preview);
    init();
  }

  private void init() {
    // The "data" extra is taken as a list of strings; when it is absent, an empty list is used so
    // the adapter and counter still get a list.
    Serializable serializable = getIntent().getSerializableExtra("data");
    final List<String> list;
    if (serializable != null) {
      list = (List<String>) serializable;
    } else {
      list = new ArrayList<>();
    }
    int ind = getIntent().getIntExtra("ind", 0);
    ViewPager2 img_vp = findViewById(R.id.img_vp);
    final TextView count_tv = findViewById(R.id.count_tv);
    img_vp.setAdapter(new ImagePreviewAdapter(this, list, new ItemClickListener<String>() {
      @Override
      public void onClick(String data, int position, String flag) {
        finish();
      }
    }));
    img_vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The counter is one-based: position 2 of 5 images reads "3 / 5".
        count_tv.setText(position + 1 + " / " + list.size());
      }
    });
    img_vp.setCurrentItem(ind);
    // Set here as well so the counter shows the starting index without waiting for a page-change
    // callback.
    count_tv.setText(ind + 1 + " / " + list.size());
  }
}
