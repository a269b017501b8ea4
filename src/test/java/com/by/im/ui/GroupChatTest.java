/*
 * Checks a circle's group chat under Robolectric without ChatFixture: setUp builds its own server,
 * three users, a circle and its group with two joined members, and marks one of them offline.
 * open(u) tears down every screen, signs u in, opens the circle's detail screen, taps its
 * group-chat entry and builds GroupChatActivity from the intent that tap started. Since a tap can
 * start several screens, started and forResult drain Robolectric's queues into lists kept newest
 * first and hand back a match, keeping the rest for later lookups. Tests switch between users by
 * calling open again and check red packets, adventures, gifts and exchanges through the users'
 * balances and the message rows.
 */
package com.by.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationLayout;
import com.torteren.secondmoveliveproject.TXKit.chat.GroupChatActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity;
import com.torteren.secondmoveliveproject.activity.group.GroupSettingActivity;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.zvdglks.ljwfg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;
import server.TestApp;

/** The group chat of a circle, its red packets and adventures, against the server replacement and the in-memory IM service. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {
    private AppServer server;
    private AppServer.User owner;
    private AppServer.User member;
    private AppServer.User other;
    private AppServer.Group group;
    /**
     * Every controller built by open goes here so tearDown can destroy it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        V2TIMManager.getInstance().reset();
        owner = user("店主");
        member = user("小李");
        other = user("小王");
        String circleId = server.addCircle("茶馆");
        group = server.addGroup(circleId, "茶馆", owner);
        server.joinGroup(group, member);
        server.joinGroup(group, other);
        // other is offline, so only the owner and one member are counted as online in the chat's
        // member list.
        server.offline.add(other.id);
        ChatTest.resetGuards();
    }

    @After
    public void tearDown() {
        // open also calls this and then clears the list, so each opened chat is the only live
        // screen.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private AppServer.User user(String nick) {
        AppServer.User u = server.register("137" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        u.nick = nick + u.id;
        u.sex = 2;
        return u;
    }

    /** Signs u in and opens the group chat from the circle's screen. */
    private GroupChatActivity open(AppServer.User u) throws Exception {
        // Screens from the previous user are destroyed before signing in the next one.
        tearDown();
        opened.clear();
        TestApp.signIn(u);
        ActivityController<CircleDetailActivity> detail = Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("circle_id", group.circleId)).setup();
        opened.add(detail);
        View entry = detail.get().findViewById(R.id.tv_group_chat);
        TestApp.waitFor(entry::isShown);
        TestApp.click(entry);
        // The chat is built from the intent the circle screen started when its group-chat entry
        // was tapped.
        ActivityController<GroupChatActivity> chat = Robolectric.buildActivity(GroupChatActivity.class,
                started(detail.get(), GroupChatActivity.class)).setup();
        opened.add(chat);
        TestApp.waitFor(() -> chat.get().fragment.groupInfo != null);
        // The day's sign-in answers after the group's info; its toast must not land on a later step.
        TestApp.waitFor(() -> chat.get().fragment.signInViewModel.getSignInInfoData().getValue() != null);
        // Guards are reset after the chat settles, because opening may have tapped and set them.
        TestApp.settle();
        ChatTest.resetGuards();
        return chat.get();
    }

    private static ChatView view(GroupChatActivity chat) {
        return chat.fragment.getChatView();
    }

    private static void panel(GroupChatActivity chat, String item) throws Exception {
        // The custom more button opens customMoreView, where the item is then found by its text.
        TestApp.click(view(chat).getInputLayout().more_btn_custom);
        clickText(chat.fragment.customMoreView, item);
    }

    static void clickText(View root, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the given text, ignoring case,
        // and the first one found is clicked.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        ChatTest.resetGuards();
        TestApp.click(found.get(0));
    }

    /** Taps the content of the last message whose row contains part. */
    private static void tap(GroupChatActivity chat, String part) {
        ChatView view = view(chat);
        // The wait makes sure a matching row exists, so the backward scan below stops before
        // running past index 0.
        TestApp.waitFor(() -> ChatTest.count(view, part) > 0);
        List<TUIMessageBean> rows = view.mAdapter.getDataSource();
        int i = rows.size() - 1;
        while (!rows.get(i).getExtra().contains(part)) {
            i--;
        }
        // The row is scrolled into view and laid out first, because
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        view.messageList.scrollToPosition(i);
        TestApp.settle();
        TestApp.click(((MessageAdapter.Holder) view.messageList.findViewHolderForAdapterPosition(i)).content);
    }

    /**
     * Kept across calls within one test, newest start first.
     */
    private final List<Intent> starts = new ArrayList<>();

    /** The last screen of that class started from activity (other starts are kept for later asks). */
    private Intent started(Activity activity, Class<?> screen) {
        // Each new start is inserted at index 0: a queue of A, B, C becomes C, B, A in front of
        // older entries, so the newest start of the class is found first.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            starts.add(0, i);
        }
        for (Intent i : starts) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                // Only the match is removed; unmatched starts stay for a later call, and null
                // comes back when none matches.
                starts.remove(i);
                return i;
            }
        }
        return null;
    }

    private final List<Intent> results = new ArrayList<>();

    /** The last start for a result from activity of that action or screen (others are kept). */
    private Intent forResult(Activity activity, String actionOrScreen) {
        for (org.robolectric.shadows.ShadowActivity.IntentForResult i = shadowOf(activity).getNextStartedActivityForResult(); i != null;
                i = shadowOf(activity).getNextStartedActivityForResult()) {
            results.add(0, i.intent);
        }
        for (Intent i : results) {
            // An intent matches by its action or by its component's class name; && binds tighter
            // than ||, so the null check guards only the class-name test.
            if (actionOrScreen.equals(i.getAction()) || i.getComponent() != null && actionOrScreen.equals(i.getComponent().getClassName())) {
                results.remove(i);
                return i;
            }
        }
        return null;
    }

    /** The avatar popup's view while it is shown. */
    private static View popup() {
        // The popup is not a dialog, so every window root is searched for a shown tv_give_gift
        // view, and its root is returned.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View found = windows.getRootView(name).findViewById(R.id.tv_give_gift);
            if (found != null && found.isShown()) {
                return found.getRootView();
            }
        }
        return null;
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that is no longer showing counts as none.
        return d != null && d.isShowing() ? d : null;
    }

    private static List<String> menu() {
        // Reads the option strings of the showing menu dialog, which must be open before this is
        // called.
        ListView list = dialog().findViewById(R.id.lv_options);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add((String) list.getAdapter().getItem(i));
        }
        return items;
    }

    @Test
    public void groupChatShowsOnlineMembersSendsAndShowsANewNoticeOnce() throws Exception {
        // The notice is set before the member opens the chat, so the chat shows it in a dialog.
        server.notice(group, "店铺公告", "今晚八点开张");
        GroupChatActivity chat = open(member);
        ChatView view = view(chat);
        TestApp.waitFor(() -> chat.fragment.memberAdapter.getItemCount() == 2);
        TestApp.waitFor(() -> dialog() != null);
        assertEquals("今晚八点开张", ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
        TestApp.click(dialog().findViewById(R.id.tv_confirm));
        // After confirming, the day's sign-in toast names the group.
        TestApp.waitFor(() -> ShadowToast.showedToast(group.name + "：今日已签到"));

        ChatTest.send(view, "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ChatTest.send(view, "大家好");
        TestApp.waitFor(() -> ChatTest.rows(view).contains("大家好"));
        File voice = File.createTempFile("voice_", ".m4a");
        Files.write(voice.toPath(), new byte[]{4, 5, 6});
        // The voice recording is handed straight to the record listener, as in ChatTest.
        view.getInputLayout().onRecordListener.recordSuccess(false, voice.getAbsolutePath(), 0);
        TestApp.waitFor(() -> ChatTest.rows(view).contains("[语音]"));
        panel(chat, "图片");
        // The picture panel item starts an ACTION_GET_CONTENT picker for a result.
        Intent picker = forResult(chat, Intent.ACTION_GET_CONTENT);
        File photo = File.createTempFile("group_", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestApp.waitFor(() -> ChatTest.rows(view).contains("[图片]"));

        // The notice was read: coming back shows no dialog again.
        opened.get(opened.size() - 1).pause().resume();
        // Pausing and resuming the chat reloads the group info; once it reads isUpNotice 2, no
        // notice dialog comes back.
        TestApp.waitFor(() -> chat.fragment.groupInfo.isUpNotice == 2);
        TestApp.settle();
        assertTrue(dialog() == null);
    }

    @Test
    public void theMessagesTabOpensTheGroupConversation() throws Exception {
        GroupChatActivity chat = open(member);
        ChatTest.send(view(chat), "大家好");
        TestApp.waitFor(() -> ChatTest.rows(view(chat)).contains("大家好"));
        chat.finish();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("task", "chat")).setup().get();
        ViewGroup list = ((ConversationLayout) main.getTab(2).getView().findViewById(R.id.conversation_layout)).getConversationList();
        TestApp.settle();
        TestApp.click(list.getChildAt(0));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), opened.getComponent().getClassName());
        // The group row opens GroupChatActivity with the group's chatId.
        assertEquals(group.chatId, opened.getStringExtra("chatId"));
    }

    @Test
    public void moreMenuByRolePreviewsQuitsAndManages() throws Exception {
        GroupChatActivity chat = open(member);
        TestApp.click(view(chat).getTitleBar().getRightGroup());
        assertEquals(List.of("店铺预览", "退出店铺"), menu());
        // A member's menu has preview and quit; preview starts the join screen with the group's
        // shortId as "circle_id".
        shadowOf((ListView) dialog().findViewById(R.id.lv_options)).performItemClick(0);
        Intent preview = started(chat, GroupJoinActivity.class);
        assertEquals(GroupJoinActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(group.shortId, preview.getStringExtra("circle_id"));
        TestApp.click(view(chat).getTitleBar().getRightGroup());
        shadowOf((ListView) dialog().findViewById(R.id.lv_options)).performItemClick(1);
        TestApp.waitFor(chat::isFinishing);
        assertEquals("已退出店铺", ShadowToast.getTextOfLatestToast());
        // Quitting finishes the chat, toasts and removes the member from the group.
        assertFalse(group.members.contains(member.id));

        // A pending applicant makes the owner's apply marker visible, and the owner's menu offers
        // management in place of quitting.
        group.applicants.add(other.id);
        GroupChatActivity own = open(owner);
        TestApp.waitFor(() -> view(own).getTitleBar().tv_apply.getVisibility() == View.VISIBLE);
        TestApp.click(view(own).getTitleBar().getRightGroup());
        assertEquals(List.of("店铺预览", "店铺管理"), menu());
        shadowOf((ListView) dialog().findViewById(R.id.lv_options)).performItemClick(1);
        assertEquals(GroupSettingActivity.class.getName(), started(own, GroupSettingActivity.class).getComponent().getClassName());
    }

    /** Fills and sends a create screen started for a result, and hands its result back to the chat. */
    private static void create(GroupChatActivity chat, Activity screen, String... fields) throws Exception {
        // fields come in pairs of a view id as a string and its text: "" + R.id.et_num, "2" sets
        // et_num to "2".
        for (int i = 0; i < fields.length; i += 2) {
            ((android.widget.EditText) screen.findViewById(Integer.parseInt(fields[i]))).setText(fields[i + 1]);
        }
        TestApp.click(screen.findViewById(R.id.tv_send));
        TestApp.waitFor(screen::isFinishing);
        // The screen's own starting intent, result code and result data are handed to the chat,
        // completing the start-for-result by hand.
        shadowOf(chat).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    @Test
    public void luckyPacketIsSentTakenAndDetailed() throws Exception {
        member.yue = 50;
        GroupChatActivity chat = open(member);
        panel(chat, "红包");
        Intent intent = forResult(chat, RedPackActivity.class.getName());
        RedPackActivity screen = Robolectric.buildActivity(RedPackActivity.class, intent).setup().get();
        assertEquals("群拼手气红包", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        TestApp.click(screen.findViewById(R.id.tv_send));
        // Sending with no amount, and then with no count, each stops with its own toast.
        assertEquals("请设置钻石数", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) screen.findViewById(R.id.et_price)).setText("30");
        TestApp.click(screen.findViewById(R.id.tv_send));
        assertEquals("请设置红包数", ShadowToast.getTextOfLatestToast());
        create(chat, screen, "" + R.id.et_num, "2", "" + R.id.et_content, "开张大吉");
        TestApp.waitFor(() -> ChatTest.count(view(chat), "group_redPacket") == 1);
        // A 30-diamond packet in 2 parts leaves the member 50 − 30 = 20.
        assertEquals(20, member.yue);

        GroupChatActivity took = open(owner);
        tap(took, "开张大吉");
        TestApp.waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_open) != null);
        TestApp.click(dialog().findViewById(R.id.tv_open));
        // A one-element array lets the lambda store the intent it finds, since captured locals
        // must be effectively final.
        Intent[] opens = new Intent[1];
        TestApp.waitFor(() -> (opens[0] = started(took, RedPackDetailActivity.class)) != null);
        RedPackDetailActivity detail = Robolectric.buildActivity(RedPackDetailActivity.class, opens[0]).setup().get();
        TextView info = detail.findViewById(R.id.tv_receive_info);
        TestApp.waitFor(() -> info.getText().toString().startsWith("已领取1/2"));
        assertEquals(member.nick + "发出的红包", ((TextView) detail.findViewById(R.id.tv_sender)).getText().toString());
        // The taken amount shown in the detail is read from owner.yue after the owner opened the
        // packet.
        assertEquals("已领取1/2,共" + owner.yue + "/30钻", info.getText().toString());
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Taken once: the message now opens the detail straight away.
        ChatTest.resetGuards();
        tap(took, "开张大吉");
        TestApp.waitFor(() -> started(took, RedPackDetailActivity.class) != null);
        // Taken by the owner only: the next member is still offered the packet.
        GroupChatActivity next = open(other);
        tap(next, "开张大吉");
        TestApp.waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_open) != null);
    }

    @Test
    public void adventureTaskIsSubmittedAndJudged() throws Exception {
        // Forty diamonds; a 10-diamond photo task for 2 people leaves the owner 30.
        owner.yue = 40;
        GroupChatActivity chat = open(owner);
        panel(chat, "大冒险");
        Activity screen = Robolectric.buildActivity(CreateGroupAdventureActivity.class,
                forResult(chat, CreateGroupAdventureActivity.class.getName())).setup().get();
        TestApp.click(screen.findViewById(R.id.tv_send));
        assertEquals("请输入任务内容", ShadowToast.getTextOfLatestToast());
        // The photo option makes a doer's tap start the camera.
        TestApp.click(screen.findViewById(R.id.rb_photo));
        create(chat, screen, "" + R.id.et_content, "拍一张天空", "" + R.id.et_num, "2", "" + R.id.et_price, "10");
        TestApp.waitFor(() -> ChatTest.count(view(chat), "[red_pack]") == 1);
        assertEquals(30, owner.yue);

        GroupChatActivity doer = open(member);
        tap(doer, "拍一张天空");
        Intent[] shot = new Intent[1];
        TestApp.waitFor(() -> (shot[0] = forResult(doer, MediaStore.ACTION_IMAGE_CAPTURE)) != null);
        Intent camera = shot[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(out.getPath()).toPath(), new byte[]{7, 8, 9});
        shadowOf(doer).receiveResult(camera, Activity.RESULT_OK, new Intent());
        TestApp.waitFor(() -> ChatTest.count(view(doer), "chat-adventure-task") == 1);

        GroupChatActivity judge = open(owner);
        tap(judge, "chat-adventure-task");
        AlertDialog ask = (AlertDialog) dialog();
        TestApp.click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        TestApp.waitFor(() -> ChatTest.count(view(judge), "判定为合格") == 1);
        // An approved doer gets 10 / 2 = 5 diamonds.
        assertEquals(5, member.yue);

        GroupChatActivity second = open(other);
        tap(second, "拍一张天空");
        TestApp.waitFor(() -> (shot[0] = forResult(second, MediaStore.ACTION_IMAGE_CAPTURE)) != null);
        Files.write(new File(((Uri) shot[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{1});
        shadowOf(second).receiveResult(shot[0], Activity.RESULT_OK, new Intent());
        // The second doer's chat shows two task rows: the member's earlier one and the new one.
        TestApp.waitFor(() -> ChatTest.count(view(second), "chat-adventure-task") == 2);
        GroupChatActivity again = open(owner);
        tap(again, "chat-adventure-task");
        TestApp.click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        TestApp.waitFor(() -> ChatTest.count(view(again), "判定为不合格") == 1);
        // A rejected doer receives nothing.
        assertEquals(0, other.yue);
    }

    @Test
    public void avatarPopupGivesAGiftOpensThePageAPersonalPacketAndTheExchange() throws Exception {
        GroupChatActivity first = open(owner);
        // The owner's message is row 0, so avatar taps below open the popup for the owner.
        ChatTest.send(view(first), "欢迎");
        TestApp.waitFor(() -> ChatTest.rows(view(first)).contains("欢迎"));
        GroupChatActivity chat = open(member);
        ChatView view = view(chat);
        String[] entries = {"送礼物", "个人主页", "专属红包", "交换瞬间"};
        // Each popup entry is tapped in turn and what it opened is checked afterwards; the guards
        // are reset so every tap registers.
        for (String entry : entries) {
            ChatTest.resetGuards();
            TestApp.click(((MessageAdapter.Holder) view.messageList.findViewHolderForAdapterPosition(0)).avatar);
            TestApp.waitFor(() -> popup() != null);
            clickText(popup(), entry);
        }
        TestApp.settle();
        // The balance is set only now, before the gift is actually sent from the sheet.
        member.yue = 100;
        com.torteren.secondmoveliveproject.GiftBottomDialog gifts =
                (com.torteren.secondmoveliveproject.GiftBottomDialog) chat.fragment.getChildFragmentManager().findFragmentByTag("chat");
        TestApp.waitFor(() -> !gifts.getGifts().isEmpty());
        TestApp.settle();
        TestApp.click(((androidx.recyclerview.widget.RecyclerView) gifts.getView().findViewById(R.id.rv_gift)).getChildAt(0));
        TestApp.click(gifts.getView().findViewById(R.id.tv_send));
        TestApp.waitFor(() -> ChatTest.count(view, "chat-gift") == 1);
        assertEquals(100 - AppServer.GIFTS.get(0).price, member.yue);
        Intent page = started(chat, com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity.class);
        assertEquals(owner.id, page.getStringExtra("userid"));
        Intent packet = forResult(chat, RedPackActivity.class.getName());
        // The personal packet screen is started for the owner with "red_type" 2 and the owner's
        // nickname.
        assertEquals(2, packet.getIntExtra("red_type", 0));
        assertEquals(owner.nick, packet.getStringExtra("receiver_nickname"));
        assertNotNull(dialog().findViewById(R.id.et_content));
        // The exchange dialog, the last opened, refuses to send without a photo.
        TestApp.click(dialog().findViewById(R.id.tv_send));
        assertEquals("请拍张照片", ShadowToast.getTextOfLatestToast());
        dialog().dismiss();

        // The personal packet goes to its one receiver: another member only sees its detail.
        member.yue = 10;
        RedPackActivity screen = Robolectric.buildActivity(RedPackActivity.class, packet).setup().get();
        assertEquals(owner.nick, ((TextView) screen.findViewById(R.id.tv_receiver)).getText().toString());
        create(chat, screen, "" + R.id.et_price, "10");
        TestApp.waitFor(() -> ChatTest.count(view, "group_redPacket") == 1);
        GroupChatActivity notMine = open(other);
        tap(notMine, "group_redPacket");
        // Another member's tap only opens the detail; the owner, its receiver, gets the open
        // dialog, and after opening holds 10.
        TestApp.waitFor(() -> started(notMine, RedPackDetailActivity.class) != null);
        GroupChatActivity mine = open(owner);
        tap(mine, "group_redPacket");
        TestApp.waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_open) != null);
        TestApp.click(dialog().findViewById(R.id.tv_open));
        TestApp.waitFor(() -> owner.yue == 10);
    }

    /** Takes a photo with the camera that chat asked for. */
    private void shoot(GroupChatActivity chat) throws Exception {
        Intent[] shot = new Intent[1];
        // Waits until chat asks for the camera, writes one byte to its output file and returns
        // RESULT_OK.
        TestApp.waitFor(() -> (shot[0] = forResult(chat, MediaStore.ACTION_IMAGE_CAPTURE)) != null);
        Files.write(new File(((Uri) shot[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{1});
        shadowOf(chat).receiveResult(shot[0], Activity.RESULT_OK, new Intent());
    }

    @Test
    public void aPhotoExchangeIsAcceptedByItsReceiver() throws Exception {
        GroupChatActivity first = open(owner);
        ChatTest.send(view(first), "欢迎");
        TestApp.waitFor(() -> ChatTest.rows(view(first)).contains("欢迎"));
        // The permission is granted on the application before the member's chat opens, so the
        // photo tap goes to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GroupChatActivity chat = open(member);
        TestApp.click(((MessageAdapter.Holder) view(chat).messageList.findViewHolderForAdapterPosition(0)).avatar);
        TestApp.waitFor(() -> popup() != null);
        clickText(popup(), "交换瞬间");
        TestApp.click(dialog().findViewById(R.id.iv_photo));
        shoot(chat);
        ((TextView) dialog().findViewById(R.id.et_content)).setText("换一张");
        TestApp.click(dialog().findViewById(R.id.tv_send));
        TestApp.waitFor(() -> ChatTest.count(view(chat), "chat-exchange") == 1);

        GroupChatActivity own = open(owner);
        tap(own, "chat-exchange");
        // The owner's tap on the exchange asks for a photo too, and the newest row's message then
        // gets state 1 and names the member as sendUserID.
        shoot(own);
        List<TUIMessageBean> rows = view(own).mAdapter.getDataSource();
        com.tencent.imsdk.v2.V2TIMMessage msg = rows.get(rows.size() - 1).getV2TIMMessage();
        TestApp.waitFor(() -> msg.getCloudCustomData().contains("\"state\":1"));
        assertTrue(msg.getDataString().contains("\"sendUserID\":\"" + member.id + "\""));
    }

    @Test
    public void unlockingAnAdventureSpendsItsGiftsPrice() throws Exception {
        GroupChatActivity maker = open(owner);
        com.by.im.message.ImCrazyAdventureMessage adventure = new com.by.im.message.ImCrazyAdventureMessage();
        adventure.setGiftsId(AppServer.GIFTS.get(0).id);
        adventure.setGiftsPrice("" + AppServer.GIFTS.get(0).price);
        adventure.setText("唱首歌");
        String json = new com.google.gson.Gson().toJson(adventure);
        // The owner sends the adventure through the chat presenter directly, naming the first gift
        // and its price, so no create screen is needed.
        maker.chatPresenter.sendMessage(com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder.buildCustomMessage(json,
                "chat-crazy-adventure", json.getBytes()), false, false, null);
        member.yue = 100;
        GroupChatActivity taker = open(member);
        tap(taker, "唱首歌");
        // Unlocking it takes the first gift's price from the member's 100 and adds a gift row.
        TestApp.waitFor(() -> member.yue == 100 - AppServer.GIFTS.get(0).price);
        TestApp.waitFor(() -> ChatTest.count(view(taker), "chat-gift") == 1);
    }
}
