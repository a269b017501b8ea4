/*
 * Tests the server's rules behind a user's page by posting requests, as the first of two users
 * registered in setUp, through TestApp.post, and reading the JSON answers. They cover follow
 * toggling through app/follow and the guanzhuState that app/userDetail reports, gifts that take
 * their price from the sender's yue and are counted on the receiver's profile, and the balance and
 * busy checks before a video call. Each test gets a new AppServer and stops it in tearDown, so
 * balances and follows never carry from one test to the next. Cases are set up by writing the
 * server's objects directly (me.yue, server.profile).
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The server replacement's rules behind a user's page: follow toggles, gifts and video calls cost
 * diamonds.
 */
public class UserPageServerTest {

    /**
     * Rebuilt before every test, so each test starts with two new users.
     */
    private AppServer server;
    private AppServer.User me;
    private AppServer.User other;

    @Before
    public void setUp() throws Exception {
        server = new AppServer(0);
        me = server.register("13900000011", "x");
        other = server.register("13900000012", "x");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends as me, with params passed as a name and then its value, as every call here does.
     */
    private JsonObject post(String path, String... params) throws Exception {
        return TestApp.post(server, me.token, path, params);
    }

    /**
     * The userDetail of other; the assertions below show that 2 means not followed and 1 means
     * followed.
     */
    private int followState() throws Exception {
        return post("app/userDetail", "userid", other.id).getAsJsonObject("data").get("guanzhuState").getAsInt();
    }

    @Test
    public void followToggles() throws Exception {
        assertEquals(2, followState());
        // Unfollowing (leixing 2) someone who is not followed answers code 1, the same code as a
        // repeated follow and a self-follow below, while a real unfollow answers 0.
        assertEquals(1, post("app/follow", "userid", other.id, "leixing", "2").get("code").getAsInt());
        assertEquals("关注成功", post("app/follow", "userid", other.id, "leixing", "1").get("msg").getAsString());
        assertEquals(1, post("app/follow", "userid", other.id, "leixing", "1").get("code").getAsInt());
        assertEquals(1, followState());
        // The follow is stored on the caller's own user object, as the target's id.
        assertTrue(me.follows.contains(other.id));
        assertEquals(0, post("app/follow", "userid", other.id, "leixing", "2").get("code").getAsInt());
        assertEquals(2, followState());
        // Following oneself is answered with code 1.
        assertEquals(1, post("app/follow", "userid", me.id, "leixing", "1").get("code").getAsInt());
    }

    @Test
    public void aGiftCostsItsPriceAndTooFewDiamondsAre1002() throws Exception {
        AppServer.Gift rose = AppServer.GIFTS.get(0);
        // A newly registered user cannot afford the first gift, so the send is refused with 1002.
        assertEquals(1002, post("app/sendGift", "userid", other.id, "giftid", rose.id, "giftnumid", "1").get("code").getAsInt());
        // Worked case: yue = price + 1; one gift leaves 1, which data.money reports; the second
        // send then fails with 1002 and yue stays 1. This holds only because the test needs the
        // price to be above 1.
        me.yue = rose.price + 1;
        JsonObject sent = post("app/sendGift", "userid", other.id, "giftid", rose.id, "giftnumid", "1");
        assertEquals(1, sent.getAsJsonObject("data").get("money").getAsInt());
        assertEquals(1, me.yue);
        // The receiver's profile maps gift id to the count received.
        assertEquals(1, (int) server.profile(other).gifts.get(rose.id));
        assertEquals(1002, post("app/sendGift", "userid", other.id, "giftid", rose.id, "giftnumid", "1").get("code").getAsInt());
        assertEquals(1, me.yue);
    }

    @Test
    public void aVideoCallNeedsItsPrice() throws Exception {
        // A new user's balance is not enough for a video call with other, so isEnoughVideo is the
        // string "0".
        assertEquals("0", post("app/isHaveBalance", "tengxuncode", other.id, "type", "2").getAsJsonObject("data").get("isEnoughVideo").getAsString());
        // A balance equal to the price is already enough.
        me.yue = AppServer.VIDEO_PRICE;
        assertEquals("1", post("app/isHaveBalance", "tengxuncode", other.id, "type", "2").getAsJsonObject("data").get("isEnoughVideo").getAsString());
        server.profile(other).busy = true;
        // A busy target makes the match answer jieguo "0"; data holds that answer as a JSON
        // string, so it is parsed a second time.
        String match = post("app/whetherToMatchInTheVideo", "txCode", other.id).get("data").getAsString();
        assertEquals("0", JsonParser.parseString(match).getAsJsonObject().get("jieguo").getAsString());
    }
}
