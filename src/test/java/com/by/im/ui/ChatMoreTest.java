/*
 * Drives the one-to-one chat screen under Robolectric through ChatFixture's server, users and open
 * and reopen helpers, then checks rows in the chat, the server's records and the users' balances.
 * JUnit runs the fixture's @Before first, so setUp here can fill in me and sign me in before any
 * test body runs. Tests that need the other side call reopen, which destroys every chat opened so
 * far and signs in the chosen user. A message from the other user is planted with received()
 * before a chat opens, so that chat loads it with its history.
 */
package com.by.im.ui;

import static com.by.im.ui.ChatTest.count;
import static com.by.im.ui.ChatTest.resetGuards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.net.Uri;
import android.view.ViewGroup;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.utils.Md5Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;
import server.TestApp;

/** The chat's short-message picker, image panel, intimacy tip and red-pack adventure task with its judging. */
@RunWith(RobolectricTestRunner.class)
public class ChatMoreTest extends ChatFixture {

    @Before
    public void setUp() throws Exception {
        // One hundred diamonds cover every paid step in this class; the adventure test's final 130
        // is this 100 plus the pack's 30.
        me.yue = 100;
        TestApp.signIn(me);
    }

    @Test
    public void aPickedShortMessageAndAPanelImageAreSent() throws Exception {
        ChatView view = open(other).fragment.getChatView();
        TestApp.click(view.tvShortMsg);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // clickOnItem(1) picks the second entry of the short-message dialog, and exactly one row
        // with that text must appear.
        TestApp.waitFor(() -> count(view, "今天过得开心吗？") == 1);

        // The tap on the short-message button set the 800 ms guard, and the next click would be
        // dropped without this reset.
        resetGuards();
        TestApp.click(view.ivCommonWords);
        // The first child of the bottom-more area is the image panel, which fills in
        // asynchronously; the wait holds until its single image entry is there.
        ViewGroup panel = (ViewGroup) view.getInputLayout().ll_bottom_more.getChildAt(0);
        TestApp.waitFor(() -> panel.getChildCount() == 1);
        TestApp.click(panel.getChildAt(0));
        TestApp.waitFor(() -> count(view, "[msg_image_custom]") == 1);
        assertTrue(count(view, "chat_image_1.png") == 1);
        // The server stores an image message as the upload URL, which is its base URL plus the
        // uploads path of the file the row names.
        assertEquals(server.url() + "uploads/chat_image_1.png", server.chatRecords.get(server.chatRecords.size() - 1).content);
    }

    @Test
    public void aFirstLoadWithIntimacyPostsTheLevelTipOnceBesideTheGreetingTip() throws Exception {
        ChatView first = open(other).fragment.getChatView();
        // One text from me is sent first, and the greeting tip it brings back is awaited so it is
        // in place before the records are added.
        ChatTest.send(first, "早");
        TestApp.waitFor(() -> count(first, "耐心等待回复") == 1);
        // Four more records are added straight to the server, so me and other have 1 sent + 4
        // added = 5 messages, which the reopened title shows as 5°C and which reaches level 1.
        for (int i = 0; i < 4; i++) {
            server.chatRecords.add(new AppServer.ChatRecord(me.id, other.id, 1, "早" + i));
        }
        ChatActivity chat = reopen(me, other);
        ChatView view = chat.fragment.getChatView();
        TestApp.waitFor(() -> count(view, "亲密等级1,成为密友") == 1);
        assertEquals("5°C", view.getTitleBar().tvQm.getText().toString());
        // Finishing and opening the chat again proves the level tip is posted only once: the fresh
        // chat still counts a single tip row.
        chat.finish();
        ChatView again = open(other).fragment.getChatView();
        TestApp.settle();
        assertEquals(1, count(again, "亲密等级1,成为密友"));
    }

