/*
 * Answers the app's endpoints from in-memory maps on a loopback port, so users, orders, uploads
 * and settings last only while it runs. No call here goes out to WeChat Pay, Alipay or an SMS
 * service: orders become paid only through orderPaid and circleOrderPaid.
 */
package server;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MultipartReader;
import okio.Buffer;

/**
 * Stand-in for the app's server: its endpoints on loopback, with in-memory users, codes, uploads
 * and settings. Port from the system property "server.port" (0: any free port).
 */
public class AppServer {

    /** A signed-up user: what login returns as data, and what the profile endpoints change. */
    public static class User {
        public String id;
        public String tengxuncode;
        public String usercode;
        public String token;
        public String phone;
        public int sex;
        public String nick = "";
        public String pic = "";
        public String birthday = "";
        public String definition = "";
        public String yaoqingma = "";
        /** Diamonds. */
        public int yue;
        /** 2 hides that pay method; wxPayState 2: WeChat pays on its H5 page. */
        public int isLookZfbPay;
        public int isLookWxPay;
        public int wxPayState;
        /** The first-recharge offer: price, rewards (videoCardNum, chatCardNum, diamondNum, vipNum). */
        public Map<String, Object> giftPackage;
        public String address = "";
        /** The couple zone's clock-in rules, as the zone shows them. */
        public String relationRule = "双方每天打卡一次，陪伴值+" + CLOCK_IN_INTEGRAL + "；中断一天后连续打卡天数重新计算";
        /** "2" greets with a beckon and must set a greeting first. */
        public int userType = 1;
        /** Verification: isReal 1 is under audit, which isConstraintRealByTanPu 1 makes compulsory. */
        public int isReal;
        public int isConstraintRealByTanPu;
        /** The video wall, its audit state (0 waiting, 1 passed, 2 rejected), and the one-key hi (1 once a group is saved). */
        public String video = "";
        public int videostate;
        public int oneChatstate;
        public int income;
        /** 1 while youth mode is on; youthPassword is the md5 of its password. */
        public int youthMode;
        public transient String youthPassword = "";
        /** Each verification submitted, by kind (CAR_AUTH ...): what was sent, and its status. */
        public final transient Map<String, Map<String, String>> auths = new ConcurrentHashMap<>();
        /** The last day signed in, and the days in a row up to it. */
        public transient java.time.LocalDate lastSign;
        public transient int signDays;
        /** Since when the user is online, and the task rewards taken (task codes). */
        public transient long onlineSince = System.currentTimeMillis();
        public final transient java.util.Set<String> tasksReceived = ConcurrentHashMap.newKeySet();
        /** The gifts held, by name: how many, and the gift's picture. */
        public final transient Map<String, Integer> backpack = new ConcurrentHashMap<>();
        public final transient Map<String, String> backpackPictures = new ConcurrentHashMap<>();
        transient String password = "";
        transient boolean paid;
        public transient final java.util.Set<String> follows = ConcurrentHashMap.newKeySet();
        public transient final java.util.Set<String> beckoned = ConcurrentHashMap.newKeySet();
        public transient final java.util.Set<String> guards = ConcurrentHashMap.newKeySet();
        /** The short id of the group (店铺) the user belongs to, "" for none. */
        public String societyShortId = "";
        /** The circle the user owns (its id and name), "" for none. */
        public String minGroupId = "";
        public String minGroupName = "";
    }

    /** A published dynamic; likes holds the ids of the users who like it. */
    public static class Dynamic {
        public final int id;
        public final User user;
        public final String message;
        public final String circleId;
        public final String createtime;
        final java.util.Set<String> likes = ConcurrentHashMap.newKeySet();

        Dynamic(int id, User user, String message, String circleId) {
            this.id = id;
            this.user = user;
            this.message = message;
            this.circleId = circleId;
            this.createtime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
        }

        public int likeCount() {
            return likes.size();
        }
    }

    /** Diamonds that a beckon costs. */
    public static final int BECKON_PRICE = 10;

    /** A diamond package on sale. */
    public static class Jewel {
        public final String id;
        public final String money;
        public final String name;
        public final int diamonds;
        public final int give;

        Jewel(String id, String money, int diamonds, int give) {
            this.id = id;
            this.money = money;
            this.name = money + "元";
            this.diamonds = diamonds;
            this.give = give;
        }
    }

    /** A recharge order; the user's diamonds grow only once it is paid. */
    public static class Order {
        public final String id;
        public final User user;
        public final Jewel jewel;
        public final String payWay;
        public boolean paid;

        Order(String id, User user, Jewel jewel, String payWay) {
            this.id = id;
            this.user = user;
            this.jewel = jewel;
            this.payWay = payWay;
        }
    }

    /** An answer whose msg is the data (Alipay's order string). */
    static class MsgAnswer {
        final String msg;

        MsgAnswer(String msg) {
            this.msg = msg;
        }
    }

    interface Handler {
        Object handle(Map<String, String> params, User user) throws ApiError;
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(10000);
    private final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, Object> config = new ConcurrentHashMap<>();
    private final List<Dynamic> dynamics = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, String> circles = new ConcurrentHashMap<>();
    private final Map<String, java.util.Set<String>> circleMembers = new ConcurrentHashMap<>();
    private final List<String> definitions = Arrays.asList("温柔", "活泼", "知性", "可爱");
    private volatile int frontPay;
    /** The limited-time tasks: code, name, diamonds, what opens it. */
    private static final String[][] TASKS = {{"online_10", "在线10分钟", "20", "home"},
            {"identity_auth", "完成实名认证", "50", "identity_auth"}};
    private static final String[][] AUTH_KINDS = {{"REAL_NAME_AUTH", "实名认证"}, {"REAL_AUTH", "真人认证"},
            {"EDU_AUTH", "学历认证"}, {"CAR_AUTH", "车辆认证"}, {"HOUSE_AUTH", "房产认证"}};
    private final List<Jewel> jewels = Arrays.asList(new Jewel("1", "6", 60, 0), new Jewel("2", "30", 300, 30),
            new Jewel("3", "98", 980, 120), new Jewel("4", "198", 1980, 300));
    private final Map<String, Order> orders = new ConcurrentHashMap<>();

    public static AppServer start() throws IOException {
        return new AppServer(Integer.getInteger("server.port", 0));
    }

