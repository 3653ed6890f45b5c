/*
 * Scans codes through the camera and returns the text to the caller only if it fits an IPv4
 * pattern. initView always calls startScanner, and the resume-time permission check calls it again
 * when XXPermissions.isGranted reports the camera permission. startScanner builds a scanner on the preview view and
 * routes every result to handleResult; otherwise a dialog either closes the screen or calls
 * XXPermissions.startPermissionActivity for the permission. A matching result is sent back in the "ipAddress" extra with RESULT_OK and
 * the activity closes. Any other text only shows a toast.
 */
package com.calnera.infection.swtich.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import com.calnera.infection.swtich.ViewIds;
import com.calnera.infection.swtich.b.BaseActivity;
import com.google.zxing.Result;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.CameraScan;
import com.king.zxing.DefaultCameraScan;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import calnera.infection.swtich.R;

import kotlin.text.Regex;

import java.util.HashMap;

public final class ScanActivity extends BaseActivity {


    private CameraScan scanner;

    /**
     * The map is created on the first call, and each view found is kept for reuse by id.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    private HashMap viewCache;
    public static final void deliverResult(ScanActivity activity, String text) {
        activity.handleResult(text);
    }

    private final void startScanner() {
        ((QMUIEmptyView) this.findViewCached(ViewIds.qmui_empty_view)).hide();
        // Each call releases the scanner it replaces, so after a resume only the latest instance
        // holds the camera.
        if (this.scanner != null) {
            this.scanner.release();
        }
        this.scanner = new DefaultCameraScan(this, (PreviewView) this.findViewCached(ViewIds.preview_view));

        if (this.scanner != null) {
            this.scanner.setOnScanResultCallback(new CameraScan.OnScanResultCallback() {
                @Override
                public final boolean onScanResultCallback(Result result) {
                    String text = result.getText();

                    ScanActivity.deliverResult(ScanActivity.this, text);


                    return false;
                }
            });
        }

        if (this.scanner != null) {
            this.scanner.startCamera();
        }

    }

    private final void showPermissionDialog() {
        // The first action dismisses the dialog and finishes the activity. The second dismisses it
        // and calls XXPermissions.startPermissionActivity with the camera permission name.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
        builder.setMessage("未授予相机权限，无法进行扫描！");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                finish();
            }
        });
        builder.addAction("去授权", new QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                XXPermissions.startPermissionActivity(ScanActivity.this, "android.permission.CAMERA");
            }
        });
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }

    private final void handleResult(String text) {
        String log = "result=" + text;

        System.out.println(log);
        // 仅接受 IPv4 地址格式的扫描结果
        Regex ipRegex = new Regex("((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)");

        boolean isIp = ipRegex.matches(text);

        if (isIp) {
            Intent intent = new Intent();
            intent.putExtra("ipAddress", text);
            // The caller reads the address from the "ipAddress" extra.
            ScanActivity.this.setResult(RESULT_OK, intent);
            ScanActivity.this.finish();
        } else {
            // The activity stays open on non-matching text, so the user can aim at another code.
            Toast.makeText(ScanActivity.this, "未识别的设备！", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) this.findViewCached(ViewIds.top_bar_scan)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ScanActivity.this.finish();
            }
        });
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.translucent(this);
        startScanner();
        showAd((FrameLayout) findViewCached(ViewIds.banner_view_container), (FrameLayout) findViewCached(ViewIds.insert_view_container));

    }

    @Override
    protected void onResumeCheckPermission() {
        super.onResumeCheckPermission();
        // This check runs on every resume, so granting the permission and returning starts
        // scanning without reopening the screen.
        if (XXPermissions.isGranted(ScanActivity.this, "android.permission.CAMERA")) {
            this.startScanner();
        } else {
            this.showPermissionDialog();
        }

    }

    @Override
    protected void onDestroy() {
        if (this.scanner != null) {
            this.scanner.release();
        }
        super.onDestroy();
    }

}
