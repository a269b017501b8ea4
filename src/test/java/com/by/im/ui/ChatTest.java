/*
 * Exercises the one-to-one chat and the messages tab under Robolectric, opening chats through
 * ChatFixture or from MainActivity's tabs and checking adapter rows, toasts, started intents and
 * AppServer state such as balances and chatRecords. Its static helpers resetGuards, rows, count
 * and send are shared with ChatMoreTest and GroupChatTest. A row is read as its TUIMessageBean's
 * extra text, so count matches substrings of what each row shows. Each test signs in the user it
 * needs and sets balances or sexes first; several tests then switch to the other user to check the
 * receiving side.
 */
package com.by.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mj.fragment.MJMessageThreeFragmentCS;
import com.tencent.RxRetrofitHttp.utils.DoubleUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.torteren.secondmoveliveproject.GiftBottomDialog;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.RelationLevelRuleActivity;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.torteren.secondmoveliveproject.utils.UserStatusChecker;
import com.zvdglks.ljwfg.R;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ui.helper.MessageCounter;
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType;
import server.AppServer;
import server.TestApp;

/** The one-to-one chat and the messages tab, against the server replacement and the in-memory IM service. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends ChatFixture {

    @Before
    public void setUp() {
        other.birthday = "1997-07-07";
    }

    /** The chat's 800 ms guards, which an earlier tap may have set. */
    static void resetGuards() throws Exception {
        // UserStatusChecker.lastDialogTime is a plain static field, so it is reset directly.
        UserStatusChecker.lastDialogTime = 0;
        // DoubleUtils.lastClickTime is reached by reflection, and setLong(null, 0) works on it
        // because it is static; without this a second tap within 800 ms of the last one would be
        // ignored.
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    private ChatActivity openChat() {
        // me is signed in every time, so a test sets me's and other's fields before calling this.
        TestApp.signIn(me);
        return open(other);
    }

    static List<String> rows(ChatView view) {
        List<String> rows = new ArrayList<>();
        for (TUIMessageBean bean : view.mAdapter.getDataSource()) {
            // The extra of each bean is the text its row shows, collected in the adapter's order,
            // oldest first.
            rows.add(bean.getExtra());
        }
        return rows;
    }

    static long count(ChatView view, String part) {
        // Counts rows that contain part anywhere, so for rows "你好" and "你好呀" and part "你好" the
        // count is 2.
        return rows(view).stream().filter(r -> r.contains(part)).count();
    }

    static void send(ChatView view, String text) throws Exception {
        // The text goes straight into the input; an empty string is allowed so the empty-input
        // toast can be checked.
        view.getInputLayout().getInputText().setText(text);
        // The guards are cleared between setting the text and clicking, so back-to-back sends are
        // never swallowed.
        resetGuards();
        TestApp.click(view.getInputLayout().mSendTextButton);
    }

    private static boolean showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is showing; a dismissed latest dialog gives false.
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void chatFromNearbyShowsTheUserAndSendsTextWithItsFee() throws Exception {
        // Ten diamonds and a prior beckon to other; after one text the balance must be 10 −
        // TEXT_PRICE.
        me.yue = 10;
        me.beckoned.add(other.id);
        TestApp.signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getTab(0).getView();
        // Tapping the location row makes the home tab load its nearby list, which the wait below
        // watches.
        TestApp.click(home.findViewById(R.id.rl_locdataing));
        RecyclerView list = home.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0);
        TestApp.settle();
        TestApp.click(list.getChildAt(0).findViewById(R.id.tvChat));
        // The chat button on the first nearby user only starts an intent; the test builds
        // ChatActivity from that intent through open.
        ChatActivity chat = open(shadowOf(main).getNextStartedActivity());
        ChatView view = chat.fragment.getChatView();

        assertEquals(other.nick, view.getTitleBar().getMiddleTitle().getText().toString());
        TestApp.waitFor(() -> "在线".contentEquals(view.getTitleBar().tv_state.getText()));
        // No messages exist between the two yet, so the intimacy shown is 0°C.
        assertEquals("0°C", view.getTitleBar().tvQm.getText().toString());

        send(view, "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        send(view, "你好呀");
        TestApp.waitFor(() -> rows(view).contains("你好呀"));
        // A sent text clears the input.
        assertEquals("", view.getInputLayout().getInputText().getText().toString());
        assertEquals(10 - AppServer.TEXT_PRICE, me.yue);
        AppServer.ChatRecord record = server.chatRecords.get(server.chatRecords.size() - 1);
        assertEquals("你好呀", record.content);
        assertEquals(other.id, record.to);
        // The first message to a user comes back 1006 with a tip, posted after the message.
        TestApp.waitFor(() -> count(view, "耐心等待回复") == 1);
    }

    @Test
    public void tooFewDiamondsOpenTheRechargeDialogAndKeepTheText() throws Exception {
        // No balance is set here, so this send meets too few diamonds: the recharge dialog shows,
        // no row is added, the server holds no chat between them and the text stays in the input.
        ChatView view = openChat().fragment.getChatView();
        send(view, "在吗");
        TestApp.waitFor(ChatTest::showing);
        assertFalse(rows(view).contains("在吗"));
        assertEquals(0, server.chatCount(me, other));
        assertEquals("在吗", view.getInputLayout().getInputText().getText().toString());
    }

    @Test
    public void aWomanSendsWithoutPayingAndTheChatJoinsHerAccostList() throws Exception {
        // With me a woman and other a man, the send costs nothing, so the balance stays 0.
        me.sex = 2;
        other.sex = 1;
        ChatView view = openChat().fragment.getChatView();
        send(view, "你好");
        TestApp.waitFor(() -> rows(view).contains("你好"));
        assertEquals(0, me.yue);
        // The chat's user id is added to ConversationHelper's "Accost_Group_List" list.
        assertTrue(chatkit.ConversationHelper.getList("Accost_Group_List").contains(other.id));
    }

    @Test
    public void accostCountBringsPickUpLinesAndTheIntimateTipOnceAndSurvivesARestart() throws Exception {
        me.yue = 100;
        ChatActivity chat = openChat();
        ChatView view = chat.fragment.getChatView();
        send(view, "一");
        TestApp.waitFor(() -> rows(view).contains("一"));
        send(view, "二");
        // After the second text the chat posts a pick-up line and, once, the intimate-mode tip,
        // and MessageCounter holds 2 for other.
        TestApp.waitFor(() -> count(view, "你的头像好有气质") == 1);
        assertEquals(1, count(view, "你好，你们已经进入亲密聊天模式"));
        assertEquals(2, MessageCounter.getMessageCount(chat, other.id));
        resetGuards();
        // Tapping the tip row brings a second pick-up line.
        tap(view, "chat-tip");
        TestApp.waitFor(() -> count(view, "你的头像好有气质") == 2);
        chat.finish();
        ChatActivity again = openChat();
        // A freshly opened chat reads accostCount as 3 after two sends and one tip tap, and still
        // loads the earlier text.
        assertEquals(3, again.fragment.accostCount);
        assertTrue(rows(again.fragment.getChatView()).contains("二"));
    }

    @Test
    public void messageCounterCountsPerChatAndUser() {
        TestApp.signIn(me);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageCounter.incrementMessageCount(activity, "42");
        MessageCounter.incrementMessageCount(activity, "42");
        MessageCounter.incrementMessageCount(activity, "43");
        // Counts are kept per chat id: two increments of "42" read 2, one of "43" reads 1.
        assertEquals(2, MessageCounter.getMessageCount(activity, "42"));
        assertEquals(1, MessageCounter.getMessageCount(activity, "43"));
        TestApp.signIn(other);
        // Signed in as other, "42" reads 0, so the counts are also kept per signed-in user.
        assertEquals(0, MessageCounter.getMessageCount(activity, "42"));
    }

    @Test
    public void quickPhrasesAreListedSentAddedAndDeleted() throws Exception {
        me.sex = 2;
        other.sex = 1;
        ChatActivity chat = openChat();
        ChatView view = chat.fragment.getChatView();
        RecyclerView phrases = view.rvShortMsg;
        // Three items load: phrases first and, as child 2, the entry that starts
        // AddCommonWordsActivity.
        TestApp.waitFor(() -> phrases.getAdapter().getItemCount() == 3);
        TestApp.settle();
        resetGuards();
        TestApp.click(phrases.getChildAt(0));
        TestApp.waitFor(() -> rows(view).contains("你好，很高兴认识你"));

        TestApp.click(phrases.getChildAt(2));
        Intent add = shadowOf(chat).getNextStartedActivity();
        assertEquals(AddCommonWordsActivity.class.getName(), add.getComponent().getClassName());
        // The add screen is built from the started intent, since Robolectric does not launch it.
        AddCommonWordsActivity adder = Robolectric.buildActivity(AddCommonWordsActivity.class, add).setup().get();
        adder.etContent.setText("晚安");
        TestApp.click(adder.tvSave);
        TestApp.waitFor(adder::isFinishing);
        // onResume is called by hand because the chat never really paused while the add screen
        // ran, and it reloads the list.
        chat.fragment.onResume();
        TestApp.waitFor(() -> phrases.getAdapter().getItemCount() == 4);
        TestApp.settle();
        // The new phrase appears first, at child 0.
        assertEquals("晚安", ((TextView) phrases.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());

        phrases.getChildAt(0).performLongClick();
        // Long-pressing a phrase shows C2CChatFragment's static deleteDialog, and its confirm
        // button brings the list back to 3.
        assertEquals("确定要删除吗", ((TextView) C2CChatFragment.deleteDialog.findViewById(R.id.tv_content)).getText().toString());
        TestApp.click(C2CChatFragment.deleteDialog.findViewById(R.id.tv_payBuy));
        TestApp.waitFor(() -> phrases.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aGiftFromTheChatSpendsDiamondsAndShowsInTheList() throws Exception {
        me.yue = 100;
        ChatActivity chat = openChat();
        ChatView view = chat.fragment.getChatView();
        TestApp.click(view.btn_gift);
        TestApp.settle();
        // The gift sheet is a child fragment of the chat fragment, found by its tag "chat".
        GiftBottomDialog gifts = (GiftBottomDialog) chat.fragment.getChildFragmentManager().findFragmentByTag("chat");
        TestApp.waitFor(() -> !gifts.getGifts().isEmpty());
        TestApp.settle();
        RecyclerView grid = gifts.getView().findViewById(R.id.rv_gift);
        TestApp.click(grid.getChildAt(0));
        TestApp.click(gifts.getView().findViewById(R.id.tv_send));
        TestApp.waitFor(() -> count(view, "chat-gift") == 1);
        // Sending the first gift in the grid costs that gift's price from the 100.
        assertEquals(100 - AppServer.GIFTS.get(0).price, me.yue);
    }

    @Test
    public void callsReachTheCallKitWithDiamondsAndRechargeWithout() throws Exception {
        // The balance equals VIDEO_PRICE exactly, enough for the video call chosen with item 1.
        me.yue = AppServer.VIDEO_PRICE;
        ChatActivity chat = openChat();
        ChatView view = chat.fragment.getChatView();
        // TUICallKit.lastUserId is static, so it is cleared before each call attempt to tell a new
        // call from an old one.
        TUICallKit.lastUserId = null;
        TestApp.click(view.btn_call);
        android.app.AlertDialog choice = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice).clickOnItem(1);
        TestApp.waitFor(() -> other.id.equals(TUICallKit.lastUserId));
        assertEquals(CallMediaType.Video, TUICallKit.lastMediaType);

        me.yue = 0;
        TUICallKit.lastUserId = null;
        TestApp.click(view.btn_call);
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // Without diamonds a new showing dialog appears that is not the choice AlertDialog, and no
        // call reaches the call kit.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != choice && showing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog));
        assertEquals(null, TUICallKit.lastUserId);
    }

    @Test
    public void titleAvatarAndRightGroupOpenTheirPages() throws Exception {
        me.yue = 100;
        ChatActivity chat = openChat();
        ChatView view = chat.fragment.getChatView();
        TestApp.click(view.getTitleBar().llQm);
        Intent levels = shadowOf(chat).getNextStartedActivity();
        assertEquals(RelationLevelRuleActivity.class.getName(), levels.getComponent().getClassName());
        RelationLevelRuleActivity rule = Robolectric.buildActivity(RelationLevelRuleActivity.class, levels).setup().get();
        // With no messages yet the level page shows 0 with 5 more needed to level up.
        assertEquals("0（还需5可升级）", ((TextView) rule.findViewById(R.id.tv_intimacy)).getText().toString());
        TestApp.click(view.getTitleBar().getRightGroup());
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), page.getComponent().getClassName());
        // The title's right group opens the other user's page with their id as "userid".
        assertEquals(other.id, page.getStringExtra("userid"));

        send(view, "看看我");
        TestApp.waitFor(() -> rows(view).contains("看看我"));
        TestApp.settle();
        RecyclerView messages = view.messageList;
        // The first child of the first row belongs to my own message, and tapping it starts a page
        // with "isSelfOrOther" set to "self".
        TestApp.click(((android.view.ViewGroup) messages.getChildAt(0)).getChildAt(0));
        Intent own = shadowOf(chat).getNextStartedActivity();
        assertEquals("self", own.getStringExtra("isSelfOrOther"));
    }

    @Test
    public void aPictureAndAVoiceAreUploadedRecordedAndShown() throws Exception {
        me.yue = 100;
        ChatActivity chat = openChat();
        ChatView view = chat.fragment.getChatView();
        resetGuards();
        TestApp.click(view.btn_picture);
        // The picker is only peeked, so receiveResult can hand back a temp file's URI for the same
        // intent.
        Intent picker = shadowOf(chat).peekNextStartedActivityForResult().intent;
        File photo = File.createTempFile("chat_", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestApp.waitFor(() -> rows(view).contains("[图片]"));
        // The server stores the picture as record type 3.
        assertEquals(3, server.chatRecords.get(server.chatRecords.size() - 1).type);

        File voice = File.createTempFile("voice_", ".m4a");
        Files.write(voice.toPath(), new byte[]{4, 5, 6});
        resetGuards();
        // recordSuccess is called on the input layout's listener directly, so no recorder runs and
        // the temp file is the voice.
        view.getInputLayout().onRecordListener.recordSuccess(true, voice.getAbsolutePath(), 3);
        TestApp.waitFor(() -> rows(view).contains("[语音]"));
        assertEquals(2, server.chatRecords.get(server.chatRecords.size() - 1).type);
        // The voice record is type 2 and holds an uploaded URL beginning with http, not the local
        // path.
        assertTrue(server.chatRecords.get(server.chatRecords.size() - 1).content.startsWith("http"));
    }

    @Test
    public void theMessagesTabListsConversationsAndServerRowsAndClears() throws Exception {
        me.yue = 100;
        ChatActivity chat = openChat();
        send(chat.fragment.getChatView(), "晚上好");
        TestApp.waitFor(() -> rows(chat.fragment.getChatView()).contains("晚上好"));
        chat.finish();

        // The "task" extra set to "chat" makes MainActivity open with its messages tab, tab 2,
        // whose system title loads from the server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("task", "chat")).setup().get();
        View tab = main.getTab(2).getView();
        TextView systemTitle = tab.findViewById(R.id.tv_systemTitle);
        TestApp.waitFor(() -> systemTitle.getText().length() > 0);
        RecyclerView conversations = ((com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationLayout)
                tab.findViewById(R.id.conversation_layout)).getConversationList();
        TestApp.settle();
        assertEquals(1, conversations.getAdapter().getItemCount());
        android.view.ViewGroup row = (android.view.ViewGroup) conversations.getChildAt(0);
        assertEquals(other.nick, ((TextView) row.getChildAt(0)).getText().toString());
        // The row's last message is the intimate-mode tip, which the chat posted after the text.
        assertTrue(((TextView) row.getChildAt(1)).getText().toString().contains("进入亲密聊天模式"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.user_linyout).getVisibility());

        TestApp.click(row);
        assertEquals(ChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((MJMessageThreeFragmentCS) main.getTab(2)).rl_clearMessage();
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        TestApp.settle();
        assertEquals(0, conversations.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_xiaoxiZW).getVisibility());

        TestApp.click(tab.findViewById(R.id.ll_service));
        ChatView service = open(shadowOf(main).getNextStartedActivity()).fragment.getChatView();
        send(service, "充值没到账");
        TestApp.waitFor(() -> rows(service).contains("充值没到账"));
        // The service entry opens a chat whose texts the server records as sent to SERVICE_ID.
        assertEquals(AppServer.SERVICE_ID, server.chatRecords.get(server.chatRecords.size() - 1).to);
    }

    @Test
    public void theReceiversRowAndChatAreNamedByTheSendersNickname() throws Exception {
        me.yue = 100;
        ChatActivity chat = openChat();
        send(chat.fragment.getChatView(), "晚上好");
        TestApp.waitFor(() -> rows(chat.fragment.getChatView()).contains("晚上好"));
        chat.finish();

        // other signs in and sees the conversation that me started, named by me's nickname in both
        // the row and the chat title.
        TestApp.signIn(other);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("task", "chat")).setup().get();
        RecyclerView conversations = ((com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationLayout)
                main.getTab(2).getView().findViewById(R.id.conversation_layout)).getConversationList();
        TestApp.settle();
        android.view.ViewGroup row = (android.view.ViewGroup) conversations.getChildAt(0);
        assertEquals(me.nick, ((TextView) row.getChildAt(0)).getText().toString());
        TestApp.click(row);
        ChatActivity opened = open(shadowOf(main).getNextStartedActivity());
        assertEquals(me.nick, opened.fragment.getChatView().getTitleBar().getMiddleTitle().getText().toString());
    }
}
