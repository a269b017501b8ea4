/*
 * Shows a vertically paged wall of videos for the user in the "user_id" extra, loads them page by
 * page through AnchorViewModel, and plays only the page in view. onCreate calls initData, which
 * registers the observer and requests page 1, and then initView, which creates the adapter, the
 * page callback and the refresh listeners. The observer replaces or appends adapter data according
 * to the shared page counter. Page selection and the post after a first-page load both go through
 * playVideoAt, which hands the URL and that page's player view to the VideoPlayerManager instance.
 */
package com.torteren.secondmoveliveproject.activity

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.VideoWallBean
import com.torteren.secondmoveliveproject.utils.AuthGuard
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.UserStatusChecker
import com.torteren.secondmoveliveproject.utils.VideoPlayerManager
import com.zvdglks.ljwfg.R
import databinding.ActivityVideoListBinding
import playurl.PlayUrlHelper
import app.ui.helper.UserInfoHelper
import videowall.VideoWallAdapter
import viewmodel.AnchorViewModel

class VideoListActivity : BaseActivityNew() {

    lateinit var binding: ActivityVideoListBinding

    lateinit var adapter: VideoWallAdapter

    private var userId = ""
    lateinit var videoOrAudioVM: AnchorViewModel
    /**
     * A value of -1 means no page is selected. playVideoAt skips a repeat call for the selected
     * index, and a page-1 load resets this value so the same index plays again with the new list.
     */
    private var selectedPosition = -1
    /**
     * Raised by load-more and reset by refresh before each request. The observer reads it to
     * choose between replacing and appending, and lowers it again when a later page fails.
     */
    var page = 1
    /**
     * While this is false, playVideoAt still records the selected position but starts nothing. A
     * later call for that same index returns early, and onResume only resumes the manager.
     */
    private var active = true


    private fun playVideoAt(position: Int) {
        if (selectedPosition == position) return

        // Page views are found by a tag equal to their position. If that page's view is not
        // attached yet, nothing plays and the position stays unselected for a later call.
        val view = binding.viewPager.findViewWithTag<View>(position)
            ?: return
        selectedPosition = position
        val playerView =
            view.findViewById<SimpleExoPlayerView>(R.id.video_view)

        if (this.active) {
            println("llll-----> ${adapter.getItem(position).video}")

            // The same URL goes to PlayUrlHelper.prepare with the page index and to the manager.
            // The manager's player view is switched to this page's view before startPlayback.
            PlayUrlHelper.getInstance(this).prepare(adapter.getItem(position).video, position)
            VideoPlayerManager.getInstance(this).playerView = playerView
            VideoPlayerManager.getInstance(this).url = adapter.getItem(position).video
            VideoPlayerManager.getInstance(this).startPlayback()
        }
    }

    private fun canInteract(sex: Int): Boolean {
        val userInfo = UserInfoHelper.getUserInfo(this)
        // An equal sex value shows a toast and blocks both the call and the chat.
        if (sex == userInfo.data.sex) {
            ToastUtils.show("同性之间,禁止交流")
            return false
        }

        return true
    }

    fun initData() {
        binding.refreshLayout.setEnableLoadMore(true)
        videoOrAudioVM = AnchorViewModel()

        val data = videoOrAudioVM.videoWallData
        data.observe(this) { it ->
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            // A response with any other code only finishes the refresh and load-more, and the
            // list is left unchanged; a failed later page is asked for again by the next load-more.
            if (it.code == 0) {
                // Page 1 replaces the list and plays the current page once laid out. Later pages
                // append, and an empty later page ends loading more.
                if (page == 1) {
                    binding.refreshLayout.setNoMoreData(false)
                    // Cleared so that playVideoAt does not skip the current index, which after a
                    // refresh may hold a different video.
                    selectedPosition = -1
                    adapter.setData(it.data)
                    binding.viewPager.post { playVideoAt(binding.viewPager.currentItem) }
                } else {
                    if (it.data.isEmpty()) {
                        binding.refreshLayout.setNoMoreData(true)
                    }
                    adapter.addData(it.data)
                }

            } else if (page > 1) {
                // For example, load-more raises page from 2 to 3. A failed response brings it back
                // to 2, so the next load-more raises it to 3 and requests that page again.
                page--
            }
        }

        videoOrAudioVM.loadVideos(userId, page)

    }

    fun initView() {

        adapter = VideoWallAdapter(this)


        adapter.listener = object : VideoWallAdapter.OnItemActionListener {
            override fun onVideoCallClick(bean: VideoWallBean) {
                // Each action returns early when isBlocked is true and then requires canInteract.
                // Only the video call also checks the profile, and it stops when
                // redirectIfProfileIncomplete returns true.
                if (AuthGuard.isBlocked()) return
                if (canInteract(bean.sex)) {
                    if (UserStatusChecker.redirectIfProfileIncomplete(this@VideoListActivity)) return
                    videoOrAudioVM.startVideoCall(
                        bean.tengxuncode.toString(),
                        bean.usercode.toString(),
                        this@VideoListActivity
                    )
                }
            }

            override fun onChatClick(bean: VideoWallBean) {
                if (AuthGuard.isBlocked()) return
                if (canInteract(bean.sex)) {
                    ChatActivity.startChat(this@VideoListActivity, bean.usercode, bean.nick)
                }
            }
        }

        binding.viewPager.orientation = androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager.adapter = adapter

        binding.viewPager.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                playVideoAt(position)
            }
        })

        binding.refreshLayout.setOnLoadMoreListener {
            page++
            videoOrAudioVM.loadVideos(userId, page)
        }

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            videoOrAudioVM.loadVideos(userId, page)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val userIdExtra = intent.getStringExtra("user_id")
        if (userIdExtra != null) {
            userId = userIdExtra
        }

        initData()
        initView()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager comes from getInstance, so onPause, onResume and this release all act on the
        // instance returned for this activity.
        VideoPlayerManager.getInstance(this).release()
    }

    override fun onPause() {
        super.onPause()
        this.active = false
        VideoPlayerManager.getInstance(this).pause()
    }

    override fun onResume() {
        super.onResume()
        this.active = true
        VideoPlayerManager.getInstance(this).resume()
    }
}
