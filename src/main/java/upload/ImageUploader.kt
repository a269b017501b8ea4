/*
 * Sends one local file as a form field and reports progress, then the server-side name, through
 * UploadCallback. upload names the part from the prefix and file name, reports progress from the
 * request body, and on reply reads the first entry of the JSON data array; an error, a non-zero
 * code or unreadable JSON all end in failure. The single shared instance comes from getInstance.
 */
package upload

import callback.InitCallback
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * Uploads a local file to the server (APP_UPLOAD) and hands back the URL it is served at.
 */
class ImageUploader private constructor() {

    interface UploadCallback {
        fun success(url: String)
        fun failure()
        fun progress(progress: Int)
    }

    /**
     * Needs no setup, so it reports success at once.
     */
    fun init(callback: InitCallback) {
        callback.initSucess()
    }

    fun upload(prefix: String, path: String, callback: UploadCallback) {
        val file = File(path)
        val params = HttpParams()
        // Slashes in the prefix become underscores before the file name: prefix "avatar/1" and
        // file a.png give "avatar_1a.png".
        params.put("files", file, prefix.replace("/", "_") + file.name, object : UIProgressResponseCallBack() {
            override fun onUIResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                // Percent of bytes sent: 512 of 2048 gives 25; an unknown or zero length reports
                // 100.
                callback.progress(if (contentLength > 0) (bytesRead * 100 / contentLength).toInt() else 100)
            }
        })
        EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD).params(params).accessToken(true)
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(t: String) {
                    try {
                        val json = JSONObject(t)
                        if (json.optInt("code") == 0) {
                            // Success needs code 0 and a data array whose first object has a name.
                            callback.success(json.getJSONArray("data").getJSONObject(0).getString("name"))
                        } else {
                            callback.failure()
                        }
                    } catch (e: JSONException) {
                        callback.failure()
                    }
                }

                override fun onError(e: ApiException) {
                    callback.failure()
                }
            })
    }

    companion object {
        private val instance = ImageUploader()

        @JvmStatic
        fun getInstance(): ImageUploader = instance
    }
}
