/*
 * Sends and opens the chat's custom messages between me and other through ChatActivity and the
 * AppServer. The helpers open, reopen, tap, received and message come from ChatFixture, and count
 * comes from ChatTest. Each test starts with me signed in with a balance of 100 and acts through
 * the chat view's buttons and dialogs. It waits for a row with the message's marker text, then
 * checks what the server recorded and what was charged to me.yue. Replies are checked through
 * reopen(other, me), whose chat view is tapped on the received message.
 */
package com.by.im.ui;

import static com.by.im.ui.ChatTest.count;
import static com.by.im.ui.ChatTest.resetGuards;
import static com.by.im.ui.ChatTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.by.im.message.ImExchangePicMessage;
import com.by.im.message.ImCrazyAdventureMessage;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.activity.zone.ZbSMZoneActivity;
import com.torteren.secondmoveliveproject.dialog.ExchangePicDialog;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.torteren.secondmoveliveproject.view.WantGiftBottomDialog;
import com.zvdglks.ljwfg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;

import server.AppServer;
import server.TestApp;

/** The chat's custom messages: wish, red pack, photo exchange and its reply, mini circle, gift from a wish, zone entry. */
@RunWith(RobolectricTestRunner.class)
public class ChatCustomMessagesTest extends ChatFixture {

    @Before
    public void setUp() throws Exception {
        // Every test starts from a balance of 100, so the charges below are checked as 100 minus a
        // price.
        me.yue = 100;
        TestApp.signIn(me);
    }

