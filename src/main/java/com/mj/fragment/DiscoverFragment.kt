/*
 * Hosts a two-page tab screen with a dynamic feed page and a video list page in a ViewPager, whose
 * tabs are driven by a TabLayout, plus a search button that opens the circle search screen.
 * onCreateView inflates the binding and creates the view model, which must exist before initData
 * asks it to load guard data. initView builds the page list and the adapter. The adapter's inner
 * class reads this fragment's fragments and titles lists, so the two lists must stay
 * index-aligned. Hide and show changes are forwarded to the video page.
 */
package com.mj.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.fragment.video.VideoListFragment
import viewmodel.CircleGuardViewModel
import databinding.FragmentDiscoverBinding

class DiscoverFragment: BaseFragment2() {

    private lateinit var binding: FragmentDiscoverBinding
    private lateinit var viewModel: CircleGuardViewModel
    /**
     * Tab titles by page index: entry 0 labels the feed page and entry 1 the video page, matching
     * the order in fragments.
     */
    private var titles: ArrayList<String> = ArrayList()
    private var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Kept separately so hidden changes can reach the video page; it is null until initView runs.
     */
    private var videoFragment: VideoListFragment? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes true when this fragment is shown again and false when it is hidden; before
        // initView the safe call skips it.
        videoFragment?.setParentResumed(!hidden)
    }

    private fun onSearchClick(view: View) {

        startActivity(
            Intent(requireActivity(), CircleSearchActivity::class.java)
        )
    }

    override fun initData() {
        loadData()
    }

    override fun initView() {
        videoFragment = VideoListFragment()
        fragments = ArrayList()
        fragments.add(MJHotDynamicNewFragment())
        fragments.add(videoFragment!!)
        binding.viewPager.setNoScroll(true)
        binding.viewPager.adapter = TabPagerAdapter(childFragmentManager)
        // Keeps every page alive off screen: the feed and the video page.
        binding.viewPager.offscreenPageLimit = fragments.size

        // Titles are added before setupWithViewPager, because the tab layout builds its tabs from
        // getPageTitle at that point.
        titles.add("发现")
        titles.add("视频")
        binding.viewPager.currentItem = 0
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun initListener() {
        binding.searchButton.setOnClickListener { onSearchClick(it) }

    }


    internal inner class TabPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return fragments.size
        }

        // returns the page fragment at the given position
        override fun getItem(pos: Int): Fragment {

            return fragments[pos]
        }



        override fun getPageTitle(pos: Int): CharSequence? {
            return titles[pos]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDiscoverBinding.inflate(inflater, container, false)
        setStatusBarPadding(binding.llTab)
        initViewModel()
        return binding.root
    }

    private fun loadData() {
        viewModel.loadGuardData()
    }

    private fun initViewModel() {
        viewModel = CircleGuardViewModel()
    }


}
