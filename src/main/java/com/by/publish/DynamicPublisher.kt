/*
 * Builds a modal dialog for posting a text-and-photo dynamic aimed at targetId, and runs the
 * publish pipeline behind its buttons. Tapping the photo checks login, asks for storage permission
 * and opens the camera, then stores the returned path in imagePath and shows a preview. Tapping
 * publish needs a network, non-empty text and a photo. It then shows a loading state and chains
 * uploader init, Luban compression, image upload and the release POST, with each step started from
 * the previous step's callback. Each handled failure calls hideLoading, and the dialog closes only
 * when the server returns code 0.
 */
package com.by.publish

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import app.ui.helper.UserInfoHelper
import com.luck.picture.lib.entity.LocalMedia
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.dialog.DialogFactory
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.NetworkChecker
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import databinding.DynamicPublishBinding
import callback.InitCallback
import upload.ImageUploader
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import com.yanzhenjie.permission.AndPermission
import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * activity must be a BaseActivityNew because the login check and the loading indicator come from
 * it, and targetId is sent as otherId in the release request.
 */
class DynamicPublisher(val activity: BaseActivityNew, private val targetId: String) {

    val binding = DynamicPublishBinding.inflate(activity.layoutInflater)
    /**
     * Declaration order matters here: binding must be initialised before dialog, which takes
     * binding.root as its content.
     */
    val dialog: AlertDialog = DialogFactory.createSimpleDialog(activity, binding.root, false)

    /**
     * Stays empty until the camera returns a photo, and onPublishClick reads empty as no photo.
     * Each new capture overwrites the old path.
     */
    var imagePath: String = ""

    init {
        binding.btnClose.setOnClickListener { onCloseClick(it) }

        binding.ivImage.setOnClickListener { onPhotoClick(it) }

        binding.btnPublish.setOnClickListener { onPublishClick(it) }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // The length is counted after stripping characters up to ' ' from both ends, and an
            // emptied field shows 0. The limit toast fires only at exactly 200.
            override fun afterTextChanged(s: Editable) {
                val length = s.toString().trim { it <= ' ' }.length
                if (length > 0) {
                    if (length == 200) {
                        ToastUtils.show("最多输入200字")
                    }
                    binding.tvCount.text = "$length/200"
                } else {
                    binding.tvCount.text = "0/200"
                }
            }
        })
    }

    fun onCloseClick(view: View) {
        dialog.dismiss()
    }

    fun onPhotoClick(view: View) {
        // checkLogin gates the whole chain of permission, camera and preview. When it returns
        // false, nothing else happens here.
        if (activity.checkLogin()) {
            pickImage()
        }
    }

    fun onPublishClick(view: View) {
        // With no connection this method does nothing and shows no toast of its own.
        if (NetworkChecker.isConnected()) {
            // This check uses the untrimmed text, so content made only of whitespace passes here
            // even though the counter shows 0.
            if (binding.etContent.text.toString().isEmpty()) {
                ToastUtils.show("请填写发布内容")
            } else if (imagePath.isNotEmpty()) {
                // The loading shown here is hidden by whichever later callback ends the chain:
                // initFail, upload failure, or the POST's success or error.
                activity.showLoading("正在发布...")
                uploadSelectedImage()
            } else {
                ToastUtils.show("请拍摄照片")
            }
        }
    }

    private fun uploadSelectedImage() {
        // The uploader is initialised before every upload. Compression starts only from
        // initSucess, so initFail ends the chain with no upload.
        ImageUploader.getInstance().init(object : InitCallback() {
            override fun initFail() {
                super.initFail()
                activity.hideLoading()
            }

            override fun initSucess() {
                super.initSucess()
                compressImage(imagePath)
            }
        })
    }

    private fun compressImage(path: String) {
        // A compression failure does not stop the chain, because onError uploads the original path
        // instead. Either outcome leads to uploadImage.
        Luban.with(activity)
            .load(File(path))
            .ignoreBy(200)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    Log.e("zq", "开始压缩")
                }

                override fun onSuccess(file: File) {
                    Log.e("zq", "压缩成功，压缩后图片位置:" + file.path + "压缩后图片大小:" + file.length() / 1024 + "KB")
                    uploadImage(file.absolutePath)
                }

                override fun onError(e: Throwable) {
                    Log.e("zq", "压缩失败,原图上传")
                    uploadImage(path)
                }
            }).launch()
    }

    private fun pickImage() {
        // Only WRITE_EXTERNAL_STORAGE is requested. The camera is opened from the granted
        // callback, so a denial never opens it.
        AndPermission.with(activity)
            .permission(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onGranted { permission -> onGalleryPermission(permission) }
            .onDenied { permission -> onGalleryPermissionDenied(permission) }
            .start()
    }

    private fun onGalleryPermission(permission: List<String>) {
        // Opens the camera for images only, and the first entry of the result is taken as the
        // captured photo.
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val media = result[0]
                    imagePath = media.realPath
                    ImageLoader.loadImage(imagePath, binding.ivImage)
                }

                // Cancelling leaves imagePath and the preview as they were.
                override fun onCancel() {}
            })
    }

    private fun onGalleryPermissionDenied(permission: List<String>) {
        // Opens the app's permission settings only when the refusal is permanent; an ordinary
        // denial does nothing further.
        if (AndPermission.hasAlwaysDeniedPermission(activity, permission)) {
            AndPermission.permissionSetting(activity).execute()
        }
    }

    private fun uploadImage(image: String) {
        // Uploads under the image/ prefix. Progress is only printed, and only success moves on to
        // publishing, passing the uploaded URL.
        ImageUploader.getInstance().upload("image/", image, object : ImageUploader.UploadCallback {
            override fun success(url: String) {
                println("-----> $url")
                publishDynamic(url)
            }

            override fun progress(progress: Int) {
                println("-----> $progress")
            }

            override fun failure() {
                println("-----> failure")
                activity.hideLoading()
                ToastUtils.show("上传失败")
            }
        })
    }

    private fun publishDynamic(image: String) {
        // The request carries the untrimmed message, the uploaded image URL, targetId as otherId,
        // and the logged-in user's id turned into a string.
        val params = HttpParams()
        params.put("message", binding.etContent.text.toString())
        params.put("image", image)
        params.put("otherId", targetId)
        params.put("userId", "" + UserInfoHelper.getUserInfo(activity).getData().getId())
        EasyHttp.post(BaseNetWorkAllApi.APP_ZONE_DYNAMIC_RELEASE)
            .params(params)
            .accessToken(true)
            .timeStamp(true)
            .execute(object : SimpleCallBack<String?>() {
                override fun onSuccess(s: String?) {
                    // Loading is hidden before parsing, so a malformed body, which only prints a
                    // stack trace, still clears it.
                    activity.hideLoading()
                    try {
                        val jsonObject = JSONObject(s)
                        val code = jsonObject.getInt("code")
                        // On code 0 a success toast shows and the dialog closes. The server's msg
                        // is then toasted for any code, so a success shows two toasts.
                        if (code == 0) {
                            ToastUtils.show("发布成功")
                            dialog.dismiss()
                        }
                        val msg = jsonObject.getString("msg")
                        ToastUtils.show(msg)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: ApiException) {
                    // An API error only hides the loading; the dialog stays open with its text and
                    // photo intact.
                    activity.hideLoading()
                }
            })
    }
}
