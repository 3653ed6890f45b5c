/*
 * Runs the app's feature screens end to end under Robolectric, one test per area: phone info,
 * picture and video compression, archive extraction, the clone transfer over a local socket, the
 * scan result, the mine page's settings, the privacy page and the article search. Each test drives
 * screens through the helpers at the end: tap clicks a view and drains the main looper, open
 * builds and sets up an activity from an intent, await polls a condition while idling the looper,
 * and click finds a dialog button by its text. Results that arrive later are checked through await
 * rather than asserted at once.
 */
package com.calnera.infection.swtich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnera.infection.swtich.activity.AllMediaActivity;
import com.calnera.infection.swtich.activity.ArticleDetailActivity;
import com.calnera.infection.swtich.activity.CompressVidActivity;
import com.calnera.infection.swtich.activity.FeedbackActivity;
import com.calnera.infection.swtich.activity.MainActivity;
import com.calnera.infection.swtich.activity.NewActivity;
import com.calnera.infection.swtich.activity.PicCompressActivity;
import com.calnera.infection.swtich.activity.PrivacyActivity;
import com.calnera.infection.swtich.activity.ScanActivity;
import com.calnera.infection.swtich.activity.SearchWayActivity;
import com.calnera.infection.swtich.activity.SetPersonalizedActivity;
import com.calnera.infection.swtich.activity.ShoujiActivity;
import com.calnera.infection.swtich.activity.StartActivity;
import com.calnera.infection.swtich.activity.TransmissionActivity;
import com.calnera.infection.swtich.base.AdPrefs;
import com.calnera.infection.swtich.util.TransferState;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quexin.pickmedialib.MediaItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import calnera.infection.swtich.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import policyserver.PolicyServer;

