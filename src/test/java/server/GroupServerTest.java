/*
 * Builds, for each test, a server with group 77 owned by owner and joined by member and other, and
 * gives owner 100 diamonds. It then checks AppServer.split and the group red-packet and adventure
 * endpoints. A red packet takes its whole price from the creator when it is created, and grabbers
 * share that price. An adventure pays a share only when the creator approves a submitted image.
 * Balances are read straight from the User objects, which the server changes as it handles
 * requests.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Random;

/**
 * The server replacement's rules of red packets and adventures in a group.
 */
public class GroupServerTest {

    private AppServer server;
    private AppServer.User owner;
    private AppServer.User member;
    private AppServer.User other;

    @Before
    public void setUp() throws Exception {
        server = new AppServer(0);
        owner = server.register("13900000001", "");
        member = server.register("13900000002", "");
        other = server.register("13900000003", "");
        AppServer.Group group = server.addGroup("77", "茶馆", owner);
        server.joinGroup(group, member);
        server.joinGroup(group, other);
        // Only the owner starts with diamonds, so the later balances of member and other count
        // only what they received.
        owner.yue = 100;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, AppServer.User user, String... params) throws Exception {
        return TestApp.post(server, user.token, path, params);
    }

    @Test
    public void splitGivesEachAtLeastOneAndAddsUpToTheTotal() {
        // A fixed seed makes the 200 random cases the same on every run.
        Random random = new Random(1);
        for (int i = 0; i < 200; i++) {
            // num runs from 1 to 10 and total from num to num + 49, so total is never below num
            // and each share can always be at least 1.
            int num = 1 + random.nextInt(10);
            int total = num + random.nextInt(50);
            List<Integer> shares = AppServer.split(total, num, random);
            assertEquals(num, shares.size());
            assertEquals(total, shares.stream().mapToInt(Integer::intValue).sum());
            assertTrue(shares.stream().allMatch(s -> s >= 1));
        }
    }

    @Test
    public void eachMemberGrabsOnceAndTheSharesMakeTheTotal() throws Exception {
        // Five packets cannot split 3 diamonds with at least one each, so creation is refused.
        assertEquals("每个红包至少1钻", post("app/group/redPackCreate", owner, "groupId", "77", "num", "5", "price", "3").get("msg").getAsString());
        String id = post("app/group/redPackCreate", owner, "groupId", "77", "num", "2", "price", "30", "packetsType", "1").get("data").getAsString();
        // Creation alone takes the full price of 30 from the owner's 100.
        assertEquals(70, owner.yue);
        assertEquals(0, post("app/group/redPackGrab", member, "packetsId", id).get("code").getAsInt());
        // The same member grabbing again is refused.
        assertEquals("你已经领取过了", post("app/group/redPackGrab", member, "packetsId", id).get("msg").getAsString());
        JsonObject last = post("app/group/redPackGrab", other, "packetsId", id).getAsJsonObject("data");
        // After the second of two grabs, receivePrice reports 30, the packet's full price.
        assertEquals(30, last.get("receivePrice").getAsInt());
        assertEquals(2, last.get("redState").getAsInt());
        // The two grabbers' balances add up to the packet's 30.
        assertEquals(30, member.yue + other.yue);
        // Once both shares are taken, even the creator cannot grab.
        assertEquals("红包已领完", post("app/group/redPackGrab", owner, "packetsId", id).get("msg").getAsString());
    }

    @Test
    public void anExclusivePacketGoesToItsReceiverOnly() throws Exception {
        // Makes an exclusive packet (packetsType 2) for other; although num is 9, only other may
        // grab it, and receivePrice reports the full 10.
        String id = post("app/group/redPackCreate", owner, "groupId", "77", "num", "9", "price", "10", "packetsType", "2", "otherId", other.id)
                .get("data").getAsString();
        assertEquals("这是专属红包", post("app/group/redPackGrab", member, "packetsId", id).get("msg").getAsString());
        assertEquals(10, post("app/group/redPackGrab", other, "packetsId", id).getAsJsonObject("data").get("receivePrice").getAsInt());
    }

    @Test
    public void anApprovedTaskEarnsItsShareAndARejectedOneNothing() throws Exception {
        // Splits 20 diamonds into two shares, so one approved submission earns 10.
        String id = post("app/group/adventureCreate", owner, "groupId", "77", "num", "2", "price", "20", "playType", "4", "content", "拍天空")
                .get("data").getAsString();
        JsonObject task = post("app/group/adventureSubmit", member, "packetId", id, "img", "u/1.jpg").getAsJsonObject("data");
        String memberMedia = task.getAsJsonArray("redPacketsMediaList").get(0).getAsJsonObject().get("id").getAsString();
        // After submitting and before any judging, adventureInfo reports isGet 3 for the member.
        assertEquals(3, post("app/group/adventureInfo", member, "packetsId", id).getAsJsonObject("data").get("isGet").getAsInt());
        // Only the creator may judge a submission.
        assertEquals("只有发起人可以判定", post("app/group/adventureJudge", member, "packetId", id, "mediaId", memberMedia, "isAgree", "1").get("msg").getAsString());
        assertEquals(0, post("app/group/adventureJudge", owner, "packetId", id, "mediaId", memberMedia, "isAgree", "1").get("code").getAsInt());
        assertEquals(10, member.yue);
        String otherMedia = post("app/group/adventureSubmit", other, "packetId", id, "img", "u/2.jpg").getAsJsonObject("data")
                .getAsJsonArray("redPacketsMediaList").get(0).getAsJsonObject().get("id").getAsString();
        post("app/group/adventureJudge", owner, "packetId", id, "mediaId", otherMedia, "isAgree", "2");
        // isAgree 2 rejects the submission, and other's balance stays 0.
        assertEquals(0, other.yue);
    }
}