    @Test
    public void anAdventureTaskIsTakenWithAPhotoAndJudgedByItsMaker() throws Exception {
        AppServer.RedPack pack = server.newRedPack(other, 30, 4, "拍张自拍");
        com.by.im.message.ImRedPackMessage offer = new com.by.im.message.ImRedPackMessage();
        offer.setPlayType(4);
        offer.setRid(pack.id);
        // The red-pack offer reaches me's chat before it opens, so the tap below finds it among
        // the loaded rows.
        received("red_pack", offer);
        ChatActivity chat = open(other);
        // Write-storage permission is granted before the tap, so the test can wait straight for
        // the camera to be started for a result.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatView view = chat.fragment.getChatView();
        tap(view, "red_pack");
        TestApp.waitFor(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(chat).peekNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A camera app delivers the photo through the EXTRA_OUTPUT file, not the result data, so
        // three bytes are written there and RESULT_OK is returned with an empty intent.
        Files.write(new File(output.getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent());
        TestApp.waitFor(() -> count(view, "[chat-adventure-task]") == 1);
        // The server records me as the taker once the photo task message has been sent.
        assertEquals(me.id, pack.takerId);

        ChatView makerView = reopen(other, me).fragment.getChatView();
        // The message object is kept before judging so its cloud custom data can be read
        // afterwards, once the judging updates it.
        V2TIMMessage task = message(makerView, "chat-adventure-task");
        tap(makerView, "chat-adventure-task");
        TestApp.click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        String tip = String.format("%s同意了%s的图片，判定为合格", other.nick, me.nick);
        TestApp.waitFor(() -> count(makerView, tip) == 1);
        // After approval the pack is in state 2 and me holds 100 + 30 = 130 diamonds.
        assertEquals(2, pack.state);
        assertEquals(130, me.yue);
        assertTrue(task.getCloudCustomData().contains("\"state\":1"));
    }

    @Test
    public void aPhotoWishUnlockedWithItsGiftIsMarkedOpen() {
        // The adventure names a gift and its price and points at an image upload; unlocking it
        // should cost that gift.
        com.by.im.message.ImCrazyAdventureMessage adventure = new com.by.im.message.ImCrazyAdventureMessage();
        adventure.setGiftsId("1");
        adventure.setGiftsName("玫瑰");
        adventure.setGiftsPrice("10");
        adventure.setResourceUrl(server.url() + "uploads/chat_image_1.png");
        received("chat-crazy-adventure", adventure);
        ChatView view = open(other).fragment.getChatView();
        V2TIMMessage message = message(view, "chat-crazy-adventure");
        tap(view, "chat-crazy-adventure");
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(com.zvdglks.ljwfg.R.id.tv_confirm));
        // String.valueOf turns a still-null custom data into "null", so the wait keeps polling
        // instead of throwing before the state is written.
        TestApp.waitFor(() -> String.valueOf(message.getCloudCustomData()).contains("\"state\":1"));
        assertEquals(1, count(view, "[chat-gift]"));
        // The cost charged is the price of the first entry in AppServer.GIFTS, taken from the 100
        // set in setUp.
        assertEquals(100 - AppServer.GIFTS.get(0).price, me.yue);
    }

    @Test
    public void theGatesBeforeSendingStopAMutedUserAndAClosedChat() throws Exception {
        // The mute flag is saved into the stored user info before the chat opens, so the chat's
        // send and picture gates read it.
        com.torteren.secondmoveliveproject.bean.MinePersonalBean info = app.ui.helper.UserInfoHelper.getUserInfo(RuntimeEnvironment.getApplication());
        info.getData().noSay = 1;
        app.ui.helper.UserInfoHelper.saveUserInfo(RuntimeEnvironment.getApplication(), info);
        ChatView view = open(other).fragment.getChatView();
        // The record count is kept so the closed-chat step can prove nothing reached the server.
        int records = server.chatRecords.size();
        ChatTest.send(view, "你好");
        assertEquals("您已被禁言", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        resetGuards();
        TestApp.click(view.btn_picture);
        // chats.get(0) is the only chat open at this point; a muted user's picture tap must start
        // no picker.
        assertEquals(null, shadowOf(chats.get(0).get()).peekNextStartedActivityForResult());

        info.getData().noSay = 0;
        app.ui.helper.UserInfoHelper.saveUserInfo(RuntimeEnvironment.getApplication(), info);
        server.closedChats.add(other.id);
        // The muted chat is destroyed and removed from chats, so closeChats will not tear it down
        // a second time.
        chats.remove(0).pause().stop().destroy();
        ChatActivity closed = open(other);
        ChatTest.send(closed.fragment.getChatView(), "你好");
        TestApp.settle();
        assertEquals(records, server.chatRecords.size());
        // A send refused by a closed chat leaves the text in the input.
        assertEquals("你好", closed.fragment.getChatView().getInputLayout().getInputText().getText().toString());

        server.closedChats.remove(other.id);
        // refreshUserStatus reloads the other user's status from the server, and the wait holds
        // until isCanSay reads 1 again.
        closed.fragment.refreshUserStatus();
        TestApp.waitFor(() -> closed.fragment.getOtherUserInfo().isCanSay == 1);
        resetGuards();
        // A SendPickUpEvent posted on the default EventBus is sent by the open chat, which is why
        // chats left open would hear later posts.
        EventBus.getDefault().post(new com.by.im.event.SendPickUpEvent("周末一起去看展吗"));
        TestApp.waitFor(() -> count(closed.fragment.getChatView(), "周末一起去看展吗") == 1);
    }
}
