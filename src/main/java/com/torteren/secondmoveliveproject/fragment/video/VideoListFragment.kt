/*
 * Plays a vertically paged feed of videos with a single shared player that moves into whichever
 * page is selected. Pages come from AnchorViewModel: page 1 replaces the list and starts playback
 * on the current page, and later pages are appended. Refresh and load-more on refreshLayout change
 * page before they fetch. playItem releases and detaches the player, points it at the URL that
 * PlayUrlHelper resolves, and puts it into the selected page's fl_video container. updatePlayback
 * starts it only when resumed, visibleToUser and parentResumed are all true, and a state listener
 * pauses any playback that begins while the fragment is not resumed.
 */
package com.torteren.secondmoveliveproject.fragment.video

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import adapter.VideoPagerAdapter
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.VideoWallBean
import com.torteren.secondmoveliveproject.utils.AuthGuard
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.UserStatusChecker
import com.zvdglks.ljwfg.R
import databinding.FragmentVideoListBinding
import playurl.PlayUrlHelper
import app.ui.helper.UserInfoHelper
import videoutil.PlayerUtils
import viewmodel.AnchorViewModel
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoView

class VideoListFragment : BaseFragment2() {

    lateinit var binding: FragmentVideoListBinding
    lateinit var adapter: VideoPagerAdapter
    lateinit var videoOrAudioVM: AnchorViewModel
    private var player: VideoView? = null
    private var playUrlHelper: PlayUrlHelper? = null
    /**
     * Position the player was last placed in. -1 means none, so the next playItem call goes
     * through for any position.
     */
    private var currentPosition = -1
    /**
     * Starts true, unlike in VideoFragment, so a page loaded before onResume can still start if
     * the other two flags allow it.
     */
    private var resumed = true
    private var visibleToUser = false
    private var parentResumed = true
    private var keyword = ""
    /**
     * Page of the latest request. Outside code can read it, but only this class changes it:
     * refresh sets it to 1, load-more adds 1, and a failed later page takes that 1 back.
     */
    var page = 1
        private set
    /**
     * Copy of all pages loaded so far, kept in step with the adapter's data; playItem reads the
     * adapter's list, not this one.
     */
    val videos = ArrayList<VideoWallBean>()

