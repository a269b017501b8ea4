package com.tencent.RxRetrofitHttp.api;

/**
 * The server's endpoint paths, relative to baseUrlIP (restored from the "store_url" setting at
 * start).
 */
public class BaseNetWorkAllApi {

    /**
     * Static but not final, so it can be reassigned while the app runs. Any value put here must
     * keep its trailing "/", because none of the paths below begins with one, and a missing slash
     * would glue host and path together.
     */
    public static String baseUrlIP = "http://127.0.0.1:8080/";

    // login and profile
    public static final String APP_CHECK_PHONE = "app/checkPhone";
    /**
     * Constant names here follow no single case style (APP_login sits beside APP_SEND_LOGIN_CODE),
     * so when tracing a call, search for the quoted path text rather than guessing the constant's
     * spelling.
     */
    public static final String APP_SEND_LOGIN_CODE = "app/sendLoginCode";
    public static final String APP_login = "app/login";
    public static final String APP_completeMaterial = "app/completeMaterial";
    public static final String APP_COMPLETEMATERIAL_TWO = "app/completeMaterialTwo";
    public static final String APP_DEFINITION_LIST = "app/definitionList";
    public static final String APP_PAY_CONFIG = "app/payConfig";
    public static final String APP_CHECK_PAY = "app/checkPay";
    /**
     * APP_upload's neighbours are all JSON calls under "app/"; the four HTML_ entries that follow
     * are the only paths here that end in ".html" and sit under "html/" instead.
     */
    public static final String APP_UPLOAD = "app/upload";
    public static final String GET_SYSTEM_CONFIG = "app/systemConfig";
    /**
     * These resolve to pages on the same base address as the API, so changing baseUrlIP moves them
     * along with every call.
     */
    public static final String HTML_USER_AGREEMENT = "html/userAgreement.html";
    public static final String HTML_PRIVACY_AGREEMENT = "html/privacyAgreement.html";
    public static final String HTML_RECHAGER = "html/rechargeAgreement.html";
    public static final String HTML_HELP = "html/help.html";

    // users
    public static final String APP_lookTinfo = "app/lookTinfo";
    public static final String APP_USER_DETAIL = "app/userDetail";
    /**
     * The reply of this path is read into UserOnlineBean, a code plus a list of per-user entries.
     */
    public static final String getUserOnLine = "app/getUserOnLine";
    public static final String APP_appguanzhuandfensi = "app/follow";
    public static final String APP_getTgiftQiang = "app/getTgiftQiang";
    public static final String APP_USERAUTHSTATUS = "app/userAuthStatus";
    public static final String APP_USERCHATSTATUS = "app/userChatStatus";
    public static final String APP_beckoningGift = "app/beckoningGift";
    public static final String APP_whetherToMatchInTheVideo = "app/whetherToMatchInTheVideo";
    public static final String APP_NEARBY_LIST = "app/nearbyList";
    public static final String APP_RECOMMEND_USERS = "app/recommendUsers";
    public static final String APP_MINE_INFO = "app/mineInfo";
    public static final String APP_CIRCLE_GUARD_DATA = "app/circleGuardData";

    // dynamics
    public static final String DYNAMIC_LIST_NEW = "app/dynamicList";
    public static final String APP_getTdongtai = "app/getTdongtai";
    public static final String APP_updateDongtaiLike = "app/updateDongtaiLike";
    public static final String APP_delDongtai = "app/delDongtai";
    public static final String APP_DYNAMIC_NEW = "app/dynamicNew";
    public static final String APP_ZONE_DYNAMIC_RELEASE = "app/zoneDynamicRelease";
    public static final String APP_MY_CIRCLE_LIST = "app/myCircleList";
    public static final String APP_ZONE_DYNAMIC_LIST = "app/zoneDynamicList";
    public static final String APP_CLOCK_IN_BY_DAY = "app/clockInByDay";
    public static final String APP_CLOCK_IN_BY_INTEGRAL = "app/clockInByIntegral";
    /**
     * Three separate user lookups exist in this class: APP_USER_DETAIL ("app/userDetail"),
     * APP_MINE_INFO ("app/mineInfo") and this one ("app/getUserInfo"); each is its own server
     * path.
     */
    public static final String APP_GET_USER_INFO = "app/getUserInfo";
    public static final String APP_RELATION_INFO = "app/relationInfo";

