/*
 * Builds and publishes a post made of text plus one kind of media (images, a single video or a
 * recorded voice clip), with an optional circle and city. Submit checks the input and asks the
 * dynamic view model to submit. Its loading signal, after an optional tip dialog, leads into
 * submitByMediaType. There the images are compressed with Luban and uploaded, or a video or local
 * audio file is uploaded once the uploader is initialised, and each successful branch ends in
 * postDynamic, which closes the screen when the response has code 0. The shared fields mediaType,
 * audioUrl, videoUrl and the upload counters carry state between these asynchronous steps, and the
 * adapter's items list holds the picked paths plus a blank "" slot kept at its end.
 */
package com.torteren.secondmoveliveproject.activity.dongtai

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import media.MediaGridAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.base.BaseAppLication
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.dialog.ConfirmDialog
import com.torteren.secondmoveliveproject.dialog.DatingTipDialog
import com.torteren.secondmoveliveproject.fragment.RecordDialogFragment
import com.torteren.secondmoveliveproject.utils.AudioPlayer
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.PictureStyleUtil
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import com.zvdglks.ljwfg.R
import circle.CircleSelectAdapter
import top.zibin.luban.OnCompressListener
import top.zibin.luban.Luban
import viewmodel.CircleGuardViewModel
import viewmodel.ZoneDynamicViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import java.io.File
import kotlin.math.ceil
import databinding.ActivityReleaseDynamicNewBinding
import dialogs.CircleSelectDialog
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import callback.InitCallback
import upload.ImageUploader
import org.json.JSONException
import org.json.JSONObject
import audio.AudioSessionManager
import config.AppConfig

/**
 * 发动态
 */
class ReleaseDynamicNewActivity : BaseActivityNew() {

    private lateinit var binding: ActivityReleaseDynamicNewBinding
    /**
     * Its items list mixes picked file paths with one blank placeholder entry, which stays last so
     * that new paths can be inserted before it.
     */
    private lateinit var adapter: MediaGridAdapter
    private lateinit var vm: CircleGuardViewModel
    private lateinit var dynamicVM: ZoneDynamicViewModel

    /**
     * Set only by the circle picker; while null, no circle id is sent with the post.
     */
    private var selectedCircle: CircleBean? = null
    /**
     * Filled from vm.circleList and handed to the circle picker dialog.
     */
    private var circles = arrayListOf<CircleBean>()

    private var mediaType = 1 //1图片2视频3语音
    /**
     * Holds a local recording path after recording and the remote URL once uploadAudio succeeds;
     * submitAudio uses the "http" prefix to tell the two apart.
     */
    var audioUrl = ""
    private var recordSeconds = 0
    private var videoUrl = ""
    /**
     * Set from the picker's first result in video mode and uploaded by uploadVideo.
     */
    private var localVideoPath = ""
    /**
     * Duration rounded up to whole seconds, e.g. 12,300 ms gives 13.
     */
    private var videoSeconds = 0

    /**
     * These counters belong to one image submission: compressAllImages resets them, and they are
     * compared against totalImageCount so that uploading and posting start only after every
     * asynchronous callback has reported.
     */
    private var totalImageCount = 0
    private val compressedPaths = arrayListOf<String>()
    private val uploadedUrls = arrayListOf<String>()
    private var uploadedCount = 0
    private var uploadFailed = false
    private var idleState = 0
    private val playingState = 4
    private var playState = idleState
    private var audioPlayer: AudioPlayer? = null

