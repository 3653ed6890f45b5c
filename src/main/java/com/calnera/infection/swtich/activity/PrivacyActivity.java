/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that start puts in the intent. initView configures the WebView, and then one of two loaders
 * sends a request to "api/getPolicyInfo" with an identifier and the channel id. A 200 response
 * loads the remote page named in the response; any other code, or a request error, loads a bundled
 * asset instead. After each page finishes loading, two JavaScript functions in the page are
 * called, one with the company name and one with the app name.
 */
package com.calnera.infection.swtich.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calnera.infection.swtich.b.BaseActivity;
import com.calnera.infection.swtich.entity.ChannelIdConfig;
import com.calnera.infection.swtich.entity.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import calnera.infection.swtich.R;

import rxhttp.wrapper.param.RxHttpFormParam;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * The two loaders differ only in the value of the identifier parameter and in the fallback
     * asset. Here the fallback is the bundled privacy policy page.
     */
    private void loadPrivacyPolicy() {
        // hideLoading is called from onNext, onComplete and onError, so the indicator is removed
        // however the request ends.
        showLoading("加载中...");


        RxHttpFormParam param = RxHttpFormParam.postForm("api/getPolicyInfo");
        param.add("umengid", "YOUR_UMENG_ID");
        param.add("channelId", ChannelIdConfig.getValue());

        param.asClass(PolicyInfoModel.class).as(RxLife.asOnMain(PrivacyActivity.this)).subscribe(new io.reactivex.observers.DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel model) {
                System.out.println("onNext: " + model);
                hideLoading();
                // Only code 200 uses the server page. Any other code falls back to the local asset
                // rather than showing an error.
                if (model.getCode() == 200) {
                    webView.loadUrl("https://advert.policy.example/m/" + model.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        });

    }

    /**
     * Sends the same request as loadPrivacyPolicy but with a different identifier value, and falls
     * back to the bundled user agreement.
     */
    private void loadUserRule() {
        showLoading("加载中...");

        RxHttpFormParam param = RxHttpFormParam.postForm("api/getPolicyInfo");
        param.add("umengid", "YOUR_UMENG_ID.UserRule");
        param.add("channelId", ChannelIdConfig.getValue());

        param.asClass(PolicyInfoModel.class).as(RxLife.asOnMain(PrivacyActivity.this)).subscribe(new io.reactivex.observers.DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel model) {
                System.out.println("onNext: " + model);
                hideLoading();
                if (model.getCode() == 200) {
                    webView.loadUrl("https://advert.policy.example/m/" + model.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }
        });

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Type 0 opens the privacy policy; any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        // The default is 0, so a missing extra shows the privacy policy.
        final int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, remote or local, and passes the names to
                // functions the page is expected to define. Each name is wrapped in single quotes,
                // and the callback ignores the returned value.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserRule();
        }

        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
    }

}
