/*
 * Lists the user's certification items from the server and sends each one to the screen that
 * completes it. loadAuthList refills authList, the same list the adapter renders. It runs on
 * start, on pull-to-refresh and whenever a launched screen returns RESULT_OK. onBind picks each
 * row's subtitle from authNameEn and shows either an action button or an approved badge based on
 * status. A row tap goes through onItemClick to startAuthActivity unless the item is approved or
 * under review, and every item screen is started with the same request code.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity
import com.torteren.secondmoveliveproject.activity.mine.RealPersonAuthActivity
import com.torteren.secondmoveliveproject.activity.mine.RealPersonManActivity
import com.torteren.secondmoveliveproject.activity.onekeyHi.OneKeyHiEditActivity
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.AuthListBean
import com.torteren.secondmoveliveproject.utils.ImageLoader2
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import databinding.ActivityMyAuthenticationBinding

class MyAuthenticationActivity : BaseActivityNew() {
    lateinit var binding: ActivityMyAuthenticationBinding
    /**
     * onBind reads rows straight from this list, so loadAuthList clears and refills it in place
     * rather than assigning a new list.
     */
    val authList = arrayListOf<AuthListBean.DataBean.ListBean>()
    lateinit var authAdapter: BaseRecyclerAdapter<AuthListBean.DataBean.ListBean>
    /**
     * One code, 0, is used for every item screen, so results are not told apart by request code.
     */
    var authRequestCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyAuthenticationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any item screen that reports RESULT_OK triggers a reload, for example HouseAuthActivity
        // after a successful submit. Any other result code leaves the list unchanged.
        if(resultCode == Activity.RESULT_OK){
            loadAuthList()
        }
    }

    fun initView() {
        binding.backView.setOnClickListener {
            finish()
        }
        binding.swipeRefresh.setOnRefreshListener {
            loadAuthList()
            // The swipe spinner stops at once, and the loading dialog shown by loadAuthList
            // displays progress instead.
            binding.swipeRefresh.isRefreshing = false
        }
        authAdapter =
            object : BaseRecyclerAdapter<AuthListBean.DataBean.ListBean>(this, authList) {
                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.item_myauth
                }

                override fun onBind(holder: BaseViewHolder, position: Int) {
                    val bean = authList[position]
                    ImageLoader2.loadImage(
                        this@MyAuthenticationActivity,
                        bean.logo,
                        holder.getView(R.id.img_type)
                    )
                    holder.setText(R.id.tv_title, bean.authName)
                    // The two profile items, WANSHAN_AUTH and DASHAN_AUTH, get their own
                    // descriptions; every other item gets the diamond reward line.
                    if(TextUtils.equals(bean.authNameEn,"WANSHAN_AUTH")){
                        holder.setText(R.id.tv_money, "头像、视频墙等资料")
                    }else if(TextUtils.equals(bean.authNameEn,"DASHAN_AUTH")){
                        holder.setText(R.id.tv_money, "配置文字、语音、图片用于搭讪")
                    }else{
                        holder.setText(R.id.tv_money, "认证可获得钻石奖励")
                    }
                    val goView = holder.getView<TextView>(R.id.go_auth)
                    // Status 0 and any unknown value show the action button, 1 shows the button as
                    // an under-review label, and 2 hides it and shows the approved badge. Both
                    // views are set in every branch because a recycled row would otherwise keep
                    // the previous row's visibility.
                    if (0 == bean.status) {
                        holder.getView<View>(R.id.go_auth).setVisibility(View.VISIBLE)
                        holder.getView<View>(R.id.already_img).setVisibility(View.GONE)
                        // The two profile items use the "complete" label and all others use the
                        // "certify" label.
                        if(TextUtils.equals(bean.authNameEn,"WANSHAN_AUTH")){
                            goView.setText("去完善")
                        }else if(TextUtils.equals(bean.authNameEn,"DASHAN_AUTH")){
                            goView.setText("去完善")
                        }else{
                            goView.setText("去认证")
                        }
                    } else if (1 == bean.status) {
                        holder.getView<View>(R.id.go_auth).setVisibility(View.VISIBLE)
                        holder.getView<View>(R.id.already_img).setVisibility(View.GONE)
                        goView.setText("审核中")
                    } else if (2 == bean.status) {
                        holder.getView<View>(R.id.already_img).setVisibility(View.VISIBLE)
                        holder.getView<View>(R.id.go_auth).setVisibility(View.GONE)
                    } else {
                        holder.getView<View>(R.id.go_auth).setVisibility(View.VISIBLE)
                        holder.getView<View>(R.id.already_img).setVisibility(View.GONE)
                        if(TextUtils.equals(bean.authNameEn,"WANSHAN_AUTH")){
                            goView.setText("去完善")
                        }else if(TextUtils.equals(bean.authNameEn,"DASHAN_AUTH")){
                            goView.setText("去完善")
                        }else{
                            goView.setText("去认证")
                        }
                    }
                    // The listener is replaced on each bind, so it always uses the bean for this
                    // position.
                    holder.getView<View>(R.id.ll).setOnClickListener {
                        onItemClick(bean,this@MyAuthenticationActivity,it)
                    }
                }

                private fun onItemClick(
                    bean: AuthListBean.DataBean.ListBean,
                    activity: MyAuthenticationActivity,
                    view: View,
                ) {
                    // approved or under review: nothing to open
                    if(bean.status == 2 || bean.status == 1){
                        return
                    }
                    // Maps authNameEn to its screen. A name not listed here makes the tap do
                    // nothing.
                    if (bean.authNameEn.equals("EDU_AUTH")) {
                        activity.startAuthActivity(EduAuthActivity::class.java,activity.authRequestCode)
                    } else if (bean.authNameEn.equals("REAL_NAME_AUTH")) {

                        activity.startAuthActivity(ReallyAuthActivity::class.java,activity.authRequestCode)
                    } else if (bean.authNameEn.equals("CAR_AUTH")) {
                        activity.startAuthActivity(CarAuthActivity::class.java,activity.authRequestCode)
                    } else if (bean.authNameEn.equals("HOUSE_AUTH")) {
                        activity.startAuthActivity(HouseAuthActivity::class.java,activity.authRequestCode)
                    } else if (bean.authNameEn.equals("VOICE")) {
                        activity.startAuthActivity(VoiceRecordActivity::class.java,activity.authRequestCode)
                    } else if (bean.authNameEn.equals("REAL_AUTH")) {
                        // The real-person item picks its screen from the user's sex field: "1"
                        // opens RealPersonManActivity and any other value opens
                        // RealPersonAuthActivity.
                        if("1" == activity.userData.getSex()){
                            activity.startAuthActivity(RealPersonManActivity::class.java,activity.authRequestCode)
                        }else{
                            activity.startAuthActivity(RealPersonAuthActivity::class.java,activity.authRequestCode)
                        }
                    }else if(TextUtils.equals(bean.authNameEn,"WANSHAN_AUTH")){
                        activity.startAuthActivity(EditDataActivity::class.java,activity.authRequestCode)
                    }else if(TextUtils.equals(bean.authNameEn,"DASHAN_AUTH")){
                        activity.startAuthActivity(OneKeyHiEditActivity::class.java,activity.authRequestCode)
                    }
                }
            }
        binding.recyclerView.setAdapter(authAdapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setNestedScrollingEnabled(false)
        loadAuthList()
        binding.ruleView.setOnClickListener{ //点击认证指南
            startActivity(Intent(this,AuthRuleActivity::class.java))
        }
    }

    /**
     * Starts the screen for a result so onActivityResult can reload the list when it finishes. cls
     * must be non-null, and every caller here passes a class literal.
     */
    fun startAuthActivity(cls:Class<*>?,requestCode: Int){
        val intent = Intent()
        intent.setClass(this,cls!!)
        startActivityForResult(intent,requestCode)
    }

    /**
     * Sends no parameters of its own; the request only sets the accessToken and timeStamp options.
     */
    fun loadAuthList() {
        val params = HttpParams()
        showLoading("正在加载~~~")
        EasyHttp.post(BaseNetWorkAllApi.APP_AUTH_LIST)
            .accessToken(true)
            .params(params)
            .timeStamp(true)
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(t: String?) {
                    // The dialog is hidden first in both callbacks, so it closes whether or not
                    // the response can be used.
                    hideLoading()
                    val authListBean = Gson().fromJson(t, AuthListBean::class.java)
                    // A non-zero code leaves the previous rows on screen and shows no message.
                    if (authListBean.code == 0) {
                        authList.clear()
                        // Clearing first means items the server no longer returns disappear, and
                        // no items are duplicated across reloads.
                        authList.addAll(authListBean.data.list)
                        authAdapter.notifyDataSetChanged()
                    }
                }

                override fun onError(e: ApiException) {
                    // On failure only the dialog closes, and the old rows stay.
                    hideLoading()
                }
            })
    }
}