    override fun initListener() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoListBinding.inflate(inflater, container, false)
        playUrlHelper = PlayUrlHelper.getInstance(requireActivity())
        initPlayer()
        loadVideos()
        return binding.root
    }

    override fun initView() {

        adapter = VideoPagerAdapter(requireActivity())
        // Both actions stop when AuthGuard blocks or when the target's sex equals the user's. A
        // call also stops when the profile checker redirects. Chat passes usercode without
        // toString.
        adapter.setItemListener(object : VideoPagerAdapter.OnVideoActionListener {
            override fun onCall(bean: VideoWallBean) {
                if (AuthGuard.isBlocked()) {
                    return
                }
                if (!checkSexAllowed(bean.sex)) {
                    return
                }
                if (UserStatusChecker.redirectIfProfileIncomplete(requireActivity())) return
                videoOrAudioVM.requestVideoCall(bean.usercode.toString(), bean.id.toString(),requireActivity())
            }

            override fun onChat(bean: VideoWallBean) {
                if (AuthGuard.isBlocked()) {
                    return
                }
                if (!checkSexAllowed(bean.sex)) {
                    return
                }
                ChatActivity.startChat(requireActivity(), bean.usercode, bean.nick)
            }
        })
        // Pages scroll vertically, and each page selection hands the player to that position
        // through playItem.
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                playItem(position)
            }
        })
        // Load-more asks for the next page, for example page 2 after the first. Refresh goes back
        // to page 1, which the observer treats as a full replacement.
        binding.refreshLayout.setOnLoadMoreListener {
            page += 1
            videoOrAudioVM.fetchVideos(keyword, page)
        }
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            videoOrAudioVM.fetchVideos(keyword, page)
        }
    }

    override fun initData() {

    }

    private fun checkSexAllowed(sex: Int): Boolean {
        val userInfo = UserInfoHelper.getUserInfo(requireContext())
        val mySex = userInfo.data.sex
        if (sex == mySex) {
            ToastUtils.show("同性之间,禁止交流")
            return false
        }
        return true
    }

    private fun loadVideos() {
        binding.refreshLayout.setEnableLoadMore(true)
        videoOrAudioVM = AnchorViewModel()
        // The observer finishes both the refresh and the load-more indicators on every response,
        // success or failure, before it looks at the result.
        videoOrAudioVM.getVideoList()
            .observe(viewLifecycleOwner) { data ->
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (data.code == 0) {
                    if (page == 1) {
                        // Page 1 fully replaces both this list and the adapter's data.
                        videos.clear()
                        videos.addAll(data.data)
                        // a refresh makes more pages loadable again
                        binding.refreshLayout.setNoMoreData(false)
                        // a reload plays the current page again once it is laid out
                        currentPosition = -1
                        adapter.setData(data.data)
                        binding.viewPager.post { playItem(binding.viewPager.currentItem) }
                    } else {
                        // An empty later page ends loading more; a full one is appended.
                        if (data.data.isEmpty()) {
                            // For example, if page 3 comes back empty, no-more-data is set while
                            // page stays 3; the next refresh clears it.
                            binding.refreshLayout.setNoMoreData(true)
                        } else {
                            videos.addAll(data.data)
                            adapter.addData(data.data)
                        }
                    }
                } else if (page > 1) {
                    // a failed later page is asked for again by the next load-more
                    page -= 1
                }
            }
        // Initial request for the current keyword and page.
        videoOrAudioVM.fetchVideos(keyword, page)
    }

    private fun initPlayer() {
        player = VideoView(requireActivity())
        player?.setPlayerFactory(AndroidMediaPlayerFactory.create())
        player?.setLooping(true)
        player?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        // Only play states are handled; onPlayerStateChanged is left empty.
        player?.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(state: Int) {
            }

            override fun onPlayStateChanged(state: Int) {
                // When idle, the player is removed from its parent only if that parent is a
                // FrameLayout; for any other parent the cast gives null and nothing is removed.
                if (state == BaseVideoView.STATE_IDLE) {
                    // take the player out of its page container
                    val parentView = player!!.parent as? FrameLayout
                    parentView?.removeView(player)
                } else if (state == BaseVideoView.STATE_PLAYING) {
                    // Catches a playing state reached while the fragment is not resumed, which an
                    // earlier pause from updatePlayback would not undo.
                    if (!resumed) {
                        println("xy---> onPlayerStateChanged  pause $resumed")
                        player?.pause()
                    }
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        updatePlayback()
        println("xy-----> onpause")
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        updatePlayback()
        println("xy-----> onresume")
    }

    override fun onDestroyView() {
        // The player is made with the view (onCreateView), so it is released with it.
        player?.release()
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        println("xy-----> setUserVisibleHint :  $isVisibleToUser")
        visibleToUser = isVisibleToUser
        updatePlayback()
    }

    fun setParentResumed(v: Boolean) {
        println("xy----->  setParentResume $v")
        parentResumed = v
        updatePlayback()
    }

    private fun playItem(position: Int) {
        // position 0 is always reloaded so a refresh restarts the first item
        if ((currentPosition == position) && (position != 0)) return
        // Pages are looked up by a tag equal to their position; a page not laid out yet stays
        // unselected for a later call.
        val rvItem = binding.viewPager.findViewWithTag<View>(position) ?: return
        currentPosition = position
        // Release and detach happen before the URL check. A page with an empty video field
        // therefore ends with no player attached while currentPosition points at it, so selecting
        // it again returns early unless it is position 0.
        player?.release()
        PlayerUtils.detachFromParent(player)
        if (TextUtils.isEmpty(adapter.getData()[position].video)) return
        // The stored video value is passed through PlayUrlHelper before it is used as the URL.
        val videoUrl = playUrlHelper!!.getPlayUrl(adapter.getData()[position].video)
        player?.setUrl(videoUrl)
        player?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        val layout = rvItem.findViewById<FrameLayout>(R.id.fl_video)
        // Index 0 places the player beneath the page's other children in fl_video, so they draw on
        // top of it.
        layout?.addView(player, 0)
        // When not resumed, the player keeps its URL but is not started; updatePlayback in
        // onResume starts it later.
        if (resumed) {
            println("xy---> changeItem  isResume  true")
            updatePlayback()
        }
    }

    private fun updatePlayback() {
        val p = player ?: return
        if (resumed && visibleToUser && parentResumed) {
            p.start()
        } else {
            p.pause()
        }
    }
}
