/*
 * Binds the top bar and the toggle image of SetPersonalizedActivity. Clicks on the toggle go to
 * viewClick through ButterKnife's DebouncingOnClickListener, which drops a repeat click that
 * arrives before the previous one is handled, so a quick double tap does not flip the flag twice.
 */
package com.calnera.infection.swtich.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calnera.infection.swtich.R;

public class SetPersonalizedActivity_ViewBinding implements Unbinder {
    public SetPersonalizedActivity_ViewBinding(SetPersonalizedActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        View view = Utils.findRequiredView(source, R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
        target.qibPersonalizedAd = Utils.castView(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
