/*
 * Robolectric tests of the car, education, house and real-name verification screens, and the list
 * that opens them, against the in-process server. Each test starts signed in as a fresh user, and
 * the screens are built straight or from the list's recorded intent. The shared helpers tap submit
 * and read the toast it gives, pick a photo through the screen's picker, and wait for the screen's
 * image path to become an http URL. Together these check the order of each screen's field checks,
 * that a photo counts only once its upload succeeded, and what each submit stores on the server.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.activity.MainActivity;
import android.widget.EditText;

import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.AppServer;
import server.TestApp;

/**
 * The verification screens: their field checks, image uploads and submits to the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthActivitiesTest {

    private AppServer.User user;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server user and signs it in before any screen is built.
        user = TestApp.startServer().register("1340000" + (System.nanoTime() % 10000 + 10000), "");
        TestApp.signIn(user);
    }

    /**
     * Clears earlier toasts first, so the returned text is the one this tap showed, or null if it
     * showed none.
     */
    private static String submit(Activity activity) {
        ShadowToast.reset();
        TestApp.click(activity.findViewById(R.id.submit_button));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the image and picks the file in the picker it opens (its upload starts). */
    private static void choose(Activity activity, int imageId, File photo) {
        // Doesn't wait for the upload, so a submit right after sees the photo as still pending.
        TestApp.click(activity.findViewById(imageId));
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static File photo() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        return photo;
    }

    /** Taps the image, picks a file in the picker it opens, and waits for its upload. */
    private static void pick(Activity activity, int imageId, java.util.function.Supplier<String> path) throws Exception {
        choose(activity, imageId, photo());
        // String.valueOf turns a null path into "null", so the wait holds until the screen stores
        // an http URL from a finished upload.
        TestApp.waitFor(() -> String.valueOf(path.get()).startsWith("http"));
    }

    /** A photo whose upload failed (it can't be read), or hasn't answered yet, is still missing. */
    private static void photoCountsOnceUploaded(Activity activity, int front, java.util.function.Supplier<String> frontPath,
                                                int back, String frontMissing, String backMissing) throws Exception {
        File unreadable = photo();
        // Deleting the file makes the upload fail to read it, so the screen shows an error toast
        // and stores no path.
        unreadable.delete();
        ShadowToast.reset();
        choose(activity, front, unreadable);
        // Waits for that error toast before submitting.
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(frontMissing, submit(activity));
        pick(activity, front, frontPath);
        choose(activity, back, photo());
        // choose doesn't wait, so this submit runs before the back upload answers and still
        // reports the back photo as missing.
        assertEquals(backMissing, submit(activity));
    }

    @Test
    public void aPhotoCountsOnlyOnceItsUploadSucceeded() throws Exception {
        CarAuthActivity car = Robolectric.buildActivity(CarAuthActivity.class).setup().get();
        ((EditText) car.findViewById(R.id.brand_input)).setText("奥迪 A6");
        photoCountsOnceUploaded(car, R.id.front_image, car::getFrontImagePath, R.id.handheld_image, "请上传行驶证正面照片", "请上传手持行驶证照片");

        EduAuthActivity edu = Robolectric.buildActivity(EduAuthActivity.class).setup().get();
        ((EditText) edu.findViewById(R.id.school_input)).setText("北京大学");
        ((EditText) edu.findViewById(R.id.education_input)).setText("本科");
        photoCountsOnceUploaded(edu, R.id.front_image, edu::getFrontImagePath, R.id.handheld_image, "请上传毕业证书照片", "请上传手持毕业证书照片");

        HouseAuthActivity house = Robolectric.buildActivity(HouseAuthActivity.class).setup().get();
        // The house screen has no text fields, so its photo checks come first.
        photoCountsOnceUploaded(house, R.id.front_image_view, house::getFrontImagePath, R.id.back_image_view, "请上传房产证正面照片", "请上传手持房产证照片");
    }

    @Test
    public void carChecksEachFieldUploadsBothPhotosAndSubmits() throws Exception {
        CarAuthActivity activity = Robolectric.buildActivity(CarAuthActivity.class).setup().get();
        // The car checks run in order: brand, front photo, handheld photo.
        assertEquals("品牌/型号不能为空", submit(activity));
        ((EditText) activity.findViewById(R.id.brand_input)).setText("奥迪 A6");
        assertEquals("请上传行驶证正面照片", submit(activity));
        pick(activity, R.id.front_image, () -> activity.getFrontImagePath());
        assertEquals("请上传手持行驶证照片", submit(activity));
        pick(activity, R.id.handheld_image, () -> activity.getHandheldImagePath());
        // The toast of a full submit isn't checked; the test waits for the screen to finish.
        submit(activity);
        TestApp.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("奥迪 A6", user.auths.get("CAR_AUTH").get("carBrand"));
        // A new car record is stored with status "1".
        assertEquals("1", user.auths.get("CAR_AUTH").get("status"));
    }

    @Test
    public void educationHouseAndRealNameNameTheirMissingField() {
        EduAuthActivity edu = Robolectric.buildActivity(EduAuthActivity.class).setup().get();
        // The education checks run in order: school, education, then the certificate photo.
        assertEquals("毕业院校不能为空", submit(edu));
        ((EditText) edu.findViewById(R.id.school_input)).setText("北京大学");
        assertEquals("学历不能为空", submit(edu));
        ((EditText) edu.findViewById(R.id.education_input)).setText("本科");
        assertEquals("请上传毕业证书照片", submit(edu));

        HouseAuthActivity house = Robolectric.buildActivity(HouseAuthActivity.class).setup().get();
        assertEquals("请上传房产证正面照片", submit(house));
        // Sets the path directly, with no upload, and the check moves on to the handheld photo.
        house.setFrontImagePath("local.jpg");
        assertEquals("请上传手持房产证照片", submit(house));

        ReallyAuthActivity really = Robolectric.buildActivity(ReallyAuthActivity.class).setup().get();
        assertEquals("请输入姓名", submit(really));
        ((EditText) really.findViewById(R.id.real_name_input)).setText("张三");
        // The real-name checks run in order: name, then ID number; it has no photos.
        assertEquals("请输入身份证号", submit(really));
        ((EditText) really.findViewById(R.id.id_num_input)).setText("110101199001011234");
        submit(really);
        TestApp.waitFor(really::isFinishing);
        assertEquals("张三", user.auths.get("REAL_NAME_AUTH").get("realName"));
    }

    @Test
    public void listShowsEachKindOpensItsScreenAndThenShowsUnderReview() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.tab_mine));
        TestApp.click(main.getTab(3).getView().findViewById(R.id.ll_autony_shiming));
        MyAuthenticationActivity list = Robolectric.buildActivity(MyAuthenticationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list shows five verification kinds once the server answers.
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        TestApp.settle();
        View realName = rows.getChildAt(0);
        assertEquals("实名认证", ((TextView) realName.findViewById(R.id.tv_title)).getText().toString());
        // Row 0 is real-name verification and starts with its "go verify" label.
        assertEquals("去认证", ((TextView) realName.findViewById(R.id.go_auth)).getText().toString());

        TestApp.click(realName.findViewById(R.id.ll));
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        ReallyAuthActivity really = Robolectric.buildActivity(ReallyAuthActivity.class, opened.intent).setup().get();
        ((EditText) really.findViewById(R.id.real_name_input)).setText("李四");
        ((EditText) really.findViewById(R.id.id_num_input)).setText("110101199001011234");
        submit(really);
        TestApp.waitFor(really::isFinishing);
        // Hands the finished screen's result back to the list, because the two activities were
        // built apart; the list then reloads and row 0 shows the under-review label.
        shadowOf(list).receiveResult(opened.intent, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> "审核中".equals(((TextView) rows.getChildAt(0).findViewById(R.id.go_auth)).getText().toString()));
    }
}
