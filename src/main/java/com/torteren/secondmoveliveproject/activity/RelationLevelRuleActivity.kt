/*
 * Shows the intimacy level rules between the current user and another user. The reward list comes
 * from LevelData. The left avatar comes from UserInfoHelper's current user. The right side comes
 * from the UserInfoBean.DataBean passed in the "other_info" extra: avatar, level, score, points
 * still needed and a progress bar. Everything is filled once in onCreate from local data; this
 * screen makes no request of its own.
 */
package com.torteren.secondmoveliveproject.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.LevelRuleAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.UserInfoBean
import com.torteren.secondmoveliveproject.utils.ImageLoader
import app.ui.helper.LevelData
import app.ui.helper.UserInfoHelper
import databinding.RelationLevelBinding

/**
 * 亲密关系等级规则页面
 */
class RelationLevelRuleActivity : BaseActivityNew() {
    
    /**
     * Assigned in onCreate before setContentView and before any other use.
     */
    private lateinit var binding: RelationLevelBinding
    private lateinit var adapter: LevelRuleAdapter
    /**
     * Null when the "other_info" extra is missing; the right side is then left as laid out.
     */
    private var otherUserInfo: UserInfoBean.DataBean? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = RelationLevelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // 设置Toolbar
        initTitleBar(binding.toolbar)
        
        // 获取从上一个页面传递过来的用户信息
        @Suppress("DEPRECATION")
        otherUserInfo = intent.getSerializableExtra("other_info") as UserInfoBean.DataBean?
        
        setupClickListeners()
        // initView sets up the rule list, and initData then fills the user fields; neither depends
        // on the other.
        initView()
        initData()
    }
    
    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }
    }
    
    fun initView() {
        val levelList = LevelData.getLoveLevelRewards()
        
        adapter = LevelRuleAdapter(this, levelList)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }
    
    fun initData() {
        // 填充手机用户信息（左侧）
        val currentUser = UserInfoHelper.getCurrentUser(this)
        // With no current user, the left avatar is not loaded.
        currentUser?.let {
            ImageLoader.loadAvatar(it.data.pic, binding.ivAvatarLeft)
        }
        
        // 填充指定用户信息（右侧）
        otherUserInfo?.let { userData ->
            // 用户头像
            ImageLoader.loadAvatar(userData.pic, binding.ivAvatarRight)
            
            // 等级
            binding.tvLevel.text = "lv${userData.diaIntimacyLevel}"
            
            // 当前积分（保持int类型）
            val currentScore = if (!userData.diaIntimacy.isNullOrEmpty()) {
                // A non-empty diaIntimacy must be an integer string, because toInt throws on
                // anything else.
                userData.diaIntimacy.toInt()
            } else {
                // A null or empty score is shown as 0.
                0
            }
            
            // 下一级所需积分
            val nextLevelScore = userData.diaIntimacyNext
            
            // 设置当前积分
            binding.tvIntimacy.text = "$currentScore（还需${nextLevelScore - currentScore}可升级）"
            
            // 设置进度条
            binding.tvNextLevel.text = "$nextLevelScore"
            // The bar's maximum is the next-level threshold and its progress is the current score.
            // For example, a score of 30 with a next level of 100 shows "30（还需70可升级）" and a bar at
            // 30 of 100.
            binding.progressBar.max = nextLevelScore
            binding.progressBar.progress = currentScore
        }
    }
}
