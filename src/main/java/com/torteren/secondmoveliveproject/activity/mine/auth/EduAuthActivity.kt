/*
 * Runs an education verification form with two typed fields, school and education, and two photos
 * that are each uploaded as soon as they are picked. A picked path is previewed, passed to
 * uploadImage and then cleared, and EduUploadCallBack writes the server-side name back into
 * frontImagePath or handheldImagePath. onSubmitClick calls submitEduAuth only when both texts and
 * both names are non-empty. A reply with code 0 closes the screen with RESULT_OK. Validation
 * messages use ToastUtil.toastShortMessage, while network replies use ToastUtils.showToast.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.utils.GlideImageLoader
import com.torteren.secondmoveliveproject.utils.ImageLoader2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zvdglks.ljwfg.R
import databinding.EduAuthBinding
import java.io.File
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class EduAuthActivity : BaseActivityNew() {

    /**
     * Code 0 marks the diploma photo. EduUploadCallBack compares its stored code against this
     * field and backRequestCode, so the two must differ for each name to reach the right field.
     */
    var frontRequestCode = 0
    val backRequestCode = 1
    /**
     * Holds the paths from the latest Matisse result. It is overwritten on each pick and read only
     * by the loops in onActivityResult.
     */
    var selectedPaths: List<String> = ArrayList()
    /**
     * Holds the server-side "name", which EduUploadCallBack sets once the upload answers with
     * code 0. It is empty while a picked photo is not uploaded, so submit asks for the photo.
     */
    var frontImagePath: String? = null
    /**
     * Holds the second photo's server name. It is filled when an upload started with
     * backRequestCode answers with code 0.
     */
    var handheldImagePath: String? = null

    /**
     * Assigned in onCreate before initView wires any listener, because the property is lateinit.
     */
    private lateinit var binding: EduAuthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EduAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    fun finishOnClick(view: View) {
        finish()
    }

    //提交
    fun onSubmitClick(view: View) {
        // The school text is checked first, then the education text, then the two photos. Only the
        // first gap is reported, and a photo still uploading counts as missing.
        if (TextUtils.isEmpty(binding.schoolInput.text.toString())) {
            ToastUtil.toastShortMessage("毕业院校不能为空")
        } else {
            if (TextUtils.isEmpty(binding.educationInput.text.toString())) {
                ToastUtil.toastShortMessage("学历不能为空")
            } else if (TextUtils.isEmpty(frontImagePath)) {
                ToastUtil.toastShortMessage("请上传毕业证书照片")
            } else if (TextUtils.isEmpty(handheldImagePath)) {
                ToastUtil.toastShortMessage("请上传手持毕业证书照片")
            } else {
                submitEduAuth()
            }
        }
    }

    fun pickFrontImage(view: View) {
        // Opens the picker for a single image with camera capture turned on. The chosen path
        // returns through onActivityResult under frontRequestCode.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(CaptureStrategy(true, "com.asiacircle.yqapp.provider", "test"))
                .maxSelectable(1)
                .restrictOrientation(1)
                .thumbnailScale(0.85f).imageEngine(GlideImageLoader())
                .showSingleMediaType(true)
                .originalEnable(true).maxOriginalSize(1)
                .autoHideToolbarOnSingleTap(true).forResult(frontRequestCode)
    }

    fun pickBackImage(view: View) {
        // Matches pickFrontImage except for backRequestCode, which routes the result to the
        // handheld photo.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(CaptureStrategy(true, "com.asiacircle.yqapp.provider", "test"))
                .maxSelectable(1)
                .restrictOrientation(1)
                .thumbnailScale(0.85f).imageEngine(GlideImageLoader())
                .showSingleMediaType(true)
                .originalEnable(true).maxOriginalSize(1)
                .autoHideToolbarOnSingleTap(true).forResult(backRequestCode)
    }

    //学历认证
    fun submitEduAuth() {
        // Sends the uploaded name of each photo, which onSubmitClick has checked is there.
        val params = HttpParams()
        // Sends "school" and "education" as typed. "image" and "image2" carry the names returned
        // by the uploads, not local paths.
        params.put("school", binding.schoolInput.text.toString())
        params.put("education", binding.educationInput.text.toString())
        params.put("image", frontImagePath)
        params.put("image2", handheldImagePath)
        val postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_eduAuth)
                .params(params)
        // Code 0 returns RESULT_OK to the caller and closes the screen. Any other code shows the
        // server's "msg" and leaves the form as it was. A reply that is not JSON is only logged.
        postRequest.execute(object : SimpleCallBack<String>() {
            override fun onSuccess(s: String) {
                try {
                    val obj = JSONObject(s)
                    if (obj.optInt("code") == 0) {
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        ToastUtils.showToast(obj.optString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError(e: ApiException) {
                ToastUtils.showToast(e.message)
            }
        })
    }

    //上传图片
    fun uploadImage(path: String?, requestCode: Int) {
        // Uploads one file under the part name "files". The EduUploadCallBack built here keeps
        // requestCode so it can choose which field receives the returned name.
        val callBack: UIProgressResponseCallBack = EduUploadProgressCallBack()
        val file = File(path)
        val params = HttpParams()
        params.put("files", file, file.name, callBack)
        val postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD)
                .params(params)
        postRequest.execute(EduUploadCallBack(requestCode, this))
    }

    fun initView() {
        // Every click is wired in code. The handler methods take the clicked view but do not use
        // it.
        binding.titleBar.backButton.setOnClickListener(View.OnClickListener { view: View -> finishOnClick(view) })
        binding.titleBar.titleText.setText("学历认证")
        binding.submitButton.setOnClickListener(View.OnClickListener { view: View -> onSubmitClick(view) })
        binding.frontImage.setOnClickListener(View.OnClickListener { view: View -> pickFrontImage(view) })
        binding.handheldImage.setOnClickListener(View.OnClickListener { view: View -> pickBackImage(view) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picker closed without a result can give null data. The method then leaves both fields
        // and both previews unchanged.
        if (data == null) {
            return
        }
        // The loop leaves the last path in the field for the preview and the upload, then the
        // field is cleared until the upload answers with the server-side name.
        if (requestCode == frontRequestCode) {
            // The result code is not checked here, so any non-null data with a matching request
            // code is previewed and uploaded.
            selectedPaths = Matisse.obtainPathResult(data)
            for (path in selectedPaths) {
                frontImagePath = path
            }
            ImageLoader2.loadImage(this, frontImagePath, binding.frontImage)
            uploadImage(frontImagePath, frontRequestCode)
            frontImagePath = null
        } else if (requestCode == backRequestCode) {
            selectedPaths = Matisse.obtainPathResult(data)
            for (path in selectedPaths) {
                handheldImagePath = path
            }
            ImageLoader2.loadImage(this, handheldImagePath, binding.handheldImage)
            uploadImage(handheldImagePath, backRequestCode)
            handheldImagePath = null
        }
    }

}