    /**
     * observeViewModels must run before initData because it creates vm for loadCircles, and
     * initView must run before initData because it creates the adapter that receives the
     * placeholder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReleaseDynamicNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(binding.toolbar)
        observeViewModels()
        initListeners()
        initView()
        initData()
    }

    private fun initListeners() {
        binding.ivClose.setOnClickListener {
            onClickClose(it)
        }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Blank text, including whitespace only, shows 0, e.g. "   " gives 0/500; otherwise
            // the raw length counts spaces.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrBlank()) {
                    binding.tvTextCount.text = "0/500"
                } else {
                    binding.tvTextCount.text = "${s.length}/500"
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.btnSubmit.setOnClickListener {
            onClickSubmit(it)
        }
        binding.ivLocationSwitch.setOnClickListener {
            onClickLocationToggle(it)
        }
        binding.btnRecordAudio.setOnClickListener {
            onClickRecordAudio(it)
        }
        binding.ivPlayAudio.setOnClickListener {
            onClickPlayAudio(it)
        }
        // Tapping the player container asks to remove the clip; playback has its own button.
        binding.layoutAudioPlayer.setOnClickListener {
            onClickDeleteAudio(it)
        }
        binding.layoutImageMode.setOnClickListener {
            onClickImageMenu(it)
        }
        binding.layoutVoiceMode.setOnClickListener {
            onClickAudioMenu(it)
        }
        binding.layoutVideoMode.setOnClickListener {
            onClickVideoMenu(it)
        }
    }

    private fun initView() {
        // In audit mode the voice, circle, privacy and location rows are hidden.
        if (AppConfig.isAuditMode){
            binding.layoutRecordSection.visibility = View.GONE
            binding.layoutAudioPlayer.visibility = View.GONE
            binding.layoutCircle.visibility = View.GONE
            binding.layoutPrivacy.visibility = View.GONE
            binding.layoutLocation.visibility = View.GONE
        }
        // 初始化 adapter
        adapter = MediaGridAdapter()
        adapter.setOnItemActionListener(object : MediaGridAdapter.OnItemActionListener {
            override fun onAdd() {
                if (checkPermissionGranted()) {
                    openMediaPicker()
                }
            }

            // After the removal it looks for a blank entry; if none is left (a full grid had
            // dropped its placeholder) a new "" slot is appended. Example: 9 images and no slot;
            // removing one leaves 8 with no blank, so "" is appended, giving 9 entries.
            override fun onRemove(position: Int) {
                adapter.items.removeAt(position)
                val list = arrayListOf<String>()
                adapter.items.forEach {
                    if (it.isNullOrBlank()) {
                        list.add(it)
                    }
                }
                if (list.size == 0) {
                    adapter.items.add("")
                }
                adapter.notifyDataSetChanged()
            }
        })
        binding.rvMedia.adapter = adapter
        binding.rvMedia.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.layoutCircle.setOnClickListener {
            showCirclePicker(it)
        }
    }

    private fun onClickClose(view: View) {
        finish()
    }

    /**
     * Blank text is rejected; in image mode an items list of size 1 means only the placeholder is
     * left. Voice and video modes are not checked for media here.
     */
    private fun onClickSubmit(view: View) {
        val content = binding.etContent.text.toString()
        if(content.isNullOrBlank()) {
            ToastUtils.showToast("请输入想发表的内容")
            return
        }
        if(mediaType == 1) {
            if(adapter.items.size == 1) {
                ToastUtils.showToast("请选择图片")
                return
            }
        }
        // Nothing is uploaded here; submission continues when dynamicVM.loading emits, as handled
        // in observeViewModels.
        dynamicVM.submit()
    }

    /**
     * The shown city text doubles as the switch state, with empty meaning off. Turning on copies
     * the address from getLocationInfo, turning off clears it, and postDynamic sends whatever is
     * shown.
     */
    private fun onClickLocationToggle(view: View) {
        val address = binding.tvLocation.text.toString()
        if(address.isNullOrBlank()) {
            if(getLocationInfo().address.isNullOrBlank()) {
                ToastUtils.showToast("获取城市信息失败")
            } else {
                binding.tvLocation.text = getLocationInfo().address.toString()
                binding.ivLocationSwitch.setImageResource(R.drawable.mine_switch_open)
            }
        } else {
            binding.ivLocationSwitch.setImageResource(R.drawable.mine_switch_close)
            binding.tvLocation.text = ""
        }
    }

    private fun onClickRecordAudio(view: View) {
        if (!checkRecordPermission()) return
        showRecordDialog()
    }

    private fun onClickPlayAudio(view: View) {
        startAudioPlayback()
    }

    /**
     * On confirm the player is hidden, the record button shown and audioUrl cleared, so
     * submitAudio posts without audio; mediaType is left as it was.
     */
    private fun onClickDeleteAudio(view: View) {
        val dialog = ConfirmDialog(this)
        dialog.binding.tvContent.text = "请确认是否移除当前语音？"
        dialog.dialog.show()
        dialog.binding.tvConfirm.setOnClickListener {
            binding.layoutAudioPlayer.visibility = View.GONE
            binding.btnRecordAudio.visibility = View.VISIBLE
            audioUrl = ""
            dialog.dialog.dismiss()
        }
    }

