/*
 * The launch screen. On the first run, or after the consent is revoked, it asks for consent to the
 * privacy policy and the user agreement, whose names open them; agreeing stores the consent and
 * opens the main screen, declining closes the app. Later runs go straight to the main screen.
 */
package com.calnera.infection.swtich.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import calnera.infection.swtich.R;

public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(R.string.app_name);
        name.setGravity(Gravity.CENTER);
        setContentView(name);
        SharedPreferences prefs = getSharedPreferences("LuckyPrivacy", MODE_PRIVATE);
        if (prefs.getBoolean("first", true)) {
            showConsentDialog(prefs);
        } else {
            openMain();
        }
    }

    private void showConsentDialog(SharedPreferences prefs) {
        String text = "欢迎使用" + getString(R.string.app_name) + "！请您阅读并同意《隐私政策》和《用户协议》后开始使用。";
        SpannableString message = new SpannableString(text);
        link(message, text, "《隐私政策》", 0);
        link(message, text, "《用户协议》", 1);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("隐私政策和用户协议")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    prefs.edit().putBoolean("first", false).apply();
                    openMain();
                })
                .setNegativeButton("不同意", (d, which) -> finish())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void link(SpannableString message, String text, String name, int type) {
        int start = text.indexOf(name);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(StartActivity.this, type);
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
