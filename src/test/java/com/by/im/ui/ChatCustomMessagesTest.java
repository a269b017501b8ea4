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

import com.by.im.event.ExchangePicEvent;
import com.by.im.event.MessageMinCircleEvent;
import com.by.im.event.MessageSendGiftsEven;
import com.by.im.message.ImExchangePicMessage;
import com.by.im.message.ImWantGiftMessage;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.activity.zone.ZbSMZoneActivity;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.dialog.ExchangePicDialog;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.torteren.secondmoveliveproject.view.WantGiftBottomDialog;
import com.zvdglks.ljwfg.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;

import app.ui.helper.UserInfoHelper;
import server.AppServer;
import server.TestApp;

/** The chat's custom messages: wish, red pack, photo exchange and its reply, mini circle, gift from a wish, zone entry. */
@RunWith(RobolectricTestRunner.class)
public class ChatCustomMessagesTest extends ChatFixture {

    @Before
    public void setUp() throws Exception {
        me.yue = 100;
        TestApp.signIn(me);
    }

    private static File file(String suffix) throws Exception {
        File file = File.createTempFile("chat_", suffix);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    private static V2TIMMessage message(ChatView view, String description) {
        for (TUIMessageBean bean : view.mAdapter.getDataSource()) {
            if (description.equals(bean.getV2TIMMessage().getDescription())) {
                return bean.getV2TIMMessage();
            }
        }
        return null;
    }

    @Test
    public void aWomansWishGoesToTheServerAndShowsAsAWishMessage() throws Exception {
        me.sex = 2;
        other.sex = 1;
        TestApp.signIn(me);
        ChatActivity chat = open(other);
        ChatView view = chat.fragment.getChatView();
        TestApp.click(view.iv_want_gift);
        TestApp.settle();
        WantGiftBottomDialog wish = (WantGiftBottomDialog) chat.fragment.getChildFragmentManager().findFragmentByTag("chat");
        TestApp.waitFor(() -> !wish.getGifts().isEmpty());
        TestApp.settle();
        TestApp.click(((RecyclerView) wish.getView().findViewById(R.id.rv_gift)).getChildAt(1));
        TestApp.click(wish.getView().findViewById(R.id.tv_send));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) ((ViewGroup) wish.getView()).getChildAt(0)).setText("想要一颗爱心");
        TestApp.click(wish.getView().findViewById(R.id.tv_send));
        TestApp.waitFor(() -> count(view, "chat-crazy-adventure") == 1);
        assertTrue(count(view, "想要一颗爱心") == 1);
        assertEquals("想要一颗爱心", server.wishes.get(server.wishes.size() - 1).get("text"));
    }

    @Test
    public void aMansRedPackIsMadeOnTheServerAndSent() throws Exception {
        ChatActivity chat = open(other);
        ChatView view = chat.fragment.getChatView();
        TestApp.click(view.iv_want_gift);
        Intent create = shadowOf(chat).peekNextStartedActivityForResult().intent;
        assertEquals(CreateRedPackActivity.class.getName(), create.getComponent().getClassName());
        CreateRedPackActivity pack = Robolectric.buildActivity(CreateRedPackActivity.class, create).setup().get();
        TestApp.click(pack.tvSend);
        assertEquals("请设置钻石数", ShadowToast.getTextOfLatestToast());
        pack.etPrice.setText("30");
        pack.etContent.setText("唱首歌");
        TestApp.click(pack.tvSend);
        TestApp.waitFor(pack::isFinishing);
        assertEquals(70, me.yue);
        shadowOf(chat).receiveResult(create, Activity.RESULT_OK, shadowOf(pack).getResultIntent());
        TestApp.waitFor(() -> count(view, "[red_pack]") == 1);
        assertTrue(count(view, "唱首歌") == 1);
    }

    @Test
    public void aPhotoExchangeIsSentAndItsReplyUpdatesTheMessage() throws Exception {
        ChatActivity chat = open(other);
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ChatView view = chat.fragment.getChatView();
        TestApp.click(view.tv_exchange);
        ExchangePicDialog dialog = chat.fragment.exchangePicDialog;
        TestApp.click(dialog.getBinding().tvSend);
        assertEquals("请拍张照片", ShadowToast.getTextOfLatestToast());
        TestApp.click(dialog.getBinding().ivPhoto);
        Intent camera = shadowOf(chat).peekNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(".jpg"))));
        TestApp.click(dialog.getBinding().tvSend);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        dialog.getBinding().etContent.setText("换张照片吧");
        TestApp.click(dialog.getBinding().tvSend);
        TestApp.waitFor(() -> count(view, "[chat-exchange]") == 1);
        assertEquals(100 - AppServer.TEXT_PRICE, me.yue);

        V2TIMMessage sent = message(view, "chat-exchange");
        ExchangePicEvent reply = new ExchangePicEvent();
        reply.data = sent;
        reply.bean = new Gson().fromJson(sent.getDataString(), ImExchangePicMessage.class);
        EventBus.getDefault().post(reply);
        Intent replyCamera = shadowOf(chat).peekNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(replyCamera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(".jpg"))));
        TestApp.waitFor(() -> sent.getCloudCustomData().contains("receivedExchangeUrl"));
        ImExchangePicMessage answered = new Gson().fromJson(sent.getCloudCustomData(), ImExchangePicMessage.class);
        assertEquals(1, answered.getState());
        assertTrue(answered.getReceivedExchangeUrl().startsWith("http"));
        assertEquals(1, count(view, "[chat-exchange]"));
    }

    @Test
    public void aMiniCircleInviteIsSentAndItsCardOpensJoinOrTheCircle() throws Exception {
        String circle = server.addCircle("周末小圈");
        MinePersonalBean info = UserInfoHelper.getUserInfo(RuntimeEnvironment.getApplication());
        info.getData().minGroupId = circle;
        info.getData().minGroupName = "周末小圈";
        UserInfoHelper.saveUserInfo(RuntimeEnvironment.getApplication(), info);
        ChatActivity chat = open(other);
        ChatView view = chat.fragment.getChatView();
        TestApp.click(view.ivCircle);
        TestApp.waitFor(() -> count(view, "邀请你进去TA的小圈") == 1);

        MessageMinCircleEvent card = new MessageMinCircleEvent();
        card.circleId = circle;
        EventBus.getDefault().post(card);
        TestApp.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        assertEquals(CircleJoinActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        server.joinCircle(circle, me);
        EventBus.getDefault().post(card);
        TestApp.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(circle, detail.getStringExtra("circle_id"));
    }

    @Test
    public void aGiftFromAWishIsPaidAndSent() {
        ChatActivity chat = open(other);
        ChatView view = chat.fragment.getChatView();
        ImWantGiftMessage wish = new ImWantGiftMessage();
        wish.setGiftsId("2");
        wish.setGiftsName("爱心");
        MessageSendGiftsEven event = new MessageSendGiftsEven();
        event.userid = other.id;
        event.bean = wish;
        EventBus.getDefault().post(event);
        TestApp.waitFor(() -> count(view, "[chat-gift]") == 1);
        assertEquals(100 - AppServer.GIFTS.get(1).price, me.yue);
    }

    @Test
    public void theZoneEntryInvitesAnUnmatchedUserAndOpensTheZoneOfAMatchedOne() throws Exception {
        ChatActivity chat = open(other);
        ChatView view = chat.fragment.getChatView();
        TestApp.click(view.iv_zone);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null
                && "先聊聊吧".contentEquals(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText()));

        server.match(me, other);
        chat.fragment.refreshUserStatus();
        TestApp.waitFor(() -> chat.fragment.otherUserProfile != null && chat.fragment.otherUserProfile.nanid != null);
        TestApp.waitFor(() -> chat.fragment.clTask.getVisibility() == android.view.View.VISIBLE);
        assertEquals("今日任务：互发10条消息", chat.fragment.tvTask.getText().toString());
        TestApp.click(view.iv_zone);
        TestApp.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent zone = shadowOf(chat).getNextStartedActivity();
        assertEquals(ZbSMZoneActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals(other.id, zone.getStringExtra("im_target_id"));
    }
}
