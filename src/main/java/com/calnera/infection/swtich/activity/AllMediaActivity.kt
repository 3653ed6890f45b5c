/*
 * Lists the images, videos, audio files or archives on the device and acts on the entry the user
 * taps; an integer type extra picks which kind. initView reads the type, sets the title and either
 * loads the list at once or shows an empty view whose button asks for storage permission and loads
 * only once it is granted. Images, videos and audio come from PickMediaLoader callbacks. Archives
 * come from a recursive scan of external storage on a worker thread, whose results are handed to
 * the adapter on the UI thread. Tapping an archive opens a confirmation dialog that unzips .zip
 * files on a background thread.
 */
package com.calnera.infection.swtich.activity

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnera.infection.swtich.App
import com.calnera.infection.swtich.adapter.MediaAdapter
import com.calnera.infection.swtich.b.BaseActivity
import com.calnera.infection.swtich.util.ArchiveUtils
import com.calnera.infection.swtich.util.FileActions
import com.calnera.infection.swtich.util.FileInfo
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.MediaItem
import com.quexin.pickmedialib.PickMediaLoader
import com.quexin.pickmedialib.util.PermissionHelper
import calnera.infection.swtich.R
import java.io.File

/**
 * 图片、视频、音频、压缩包列表
 */
class AllMediaActivity : BaseActivity() {

