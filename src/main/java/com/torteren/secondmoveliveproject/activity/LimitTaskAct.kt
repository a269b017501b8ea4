/*
 * Shows the user's limited-time tasks and lets them act on each one. At start it loads the task
 * list with type "1" and fills the RecyclerView from its limitedTask part. It then loads the
 * accumulated duration for the first task's taskCode. Tapping an item's action view either opens
 * the screen named by the task's jumpType or claims its reward; a successful claim reloads the
 * whole list. A rules button fetches a config text and shows it in a dialog. Every request shows
 * the loading indicator first, and each of its result paths hides it, except a list load with
 * tasks, which leaves hiding to loadProgress.
 */
package com.torteren.secondmoveliveproject.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.LimitTaskAdapter
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.activity.dongtai.ReleaseDynamicNewActivity
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity
import com.torteren.secondmoveliveproject.activity.mine.RealPersonAuthActivity
import com.torteren.secondmoveliveproject.activity.mine.RechargeActivity
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivity
import com.torteren.secondmoveliveproject.activity.mine.auth.ReallyAuthActivity
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.MineRenWuDataBean
import com.torteren.secondmoveliveproject.bean.SignInResultBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.dialog.MessageDialog
import com.torteren.secondmoveliveproject.dialog.SignResultDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.zvdglks.ljwfg.R
import viewmodel.SignViewModel
import databinding.LimitTaskBinding
import org.json.JSONObject
import kotlin.lazy

/**
 * 限时任务
 */
