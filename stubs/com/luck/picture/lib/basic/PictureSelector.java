/*
 * Unlike PictureSelector, whose openGallery shows the library's own album screen, this stub has no
 * album screen of its own, so the library's paging and preview are not available.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for PictureSelector (io.github.lucksiege:pictureselector, not served here): the gallery
 * is the system's picker, the camera the system's capture intent; what comes back is handed on as
 * local files.
 */
public final class PictureSelector {

    private static final AtomicInteger KEYS = new AtomicInteger();
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector((Activity) context);
    }

    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(this, selectMimeType);
    }

    public PictureSelectionCameraModel openCamera(int selectMimeType) {
        return new PictureSelectionCameraModel(this, selectMimeType);
    }

    /** Starts intent for a result; RESULT_OK hands the data to onOk, anything else is a cancel. */
    void launch(Intent intent, OnResultCallbackListener<LocalMedia> listener, java.util.function.Function<Intent, ArrayList<LocalMedia>> onOk) {
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("picture_selector_" + KEYS.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
                    launcher[0].unregister();
                    ArrayList<LocalMedia> media = result.getResultCode() == Activity.RESULT_OK ? onOk.apply(result.getData()) : null;
                    if (media == null || media.isEmpty()) {
                        listener.onCancel();
                    } else {
                        listener.onResult(media);
                    }
                });
        launcher[0].launch(intent);
    }

    /** The picked item as a local file: a file Uri as it is, a content Uri copied to the cache. */
    LocalMedia toLocal(Uri uri) {
        String type = activity.getContentResolver().getType(uri);
        if ("file".equals(uri.getScheme())) {
            String path = uri.getPath();
            return new LocalMedia(path, type != null ? type : guessType(path));
        }
        File file = new File(activity.getCacheDir(), "picked_" + System.nanoTime());
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        } catch (Exception e) {
            return null;
        }
        return new LocalMedia(file.getAbsolutePath(), type != null ? type : "image/jpeg");
    }

    static String guessType(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type != null ? type : path.matches(".*\\.(mp4|3gp|mov)$") ? "video/mp4" : "image/jpeg";
    }
}