    /**
     * The type goes into the "type" extra that initView reads back. Any value other than 2, 3 or 4
     * takes the image path everywhere, so type 7 shows "图片" and loads images.
     */
    companion object Launcher {
        /**
         * @param type 1：图片 2：视频 3：音频 4：压缩包
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, AllMediaActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * The type is set once in initView, and every later decision uses it: the title, which loader
     * runs and what a tap does.
     */
    private var type = 1

    private var title = "图片"

    /**
     * Filled by scanFiles on the worker thread and given to the adapter only after the whole scan
     * has finished.
     */
    private val items = ArrayList<MediaItem>()

    private lateinit var adapter: MediaAdapter

    override fun getLayoutId(): Int = R.layout.activity_medias

    override fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topbar)
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // If the extra is missing, the default of 1 is kept.
        type = intent.getIntExtra("type", type)
        title = when (type) {
            2 -> {
                "视频"
            }

            3 -> {
                "音频"
            }

            4 -> {
                "压缩包"
            }

            else -> "图片"
        }
        topBar.setTitle(title)
        // XXPermissions.isGranted is called with the activity and the MANAGE_EXTERNAL_STORAGE name.
        // When it returns false, nothing loads yet: loadMedia is reached only through the granted
        // callback of the request behind the empty view's button.
        if (!XXPermissions.isGranted(mActivity, "android.permission.MANAGE_EXTERNAL_STORAGE")
            && !XXPermissions.isGranted(mActivity, "android.permission.MANAGE_EXTERNAL_STORAGE")
        ) {
            findViewById<QMUIEmptyView>(R.id.emptyView).show(
                false,
                "为了读取您手机里面的文件夹列表进行文件解压，我们需要您的【存储权限】",
                "",
                "点击申请权限"
            ) {
                PermissionHelper.request(
                    mActivity,
                    "上传图片、视频、音频和保存图片、视频、音频至手机",
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            loadMedia()
                        }
                    },
                    "android.permission.MANAGE_EXTERNAL_STORAGE",
                )
            }
        } else {
            loadMedia()
        }
        adapter = MediaAdapter(ArrayList())
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_picker_media)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = adapter
        // A tap is dispatched on the same type values as loadMedia. 4 opens the unzip dialog, 3
        // plays audio and 2 plays video; anything else goes to the generic FileActions.open.
        adapter.setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener {
            override fun onItemClick(quickAdapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.getItem(position)
                when (type) {
                    4 -> {
                        showUnzipDialog(item)
                    }

                    3 -> {
                        FileActions.playAudio(mActivity, File(item.path))
                    }

                    2 -> {
                        FileActions.playVideo(mActivity, File(item.path))
                    }

                    else -> {
                        FileActions.open(mActivity, File(item.path))
                    }
                }
            }

        })
        showAd(
            findViewById<FrameLayout>(R.id.ad_container),
            findViewById<FrameLayout>(R.id.ad_container2),
        )
    }

    /**
     * Called either directly from initView or from the permission-granted callback.
     */
    fun loadMedia() {
        when (type) {
            4 -> {
                scanStorage()
            }

            3 -> {
                loadAudios()
            }

            2 -> {
                loadVideos()
            }

            else -> loadImages()
        }
    }

    /**
     * The image, video and audio loaders all work the same way: the loaded list goes to the
     * adapter, and then the empty view is refreshed.
     */
    private fun loadImages() {
        PickMediaLoader.loadImage(this, object : PickMediaLoader.LoadCallback {
            override fun onLoaded(data: ArrayList<MediaItem>) {
                adapter.setList(data)
                updateEmptyView()
            }
        })
    }

    private fun loadVideos() {
        PickMediaLoader.loadVideo(this, object : PickMediaLoader.LoadCallback {
            override fun onLoaded(data: ArrayList<MediaItem>) {
                adapter.setList(data)
                updateEmptyView()
            }
        })
    }

    private fun loadAudios() {
        PickMediaLoader.loadAudio(this, object : PickMediaLoader.LoadCallback {
            override fun onLoaded(data: ArrayList<MediaItem>) {
                adapter.setList(data)
                updateEmptyView()
            }
        })
    }

    /**
     * Walking all of external storage is done off the main thread. The adapter and view updates
     * are posted back with runOnUiThread because Android views may only be touched on the UI
     * thread.
     */
    private fun scanStorage() {
        val thread = Thread(object : Runnable {
            override fun run() {
                scanFiles(Environment.getExternalStorageDirectory())
                runOnUiThread(object : Runnable {
                    override fun run() {
                        adapter.setList(items)
                        updateEmptyView()
                    }

                })
            }

        })
        thread.start()
    }

    /**
     * The walk is depth-first. listFiles returns null for a path it cannot list, so such entries
     * are skipped instead of throwing.
     */
    private fun scanFiles(file: File) {
        val listFiles = file.listFiles()
        if (listFiles != null) {
            for (f in listFiles) {
                if (f.isDirectory) {
                    scanFiles(f)
                } else {
                    val name = f.name
                    if (isArchive(name)) {
                        //压缩包文件、大于1B
                        val item = MediaItem()
                        item.icon = R.mipmap.ic_file_zip
                        // Type 4 matches the archive branch of the click handler, and file is what
                        // showUnzipDialog later extracts.
                        item.type = 4
                        item.name = f.name
                        val size = FileInfo.size(f)
                        item.sizeText = FileInfo.formattedSize(f)
                        item.size = size
                        item.file = f
                        if (size > 1) {
                            items.add(item)
                        }
                    }

                }
            }
        }
    }

    /**
     * The suffix starts at the last dot, ignoring case. For "backup.zip", the index is 6 and the
     * suffix is ".zip", so the result is true. A name such as ".zip" has its dot at index 0, so it
     * is rejected by the index > 0 check.
     */
    private fun isArchive(name: String): Boolean {
        var index = name.lastIndexOf(".")
        if (index > 0) {
            var suffix: String = name.substring(index)
            return (
                    ".7z".equals(suffix, ignoreCase = true)
                            || ".zip".equals(suffix, ignoreCase = true)
                            || ".rar".equals(suffix, ignoreCase = true)
                    )
        }
        return false
    }

    private fun updateEmptyView() {
        // With items in the adapter the empty view is hidden. Otherwise it shows "暂无" plus the
        // title, for example "暂无视频" for type 2.
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(R.id.emptyView).hide()
        } else {
            findViewById<QMUIEmptyView>(R.id.emptyView).show(
                false,
                "暂无$title", null, null, null
            )
        }
    }

    /**
     * The dialog has "否", which only dismisses, and "是", which dismisses first and then validates
     * the name and extracts.
     */
    private fun showUnzipDialog(item: MediaItem) {
        MessageDialogBuilder(mActivity).apply {
            setMessage("是否需要解压此文件？")
            addAction("否", DismissListener)
            addAction("是", object : QMUIDialogAction.ActionListener {
                override fun onClick(dialog: QMUIDialog, index: Int) {
                    dialog.dismiss()
                    val name = item.name
                    // Entries in this list passed isArchive, so the dot is at an index above 0.
                    // For "photos.zip", the label is "photos" and the suffix is ".zip".
                    val index = name.lastIndexOf(".")
                    val label = name.substring(0, index)
                    val suffix = name.substring(index)
                    // Only the suffix ".zip", in any case, goes on to extraction. The .7z and .rar
                    // entries the scan lists end here with a toast.
                    if (!suffix.equals(".zip", ignoreCase = true)) {
                        Toast.makeText(mActivity, "暂不支持此类型解压！", Toast.LENGTH_LONG).show()
                        return
                    }
                    // The loading indicator shown here is hidden only in the UI-thread callback
                    // after unzip returns, whether it succeeded or failed.
                    showLoading("正在解压...")
                    // Each archive is extracted into its own folder named after the label, for
                    // example <filePath>/photos.
                    val path = App.getContext().getFilePath() + "/$label"
                    Thread(object : Runnable {
                        override fun run() {
                            val success = ArchiveUtils.unzip(item.file, path)
                            runOnUiThread(object : Runnable {
                                override fun run() {
                                    val text = if (success) "解压成功，请至全部文件列表中查看" else "解压失败"
                                    Toast.makeText(mActivity, text, Toast.LENGTH_LONG).show()
                                    hideLoading()
                                }

                            })
                        }

                    }).start()
                }

            })
        }.show()
    }

    /**
     * A single stateless object serves every "否" button; it only dismisses the dialog it is given.
     */
    private object DismissListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }

    }

}
