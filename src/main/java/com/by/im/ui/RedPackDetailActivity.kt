/*
 * Shows a red packet's sender, note, claim totals and the list of claim details, fetched from
 * AdventureViewModel. The launching intent carries either a whole packet as data, which is drawn
 * at once and then refreshed from the server, or only a redId, which is fetched. onCreate
 * subscribes to the detail result before initData can request it. It builds the adapter in
 * initView before bindRedPackInfo fills it, because both are lateinit fields used by those calls.
 * Every successful response replaces the stored packet and redraws the screen.
 */
package com.by.im.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.helper.UserInfoHelper
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.BaseObjectBean
import com.torteren.secondmoveliveproject.bean.RedPackInfoBean
import com.torteren.secondmoveliveproject.utils.ImageLoader
import viewmodel.AdventureViewModel
import databinding.ActivityRedPackDetailBinding
import adapter.RedPackDetailAdapter
import toast.ToastHelper

class RedPackDetailActivity : BaseActivityNew() {
    private lateinit var binding: ActivityRedPackDetailBinding
    /**
     * Holds the packet being shown; it is set from the intent first and overwritten by each
     * successful detail response.
     */
    private var redPackInfo: RedPackInfoBean? = null
    private var redPackId: String? = null
    private lateinit var redPackVM: AdventureViewModel
    private lateinit var adapter: RedPackDetailAdapter

    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener { finish() }
    }

    private fun observeDetailResult() {
        redPackVM = AdventureViewModel()
        // On failure the previous packet and rows stay on screen, and a toast appears only if the
        // server sent a message.
        redPackVM.redPackDetailResult().observe(this) { bean: BaseObjectBean<RedPackInfoBean> ->
            if (bean.status == 0) {
                redPackInfo = bean.data
                bindRedPackInfo()
            } else if (!bean.msg.isNullOrEmpty()) {
                ToastHelper.show(this, bean.msg)
            }
        }
    }

    private fun bindRedPackInfo() {
        // Does nothing while no packet has been loaded.
        redPackInfo?.let { data: RedPackInfoBean ->
            ImageLoader.loadAvatar(data.userheads, binding.ivAvatar)
            binding.tvSender.text = "${data.nick}发出的红包"
            // 红包文案
            binding.tvContent.text = data.content.toString()
            // 已领取1/10,共1.6/2.81钻
            if (data.packetsType == 1) {
                binding.tvReceiveInfo.text = "已领取${data.receiveNum}/${data.num},共${data.receivePrice}/${data.price}钻"
                // The list is cleared first, so the refresh replaces the rows shown from the intent.
                adapter.getItems().clear()
                adapter.getItems().addAll(data.redPacketsDetails)
                adapter.notifyDataSetChanged()
            } else {
                binding.tvReceiveInfo.text = "已领取${data.receiveNum}/${data.num},共${data.receivePrice}/${data.price}钻"
                adapter.getItems().clear()
                adapter.getItems().addAll(data.redPacketsDetails)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 请求红包详情数据
     * 获取当前用户信息并构建请求参数映射表，包含用户ID和红包ID，用于调用ViewModel的获取红包详情方法
     */
    private fun requestRedPackDetail() {
        val map = HashMap<String, Any>()
        // The request pairs the logged-in user's id with the packet id.
        map["userId"] = UserInfoHelper.getUserInfo(this).data.id
        // With no redId, the passed packet's id is sent; with neither, an empty string.
        map["packetsId"] = redPackId ?: redPackInfo?.id ?: ""
        redPackVM.fetchRedPackDetail(map)
    }

    private fun initData() {
        // When data is present the redId extra is ignored, since the packet already carries its
        // id.
        intent.getSerializableExtra("data")?.let {
            redPackInfo = it as RedPackInfoBean
            bindRedPackInfo()
            requestRedPackDetail()
        }
        intent.getStringExtra("redId")?.let {
            if (redPackInfo == null) {
                redPackId = it
                requestRedPackDetail()
            }
        }
    }

    private fun initView() {
        adapter = RedPackDetailAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRedPackDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.toolbar)
        observeDetailResult()
        bindClickListeners()
        initView()
        initData()
    }
}
