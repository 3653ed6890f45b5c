/*
 * Base of the app's screens: sets the layout, binds the views, then runs initView and initData.
 * Every resume runs onResumeCheckPermission. Screens show their ads and a loading tip through it.
 */
package com.calnera.infection.swtich.b;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.calnera.infection.swtich.ad.AdStandIn;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * onCreate stores the activity as mActivity and mContext, sets the layout from getLayoutId and
 * binds annotated views with ButterKnife. Only then does it call initView and initData, so
 * subclasses can use bound views in both. onResume calls onResumeCheckPermission each time.
 * showLoading and hideLoading keep at most one tip dialog open.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    protected Context mContext;
    private QMUITipDialog loading;

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Optional hook, empty by default, run right after initView.
     */
    protected void initData() {
    }

    protected void onResumeCheckPermission() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeCheckPermission();
    }

    public void showAd(FrameLayout banner, FrameLayout insert) {
        AdStandIn.showBanner(this, banner, insert);
    }

    public void showLoading(String text) {
        // Dismisses any tip already shown first, so repeated calls never leave an earlier dialog
        // on screen.
        hideLoading();
        loading = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        loading.show();
    }

    /**
     * Does nothing when no tip is open, so it may be called more than once, as CompressVidActivity
     * does after its work ends.
     */
    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
