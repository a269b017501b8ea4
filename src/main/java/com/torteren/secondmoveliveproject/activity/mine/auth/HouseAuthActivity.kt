/*
 * Collects two photos for house certification, uploads each one as soon as it is picked, and
 * submits the names the server returns for both. A tap on either image view opens the Matisse
 * picker with that slot's request code. onActivityResult shows a preview of the chosen file and
 * hands it to uploadImage, whose UploadCallback writes the returned name into frontImagePath or
 * backImagePath according to the same request code. The submit button calls submitAuth only when
 * both fields are non-empty, which means both uploads have succeeded. A successful submit closes
 * the screen with RESULT_OK, and MyAuthenticationActivity then reloads its list.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.torteren.secondmoveliveproject.R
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
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import databinding.ActivityHouseAuthBinding
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HouseAuthActivity:BaseActivityNew() {
    lateinit var binding:ActivityHouseAuthBinding
    /**
     * Request codes 0 and 1 tag the picker launch, the result dispatch and the upload callback, so
     * they must stay distinct.
     */
    var frontRequestCode = 0
    val backRequestCode = 1
    /**
     * The picker is limited to one image, so this holds the single chosen path after a result.
     */
    var selectedPaths: List<String> = ArrayList()
    /**
     * Holds a local path only briefly inside onActivityResult. Otherwise it is null or the server
     * name from a successful upload, and submitAuth sends it unchanged.
     */
    var frontImagePath:String? = null
    var backImagePath:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHouseAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored and leaves both fields as they were.
        data?:return
        if(requestCode == frontRequestCode){
            selectedPaths = Matisse.obtainPathResult(data)
            // Each path is assigned in turn, so if several came back only the last one would be
            // kept.
            selectedPaths.forEach {
                frontImagePath = it
            }
            ImageLoader2.loadImage(this,frontImagePath,binding.frontImageView)
            // The upload starts immediately. Until UploadCallback succeeds, frontImagePath stays
            // empty, so submit asks for the photo.
            uploadImage(frontImagePath,frontRequestCode)
            frontImagePath = null
        }else if(requestCode == backRequestCode){
            selectedPaths = Matisse.obtainPathResult(data)
            selectedPaths.forEach {
                backImagePath = it
            }
            ImageLoader2.loadImage(this,backImagePath,binding.backImageView)
            uploadImage(backImagePath,backRequestCode)
            // Cleared right after the upload starts, as for the front photo, so a failed back
            // upload leaves this field empty and blocks submit.
            backImagePath = null
        }

    }

    fun initView(){
        binding.titleBar.backButton.setOnClickListener { finish() }
        binding.titleBar.titleText.text = "房产认证"
        binding.submitButton.setOnClickListener {
            // Empty here means the matching upload has not succeeded, even if a photo was picked
            // and previewed. The first toast asks for the front certificate photo and the second
            // for the photo of the certificate held in hand.
            if(TextUtils.isEmpty(frontImagePath)){
                ToastUtils.show("请上传房产证正面照片")
            }else if (TextUtils.isEmpty(backImagePath)){
                ToastUtils.show("请上传手持房产证照片")
            }else{
                submitAuth()
            }
        }
        binding.frontImageView.setOnClickListener {
            // Single-image picker with camera capture. Its result returns to onActivityResult
            // under frontRequestCode.
            Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(CaptureStrategy(true, "com.asiacircle.yqapp.provider", "test"))
                .maxSelectable(1)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(GlideImageLoader())
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(1)
                .autoHideToolbarOnSingleTap(true)
                .forResult(frontRequestCode)
        }

        // Same picker setup as the front view; only the request code differs, which routes the
        // result to the back slot.
        binding.backImageView.setOnClickListener {
            Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(CaptureStrategy(true, "com.asiacircle.yqapp.provider", "test"))
                .maxSelectable(1)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(GlideImageLoader())
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(1)
                .autoHideToolbarOnSingleTap(true)
                .forResult(backRequestCode)
        }
    }

    /**
     * Sends the file as the multipart field "files" with ProgressCallback attached to the file
     * part. UploadCallback is given the request code so it knows which slot to fill.
     */
    fun uploadImage(path:String?,requestCode:Int){
        val callBack = ProgressCallback()
        val file = File(path)
        val params = HttpParams()
        params.put("files",file,file.name,callBack)
        val postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD)
            .params(params)
        postRequest.execute(UploadCallback(requestCode,this))
    }

    /**
     * Response code 0 means success. Only the "name" of the first entry in "data" is used, and a
     * missing or empty array leaves the field empty.
     */
    class UploadCallback(val requestCode:Int,val activity:HouseAuthActivity):SimpleCallBack<String>(){
        override fun onSuccess(s: String) {
            try {
                val jsonObject = JSONObject(s)
                if(jsonObject.optInt("code") == 0) {
                    val dataArray: JSONArray? = jsonObject.optJSONArray("data")
                    if(dataArray != null && dataArray.length()>0){
                        val listObject = dataArray.optJSONObject(0)
                        val name = listObject.optString("name")
                        // the uploaded file's name replaces the local path
                        if(requestCode == activity.frontRequestCode){
                            activity.frontImagePath = name
                        }else if(requestCode == activity.backRequestCode){
                            activity.backImagePath = name
                        }
                    }
                }else{
                    // A non-zero code shows the server's "msg" and the field stays empty.
                    ToastUtils.show(jsonObject.optString("msg"))
                }
            }catch (e:JSONException){
                // Unparseable JSON is only logged, so the slot stays empty and no message is
                // shown.
                e.printStackTrace()
            }
        }

        override fun onError(e: ApiException) {
            // Network or HTTP failures show the exception message, and the slot stays empty.
            ToastUtils.show(e.message)
        }
    }

    class ProgressCallback:UIProgressResponseCallBack(){
        override fun onUIResponseProgress(
            bytesRead: Long,
            contentLength: Long,
            done: Boolean
        ) {
            // Example: 512 of 2048 bytes gives 512 * 100 / 2048 = 25. Multiplying first keeps the
            // integer division from truncating to 0, as 512 / 2048 would.
            val currentProgress = bytesRead * 100/contentLength
        }
    }

    /**
     * Sends the two server file names as "image" and "image2". The submit button has already
     * checked that both are non-empty.
     */
    fun submitAuth(){
        val params = HttpParams()
        params.put("image",frontImagePath)
        params.put("image2",backImagePath)
        val postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_houseAuth)
            .params(params)
        postRequest.execute(object : SimpleCallBack<String>(){
            override fun onSuccess(s: String) {
                try {
                    val jsonObject = JSONObject(s)
                    if (jsonObject.optInt("code") == 0) {
                        // RESULT_OK is what MyAuthenticationActivity's onActivityResult checks
                        // before it reloads the list.
                        setResult(Activity.RESULT_OK)
                        this@HouseAuthActivity.finish()
                    } else {
                        // A rejection keeps the screen open with the server's message and both
                        // uploaded names, so submit can be tapped again.
                        ToastUtils.show(jsonObject.optString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError(e: ApiException) {
                ToastUtils.show(e.message)
            }
        })
    }
}
