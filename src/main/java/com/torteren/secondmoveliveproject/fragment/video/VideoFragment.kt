/*
 * Shows one looping, center-cropped video taken from the first entry of a fetched video list, and
 * offers list, chat and call actions for the person behind it. onCreateView builds the player
 * before it subscribes to the view model, so the list observer can put the player into
 * videoContainer as soon as data arrives. Three flags decide playback: this fragment's resume
 * state, the deprecated user-visible hint, and a flag set from outside through setParentResumed.
 * updatePlayback starts the player only when all three are true and pauses it otherwise.
 */
package com.torteren.secondmoveliveproject.fragment.video

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.torteren.secondmoveliveproject.activity.VideoListShortActivity
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.VideoWallBean
import com.torteren.secondmoveliveproject.utils.AuthGuard
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.UserStatusChecker
import databinding.FragmentVideoBinding
import app.ui.helper.UserInfoHelper
import videoutil.PlayerUtils
import viewmodel.AnchorViewModel
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoView

class VideoFragment : BaseFragment2() {

    lateinit var binding: FragmentVideoBinding
    lateinit var videoOrAudioVM: AnchorViewModel
    /**
     * First entry of the latest successful list response; null until one arrives, and every click
     * handler returns early while it is.
     */
    private var currentVideo: VideoWallBean? = null
    private var player: VideoView? = null
    /**
     * Starts false, so playback waits for onResume. visibleToUser also starts false and waits for
     * setUserVisibleHint(true), while parentResumed starts true.
     */
    private var resumed = false
    private var visibleToUser = false
    private var parentResumed = true

    override fun initListener() {
        binding.videoContainer.setOnClickListener { view ->
            onListClick(view)
        }
        //聊天
        binding.chatButton.setOnClickListener { view ->
            onChatClick(view)
        }
        binding.callButton.setOnClickListener { view ->
            onCallClick(view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoBinding.inflate(inflater, container, false)
        initPlayer()
        observeVideos()
        return binding.root
    }

    override fun initView() {
        startScaleAnimation(binding.callButton)
    }

    override fun initData() {

    }

    private fun onListClick(view: View) {
        if (AuthGuard.isBlocked()) {
            return
        }
        val video = currentVideo ?: return
        // Opens VideoListShortActivity with the current video's id, as a string, under "user_id";
        // nothing happens while AuthGuard blocks.
        startActivity(
            Intent(
                activity,
                VideoListShortActivity::class.java
            ).putExtra("user_id", video.id.toString())
        )
    }

    private fun onChatClick(view: View) {
        if (AuthGuard.isBlocked()) {
            return
        }
        val video = currentVideo ?: return
        if (!isSexAllowed(video.sex)) {
            return
        }
        ChatActivity.startChat(requireActivity(), video.usercode.toString(), video.nick)
    }

    private fun onCallClick(view: View) {
        if (AuthGuard.isBlocked()) {
            return
        }
        val video = currentVideo ?: return
        if (!isSexAllowed(video.sex)) {
            return
        }
        // The call is requested only when the checker does not redirect for an incomplete profile.
        if (UserStatusChecker.redirectIfProfileIncomplete(requireActivity())) return
        videoOrAudioVM.requestVideoCall(video.usercode.toString(), video.id.toString(),requireActivity())
    }

    private fun observeVideos() {
        // A new instance is made on each onCreateView with a plain constructor, not taken from a
        // ViewModel provider.
        videoOrAudioVM = AnchorViewModel()
        // Observed with the view as owner, so a recreated view does not add a second observer.
        videoOrAudioVM.getVideoList().observe(viewLifecycleOwner) { bean ->
            if (bean.code == 0) {
                // Only a response with code 0 and a non-empty list changes the video; any other
                // response keeps the current one. currentVideo is set before changeVideoUrl
                // because that method reads its online status.
                val videos = bean.data
                if (videos.isNotEmpty()) {
                    currentVideo = videos[0]
                    changeVideoUrl(videos[0].video)
                }
            }
        }
        videoOrAudioVM.fetchVideos("", 1)
    }

    private fun initPlayer() {
        player = VideoView(requireActivity())
        player?.setPlayerFactory(AndroidMediaPlayerFactory.create())
        player?.setLooping(true)
        player?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
    }

    private fun changeVideoUrl(video: String) {
        // The indicator shows only when onlinestatus is exactly 1; a null currentVideo also hides
        // it.
        binding.onlineIndicator.visibility = if (currentVideo?.onlinestatus == 1) View.VISIBLE else View.GONE
        // The one player is reused. It is released and taken out of any previous parent before it
        // gets the new URL, because Android does not allow adding a view that still has a parent.
        player?.release()
        PlayerUtils.detachFromParent(player)
        player?.setUrl(video)
        player?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        binding.videoContainer.addView(player)
        println("xy---> changeItem  isResume  true")
        // Starts the new URL only if all three playback flags allow it; otherwise the player stays
        // paused.
        updatePlayback()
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

    /**
     * Lets outside code gate playback: for example, setParentResumed(false) pauses the player even
     * while this fragment is resumed and visible.
     */
    fun setParentResumed(v: Boolean) {
        println("xy----->  setParentResume $v")
        parentResumed = v
        updatePlayback()
    }

    private fun updatePlayback() {
        val p = player ?: return
        if (resumed && visibleToUser && parentResumed) {
            p.start()
        } else {
            p.pause()
        }
    }

    private fun startScaleAnimation(view: View?) {
        // Scales about the view's center (pivots at 0.5 of its own size) from 80% to 90%. With
        // REVERSE and INFINITE repeats it grows for 500 ms and then shrinks for 500 ms, so one
        // pulse lasts 1 s; fillAfter keeps the last scale.
        val scaleAnimation = ScaleAnimation(
            0.8f,
            0.9f,
            0.8f,
            0.9f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 500
        scaleAnimation.fillAfter = true
        scaleAnimation.repeatMode = Animation.REVERSE
        scaleAnimation.repeatCount = Animation.INFINITE

        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        view?.startAnimation(animationSet)
    }

    private fun isSexAllowed(sex: Int): Boolean {
        // Reads the signed-in user's sex and blocks, with a toast, when the target's value equals
        // it. For example, 1 against 1 returns false, and 1 against 2 returns true.
        val mysex = UserInfoHelper.getUserInfo(requireActivity()).data.sex
        if (sex == mysex) {
            ToastUtils.show("同性之间,禁止交流")
            return false
        }
        return true
    }
}
