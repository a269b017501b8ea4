/*
 * A DialogFragment built in code with three text buttons: start, done and cancel. start creates a
 * MediaRecorder that writes AAC into a timestamped .m4a file in the cache directory and notes the
 * start time. done releases the recorder, dismisses the fragment and passes the elapsed whole
 * seconds and the path to OnRecordListener. cancel releases the recorder and calls
 * OnCancelListener. release is the only place the recorder is stopped and freed.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.io.File;

/** Records a voice clip for a red-pack task: start, then done hands back its length (s) and file; cancel closes. */
public class RecordDialogFragment2 extends DialogFragment {
    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnRecordListener {
        void onRecord(int duration, String path);
    }

    private OnCancelListener cancelListener;
    private OnRecordListener recordListener;
    private MediaRecorder recorder;
    /**
     * start sets this before building the recorder; finish returns early while it is still null,
     * that is, before the first start.
     */
    private String path;
    private long startedAt;

    public static RecordDialogFragment2 newInstance() {
        return new RecordDialogFragment2();
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.recordListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A LinearLayout is horizontal by default, so the buttons sit side by side in the order
        // they are added.
        LinearLayout root = new LinearLayout(requireContext());
        TextView start = button(root, "开始录音");
        TextView done = button(root, "完成");
        // Cancel does not dismiss the fragment; closing it is left to the cancel listener.
        button(root, "取消").setOnClickListener(v -> {
            release();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        start.setOnClickListener(v -> start());
        done.setOnClickListener(v -> finish());
        return root;
    }

    private TextView button(LinearLayout root, String text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        root.addView(view);
        return view;
    }

    private void start() {
        path = new File(requireContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
        }
        startedAt = SystemClock.elapsedRealtime();
    }

    private void finish() {
        if (path == null) {
            return;
        }
        release();
        dismiss();
        if (recordListener != null) {
            // The duration is whole seconds, truncated: 4.8 s since start gives 4.
            recordListener.onRecord((int) ((SystemClock.elapsedRealtime() - startedAt) / 1000), path);
        }
    }

    private void release() {
        if (recorder != null) {
            try {
                // stop can throw, for example when called too soon after start. The exception is
                // dropped so that release and the null reset still run.
                recorder.stop();
            } catch (Exception ignored) {
            }
            recorder.release();
            recorder = null;
        }
    }
}
