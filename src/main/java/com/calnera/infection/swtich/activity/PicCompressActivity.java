/*
 * Lets the user shrink a picture whose path arrives in the "picPath" intent extra. It previews the
 * image and offers two seek bars, one for a scale ratio and one for an encoding quality; the
 * confirm button writes a JPEG copy to the app's save directory. The seek bar listeners write the
 * ratio and quality fields on the UI thread. compressPic reads those fields, together with picPath
 * and format, on a background thread. Once the file is written, the gallery is asked to rescan it,
 * and then the loading indicator is hidden, a toast is shown and the activity closes.
 */
package com.calnera.infection.swtich.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calnera.infection.swtich.App;
import com.calnera.infection.swtich.ViewIds;
import com.calnera.infection.swtich.b.BaseActivity;
import com.calnera.infection.swtich.f.FileInfo;
import com.calnera.infection.swtich.f.ImageCompressor;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickMediaLoader;

import calnera.infection.swtich.R;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class PicCompressActivity extends BaseActivity {


    /**
     * Scale factor passed to ImageCompressor. It stays 0.5 until the pixel seek bar moves, after
     * which it runs from 0.10 upward in steps of 0.01.
     */
    private float ratio = 0.5f;//压缩比例
    /**
     * Quality passed to ImageCompressor. It stays 50 until the quality seek bar moves, after which
     * it is the bar's progress plus 10.
     */
    private int quality = 50;//压缩质量
    /**
     * Nothing in this class reassigns it, so the output is always JPEG, which matches the ".jpg"
     * suffix that compressPic appends.
     */
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    /**
     * initView replaces this with the intent extra, which is null when the extra is absent.
     */
    private String picPath = "";

    private HashMap viewCache;

    public static final Launcher Companion = new Launcher();

    /**
     * These static bridges let the anonymous listeners and the worker thread reach private members
     * of the activity.
     */
    public static final void onConfirm(PicCompressActivity activity) {
        activity.compressPic();
    }

    public static final Bitmap.CompressFormat getFormat(PicCompressActivity activity) {
        return activity.format;
    }

    public static final String getPicPath(PicCompressActivity activity) {
        return activity.picPath;
    }

    public static final float getRatio(PicCompressActivity activity) {
        return activity.ratio;
    }

    public static final int getQuality(PicCompressActivity activity) {
        return activity.quality;
    }

    public static final void dismissLoading(PicCompressActivity activity) {
        activity.hideLoading();
    }

    public static final void setRatio(PicCompressActivity activity, float ratio) {
        activity.ratio = ratio;
    }

    public static final void setQuality(PicCompressActivity activity, int quality) {
        activity.quality = quality;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_compress;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = (QMUITopBarLayout) this.findViewCached(ViewIds.top_bar_compress);
        topBar.setTitle("图片压缩");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PicCompressActivity.this.finish();
            }
        });
        topBar.addRightImageButton(R.mipmap.ic_complete, R.id.qmui_dialog_edit_right_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PicCompressActivity.onConfirm(PicCompressActivity.this);
            }
        });
        // Must be set before the confirm button is used, because the worker thread reads picPath
        // through getPicPath.
        this.picPath = this.getIntent().getStringExtra("picPath");

        Glide.with(this).load(picPath).into((ImageView) this.findViewCached(ViewIds.iv));

        showAd((FrameLayout) this.findViewCached(ViewIds.banner_view_container), (FrameLayout) this.findViewCached(ViewIds.insert_view_container));

        ((SeekBar) this.findViewCached(ViewIds.sb_pixel)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The offset of 10 keeps the ratio above zero: progress 0 gives 0.10, and progress
                // 40 gives 0.50 with the label showing "50%".
                PicCompressActivity.this.ratio = (progress + 10) / 100.0F;
                TextView pixelText = (TextView) PicCompressActivity.this.findViewCached(ViewIds.tv_pixel);


                pixelText.setText((progress + 10) + "%");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }


        });
        ((SeekBar) this.findViewCached(ViewIds.sb_quality)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Uses the same offset as the pixel bar, so progress 0 yields quality 10 rather
                // than 0.
                PicCompressActivity.this.quality = progress + 10;

                TextView qualityText = (TextView) PicCompressActivity.this.findViewCached(ViewIds.tv_quality);

                qualityText.setText(PicCompressActivity.this.quality + "%");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }


        });
    }

    private void compressPic() {
        // The loading indicator stays up until the UI-thread runnable below calls dismissLoading.
        this.showLoading("压缩中...");
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // Compression and the gallery refresh run off the UI thread. The ratio, quality,
                // format and path are read when this runnable runs.
                App app = App.getContext();
                // The target path is the save directory, a slash, the name from
                // FileInfo.getFileName and ".jpg".
                String savePath = app.getSaveDirPath() + "/" + FileInfo.getFileName() + ".jpg";
                ImageCompressor.compress(PicCompressActivity.getPicPath(PicCompressActivity.this), PicCompressActivity.getRatio(PicCompressActivity.this), PicCompressActivity.getFormat(PicCompressActivity.this), PicCompressActivity.getQuality(PicCompressActivity.this), savePath);
                PickMediaLoader.refreshGallery(PicCompressActivity.this, savePath);
                // The toast, dismissal and finish all touch the UI, so they are posted to the main
                // thread. finish happens only after compress and refreshGallery have returned.
                PicCompressActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        PicCompressActivity.dismissLoading(PicCompressActivity.this);
                        Toast.makeText(PicCompressActivity.this, "压缩完成~", Toast.LENGTH_SHORT).show();
                        PicCompressActivity.this.finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Creates the map on first use and memoizes findViewById by id, so repeated listener calls
     * skip the view lookup. A null lookup is stored, but get then returns null, so that id is
     * looked up again on the next call.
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

    public static final class Launcher {

        private Launcher() {
        }

        /**
         * Passes the path as the "picPath" extra that initView reads.
         */
        public final void start(Context context, String picPath) {
            AnkoInternals.internalStartActivity(context, PicCompressActivity.class, new Pair[]{TuplesKt.to("picPath", picPath)});
        }
    }
}
