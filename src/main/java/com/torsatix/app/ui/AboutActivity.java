/*
 * Shows an about screen with a transparent toolbar, a white title and back icon, and a content
 * text view that scrolls itself.
 */
package com.torsatix.app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsatix.app.R;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.back_iv)
    ImageView back_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        init();
    }

    private void init() {
        // Binding must run before the lines below, which use the injected toolbar and views;
        // without it those fields are null.
        ButterKnife.bind(this);
        onCreateToolbar("关于平台");
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        // Lets the text view scroll its own content instead of needing a surrounding scroll
        // container.
        content_tv.setMovementMethod(new ScrollingMovementMethod());
        title_tv.setTextColor(Color.WHITE);
        back_iv.setColorFilter(Color.WHITE);
    }
}
