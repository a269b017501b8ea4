/*
 * Collects a name and an ID number, refuses to send while either field is empty, and posts both to
 * the real-name authentication endpoint through EasyHttp. A reply whose JSON code is 0 closes the
 * screen with RESULT_OK so the calling screen can react. Any other code shows the server's msg as
 * a toast, and request errors show the exception message. onCreate must inflate the binding before
 * initView wires the title bar back button and the submit button.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.qcloud.tim.uikit.utils.ToastUtil

import lg.ActivityReallyAuthBinding

import org.json.JSONException
import org.json.JSONObject

class ReallyAuthActivity : BaseActivityNew() {
    lateinit var binding: ActivityReallyAuthBinding

    fun onBackClick(view: View?) {
        finish()
    }

    fun onSubmitClick(view: View?) {
        // Checks run in order, so only the first empty field is reported; text made only of spaces
        // is not empty and passes.
        if (TextUtils.isEmpty(binding.realNameInput.getText().toString())) {
            ToastUtil.toastShortMessage("请输入姓名")
        } else if (TextUtils.isEmpty(binding.idNumInput.getText().toString())) {
            ToastUtil.toastShortMessage("请输入身份证号")
        } else {
            submitAuth()
        }
    }

    /**
     * Reads both fields again at send time, so it relies on onSubmitClick having already rejected
     * empty input.
     */
    fun submitAuth() {
        EasyHttp.post(BaseNetWorkAllApi.APP_realNameAuth)
            .params("realName", binding.realNameInput.getText().toString())
            .params("idNum", binding.idNumInput.getText().toString())
            .params("image","")
            .execute(object : SimpleCallBack<String?>() {
                override fun onSuccess(s: String?) {
                    try {
                        val json = JSONObject(s)
                        // optInt gives 0 when the code key is missing, so a reply without code is
                        // treated as success.
                        if (json.optInt("code") == 0) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            ToastUtil.toastShortMessage(json.optString("msg"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: ApiException) {
                    ToastUtil.toastShortMessage(e.message)
                }
            })
    }

    fun initView() {
        binding.titleBar.backButton.setOnClickListener { v: View? -> onBackClick(v) }
        binding.titleBar.titleText.setText("实名认证")
        binding.submitButton.setOnClickListener { v: View? -> onSubmitClick(v) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReallyAuthBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        initView()
    }
}
