package com.tencent.qcloud.tuikit.tuichat.component.camera;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the chat kit's camera screen (TUIKit, not served here): extras camera_type (257
 * photo, 258 video) and tag; with no camera it ends cancelled.
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getIntExtra("camera_type", 257) == 258 ? "拍视频" : "拍照");
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
