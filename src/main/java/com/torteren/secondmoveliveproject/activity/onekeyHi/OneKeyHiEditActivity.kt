/*
 * Hosts three pages (text, voice, image) in a ViewPager2 with swiping turned off, so tab clicks
 * are the only way to change page. The order in onCreate matters: the binding is inflated first,
 * listeners are attached, initView builds or recovers the three fragments and sets the adapter,
 * and initData then opens the tab passed in the intent. One editing flag is shared by all three
 * pages. Toggling it pushes the same value to each held fragment and switches the button label,
 * while selectTab keeps selectedIndex, the pager position and the tab highlight in step.
 */
package com.torteren.secondmoveliveproject.activity.onekeyHi

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.fragment.onkeyHi.ImageFragment
import com.torteren.secondmoveliveproject.fragment.onkeyHi.TextFragment
import com.torteren.secondmoveliveproject.fragment.onkeyHi.VoiceFragment
import com.zvdglks.ljwfg.R

import lg.ActivityOneKeyHiEditBinding

/**
 * 一键打招呼编辑页：文字/语音/图片三个 Tab，支持编辑
 */
class OneKeyHiEditActivity : BaseActivityNew() {

    lateinit var binding: ActivityOneKeyHiEditBinding

    /** 当前选中的 Tab */
    private var selectedIndex: Int = 0
    /** 是否处于编辑模式 */
    private var editing: Boolean = false

    lateinit var textFragment: TextFragment
    lateinit var voiceFragment: VoiceFragment
    lateinit var imageFragment: ImageFragment
    /**
     * List order is pager order: 0 text, 1 voice, 2 image, matching the tab handlers and the f0 to
     * f2 tags.
     */
    private val fragments = arrayListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOneKeyHiEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTopBar(binding.topBar)
        initPlaceholder()
        initClickListeners()
        initView()
        initData()
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onTextTabClick(view: View?) {
        selectTab(0)
    }

    private fun onVoiceTabClick(view: View?) {
        selectTab(1)
    }

    private fun onImageTabClick(view: View?) {
        selectTab(2)
    }

    /**
     * The flag is kept here rather than read from the pages, so all three always get the same
     * value; it needs the fragment fields already set by initView.
     */
    private fun onEditToggleClick(view: View?) {
        editing = !editing
        textFragment.setEditMode(editing)
        voiceFragment.setEditMode(editing)
        imageFragment.setEditMode(editing)
        binding.editButton.text = if (editing) "完成" else "编辑"
    }

    fun initPlaceholder() {
    }

    fun initClickListeners() {
        binding.backButton.setOnClickListener(this::onBackClick)
        binding.textTab.setOnClickListener(this::onTextTabClick)
        binding.voiceTab.setOnClickListener(this::onVoiceTabClick)
        binding.imageTab.setOnClickListener(this::onImageTabClick)
        binding.editButton.setOnClickListener(this::onEditToggleClick)
    }

    fun initView() {
        // After a recreation the pager's pages come back restored under its "f" + position tags;
        // those are taken, so the fields keep referring to the pages shown.
        textFragment = supportFragmentManager.findFragmentByTag("f0") as? TextFragment ?: TextFragment()
        voiceFragment = supportFragmentManager.findFragmentByTag("f1") as? VoiceFragment ?: VoiceFragment()
        imageFragment = supportFragmentManager.findFragmentByTag("f2") as? ImageFragment ?: ImageFragment()
        fragments.add(textFragment)
        fragments.add(voiceFragment)
        fragments.add(imageFragment)

        // 禁止 ViewPager 滑动，由 Tab 点击控制
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = FragmentListAdapter(this, fragments)
        // A limit equal to the page count puts every page within range of the current one, so all
        // three are created and none is dropped when tabs switch.
        binding.viewPager.offscreenPageLimit = fragments.size
    }

    fun initData() {
        // Falls back to 0, the text tab, when the extra is absent; selectTab then ignores it
        // because selectedIndex also starts at 0.
        val index = intent.getIntExtra(EXTRA_SELECT_MENU, 0)
        selectTab(index)
    }

    fun selectTab(index: Int) {
        // Clicking the tab that is already open does nothing, and no views are touched.
        if (index == selectedIndex) return
        selectedIndex = index
        // ViewPager2 clamps the position to the page range, so for example index 5 shows page 2
        // while selectedIndex stays 5 and the else branch lights the image tab.
        binding.viewPager.currentItem = selectedIndex
        // All three tabs are first reset to the dim colour with hidden indicators and only then is
        // the chosen one lit, so exactly one tab ends up highlighted.
        binding.textTabLabel.setTextColor(resources.getColor(R.color.white45))
        binding.voiceTabLabel.setTextColor(resources.getColor(R.color.white45))
        binding.imageTabLabel.setTextColor(resources.getColor(R.color.white45))
        binding.textTabIndicator.visibility = View.INVISIBLE
        binding.voiceTabIndicator.visibility = View.INVISIBLE
        binding.imageTabIndicator.visibility = View.INVISIBLE
        when (selectedIndex) {
            0 -> {
                binding.textTabIndicator.visibility = View.VISIBLE
                binding.textTabLabel.setTextColor(resources.getColor(R.color.white))
            }
            1 -> {
                binding.voiceTabIndicator.visibility = View.VISIBLE
                binding.voiceTabLabel.setTextColor(resources.getColor(R.color.white))
            }
            else -> {
                binding.imageTabIndicator.visibility = View.VISIBLE
                binding.imageTabLabel.setTextColor(resources.getColor(R.color.white))
            }
        }
    }

    class FragmentListAdapter(fm: FragmentActivity, var fragments: ArrayList<Fragment>) :
        FragmentStateAdapter(fm) {
        /**
         * Returns the held instances rather than new ones, so the lateinit fields refer to the
         * pages this adapter creates (restored pages are taken in initView).
         */
        override fun createFragment(position: Int): Fragment = fragments[position]
        override fun getItemCount(): Int = fragments.size
    }

    companion object {
        /**
         * Key of the intent extra read by initData; being private, it can only be used from within
         * this class.
         */
        private const val EXTRA_SELECT_MENU = "select_menu"
    }
}