    public AppServer(int port) throws IOException {
        config.put("accompany_text", Map.of("man", "先聊聊吧", "woman", "很高兴认识你"));
        config.put("task_limit_rule", "限时任务须在规定时间内完成");
        config.put("home_banner", List.of("uploads/banner_1.png", "uploads/banner_2.png"));
        config.put("reward1", "好友填写邀请码注册");
        config.put("reward2", "好友送出礼物");
        config.put("reward3", "好友充值钻石");
        config.put("home_marquee", List.of("欢迎来到这里", "文明交友，友善互动"));
        User service = newUser(SERVICE_ID);
        service.id = service.tengxuncode = service.usercode = SERVICE_ID;
        service.nick = "在线客服";
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        uploads.put("uploads/chat_image_1.png", java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        config.put("chat_images", List.of(Map.of("url", url() + "uploads/chat_image_1.png", "type", "1", "width", "120", "height", "120")));
        http.start();
        http.createContext("/ws/", this::serveDiag);
        V2TIMManager.getInstance().importAccounts(id -> usersByPhone.values().stream()
                .filter(u -> u.tengxuncode.equals(id)).map(u -> u.nick).findFirst().orElse(null));
    }

    /** A request to the log library's endpoints (ws/log/upload, ws/device/adius), as received. */
    public static class Received {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Received(String path, Map<String, String> params, Map<String, List<String>> headers, byte[] body) {
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }
    }

    private final List<Received> received = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** What the log library's endpoint at path has received, oldest first. */
    public List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    /** Stores a log batch (with its key) or a device request; code 1 when stored, as LogUploader reads it. */
    private void serveDiag(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Received r = new Received(path, parseQuery(exchange.getRequestURI().getRawQuery()),
                new LinkedHashMap<>(exchange.getRequestHeaders()), readAll(exchange.getRequestBody()));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!path.equals("ws/log/upload") && !path.equals("ws/device/adius")) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        } else if (r.body.length == 0 || (path.equals("ws/log/upload") && r.params.get("key") == null)) {
            answer.put("code", 0);
            answer.put("msg", r.body.length == 0 ? "没有数据" : "没有key");
        } else {
            received.add(r);
            answer.put("code", 1);
            answer.put("msg", "成功");
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to this phone; printed too, as the SMS that would carry it. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Sets a config entry (what GET_SYSTEM_CONFIG answers under key). */
    public void config(String key, Object value) {
        config.put(key, value);
    }

    /** Publishes a dynamic of user, in circle circleId ("" for none). */
    public Dynamic publish(User user, String message, String circleId) {
        Dynamic dynamic = new Dynamic((int) ids.incrementAndGet(), user, message, circleId);
        dynamics.add(dynamic);
        return dynamic;
    }

    public List<Dynamic> dynamics() {
        return dynamics;
    }

    /** A new circle; its id. */
    public String addCircle(String name) {
        String id = String.valueOf(ids.incrementAndGet());
        circles.put(id, name);
        circleMembers.put(id, ConcurrentHashMap.newKeySet());
        return id;
    }

    public void joinCircle(String circleId, User user) {
        circleMembers.get(circleId).add(user.id);
    }

    public User user(String phone) {
        return usersByPhone.get(phone);
    }

    /** Signs a user up with a password (md5 of it, as the app sends it). */
    public User register(String phone, String passwordMd5) {
        User user = newUser(phone);
        user.password = passwordMd5;
        return user;
    }

    /** Whether profile completion asks for payment first (frontPay 1). */
    public void setFrontPay(int frontPay) {
        this.frontPay = frontPay;
    }

    public List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** The pay service's notice that an order is paid: its diamonds, given ones too, go to the user once. */
    public void orderPaid(String id) {
        Order order = orders.get(id);
        synchronized (order) {
            if (!order.paid) {
                order.paid = true;
                order.user.yue += order.jewel.diamonds + order.jewel.give;
                inviteReward(order.user, (int) (order.jewel.diamonds * RECHARGE_INVITE));
            }
        }
    }

    private User newUser(String phone) {
        User user = new User();
        user.id = String.valueOf(ids.incrementAndGet());
        user.tengxuncode = user.id;
        user.usercode = user.id;
        user.token = UUID.randomUUID().toString();
        user.phone = phone;
        usersByPhone.put(phone, user);
        return user;
    }

    private Handler route(String path) {
        switch (path) {
            case "app/checkPhone":
                return (p, u) -> {
                    checkPhone(p.get("loginname"));
                    return null;
                };
            case "app/sendLoginCode":
                return this::sendLoginCode;
            case "app/login":
                return this::login;
            case "app/systemConfig":
                return this::systemConfig;
            case "app/definitionList":
                return (p, u) -> definitions;
            case "app/completeMaterial":
            case "app/completeMaterialTwo":
                return this::completeMaterial;
            case "app/payConfig":
                return (p, u) -> Map.of("frontPay", frontPay);
            case "app/checkPay":
                return (p, u) -> {
                    if (!signedIn(u).paid) {
                        throw new ApiError(1002, "请先完成支付");
                    }
                    return null;
                };
            case "app/dynamicList":
                return this::dynamicList;
            case "app/updateDongtaiLike":
                return this::like;
            case "app/getTdongtai":
                return this::userDynamics;
            case "app/dynamicNew":
                return this::publishDynamic;
            case "app/delDongtai":
                return this::deleteDynamic;
            case "app/myCircleList":
                return this::myCircles;
            case "app/zoneDynamicRelease":
                return this::zonePublish;
            case "app/zoneDynamicList":
                return (p, u) -> page(p, new ArrayList<>(zone(signedIn(u), p.get("otherId")).dynamics));
            case "app/clockInByDay":
            case "app/clockInByIntegral":
                return this::clockIn;
            case "app/getUserInfo":
                return (p, u) -> chatUser(userInfo(userById(p.get("userid"))), userById(p.get("userid")), u);
            case "app/relationInfo":
                return (p, u) -> chatRelation(relationInfo(p, u), p.get("otherId"), u);
            case "app/nearbyList":
                return (p, u) -> page(p, others(signedIn(u)).stream().map(o -> nearbyRow(o, u)).collect(java.util.stream.Collectors.toList()));
            case "app/recommendUsers":
                return (p, u) -> page(p, others(signedIn(u)).stream().map(this::recommendRow).collect(java.util.stream.Collectors.toList()));
            case "app/beckoningGift":
                return this::beckon;
            case "app/mineInfo":
                return (p, u) -> mineInfo(signedIn(u));
            case "app/circleGuardData":
                return (p, u) -> new ArrayList<>(signedIn(u).guards);
            case "app/getRechargeAmountList":
                return (p, u) -> Map.of("list", jewels, "yue", String.valueOf(signedIn(u).yue));
            case "app/diamondRecharge":
                return (p, u) -> {
                    Order order = newOrder(p, u, "wechat");
                    Map<String, String> data = new LinkedHashMap<>();
                    data.put("partnerid", "1900000109");
                    data.put("prepayid", order.id);
                    data.put("package", "Sign=WXPay");
                    data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                    data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    // The sign is the hex of a Java String hash of the order id and nonce, and the
                    // request has no appid, where WeChat Pay's app payment takes a request with an
                    // appid and a sign made with the merchant's key.
                    data.put("sign", Integer.toHexString((order.id + data.get("noncestr")).hashCode()));
                    return data;
                };
            case "app/alipayDiamondRecharge":
                return (p, u) -> {
                    Order order = newOrder(p, u, "alipay");
                    // A bare string of three fields with no signature, where an Alipay app payment
                    // takes an order string that also carries app_id, method, biz_content,
                    // sign_type and a sign made with the merchant's private key.
                    return new MsgAnswer("out_trade_no=" + order.id + "&total_amount=" + order.jewel.money
                            + "&subject=" + order.jewel.diamonds + "钻石");
                };
            case "app/wxH5DiamondRecharge":
                // The mwebUrl points at this server's pay/h5 path, where WeChat Pay's H5 payment
                // answers with a link to a page of its own.
                return (p, u) -> Map.of("mwebUrl", url() + "pay/h5?order=" + newOrder(p, u, "wechat_h5").id);
            case "app/youthModeClose":
                return (p, u) -> {
                    if (!signedIn(u).youthPassword.equals(p.get("pass"))) {
                        throw new ApiError(1, "密码错误");
                    }
                    u.youthMode = 0;
                    return null;
                };
            case "app/authList":
                return (p, u) -> {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (String[] kind : AUTH_KINDS) {
                        Map<String, String> auth = signedIn(u).auths.get(kind[0]);
                        list.add(Map.of("authNameEn", kind[0], "authName", kind[1], "logo", "",
                                "status", auth == null ? 0 : Integer.parseInt(auth.get("status"))));
                    }
                    return Map.of("list", list);
                };
            case "app/realNameAuth":
                return (p, u) -> submitAuth(u, "REAL_NAME_AUTH", p, "realName", "请输入姓名", "idNum", "请输入身份证号");
            case "app/carAuth":
                return (p, u) -> submitAuth(u, "CAR_AUTH", p, "carBrand", "品牌/型号不能为空",
                        "image", "请上传行驶证正面照片", "image2", "请上传手持行驶证照片");
            case "app/eduAuth":
                return (p, u) -> submitAuth(u, "EDU_AUTH", p, "school", "毕业院校不能为空", "education", "学历不能为空",
                        "image", "请上传毕业证书照片", "image2", "请上传手持毕业证书照片");
            case "app/realAuth":
                return (p, u) -> submitAuth(u, "REAL_AUTH", p, "image", "请先上传图片", "realPic", "请先拍摄真人照片");
            case "app/houseAuth":
                return (p, u) -> submitAuth(u, "HOUSE_AUTH", p, "image", "请上传房产证正面照片", "image2", "请上传手持房产证照片");
            case "app/signInfo":
                return (p, u) -> {
                    List<Map<String, String>> week = new ArrayList<>();
                    for (int day = 1; day <= 7; day++) {
                        week.add(Map.of("day", "第" + day + "天", "reward", signReward(day) + "钻石"));
                    }
                    return Map.of("onDay", String.valueOf(signDaysNow(signedIn(u))), "list", week);
                };
            case "app/signIn":
                return (p, u) -> {
                    synchronized (signedIn(u)) {
                        if (java.time.LocalDate.now().equals(u.lastSign)) {
                            throw new ApiError(1, "今日已签到");
                        }
                        u.signDays = signDaysNow(u) % 7 + 1;
                        u.lastSign = java.time.LocalDate.now();
                        u.yue += signReward(u.signDays);
                        return Map.of("onDay", u.signDays, "reward", signReward(u.signDays) + "钻石");
                    }
                };
            case "app/getUserTasks":
                return (p, u) -> {
                    List<Map<String, Object>> tasks = new ArrayList<>();
                    for (int i = 0; i < TASKS.length; i++) {
                        tasks.add(Map.of("recordId", i + 1, "taskCode", TASKS[i][0], "taskName", TASKS[i][1],
                                "reward", TASKS[i][2] + "钻石", "jumpType", TASKS[i][3], "jumpUrl", "",
                                "isCompleted", taskDone(signedIn(u), TASKS[i][0]) ? 1 : 0,
                                "isReceived", u.tasksReceived.contains(TASKS[i][0]) ? 1 : 0));
                    }
                    return Map.of("limitedTask", tasks);
                };
            case "app/getMeKnapsack":
                return (p, u) -> {
                    List<Map<String, Object>> gifts = new ArrayList<>();
                    signedIn(u).backpack.forEach((name, count) -> gifts.add(Map.of("giftname", name, "liwushuliang", count,
                            "picture", u.backpackPictures.getOrDefault(name, ""))));
                    return gifts;
                };
            case "app/getTaskProgress":
                return (p, u) -> (System.currentTimeMillis() - signedIn(u).onlineSince) / 1000;
            case "app/claimTheTask":
                return (p, u) -> {
                    int index = Integer.parseInt(required(p, "recordId", "没有该任务")) - 1;
                    if (index < 0 || index >= TASKS.length) {
                        throw new ApiError(1, "没有该任务");
                    }
                    if (!taskDone(signedIn(u), TASKS[index][0])) {
                        throw new ApiError(1, "任务未完成");
                    }
                    if (!u.tasksReceived.add(TASKS[index][0])) {
                        throw new ApiError(1, "奖励已领取");
                    }
                    u.yue += Integer.parseInt(TASKS[index][2]);
                    return null;
                };
            case "app/oneKeyUserList":
            case "app/oneKeyGroupList":
            case "app/oneKeyGroupDelete":
            case "app/oneKeySend":
            case "app/oneKeyGreetings":
            case "app/oneKeyGroupAdd":
            case "app/oneKeyGreetingSave":
                return oneKeyHi(path);
            case "app/videoWall":
            case "app/userVideos":
                return videoWalls(path);
            case "app/recordChat":
            case "app/textFeeDeduction":
            case "app/expressionsList":
            case "app/expressionsAdd":
            case "app/expressionsDel":
            case "app/getBalance":
            case "app/wantGift":
            case "app/inviteGift":
            case "app/zoneInvite":
            case "app/pickUp":
            case "app/receiveTaskReward":
            case "app/createRedPack":
            case "app/redPackInfo":
            case "app/submitRedPackTask":
            case "app/modifyTaskStatus":
            case "app/messageRows":
                return chat(path);
            case "app/circleInfo":
            case "app/circleGuardList":
            case "app/circleGuardModify":
            case "app/circleGuardOrder":
            case "app/circleTravelList":
            case "app/travelDetail":
            case "app/travelWechat":
            case "app/travelWechatPay":
                return circles(path);
            case "app/yaoqing":
            case "app/invite1":
            case "app/invite2":
            case "app/invite3":
                return invite(path);
            default:
                if (path.startsWith("app/group/")) {
                    return groupChat(path);
                }
                return null;
            // A user's page: info and detail, follow, gifts, the video-call checks, the data tab.
            case "app/lookTinfo":
                return (p, u) -> pageInfo(userById(p.get("userid")), signedIn(u));
            case "app/userDetail":
                return (p, u) -> pageDetail(userById(p.get("userid")), signedIn(u));
            case "app/follow":
                return (p, u) -> {
                    User target = userById(p.get("userid"));
                    if (target == signedIn(u)) {
                        throw new ApiError(1, "不能关注自己");
                    }
                    if ("1".equals(p.get("leixing"))) {
                        if (!u.follows.add(target.id)) {
                            throw new ApiError(1, "已经关注过了");
                        }
                        return new MsgAnswer("关注成功");
                    }
                    if ("2".equals(p.get("leixing"))) {
                        if (!u.follows.remove(target.id)) {
                            throw new ApiError(1, "还没有关注");
                        }
                        return new MsgAnswer("已取消关注");
                    }
                    throw new ApiError(1, "参数错误");
                };
            case "app/giftList":
                return (p, u) -> Map.of("list", GIFTS, "yue", signedIn(u).yue);
            case "app/sendGift":
                return (p, u) -> {
                    User target = userById(p.get("userid"));
                    Gift gift = GIFTS.stream().filter(g -> g.id.equals(p.get("giftid"))).findFirst()
                            .orElseThrow(() -> new ApiError(1, "礼物不存在"));
                    int count = Integer.parseInt(p.getOrDefault("giftnumid", "1"));
                    spend(signedIn(u), gift.price * count);
                    inviteReward(u, (int) (gift.price * count * GIFT_INVITE));
                    target.income += gift.price * count;
                    profile(target).gifts.merge(gift.id, count, Integer::sum);
                    return Map.of("money", u.yue);
                };
            case "app/userChatStatus":
                return (p, u) -> {
                    User target = userById(p.get("toUserId"));
                    return Map.of("voiceStatus", "1", "videoStatus", profile(target).videoOff ? "0" : "1");
                };
            case "app/isHaveBalance":
                return (p, u) -> {
                    userById(p.get("tengxuncode"));
                    int yue = signedIn(u).yue;
                    return Map.of("free", "0", "isEnoughVideo", yue >= VIDEO_PRICE ? "1" : "0",
                            "isEnoughVoice", yue >= VOICE_PRICE ? "1" : "0");
                };
            case "app/whetherToMatchInTheVideo":
                return (p, u) -> {
                    signedIn(u);
                    return gson.toJson(Map.of("jieguo", profile(userById(p.get("txCode"))).busy ? "0" : "1"));
                };
            case "app/userAuthStatus":
                return (p, u) -> {
                    User target = userById(p.get("userId"));
                    Map<String, String> realAuth = target.auths.get("REAL_AUTH");
                    return List.of(Map.of("authNameEn", "REAL_AUTH", "authName", "真人认证",
                                    "status", target.isReal == 2 || realAuth != null && "2".equals(realAuth.get("status")) ? 2 : 0),
                            Map.of("authNameEn", "MOBILE_AUTH", "authName", "手机认证", "status", 2),
                            Map.of("authNameEn", "REAL_NAME_AUTH", "authName", "实名认证", "status", authStatus(target, "REAL_NAME_AUTH")));
                };
            case "app/getTgiftQiang":
                return (p, u) -> {
                    User target = userById(p.get("userid"));
                    Profile profile = profile(target);
                    List<Map<String, Object>> gifts = new ArrayList<>();
                    for (Gift gift : GIFTS) {
                        if (profile.gifts.containsKey(gift.id)) {
                            gifts.add(Map.of("giftname", gift.name, "picture", gift.pic, "num", profile.gifts.get(gift.id)));
                        }
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("giftList", gifts);
                    data.put("biaoqian", profile.tags);
                    data.put("age", age(target) == null ? "" : String.valueOf(age(target)));
                    data.put("xueli", profile.xueli);
                    data.put("address", target.address);
                    data.put("nianshouru", profile.nianshouru);
                    data.put("xingzuo", profile.xingzuo);
                    data.put("shengao", profile.shengao);
                    data.put("zhiye", profile.zhiye);
                    return data;
                };
            case "app/getUserOnLine":
                return (p, u) -> List.of(Map.of("onlinestatus", 1, "region", userById(p.get("ids")).address));
        }
    }

    /** Diamonds that a video call and a voice call need to start. */
    public static final int VIDEO_PRICE = 20;
    public static final int VOICE_PRICE = 10;

    /** A gift on sale. */
    public static class Gift {
        public final String id;
        public final String name;
        public final String pic;
        public final int price;

        Gift(String id, String name, int price) {
            this.id = id;
            this.name = name;
            this.pic = "uploads/gift_" + id + ".png";
            this.price = price;
        }
    }

    public static final List<Gift> GIFTS = List.of(new Gift("1", "玫瑰", 10), new Gift("2", "爱心", 52),
            new Gift("3", "跑车", 520));

    /** What a user's page shows beyond the account: tags, sign, photos, profile rows, gifts received. */
    public static class Profile {
        /** Comma separated, as the app splits them. */
        public String tags = "";
        public String sign = "";
        public String photos = "";
        public String xueli = "";
        public String nianshouru = "";
        public String xingzuo = "";
        public String shengao = "";
        public String zhiye = "";
        /** Turned video calls off, or busy in a call. */
        public boolean videoOff;
        public boolean busy;
        public final Map<String, Integer> gifts = new ConcurrentHashMap<>();
        /** The approved voice sign's URL (none when empty) and its length. */
        public String voice = "";
        public int voiceSeconds;
    }

    private final Map<String, Profile> profiles = new ConcurrentHashMap<>();

    public Profile profile(User user) {
        return profiles.computeIfAbsent(user.id, id -> new Profile());
    }

    private static int authStatus(User user, String kind) {
        Map<String, String> auth = user.auths.get(kind);
        return auth == null ? 0 : Integer.parseInt(auth.get("status"));
    }

    private Map<String, Object> pageInfo(User target, User viewer) {
        Profile profile = profile(target);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", Integer.parseInt(target.id));
        data.put("usercode", target.id);
        data.put("tengxuncode", target.id);
        data.put("nick", target.nick);
        data.put("pic", target.pic);
        data.put("sex", target.sex);
        data.put("age", age(target) == null ? "" : String.valueOf(age(target)));
        data.put("biaoqianname", profile.tags);
        data.put("mysign", profile.sign);
        data.put("xingxiang", profile.photos);
        data.put("status", authStatus(target, "REAL_NAME_AUTH") == 2 ? 1 : 0);
        data.put("isReal", target.isReal);
        data.put("vipMap", Map.of("isVip", "0"));
        data.put("onlinestatus", 0);
        data.put("video", target.video);
        data.put("videostate", target.videostate);
        data.put("definition", target.definition);
        data.put("isCanSay", 1);
        data.put("isCanVideo", profile.videoOff ? 0 : 1);
        return data;
    }

    private Map<String, Object> pageDetail(User target, User viewer) {
        Map<String, Object> data = pageInfo(target, viewer);
        data.put("guanzhuState", viewer.follows.contains(target.id) ? 1 : 2);
        data.put("bgbeizhu", "");
        data.put("isinvisible", 0);
        data.put("wealthNum", String.valueOf(target.yue));
        data.put("charmNum", String.valueOf(target.income));
        if (!profile(target).voice.isEmpty()) {
            data.put("signatureDto", Map.of("voiceUrl", profile(target).voice, "status", "2", "seconds", profile(target).voiceSeconds));
        }
        if (!target.minGroupId.isEmpty()) {
            data.put("minGroupId", target.minGroupId);
            data.put("minGroupName", target.minGroupName);
            data.put("trendsNum", String.valueOf(dynamics.stream().filter(d -> target.minGroupId.equals(d.circleId)).count()));
            data.put("isJoin", circleMembers.get(target.minGroupId).contains(viewer.id) ? 2 : 1);
        }
        return data;
    }

    private Order newOrder(Map<String, String> params, User user, String payWay) throws ApiError {
        signedIn(user);
        for (Jewel jewel : jewels) {
            if (jewel.id.equals(params.get("id")) && jewel.money.equals(params.get("money"))) {
                Order order = new Order("D" + ids.incrementAndGet(), user, jewel, payWay);
                orders.put(order.id, order);
                return order;
            }
        }
        throw new ApiError(1, "没有该套餐");
    }

    /** Page pageno (from 1) of pagesize rows (10 unless asked). */
    private static <T> List<T> page(Map<String, String> params, List<T> rows) throws ApiError {
        int pageNo;
        int pageSize;
        try {
            pageNo = Integer.parseInt(params.getOrDefault("pageno", "1"));
            pageSize = Integer.parseInt(params.getOrDefault("pagesize", "10"));
        } catch (NumberFormatException e) {
            throw new ApiError(1, "参数错误");
        }
        if (pageNo < 1 || pageSize < 1) {
            throw new ApiError(1, "参数错误");
        }
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** The users with a completed profile, other than user, newest first. */
    private List<User> others(User user) {
        List<User> others = new ArrayList<>();
        for (User other : usersByPhone.values()) {
            if (!other.id.equals(user.id) && other.sex != 0) {
                others.add(other);
            }
        }
        others.sort(java.util.Comparator.comparingLong((User o) -> Long.parseLong(o.id)).reversed());
        return others;
    }

    private static Integer age(User user) {
        if (user.birthday.length() < 4) {
            return null;
        }
        return java.time.Year.now().getValue() - Integer.parseInt(user.birthday.substring(0, 4));
    }

    private Map<String, Object> nearbyRow(User other, User viewer) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userid", Integer.parseInt(other.id));
        row.put("texcode", other.id);
        row.put("usernick", other.nick);
        row.put("usericon", other.pic);
        row.put("usersex", other.sex);
        row.put("age", age(other));
        row.put("address", other.address);
        row.put("isReal", other.isReal);
        row.put("isBeckoning", viewer.beckoned.contains(other.id) ? 1 : 0);
        row.put("vipMap", Map.of("isVip", "0"));
        row.put("onlinestatus", 1);
        return row;
    }

    private Map<String, Object> recommendRow(User other) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", other.id);
        row.put("pic", other.pic);
        row.put("nick", other.nick);
        row.put("age", age(other));
        row.put("address", other.address);
        return row;
    }

    /** The feed, newest first; dzstate 1 where the viewer likes it, else 2. */
    private Object dynamicList(Map<String, String> params, User user) throws ApiError {
        signedIn(user);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = dynamics.size() - 1; i >= 0; i--) {
            Dynamic dynamic = dynamics.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", dynamic.id);
            row.put("userid", Integer.parseInt(dynamic.user.id));
            row.put("nick", dynamic.user.nick);
            row.put("pic", dynamic.user.pic);
            row.put("message", dynamic.message);
            row.put("createtime", dynamic.createtime);
            row.put("lon", dynamic.circleId);
            row.put("circleName", circles.getOrDefault(dynamic.circleId, ""));
            row.put("isJoin", circleMembers.getOrDefault(dynamic.circleId, java.util.Set.of()).contains(user.id) ? 2 : 1);
            row.put("dzstate", dynamic.likes.contains(user.id) ? 1 : 2);
            row.put("givenum", dynamic.likeCount());
            row.put("commentnum", 0);
            rows.add(row);
        }
        return page(params, rows);
    }

