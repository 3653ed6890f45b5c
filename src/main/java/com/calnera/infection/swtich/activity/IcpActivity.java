/*
 * Shows the app's ICP filing text.
 */
package com.calnera.infection.swtich.activity;

import android.widget.TextView;

import com.calnera.infection.swtich.b.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calnera.infection.swtich.R;

/**
 * Reuses the shared text layout. initView sets the top bar title, makes the back button finish the
 * screen and fills the content view from the icp_text string resource, so changing the text needs
 * only that resource.
 */
public class IcpActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("ICP备案");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.icp_text);
    }
}
