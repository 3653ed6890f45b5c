/*
 * Feedback: the text the user writes is handed to the mail app, then the screen closes.
 */
package com.calnera.infection.swtich.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import com.calnera.infection.swtich.b.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calnera.infection.swtich.R;

/**
 * initView wires the back button and the submit button. Submit reads the text and refuses an empty
 * one with a toast. Otherwise it builds a mailto intent with the app name in the subject and the
 * text as the body, shows it through a chooser and closes the screen.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            // Trimming first means text made only of spaces or line breaks also counts as empty.
            if (text.isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle mail.
            // No recipient is set here, so the user fills it in.
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " 意见反馈")
                    .putExtra(Intent.EXTRA_TEXT, text), "发送反馈"));
            finish();
        });
    }
}