    /** type 1 likes, type 2 takes the like back. */
    private Object like(Map<String, String> params, User user) throws ApiError {
        signedIn(user);
        Dynamic dynamic = null;
        for (Dynamic each : dynamics) {
            if (String.valueOf(each.id).equals(params.get("dongtaiId"))) {
                dynamic = each;
            }
        }
        if (dynamic == null) {
            throw new ApiError(1, "动态不存在");
        }
        if ("1".equals(params.get("type"))) {
            if (!dynamic.likes.add(user.id)) {
                throw new ApiError(1, "已经点过赞了");
            }
            return new MsgAnswer("点赞成功");
        }
        if ("2".equals(params.get("type"))) {
            if (!dynamic.likes.remove(user.id)) {
                throw new ApiError(1, "还没有点赞");
            }
            return new MsgAnswer("已取消点赞");
        }
        throw new ApiError(1, "参数错误");
    }

    // ---- dynamics of one user, publishing, circles to publish to, the couple zone ----

    /** What a published dynamic carries beside its text: imageType (1 images, 2 video, 3 voice), image, seconds, city. */
    private final Map<Integer, Map<String, String>> dynamicMedia = new ConcurrentHashMap<>();

    public Map<String, String> media(Dynamic dynamic) {
        return dynamicMedia.getOrDefault(dynamic.id, Map.of());
    }

    private User userById(String id) throws ApiError {
        for (User user : usersByPhone.values()) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        throw new ApiError(1, "用户不存在");
    }

    /** The dynamics of userid, newest first, paged; dzstate 1 where the viewer likes one, else 2. */
    private Object userDynamics(Map<String, String> params, User viewer) throws ApiError {
        signedIn(viewer);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = dynamics.size() - 1; i >= 0; i--) {
            Dynamic dynamic = dynamics.get(i);
            if (dynamic.user.id.equals(params.get("userid"))) {
                Map<String, Object> row = new LinkedHashMap<>(media(dynamic));
                row.put("id", dynamic.id);
                row.put("userid", Integer.parseInt(dynamic.user.id));
                row.put("nick", dynamic.user.nick);
                row.put("pic", dynamic.user.pic);
                row.put("message", dynamic.message);
                row.put("createtime", dynamic.createtime);
                row.put("circleName", circles.getOrDefault(dynamic.circleId, ""));
                row.put("dzstate", dynamic.likes.contains(viewer.id) ? 1 : 2);
                row.put("givenum", dynamic.likeCount());
                rows.add(row);
            }
        }
        return page(params, rows);
    }

    /** Text with images, a video or a voice (files uploaded here), in a circle the user joined (lon), a city. */
    private Object publishDynamic(Map<String, String> params, User user) throws ApiError {
        signedIn(user);
        String message = params.getOrDefault("message", "").trim();
        if (message.isEmpty()) {
            throw new ApiError(1, "请输入想发表的内容");
        }
        String imageType = params.getOrDefault("imageType", "0");
        String image = params.getOrDefault("image", "");
        if (!image.isEmpty()) {
            for (String url : image.split(",")) {
                if (!uploads.containsKey(url.replace(url(), ""))) {
                    throw new ApiError(1, "文件未上传");
                }
            }
        } else if (!imageType.equals("0")) {
            throw new ApiError(1, imageType.equals("1") ? "请选择图片" : imageType.equals("2") ? "请选择视频" : "请录制语音");
        }
        if (image.split(",").length > 9) {
            throw new ApiError(1, "最多9张图片");
        }
        String circleId = params.getOrDefault("lon", "");
        if (!circleId.isEmpty() && !circleMembers.getOrDefault(circleId, java.util.Set.of()).contains(user.id)) {
            throw new ApiError(1, "未加入该圈子");
        }
        Dynamic dynamic = publish(user, message, circleId);
        dynamicMedia.put(dynamic.id, Map.of("imageType", imageType, "image", image,
                "seconds", params.getOrDefault("seconds", "0"), "city", params.getOrDefault("city", "")));
        return new MsgAnswer("发布成功");
    }

    /** Only the poster deletes a dynamic. */
    private Object deleteDynamic(Map<String, String> params, User user) throws ApiError {
        signedIn(user);
        for (Dynamic dynamic : dynamics) {
            if (String.valueOf(dynamic.id).equals(params.get("id"))) {
                if (dynamic.user != user) {
                    throw new ApiError(1, "只能删除自己的动态");
                }
                dynamics.remove(dynamic);
                dynamicMedia.remove(dynamic.id);
                return new MsgAnswer("删除成功");
            }
        }
        throw new ApiError(1, "动态不存在");
    }