class LimitTaskAct : BaseActivityNew() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later use of
     * binding gets the same instance.
     */
    private val binding by lazy { LimitTaskBinding.inflate(layoutInflater) }
    /**
     * Stays null until observeSignInResult assigns it, which onCreate does before initView.
     */
    private var viewModel: SignViewModel? = null
    /**
     * One adapter instance lives for the whole screen; each reload replaces its contents through
     * setList rather than creating a new adapter.
     */
    private val adapter by lazy { LimitTaskAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initStatusBar(true)
        // The sign-in observer is registered before initView, which starts the first network load.
        observeSignInResult()
        initView()
    }

    private fun observeSignInResult() {
        viewModel = SignViewModel()
        // The observer is bound to this activity's lifecycle. Each result hides the loading
        // indicator. Code 0 counts as success and requires data to be present for the result
        // dialog; any other code shows the server message as a toast.
        viewModel!!.getSignInResult().observe(this, Observer<WrapperBean<SignInResultBean>> { bean ->
            hideLoading()
            if (bean.code == 0) {
                val data: SignInResultBean = bean.data!!
                val dialog = SignResultDialog(this, data).getDialog()
                dialog.show()
            } else {
                ToastUtils.show(bean.msg)
            }
        })
    }

    fun initView() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnRule.also {
            // TextUtils.equals treats null as unequal to "1", so the rule button stays visible
            // unless the flag is exactly "1".
            it.visibility = if (TextUtils.equals(AppFlags.getHideFlag(), "1")
            ) View.GONE else View.VISIBLE
            it.setOnClickListener {
                loadRuleConfig()
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Only views registered here trigger the child click listener below, so the check on
        // tv_itemOnclick matches the one registered id.
        adapter.addChildClickViewIds(R.id.tv_itemOnclick)
        // 跳转或领取
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_itemOnclick) {
                // The clicked position indexes the adapter's current list, which is the list from
                // the latest successful load.
                val data = adapter.getData()[position]
                // The state decides the action. If isCompleted is 0, the screen navigates by
                // jumpType. If isCompleted is 1 and isReceived is 0, it claims the reward. Any
                // other combination, or a jumpType the when does not list, does nothing.
                if (data.isCompleted == 0) {
                    when(data.jumpType){
                        "identity_auth" -> startActivity(Intent(this@LimitTaskAct, ReallyAuthActivity::class.java))
                        "real_auth" -> startActivity(Intent(this@LimitTaskAct, RealPersonAuthActivity::class.java))
                        "profile" -> startActivity(Intent(this@LimitTaskAct, EditDataActivity::class.java))
                        "vip" -> startActivity(Intent(this@LimitTaskAct, VipNewActivity::class.java))
                        "recharge" -> startActivity(Intent(this@LimitTaskAct, RechargeActivity::class.java))
                        "dynamic" -> startActivity(Intent(this@LimitTaskAct, ReleaseDynamicNewActivity::class.java))
                        "h5" -> {
                            // 跳转到H5页面,传递链接
                            val intent = Intent(this@LimitTaskAct, WebViewActivity::class.java)
                            // WebViewActivity receives the target under the "url" key and the task
                            // name under the "title" key.
                            intent.putExtra("url", data.jumpUrl) // 目标 URL
                            intent.putExtra("title", data.taskName) // 传递标题
                            startActivity(intent)
                        }
                        "home" -> {
                            // For "home" and "message", MainActivity is opened with a "task" extra
                            // of "home" or "chat". This screen then finishes, so it is not left
                            // behind on the back stack.
                            startActivity(
                                Intent(this, MainActivity::class.java)
                                    .putExtra("task", "home")
                            )
                            finish()
                        }
                        "message" -> {
                            startActivity(
                                Intent(this, MainActivity::class.java)
                                    .putExtra("task", "chat")
                            )
                            finish()
                        }
                    }
                }else if (data.isCompleted == 1){
                    if (data.isReceived == 0){
                        // The reward is claimed by the task's recordId, not by its list position.
                        claimTask(data.recordId) //领取任务奖励
                    }
                }
            }
        }
        //首次加载
        loadUserTasks()
    }

    // 领取任务奖励
    private fun claimTask(recordId:Int) {
        // The loading indicator is hidden in both onSuccess and onError.
        showLoading("加载中...")
        EasyHttp.get(BaseNetWorkAllApi.CLAIM_THE_TASK)
            .params("recordId",recordId.toString())//当前任务号
            .accessToken(true)
            .timeStamp(true)
            .execute(object : SimpleCallBack<String?>() {
                override fun onSuccess(t: String?) {
                    hideLoading()
                    try {
                        val obj = JSONObject(t)
                        // After a successful claim, the whole list is reloaded so the item's
                        // received state comes from the server. Parse errors are only printed, and
                        // the indicator has already been hidden by then.
                        if (obj.getInt("code") == 0) {
                            loadUserTasks()
                        } else {
                            ToastUtils.show(obj.getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: ApiException) {
                    hideLoading()
                }
            })
    }

    private fun loadRuleConfig() {
        showLoading("加载中...")
        // The rule text is stored as a system config under the key "task_limit_rule"; its "data"
        // string is shown unchanged.
        EasyHttp.get(BaseNetWorkAllApi.GET_SYSTEM_CONFIG)
            .params("key","task_limit_rule")
            .accessToken(true)
            .timeStamp(true)
            .execute(object : SimpleCallBack<String?>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(t: String?) {
                    hideLoading()
                    try {
                        val obj = JSONObject(t)
                        if (obj.getInt("code") == 0) {
                            val data = obj.getString("data")
                            showRules(data)
                        } else {
                            // Prefixing an empty string makes the toast argument a String.
                            ToastUtils.show("" + obj.getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: ApiException) {
                    hideLoading()
                }
            })
    }

    private fun showRules(message :String){
        val dialog = MessageDialog(
            this,
            R.style.MyDialog
        )
        // The window feature must be requested before setContentView. Android rejects feature
        // requests after the content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_rule_layout)
        // Back and outside taps do not close the dialog; only tv_btn dismisses it.
        dialog.setCancelable(false)
        val tv_dialog_title: TextView = dialog.findViewById(R.id.tv_dialog_title)
        tv_dialog_title.text = "限时任务规则"
        val tv_dialog_content: TextView = dialog.findViewById(R.id.tv_dialog_content)
        tv_dialog_content.text = message
        val tv_btn: TextView = dialog.findViewById(R.id.tv_btn)
        tv_btn.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun loadUserTasks() {
        showLoading("加载中...")
        // The response is parsed twice: JSONObject reads the code and message, and Gson maps the
        // full body to MineRenWuDataBean to reach data.limitedTask.
        EasyHttp.post(BaseNetWorkAllApi.APP_GET_USER_TASKS)
            .params("type","1")
            .accessToken(true)
            .timeStamp(true)
            .execute(object : SimpleCallBack<String?>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(t: String?) {
                    // No hideLoading here. Each branch below hides the indicator itself, except
                    // the one with tasks, which keeps it up until loadProgress completes.
                    try {
                        val obj = JSONObject(t)
                        if (obj.getInt("code") == 0) {
                            val task = Gson().fromJson(t, MineRenWuDataBean::class.java)
                            val limitedTask = task.data.limitedTask
                            adapter.setList(limitedTask)
                            // setList is followed by a full refresh, which the suppressed lint
                            // warning refers to.
                            adapter.notifyDataSetChanged()
                            if (adapter.getData().size > 0){

                                // The duration shown on screen always comes from the first task in
                                // the list, whatever the other tasks are.
                                val taskCode = adapter.getData()[0].taskCode
                                loadProgress(taskCode)
                            }else{
                                hideLoading()
                                // With an empty list, no progress request is made and the duration
                                // is set directly to zero.
                                binding.tvDuration.text = "当前累计时长：0分钟"
                            }
                        } else {
                            ToastUtils.show(obj.getString("msg"))
                            hideLoading()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        hideLoading()
                    }
                }

                // Here the error parameter is nullable, unlike in the other callbacks; it is not
                // read either way.
                override fun onError(e: ApiException?) {
                    hideLoading()
                }
            })
    }

    private fun loadProgress(taskCode:String) {
        EasyHttp.get(BaseNetWorkAllApi.GET_TASK_PROGRESS)
            .params("taskCode",taskCode)
            .accessToken(true)
            .timeStamp(true)
            .execute(object : SimpleCallBack<String?>() {
                @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
                override fun onSuccess(t: String?) {
                    hideLoading()
                    try {
                        val obj = JSONObject(t)
                        if (obj.getInt("code") == 0) {
                            // "data" is divided by 60 before it is shown as minutes. Integer
                            // division truncates, so 150 shows 2 minutes and 59 shows 0.
                            val data = obj.getInt("data")
                            if (data > 0){
                                val minute = data / 60
                                binding.tvDuration.text = "当前累计时长：$minute" + "分钟"
                            }else{
                                binding.tvDuration.text = "当前累计时长：0分钟"
                            }
                        } else {
                            ToastUtils.show("" + obj.getString("msg"))
                        }
                    } catch (e: Exception) {
                        // A parse failure leaves the duration text unchanged; the indicator was
                        // already hidden at the start of onSuccess.
                        e.printStackTrace()
                    }
                }

                override fun onError(e: ApiException) {
                    hideLoading()
                }
            })
    }



}
