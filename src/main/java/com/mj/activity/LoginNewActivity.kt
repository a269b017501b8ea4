/*
 * Drives a phone-number login screen with two modes, SMS code and password, chosen by tab clicks
 * that set passwordMode. Clicking the login button validates the inputs and, in password mode,
 * first goes through the view model's sendCode check; the loginResult observer then either posts
 * the login or requests an SMS code. Code mode posts the login straight away. Both network calls
 * hide the loading indicator on completion. A successful login saves the response and routes to
 * either profile completion or the main screen, depending on whether a birthday is stored.
 */
package com.mj.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity
import com.torteren.secondmoveliveproject.activity.login.PerfecttheinformationActivity
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.utils.CodeCountDownTimer
import com.torteren.secondmoveliveproject.utils.Md5Utils
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zvdglks.ljwfg.R
import viewmodel.MaterialViewModel
import lg.ActivityLoginNewBinding
import navigation.Navigator
import app.ui.helper.UserInfoHelper
import org.json.JSONException
import org.json.JSONObject

class LoginNewActivity : BaseActivityNew() {

    /**
     * Assigned in onCreate before any listener or observer can read it.
     */
    lateinit var binding: ActivityLoginNewBinding
    private lateinit var configVM: MaterialViewModel
    /**
     * Replaced with a fresh countdown each time the server accepts an SMS request; stays null
     * until then.
     */
    private var codeTimer: CodeCountDownTimer? = null
    /**
     * False means SMS-code login, which is the starting mode until a tab click changes it. It also
     * decides the request parameters built in submitLogin.
     */
    private var passwordMode = false
    private var passwordVisible = false

