/*
 * Robolectric tests of the invite screen against the in-process server from TestApp.startServer().
 * setUp builds one fixed scene: an inviter, an invitee who signs up with the inviter's code and
 * then sends the inviter a gift, and the inviter signed in and taken from MainActivity's mine tab
 * to InviteActivity. Each test starts from that invite screen, which already shows the code and
 * two income rows. Some tests then change the server's data (the invitee's code, the reward list)
 * and tap a tab again, so the screen reloads from the server.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.helper.UserInfoHelper;
import server.AppServer;
import server.TestApp;

/**
 * Invite friends from the mine tab: the code, rates and rule from the server, its three lists,
 * copying the code, chatting with an invited friend and the share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    private AppServer server;
    private AppServer.User inviter;
    private AppServer.User invitee;
    private InviteActivity invite;

    /**
     * Registers a phone made of "139" and up to eight digits of System.nanoTime(), then posts
     * app/completeMaterial with sex, nickname, birthday, definition and invite code, so the
     * account counts as a signed-up profile on the server.
     */
    private AppServer.User signUp(String sex, String nick, String code) throws Exception {
        AppServer.User user = server.register("139" + System.nanoTime() % 100000000L, "");
        TestApp.post(server, user.token, "app/completeMaterial", "sex", sex, "nicheng", nick, "shengri", "1995-01-01", "definition", "温柔", "yaoqingma", code);
        return user;
    }

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // The inviter is registered directly and its sex and nick are set on the server's user
        // object, not posted, since it never goes through sign-up.
        inviter = server.register("136" + System.nanoTime() % 100000000L, "");
        inviter.sex = 1;
        inviter.nick = "邀请人" + inviter.id;
        // The code is lowercased on purpose: the invitee later shows up in the inviter's invited
        // list, so the server must match the code whatever its case.
        invitee = signUp("2", "小雨", AppServer.inviteCode(inviter).toLowerCase());
        // The balance lets the invitee pay for the gift below, which gives the inviter their
        // second income row.
        invitee.yue = 100;
        TestApp.post(server, invitee.token, "app/sendGift", "userid", inviter.id, "giftid", "2", "giftnumid", "1");
        TestApp.signIn(inviter);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the config's reward1 to arrive before leaving the home screen.
        TestApp.waitFor(() -> !UserInfoHelper.getConfig(main).getData().reward1.isEmpty());
        TestApp.click(main.findViewById(R.id.tab_mine));
        // Tab 3 is the mine tab's fragment; its invite entry starts InviteActivity, and the next
        // line builds that activity from the recorded intent.
        TestApp.click(main.getTab(3).getView().findViewById(R.id.tv_invite));
        invite = Robolectric.buildActivity(InviteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Two income rows means both the sign-up reward and the gift commission have loaded.
        TestApp.waitFor(() -> invite.tvInviteCode.length() > 0 && invite.incomeList.size() == 2);
        // Lets the RecyclerView lay out its rows, because rowText reads attached children with
        // getChildAt.
        TestApp.settle();
    }

    /**
     * Reads the text of view id inside the row-th laid-out child; the row must be on screen, or
     * getChildAt returns null and the cast call fails.
     */
    private String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersInviteDataAndItsThreeLists() {
        // The code and the three rates are the server's values, not text from the layout.
        assertEquals(AppServer.inviteCode(inviter), invite.tvInviteCode.getText().toString());
        assertEquals("好友填写邀请码注册", invite.tvDesc1.getText().toString());
        assertEquals("可获10钻", invite.tvAmount11.getText().toString());
        assertEquals("10%提成", invite.tvAmount22.getText().toString());
        assertEquals("5%提成", invite.tvAmount33.getText().toString());
        // Income: one row a reward, newest first (the gift's 10% of 52, then the sign-up's 10).
        assertEquals("共奖励5金币", rowText(invite.recycler, 0, R.id.tvAmount));
        assertEquals("共奖励10金币", rowText(invite.recycler, 1, R.id.tvAmount));

        // The invited-people tab lists one row per friend, with their rewards summed: 10 from
        // sign-up plus 5 from the gift is 15.
        TestApp.click(invite.tvInvitePeople);
        TestApp.waitFor(() -> invite.incomeList.size() == 1);
        TestApp.settle();
        assertEquals("小雨", rowText(invite.recycler, 0, R.id.tvName));
        assertEquals("共奖励15金币", rowText(invite.recycler, 0, R.id.tvAmount));

        TestApp.click(invite.tvRewardRank);
        // Waits until the rank list holds the inviter, found by nickname.
        TestApp.waitFor(() -> invite.rankList.stream().anyMatch(r -> r.getAppUser().getNick().equals(inviter.nick)));
        assertEquals(View.VISIBLE, invite.recyclerRank.getVisibility());

        TestApp.click(invite.tvRule);
        // The rule screen opens from the invite screen's recorded intent and loads its text from
        // the server.
        InviteRuleActivity rule = Robolectric.buildActivity(InviteRuleActivity.class, shadowOf(invite).getNextStartedActivity()).setup().get();
        TestApp.waitFor(() -> rule.rule.getText().toString().startsWith("1. 好友填写你的邀请码注册，你得10钻"));
    }

    @Test
    public void aListTheServerEmptiedShowsNoRows() {
        // Fills the rank list first, so its later emptying shows that a reload clears old rows.
        TestApp.click(invite.tvRewardRank);
        TestApp.waitFor(() -> invite.rankList.size() > 0);
        TestApp.settle();
        // Blanking the invitee's code on the server unlinks them, so the invited list reloads
        // empty.
        invitee.yaoqingma = "";
        TestApp.click(invite.tvInvitePeople);
        TestApp.waitFor(() -> invite.incomeList.isEmpty());
        TestApp.settle();
        assertEquals(0, invite.recycler.getChildCount());

        TestApp.click(invite.tvIncome);
        // Reloads income while the rewards still exist, so the next reload changes from two rows
        // to none.
        TestApp.waitFor(() -> invite.incomeList.size() == 2);
        TestApp.settle();
        server.inviteRewards.clear();
        TestApp.click(invite.tvIncome);
        TestApp.waitFor(() -> invite.incomeList.isEmpty());
        TestApp.settle();
        assertEquals(0, invite.recycler.getChildCount());

        TestApp.click(invite.tvRewardRank);
        TestApp.waitFor(() -> invite.rankList.isEmpty());
        TestApp.settle();
        // The rank list also comes back empty once the rewards are cleared.
        assertEquals(0, invite.recyclerRank.getChildCount());
    }

    @Test
    public void copiesTheCode() {
        // Copying puts the exact code, in its server case, on the clipboard and shows a toast.
        TestApp.click(invite.findViewById(R.id.tv_copy));
        ClipboardManager cm = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AppServer.inviteCode(inviter), cm.getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goChatOpensTheChatOfAnInvitedFriendOfTheOtherSex() throws Exception {
        // Row 1 is the older income row, from the invitee's sign-up; its chat button opens that
        // friend's chat.
        TestApp.click(invite.recycler.getChildAt(1).findViewById(R.id.tvGoChat));
        // The chat start is recorded on the application, not on the invite screen, so the test
        // polls the application's shadow.
        TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(invitee.tengxuncode, chat.getStringExtra("chatId"));
        assertEquals("小雨", chat.getStringExtra("chatName"));

        // A second friend of sex 1, the same as the inviter, so chatWithUser refuses with the
        // same-sex toast instead of opening a chat.
        AppServer.User man = signUp("1", "阿伟", AppServer.inviteCode(inviter));
        invite.chatWithUser(man.id);
        TestApp.waitFor(() -> "同性之间,禁止交流".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens the share sheet and clicks each option TextView in the content's first child whose
     * text equals option; if none matches, nothing is clicked.
     */
    private void share(String option) {
        TestApp.click(invite.tvInvite);
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup options = (ViewGroup) sheet.getChildAt(0);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((TextView) options.getChildAt(i)).getText().toString().equals(option)) {
                TestApp.click(options.getChildAt(i));
            }
        }
    }

    @Test
    public void theShareSheetReachesWeiboAndTheLink() {
        // No Weibo client is installed under Robolectric, so the sheet reports it with a toast.
        share("微博");
        TestApp.settle();
        assertEquals("请先安装微博客户端", ShadowToast.getTextOfLatestToast());
        share("复制链接");
        // The copy-link option shows an AlertDialog whose message is the share URL.
        AlertDialog link = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(UserInfoHelper.getShareUrl(), shadowOf(link).getMessage().toString());
    }
}
