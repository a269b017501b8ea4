/*
 * Handles the reply to one photo upload started by CarAuthActivity and writes the returned file
 * name into the activity field that its request code selects. It holds the activity itself and
 * sets that field directly, so submit can only succeed after this callback has run for both
 * photos.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth

import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import org.json.JSONException
import org.json.JSONObject

class CarUploadCallBack : SimpleCallBack<String> {

    private val requestCode: Int
    private val activity: CarAuthActivity

    /**
     * The requestCode should be one of the activity's two codes; any other value makes onSuccess
     * store nothing.
     */
    constructor(requestCode: Int, activity: CarAuthActivity) {
        this.requestCode = requestCode
        this.activity = activity
    }



    override fun onError(e: ApiException) {
        // A failed upload only shows a toast. The field stays null, so submit keeps asking for
        // that photo.
        ToastUtils.showToast(e.message)
    }

    override fun onSuccess(s: String) {
        try {
            val obj = JSONObject(s)
            // Only the first entry's "name" is used. A missing or empty "data" array leaves the
            // field empty.
            if (obj.optInt("code") == 0) {
                val jsonArray = obj.optJSONArray("data")
                if (jsonArray != null) {
                    if (jsonArray.length() > 0) {
                        if (requestCode == activity.frontRequestCode) {
                            // optString returns an empty string when "name" is absent, and submit
                            // treats that as a missing photo.
                            activity.frontImagePath = jsonArray.optJSONObject(0).optString("name")
                        } else if (requestCode == activity.backRequestCode) {
                            activity.handheldImagePath = jsonArray.optJSONObject(0).optString("name")
                        }
                    }
                }
            } else {
                // A non-zero code shows the server "msg", and the field stays empty.
                ToastUtils.showToast(obj.optString("msg"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
