/*
 * A DialogFragment that records microphone audio to an AAC .m4a file in the cache directory. The
 * record button toggles on recorder: null starts a recording and non-null stops it. While
 * recording, a main-thread Runnable updates the seconds label every second and stops the recording
 * itself at maxSeconds. stop releases the recorder, then passes the whole seconds and the path to
 * the listener and dismisses. It skips this if the clip is under one second or the file is
 * missing. onDestroyView cancels the tick and frees the recorder.
 */
package com.torteren.secondmoveliveproject.fragment

import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.zvdglks.ljwfg.R
import java.io.File

/**
 * Records a voice with the microphone: a tap starts, a second tap (or the time limit) stops and
 * hands on the seconds and the file.
 */
class RecordDialogFragment : DialogFragment() {

    private var mode = 0
    private var maxSeconds = 60
    /**
     * Non-null exactly while a recording is running; it decides what a tap on the record button
     * does.
     */
    private var recorder: MediaRecorder? = null
    private var startedAt = 0L
    private val handler = Handler(Looper.getMainLooper())
    private var onRecordFinished: ((seconds: Int, file: String?) -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null
    /** Where the recording goes. */
    var outputFile: File? = null
        private set
    private lateinit var tvTime: TextView
    private lateinit var tvRecord: TextView

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setMaxSeconds(seconds: Int) {
        maxSeconds = seconds
    }

    fun setOnRecordFinishedListener(listener: (seconds: Int, file: String?) -> Unit) {
        onRecordFinished = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_record, container, false)
        tvTime = view.findViewById(R.id.tv_time)
        tvRecord = view.findViewById(R.id.tv_record)
        // invoke returns Unit, so the elvis branch runs only when no listener is set. With a
        // listener, dismissal is left to that listener.
        view.findViewById<View>(R.id.tv_close).setOnClickListener { onDismissListener?.invoke() ?: dismiss() }
        tvRecord.setOnClickListener { if (recorder == null) start() else stop() }
        return view
    }

    /**
     * Whole seconds since startedAt, truncated, so 2.9 s reads as 2.
     */
    private fun seconds() = ((SystemClock.elapsedRealtime() - startedAt) / 1000).toInt()

    private val tick = object : Runnable {
        override fun run() {
            tvTime.text = "${seconds()}s"
            // With the default of 60, the tick that reads 60 stops the recording instead of
            // scheduling itself again.
            if (seconds() >= maxSeconds) stop() else handler.postDelayed(this, 1000)
        }
    }

    private fun start() {
        val file = File(requireContext().cacheDir, "record_${System.currentTimeMillis()}.m4a")
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            // On any setup failure the recorder is released and the fields are left untouched, so
            // the button stays in start mode.
            mediaRecorder.release()
            ToastUtils.show("录音失败")
            return
        }
        recorder = mediaRecorder
        outputFile = file
        startedAt = SystemClock.elapsedRealtime()
        tvRecord.text = "点击结束录音"
        handler.postDelayed(tick, 1000)
    }

    private fun stop() {
        handler.removeCallbacks(tick)
        // The cap keeps the report at maxSeconds or below: 61 s elapsed with a limit of 60 reports
        // 60.
        val seconds = seconds().coerceAtMost(maxSeconds)
        try {
            recorder?.stop()
        } catch (e: RuntimeException) {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example when it is stopped right after starting. The file is then deleted, and the
            // exists check below rejects the recording.
            outputFile?.delete()
        }
        recorder?.release()
        recorder = null
        tvRecord.text = "点击开始录音"
        if (seconds < 1 || outputFile?.exists() != true) {
            ToastUtils.show("录音时间太短")
            return
        }
        onRecordFinished?.invoke(seconds, outputFile?.absolutePath)
        dismiss()
    }

    override fun onDestroyView() {
        handler.removeCallbacks(tick)
        recorder?.release()
        recorder = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = RecordDialogFragment()
    }
}
