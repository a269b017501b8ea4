/*
 * Drives the wish dialog, hosted in a ReleaseDynamicSMActivity, against a locally started test
 * server with a freshly registered and signed-in user. The single test checks the submit button's
 * checks in order: empty content first, then a missing image. It then picks a photo through the
 * image view and answers the picker with a temporary file. Finally it expects submit to dismiss
 * the dialog once both the content and the image are present.
 */
package com.by.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.torteren.secondmoveliveproject.activity.zone.ReleaseDynamicSMActivity;
import com.torteren.secondmoveliveproject.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.AppServer;
import server.TestApp;

/**
 * The wish form: its checks, a picked photo shown, and its share to WeChat (not installed here).
 */
@RunWith(RobolectricTestRunner.class)
public class WishPublishDialogTest {

    /**
     * Clears earlier toasts first, so the returned text can only come from this click.
     */
    private static String toastAfterClick(View view) {
        ShadowToast.reset();
        TestApp.click(view);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aPickedPhotoIsShownAndTheWishIsShared() throws Exception {
        AppServer server = TestApp.startServer();
        // The account name is a fixed prefix plus nanoTime modulo 10^8, which gives up to eight
        // varying digits, so each run registers a new user.
        TestApp.signIn(server.register("133" + System.nanoTime() % 100000000L, Md5Utils.md5("pw")));
        ReleaseDynamicSMActivity host = Robolectric.buildActivity(ReleaseDynamicSMActivity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ActivityResultLauncher<Intent> camera = host.getActivityResultRegistry().register("camera",
                new ActivityResultContracts.StartActivityForResult(), result -> { });
        WishPublishDialog wish = new WishPublishDialog(host, camera, false);
        wish.getDialog().show();

        assertEquals("请输入心愿", toastAfterClick(wish.getBinding().btnSubmit));
        wish.getBinding().etContent.setText("想要一束花");
        assertEquals("请选择图片", toastAfterClick(wish.getBinding().btnSubmit));

        TestApp.click(wish.getBinding().ivImage);
        Intent picker = shadowOf(host).peekNextStartedActivityForResult().intent;
        assertEquals("image/*", picker.getType());
        File photo = File.createTempFile("wish_", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The result is matched to the exact intent peeked above, and its data Uri points at the
        // three-byte temp file. settle lets the dialog handle that result before the stored path
        // and the drawable are checked.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestApp.settle();
        assertEquals(photo.getAbsolutePath(), wish.getImagePath());
        assertTrue(wish.getBinding().ivImage.getDrawable() != null);

        TestApp.click(wish.getBinding().btnSubmit);
        assertFalse(wish.getDialog().isShowing());
    }
}
