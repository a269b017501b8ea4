/*
 * Exercises the couple-zone screens against an in-process AppServer with two users: me, signed in,
 * and other, whose id is passed as im_target_id. The open helper builds the zone screen and waits
 * for the companion-value label, which appears once zone data is bound. openWithContact also waits
 * for the contact row. Tests read labels, dialogs, toasts and the clipboard. They then check the
 * pair's zone record on the server (integral, intimacy, dynamics) to confirm what the client sent.
 * Publishing is covered from the zone's own dialog through a camera intent, and from the settings
 * screen through a picked file.
 */
package com.torteren.secondmoveliveproject.activity.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.AppServer;
import server.TestApp;

/**
 * The couple zone: its panel, rules, clock-in, contact thresholds, and publishing into it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneTest {

    private AppServer server;
    private AppServer.User me;
    private AppServer.User other;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // The two users get different prefixes, so their numbers differ even if nanoTime yields
        // the same suffix.
        me = server.register("131" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        me.sex = 1;
        other = server.register("132" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        other.sex = 2;
        other.nick = "小美";
        TestApp.signIn(me);
        // Granting storage and media permissions up front lets the publish flows' permission
        // checks pass without a prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    private ZbSMZoneActivity openWithContact() {
        ZbSMZoneActivity zone = open();
        // The contact row becomes visible only after its data loads; clicking it earlier would
        // test an empty row.
        TestApp.waitFor(() -> zone.findViewById(R.id.ll_contact).getVisibility() == View.VISIBLE);
        return zone;
    }

    private ZbSMZoneActivity open() {
        ZbSMZoneActivity zone = Robolectric.buildActivity(ZbSMZoneActivity.class,
                new Intent().putExtra("im_target_id", other.id)).setup().get();
        // The label starts with this prefix only once the server's zone data has been bound, so
        // later reads of the panel see server values.
        TestApp.waitFor(() -> text(zone, R.id.tv_integral).startsWith("陪伴值"));
        return zone;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toastAfterClick(View view) {
        // Resetting first means the result is the toast raised by this click, or null if it raised
        // none.
        ShadowToast.reset();
        TestApp.click(view);
        return ShadowToast.getTextOfLatestToast();
    }

    private static File photo() throws Exception {
        // A few bytes are enough here: the tests check only that a path is taken up and that an
        // image URL is stored.
        File file = File.createTempFile("zone_", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Test
    public void panelRulesAndClockIn() throws Exception {
        ZbSMZoneActivity zone = open();
        // A new zone starts at day one, the first stage, 50 points short of the next stage and
        // zero clock-in days.
        assertEquals("陪伴时间1天", text(zone, R.id.tv_companion_time));
        assertEquals("第一阶段：情侣头像框", text(zone, R.id.tv_content));
        assertTrue(text(zone, R.id.tv_tip).contains("还差50点"));
        assertEquals("连续打卡天数：0天", text(zone, R.id.tv_clock_in_day));

        TestApp.click(zone.findViewById(R.id.tv_rule));
        Dialog rules = ShadowDialog.getLatestDialog();
        // The rules dialog shows the relationRule the server holds for me.
        assertEquals(me.relationRule, ((TextView) rules.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("我明白了", ((TextView) rules.findViewById(R.id.tv_confirm)).getText().toString());

        TestApp.click(zone.findViewById(R.id.tv_clock_in));
        // One clock-in adds 10 to the companion value, both on screen and in the server's zone
        // record.
        TestApp.waitFor(() -> text(zone, R.id.tv_integral).equals("陪伴值: 10"));
        assertEquals("连续打卡天数：1天", text(zone, R.id.tv_clock_in_day));
        assertEquals(10, server.zone(me, other.id).integral);
        Thread.sleep(850);
        ShadowToast.reset();
        // The second tap comes after a pause; the server's integral staying at 10 shows that a
        // repeat clock-in on the same day earns nothing.
        TestApp.click(zone.findViewById(R.id.tv_clock_in));
        TestApp.waitFor(() -> "今日已打卡".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, server.zone(me, other.id).integral);
    }

    @Test
    public void contactUnlocksAtItsIntimacyAndCompanionValue() throws Exception {
        // The contact needs intimacy 5 and companion value 20, and the second contact string is
        // empty.
        server.contact(other, "13800000000", "", 5, 20);
        ZbSMZoneActivity zone = openWithContact();
        // With both values at zero, the intimacy threshold is reported first.
        assertEquals("需要亲密度达到5可解锁", toastAfterClick(zone.findViewById(R.id.ll_contact)));
        server.zone(me, other.id).intimacy = 5;
        // Each stage opens a new zone screen so the client fetches the changed server values.
        assertEquals("需要陪伴值达到20可解锁", toastAfterClick(openWithContact().findViewById(R.id.ll_contact)));
        server.zone(me, other.id).integral = 20;
        TestApp.click(openWithContact().findViewById(R.id.ll_contact));
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("联系方式：13800000000", ((TextView) contact.findViewById(R.id.tv_content)).getText().toString());
        // With both thresholds met, the copy action puts the mobile number on the clipboard.
        assertEquals("已复制", toastAfterClick(contact.findViewById(R.id.tv_action)));
        ClipboardManager clipboard = (ClipboardManager) zone.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800000000", clipboard.getText().toString());
    }

    @Test
    public void aHiddenMobileIsNeitherShownNorCopied() throws Exception {
        // Thresholds of zero let the contact dialog open at once; with the mobile hidden, the
        // second contact string is both shown and copied instead.
        server.contact(other, "13800000000", "xiaomei_wx", 0, 0);
        server.hideMobile(other);
        ZbSMZoneActivity zone = openWithContact();
        TestApp.click(zone.findViewById(R.id.ll_contact));
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("联系方式：xiaomei_wx", ((TextView) contact.findViewById(R.id.tv_content)).getText().toString());
        TestApp.click(contact.findViewById(R.id.tv_action));
        ClipboardManager clipboard = (ClipboardManager) zone.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xiaomei_wx", clipboard.getText().toString());
    }

    @Test
    public void aTextAndAPhotoArePublishedIntoTheZone() throws Exception {
        ZbSMZoneActivity zone = open();
        TestApp.click(zone.findViewById(R.id.iv_publish));
        Dialog publisher = ShadowDialog.getLatestDialog();
        // Publish checks the text before the photo, so each empty field produces its own toast in
        // that order.
        assertEquals("请填写发布内容", toastAfterClick(publisher.findViewById(R.id.btn_publish)));
        ((EditText) publisher.findViewById(R.id.et_content)).setText("今天一起看了电影");
        assertEquals("请拍摄照片", toastAfterClick(publisher.findViewById(R.id.btn_publish)));

        TestApp.click(publisher.findViewById(R.id.iv_image));
        // The camera intent carries an EXTRA_OUTPUT file URI.
        Intent camera = shadowOf(zone).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The test writes bytes to the file the camera was asked to fill, then returns RESULT_OK
        // as a camera app would.
        Files.write(shot.toPath(), new byte[]{5, 6, 7});
        shadowOf(zone).receiveResult(camera, Activity.RESULT_OK, new Intent());
        TestApp.click(publisher.findViewById(R.id.btn_publish));
        // The dialog closing marks the publish request as answered.
        TestApp.waitFor(() -> !publisher.isShowing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("今天一起看了电影", server.zone(me, other.id).dynamics.get(0).get("message"));

        ZbSMZoneActivity again = open();
        RecyclerView list = again.findViewById(R.id.recycler_view);
        // Opening the zone again makes the list load from the server, which now includes the
        // published dynamic.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void settingsOpenTheCheckInPublish() throws Exception {
        ZbSMZoneSettingActivity settings = Robolectric.buildActivity(ZbSMZoneSettingActivity.class,
                new Intent().putExtra("im_target_id", other.id)).setup().get();
        // Choosing the second model and pressing publish closes settings and starts
        // ReleaseDynamicSMActivity with the same target id.
        TestApp.click(settings.findViewById(R.id.layout_model2));
        TestApp.click(settings.findViewById(R.id.btn_publish));
        assertTrue(settings.isFinishing());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(other.id, next.getStringExtra("im_target_id"));
        ReleaseDynamicSMActivity checkIn = Robolectric.buildActivity(ReleaseDynamicSMActivity.class, next).setup().get();
        assertEquals("发布签到", text(checkIn, R.id.tv_title));
        assertEquals("请填写发布内容", toastAfterClick(checkIn.findViewById(R.id.rl_right)));
        ((EditText) checkIn.findViewById(R.id.edit_commit)).setText("打卡第一天");
        assertEquals("请拍摄照片", toastAfterClick(checkIn.findViewById(R.id.rl_right)));

        TestApp.click(checkIn.findViewById(R.id.iv_image));
        Intent picker = shadowOf(checkIn).peekNextStartedActivityForResult().intent;
        // The picker result carries the temp file's URI as data, which the check-in screen turns
        // into imagePath.
        shadowOf(checkIn).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        assertFalse(checkIn.imagePath.isEmpty());
        TestApp.click(checkIn.findViewById(R.id.rl_right));
        TestApp.waitFor(checkIn::isFinishing);
        assertEquals("打卡第一天", server.zone(me, other.id).dynamics.get(0).get("message"));
        // The stored image is a URL on the test server, so the file was uploaded before the
        // dynamic was saved.
        assertTrue(((String) server.zone(me, other.id).dynamics.get(0).get("image")).startsWith(server.url()));
    }
}