    // verification
    public static final String APP_AUTH_LIST = "app/authList";
    public static final String APP_REALAUTH = "app/realAuth";
    public static final String APP_realNameAuth = "app/realNameAuth";
    public static final String APP_carAuth = "app/carAuth";
    public static final String APP_eduAuth = "app/eduAuth";
    public static final String APP_houseAuth = "app/houseAuth";
    public static final String APP_YOUTH_MODE_CLOSE = "app/youthModeClose";

    // tasks and invites
    public static final String APP_GET_USER_TASKS = "app/getUserTasks";
    /**
     * GET_TASK_PROGRESS and CLAIM_THE_TASK lack the APP_ prefix of their neighbours but still
     * point under "app/" like the rest.
     */
    public static final String GET_TASK_PROGRESS = "app/getTaskProgress";
    public static final String CLAIM_THE_TASK = "app/claimTheTask";
    public static final String APP_SIGN_INFO = "app/signInfo";
    public static final String APP_SIGN_IN = "app/signIn";
    public static final String APP_yaoqing = "app/yaoqing";
    /**
     * APP_INVITE1, APP_INVITE2 and APP_INVITE3 are three distinct paths that differ only by their
     * trailing digit.
     */
    public static final String APP_INVITE1 = "app/invite1";
    public static final String APP_INVITE2 = "app/invite2";
    public static final String APP_INVITE3 = "app/invite3";

    // wallet and gifts
    public static final String APP_GETBALANCE = "app/getBalance";
    public static final String isHAVEBALANCE = "app/isHaveBalance";
    public static final String APP_getRechargeAmountList = "app/getRechargeAmountList";
    public static final String APP_diamondRecharge = "app/diamondRecharge";
    public static final String APP_alipay_diamondRecharge = "app/alipayDiamondRecharge";
    public static final String APP_wxH5_diamondRecharge = "app/wxH5DiamondRecharge";
    public static final String APP_getMeKnapsack = "app/getMeKnapsack";
    /**
     * Resolves to "app/sendGift". GiftBottomDialog.send posts userid, giftid and giftnumid "1"
     * here, then reads code 0 (sent, with the new balance in data.money) or 1002 (too few
     * diamonds).
     */
    public static final String APP_1v1songli = "app/sendGift";
    /**
     * GiftBottomDialog.loadGifts posts here with access token and time stamp; the reply's
     * data.list fills the gift grid and data.yue gives the balance shown above it.
     */
    public static final String APP_GIFT_LIST = "app/giftList";

    // chat
    public static final String APP_RECORD_CHAT_NEW_1006 = "app/recordChat";
    /**
     * APP_RECORD_CHAT_NEW_1006 carries a number in its name that does not appear in its path
     * "app/recordChat".
     */
    public static final String APP_TEXTFEEDEDUCTION = "app/textFeeDeduction";
    public static final String APP_EXPRESSIONSLIST = "app/expressionsList";
    public static final String APP_EXPRESSIONSDEL = "app/expressionsDel";
    public static final String APP_EXPRESSIONSADD = "app/expressionsAdd";
    public static final String APP_WANT_GIFT = "app/wantGift";
    public static final String APP_INVITE_GIFT = "app/inviteGift";
    public static final String APP_ZONE_INVITE = "app/zoneInvite";
    public static final String APP_PICK_UP = "app/pickUp";
    /**
     * APP_TASK_REWARD ("app/receiveTaskReward") is separate from CLAIM_THE_TASK
     * ("app/claimTheTask") in the tasks group, and APP_RED_PACK_MODIFY below points at
     * "app/modifyTaskStatus", not at a red-packet path.
     */
    public static final String APP_TASK_REWARD = "app/receiveTaskReward";
    public static final String APP_RED_PACK_INFO = "app/redPackInfo";
    public static final String APP_RED_PACK_TASK = "app/submitRedPackTask";
    public static final String APP_RED_PACK_MODIFY = "app/modifyTaskStatus";
    public static final String APP_RED_PACK_CREATE = "app/createRedPack";
    public static final String APP_MESSAGE_ROWS = "app/messageRows";

