/*
 * Plays one video whose URL comes in the "video_url" intent extra, using a player with standard
 * controls. onCreate inflates the binding and then calls initData, which passes the URL to
 * playVideo. playVideo builds a controller from prepare, complete, error, VOD and gesture
 * components, attaches the state listener and starts playback. The videoStarted flag records that
 * playVideo ran, so onStop pauses the player and onDestroy releases it only when a video was set
 * up. Without the extra, the player is never configured and both lifecycle calls skip it.
 */
package com.torteren.secondmoveliveproject.activity

import android.os.Bundle
import android.widget.ImageView
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.zvdglks.ljwfg.R
import databinding.ActivityVideoBinding
import playurl.PlayUrlHelper
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.PrepareView
import xyz.doikki.videocontroller.component.VodControlView
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView

class VideoActivity : BaseActivityNew() {

    private lateinit var binding: ActivityVideoBinding


    var playerHelper: PlayUrlHelper? = null
    /**
     * Only ever set to true, at the start of playVideo. It gates the pause and release calls in
     * the lifecycle callbacks.
     */
    private var videoStarted = false

    private val playerStateListener: BaseVideoView.OnStateChangeListener =
        object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayerStateChanged(playerState: Int) {
                // 3: playback has started
                if (playerState == BaseVideoView.STATE_PLAYING) {
                    binding.videoView.videoSize
                }
            }

            override fun onPlayStateChanged(playerState: Int) {
            }
        }




    private fun setupClickListeners() {
        binding.backButton.setOnClickListener { view ->
            finish()
        }
    }

    fun initData() {
        val videoUrl = intent.getStringExtra("video_url")
        // A missing extra leaves the layout and back button on screen, and videoStarted stays
        // false.
        if (videoUrl != null) {
            playVideo(videoUrl, "")
        }
    }

    private fun initPlayerHelper() {
        playerHelper = PlayUrlHelper.getInstance(this)
    }

    fun playVideo(url: String, cover: String?) {
        videoStarted = true
        val controller = StandardVideoController(this)
        val prepareView = PrepareView(this)
        prepareView.setClickStart()
        val thumb = prepareView.findViewById(R.id.thumb) as ImageView
        // With no cover, a snapshot query string is appended to the video URL, so the thumbnail is
        // a frame requested from the video's own address. initData always passes an empty cover,
        // so it always takes this branch.
        if (cover == null || cover.isBlank()) {
            ImageLoader.loadImage(url + "?x-oss-process=video/snapshot,t_1,f_jpg,m_fast", thumb)
        } else
            ImageLoader.loadImage(cover, thumb)
        controller.addControlComponent(prepareView)
        val completeView = CompleteView(this)
        controller.addControlComponent(completeView)
        val errorView = ErrorView(this)
        controller.addControlComponent(errorView)
        val vodControlView = VodControlView(this)
        controller.addControlComponent(vodControlView)
        val gestureControlView = GestureView(this)
        controller.addControlComponent(gestureControlView)
        // The factory, controller and listener are all set before setUrl and start, so playback
        // begins with them attached.
        binding.videoView.setPlayerFactory(AndroidMediaPlayerFactory())
        binding.videoView.setVideoController(controller)
        binding.videoView.addOnStateChangeListener(playerStateListener)
        binding.videoView.setUrl(url)
        binding.videoView.start()
    }

    fun initView() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initPlayerHelper()
        setupClickListeners()
        initView()
        initData()

    }

    override fun onDestroy() {
        super.onDestroy()
        if (videoStarted)
            binding.videoView.release()
    }


    override fun onStop() {
        super.onStop()
        if (videoStarted)
            binding.videoView.pause()
    }
}
