/*
 * Edits a circle's guard settings: an on/off state plus three text values for month, year and
 * eternity. initData copies them from the CircleBean passed as "data" into the views. The switch
 * flips guardState between 1 (on) and 2 (off) and changes the icon to match. Save writes the
 * values back into the same bean and sends them through modifyGuardSetting. On a zero result code,
 * the changed bean is posted on EventBus as a CircleInfoChangeEvent and the screen closes.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.zvdglks.ljwfg.R
import viewmodel.CircleGuardViewModel
import lg.ActivityCircleGuardModifyBinding
import org.greenrobot.eventbus.EventBus

/**
 * 圈子守护修改界面
 */
class CircleGuardModifyActivity : BaseActivityNew() {

    private lateinit var binding: ActivityCircleGuardModifyBinding

    private lateinit var viewModel: CircleGuardViewModel

    private var circleBean: CircleBean? = null

    /**
     * This starting value is used only when no bean is passed, since initData replaces it with the
     * bean's value.
     */
    private var guardState: Int = 1 // 1：开关打开，2：开关关闭

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleGuardModifyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTitleBar(binding.titleBar)

        // The observer is set up first because it assigns viewModel, which onSaveClick calls into.
        observeModifyResult()
        bindClickListeners()
        initView()
        initData()
    }

    /**
     * 绑定点击监听
     */
    fun bindClickListeners() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.ivSwitch.setOnClickListener { onSwitchClick(it) }
        binding.tvSave.setOnClickListener { onSaveClick(it) }
    }

    /**
     * 返回点击事件
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 开关点击
     */
    private fun onSwitchClick(view: View) {
        // A 1 becomes 2 and anything else becomes 1, so an unexpected value from the bean, such as
        // 0, turns the switch on.
        guardState = if (guardState == 1) 2 else 1

        if (guardState == 1) {
            binding.ivSwitch.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivSwitch.setImageResource(R.drawable.mine_switch_close)
        }
    }

    /**
     * 保存按钮点击
     */
    private fun onSaveClick(view: View) {
        // Values are trimmed, and blank fields are sent as empty strings.
        val vipMonth = binding.etVipMonth.text.toString().trim()
        val vipYear = binding.etVipYear.text.toString().trim()
        val vipEternity = binding.etVipEternity.text.toString().trim()

        // The bean is changed in place before the request, so the event posted on success carries
        // the new values.
        circleBean?.let {
            it.guardState = guardState
            it.vipYear = vipYear
            it.vipMonth = vipMonth
            it.vipEternity = vipEternity
        }
        viewModel.modifyGuardSetting(
            "${circleBean!!.id}",
            "${currentUser().id}", guardState,
            vipMonth, vipYear, vipEternity
        )
    }

    /**
     * 修改结果回调
     */
    fun observeModifyResult() {
        viewModel = CircleGuardViewModel()
        viewModel.modifyResultData().observe(this) { t: WrapperBean<Any> ->
            dismissLoading()
            if (t.code == 0) {
                // Screens that listen for this event receive the edited bean.
                EventBus.getDefault().post(CircleInfoChangeEvent(circleBean))
                ToastUtils.show("修改成功")
                finish()
            }else {
                ToastUtils.show(t.msg)
            }
        }
    }

    /**
     * 显示接收到的数据
     */
    fun initData() {
        // A missing extra yields null, which leaves the default state and empty fields.
        this.circleBean = intent.getSerializableExtra("data") as CircleBean?
        circleBean?.let {
            guardState = it.guardState
            // Any guardState other than 1 shows the closed icon.
            if (guardState == 1) {
                binding.ivSwitch.setImageResource(R.drawable.mine_switch_open)
            } else {
                binding.ivSwitch.setImageResource(R.drawable.mine_switch_close)
            }

            binding.etVipMonth.setText(it.vipMonth)
            binding.etVipYear.setText(it.vipYear)
            binding.etVipEternity.setText(it.vipEternity)
        }
    }

    /**
     * 初始化控件
     */
    fun initView() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
