/*
 * Builds a separate AppServer for each test and stops it in tearDown, and sends form posts to it
 * through TestApp.post. The tests cover the login code flow, password login, the field checks of
 * profile completion, and recharge orders with their crediting. Every answer carries a numeric
 * code: 0 on success, 1 for a refused request, 1001 when no token is sent, and 1002 from checkPay
 * and, elsewhere, for a shortfall. msg holds the text the app shows.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The server replacement's rules behind sign-in and profile completion.
 */
public class AppServerTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Uses its own server rather than TestApp's shared one, so phones and orders from other
        // tests cannot interfere.
        server = new AppServer(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Takes params as name/value pairs in turn; a null token posts as a signed-out client.
     */
    private JsonObject post(String path, String token, String... params) throws Exception {
        return TestApp.post(server, token, path, params);
    }

    @Test
    public void aCodeLogsInOnceAndOnlyForItsPhone() throws Exception {
        // The five-digit number is refused with code 1, while the eleven-digit number is sent a
        // code.
        assertEquals(1, post("app/sendLoginCode", null, "loginname", "12345").get("code").getAsInt());
        assertEquals(0, post("app/sendLoginCode", null, "loginname", "13800000010").get("code").getAsInt());
        String code = server.lastCode("13800000010");
        // The code was issued for the number ending 10, so using it with the number ending 11
        // fails.
        assertEquals("验证码错误", post("app/login", null, "loginname", "13800000011", "loginType", "2", "code", code).get("msg").getAsString());
        JsonObject first = post("app/login", null, "loginname", "13800000010", "loginType", "2", "code", code);
        assertEquals(server.user("13800000010").token, first.getAsJsonObject("data").get("token").getAsString());
        // A second login with the same code answers 1, and lastCode is null afterwards: a code is
        // used up by its first successful login.
        assertEquals(1, post("app/login", null, "loginname", "13800000010", "loginType", "2", "code", code).get("code").getAsInt());
        assertNull(server.lastCode("13800000010"));
    }

    @Test
    public void passwordLoginNeedsAPasswordSetAndMatching() throws Exception {
        post("app/sendLoginCode", null, "loginname", "13800000012");
        post("app/login", null, "loginname", "13800000012", "loginType", "2", "code", server.lastCode("13800000012"));
        // A user created by code login has no password, so an empty password is refused with code
        // 1.
        assertEquals(1, post("app/login", null, "loginname", "13800000012", "loginType", "1", "password", "").get("code").getAsInt());
        server.register("13800000013", "abc");
        assertEquals("账号或密码错误", post("app/login", null, "loginname", "13800000013", "loginType", "1", "password", "abd").get("msg").getAsString());
        assertEquals(0, post("app/login", null, "loginname", "13800000013", "loginType", "1", "password", "abc").get("code").getAsInt());
    }

    @Test
    public void profileNeedsASignedInUserAndEachField() throws Exception {
        String token = server.register("13800000014", "").token;
        // Without a token the server answers 1001 before checking any field.
        assertEquals(1001, post("app/completeMaterial", null, "sex", "1").get("code").getAsInt());
        // With only a birthday sent, the sex message comes first.
        assertEquals("请选择性别", post("app/completeMaterial", token, "shengri", "1990-01-01").get("msg").getAsString());
        // Only this call, with sex 2, asks for a nickname; the same fields with sex 1 succeed
        // below without one.
        assertEquals("请输入昵称", post("app/completeMaterial", token, "sex", "2", "shengri", "1990-01-01", "definition", "x").get("msg").getAsString());
        assertEquals("请选择生日", post("app/completeMaterial", token, "sex", "1", "definition", "x").get("msg").getAsString());
        assertEquals("请选择属性", post("app/completeMaterial", token, "sex", "1", "shengri", "1990-01-01").get("msg").getAsString());
        // Sex, birthday (shengri) and definition are enough to succeed for sex 1.
        assertEquals(0, post("app/completeMaterial", token, "sex", "1", "shengri", "1990-01-01", "definition", "x").get("code").getAsInt());
        assertEquals("1990-01-01", server.user("13800000014").birthday);
        assertEquals(1002, post("app/checkPay", token).get("code").getAsInt());
    }

    @Test
    public void aRechargeOrderIsForAPackageOnSaleAndPaysOutOnce() throws Exception {
        AppServer.User user = server.register("13800000015", "");
        // Without a token the server answers 1001.
        assertEquals(1001, post("app/diamondRecharge", null, "id", "2", "money", "30").get("code").getAsInt());
        // Package 2 at money 1 matches no package on sale, so the Alipay endpoint refuses it.
        assertEquals("没有该套餐", post("app/alipayDiamondRecharge", user.token, "id", "2", "money", "1").get("msg").getAsString());
        JsonObject wechat = post("app/diamondRecharge", user.token, "id", "2", "money", "30");
        // The WeChat answer's prepayid is the order id that orderPaid takes below.
        String order = wechat.getAsJsonObject("data").get("prepayid").getAsString();
        String alipay = post("app/alipayDiamondRecharge", user.token, "id", "1", "money", "6").get("msg").getAsString();
        // The Alipay answer returns its order string in msg; total_amount=6 matches the money sent
        // for package 1.
        assertTrue(alipay.contains("total_amount=6"));
        // Creating the two orders has not credited anything yet.
        assertEquals("0", post("app/getRechargeAmountList", user.token).getAsJsonObject("data").get("yue").getAsString());
        server.orderPaid(order);
        server.orderPaid(order);
        // Paying the same order twice credits it once: 330 is the one WeChat order for package 2,
        // and the unpaid Alipay order adds nothing.
        assertEquals("330", post("app/getRechargeAmountList", user.token).getAsJsonObject("data").get("yue").getAsString());
    }
}
