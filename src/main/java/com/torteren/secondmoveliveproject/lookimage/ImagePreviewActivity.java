/*
 * Shows one image of a list full-screen with a one-based "n/total" label. onCreate reads the list,
 * the start index and the indicator flag from the extras that ImagePreviewBuilder fills. show()
 * then loads the image at index and updates the label. A tap moves index forward and wraps: with 3
 * images at index 2, (2 + 1) % 3 gives 0 and the label reads "1/3".
 */
package com.torteren.secondmoveliveproject.lookimage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.secondmoveliveproject.lookimage.bean.ImageViewInfo;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.zvdglks.ljwfg.R;

import java.util.List;

/**
 * A full-screen image of a list, with its number ("1/3") when the indicator is asked for; a tap
 * shows the next one, back closes it.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    /**
     * Package-private keys shared with ImagePreviewBuilder, which writes the extras under these
     * names.
     */
    static final String KEY_IMAGES = "images";
    static final String KEY_INDEX = "index";
    static final String KEY_DOWNLOAD = "download";
    static final String KEY_INDICATOR = "indicator";

    private List<ImageViewInfo> images;
    private int index;
    private ImageView ivImage;
    private TextView tvIndex;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ivImage = findViewById(R.id.iv_image);
        tvIndex = findViewById(R.id.tv_index);
        images = (List<ImageViewInfo>) getIntent().getSerializableExtra(KEY_IMAGES);
        index = getIntent().getIntExtra(KEY_INDEX, 0);
        // The label stays visible when no indicator extra was put.
        tvIndex.setVisibility(getIntent().getBooleanExtra(KEY_INDICATOR, true) ? View.VISIBLE : View.GONE);
        ivImage.setOnClickListener(v -> {
            index = (index + 1) % images.size();
            show();
        });
        show();
    }

    public String currentUrl() {
        return images.get(index).getUrl();
    }

    private void show() {
        ImageLoader.INSTANCE.loadImage(currentUrl(), ivImage);
        tvIndex.setText((index + 1) + "/" + images.size());
    }
}