    /**
     * Writes three bytes to a temp file whose name ends in the suffix; its URI is later passed
     * back as a camera result.
     */
    private static File file(String suffix) throws Exception {
        File file = File.createTempFile("chat_", suffix);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Test
    public void aWomansWishGoesToTheServerAndShowsAsAWishMessage() throws Exception {
        // For the wish sheet, me is a woman and other a man, and me is signed in again after the
        // change.
        me.sex = 2;
        other.sex = 1;
        TestApp.signIn(me);
        ChatActivity chat = open(other);
        ChatView view = chat.fragment.getChatView();
        TestApp.click(view.iv_want_gift);
        TestApp.settle();
        // The wish sheet is found in the chat fragment's child fragment manager under the tag
        // chat.
        WantGiftBottomDialog wish = (WantGiftBottomDialog) chat.fragment.getChildFragmentManager().findFragmentByTag("chat");
        TestApp.waitFor(() -> !wish.getGifts().isEmpty());
        TestApp.settle();
        // The second gift of the list is picked, and sending without text first gets the
        // empty-content toast.
        TestApp.click(((RecyclerView) wish.getView().findViewById(R.id.rv_gift)).getChildAt(1));
        TestApp.click(wish.getView().findViewById(R.id.tv_send));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) ((ViewGroup) wish.getView()).getChildAt(0)).setText("想要一颗爱心");
        TestApp.click(wish.getView().findViewById(R.id.tv_send));
        // The wish shows as one chat-crazy-adventure row holding the text, and the server's last
        // wish has the same text.
        TestApp.waitFor(() -> count(view, "chat-crazy-adventure") == 1);
        assertTrue(count(view, "想要一颗爱心") == 1);
        assertEquals("想要一颗爱心", server.wishes.get(server.wishes.size() - 1).get("text"));
    }

    @Test
    public void aMansRedPackIsMadeOnTheServerAndSent() throws Exception {
        // Without the sex change, the same iv_want_gift button starts CreateRedPackActivity for a
        // result.
        ChatActivity chat = open(other);
        ChatView view = chat.fragment.getChatView();
        TestApp.click(view.iv_want_gift);
        Intent create = shadowOf(chat).peekNextStartedActivityForResult().intent;
        assertEquals(CreateRedPackActivity.class.getName(), create.getComponent().getClassName());
        // The activity is built from the intent the chat started, so it gets the same extras.
        CreateRedPackActivity pack = Robolectric.buildActivity(CreateRedPackActivity.class, create).setup().get();
        TestApp.click(pack.tvSend);
        assertEquals("请设置钻石数", ShadowToast.getTextOfLatestToast());
        pack.etPrice.setText("30");
        pack.etContent.setText("唱首歌");
        TestApp.click(pack.tvSend);
        TestApp.waitFor(pack::isFinishing);
        // A red pack of 30 takes the balance from 100 to 70; the activity's result intent is then
        // handed back to the chat, which adds the red pack row.
        assertEquals(70, me.yue);
        shadowOf(chat).receiveResult(create, Activity.RESULT_OK, shadowOf(pack).getResultIntent());
        TestApp.waitFor(() -> count(view, "[red_pack]") == 1);
        assertTrue(count(view, "唱首歌") == 1);
    }

    @Test
    public void aPhotoExchangeIsSentAndItsReplyUpdatesTheMessage() throws Exception {
        ChatActivity chat = open(other);
        // Camera permission is granted first so that tapping the photo starts the camera intent.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ChatView view = chat.fragment.getChatView();
        TestApp.click(view.tv_exchange);
        ExchangePicDialog dialog = chat.fragment.exchangePicDialog;
        TestApp.click(dialog.getBinding().tvSend);
        assertEquals("请拍张照片", ShadowToast.getTextOfLatestToast());
        TestApp.click(dialog.getBinding().ivPhoto);
        Intent camera = shadowOf(chat).peekNextStartedActivityForResult().intent;
        // The camera result carries a file URI. Before it, sending gets a toast asking for a
        // photo; after it, sending gets the empty-content toast until text is set.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(".jpg"))));
        TestApp.click(dialog.getBinding().tvSend);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        dialog.getBinding().etContent.setText("换张照片吧");
        TestApp.click(dialog.getBinding().tvSend);
        TestApp.waitFor(() -> count(view, "[chat-exchange]") == 1);
        // Sending the exchange charges AppServer.TEXT_PRICE once.
        assertEquals(100 - AppServer.TEXT_PRICE, me.yue);

        // The sent message is kept so its cloud custom data can be read after the reply.
        V2TIMMessage sent = message(view, "chat-exchange");
        other.yue = 10;
        ChatActivity replier = reopen(other, me);
        tap(replier.fragment.getChatView(), "chat-exchange");
        Intent replyCamera = shadowOf(replier).peekNextStartedActivityForResult().intent;
        shadowOf(replier).receiveResult(replyCamera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(".jpg"))));
        // The reply writes receivedExchangeUrl into the original message's cloud custom data;
        // parsed as ImExchangePicMessage, its state is 1 and the URL starts with http.
        TestApp.waitFor(() -> sent.getCloudCustomData().contains("receivedExchangeUrl"));
        ImExchangePicMessage answered = new Gson().fromJson(sent.getCloudCustomData(), ImExchangePicMessage.class);
        assertEquals(1, answered.getState());
        assertTrue(answered.getReceivedExchangeUrl().startsWith("http"));
        assertEquals(1, count(replier.fragment.getChatView(), "[chat-exchange]"));
    }

    @Test
    public void aCircleOwnersInviteIsSentAndItsCardOpensJoinOrTheCircle() throws Exception {
        // me is made owner of the new circle, and the circle button is then visible in the chat.
        String circle = server.addCircle("周末小圈");
        server.setCircleOwner(circle, me);
        TestApp.signIn(me);
        ChatView view = open(other).fragment.getChatView();
        assertEquals(android.view.View.VISIBLE, view.ivCircle.getVisibility());
        TestApp.click(view.ivCircle);
        TestApp.waitFor(() -> count(view, "邀请你进去TA的小圈") == 1);

        ChatActivity chat = reopen(other, me);
        // other is not yet a member, so tapping the card starts CircleJoinActivity; after
        // joinCircle the same tap starts CircleDetailActivity with the circle's id in circle_id.
        tap(chat.fragment.getChatView(), "custom_mini_circle");
        TestApp.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue, so the next wait sees only the
        // activity started by the second tap.
        assertEquals(CircleJoinActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        server.joinCircle(circle, other);
        tap(chat.fragment.getChatView(), "custom_mini_circle");
        TestApp.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(circle, detail.getStringExtra("circle_id"));
    }

    @Test
    public void aGiftFromAWishIsPaidAndSent() {
        ImCrazyAdventureMessage wish = new ImCrazyAdventureMessage();
        wish.setGiftsId("2");
        wish.setGiftsName("爱心");
        // The charge is checked against GIFTS.get(1), the entry for this wish's gift id 2.
        received("chat-crazy-adventure", wish);
        ChatView view = open(other).fragment.getChatView();
        tap(view, "chat-crazy-adventure");
        TestApp.waitFor(() -> count(view, "[chat-gift]") == 1);
        assertEquals(100 - AppServer.GIFTS.get(1).price, me.yue);
    }

    /**
     * True only when the latest dialog exists, is showing and its tv_content text contains the
     * given text; a missing or hidden dialog gives false.
     */
    private static boolean dialogSays(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.TextView content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_content);
        return content != null && content.getText().toString().contains(text);
    }

    @Test
    public void aTappedZoneInvitePaysTheGiftMatchesThePairAndOpensTheZoneAndTheTaskPaysOnceDone() throws Exception {
        // The balance is set to 60 here, and the first gift's price is taken from it when the
        // invite is accepted.
        me.yue = 60;
        received("custom_invite_zone", new com.by.im.message.ImInviteZoneMessage());
        ChatActivity chat = open(other);
        ChatView view = chat.fragment.getChatView();
        tap(view, "custom_invite_zone");
        // Two confirm dialogs come in turn, and each is waited for by its text before its confirm
        // button is tapped.
        TestApp.waitFor(() -> dialogSays("先聊聊吧"));
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        TestApp.waitFor(() -> dialogSays("邀请对方进入陪伴空间"));
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The task bar becoming visible shows the pair has been matched for the zone.
        TestApp.waitFor(() -> chat.fragment.clTask.getVisibility() == android.view.View.VISIBLE);
        assertEquals(60 - AppServer.GIFTS.get(0).price, me.yue);
        assertEquals("今日任务：互发10条消息", chat.fragment.tvTask.getText().toString());
        TestApp.click(view.iv_zone);
        TestApp.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent zone = shadowOf(chat).getNextStartedActivity();
        assertEquals(ZbSMZoneActivity.class.getName(), zone.getComponent().getClassName());
        // The zone opens for other, whose id is carried in the im_target_id extra.
        assertEquals(other.id, zone.getStringExtra("im_target_id"));

        TestApp.click(chat.fragment.tvGiveReward);
        // With no chat records yet, the reward tap only gets the unfinished-task toast.
        TestApp.waitFor(() -> "任务未完成".equals(ShadowToast.getTextOfLatestToast()));
        // Ten chat records from me to other, added straight on the server, complete the
        // ten-messages task; the next tap hides the task bar and the zone's integral becomes 10.
        for (int i = 0; i < 10; i++) {
            server.chatRecords.add(new AppServer.ChatRecord(me.id, other.id, 1, "早" + i));
        }
        TestApp.click(chat.fragment.tvGiveReward);
        TestApp.waitFor(() -> chat.fragment.clTask.getVisibility() == android.view.View.GONE);
        assertEquals(10, server.zone(me, other.id).integral);
    }
}
