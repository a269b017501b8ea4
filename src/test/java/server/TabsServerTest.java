/*
 * Registers me with sex 1 and other with sex 2 on a fresh server for each test, and posts every
 * request as me. The tests check toggling likes on a dynamic, the paid beckon that counts only
 * once, and dynamicList paging from newest to oldest. The Dynamic returned by publish and the User
 * fields are read directly to confirm state that the answers do not carry.
 */
package server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The server replacement's rules behind the main tabs: likes, beckons, paging.
 */
public class TabsServerTest {

    private AppServer server;
    private AppServer.User me;
    private AppServer.User other;

    @Before
    public void setUp() throws Exception {
        server = new AppServer(0);
        me = server.register("13900000001", "x");
        me.sex = 1;
        other = server.register("13900000002", "x");
        other.sex = 2;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String... params) throws Exception {
        return TestApp.post(server, me.token, path, params);
    }

    @Test
    public void aLikeTogglesAndCounts() throws Exception {
        AppServer.Dynamic dynamic = server.publish(other, "你好", "");
        String id = String.valueOf(dynamic.id);
        // Unliking (type 2) before any like is refused with code 1.
        assertEquals(1, post("app/updateDongtaiLike", "dongtaiId", id, "type", "2").get("code").getAsInt());
        assertEquals("点赞成功", post("app/updateDongtaiLike", "dongtaiId", id, "type", "1").get("msg").getAsString());
        // A second like by the same user is refused, so each user counts once.
        assertEquals(1, post("app/updateDongtaiLike", "dongtaiId", id, "type", "1").get("code").getAsInt());
        JsonObject row = post("app/dynamicList", "pageno", "1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1, row.get("givenum").getAsInt());
        // givenum holds the like count, and dzstate 1 marks the reader's own like.
        assertEquals(1, row.get("dzstate").getAsInt());
        assertEquals(0, post("app/updateDongtaiLike", "dongtaiId", id, "type", "2").get("code").getAsInt());
        // Unliking brings the count back to 0.
        assertEquals(0, dynamic.likeCount());
    }

    @Test
    public void aBeckonCostsDiamondsAndIsRecordedOnce() throws Exception {
        // With no diamonds, the beckon is refused with 1002.
        assertEquals(1002, post("app/beckoningGift", "userid", other.id).get("code").getAsInt());
        // Gives enough for two beckons, so the refusal below comes from the repeat and not from a
        // shortfall.
        me.yue = AppServer.BECKON_PRICE * 2;
        assertEquals(0, post("app/beckoningGift", "userid", other.id).get("code").getAsInt());
        assertEquals(1, post("app/beckoningGift", "userid", other.id).get("code").getAsInt());
        // Only one price was taken, so the refused repeat charged nothing.
        assertEquals(AppServer.BECKON_PRICE, me.yue);
        // nearbyList marks other, its first row for me, as beckoned.
        assertEquals(1, post("app/nearbyList", "pageno", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("isBeckoning").getAsInt());
    }

    @Test
    public void feedPagesNewestFirst() throws Exception {
        // Publishes twelve posts in order, numbered 1 to 12.
        for (int i = 1; i <= 12; i++) {
            server.publish(other, "第" + i + "条", "");
        }
        JsonArray first = post("app/dynamicList", "pageno", "1", "pagesize", "10").getAsJsonArray("data");
        assertEquals(10, first.size());
        // Newest first: page 1 opens with the twelfth post.
        assertEquals("第12条", first.get(0).getAsJsonObject().get("message").getAsString());
        JsonArray second = post("app/dynamicList", "pageno", "2", "pagesize", "10").getAsJsonArray("data");
        assertEquals(2, second.size());
        // Page 2 holds the last two posts and ends with the oldest.
        assertEquals("第1条", second.get(1).getAsJsonObject().get("message").getAsString());
        // Without a token the feed answers 1001.
        assertEquals(1001, TestApp.post(server, null, "app/dynamicList").get("code").getAsInt());
    }
}