    private fun onClickImageMenu(view: View) {
        selectMediaType(1)
    }

    fun onClickAudioMenu(view: View) {
        selectMediaType(3)
    }

    fun onClickVideoMenu(view: View) {
        selectMediaType(2)
    }

    /**
     * Sets up the audio session, seeds the grid with the single placeholder, requests circles and
     * starts in image mode.
     */
    private fun initData() {
        AudioSessionManager.setup(BaseAppLication.getInstance(),false)
        adapter.items.add("")
        adapter.notifyDataSetChanged()
        vm.loadCircles()
        selectMediaType(1)
    }

    /**
     * 选择圈子
     */
    private fun showCirclePicker(v:View) {
        // Receives the circles loaded so far, which is an empty list if loading has not finished.
        val dialog = CircleSelectDialog(this, circles)
        dialog.dialog.show()
        dialog.setListener(object : CircleSelectAdapter.CircleSelectListener{
            // Keeps the chosen circle for postDynamic and restyles the row to show its name with a
            // "#" prefix.
            override fun onCircleSelected(circle: CircleBean) {
                selectedCircle = circle
                binding.ivCircleCover.visibility = View.GONE
                binding.tvCircleName.text = "#"+circle.minGroupName
                binding.tvCircleName.setTextColor(resources.getColor(R.color.white))
                binding.layoutCircle.setBackgroundResource(R.drawable.shape_round_blue)
                ImageLoader.loadImage(circle.groupHeads, binding.ivCircleCover)
                dialog.dialog.dismiss()
            }
        })
    }



    /**
     * Creates both view models, so it has to run before any other setup that uses vm or dynamicVM.
     */
    private fun observeViewModels() {
        dynamicVM = ZoneDynamicViewModel()
        vm = CircleGuardViewModel()
        // Only a successful response with a non-empty list adds circles and reveals the circle
        // row; an error response shows the server message.
        vm.circleList.observe(this) {
            if (it.code == 0) {
                it.data?.let { data ->
                    if (data.isNotEmpty()) {
                        circles.addAll(it.data)
                        binding.layoutCircle.visibility = View.VISIBLE
                    }
                }
            } else {
                ToastUtils.showToast(it.msg ?: "")
            }
        }
        // When true, a tip dialog is shown and submission waits for its confirm button; when
        // false, it goes ahead at once. Either way submitByMediaType runs once per emission.
        dynamicVM.loading.observe(this) {
            if (it) {
                val dialog = DatingTipDialog(this)
                dialog.dialog.show()
                dialog.binding.btnConfirm.setOnClickListener {
                    dialog.dialog.dismiss()
                    submitByMediaType()
                }
            } else {
                submitByMediaType()
            }
        }
    }

    //1图片2视频3语音
    private fun submitByMediaType() {
        // Each branch shows the loading indicator first; the media branches upload before reaching
        // postDynamic.
        when (mediaType) {
            1 -> {
                showLoading()
                initUploadSdk()
            }
            2 -> {
                showLoading()
                uploadVideo(localVideoPath, object : ReleaseDynamicNewActivity.UrlCallback {
                    override fun onUrlReady(url: String) {
                        videoUrl = url
                        postDynamic()
                    }
                })
            }
            // Hands over audioUrl, which may still be a local recording path.
            3 -> {
                showLoading()
                submitAudio(audioUrl)
            }
            else -> {
                showLoading()
                postDynamic()
            }
        }
    }