    /** The circles the user joined: those a dynamic may be published to. */
    private Object myCircles(Map<String, String> params, User user) throws ApiError {
        signedIn(user);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> circle : circles.entrySet()) {
            if (circleMembers.get(circle.getKey()).contains(user.id)) {
                list.add(Map.of("id", circle.getKey(), "minGroupName", circle.getValue(), "groupHeads", "", "isJoin", 2));
            }
        }
        return list;
    }

    /** The couple zone of two users: its dynamics (newest first), companion value, streak, intimacy. */
    public static class Zone {
        public final List<Map<String, Object>> dynamics = new java.util.concurrent.CopyOnWriteArrayList<>();
        public final String createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        public int integral;
        public int intimacy;
        public int clockInDay;
        public java.time.LocalDate lastClockIn;
        /** Whether the pair took the relation task's reward. */
        public boolean taskRewarded;
    }

    /** What a clock-in adds to the companion value. */
    public static final int CLOCK_IN_INTEGRAL = 10;
    private final Map<String, Zone> zones = new ConcurrentHashMap<>();
    /** The stages of the companion value: type (1 by days, 2 by value), day, integral, the gift's content and icon. */
    public final List<Map<String, Object>> zoneStages = new java.util.concurrent.CopyOnWriteArrayList<>(List.of(
            Map.of("type", 2, "day", 0, "integral", 50, "content", "第一阶段：情侣头像框", "icon", ""),
            Map.of("type", 2, "day", 0, "integral", 150, "content", "第二阶段：专属礼物", "icon", "")));
    /** A user's contact and who may see it: mobileNum, wechatNum, isLookMobile, isLookWechat, intimacyLook, integralLook. */
    private final Map<String, Map<String, Object>> contacts = new ConcurrentHashMap<>();

    public Zone zone(User user, String otherId) throws ApiError {
        return zones.computeIfAbsent(pair(user, userById(otherId)), k -> new Zone());
    }

    /** Two users' key as a pair: "a_b", smaller id first. */
    private static String pair(User a, User b) {
        return Long.parseLong(a.id) < Long.parseLong(b.id) ? a.id + "_" + b.id : b.id + "_" + a.id;
    }

    /** The user's contact, shown in a zone once the intimacy and the companion value reach theirs. */
    public void contact(User user, String mobile, String wechat, int intimacyLook, int integralLook) {
        contacts.put(user.id, Map.of("mobileNum", mobile, "wechatNum", wechat, "isLookMobile", mobile.isEmpty() ? 0 : 1,
                "isLookWechat", wechat.isEmpty() ? 0 : 1, "intimacyLook", intimacyLook, "integralLook", integralLook));
    }

    /** The user's setting that keeps the mobile from the zone (isLookMobile 0) while it stays stored. */
    public void hideMobile(User user) {
        Map<String, Object> contact = new LinkedHashMap<>(contacts.get(user.id));
        contact.put("isLookMobile", 0);
        contacts.put(user.id, contact);
    }

    private Object zonePublish(Map<String, String> params, User user) throws ApiError {
        Zone zone = zone(signedIn(user), required(params, "otherId", "参数错误"));
        String message = required(params, "message", "请填写发布内容");
        String image = required(params, "image", "请拍摄照片");
        if (!uploads.containsKey(image.replace(url(), ""))) {
            throw new ApiError(1, "图片未上传");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", ids.incrementAndGet());
        row.put("userId", user.id);
        row.put("nick", user.nick);
        row.put("pic", user.pic);
        row.put("message", message);
        row.put("image", image);
        row.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        zone.dynamics.add(0, row);
        return new MsgAnswer("发布成功");
    }

    /** Once a day per zone: the streak grows (or starts again after a missed day), the companion value by CLOCK_IN_INTEGRAL. */
    private Object clockIn(Map<String, String> params, User user) throws ApiError {
        Zone zone = zone(signedIn(user), required(params, "otherId", "参数错误"));
        synchronized (zone) {
            java.time.LocalDate today = java.time.LocalDate.now();
            if (today.equals(zone.lastClockIn)) {
                throw new ApiError(1, "今日已打卡");
            }
            zone.clockInDay = today.minusDays(1).equals(zone.lastClockIn) ? zone.clockInDay + 1 : 1;
            zone.lastClockIn = today;
            zone.integral += CLOCK_IN_INTEGRAL;
            return new MsgAnswer("打卡成功，陪伴值+" + CLOCK_IN_INTEGRAL);
        }
    }

    private Map<String, Object> userInfo(User other) {
        Map<String, Object> contact = contacts.getOrDefault(other.id, Map.of());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", other.id);
        data.put("nick", other.nick);
        data.put("pic", other.pic);
        data.put("sex", other.sex);
        data.put("mobileNum", contact.getOrDefault("mobileNum", ""));
        data.put("wechatNum", contact.getOrDefault("wechatNum", ""));
        data.put("userSetting", Map.of("isLookMobile", contact.getOrDefault("isLookMobile", 0),
                "isLookWechat", contact.getOrDefault("isLookWechat", 0), "intimacyLook", contact.getOrDefault("intimacyLook", 0)));
        return data;
    }

    private Object relationInfo(Map<String, String> params, User user) throws ApiError {
        Zone zone = zone(signedIn(user), required(params, "otherId", "参数错误"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("peibanCreateTime", zone.createTime);
        data.put("clockInsByIntegral", zoneStages);
        data.put("integral", zone.integral);
        data.put("intimacy", zone.intimacy);
        data.put("clockInDay", zone.clockInDay);
        data.put("integralLook", contacts.getOrDefault(params.get("otherId"), Map.of()).getOrDefault("integralLook", 0));
        return data;
    }

    // ---- end of dynamics and zone ----

    /** A beckon costs BECKON_PRICE diamonds and is made once per user; 1002 without the diamonds. */
    private Object beckon(Map<String, String> params, User user) throws ApiError {
        signedIn(user);
        String target = params.get("userid");
        boolean known = false;
        for (User other : usersByPhone.values()) {
            known |= other.id.equals(target);
        }
        if (!known || target.equals(user.id)) {
            throw new ApiError(1, "用户不存在");
        }
        synchronized (user) {
            if (user.beckoned.contains(target)) {
                throw new ApiError(1, "已经心动过了");
            }
            spend(user, BECKON_PRICE);
            user.beckoned.add(target);
        }
        return Map.of("svgaaddress", "");
    }

    /** The user's record with its counts. */
    private Map<String, Object> mineInfo(User user) {
        int fans = 0;
        for (User other : usersByPhone.values()) {
            fans += other.follows.contains(user.id) ? 1 : 0;
        }
        int dynamicCount = 0;
        for (Dynamic dynamic : dynamics) {
            dynamicCount += dynamic.user == user ? 1 : 0;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("usercode", user.id);
        data.put("nick", user.nick);
        data.put("pic", user.pic);
        data.put("sex", user.sex);
        data.put("isVip", "0");
        data.put("guanzhuNum", user.follows.size());
        data.put("fensiNum", fans);
        data.put("dongtaiNum", dynamicCount);
        data.put("yue", user.yue);
        data.put("income", user.income);
        return data;
    }

    /** Stores a verification as under review; each field must be sent, an image as one uploaded here. */
    private Object submitAuth(User user, String kind, Map<String, String> params, String... fieldsAndMessages) throws ApiError {
        signedIn(user);
        Map<String, String> auth = new LinkedHashMap<>();
        for (int i = 0; i < fieldsAndMessages.length; i += 2) {
            String value = required(params, fieldsAndMessages[i], fieldsAndMessages[i + 1]);
            if (fieldsAndMessages[i].startsWith("image") && !uploads.containsKey(value.replace(url(), ""))) {
                throw new ApiError(1, "图片未上传");
            }
            auth.put(fieldsAndMessages[i], value);
        }
        auth.put("status", "1");
        user.auths.put(kind, auth);
        return null;
    }

    /** The days in a row that still count: none once a day was missed. */
    private static int signDaysNow(User user) {
        java.time.LocalDate today = java.time.LocalDate.now();
        return today.equals(user.lastSign) || today.minusDays(1).equals(user.lastSign) ? user.signDays : 0;
    }

    private static boolean taskDone(User user, String task) {
        return task.equals("online_10") ? System.currentTimeMillis() - user.onlineSince >= 600_000
                : user.auths.containsKey("REAL_NAME_AUTH");
    }

    private static int signReward(int day) {
        return day * 10;
    }

    private static void checkPhone(String phone) throws ApiError {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(1, "手机号格式不正确");
        }
    }

    // ---- one-key hi: greetings (1 text, 2 voice, 3 image), groups of them, sending ----

    /** A greeting of a user; sends and replies give its counts. */
    public static class Greeting {
        public final int id;
        public final int type;
        public String content;
        public int voiceSize;
        public int imageShoot;
        public int sendCount;
        public int replyCount;

        Greeting(int id, int type, String content) {
            this.id = id;
            this.type = type;
            this.content = content;
        }
    }

    /** A saved group: the ids of its greetings, at most one of each type. */
    public static class GreetingGroup {
        public final int id;
        public final User user;
        public final List<Greeting> greetings;

        GreetingGroup(int id, User user, List<Greeting> greetings) {
            this.id = id;
            this.user = user;
            this.greetings = greetings;
        }
    }

    /** A one-key hi sent: from whom, with which group, to which users (by tengxuncode). */
    public static class OneKeyHi {
        public final User from;
        public final GreetingGroup group;
        public final List<String> to;

        OneKeyHi(User from, GreetingGroup group, List<String> to) {
            this.from = from;
            this.group = group;
            this.to = to;
        }
    }

    private final Map<String, List<Greeting>> greetings = new ConcurrentHashMap<>();
    private final List<GreetingGroup> greetingGroups = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<OneKeyHi> oneKeyHis = new java.util.concurrent.CopyOnWriteArrayList<>();

    public List<Greeting> greetings(User user) {
        return greetings.computeIfAbsent(user.id, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    public Greeting addGreeting(User user, int type, String content) {
        Greeting greeting = new Greeting((int) ids.incrementAndGet(), type, content);
        greetings(user).add(greeting);
        return greeting;
    }

    public List<GreetingGroup> greetingGroups(User user) {
        List<GreetingGroup> rows = new ArrayList<>();
        for (GreetingGroup group : greetingGroups) {
            if (group.user == user) {
                rows.add(group);
            }
        }
        return rows;
    }

    /** Saves a group of the user's greetings from comma-joined ids: one of each type at most. */
    public GreetingGroup addGreetingGroup(User user, String ids) throws ApiError {
        List<Greeting> chosen = new ArrayList<>();
        java.util.Set<Integer> types = new java.util.HashSet<>();
        for (String id : ids.split(",")) {
            Greeting greeting = greetings(user).stream().filter(g -> String.valueOf(g.id).equals(id.trim())).findFirst()
                    .orElseThrow(() -> new ApiError(1, "没有该内容"));
            if (!types.add(greeting.type)) {
                throw new ApiError(1, "每种内容只能选一个");
            }
            chosen.add(greeting);
        }
        if (chosen.isEmpty()) {
            throw new ApiError(1, "请选择搭讪组合");
        }
        GreetingGroup group = new GreetingGroup((int) this.ids.incrementAndGet(), user, chosen);
        greetingGroups.add(group);
        user.oneChatstate = 1;
        return group;
    }

    private Map<String, Object> groupRow(GreetingGroup group) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", group.id);
        row.put("ids", group.greetings.stream().map(g -> String.valueOf(g.id)).collect(java.util.stream.Collectors.joining(",")));
        for (Greeting g : group.greetings) {
            if (g.type == 1) {
                row.put("txt", g.content);
            } else if (g.type == 2) {
                row.put("voice", g.content);
                row.put("voiceSize", g.voiceSize);
            } else {
                row.put("image", g.content);
                row.put("imageShoot", g.imageShoot);
            }
        }
        return row;
    }

    private GreetingGroup ownGroup(User user, String id) throws ApiError {
        for (GreetingGroup group : greetingGroups(user)) {
            if (String.valueOf(group.id).equals(id)) {
                return group;
            }
        }
        throw new ApiError(1, "没有该搭讪组合");
    }

    private Handler oneKeyHi(String path) {
        switch (path) {
            case "app/oneKeyUserList":
                return (p, u) -> {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (User other : others(signedIn(u))) {
                        if (other.sex != u.sex) {
                            rows.add(Map.of("id", other.id, "pic", other.pic, "nick", other.nick, "tengxuncode", other.tengxuncode));
                        }
                    }
                    return rows;
                };
            case "app/oneKeyGroupList":
                return (p, u) -> greetingGroups(signedIn(u)).stream().map(this::groupRow).collect(java.util.stream.Collectors.toList());
            case "app/oneKeyGreetings":
                return (p, u) -> {
                    int type = Integer.parseInt(required(p, "oneChatType", "没有该类型"));
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (Greeting g : greetings(signedIn(u))) {
                        if (g.type == type) {
                            Map<String, Object> row = new LinkedHashMap<>();
                            row.put("id", g.id);
                            row.put("content", g.content);
                            row.put("imageShoot", g.imageShoot);
                            row.put("oneChatSendNum", g.sendCount);
                            row.put("oneChatReplyNum", g.replyCount);
                            row.put("oneChatstate", 1);
                            rows.add(row);
                        }
                    }
                    return rows;
                };
            case "app/oneKeyGreetingSave":
                return (p, u) -> {
                    String content = required(p, "content", "请填写内容").trim();
                    if (content.isEmpty()) {
                        throw new ApiError(1, "请填写内容");
                    }
                    if (p.get("id") == null) {
                        return addGreeting(signedIn(u), Integer.parseInt(required(p, "oneChatType", "没有该类型")), content).id;
                    }
                    Greeting greeting = greetings(signedIn(u)).stream().filter(g -> String.valueOf(g.id).equals(p.get("id")))
                            .findFirst().orElseThrow(() -> new ApiError(1, "没有该内容"));
                    greeting.content = content;
                    return greeting.id;
                };
            case "app/oneKeyGroupAdd":
                return (p, u) -> addGreetingGroup(signedIn(u), required(p, "ids", "请选择搭讪组合")).id;
            case "app/oneKeyGroupDelete":
                return (p, u) -> {
                    greetingGroups.remove(ownGroup(signedIn(u), required(p, "id", "没有该搭讪组合")));
                    u.oneChatstate = greetingGroups(u).isEmpty() ? 0 : 1;
                    return null;
                };
            default:
                return (p, u) -> {
                    GreetingGroup group = ownGroup(signedIn(u), required(p, "groupsId", "请选择搭讪组合"));
                    List<String> to = Arrays.asList(required(p, "tengxuncodes", "暂无可搭讪用户").split(","));
                    for (Greeting g : group.greetings) {
                        g.sendCount += to.size();
                    }
                    oneKeyHis.add(new OneKeyHi(u, group, to));
                    return null;
                };
        }
    }

    // ---- end of one-key hi ----

    private static User signedIn(User user) throws ApiError {
        if (user == null) {
            throw new ApiError(1001, "请重新登录");
        }
        return user;
    }

    private static String required(Map<String, String> params, String key, String msg) throws ApiError {
        String value = params.get(key);
        if (value == null || value.isEmpty()) {
            throw new ApiError(1, msg);
        }
        return value;
    }

    private Object sendLoginCode(Map<String, String> params, User user) throws ApiError {
        String phone = params.get("loginname");
        checkPhone(phone);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[server] code for " + phone + ": " + code);
        return null;
    }

    private Object login(Map<String, String> params, User ignored) throws ApiError {
        String phone = params.get("loginname");
        checkPhone(phone);
        User user = usersByPhone.get(phone);
        if ("2".equals(params.get("loginType"))) {
            String code = required(params, "code", "请输入验证码");
            if (!code.equals(codes.get(phone))) {
                throw new ApiError(1, "验证码错误");
            }
            codes.remove(phone);
            return user != null ? user : newUser(phone);
        }
        String password = params.get("password");
        if (user == null || user.password.isEmpty() || !user.password.equals(password)) {
            throw new ApiError(1, "账号或密码错误");
        }
        return user;
    }

    private Object systemConfig(Map<String, String> params, User user) throws ApiError {
        String key = params.get("key");
        if (key == null) {
            return config;
        }
        if (!config.containsKey(key)) {
            throw new ApiError(1, "没有该配置");
        }
        return config.get(key);
    }

    private Object completeMaterial(Map<String, String> params, User user) throws ApiError {
        signedIn(user);
        String sex = params.get("sex");
        if (!"1".equals(sex) && !"2".equals(sex)) {
            throw new ApiError(1, "请选择性别");
        }
        String nick = params.getOrDefault("nicheng", "");
        if ("2".equals(sex) && nick.isEmpty()) {
            throw new ApiError(1, "请输入昵称");
        }
        String birthday = required(params, "shengri", "请选择生日");
        String definition = required(params, "definition", "请选择属性");
        user.sex = Integer.parseInt(sex);
        user.nick = nick;
        user.birthday = birthday;
        user.definition = definition;
        user.pic = params.getOrDefault("ossImage", "");
        if (user.yaoqingma.isEmpty()) {
            user.yaoqingma = params.getOrDefault("yaoqingma", "").trim();
            inviteReward(user, SUBORDINATE_REWARD);
        }
        if (params.containsKey("password")) {
            user.password = params.get("password");
        }
        return null;
    }

    private List<Map<String, String>> upload(HttpExchange exchange, byte[] body) throws IOException, ApiError {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            throw new ApiError(1, "没有文件");
        }
        List<Map<String, String>> files = new ArrayList<>();
        try (MultipartReader reader = new MultipartReader(new Buffer().write(body), type.substring(type.indexOf("boundary=") + 9))) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                if (disposition == null || !disposition.contains("filename=")) {
                    continue;
                }
                String name = disposition.replaceAll(".*filename=\"?([^\";]*)\"?.*", "$1");
                String key = "uploads/" + UUID.randomUUID() + "_" + name;
                uploads.put(key, part.body().readByteArray());
                files.add(Map.of("name", url() + key));
            }
        }
        if (files.isEmpty()) {
            throw new ApiError(1, "没有文件");
        }
        return files;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (path.startsWith("uploads/") && uploads.containsKey(path)) {
                send(exchange, 200, "application/octet-stream", uploads.get(path));
                return;
            }
            if (path.startsWith("html/")) {
                String title = path.contains("privacy") ? "隐私协议" : path.contains("recharge") ? "充值协议"
                        : path.contains("help") ? "帮助中心" : "用户协议";
                send(exchange, 200, "text/html; charset=utf-8",
                        ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                Object data;
                if (path.equals("app/upload")) {
                    data = upload(exchange, body);
                } else {
                    Handler handler = route(path);
                    if (handler == null) {
                        send(exchange, 404, "text/plain", new byte[0]);
                        return;
                    }
                    Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                        params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
                    }
                    data = handler.handle(params, userOf(exchange.getRequestHeaders().getFirst("token")));
                }
                answer.put("code", 0);
                if (data instanceof MsgAnswer) {
                    answer.put("msg", ((MsgAnswer) data).msg);
                } else {
                    answer.put("msg", "成功");
                    answer.put("data", data);
                }
            } catch (ApiError e) {
                answer.put("code", e.code);
                answer.put("msg", e.getMessage());
                if (e instanceof DataError) {
                    answer.put("data", ((DataError) e).data);
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private User userOf(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : usersByPhone.values()) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- one-to-one chat and the messages tab ----

    /** Diamonds a text message costs a payer, and what the receiver earns from it. */
    public static final int TEXT_PRICE = 2;
    /** The service account (a user, IM id as the app knows it) that the messages tab's service row chats with. */
    public static final String SERVICE_ID = "100000000";

    /** A message of a chat as the server records it (type 1 text, 2 voice, 3 image). */
    public static class ChatRecord {
        public final String from;
        public final String to;
        public final int type;
        public final String content;

        public ChatRecord(String from, String to, int type, String content) {
            this.from = from;
            this.to = to;
            this.type = type;
            this.content = content;
        }
    }

    /** A red pack with a task: who made it, its price, task type, note; who took it, its media and state (0 open, 1 waiting, 2 passed, 3 failed). */
    public static class RedPack {
        public final String id;
        public final User creator;
        public final int price;
        public final int playType;
        public final String content;
        public String takerId;
        public Map<String, Object> media;
        public int state;

        RedPack(String id, User creator, int price, int playType, String content) {
            this.id = id;
            this.creator = creator;
            this.price = price;
            this.playType = playType;
            this.content = content;
        }
    }

    public final List<ChatRecord> chatRecords = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, List<Map<String, Object>>> phrases = new ConcurrentHashMap<>();
    public final Map<String, RedPack> redPacks = new ConcurrentHashMap<>();
    public final List<Map<String, String>> wishes = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final String[][] DEFAULT_PHRASES = {{"你好呀", "在干嘛呢"}, {"你好，很高兴认识你", "可以交个朋友吗"}};

    /** Messages between the two users, both ways. */
    public int chatCount(User a, User b) {
        int n = 0;
        for (ChatRecord r : chatRecords) {
            if (r.from.equals(a.id) && r.to.equals(b.id) || r.from.equals(b.id) && r.to.equals(a.id)) {
                n++;
            }
        }
        return n;
    }

    /** Users who take no messages: their chat says why. */
    public final java.util.Set<String> closedChats = ConcurrentHashMap.newKeySet();

    /** The chat's view of a user: IM id, may be talked to, call prices, intimacy with the viewer (a message 1, level per 5). */
    private Map<String, Object> chatUser(Map<String, Object> data, User other, User viewer) {
        Profile profile = profile(other);
        data.put("tengxuncode", other.tengxuncode);
        data.put("isCanSay", closedChats.contains(other.id) ? 0 : 1);
        data.put("noSayReason", closedChats.contains(other.id) ? "对方已关闭私信" : "");
        data.put("videoPrice", VIDEO_PRICE);
        data.put("voicePrice", VOICE_PRICE);
        data.put("definition", other.definition);
        data.put("address", other.address);
        data.put("mysign", profile.sign);
        data.put("xingxiang", profile.photos);
        data.put("shengao", profile.shengao);
        data.put("zhiyename", profile.zhiye);
        if (viewer != null) {
            int score = chatCount(viewer, other);
            data.put("diaIntimacy", String.valueOf(score));
            data.put("diaIntimacyLevel", Math.min(24, score / 5));
            data.put("diaIntimacyNext", (score / 5 + 1) * 5);
        }
        return data;
    }

    /** Pairs in a couple zone together ("a_b", smaller id first), as matched invites make them. */
    public final java.util.Set<String> matchedPairs = ConcurrentHashMap.newKeySet();

    public void match(User a, User b) {
        matchedPairs.add(pair(a, b));
    }

    /** A matched pair's relation: the man's and the woman's ids, and today's task (done once the pair has 10 messages; isOk 1 once its reward is taken). */
    @SuppressWarnings("unchecked")
    private Object chatRelation(Object relation, String otherId, User user) throws ApiError {
        Map<String, Object> data = (Map<String, Object>) relation;
        User other = userById(otherId);
        if (matchedPairs.contains(pair(user, other))) {
            data.put("nanid", user.sex == 1 ? user.id : other.id);
            data.put("nvid", user.sex == 1 ? other.id : user.id);
            data.put("relationTasks", List.of(Map.of("id", "1", "isOk", zone(user, otherId).taskRewarded ? 1 : 0,
                    "task", "互发10条消息", "integral", "10", "secondNum", "3600")));
        }
        return data;
    }

    private Handler chat(String path) {
        switch (path) {
            case "app/recordChat":
                return (p, u) -> {
                    User other = userById(required(p, "otherId", "参数错误"));
                    String content = required(p, "content", "内容不能为空");
                    boolean first = chatCount(signedIn(u), other) == 0;
                    // A payer's message counts only when the text fee that follows can be paid.
                    if (u.sex == 2 || u.yue >= TEXT_PRICE) {
                        chatRecords.add(new ChatRecord(u.id, other.id, Integer.parseInt(p.getOrDefault("type", "1")), content));
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("money", String.valueOf(u.yue));
                    data.put("consume", u.sex == 2 ? "" : String.valueOf(TEXT_PRICE));
                    data.put("income", u.sex == 2 ? String.valueOf(TEXT_PRICE) : "");
                    if (first) {
                        throw new DataError(1006, "你已向对方打招呼，耐心等待回复吧", data);
                    }
                    return data;
                };
            case "app/textFeeDeduction":
                return (p, u) -> {
                    User other = userById(required(p, "txCode", "参数错误"));
                    spend(signedIn(u), TEXT_PRICE);
                    other.income += TEXT_PRICE;
                    return Map.of("money", u.yue);
                };
            case "app/expressionsList":
                return (p, u) -> {
                    List<Map<String, Object>> list = new ArrayList<>(phrases.getOrDefault(signedIn(u).id, List.of()));
                    for (String text : DEFAULT_PHRASES["2".equals(p.get("sex")) ? 1 : 0]) {
                        list.add(Map.of("id", 0, "content", text, "isCommon", 1));
                    }
                    list.add(Map.of("id", 0, "content", "+ 添加", "isCommon", -1));
                    return list;
                };
            case "app/expressionsAdd":
                return (p, u) -> {
                    String content = required(p, "content", "请输入内容");
                    phrases.computeIfAbsent(signedIn(u).id, k -> new java.util.concurrent.CopyOnWriteArrayList<>())
                            .add(0, Map.of("id", ids.incrementAndGet(), "content", content, "isCommon", 0));
                    return null;
                };
            case "app/expressionsDel":
                return (p, u) -> {
                    List<Map<String, Object>> list = phrases.getOrDefault(signedIn(u).id, new ArrayList<>());
                    if (!list.removeIf(m -> String.valueOf(m.get("id")).equals(p.get("id")))) {
                        throw new ApiError(1, "常用语不存在");
                    }
                    return null;
                };
            case "app/getBalance":
                return (p, u) -> Map.of("diamonds", signedIn(u).yue, "freetime", 0);
            case "app/wantGift":
                return (p, u) -> {
                    signedIn(u);
                    wishes.add(Map.of("userId", u.id, "chatId", p.getOrDefault("chatId", ""), "giftsId", p.getOrDefault("giftsId", ""),
                            "text", p.getOrDefault("text", "")));
                    return null;
                };
            case "app/inviteGift":
                return (p, u) -> {
                    Gift gift = GIFTS.get(0);
                    return Map.of("id", gift.id, "picture", gift.pic, "giftname", gift.name, "goldmoney", gift.price, "svgaaddress", "");
                };
            case "app/zoneInvite":
                return (p, u) -> {
                    Gift gift = GIFTS.stream().filter(g -> g.id.equals(p.get("giftId"))).findFirst()
                            .orElseThrow(() -> new ApiError(1, "礼物不存在"));
                    User other = userById(p.get("otherId"));
                    spend(signedIn(u), gift.price);
                    other.income += gift.price;
                    match(u, other);
                    return null;
                };
            case "app/pickUp":
                return (p, u) -> List.of(Map.of("content", "你的头像好有气质"), Map.of("content", "周末一般喜欢做什么？"));
            case "app/receiveTaskReward":
                return (p, u) -> {
                    User other = userById(p.get("otherId"));
                    Zone zone = zone(signedIn(u), other.id);
                    if (!matchedPairs.contains(pair(u, other)) || chatCount(u, other) < 10) {
                        throw new ApiError(1, "任务未完成");
                    }
                    if (!zone.taskRewarded) {
                        zone.taskRewarded = true;
                        zone.integral += 10;
                    }
                    return null;
                };
            case "app/createRedPack":
                return (p, u) -> {
                    int price = Integer.parseInt(required(p, "price", "请设置钻石数"));
                    spend(signedIn(u), price);
                    return newRedPack(u, price, Integer.parseInt(p.getOrDefault("playType", "2")), p.getOrDefault("content", "恭喜发财")).id;
                };
            case "app/redPackInfo":
                return (p, u) -> {
                    RedPack pack = redPack(p.get("packetsId"));
                    signedIn(u);
                    int isGet = pack.takerId == null ? (pack.creator == u ? 0 : 1) : pack.state == 1 ? 3 : 2;
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("isGet", isGet);
                    data.put("playType", pack.playType);
                    data.put("content", pack.content);
                    data.put("price", pack.price);
                    data.put("nick", pack.creator.nick);
                    return data;
                };
            case "app/submitRedPackTask":
                return (p, u) -> {
                    RedPack pack = redPack(p.get("packetsId"));
                    synchronized (pack) {
                        if (pack.takerId != null || pack.creator == signedIn(u)) {
                            throw new ApiError(1, "已领取");
                        }
                        pack.takerId = u.id;
                        pack.state = 1;
                        pack.media = new LinkedHashMap<>();
                        pack.media.put("id", pack.id + "-1");
                        for (String key : new String[]{"voice", "voiceTime", "video", "videoTime", "img"}) {
                            if (p.containsKey(key)) {
                                pack.media.put(key, key.endsWith("Time") ? Integer.parseInt(p.get(key)) : p.get(key));
                            }
                        }
                    }
                    return Map.of("playType", pack.playType, "redPacketsMediaList", List.of(pack.media));
                };
            case "app/modifyTaskStatus":
                return (p, u) -> {
                    RedPack pack = redPack(p.get("packetId"));
                    if (pack.creator != signedIn(u) || pack.state != 1) {
                        throw new ApiError(1, "无法判定");
                    }
                    boolean agree = "1".equals(p.get("isAgree"));
                    pack.state = agree ? 2 : 3;
                    (agree ? userById(pack.takerId) : u).yue += pack.price;
                    return null;
                };
            case "app/messageRows":
                return (p, u) -> {
                    signedIn(u);
                    List<Map<String, Object>> intimacy = new ArrayList<>();
                    for (User other : usersByPhone.values()) {
                        int score = other == u ? 0 : chatCount(u, other);
                        if (score > 0) {
                            intimacy.add(Map.of("tengxuncode", other.tengxuncode, "nick", other.nick, "intimacy", score));
                        }
                    }
                    intimacy.sort((a, b) -> (Integer) b.get("intimacy") - (Integer) a.get("intimacy"));
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("system", Map.of("title", "欢迎来到这里，文明交友", "time", new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date())));
                    data.put("platform", Map.of("title", "新人充值享好礼", "time", ""));
                    data.put("serviceId", SERVICE_ID);
                    data.put("intimacy", intimacy);
                    return data;
                };
            default:
                return null;
        }
    }

    /** A red pack made by creator (paid already). */
    public RedPack newRedPack(User creator, int price, int playType, String content) {
        RedPack pack = new RedPack(String.valueOf(ids.incrementAndGet()), creator, price, playType, content);
        redPacks.put(pack.id, pack);
        return pack;
    }

    private RedPack redPack(String id) throws ApiError {
        RedPack pack = id == null ? null : redPacks.get(id);
        if (pack == null) {
            throw new ApiError(1, "红包不存在");
        }
        return pack;
    }

    /** An answer with a code other than 0 that still carries data (recordChat's 1006). */
    static class DataError extends ApiError {
        final Object data;

        DataError(int code, String msg, Object data) {
            super(code, msg);
            this.data = data;
        }
    }

    // ---- invites: a user's own code, the users who signed up with it, the rewards they bring ----

    /** What an inviter gets: diamonds when an invitee signs up, and shares of its gifts and recharges. */
    public static final int SUBORDINATE_REWARD = 10;
    public static final double GIFT_INVITE = 0.1;
    public static final double RECHARGE_INVITE = 0.05;

    /** A reward an inviter got from an invitee, in diamonds. */
    public static class InviteReward {
        public final User inviter;
        public final User invitee;
        public final int amount;

        InviteReward(User inviter, User invitee, int amount) {
            this.inviter = inviter;
            this.invitee = invitee;
            this.amount = amount;
        }
    }

    public final List<InviteReward> inviteRewards = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A user's own invite code: the id in base 36. */
    public static String inviteCode(User user) {
        return Long.toString(Long.parseLong(user.id), 36).toUpperCase();
    }

    private User inviterOf(User invitee) {
        for (User user : usersByPhone.values()) {
            if (user != invitee && inviteCode(user).equalsIgnoreCase(invitee.yaoqingma)) {
                return user;
            }
        }
        return null;
    }

    /** Credits the invitee's inviter (if any) with the reward, and records it. */
    private void inviteReward(User invitee, int amount) {
        User inviter = inviterOf(invitee);
        if (inviter != null && amount > 0) {
            synchronized (inviter) {
                inviter.yue += amount;
            }
            inviteRewards.add(new InviteReward(inviter, invitee, amount));
        }
    }

    private int rewardSum(User inviter, User invitee) {
        return inviteRewards.stream().filter(r -> r.inviter == inviter && (invitee == null || r.invitee == invitee))
                .mapToInt(r -> r.amount).sum();
    }

    private static Map<String, Object> inviteRow(User user, int amount) {
        return Map.of("pic", user.pic, "nick", user.nick, "userid", user.id, "supermoney", String.valueOf(amount));
    }

    private Handler invite(String path) {
        switch (path) {
            case "app/yaoqing":
                return (p, u) -> {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("yaoqingma", inviteCode(signedIn(u)));
                    data.put("huodongguize", "1. 好友填写你的邀请码注册，你得" + SUBORDINATE_REWARD + "钻；2. 好友送出礼物，你得礼物价值"
                            + (int) (GIFT_INVITE * 100) + "%的钻石；3. 好友充值，你得所充钻石" + (int) (RECHARGE_INVITE * 100) + "%的钻石");
                    data.put("subordinatereward", String.valueOf(SUBORDINATE_REWARD));
                    data.put("giftInvite", GIFT_INVITE);
                    data.put("rechargeInvite", RECHARGE_INVITE);
                    return data;
                };
            case "app/invite1":
                return (p, u) -> {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (InviteReward r : inviteRewards) {
                        if (r.inviter == signedIn(u)) {
                            rows.add(0, inviteRow(r.invitee, r.amount));
                        }
                    }
                    return rows;
                };
            case "app/invite2":
                return (p, u) -> {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (User user : usersByPhone.values()) {
                        if (user != signedIn(u) && inviteCode(u).equalsIgnoreCase(user.yaoqingma)) {
                            rows.add(inviteRow(user, rewardSum(u, user)));
                        }
                    }
                    return rows;
                };
            default:
                return (p, u) -> {
                    signedIn(u);
                    List<Map<String, Object>> rows = new ArrayList<>();
                    usersByPhone.values().stream().filter(user -> rewardSum(user, null) > 0)
                            .sorted((a, b) -> rewardSum(b, null) - rewardSum(a, null))
                            .forEach(user -> rows.add(Map.of("appUser", Map.of("pic", user.pic, "nick", user.nick),
                                    "money", String.valueOf(rewardSum(user, null)))));
                    return rows;
                };
        }
    }

    // ---- group chat: a circle's group, its members, notice and sign-in; red packets; adventures ----

    /** A circle's group chat: record id, short id, the IM chat id (the circle's id), owner, notice, members. */
    public static class Group {
        public String id;
        public String shortId;
        public String circleId;
        public String chatId;
        public String name;
        public String ownerId;
        public String noticeTitle = "";
        public String noticeContent = "";
        int noticeVersion;
        final Map<String, Integer> noticeSeen = new ConcurrentHashMap<>();
        public final java.util.Set<String> members = ConcurrentHashMap.newKeySet();
        public final java.util.Set<String> applicants = ConcurrentHashMap.newKeySet();
        final Map<String, java.time.LocalDate> signIns = new ConcurrentHashMap<>();
        final Map<String, Integer> signDays = new ConcurrentHashMap<>();
    }

    /** A red packet (packetsType 1 lucky, 2 exclusive) or an adventure (playType 2 voice, 3 video, 4 photo). */
    public static class GroupPack {
        public String id;
        public User sender;
        public Group group;
        public int packetsType;
        public int playType;
        public String content;
        public int num;
        public int price;
        public String otherId = "";
        /** The shares still to take, and who took which (user id, share, time), in order. */
        final java.util.Deque<Integer> shares = new java.util.ArrayDeque<>();
        public final List<Object[]> taken = new ArrayList<>();
        /** Adventure media submitted: id, user, kind, url, seconds, state (0 waiting, 1 passed, 2 rejected). */
        public final List<Map<String, Object>> media = new ArrayList<>();
    }

    private final Map<String, Group> groups = new ConcurrentHashMap<>();
    private final Map<String, GroupPack> groupPacks = new ConcurrentHashMap<>();
    /** Users shown offline in a group's member list. */
    public final java.util.Set<String> offline = ConcurrentHashMap.newKeySet();

    /** The circle's group, owned by owner (a member); the circle is added when missing. */
    public Group addGroup(String circleId, String name, User owner) {
        circles.putIfAbsent(circleId, name);
        circleMembers.putIfAbsent(circleId, ConcurrentHashMap.newKeySet());
        Group group = new Group();
        group.id = String.valueOf(ids.incrementAndGet());
        group.shortId = "S" + group.id;
        group.circleId = circleId;
        group.chatId = circleId;
        group.name = name;
        group.ownerId = owner.id;
        groups.put(group.id, group);
        joinGroup(group, owner);
        return group;
    }

    /** The user joins the group and its circle; it becomes the user's society. */
    public void joinGroup(Group group, User user) {
        group.members.add(user.id);
        circleMembers.get(group.circleId).add(user.id);
        user.societyShortId = group.shortId;
    }

    /** A new notice: every member is asked to read it once. */
    public void notice(Group group, String title, String content) {
        group.noticeTitle = title;
        group.noticeContent = content;
        group.noticeVersion++;
    }

    public GroupPack groupPack(String id) {
        return groupPacks.get(id);
    }

    /** total split into num random whole shares of at least 1 each, adding up to total. */
    public static List<Integer> split(int total, int num, java.util.Random random) {
        java.util.TreeSet<Integer> cuts = new java.util.TreeSet<>();
        while (cuts.size() < num - 1) {
            cuts.add(1 + random.nextInt(total - 1));
        }
        List<Integer> shares = new ArrayList<>();
        int last = 0;
        for (int cut : cuts) {
            shares.add(cut - last);
            last = cut;
        }
        shares.add(total - last);
        return shares;
    }

    private Group group(String key) throws ApiError {
        for (Group group : groups.values()) {
            if (group.id.equals(key) || group.shortId.equals(key) || group.chatId.equals(key)) {
                return group;
            }
        }
        throw new ApiError(1, "店铺不存在");
    }

    private GroupPack packOf(Map<String, String> p, String key) throws ApiError {
        GroupPack pack = groupPacks.get(p.getOrDefault(key, ""));
        if (pack == null) {
            throw new ApiError(1, "红包不存在");
        }
        return pack;
    }

    private static int positive(Map<String, String> p, String key, String msg) throws ApiError {
        try {
            int value = Integer.parseInt(required(p, key, msg).trim());
            if (value > 0) {
                return value;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError(1, msg);
    }

    private void spend(User user, int price) throws ApiError {
        synchronized (user) {
            if (user.yue < price) {
                throw new ApiError(1002, "钻石不足，请充值");
            }
            user.yue -= price;
        }
    }

    /** What a red packet's message opens: sender, counts, the viewer's state, and each receiver's share. */
    private Map<String, Object> packInfo(GroupPack pack, User viewer) throws ApiError {
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (pack) {
            int got = 0;
            boolean mine = false;
            List<Map<String, Object>> details = new ArrayList<>();
            for (Object[] t : pack.taken) {
                User taker = userById((String) t[0]);
                got += (Integer) t[1];
                mine |= taker == viewer;
                details.add(Map.of("userId", taker.id, "nick", taker.nick, "userheads", taker.pic, "price", t[1], "createTime", t[2]));
            }
            boolean waiting = false;
            boolean submitted = false;
            for (Map<String, Object> m : pack.media) {
                if (m.get("userId").equals(viewer.id)) {
                    submitted = true;
                    waiting |= (Integer) m.get("state") == 0;
                }
            }
            data.put("id", pack.id);
            data.put("userId", pack.sender.id);
            data.put("nick", pack.sender.nick);
            data.put("userheads", pack.sender.pic);
            data.put("content", pack.content);
            data.put("packetsType", pack.packetsType);
            data.put("playType", pack.playType);
            data.put("num", pack.num);
            data.put("receiveNum", pack.taken.size());
            data.put("price", pack.price);
            data.put("receivePrice", got);
            data.put("otherId", pack.otherId);
            data.put("redState", pack.shares.isEmpty() ? 2 : 1);
            boolean forViewer = pack.packetsType != 2 || pack.otherId.equals(viewer.id);
            boolean adventureOwn = pack.playType > 0 && pack.sender == viewer;
            data.put("isGet", waiting ? 3 : mine || submitted && pack.playType > 0 || !forViewer || adventureOwn ? 2 : 1);
            data.put("redPacketsDetails", details);
        }
        return data;
    }

    private Handler groupChat(String path) {
        switch (path) {
            case "app/group/info":
                return (p, u) -> {
                    Group group = group(required(p, "shortId", "店铺不存在"));
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("id", group.id);
                    data.put("shortId", group.shortId);
                    data.put("groupId", group.circleId);
                    data.put("chatId", group.chatId);
                    data.put("name", group.name);
                    data.put("noticeTitle", group.noticeTitle);
                    data.put("noticeContent", group.noticeContent);
                    data.put("role", group.ownerId.equals(signedIn(u).id) ? 2 : group.members.contains(u.id) ? 1 : 0);
                    data.put("isJoinGroupId", circleMembers.get(group.circleId).contains(u.id) ? 2 : 1);
                    data.put("isUpNotice", group.noticeVersion > group.noticeSeen.getOrDefault(u.id, 0) ? 1 : 2);
                    return data;
                };
            case "app/group/applyCount":
                return (p, u) -> {
                    Group group = group(required(p, "id", "店铺不存在"));
                    return group.ownerId.equals(signedIn(u).id) ? group.applicants.size() : 0;
                };
            case "app/group/members":
                return (p, u) -> {
                    signedIn(u);
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (String id : group(required(p, "id", "店铺不存在")).members) {
                        User member = userById(id);
                        rows.add(Map.of("id", member.id, "nick", member.nick, "pic", member.pic, "tengxuncode", member.tengxuncode,
                                "online", offline.contains(member.id) ? 2 : 1));
                    }
                    return rows;
                };
            case "app/group/noticeRead":
                return (p, u) -> {
                    Group group = group(required(p, "id", "店铺不存在"));
                    group.noticeSeen.put(signedIn(u).id, group.noticeVersion);
                    return null;
                };
            case "app/group/quit":
                return (p, u) -> {
                    Group group = group(required(p, "groupId", "店铺不存在"));
                    if (group.ownerId.equals(signedIn(u).id)) {
                        throw new ApiError(1, "店主不能退出店铺");
                    }
                    if (!group.members.remove(u.id)) {
                        throw new ApiError(1, "你不在该店铺中");
                    }
                    if (group.shortId.equals(u.societyShortId)) {
                        u.societyShortId = "";
                    }
                    return new MsgAnswer("已退出店铺");
                };
            case "app/group/signInInfo":
                return (p, u) -> {
                    Group group = group(required(p, "groupId", "店铺不存在"));
                    java.time.LocalDate today = java.time.LocalDate.now();
                    java.time.LocalDate last = group.signIns.put(signedIn(u).id, today);
                    if (!today.equals(last)) {
                        group.signDays.merge(u.id, 1, (a, b) -> today.minusDays(1).equals(last) ? a + 1 : 1);
                    }
                    return Map.of("isSign", 1, "signDays", group.signDays.get(u.id), "firstToday", !today.equals(last));
                };
            case "app/group/redPackCreate":
            case "app/group/adventureCreate":
                return (p, u) -> {
                    Group group = group(required(p, "groupId", "店铺不存在"));
                    if (!group.members.contains(signedIn(u).id)) {
                        throw new ApiError(1, "你不在该店铺中");
                    }
                    GroupPack pack = new GroupPack();
                    pack.sender = u;
                    pack.group = group;
                    pack.content = p.getOrDefault("content", "");
                    pack.price = positive(p, "price", "请设置钻石数");
                    pack.num = positive(p, "num", "请设置红包数");
                    if (path.endsWith("adventureCreate")) {
                        pack.playType = positive(p, "playType", "请选择任务类型");
                        if (pack.playType < 2 || pack.playType > 4) {
                            throw new ApiError(1, "请选择任务类型");
                        }
                        if (pack.content.trim().isEmpty()) {
                            throw new ApiError(1, "请输入任务内容");
                        }
                    } else {
                        pack.packetsType = Integer.parseInt(p.getOrDefault("packetsType", "1"));
                        if (pack.packetsType == 2) {
                            pack.otherId = userById(required(p, "otherId", "请选择接收人")).id;
                            pack.num = 1;
                        }
                    }
                    if (pack.num > pack.price) {
                        throw new ApiError(1, "每个红包至少1钻");
                    }
                    spend(u, pack.price);
                    pack.id = String.valueOf(ids.incrementAndGet());
                    if (pack.playType > 0) {
                        for (int i = 0; i < pack.num; i++) {
                            pack.shares.add(pack.price / pack.num + (i < pack.price % pack.num ? 1 : 0));
                        }
                    } else {
                        pack.shares.addAll(split(pack.price, pack.num, random));
                    }
                    groupPacks.put(pack.id, pack);
                    return pack.id;
                };
            case "app/group/redPackInfo":
            case "app/group/redPackDetail":
            case "app/group/adventureInfo":
                return (p, u) -> packInfo(packOf(p, "packetsId"), signedIn(u));
            case "app/group/redPackGrab":
                return (p, u) -> {
                    GroupPack pack = packOf(p, "packetsId");
                    synchronized (pack) {
                        if (pack.playType > 0) {
                            throw new ApiError(1, "请完成大冒险任务");
                        }
                        if (pack.packetsType == 2 && !pack.otherId.equals(signedIn(u).id)) {
                            throw new ApiError(1, "这是专属红包");
                        }
                        if (!pack.group.members.contains(signedIn(u).id)) {
                            throw new ApiError(1, "你不在该店铺中");
                        }
                        for (Object[] t : pack.taken) {
                            if (t[0].equals(u.id)) {
                                throw new ApiError(1, "你已经领取过了");
                            }
                        }
                        if (pack.shares.isEmpty()) {
                            throw new ApiError(1, "红包已领完");
                        }
                        int share = pack.shares.poll();
                        pack.taken.add(new Object[]{u.id, share, new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date())});
                        synchronized (u) {
                            u.yue += share;
                        }
                    }
                    return packInfo(pack, u);
                };
            case "app/group/adventureSubmit":
                return (p, u) -> {
                    GroupPack pack = packOf(p, "packetId");
                    Map<String, Object> m = new LinkedHashMap<>();
                    synchronized (pack) {
                        if (pack.playType == 0 || pack.sender == signedIn(u)) {
                            throw new ApiError(1, "不能提交该任务");
                        }
                        for (Map<String, Object> old : pack.media) {
                            if (old.get("userId").equals(u.id) && (Integer) old.get("state") != 2) {
                                throw new ApiError(1, "已提交过该任务");
                            }
                        }
                        if (pack.shares.isEmpty()) {
                            throw new ApiError(1, "红包已领完");
                        }
                        String key = pack.playType == 2 ? "voice" : pack.playType == 3 ? "video" : "img";
                        m.put("id", String.valueOf(ids.incrementAndGet()));
                        m.put("userId", u.id);
                        m.put(key, required(p, key, "请上传任务内容"));
                        m.put("voiceTime", pack.playType == 2 ? Integer.parseInt(p.getOrDefault("voiceTime", "0")) : 0);
                        m.put("videoTime", pack.playType == 3 ? Integer.parseInt(p.getOrDefault("videoTime", "0")) : 0);
                        m.put("state", 0);
                        pack.media.add(m);
                    }
                    return Map.of("playType", pack.playType, "redPacketsMediaList", List.of(m));
                };
            case "app/group/adventureJudge":
                return (p, u) -> {
                    GroupPack pack = packOf(p, "packetId");
                    synchronized (pack) {
                        if (pack.sender != signedIn(u)) {
                            throw new ApiError(1, "只有发起人可以判定");
                        }
                        Map<String, Object> m = pack.media.stream().filter(x -> x.get("id").equals(p.get("mediaId"))).findFirst()
                                .orElseThrow(() -> new ApiError(1, "任务不存在"));
                        if ((Integer) m.get("state") != 0) {
                            throw new ApiError(1, "已判定过了");
                        }
                        boolean agree = "1".equals(p.get("isAgree"));
                        m.put("state", agree ? 1 : 2);
                        if (agree && !pack.shares.isEmpty()) {
                            int share = pack.shares.poll();
                            User doer = userById((String) m.get("userId"));
                            pack.taken.add(new Object[]{doer.id, share, new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date())});
                            synchronized (doer) {
                                doer.yue += share;
                            }
                        }
                    }
                    return null;
                };
            default:
                return null;
        }
    }
    // ---- end of group chat ----
    // ---- circles: info, guards and their settings, guard orders, travel entries ----

    /** A circle's owner, guard settings, guards (user id to intimacy) and travel entries. */
    public static class CircleState {
        public String ownerId = "";
        public int guardState = 1;
        public String vipMonth = "6";
        public String vipYear = "68";
        public String vipEternity = "1314";
        public final Map<String, Integer> guards = new ConcurrentHashMap<>();
    }

    /** A travel entry: its circle, who offers it, and what (city, guideType, idleTime, vehicle, hobby, guidePrice, content, image, wechatNum). */
    public static class Travel {
        public final int id;
        public final String circleId;
        public final User user;
        public final Map<String, String> fields;

        Travel(int id, String circleId, User user, Map<String, String> fields) {
            this.id = id;
            this.circleId = circleId;
            this.user = user;
            this.fields = fields;
        }
    }

    /** A guard order (targetId: the circle; plan 1 month, 2 year, 3 for ever) or a WeChat-id order (targetId: the other user). */
    public static class CircleOrder {
        public final String id;
        public final User user;
        public final String kind;
        public final String targetId;
        public final int plan;
        public final String money;
        public boolean paid;

        CircleOrder(String id, User user, String kind, String targetId, int plan, String money) {
            this.id = id;
            this.user = user;
            this.kind = kind;
            this.targetId = targetId;
            this.plan = plan;
            this.money = money;
        }
    }

    /** What seeing a travel entry owner's WeChat id costs (yuan). */
    public static final String WECHAT_PRICE = "20";
    private final Map<String, CircleState> circleStates = new ConcurrentHashMap<>();
    private final List<Travel> travels = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, CircleOrder> circleOrders = new ConcurrentHashMap<>();
    /** "viewer:other" once the viewer paid to see the other's WeChat id. */
    private final java.util.Set<String> wechatUnlocked = ConcurrentHashMap.newKeySet();

    public CircleState circleState(String circleId) {
        return circleStates.computeIfAbsent(circleId, id -> new CircleState());
    }

    /** Makes user the circle's owner (and a member). */
    public void setCircleOwner(String circleId, User user) {
        joinCircle(circleId, user);
        circleState(circleId).ownerId = user.id;
        user.minGroupId = circleId;
        user.minGroupName = circles.get(circleId);
    }

    public Travel addTravel(String circleId, User user, Map<String, String> fields) {
        Travel travel = new Travel((int) ids.incrementAndGet(), circleId, user, new ConcurrentHashMap<>(fields));
        travels.add(travel);
        return travel;
    }

    public List<CircleOrder> circleOrders() {
        return new ArrayList<>(circleOrders.values());
    }

    /** The pay service's notice that an order is paid: a guard gains the plan's price as intimacy; a WeChat id opens. */
    public void circleOrderPaid(String id) {
        CircleOrder order = circleOrders.get(id);
        synchronized (order) {
            if (order.paid) {
                return;
            }
            order.paid = true;
        }
        if (order.kind.equals("guard")) {
            circleState(order.targetId).guards.merge(order.user.id, (int) Double.parseDouble(order.money), Integer::sum);
            order.user.guards.add(order.targetId);
        } else {
            wechatUnlocked.add(order.user.id + ":" + order.targetId);
        }
    }

    private String circleOf(Map<String, String> p) throws ApiError {
        String id = required(p, "circleId", "圈子不存在");
        if (!circles.containsKey(id)) {
            throw new ApiError(1, "圈子不存在");
        }
        return id;
    }

    private Travel travel(int id) throws ApiError {
        return travels.stream().filter(t -> t.id == id).findFirst().orElseThrow(() -> new ApiError(1, "该旅行信息不存在"));
    }

    private Map<String, Object> travelRow(Travel travel) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"city", "guideType", "idleTime", "vehicle", "hobby", "guidePrice", "content", "image"}) {
            row.put(key, travel.fields.getOrDefault(key, ""));
        }
        row.put("id", travel.id);
        row.put("userId", travel.user.id);
        row.put("usercode", travel.user.id);
        row.put("tengxuncode", travel.user.tengxuncode);
        row.put("sex", travel.user.sex);
        row.put("nick", travel.user.nick);
        row.put("headImage", travel.user.pic);
        row.put("age", age(travel.user) == null ? "" : String.valueOf(age(travel.user)));
        return row;
    }

    /** Alipay's order string, WeChat's pay request, or WeChat's H5 page (wxPayState 2). */
    private Object payAnswer(CircleOrder order, String payWay, String subject) throws ApiError {
        if ("1".equals(payWay)) {
            return "out_trade_no=" + order.id + "&total_amount=" + order.money + "&subject=" + subject;
        }
        if (!"2".equals(payWay)) {
            throw new ApiError(1, "请选择支付方式");
        }
        if (order.user.wxPayState == 2) {
            return Map.of("mwebUrl", url() + "pay/h5?order=" + order.id);
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        return Map.of("partnerid", "1900000109", "prepayid", order.id, "package", "Sign=WXPay", "noncestr", nonce,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((order.id + nonce).hashCode()));
    }

    private CircleOrder newCircleOrder(User user, String kind, String targetId, int plan, String money) {
        CircleOrder order = new CircleOrder("C" + ids.incrementAndGet(), user, kind, targetId, plan, money);
        circleOrders.put(order.id, order);
        return order;
    }

    private static boolean isPrice(String value) {
        return value != null && value.matches("\\d{1,6}(\\.\\d{1,2})?") && Double.parseDouble(value) > 0;
    }

    private Handler circles(String path) {
        switch (path) {
            case "app/circleInfo":
                return (p, u) -> {
                    String id = circleOf(p);
                    CircleState state = circleState(id);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("id", id);
                    data.put("minGroupName", circles.get(id));
                    data.put("groupHeads", "");
                    data.put("userNum", circleMembers.get(id).size());
                    boolean member = circleMembers.get(id).contains(signedIn(u).id);
                    data.put("isJoin", member ? 2 : 1);
                    data.put("role", state.ownerId.equals(u.id) ? 2 : member ? 1 : 0);
                    data.put("intimacy", state.guards.getOrDefault(u.id, 0));
                    data.put("isBuyGuard", state.guards.containsKey(u.id) ? 1 : 0);
                    data.put("guardState", state.guardState);
                    data.put("vipMonth", state.vipMonth);
                    data.put("vipYear", state.vipYear);
                    data.put("vipEternity", state.vipEternity);
                    return data;
                };
            case "app/circleGuardList":
                return (p, u) -> {
                    signedIn(u);
                    List<Map<String, Object>> rows = new ArrayList<>();
                    circleState(circleOf(p)).guards.entrySet().stream()
                            .sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
                                User guard = usersByPhone.values().stream().filter(x -> x.id.equals(e.getKey())).findFirst().get();
                                rows.add(Map.of("userId", guard.id, "pic", guard.pic, "nick", guard.nick, "intimacy", e.getValue()));
                            });
                    return rows;
                };
            case "app/circleGuardModify":
                return (p, u) -> {
                    CircleState state = circleState(circleOf(p));
                    if (!state.ownerId.equals(signedIn(u).id)) {
                        throw new ApiError(1, "只有圈主可以设置守护");
                    }
                    String guardState = p.get("guardState");
                    if (!"1".equals(guardState) && !"2".equals(guardState)) {
                        throw new ApiError(1, "参数错误");
                    }
                    if (!isPrice(p.get("vipMonth")) || !isPrice(p.get("vipYear")) || !isPrice(p.get("vipEternity"))) {
                        throw new ApiError(1, "请输入正确的守护价格");
                    }
                    synchronized (state) {
                        state.guardState = Integer.parseInt(guardState);
                        state.vipMonth = p.get("vipMonth");
                        state.vipYear = p.get("vipYear");
                        state.vipEternity = p.get("vipEternity");
                    }
                    return null;
                };
            case "app/circleGuardOrder":
                return (p, u) -> {
                    String id = circleOf(p);
                    CircleState state = circleState(id);
                    if (state.ownerId.equals(signedIn(u).id)) {
                        throw new ApiError(1, "不能守护自己的圈子");
                    }
                    if (state.guardState != 1) {
                        throw new ApiError(1, "圈主未开启守护");
                    }
                    String plan = p.getOrDefault("payType", "");
                    String money = plan.equals("1") ? state.vipMonth : plan.equals("2") ? state.vipYear
                            : plan.equals("3") ? state.vipEternity : null;
                    if (money == null) {
                        throw new ApiError(1, "请选择守护套餐");
                    }
                    return payAnswer(newCircleOrder(u, "guard", id, Integer.parseInt(plan), money), p.get("payWay"), "圈子守护");
                };
            case "app/circleTravelList":
                return (p, u) -> {
                    String id = circleOf(p);
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (Travel travel : travels) {
                        if (travel.circleId.equals(id)) {
                            rows.add(0, travelRow(travel));
                        }
                    }
                    return rows;
                };
            case "app/travelDetail":
                return (p, u) -> {
                    try {
                        return travelRow(travel(Integer.parseInt(required(p, "id", "该旅行信息不存在"))));
                    } catch (NumberFormatException e) {
                        throw new ApiError(1, "该旅行信息不存在");
                    }
                };
            case "app/travelWechat":
                return (p, u) -> {
                    User other = userById(p.get("otherId"));
                    String wechat = "";
                    for (Travel travel : travels) {
                        if (travel.user == other && !travel.fields.getOrDefault("wechatNum", "").isEmpty()) {
                            wechat = travel.fields.get("wechatNum");
                        }
                    }
                    if (wechat.isEmpty()) {
                        throw new ApiError(1, "对方未填写微信");
                    }
                    if (other != signedIn(u) && !wechatUnlocked.contains(u.id + ":" + other.id)) {
                        throw new ApiError(1002, "查看微信需先支付");
                    }
                    return Map.of("wechatNum", wechat);
                };
            default:
                return (p, u) -> {
                    User other = userById(p.get("otherId"));
                    if (other == signedIn(u)) {
                        throw new ApiError(1, "不能购买自己的微信");
                    }
                    return payAnswer(newCircleOrder(u, "wechat", other.id, 0, WECHAT_PRICE), p.get("payWay"), "查看微信");
                };
        }
    }

    // ---- video walls ----

    /** A video on the wall of its user. */
    public static class Video {
        public final User user;
        public final String url;

        Video(User user, String url) {
            this.user = user;
            this.url = url;
        }
    }

    /** Every video, newest first. */
    public final List<Video> videos = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Puts a video on the user's wall; the newest one is also the video of the user's page. */
    public Video addVideo(User user, String url) {
        Video video = new Video(user, url);
        videos.add(0, video);
        user.video = url;
        user.videostate = 1;
        return video;
    }

    private static Map<String, Object> videoRow(Video video) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", Integer.parseInt(video.user.id));
        row.put("usercode", video.user.id);
        row.put("tengxuncode", video.user.tengxuncode);
        row.put("nick", video.user.nick);
        row.put("sex", video.user.sex);
        row.put("video", video.url);
        row.put("onlinestatus", 1);
        return row;
    }

    /** Every user's videos whose nick or id holds the keyword, or one user's (userid); paged. */
    private Handler videoWalls(String path) {
        return (p, u) -> {
            signedIn(u);
            String keyword = p.getOrDefault("keyword", "");
            String userId = path.equals("app/userVideos") ? userById(p.get("userid")).id : null;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Video video : videos) {
                if (userId != null ? video.user.id.equals(userId)
                        : video.user.nick.contains(keyword) || video.user.id.equals(keyword)) {
                    rows.add(videoRow(video));
                }
            }
            return page(p, rows);
        };
    }
}
