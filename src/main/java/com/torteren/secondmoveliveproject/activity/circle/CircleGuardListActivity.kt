/*
 * Shows a circle's guard ranking, with the first three entries in fixed podium views and any
 * further entries in a RecyclerView. onCreate creates the view model and its observer first, then
 * the click listeners and adapter, and reads the intent extras last, because initData starts
 * requests through viewModel. A CircleBean passed as "data" fills the current user's own row and
 * requests the list by circle id and user id. A "circle_id" string extra starts a separate
 * request. The same bean is forwarded to the purchase screen.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleGuardBean
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import adapters.CircleGuardAdapter
import viewmodel.CircleGuardViewModel
import lg.ActivityCircleGuardListBinding
import app.ui.helper.UserInfoHelper

/**
 * 圈子守护列表（榜单）界面
 */
class CircleGuardListActivity : BaseActivityNew() {

    private lateinit var binding: ActivityCircleGuardListBinding

    private lateinit var adapter: CircleGuardAdapter

    private var circleBean: CircleBean? = null

    private lateinit var viewModel: CircleGuardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleGuardListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTitleBar(binding.titleBar)

        // This order matters: observeGuardList assigns the lateinit viewModel that bindCircleData
        // and initData call into, so calling initData first would throw.
        observeGuardList()
        bindClickListeners()
        initView()
        initData()
    }

    companion object {
    }

    /**
     * 绑定点击监听
     */
    fun bindClickListeners() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.btnBuyGuard.setOnClickListener { onVipBuyClick(it) }
    }

    /**
     * 返回点击事件
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * VIP买入按钮点击事件
     */
    private fun onVipBuyClick(view: View) {
        val intent = Intent(this, CircleGuardVipBuyActivity::class.java)
        // Forwards the bean read in initData, which is still null if no "data" extra arrived.
        intent.putExtra("data", circleBean)
        startActivity(intent)
    }

    /**
     * 获取守护列表回调
     */
    fun observeGuardList() {
        viewModel = CircleGuardViewModel()
        viewModel.guardListData().observe(this) { t: WrapperBean<ArrayList<CircleGuardBean>> ->
            if (t.code == 0) {
                // Each podium slot is filled only if the list is long enough; a 2-entry list fills
                // first and second and leaves the third slot as laid out.
                if (t.data.size > 0) {
                    ImageLoader.loadAvatar(t.data[0].pic, binding.ivAvatarFirst)
                    binding.tvNickFirst.text = t.data[0].nick
                    binding.tvIntimacyFirst.text = "${t.data[0].intimacy}"
                }
                if (t.data.size > 1) {
                    ImageLoader.loadAvatar(t.data[1].pic, binding.ivAvatarSecond)
                    binding.tvNickSecond.text = t.data[1].nick
                    binding.tvIntimacySecond.text = "${t.data[1].intimacy}"
                }
                if (t.data.size > 2) {
                    ImageLoader.loadAvatar(t.data[2].pic, binding.ivAvatarThird)
                    binding.tvNickThird.text = t.data[2].nick
                    binding.tvIntimacyThird.text = "${t.data[2].intimacy}"

                    // 前三名单独展示，其余放入列表
                    val list: ArrayList<CircleGuardBean> =
                        adapter.dataList()
                    list.addAll(t.data.subList(3, t.data.size))
                    adapter.notifyDataSetChanged()
                }

            } else {
                // Any non-zero code shows the server's message and leaves every view unchanged.
                ToastUtils.show(t.msg)
            }
        }
    }

    /**
     * 绑定圈子数据
     */
    fun bindCircleData() {
        // Without a bean nothing here runs, so no guard list request comes from this path.
        circleBean?.let {
            ImageLoader.loadAvatar(currentUser().pic, binding.ivAvatar)
            binding.tvNick.text = "${currentUser().nick}"
            binding.tvIntimacy.text = "${it.intimacy}"
            // An isBuyGuard of 0 shows the not-ranked label, and any other value shows the ranked
            // label.
            binding.tvRankState.text = if (it.isBuyGuard == 0) "未上榜" else "已上榜"

            viewModel.loadGuardList("${it.id}", "${currentUser().id}")
            // A role of 2 hides the user's own guard row.
            if (it.role == 2) {
                binding.layoutMyGuard.visibility = View.GONE
            }
        }
    }

    /**
     * 初始化数据
     */
    fun initData() {
        // A non-null extra of another type would make the cast below throw ClassCastException.
        val data = intent.getSerializableExtra("data")
        if (data != null) {
            circleBean = data as CircleBean?
            bindCircleData()
        }

        // This is independent of "data", so both requests are sent when both extras are present.
        val circleId = intent.getStringExtra("circle_id")
        if (circleId != null) {
            viewModel.loadCircleGuardList(
                UserInfoHelper.getUserInfo(this).data.id.toString(),
                circleId
            )
        }
    }

    /**
     * 初始化页面
     */
    fun initView() {
        // The adapter must exist before the observer's callback runs, because the callback appends
        // to it.
        adapter = CircleGuardAdapter(this)
        binding.rvGuardList.adapter = adapter
        binding.rvGuardList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
    }


}