    private fun checkPermissionGranted()= checkMediaPermission()
    /**
     * Mode 0 picks any type, mode 1 images, and any other mode, voice included, videos.
     */
    private fun openMediaPicker() {
        val mimeType = if (mediaType == 0) {
            SelectMimeType.ofAll()
        } else if (mediaType == 1) {
            SelectMimeType.ofImage()
        } else {
            SelectMimeType.ofVideo()
        }
        // Counts the paths already picked so the limit keeps the total at 9, e.g. 4 picked allows
        // 5 more.
        val pickedImages = arrayListOf<String>()
        adapter.items.forEach {
            if (!it.isNullOrBlank()) {
                pickedImages.add(it)
            }
        }
        PictureSelector.create(this)
            .openGallery(mimeType)
            .setSelectorUIStyle(PictureStyleUtil.getStyle())
            .isDisplayCamera(false)
            .setSelectionMode(2)
            // A dynamic carries one video, so video mode picks one.
            .setMaxSelectNum(if (mediaType == 2) 1 else 9 - pickedImages.size)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.isEmpty()) {
                        return
                    }
                    // The first picked file decides the mode for the whole result: an image mime
                    // type selects image mode, anything else selects video mode and records its
                    // path and duration.
                    val file = result[0]
                    if (file.mimeType.startsWith("image")) {
                        mediaType = 1
                    } else {
                        mediaType = 2
                        localVideoPath = file.realPath
                        videoSeconds = ceil(file.duration.toFloat()/1000).toInt()
                    }
                    // Each path is inserted just before the last entry, so the placeholder stays
                    // last.
                    result.forEach {
                        adapter.items.add(adapter.items.size -1, it.realPath)
                    }
                    // Once the grid is full the trailing placeholder is dropped: 9 images plus the
                    // slot give 10, and 1 video plus the slot gives 2. Example: 4 images plus the
                    // slot make 5; picking 5 more gives 10 and the slot is removed.
                    if (mediaType == 1) {
                        if (adapter.items.size >= 10) {
                            adapter.items.removeLast()
                        }
                    } else {
                        if (adapter.items.size >= 2) {
                            adapter.items.removeLast()
                        }
                    }
                    adapter.notifyDataSetChanged()
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * 初始化
     */
    private fun initUploadSdk() {
        // The uploader has to be initialised before any upload; success starts compression, and
        // failure only hides the loading indicator.
        ImageUploader.getInstance().init(object : InitCallback() {

            override fun initFail() {
                super.initFail()
                dismissLoading()
            }

            override fun initSucess() {
                super.initSucess()
                compressAllImages()
            }
        })
    }

    /**
     * Resets the per-submission state so a repeated submit starts from zero, then starts one
     * asynchronous compression per non-blank path.
     */
    private fun compressAllImages() {
        compressedPaths.clear()
        uploadedCount = 0
        uploadFailed = false
        uploadedUrls.clear()
        val images = arrayListOf<String>()
        adapter.items.forEach {
            if (!it.isNullOrBlank()) {
                images.add(it)
            }
        }
        totalImageCount = images.size

        for (i in 0 until totalImageCount) {
            val imageList = arrayListOf<String>()
            adapter.items.forEach {
                if (!it.isNullOrBlank()) {
                    imageList.add(it)
                }
            }
            val imagePath = imageList[i]
            compressImage(imagePath)
        }
    }