@RunWith(RobolectricTestRunner.class)
public class FeaturesTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void toolPageShowsPhoneInfoAndCompressesAPicture() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main, R.id.qib5);
        ShoujiActivity info = open(ShoujiActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(7, ((RecyclerView) info.findViewById(R.id.rv)).getAdapter().getItemCount());

        File picture = new File(App.getContext().getFilesDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 400 × 300 PNG is the picture to compress; its width is what the final check
            // expects halved.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PicCompressActivity.Companion.start(main, picture.getPath());
        PicCompressActivity compress = open(PicCompressActivity.class, shadowOf(main).getNextStartedActivity());
        // Ratio 0.5 and quality 50 are set directly on the screen before confirming, so the saved
        // JPEG should be 400 × 0.5 = 200 pixels wide.
        PicCompressActivity.setRatio(compress, 0.5f);
        PicCompressActivity.setQuality(compress, 50);
        PicCompressActivity.onConfirm(compress);
        // The output folder is only inspected after both compressions have finished.
        File saveDir = new File(App.getContext().getSaveDirPath());
        // Compression completes later, so the test waits until the screen closes itself.
        await(() -> compress.isFinishing());
        MediaItem video = new MediaItem();
        // The video item points at the PNG; the check below counts output files only by suffix, so
        // the content need not be a real video.
        video.path = picture.getPath();
        CompressVidActivity.Companion.start(main, video);
        CompressVidActivity vid = open(CompressVidActivity.class, shadowOf(main).getNextStartedActivity());
        tap(vid, R.id.btn_compress);
        await(() -> vid.isFinishing());
        // Exactly one .jpg and one .mp4 must be in the save folder, one from each screen.
        assertEquals(2, saveDir.listFiles(file -> file.getName().endsWith(".jpg") || file.getName().endsWith(".mp4")).length);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Bounds-only decoding reads format and size from the file header without building a
        // bitmap.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saveDir.listFiles(file -> file.getName().endsWith(".jpg"))[0].getPath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        assertEquals(200, bounds.outWidth);
    }

    @Test
    public void archiveListUnzipsAZipAndRefusesARar() throws Exception {
        // The all-files permission is granted before the screen opens, so the screen finds it
        // already granted.
        shadowOf(App.getContext()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        // The archive name has two dots, and the extraction check below reads from a folder named
        // old.photos, so only the last suffix is dropped for the folder name.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, "old.photos.zip")))) {
            zip.putNextEntry(new ZipEntry("dir/a.txt"));
            zip.write("hello".getBytes());
        }
        // A .rar holding non-zip bytes is the file the screen has to refuse.
        Files.write(new File(root, "b.rar").toPath(), "not a zip".getBytes());
        // Type 4 opens the list in its archive mode, which should show exactly the two files
        // written above.
        AllMediaActivity media = open(AllMediaActivity.class,
                new Intent(App.getContext(), AllMediaActivity.class).putExtra("type", 4));
        RecyclerView list = media.findViewById(R.id.recycler_picker_media);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The list fills in later; wait until both entries are there.
        await(() -> adapter.getItemCount() == 2);
        // Item order is not fixed, so each pass handles whichever file sits at that position:
        // click it, confirm the dialog with 是, then wait for a toast.
        for (int i = 0; i < 2; i++) {
            adapter.getOnItemClickListener().onItemClick(adapter, list, i);
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            String toast = ShadowToast.getTextOfLatestToast();
            // A success toast means the zip was chosen, and the extracted file must then read
            // hello; any other toast must be the refusal text for the .rar.
            assertEquals(toast.startsWith("解压成功") ? "hello" : "暂不支持此类型解压！", toast.startsWith("解压成功")
                    ? new String(Files.readAllBytes(new File(App.getContext().getFilePath(), "old.photos/dir/a.txt").toPath()))
                    : toast);
            // Clearing the toast lets the next await wait for a new one instead of seeing this
            // one.
            ShadowToast.reset();
        }
        AllMediaActivity images = open(AllMediaActivity.class,
                new Intent(App.getContext(), AllMediaActivity.class).putExtra("type", 1));
        // Type 1 lists pictures; storage holds none, so the empty view has to appear.
        await(() -> images.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void clonePageSendsTwoFilesToTheNewPhone() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // On the clone tab, the new-phone button opens the receiving screen.
        tap(main, R.id.tab_clone);
        tap(main, R.id.qib_new);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewActivity.class.getName(), next.getComponent().getClassName());
        // Opening the receiver starts it listening on the port named in resources.
        NewActivity receiver = open(NewActivity.class, next);

        // A bare connection is enough to mark a transfer as incoming, status 1; while it is open,
        // the old-phone button answers with the busy toast.
        try (Socket incoming = new Socket("127.0.0.1", receiver.getResources().getInteger(R.integer.transfer_port))) {
            await(() -> TransferState.status == 1);
            tap(main, R.id.qib_old);
            assertEquals("正在接收中，请稍后...", ShadowToast.getTextOfLatestToast());
        }
        // Closing the socket at the end of the try ends that transfer, and the status must go back
        // to 0 before sending starts.
        await(() -> TransferState.status == 0);
        // Two small files, each holding its own name, are queued, with the loopback address as the
        // only target.
        for (String name : new String[]{"one.txt", "two.txt"}) {
            File file = new File(App.getContext().getCacheDir(), name);
            Files.write(file.toPath(), name.getBytes());
            TransferState.files.add(file);
        }
        TransferState.targets.add("127.0.0.1");
        // With files queued, the new-phone button reports that sending is in progress.
        tap(main, R.id.qib_new);
        assertEquals("正在发送中，请稍后...", ShadowToast.getTextOfLatestToast());
        tap(main, R.id.qib_old);
        // The old-phone button now opens the transmission screen, which sends the queue to the
        // receiver still listening in this test.
        open(TransmissionActivity.class, shadowOf(main).getNextStartedActivity());
        File saveDir = new File(App.getContext().getSaveDirPath());
        // The transfer counts as done once the second file has arrived and the queue is drained;
        // the sender is also expected to empty the target list.
        await(() -> new File(saveDir, "two.txt").exists() && TransferState.files.isEmpty());
        assertEquals("one.txt", new String(Files.readAllBytes(new File(saveDir, "one.txt").toPath())));
        assertTrue(TransferState.targets.isEmpty());
        receiver.finish();
    }

    @Test
    public void scanReturnsAnIpAddressOnly() {
        ScanActivity scan = Robolectric.setupActivity(ScanActivity.class);
        // Text that is not an IP address gets a toast and leaves the scanner open.
        ScanActivity.deliverResult(scan, "not an address");
        assertEquals("未识别的设备！", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
        // An address ends the scan with RESULT_OK and hands the address back under ipAddress.
        ScanActivity.deliverResult(scan, "192.168.1.20");
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("192.168.1.20", shadowOf(scan).getResultIntent().getStringExtra("ipAddress"));
    }

    @Test
    public void minePageTogglesTheAdFlagAndRevokesConsent() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main, R.id.tab_mine);
        tap(main, R.id.qib_user_notice);
        // After the user notice the personalized-ad flag is still off; the settings switch below
        // turns it on.
        assertFalse(AdPrefs.isEnabled());
        tap(main, R.id.top_bar_right_text);
        SetPersonalizedActivity settings = open(SetPersonalizedActivity.class, shadowOf(main).getNextStartedActivity());
        tap(settings, R.id.qib_personalized_ad);
        assertTrue(AdPrefs.isEnabled());

        tap(main, R.id.qib_advice);
        FeedbackActivity feedback = open(FeedbackActivity.class, shadowOf(main).getNextStartedActivity());
        // Submitting empty feedback only shows a toast.
        tap(feedback, R.id.btn_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.et_content)).setText("good");
        tap(feedback, R.id.btn_submit);
        // With text, the started intent wraps a SENDTO intent under EXTRA_INTENT.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(feedback).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getAction());

        tap(main, R.id.qib_revoke);
        // Revoking asks for confirmation first; 确认撤销 confirms it.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认撤销");
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the app goes back to the start screen and the first flag in LuckyPrivacy
        // is stored as true.
        assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(App.getContext().getSharedPreferences("LuckyPrivacy", 0).getBoolean("first", false));
    }

    @Test
    public void privacyPageLoadsTheServersPageOrTheBundledOne() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // A local policy server on port 8089 answers while type 0 loads; it is stopped in finally
        // so the port is freed even when the check fails.
        HttpServer server = PolicyServer.start(8089);
        try {
            assertEquals("https://advert.policy.example/m/official/privacy_policy.html", loadedPage(main, 0));
        } finally {
            server.stop(0);
        }
        // Type 1 loads the bundled asset page, with the server already stopped.
        assertEquals("file:///android_asset/user_agreement.html", loadedPage(main, 1));
    }

    @Test
    public void articlesListMoreAndSearchAndOpenTheDetail() {
        // A title of 更多 lists 15 articles; idling first lets queued main-thread work fill the
        // list.
        RecyclerView more = open(SearchWayActivity.class, search("更多")).findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, ((BaseQuickAdapter<?, ?>) more.getAdapter()).getData().size());

        // A keyword title searches instead: 二维码 must match more than one article, and the first
        // match's detail text must contain it.
        SearchWayActivity found = open(SearchWayActivity.class, search("二维码"));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = found.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(adapter.getData().size() > 1);
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        ArticleDetailActivity detail = open(ArticleDetailActivity.class, shadowOf(found).getNextStartedActivity());
        assertTrue(((TextView) detail.findViewById(R.id.tv_content)).getText().toString().contains("二维码"));

        // A word found nowhere leaves the list showing its empty view.
        SearchWayActivity none = open(SearchWayActivity.class, search("没有这个词"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((BaseQuickAdapter<?, ?>) ((RecyclerView) none.findViewById(R.id.rv)).getAdapter()).hasEmptyView());
    }

    private static void tap(Activity activity, int id) {
        // Idling after the click runs whatever the click posted to the main looper before the next
        // check.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent search(String title) {
        // The title extra decides what the article screen shows: a list or a search.
        return new Intent(App.getContext(), SearchWayActivity.class).putExtra("title", title);
    }

    private static String loadedPage(Activity main, int type) throws InterruptedException {
        PrivacyActivity.start(main, type);
        WebView web = open(PrivacyActivity.class, shadowOf(main).getNextStartedActivity()).findViewById(R.id.webView);
        // The page URL is set later, so wait until the WebView has loaded one.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so the views are ready on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart, about 5 s in all, idling the main looper each round
        // so that results posted from other threads get delivered; the final assert fails the test
        // if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean click(View view, String text) {
        // Depth-first search for the first TextView whose text equals the label exactly; the first
        // match is clicked and ends the search, and false means no view had that text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
