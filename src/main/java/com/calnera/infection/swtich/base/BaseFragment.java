/*
 * Base of the pages of the main screen: inflates the layout, binds the views and runs initView.
 * A click goes through requestAction, which shows the interstitial ad and then runs the page's
 * dispatchAction.
 */
package com.calnera.infection.swtich.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.calnera.infection.swtich.ad.AdStandIn;

public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected Context context;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void dispatchAction() {
    }

    protected void requestAction() {
        AdStandIn.showInterstitial(activity, this::dispatchAction);
    }

    protected void loadFeedAd(FrameLayout container) {
        AdStandIn.showFeed(activity, container);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
}
