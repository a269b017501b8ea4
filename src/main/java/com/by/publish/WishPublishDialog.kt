/*
 * Builds a wish-posting dialog that collects a text wish and one photo or video, then shares it to
 * WeChat as a web page link. In camera mode the capture goes through CameraActivity via the
 * caller's launcher; otherwise one item is picked from the gallery. setImage is the only place
 * imagePath is set, so a camera capture's result has to reach it from outside this class. When the
 * user's profile allows video, a chooser first sets videoMode. Submitting needs trimmed text and a
 * media path, then registers a WeChat API instance and sends a chat share whose thumbnail is taken
 * from the preview.
 */
package com.by.publish

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.luck.picture.lib.entity.LocalMedia
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.dialog.DialogFactory
import com.torteren.secondmoveliveproject.dialog.PayTypeDialog
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.PictureStyleUtil
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.tuikit.tuichat.component.camera.CameraActivity
import app.ui.helper.UserInfoHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import databinding.WishPublishBinding
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class WishPublishDialog(
    private val activity: Activity,
    private val launcher: ActivityResultLauncher<Intent>,
    private val cameraMode: Boolean
) {

    val binding = WishPublishBinding.inflate(activity.layoutInflater)
    val dialog: AlertDialog = DialogFactory.createDialog(activity, binding.root, 45, true)

    var imagePath: String = ""
        private set
    /**
     * Labels for the chooser. Their text must match the strings in onCaptureClick's when, or a
     * selection leaves videoMode unchanged.
     */
    private val options = ArrayList<String>()
    /**
     * Public and kept across picks. openPicker reads it to choose the camera type or the gallery
     * mime type.
     */
    var videoMode = false
    /**
     * Read once at construction from the profile, where isDisplayVide must equal 1. When false
     * there is no chooser, and videoMode keeps its current value.
     */
    private var displayVideo = false

    private var wxApi: IWXAPI? = null

    init {
        displayVideo = UserInfoHelper.getUserInfo(activity).getData().isDisplayVide == 1
        if (cameraMode) {
            binding.tvTitle.text = "现拍"
            binding.etContent.hint = "现拍求打赏，说点什么吧~"
            options.add("拍照")
            options.add("拍视频")
        } else {
            options.add("照片")
            options.add("视频")
        }

        binding.ivImage.setOnClickListener { onCaptureClick(it) }
        binding.btnSubmit.setOnClickListener { onSubmitClick(it) }
    }

    fun onCaptureClick(view: View) {
        // The activity must be a BaseActivity, or this cast throws ClassCastException.
        if ((activity as BaseActivity).checkLogin()) {
            if (displayVideo) {
                val dialog = PayTypeDialog(activity)
                dialog.setData(options)
                dialog.setOnSelectListener(object : PayTypeDialog.PayTypeListener {
                    override fun onSelect(selection: String) {
                        when (selection) {
                            "照片", "拍照" -> { videoMode = false }
                            "视频", "拍视频" -> { videoMode = true }
                        }
                        // openPicker runs after any selection, so a label that matches neither
                        // branch uses the previous videoMode.
                        openPicker()
                    }
                })
                dialog.getDialog().show()
            } else {
                openPicker()
            }
        }
    }

    fun onSubmitClick(view: View) {
        val content = binding.etContent.text.toString().trim()
        // content is already trimmed, so input made only of whitespace is rejected.
        if (content.isNullOrBlank()) {
            ToastUtils.show("请输入心愿")
            return
        }

        if (imagePath.isEmpty()) {
            ToastUtils.show("请选择图片")
            return
        }

        // A new IWXAPI is created and registered on every valid submit and stored in wxApi.
        // shareToWeChat dereferences it with !!, so it has to be set before that call.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")


        // Flag 0 picks the chat-session scene, and the description is the same trimmed text
        // checked above.
        shareToWeChat(
            0, "心愿单", binding.etContent.text.toString().trim()
        )

    }

    /**
     * Renders the drawable at its intrinsic size, in ARGB_8888 unless it is opaque, in which case
     * it uses RGB_565. The drawable needs positive intrinsic dimensions, because createBitmap
     * rejects zero or negative sizes.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    private fun openPicker() {
        if (cameraMode) {
            // A false permission check ends the call without opening anything.
            if (!(activity as BaseActivity).checkCameraPermission()) {
                return
            }
            val intent = Intent(activity, CameraActivity::class.java)
            // camera_type takes one value for video and another for photo. The capture result
            // returns through launcher, not to this class.
            if (videoMode) {
                intent.putExtra("camera_type", 258)
            } else {
                intent.putExtra("camera_type", 257)
            }
            intent.putExtra("tag", "exchange")
            launcher.launch(intent)
        } else {
            if (!(activity as BaseActivity).checkGalleryPermission()) {
                return
            }
            openMediaPicker()
        }
    }

    private fun openMediaPicker() {
        // Allows one item, shows no camera tile and filters out videos longer than 15 seconds. The
        // mime type follows videoMode.
        PictureSelector.create(activity)
            .openGallery(if (videoMode) SelectMimeType.ofVideo() else SelectMimeType.ofImage())
            .setSelectorUIStyle(PictureStyleUtil.getStyle())
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .setFilterVideoMaxSecond(15)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // The first item's realPath goes to setImage, so a picked video's path is
                    // stored in imagePath too.
                    setImage(result[0].realPath)
                }

                override fun onCancel() {}
            })
    }

    fun setImage(img: String) {
        imagePath = img
        // Also sets the preview that shareToWeChat later reads its thumbnail from.
        ImageLoader.loadRoundedImage(img, binding.ivImage, 15, 15)
    }

    fun shareToWeChat(flag: Int, title: String, description: String) {
        // 初始化 WXWebpageObject 对象
        val webpageObj = WXWebpageObject()
        // The shared link comes from UserInfoHelper.getShareUrl; the picked media appears only as
        // the thumbnail.
        webpageObj.webpageUrl = UserInfoHelper.getShareUrl()

// 使用网页对象的信息填充到消息部分
        val msg = WXMediaMessage(webpageObj)
        msg.title = title
        msg.description = description
        // The share thumbnail is whatever ivImage shows at this moment, normally the image loaded
        // by setImage, scaled to 150x150 to keep within WeChat's 64 KB thumbnail limit.
        val thumbnail = Bitmap.createScaledBitmap(drawableToBitmap(binding.ivImage.drawable), 150, 150, true)
        msg.setThumbImage(thumbnail)

// 初始化发送消息请求部分
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString() // 设置事务ID
        req.message = msg // 设置 WXMediaMessage 对象
        req.scene = if (flag == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline // 0 发送给朋友，否则发送到朋友圈

// 发送消息请求
        wxApi!!.sendReq(req)
        // The dialog closes right after sendReq, without waiting for any reply from WeChat.
        dialog.dismiss()
    }
}
