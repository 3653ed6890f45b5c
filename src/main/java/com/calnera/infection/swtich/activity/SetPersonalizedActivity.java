/*
 * Settings screen with one toggle for personalized ads. On start the icon shows the stored AdPrefs
 * flag, and each tap flips the flag and the icon together.
 */
package com.calnera.infection.swtich.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnera.infection.swtich.base.AdPrefs;
import com.calnera.infection.swtich.b.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calnera.infection.swtich.R;

public class SetPersonalizedActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_personalized;
    }

    @Override
    protected void initView() {
        topBar.setTitle("设置").setTextColor(Color.WHITE);
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        qibPersonalizedAd.setImageResource(AdPrefs.isEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);

    }

    @OnClick(R.id.qib_personalized_ad)
    public void viewClick(View view) {
        if (view.getId() == R.id.qib_personalized_ad) {
            // The new value is derived from the stored flag, not from the icon, so the image and
            // the preference stay in step. For example, a stored true becomes false: the closed
            // icon is shown and false is saved.
            boolean enabled = !AdPrefs.isEnabled();

            if (enabled) {
                this.qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_open);
            } else {
                this.qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_close);
            }

            AdPrefs.setEnabled(enabled);
        }

    }
}
