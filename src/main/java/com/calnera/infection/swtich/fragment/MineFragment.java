/*
 * Builds the personal-centre page, with feedback, privacy, user notice, ICP, version, ad-toggle
 * and consent-revoke entries. viewClick routes each bound view ID to an activity, a dialog or a
 * preference toggle. The ad toggle keeps the icon in step with AdPrefs, and initView sets the icon
 * from that same flag so the two agree after a rebuild. Revoking consent runs through the confirm
 * dialog, onRevokeConfirmed and revokePrivacy. That path rewrites a shared-preferences flag,
 * deletes the app cache directory and starts StartActivity.
 */
package com.calnera.infection.swtich.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnera.infection.swtich.activity.FeedbackActivity;
import com.calnera.infection.swtich.activity.IcpActivity;
import com.calnera.infection.swtich.activity.PrivacyActivity;
import com.calnera.infection.swtich.activity.SetPersonalizedActivity;
import com.calnera.infection.swtich.activity.StartActivity;
import com.calnera.infection.swtich.base.AdPrefs;
import com.calnera.infection.swtich.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calnera.infection.swtich.R;

import java.io.File;

public class MineFragment extends BaseFragment {
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private void clearCache() {
        deleteRecursive(getContext().getCacheDir());
    }

    /**
     * Goes depth-first, so a directory's children are deleted before the directory, because
     * File.delete() fails on a non-empty directory.
     */
    private void deleteRecursive(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                deleteRecursive(file);
            }
        }
        // Also runs on the top cache directory itself, so the cache folder is removed along with
        // its contents.
        dir.delete();
    }

    private void onRevokeConfirmed(DialogInterface dialog, int which) {
        revokePrivacy();
    }

    private void gotoStartActivity() {
        startActivity(new Intent(context, StartActivity.class));
    }

    // Resets the privacy consent flag, clears the cache and restarts from the start screen
    private void revokePrivacy() {
        // apply() writes the value in the background, so the restart below does not wait for the
        // disk write.
        getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first", true).apply();
        clearCache();
        gotoStartActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        topBar.setTitle("\u4e2a\u4eba\u4e2d\u5fc3").setTextColor(Color.WHITE);
        topBar.addRightTextButton("\u8bbe\u7f6e", R.id.top_bar_right_text)
                .setOnClickListener(v -> startActivity(new Intent(context, SetPersonalizedActivity.class)));
        // The same flag decides the icon here and in the toggle branch, so the open/close image
        // matches the stored setting.
        if (AdPrefs.isEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }

    @OnClick({R.id.qib_user_notice, R.id.qib_advice, R.id.qib_private, R.id.qib_user, R.id.tv_icp, R.id.qib_version, R.id.qib_revoke})
    public void viewClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.qib_advice:
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case R.id.qib_private:
                // PrivacyActivity gets 0 here and 1 for qib_user. Both entries open the same
                // activity, told apart only by this argument.
                PrivacyActivity.start(activity, 0);
                break;
            case R.id.qib_user:
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.tv_icp:
                startActivity(new Intent(context, IcpActivity.class));
                break;
            case R.id.qib_version:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("\u5173\u4e8e\u5e94\u7528\u4fe1\u606f");
                // The version text is the app_name resource joined to a fixed literal, so it does
                // not follow the package's real version.
                builder.setMessage(getString(R.string.app_name) + " \u7248\u672c:" + "v1.1");
                builder.setPositiveButton("\u786e\u5b9a", (dialog, which) -> dialog.dismiss());
                // Not cancelable, so only the button closes the dialog, not back or an outside
                // touch.
                builder.setCancelable(false);
                builder.show();
                break;
            case R.id.qib_revoke:
                AlertDialog.Builder revokeBuilder = new AlertDialog.Builder(activity);
                revokeBuilder.setTitle("\u64a4\u56de\u9690\u79c1\u653f\u7b56\u6388\u6743");
                revokeBuilder.setMessage("\u5982\u60a8\u64a4\u56de\u672c\u8f6f\u4ef6\u9690\u79c1\u653f\u7b56\u7684\u6388\u6743\uff0c\u6211\u4eec\u5c06\u65e0\u6cd5\u518d\u4e3a\u60a8\u63d0\u4f9b\u76f8\u5e94\u7684\u670d\u52a1\uff0c\u8bf7\u8c28\u614e\u8003\u8651\u4e4b\u540e\u518d\u8fdb\u884c\u64cd\u4f5c\u3002");
                // Only the positive button reaches revokePrivacy. The negative button just
                // dismisses, and the dialog cannot be cancelled any other way.
                revokeBuilder.setPositiveButton("\u786e\u8ba4\u64a4\u9500", (dialog, which) -> onRevokeConfirmed(dialog, which));
                revokeBuilder.setNegativeButton("\u53d6\u6d88", (dialog, which) -> dialog.dismiss());
                revokeBuilder.setCancelable(false);
                revokeBuilder.show();
                break;
            case R.id.qib_user_notice:
                // Flips the stored flag and the icon together, then shows a toast for the new
                // state.
                if (AdPrefs.isEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdPrefs.setEnabled(false);
                    Toast.makeText(activity, "\u4e2a\u6027\u5316\u5e7f\u544a\u5df2\u5173\u95ed", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdPrefs.setEnabled(true);
                    Toast.makeText(activity, "\u4e2a\u6027\u5316\u5e7f\u544a\u5df2\u5f00\u542f", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
