/*
 * A Robolectric test of real-person verification reached from the mine tab, run against the
 * in-process server. It taps submit with no photo, then picks a photo and waits for its upload. It
 * then taps submit again, which opens CameraActivity, and returns a shot from it. The screen
 * finishes with RESULT_OK, and the server's REAL_AUTH record holds the activity's realPic.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.qcloud.tuikit.tuichat.component.camera.CameraActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.zvdglks.ljwfg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.AppServer;
import server.TestApp;

/**
 * Real-person verification from the mine tab: the photo and the camera shot are uploaded and submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class RealPersonManActivityTest {

    /**
     * Writes three bytes to a temp .jpg and wraps its file Uri in an Intent, the shape a picker or
     * the camera returns as a result.
     */
    private static Intent photo() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    public void photoThenCameraShotAreUploadedAndSubmitted() throws Exception {
        // The phone suffix is nanoTime modulo 10000 plus 10000, so it always has five digits for a
        // non-negative nanoTime.
        AppServer.User user = TestApp.startServer().register("1300000" + (System.nanoTime() % 10000 + 10000), "");
        TestApp.signIn(user);
        // Granting camera and storage up front lets the picker and camera start without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.tab_mine));
        TestApp.click(main.getTab(3).getView().findViewById(R.id.ll_video_shiming));
        RealPersonManActivity activity = Robolectric.buildActivity(RealPersonManActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        TestApp.click(activity.findViewById(R.id.tvSubmit));
        // Submitting before any upload only shows this toast.
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());

        TestApp.click(activity.findViewById(R.id.personPic));
        // Hands the picker's request a successful result carrying the temp photo.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, photo());
        // imageName is set only once the upload has answered.
        TestApp.waitFor(() -> activity.imageName != null);

        TestApp.click(activity.findViewById(R.id.tvSubmit));
        // With the photo uploaded, submit opens the camera for a result instead of sending the
        // form.
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, photo());
        TestApp.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The server stores the same realPic the activity got back from its upload.
        assertEquals(activity.realPic, user.auths.get("REAL_AUTH").get("realPic"));
    }
}
