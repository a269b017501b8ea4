/*
 * Runs the shared zone screen for the signed-in user and one other user. It shows a paged feed of
 * posts, a clock-in progress section and a contact entry that opens only past thresholds. onCreate
 * reads the target id and an optional profile from the intent, then builds the list, the view
 * models and observers, the click listeners, and finally starts the loads, in that order. Load
 * results come back through LiveData observers. They fill otherUser and partnerUser and re-render
 * the view. The rendering code also sets the contact fields that the contact dialog and the copy
 * action later read.
 */
package com.torteren.secondmoveliveproject.activity.zone

import android.content.ClipboardManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.helper.UserInfoHelper
import adapter.ZoneDynamicAdapter
import com.by.publish.DynamicPublisher
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.UserInfoBean
import com.torteren.secondmoveliveproject.bean.ZoneDynamicBean
import com.torteren.secondmoveliveproject.dialog.ConfirmDialog
import com.torteren.secondmoveliveproject.dialog.RuleDialog
import com.torteren.secondmoveliveproject.utils.DateUtils
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.StatusBarUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.zvdglks.ljwfg.R
import viewmodel.UserViewModel
import viewmodel.ZoneDynamicViewModel
import databinding.ZoneBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import util.ClickGuard
import toast.ToastHelper

/**
 * 情侣空间（打卡标记）界面
 * - 展示我与对方的资料
 * - 展示动态列表（分页）
 * - 展示伴侣打卡与礼物进度
 * - 支持联系方式查看（满足亲密度与陪伴值）
 */
class ZbSMZoneActivity : BaseActivityNew() {

    private lateinit var binding: ZoneBinding // ViewBinding 入口
    /**
     * Stays empty unless the intent carries "im_target_id"; every feed, clock-in and profile
     * request passes this value.
     */
    private var targetId: String = "" // 对方IM/用户ID（打开页面时传入）
    private var otherUser: UserInfoBean.DataBean? = null // 对方资料
    /**
     * Relation data: clock-in stages, companion value, intimacy, streak and companion start time;
     * it is filled only by the relation-info observer.
     */
    private var partnerUser: UserInfoBean.DataBean? = null // 伴侣（我与其关系）信息
    private lateinit var dynamicVM: ZoneDynamicViewModel // 动态相关VM
    private lateinit var vm: UserViewModel // 伴侣关系相关VM

    /**
     * Set back to 1 on refresh and raised by one on load-more; the feed observer reads it to
     * choose between replacing and appending.
     */
    private var page: Int = 1 // 动态分页页码
    /**
     * The adapter receives this same list instance, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private var dynamics: ArrayList<ZoneDynamicBean> = arrayListOf() // 动态列表数据
    private lateinit var adapter: ZoneDynamicAdapter // 动态列表适配器

    // 规则弹窗：展示打卡规则
    fun showRuleDialog(view: View) {
        // initView runs before setContent and before the confirm text is set.
        val dialog = RuleDialog(this)
        dialog.initView()
        dialog.setContent(
            "打卡规则",
            UserInfoHelper.getUserInfo(this).getData().relationRule
        )
        dialog.getBinding().tvConfirm.text = "我明白了"
        dialog.getDialog().show()
    }

    // 弹出与对方相关的对话框
    fun showPublishDialog(view: View) {
        DynamicPublisher(this, targetId).dialog.show()
    }

    // 关闭当前界面（返回上一页）
    fun closeActivity() {
        finish()
    }

    // 点击打卡：根据当前打卡类型（积分/天数）向对方发起打卡请求
    fun onClockInClick(view: View) {
        if (ClickGuard.isFastClick()) return // 快速连点保护，避免频繁请求
        // If there is no relation data or no stage list, the tap does nothing.
        val sign = partnerUser?.clockInsByIntegral ?: return
        if (sign.isEmpty()) return
        // The last stage's type picks the request: type 1 sends that stage's day count, and any
        // other type sends its integral.
        val type = sign.last().type

        if (type == 1) {
            val day = sign.last().day
            dynamicVM.clockInByDay(
                targetId,
                UserInfoHelper.getUserInfo(this).getData().id,
                day
            )
        } else {
            val integral = sign.last().integral
            dynamicVM.clockInByIntegral(
                targetId,
                UserInfoHelper.getUserInfo(this).getData().id,
                integral
            )
        }
    }

    // 顶部联系方式按钮点击：校验亲密度/陪伴值，展示可复制的联系方式
    private var isUnlocked = false
    /**
     * These fields start locked or at zero and are written only by bindOtherUser and
     * bindPartnerUser, so the dialog reflects the last render.
     */
    private var requiredIntimacy = 0
    private var userIntegral: Int = 0
    private var requiredIntegral: Int = 0
    private var contactMobile: String? = null
    private var contactWechat: String? = null

