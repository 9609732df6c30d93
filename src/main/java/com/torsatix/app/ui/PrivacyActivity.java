/*
 * Shows two rows that each hand a fixed web address to whatever app handles ACTION_VIEW for it.
 * One row opens the platform user agreement and the other opens the privacy policy.
 */
package com.torsatix.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.torsatix.app.R;

public class PrivacyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        onCreateToolbar("隐私政策");

        findViewById(R.id.agreement_user_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl("http://admin.shop.example/#/h5/systemSetupInfo/field=platform_user_agreement");
            }
        });

        findViewById(R.id.agreement_privacy_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl("http://admin.shop.example/#/h5/systemSetupInfo/field=platform_privacy_policy");
            }
        });

    }

    /**
     * startActivity throws ActivityNotFoundException if no installed app can handle the URI, and
     * this method does not catch it.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