    /**
     * Luban reports each file separately. Success and error each append one path (the compressed
     * file or the original), so compressedPaths reaches totalImageCount once and triggers a single
     * upload pass; paths are appended in the order the compressions finish.
     */
    private fun compressImage(imagePath: String) {
        Luban.with(this)
            .load(File(imagePath))
            .ignoreBy(100)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    Log.e("zq", "开始压缩")
                }
                override fun onSuccess(file: File) {
                    Log.e("zq", "压缩成功，压缩后图片位置:${file.path}压缩后图片大小:${file.length() / 1024}KB")
                    compressedPaths.add(file.absolutePath)
                    if (compressedPaths.size == totalImageCount) {
                        uploadCompressedImages()
                    }
                }
                override fun onError(e: Throwable) {
                    Log.e("zq", "压缩失败,原图上传")
                    compressedPaths.add(imagePath)
                    if (compressedPaths.size == totalImageCount) {
                        uploadCompressedImages()
                    }
                }
            })
            .launch()
    }

    /**
     * Releases any earlier player first so this screen holds one player at a time, then plays
     * audioUrl, which may be a local path or a remote URL.
     */
    private fun startAudioPlayback() {
        audioPlayer?.release()
        audioPlayer = AudioPlayer().apply {
            play(audioUrl)
        }
        // playState holds playingState while playback runs and returns to idleState when playback
        // completes.
        playState = playingState
        audioPlayer?.setCompletionListener {
            resetPlayState()
        }
    }

    private fun resetPlayState() {
        playState = idleState
    }

    /**
     * All modes share this request builder; mediaType chooses which imageType, seconds and image
     * fields are added.
     */
    private fun postDynamic() {
        val params = HttpParams()
        params.put("type", "1")
        params.put("state", "1")
        params.put("city", "")
        // The selected circle's id is sent under "lon" only when a circle was picked.
        selectedCircle?.let { params.put("lon", it.id.toString()) }
        params.put("lat", "")
        // Sends the trimmed location text, which is empty while the location switch is off.
        params.put("city", binding.tvLocation.text.toString().trim())
        params.put("message", binding.etContent.text.toString())
        if (mediaType == 1) {
            params.put("imageType", "1")
            var image = ""
            // Joins the URLs with a trailing comma and then strips it, e.g. [a, b] gives "a,b,"
            // and then "a,b"; with no URLs no image field is sent.
            uploadedUrls.forEach {
                image += ("$it,")
            }
            if (!TextUtils.isEmpty(image)) {
                image = image.substring(0, image.length - 1)
                params.put("image", image)
            }
        } else if (mediaType == 3) {
            params.put("imageType", "3")
            params.put("seconds", recordSeconds.toString())
            params.put("image", audioUrl)
        } else if (mediaType == 2) {
            params.put("imageType", "2")
            params.put("seconds", videoSeconds.toString())
            params.put("image", videoUrl)
        }

        EasyHttp.post(BaseNetWorkAllApi.APP_DYNAMIC_NEW)
            .params(params)
            .accessToken(true)
            .timeStamp(true)
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(t: String?) {
                    dismissLoading()
                    try {
                        val json = JSONObject(t)
                        // Only code 0 closes the screen; the server message is shown whether it
                        // succeeded or failed, and unparsable JSON is only logged.
                        if (json.getInt("code") == 0) finish()
                        ToastUtils.showToast(json.getString("msg"))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // A network error only hides the loading indicator, leaving the screen open for
                // another try.
                override fun onError(e: ApiException) {
                    dismissLoading()
                }
            })
    }

    /**
     * Resets all three menu entries to their plain style, highlights the chosen one, then stores
     * the type and updates visibility; a type outside 1–3 leaves none highlighted.
     */
    private fun selectMediaType(type: Int) {
        binding.tvImageMode.setTextColor(resources.getColor(R.color.white))
        binding.tvVoiceMode.setTextColor(resources.getColor(R.color.white))
        binding.tvVideoMode.setTextColor(resources.getColor(R.color.white))
        binding.ivImageMode.setImageResource(R.drawable.ic_release_image)
        binding.ivVoiceMode.setImageResource(R.drawable.ic_release_voice)
        binding.ivVideoMode.setImageResource(R.drawable.ic_release_video)
        when (type) {
            1 -> {
                binding.tvImageMode.setTextColor(resources.getColor(R.color.release_dynamic_menu))
                binding.ivImageMode.setImageResource(R.drawable.ic_release_image_select)
            }
            3 -> {
                binding.tvVoiceMode.setTextColor(resources.getColor(R.color.release_dynamic_menu))
                binding.ivVoiceMode.setImageResource(R.drawable.ic_release_voice_select)
            }
            2 -> {
                binding.tvVideoMode.setTextColor(resources.getColor(R.color.release_dynamic_menu))
                binding.ivVideoMode.setImageResource(R.drawable.ic_release_video_select)
            }
        }
        mediaType = type
        updateMediaVisibility()
    }

    /**
     * Mode 0 shows both sections, voice shows only the record section, and image or video show
     * only the media grid.
     */
    private fun updateMediaVisibility() {
        if (mediaType == 0) {
            binding.layoutRecordSection.visibility = View.VISIBLE
            binding.rvMedia.visibility = View.VISIBLE
        } else if (mediaType == 3) {
            binding.layoutRecordSection.visibility = View.VISIBLE
            binding.rvMedia.visibility = View.GONE
        } else {
            binding.layoutRecordSection.visibility = View.GONE
            binding.rvMedia.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player so playback does not outlive the screen.
        audioPlayer?.release()
    }

    /**
     * 录音弹窗
     */
    private fun showRecordDialog() {
        // The dialog is given mode 3 and a 30 second limit.
        val startRecordDialog = RecordDialogFragment.newInstance()
        startRecordDialog.setMode(3)
        startRecordDialog.setMaxSeconds(30)
        startRecordDialog.show(supportFragmentManager, RecordDialogFragment::class.java.simpleName)
        startRecordDialog.onDismissListener = {
            startRecordDialog.dismiss()
        }
        // Stores the local file path in audioUrl and switches to voice mode; submitAudio uploads
        // the path later. The callback's file is asserted non-null.
        startRecordDialog.setOnRecordFinishedListener { seconds, file ->
            println("-----> ${file}  ${seconds}")
            binding.layoutAudioPlayer.visibility = View.VISIBLE
            binding.btnRecordAudio.visibility = View.GONE
            binding.tvAudioDuration.text = "${seconds}s"
            audioUrl = file!!
            recordSeconds = seconds
            mediaType = 3
        }
    }

    /**
     * The success callback is moved onto the UI thread, where it swaps the local path in audioUrl
     * for the remote URL and posts.
     */
    private fun uploadAudio(path: String) {
        ImageUploader.getInstance().upload("image/", path, object : ImageUploader.UploadCallback {
            override fun failure() {
                ToastUtils.showToast("获取音频失败,请重试")
                dismissLoading()
            }

            override fun progress(progress: Int) {
                println("-----> $progress")
            }

            override fun success(url: String) {
                runOnUiThread {
                    audioUrl = url
                    postDynamic()
                }
            }

        })
    }

    /**
     * An empty or already remote audioUrl needs no upload and is posted as it is; a local path is
     * uploaded after the uploader is initialised.
     */
    private fun submitAudio(path: String) {
        if (audioUrl.isBlank() || audioUrl.startsWith("http")) {
           postDynamic()
        } else {
            ImageUploader.getInstance().init(object : InitCallback() {
                override fun initFail() {
                    super.initFail()
                    dismissLoading()
                }

                override fun initSucess() {
                    super.initSucess()
                    uploadAudio(path)
                }
            })
        }
    }

    /**
     * Uploads one file and returns its URL on the UI thread; uploadVideo uses it for the video
     * file.
     */
    private fun uploadImage(path: String,callback: UrlCallback) {
        ImageUploader.getInstance().upload("image/", path, object : ImageUploader.UploadCallback {
            override fun failure() {
                ToastUtils.showToast("获取图片失败,请重试")
                dismissLoading()
            }

            override fun progress(progress: Int) {
                println("-----> $progress")
            }

            override fun success(url: String) {
                println("-----> $url    ${Thread.currentThread().name}")
                runOnUiThread { callback.onUrlReady(url) }
            }
        })
    }

    /**
     * Starts every upload at once. Each success or failure increments uploadedCount, and only the
     * last callback decides: any failure shows a toast and hides the loading indicator, otherwise
     * it posts. Example: with 3 images and one failure, the third callback sees a count of 3 with
     * the flag set and does not post.
     */
    private fun uploadCompressedImages() {
        compressedPaths.forEach {
            ImageUploader.getInstance().upload("image/", it, object : ImageUploader.UploadCallback {

                override fun failure() {
                    println("-----> failure")
                    uploadedCount++
                    uploadFailed = true
                    if (uploadedCount == totalImageCount) {
                        dismissLoading()
                        ToastUtils.showToast("上传失败")
                    }
                }

                override fun progress(progress: Int) {
                    println("-----> $progress")
                }

                override fun success(url: String) {
                    println("-----> $url")
                    uploadedUrls.add(url)
                    uploadedCount++
                    if (uploadedCount == totalImageCount) {
                        if (uploadFailed) {
                            dismissLoading()
                            ToastUtils.showToast("上传失败")
                        } else {
                            postDynamic()
                        }
                    }
                }
            })
        }
    }

    /**
     * Initialises the uploader and then sends the video through uploadImage under the same
     * "image/" prefix.
     */
    private fun uploadVideo(videoPath: String,callback: UrlCallback) {
        ImageUploader.getInstance().init(object : InitCallback() {

            override fun initFail() {
                super.initFail()
                dismissLoading()
            }

            override fun initSucess() {
                super.initSucess()
                uploadImage(videoPath,callback)
            }
        })
    }

    /**
     * Single-method callback that delivers an uploaded file's URL back to the caller.
     */
    interface UrlCallback {
        fun onUrlReady(url: String)
    }

    companion object

}