    fun showContactDialog(view: View) {
        // Intimacy is checked before companion value. For example, with requiredIntimacy 50 and
        // intimacy 60 the dialog is unlocked, but userIntegral 30 below requiredIntegral 40 still
        // stops here with the companion-value toast.
        if (!isUnlocked) {
            ToastUtils.show(String.format("需要亲密度达到%s可解锁", requiredIntimacy))
            return
        }
        if (userIntegral < requiredIntegral) {
            ToastUtils.show(String.format("需要陪伴值达到%s可解锁", requiredIntegral))
            return
        }
        val dialogTip = ConfirmDialog(this)

        // The mobile number is shown when it is not empty; otherwise the WeChat value is shown,
        // and copyContact uses the same choice.
        dialogTip.getBinding().tvContent.setText(
            String.format(
                "联系方式：%s", if (!TextUtils.isEmpty(contactMobile)) contactMobile else contactWechat
            )
        )
        dialogTip.getBinding().tvAction.setText("复制")
        dialogTip.getBinding().tvConfirm.setText("确定")
        dialogTip.getDialog().show()

        // The copy button gets its listener after show(); copyContact then closes this same
        // dialog.
        dialogTip.getBinding().tvAction.setOnClickListener { view ->
            copyContact(dialogTip, view)

        }
    }


    fun copyContact(dialogTip: ConfirmDialog, view: View) {

        // 复制联系方式到剪贴板
        val clipboard: ClipboardManager =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // This uses the same mobile-first choice as the dialog text, so the copied value matches
        // the shown one.
        clipboard.setText(if (!TextUtils.isEmpty(contactMobile)) contactMobile else contactWechat)
        ToastHelper.show(this, "已复制")
        dialogTip.getDialog().dismiss()
    }

    // 加载动态列表：按页拉取当前对象的动态
    private fun loadDynamics() {
        dynamicVM.loadDynamics(
            page,
            targetId,
            UserInfoHelper.getUserInfo(this).getData().id
        )
    }

