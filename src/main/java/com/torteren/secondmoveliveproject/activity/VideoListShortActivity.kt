/*
 * Builds the list in code as a ScrollView around a vertical LinearLayout, with a header row first
 * and then one tappable row for each video once the AnchorViewModel's video wall data arrives with
 * code 0. A tap hands the video's URL to VideoActivity as "video_url".
 */
package com.torteren.secondmoveliveproject.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import viewmodel.AnchorViewModel

/**
 * The short videos of one user (extra "user_id"): a row for each of the first page; a row opens
 * the player screen with its video.
 */
class VideoListShortActivity : BaseActivityNew() {

    lateinit var rows: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rows = LinearLayout(this)
        rows.orientation = LinearLayout.VERTICAL
        rows.addView(row("短视频"))
        setContentView(ScrollView(this).apply { addView(rows) })
        val vm = AnchorViewModel()
        // Rows are only ever appended, so each further delivery adds its rows below the earlier
        // ones; a non-zero code leaves only the header.
        vm.videoWallData.observe(this) { bean ->
            if (bean.code != 0) return@observe
            bean.data.forEachIndexed { i, video ->
                rows.addView(row("${video.nick} 的视频 ${i + 1}").apply {
                    setOnClickListener {
                        startActivity(Intent(this@VideoListShortActivity, VideoActivity::class.java).putExtra("video_url", video.video))
                    }
                })
            }
        }
        // Only page 1 is asked for, and a missing user_id is sent as an empty string rather than
        // skipping the request.
        vm.loadVideos(intent.getStringExtra("user_id") ?: "", 1)
    }

    private fun row(text: String) = TextView(this).apply {
        this.text = text
        textSize = 16f
        setPadding(40, 30, 40, 30)
    }
}
