/*
 * Shows one article: its title in the top bar and its text below.
 */
package com.calnera.infection.swtich.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calnera.infection.swtich.b.BaseActivity;
import com.calnera.infection.swtich.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calnera.infection.swtich.R;

/**
 * Receives a DataModel that open serialized into the launching intent, and reads it back in
 * initView, where its title fills the top bar and its content fills the text view.
 */
public class ArticleDetailActivity extends BaseActivity {

    /**
     * Callers must use this or put a DataModel under the same "model" extra key, because initView
     * casts that extra without a check and reads its title at once.
     */
    public static void open(Activity activity, DataModel model) {
        activity.startActivity(new Intent(activity, ArticleDetailActivity.class).putExtra("model", model));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(model.getTitle());
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_content)).setText(model.getContent());
    }
}