    // 绑定基础事件监听：规则、弹窗、关闭、打卡、联系方式、下拉刷新等
    private fun bindListeners() {
        binding.tvRule.setOnClickListener { showRuleDialog(it) }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request, so the observer treats the result as an
                // append.
                page++; loadDynamics()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to page 1 makes the observer clear the list before adding the new
                // first page.
                page = 1; loadDynamics()
            }
        })
        binding.ivPublish.setOnClickListener { showPublishDialog(it) }
        adapter.onClose = { closeActivity() }
        binding.tvClockIn.setOnClickListener { onClockInClick(it) }
        binding.llContact.setOnClickListener { showContactDialog(it) }
    }

    // 注册 LiveData 观察者：动态、打卡结果、用户/伴侣信息变化
    private fun initObservers() {
        // The view models are created here, so this must run before bindListeners and initData,
        // which call into them.
        dynamicVM = ZoneDynamicViewModel()
        vm = UserViewModel()
        // Both the refresh and load-more spinners are stopped on every response, including failed
        // or empty ones.
        dynamicVM.getDynamicList().observe(this) { data ->
            binding.refreshLayout.finishRefresh(); binding.refreshLayout.finishLoadMore()
            if (data.status == 200) {
                // An empty or null page leaves the current list and the page counter unchanged.
                if (data.data != null && data.data.size > 0) {
                    if (page == 1) {
                        dynamics.clear(); dynamics.addAll(data.data)
                    } else {
                        dynamics.addAll(data.data)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }

        dynamicVM.getClockInResult().observe(this) { data ->
            if (data.status == 200) {
                ToastUtils.show(data.msg)
                // After a successful clock-in, both profile and relation are reloaded, and their
                // observers re-render the progress and contact section.
                vm.loadUserInfo(targetId)
                vm.loadRelationInfo(targetId)

            } else {
                ToastUtils.show(data.msg)
            }
        }
        vm.getUserInfo().observe(this) { dataObj ->
            if (dataObj.code == 0) {
                // bindPartnerUser runs again here because its contact rule needs otherUser, and
                // the relation data may have arrived first.
                otherUser = dataObj.data
                bindOtherUser()
                bindPartnerUser()
            }
        }
        vm.getRelationInfo().observe(this) { dataObj ->
            if (dataObj.code == 0) {
                // When the profile has not arrived yet, the contact rule inside bindPartnerUser is
                // skipped until the profile observer calls it again.
                partnerUser = dataObj.data
                bindPartnerUser()
            }
        }
    }

    // 初始化动态列表 RecyclerView 与 Adapter
    private fun initRecycler() {
        adapter = ZoneDynamicAdapter(this)
        // The list is handed over before any data arrives; later loads change this same instance.
        adapter.setList(dynamics)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    // 渲染对方资料：头像、联系方式
    private fun bindOtherUser() {
        otherUser?.let {
            ImageLoader.loadAvatar(it.pic, binding.ivAvatarRight)
            // Both contact fields are reset from the profile each time, and bindPartnerUser may
            // then clear the mobile field.
            contactMobile = it.mobileNum
            contactWechat = it.wechatNum
        }
    }

    // 渲染伴侣信息：陪伴时间、陪伴值、连续打卡、当前可领礼物等
    private fun bindPartnerUser() {
        partnerUser?.let { partner ->
            var noCompanionTime = false
            if (TextUtils.isEmpty(partner.peibanCreateTime)) {
                noCompanionTime = true
            }
            if (!noCompanionTime) {
                // Days are counted with integer division plus one. For example, a start 36 hours
                // ago gives 129600000 / 86400000 = 1, plus 1, for 2 days; a start time in the
                // future is shown as 1 day.
                val parseDate =
                    DateUtils.parseDate(partner.peibanCreateTime, "yyyy-MM-dd HH:mm:ss");
                val companionDays =
                    ((System.currentTimeMillis() - parseDate.getTime()) / (1000 * 60 * 60 * 24) + 1)
                binding.tvCompanionTime.text = "陪伴时间" + (if (companionDays < 1) 1 else companionDays) + "天"
            }
            if (!partner.clockInsByIntegral.isNullOrEmpty()) {
                // The bar's maximum comes from the last stage, while the text, icon and missing
                // value below use the first stage.
                binding.progressBar.max = partner.clockInsByIntegral.last().integral

                val clockInsByIntegral = partner.clockInsByIntegral.get(0)
                // Example: a first-stage integral of 50 with a companion value of 30 shows 20; a
                // companion value of 60 gives -10, which is shown as 0.
                val missingIntegral = clockInsByIntegral.integral - partner.integral
                binding.tvContent.text = clockInsByIntegral.content
                binding.tvTip.text =
                    "双方陪伴打卡为签到成功还差" + (if (missingIntegral <= 0) 0 else missingIntegral) + "点陪伴值即可获得当前阶段陪伴打卡礼物"

                ImageLoader.loadImage(clockInsByIntegral.icon, binding.ivIcon)
            }
            // The progress is capped at the maximum, so 120 against a maximum of 100 shows 100;
            // without stages the bar keeps its earlier maximum.
            binding.progressBar.progress = if (partner.integral > binding.progressBar.max) binding.progressBar.max else partner.integral
            binding.tvIntegral.text = "陪伴值: ${partner.integral}"
            binding.tvClockInDay.text = "连续打卡天数：${partner.clockInDay}天"
            // These values feed the companion-value check in showContactDialog.
            userIntegral = partner.integral
            requiredIntegral = partner.integralLook
            // 权限规则：需性别为2、打开可见开关、且联系方式非空
            otherUser?.let { other ->
                when {
                    // The mobile branch is tried first. The WeChat branch applies only when the
                    // mobile number is hidden or empty, and both branches need a sex value of 2.
                    other.sex == 2 && other.userSetting.isLookMobile == 1 && !TextUtils.isEmpty(other.mobileNum) -> {
                        requiredIntimacy = other.userSetting.intimacyLook
                        // Unlocked when the partner intimacy is at least the required value; for
                        // example, a requirement of 50 with intimacy 50 unlocks.
                        isUnlocked = requiredIntimacy <= partner.intimacy
                        updateContactVisibility(show = true)
                    }
                    other.sex == 2 && other.userSetting.isLookWechat == 1 && !TextUtils.isEmpty(other.wechatNum) -> {
                        contactMobile = null // 手机号不可见：只展示、复制微信
                        requiredIntimacy = other.userSetting.intimacyLook
                        isUnlocked = requiredIntimacy <= partner.intimacy
                        updateContactVisibility(show = true)
                    }
                    else -> updateContactVisibility(show = false)
                }
            }
        }
    }

    // 初始化数据：绑定双方资料、拉取动态、伴侣关系信息
    private fun initData() {
        bindOtherUser()
        // The signed-in user's avatar fills the left image, and the other user's avatar fills the
        // right one in bindOtherUser.
        UserInfoHelper.getUserInfo(this)?.let {
            ImageLoader.loadAvatar(it.getData().pic, binding.ivAvatarLeft)
        }
        loadDynamics()
        // These loads fill otherUser and partnerUser through the observers set up in
        // initObservers.
        vm.loadUserInfo(targetId)
        vm.loadRelationInfo(targetId)
    }

    private fun updateContactVisibility(show: Boolean) {
        if (show) {
            binding.llContact.visibility = View.VISIBLE
            // The divider image switches together with the contact row's visibility.
            binding.ivLine.setImageResource(R.drawable.ic_zone_line_contact)
        } else {
            binding.llContact.visibility = View.GONE
            binding.ivLine.setImageResource(R.drawable.ic_zone_line)
        }
    }

    // 生命周期：解析入参、设置状态栏、初始化列表/观察/事件/数据
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZoneBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Without this extra, targetId stays empty.
        intent.getStringExtra("im_target_id")?.let { targetId = it }
        // Any profile passed in the intent is rendered right away by initData, before the network
        // profile replaces it.
        intent.getSerializableExtra("other_info")?.let { otherUser = it as UserInfoBean.DataBean }
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        StatusBarUtils.setStatusBarColor(this, R.color.transparentColor)
        // The order is required: the adapter must exist before bindListeners sets onClose, and the
        // view models must exist before initData starts the loads.
        initRecycler(); initObservers(); bindListeners(); initData()
    }
}