    /**
     * Observers are registered before the click listeners, so configVM is initialized before any
     * click can call sendCode on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeViewModels()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.codeTab.setOnClickListener { switchLoginMode(false) }
        binding.passwordTab.setOnClickListener { switchLoginMode(true) }

        binding.loginButton.setOnClickListener {
            val phone = binding.phoneInput.text.toString().trim()
            // Rejects empty input and anything shorter than 11 characters after trimming; a
            // 10-digit number is refused, while 11 or more characters pass.
            if (TextUtils.isEmpty(phone) || phone.length < 11) {
                ToastUtils.show("请输入正确的手机号")
                return@setOnClickListener
            }
            // Only the field for the active mode is checked, so a filled password does not excuse
            // an empty code in code mode.
            if (!passwordMode) {
                val code = binding.codeInput.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.toastShortMessage("请输入验证码")
                    return@setOnClickListener
                }
            } else {
                val password = binding.passwordInput.text.toString()
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show("请输入密码")
                    return@setOnClickListener
                }
            }
            if (!binding.agreementCheck.isChecked()) {
                ToastUtils.show("请先勾选用户和隐私协议")
                return@setOnClickListener
            }
            // Password mode does not post the login yet; it waits for the loginResult observer to
            // receive code 0 and then calls submitLogin.
            if (passwordMode) {

                showLoading()
                configVM.sendCode(this, phone, "")
            } else {
                showLoading()

                submitLogin()
            }
        }

        binding.userAgreement.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", BaseNetWorkAllApi.HTML_USER_AGREEMENT)
            intent.putExtra("title", "用户协议")
            startActivity(intent)
        }

        binding.privacyPolicy.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", BaseNetWorkAllApi.HTML_PRIVACY_AGREEMENT)
            intent.putExtra("title", "隐私协议")
            startActivity(intent)
        }

        // Unlike the login button, this button checks only that the phone field is empty, not its
        // length.
        binding.sendCodeButton.setOnClickListener {
            val phone = binding.phoneInput.text.toString().trim()
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.toastShortMessage("请输入手机号码")
                return@setOnClickListener
            }
            if (!binding.agreementCheck.isChecked()) {
                ToastUtils.show("请先勾选用户和隐私协议")
                return@setOnClickListener
            }
            // Sends the untrimmed field text, while the other requests trim the phone number. The
            // reply reaches the loginResult observer, which calls sendLoginCode in code mode.
            configVM.sendCode(this, binding.phoneInput.text.toString(), "")
        }

        // Flips passwordVisible and swaps the icon and input type together, so the eye icon always
        // matches whether the text is masked.
        binding.passwordToggle.setOnClickListener {
            if (passwordVisible) {
                passwordVisible = false
                binding.passwordToggle.setImageResource(R.drawable.pwd_close)
                binding.passwordInput.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                passwordVisible = true
                binding.passwordToggle.setImageResource(R.drawable.pwd_open)
                binding.passwordInput.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
        }
    }

    private fun observeViewModels() {
        // Created directly rather than through a ViewModelProvider, so it is tied to this activity
        // instance and not kept across configuration changes.
        configVM = MaterialViewModel()
        configVM.loginResult().observe(this) {

            // Check passed: log in with the password, or request an SMS code
            when (it.code) {
                // In code mode the loading indicator is hidden here, and sendLoginCode shows its
                // own indicator for the SMS request.
                0 -> {
                    if (passwordMode) {
                        submitLogin()
                    } else {

                        hideLoading()

                        sendLoginCode()
                    }
                }

                else -> {
                    hideLoading()
                    ToastUtils.show(it.msg)
                }
            }
        }

        // On code 0 the UI is refreshed and the config is loaded again; any other code shows the
        // server message.
        configVM.configResult().observe(this) {

            when (it.code) {
                0 -> {
                    refreshUi()
                    configVM.loadConfig()
                }
                else -> {
                    hideLoading()
                    ToastUtils.show(it.msg)
                }
            }
        }
    }


    /**
     * Builds one POST for both modes, keyed on passwordMode. Password mode sends loginType "1"
     * with an MD5-hashed "password". Code mode sends loginType "2" with the trimmed "code". The
     * access token and timestamp are flagged on.
     */
    private fun submitLogin() {

        showLoadingMessage("登录中")
        // Stays empty in code mode, where the code field is sent instead.
        var password = ""
        if (passwordMode) {
            // Only the hash is sent, never the plain text typed by the user.
            password = Md5Utils.md5(binding.passwordInput.text.toString())
        }

        EasyHttp.post(BaseNetWorkAllApi.APP_login)
            .params("loginname", binding.phoneInput.text.toString().trim { it <= ' ' })
            .params("loginType", if (passwordMode) "1" else "2")
            .params(if (passwordMode) "password" else "code",
                if (passwordMode) password else binding.codeInput.text.toString().trim { it <= ' ' })
            .params("ticket", "ticket")
            .params("andstr", "randstr")
            .accessToken( true)
            .timeStamp( true)
            .execute(object : SimpleCallBack<String?>() {
                override fun onSuccess(t: String?) {
                    // The indicator is hidden before parsing, so a JSON error leaves no spinner
                    // behind, only a logged stack trace.
                    hideLoading()

                    try {
                        val jsonObject = JSONObject(t)
                        val code = jsonObject.getInt("code")
                        val msg = jsonObject.getString("msg")
                        // A non-zero code keeps the user on this screen and shows the server
                        // message.
                        if (code == 0) {
                   // The raw response is stored first, because the birthday check on the next line
                   // reads it back through getUserInfo.
                   UserInfoHelper.saveUserInfo(this@LoginNewActivity, t)
                            // An empty birthday sends the user to profile completion; otherwise
                            // they go to the main screen.
                            if (TextUtils.isEmpty(UserInfoHelper.getUserInfo(this@LoginNewActivity).data.birthday)) {
                                startActivity(Intent(this@LoginNewActivity, PerfecttheinformationActivity::class.java))
                            } else {
                                Navigator.toMain(this@LoginNewActivity)
                            }
                            // Runs on both branches, so a successful login always removes this
                            // screen from the back stack.
                            finish()
                        } else {
                            ToastUtils.show(msg)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // Network or API failure only clears the loading indicator; no message is shown.
                override fun onError(e: ApiException) {
                 hideLoading()
                }
            })
    }

    /**
     * Stores the mode first, then restyles both tabs as mirror images. The chosen tab gets bold,
     * highlighted text, a background and a visible indicator, and its input layout is shown. The
     * other tab is reset and its layout is set to GONE.
     */
    private fun switchLoginMode(password: Boolean) {
        passwordMode = password
        if (password) {

            binding.passwordTabText.setTextColor(resources.getColor(R.color.login_tab_text_select))
            binding.passwordTabText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.passwordLayout.visibility = View.VISIBLE
            binding.passwordTab.setBackgroundResource(R.drawable.shape_login_tab_bg_select)

            binding.codeTabText.setTextColor(resources.getColor(R.color.login_tab_text))
            binding.codeTabText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.codeLayout.visibility = View.GONE
            binding.codeTab.background = null

            binding.passwordIndicator.visibility = View.VISIBLE
            binding.codeIndicator.visibility = View.GONE
        } else {

            binding.codeTabText.setTextColor(resources.getColor(R.color.login_tab_text_select))
            binding.codeTabText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.codeLayout.visibility = View.VISIBLE
            binding.codeTab.setBackgroundResource(R.drawable.shape_login_tab_bg_select)

            binding.passwordTabText.setTextColor(resources.getColor(R.color.login_tab_text))
            binding.passwordTabText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.passwordLayout.visibility = View.GONE
            binding.passwordTab.background = null

            binding.passwordIndicator.visibility = View.GONE
            binding.codeIndicator.visibility = View.VISIBLE
        }
    }

    /**
     * Requests the SMS code for the trimmed phone number. Unlike submitLogin, it sets no
     * access-token flag.
     */
    private fun sendLoginCode() {
        showLoading()
        EasyHttp.post(BaseNetWorkAllApi.APP_SEND_LOGIN_CODE)
            .params("loginname", binding.phoneInput.text.toString().trim { it <= ' ' })
            .params("ticket", "ticket")
            .params("andstr", "randstr")
            .timeStamp(true)
            .execute(object : SimpleCallBack<String?>() {
                override fun onSuccess(t: String?) {
                    hideLoading()

                    try {
                        val jsonObject = JSONObject(t)
                        // Read as a string and compared with "0", whereas submitLogin reads the
                        // code with getInt.
                        val code = jsonObject.getString("code")
                        val msg = jsonObject.getString("msg")
                        if (code == "0") {
                            // Counts 60000 ms down in 1000 ms steps, giving 60 ticks, and is bound
                            // to sendCodeButton.
                            codeTimer = CodeCountDownTimer(
                                    this@LoginNewActivity, 60000, 1000, binding.sendCodeButton)
                            codeTimer!!.start()
                        }
                        // Shown for success and failure alike, so the user always sees the
                        // server's message.
                        ToastUtils.show(msg)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // Failure only clears the loading indicator, and no countdown is started.
                override fun onError(e: ApiException) {
                    hideLoading()
                }
            })
    }
}