    // one-key hi
    public static final String APP_ONE_KEY_USER_LIST = "app/oneKeyUserList";
    public static final String APP_ONE_KEY_GROUP_LIST = "app/oneKeyGroupList";
    public static final String APP_ONE_KEY_GROUP_DELETE = "app/oneKeyGroupDelete";
    public static final String APP_ONE_KEY_SEND = "app/oneKeySend";
    public static final String APP_ONE_KEY_GREETINGS = "app/oneKeyGreetings";
    public static final String APP_ONE_KEY_GROUP_ADD = "app/oneKeyGroupAdd";
    public static final String APP_ONE_KEY_GREETING_SAVE = "app/oneKeyGreetingSave";
    // video walls: every user's videos (keyword), one user's videos
    public static final String APP_VIDEO_WALL = "app/videoWall";
    public static final String APP_USER_VIDEOS = "app/userVideos";

    // group chat, red packets, adventures
    public static final String APP_GROUP_INFO = "app/group/info";
    /**
     * Group paths carry a second segment, so each resolves one level deeper than the others, for
     * example base + "app/group/quit".
     */
    public static final String APP_GROUP_APPLY_COUNT = "app/group/applyCount";
    public static final String APP_GROUP_MEMBERS = "app/group/members";
    public static final String APP_GROUP_NOTICE_READ = "app/group/noticeRead";
    public static final String APP_GROUP_QUIT = "app/group/quit";
    public static final String APP_GROUP_SIGN_IN_INFO = "app/group/signInInfo";
    public static final String APP_GROUP_RED_PACK_CREATE = "app/group/redPackCreate";
    public static final String APP_GROUP_RED_PACK_INFO = "app/group/redPackInfo";
    /**
     * APP_RED_PACK_DETAIL and APP_RED_PACK_GRAB have no GROUP in their names yet still point under
     * "app/group/". APP_RED_PACK_INFO ("app/redPackInfo") and APP_GROUP_RED_PACK_INFO
     * ("app/group/redPackInfo") are two different endpoints.
     */
    public static final String APP_RED_PACK_DETAIL = "app/group/redPackDetail";
    public static final String APP_RED_PACK_GRAB = "app/group/redPackGrab";
    public static final String APP_ADVENTURE_CREATE = "app/group/adventureCreate";
    public static final String APP_ADVENTURE_INFO = "app/group/adventureInfo";
    public static final String APP_ADVENTURE_SUBMIT = "app/group/adventureSubmit";
    public static final String APP_ADVENTURE_JUDGE = "app/group/adventureJudge";
    // circles: info, guards, travel entries
    public static final String APP_CIRCLE_INFO = "app/circleInfo";
    public static final String APP_CIRCLE_GUARD_LIST = "app/circleGuardList";
    public static final String APP_CIRCLE_GUARD_MODIFY = "app/circleGuardModify";
    public static final String APP_CIRCLE_GUARD_ORDER = "app/circleGuardOrder";
    public static final String APP_CIRCLE_TRAVEL_LIST = "app/circleTravelList";
    public static final String APP_TRAVEL_DETAIL = "app/travelDetail";
    public static final String APP_TRAVEL_WECHAT = "app/travelWechat";
    /**
     * APP_TRAVEL_WECHAT and APP_TRAVEL_WECHAT_PAY are sibling paths that differ only by the "Pay"
     * suffix.
     */
    public static final String APP_TRAVEL_WECHAT_PAY = "app/travelWechatPay";
}
