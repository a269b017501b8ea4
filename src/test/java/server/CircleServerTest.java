/*
 * Sets up, for each test, a fresh server with one circle owned by owner and a second user fan,
 * then checks the circle endpoints. Only the owner may change guard prices, and a price must be
 * positive and in an accepted form: 5.5 is stored, while empty, 0 and 1.234 are refused. Buying a
 * guard or a WeChat id creates a circle order that has no effect until circleOrderPaid marks it
 * paid. The tests take the order from circleOrders().
 */
package server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Map;

/**
 * The server replacement's circle rules: who may set the guard prices and to what, a guard or a
 * WeChat id only once its order is paid.
 */
public class CircleServerTest {

    private AppServer server;
    private AppServer.User owner;
    private AppServer.User fan;
    private String circle;

    @Before
    public void setUp() throws Exception {
        server = new AppServer(0);
        owner = server.register("13900000011", "x");
        fan = server.register("13900000012", "x");
        circle = server.addCircle("圈");
        // Ownership is set directly on the server, not through an endpoint.
        server.setCircleOwner(circle, owner);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(AppServer.User as, String path, String... params) throws Exception {
        return TestApp.post(server, as.token, path, params);
    }

    /**
     * Only the monthly price varies; the yearly price 60 and vipEternity 600 are fixed, and the
     * server's message is returned.
     */
    private String modify(AppServer.User as, String month) throws Exception {
        return post(as, "app/circleGuardModify", "circleId", circle, "guardState", "1", "vipMonth", month,
                "vipYear", "60", "vipEternity", "600").get("msg").getAsString();
    }

    @Test
    public void onlyTheOwnerSetsPositivePrices() throws Exception {
        // The owner check comes before the price check, so the fan is refused even with a valid
        // price.
        assertEquals("只有圈主可以设置守护", modify(fan, "5"));
        assertEquals("请输入正确的守护价格", modify(owner, ""));
        assertEquals("请输入正确的守护价格", modify(owner, "0"));
        assertEquals("请输入正确的守护价格", modify(owner, "1.234"));
        assertEquals("成功", modify(owner, "5.5"));
        // The fan reads back 5.5 as sent.
        assertEquals("5.5", post(fan, "app/circleInfo", "circleId", circle).getAsJsonObject("data").get("vipMonth").getAsString());
    }

    @Test
    public void aGuardRanksOnlyOnceItsOrderIsPaid() throws Exception {
        // Guarding one's own circle is refused before any order is made.
        assertEquals("不能守护自己的圈子", post(owner, "app/circleGuardOrder", "circleId", circle, "payWay", "1", "payType", "1")
                .get("msg").getAsString());
        // Creates an unpaid circle order; the guard list stays empty until it is paid.
        post(fan, "app/circleGuardOrder", "circleId", circle, "payWay", "1", "payType", "2");
        assertEquals(0, post(fan, "app/circleGuardList", "circleId", circle).getAsJsonArray("data").size());
        // This fresh server has only the fan's circle order, so index 0 is that order.
        server.circleOrderPaid(server.circleOrders().get(0).id);
        JsonObject guard = post(fan, "app/circleGuardList", "circleId", circle).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(fan.id, guard.get("userId").getAsString());
        // The server records an intimacy of 68 for this paid guard.
        assertEquals(68, guard.get("intimacy").getAsInt());
        assertEquals(1, post(fan, "app/circleInfo", "circleId", circle).getAsJsonObject("data").get("isBuyGuard").getAsInt());
    }

    @Test
    public void aWechatIdShowsOnlyOncePaidFor() throws Exception {
        server.addTravel(circle, owner, Map.of("wechatNum", "wx_1"));
        // A user who has not paid gets 1002 instead of the id.
        assertEquals(1002, post(fan, "app/travelWechat", "otherId", owner.id).get("code").getAsInt());
        // The owner sees their own WeChat id without paying.
        assertEquals("wx_1", post(owner, "app/travelWechat", "otherId", owner.id).getAsJsonObject("data").get("wechatNum").getAsString());
        post(fan, "app/travelWechatPay", "otherId", owner.id, "payWay", "1");
        server.circleOrderPaid(server.circleOrders().get(0).id);
        assertEquals("wx_1", post(fan, "app/travelWechat", "otherId", owner.id).getAsJsonObject("data").get("wechatNum").getAsString());
    }
}
