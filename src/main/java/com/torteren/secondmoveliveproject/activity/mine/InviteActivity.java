/*
 * Implements the invite-friends screen: it loads the user's invite code and reward rates, shows
 * three tabbed lists (rewards earned, invited people, reward ranking) and shares an invite link to
 * several social apps. initView starts the info and income requests and builds two list adapters.
 * Tab clicks in onClick restyle the tabs, switch which RecyclerView is visible and reload one
 * list. The income and invited-people tabs share incomeList and incomeAdapter, the ranking tab
 * uses rankList, and all three tabs share stateLayout for the empty view. Share results come back
 * through qqListener, the WbShareCallback methods and onActivityResult.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.InviteFriendDataBean;
import com.torteren.secondmoveliveproject.bean.InviteIncomeBean;
import com.torteren.secondmoveliveproject.bean.InviteRank;
import com.torteren.secondmoveliveproject.dialog.ShareDialog;
import com.torteren.secondmoveliveproject.dialog.ShareSheetDialog;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.ToastDialogUtils;
import com.torteren.secondmoveliveproject.utils.NumberTrimUtils;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zvdglks.ljwfg.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import db.UserDataDaoMaster;
import db.UserDataEntity;
import app.ui.helper.UserInfoHelper;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WbShareCallback so the Weibo handler can report share results directly to this
 * activity through onComplete, onCancel and onError.
 */
public class InviteActivity extends BaseActivity implements WbShareCallback {

    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.llTab)
    LinearLayout llTab;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llRecycler)
    LinearLayout llRecycler;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recyclerRank)
    RecyclerView recyclerRank;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tilt_left_img)
    ImageView tiltLeftImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set from the invite-info response in loadInviteInfo; it stays null until that request
     * succeeds.
     */
    public String inviteCode;
    public String activityRule;

    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvInvitePeople)
    TextView tvInvitePeople;
    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;
    @BindView(R.id.tvRewardRank)
    TextView tvRewardRank;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_desc1)
    TextView tvDesc1;
    @BindView(R.id.tv_desc2)
    TextView tvDesc2;
    @BindView(R.id.tv_desc3)
    TextView tvDesc3;
    @BindView(R.id.tvAmount1)
    TextView tvAmount1;
    @BindView(R.id.tvAmount2)
    TextView tvAmount2;
    @BindView(R.id.tvAmount3)
    TextView tvAmount3;
    @BindView(R.id.tvAmount11)
    TextView tvAmount11;
    @BindView(R.id.tvAmount22)
    TextView tvAmount22;
    @BindView(R.id.tvAmount33)
    TextView tvAmount33;
    @BindView(R.id.tvInvite)
    TextView tvInvite;

    /**
     * One adapter serves both the income tab and the invited-people tab, because both loaders fill
     * incomeList with the same row type.
     */
    public BaseRecyclerAdapter incomeAdapter;
    /**
     * Backing list for incomeAdapter. The loaders clear it and refill it in place, so the adapter
     * keeps its reference to the same list object.
     */
    public List<InviteIncomeBean.DataBean> incomeList = new ArrayList<>();

    /**
     * Adapter for the ranking tab, drawn into recyclerRank rather than recycler.
     */
    public BaseRecyclerAdapter rankAdapter;
    /**
     * Backing list for rankAdapter. Only loadInviteRank writes to it.
     */
    public List<InviteRank.DataBean> rankList = new ArrayList<>();

    /**
     * Receives the result of shareToQq. Each callback only shows a toast and does not retry or
     * change any state.
     */
    public IUiListener qqListener = new DefaultUiListener() {
        @Override
        public void onComplete(Object o) {
            ToastDialogUtils.showToast(InviteActivity.this, "onComplete: " + o.toString());
        }

        @Override
        public void onError(UiError uiError) {
            ToastDialogUtils.showLoggedToast(InviteActivity.this, "onError: " + uiError.errorMessage, "e");
        }

        @Override
        public void onCancel() {
            ToastDialogUtils.showToast(InviteActivity.this, "onCancel: ");
        }

        @Override
        public void onWarning(int i) {
            // Only warning code -19 shows a message, which asks for read permission on the shared
            // file; all other warning codes are ignored without notice.
            if (i == -19) {
                ToastDialogUtils.showToast(InviteActivity.this, "onWarning: 请授权手Q访问分享的文件的读取权限!");
            }
        }
    };

    /**
     * Stays null until the first Weibo share, which creates and registers it. onActivityResult
     * checks for null before using it.
     */
    public IWBAPI weiboHandler;
    /**
     * Created in initData. sendWeChatWebpage uses it without a null check, so initData must run
     * before any WeChat share.
     */
    public IWXAPI wxApi;
    /**
     * A new instance is created on every QQ share rather than once for the screen.
     */
    public Tencent tencent;

    /**
     * Shared by all three tabs: each loader hides it when its list has rows and shows the empty
     * state when the list is empty.
     */
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Clears FLAG_SECURE on this window, so the screen's contents may again appear in
        // screenshots and screen recordings.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Creates the WeChat API handle and registers the app id with it; sendWeChatWebpage sends
        // through this handle.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initView() {
        initStatusBar();

        tvTitle.setText("邀请好友");
        // The loading indicator is dismissed in loadInviteInfo's callbacks, whether the request
        // succeeds or fails.
        showLoading();
        loadInviteInfo();
        // Fills the income tab first, so that tab's data is loaded when the screen opens.
        loadInviteIncome();
        // Reads the app config three times to fill the three reward descriptions. The config and
        // its data must be non-null at this point.
        tvDesc1.setText(UserInfoHelper.getConfig(this).getData().reward1);
        tvDesc2.setText(UserInfoHelper.getConfig(this).getData().reward2);
        tvDesc3.setText(UserInfoHelper.getConfig(this).getData().reward3);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the avatar, a 1-based position, the nickname, the total reward and a chat
        // button.
        incomeAdapter = new BaseRecyclerAdapter(this, incomeList) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_invite;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                InviteIncomeBean.DataBean item = incomeList.get(position);
                ImageLoader2.loadImage(InviteActivity.this, item.getPic(), holder.getImageView(R.id.avatar));
                // Positions are shown starting at 1, so position 0 is displayed as "1".
                holder.getTextView(R.id.tvNumber).setText("" + (position + 1));
                holder.getTextView(R.id.tvName).setText(item.getNick());
                // The reward amount goes through trimTrailingZeros before it is placed between the
                // prefix and the coin unit text.
                holder.getTextView(R.id.tvAmount).setText("共奖励" + NumberTrimUtils.trimTrailingZeros(item.getSupermoney()) + "金币");
                // The click handler captures this row's item, so tapping the chat button starts
                // chatWithUser for that row's user id.
                holder.getTextView(R.id.tvGoChat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chatWithUser(item.getUserid().toString());
                    }
                });

            }
        };
        recycler.setAdapter(incomeAdapter);


        recyclerRank.setLayoutManager(new LinearLayoutManager(this));
        // Uses the same row layout as the income list, but shows medal images for the top three
        // positions.
        rankAdapter = new BaseRecyclerAdapter(this, rankList) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_invite;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                InviteRank.DataBean item = rankList.get(position);
                ImageLoader2.loadImage(InviteActivity.this, item.getAppUser().getPic(), holder.getImageView(R.id.avatar));

                // Each branch sets the visibility of both ivRank and tvNumber, because
                // RecyclerView reuses row views. Otherwise a reused row could keep a medal or a
                // hidden number from a row it showed before.
                if (position == 0) {
                    holder.getImageView(R.id.ivRank).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tvNumber).setVisibility(View.GONE);
                    holder.getImageView(R.id.ivRank).setImageResource(R.drawable.invite_rank1);
                } else if (position == 1) {
                    holder.getImageView(R.id.ivRank).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tvNumber).setVisibility(View.GONE);
                    holder.getImageView(R.id.ivRank).setImageResource(R.drawable.invite_rank2);
                } else if (position == 2) {
                    holder.getImageView(R.id.ivRank).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tvNumber).setVisibility(View.GONE);
                    holder.getImageView(R.id.ivRank).setImageResource(R.drawable.invite_rank3);
                } else {
                    holder.getImageView(R.id.ivRank).setVisibility(View.GONE);
                    holder.getTextView(R.id.tvNumber).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tvNumber).setText("" + (position + 1));
                }
                holder.getTextView(R.id.tvName).setText(item.getAppUser().getNick());
                // Each item keeps the user's picture and nickname in a nested app-user object, and
                // keeps its money value at the top level.
                holder.getTextView(R.id.tvAmount).setText("共奖励" + NumberTrimUtils.trimTrailingZeros(item.getMoney()) + "金币");
            }
        };
        recyclerRank.setAdapter(rankAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (weiboHandler != null) {
            weiboHandler.doResultIntent(data, this);
        }
    }

    @OnClick({R.id.tvInviteCode, R.id.tv_copy, R.id.rl_back, R.id.tvRule, R.id.tvIncome, R.id.tvInvitePeople, R.id.tvRewardRank, R.id.tvInvite})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tvInviteCode:
            case R.id.tv_copy:
                //复制邀请码
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text shown in tvInviteCode, trimmed, rather than the inviteCode
                // field. Before the info request fills it, the copied text is whatever the layout
                // shows.
                String data = tvInviteCode.getText().toString().trim();
                cm.setText(data);
                ToastUtils.show("邀请码已复制");
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tvRule:
                // Opens the rule screen with the "tag" extra set to "invite".
                startActivity(new Intent(this, InviteRuleActivity.class).putExtra("tag", "invite"));
                break;
            case R.id.tvIncome:
                // Tab styling: the selected tab gets the invite_shape3 background and the accent
                // text color, and the other two get invite_shape2 with white text.
                tvIncome.setBackgroundResource(R.drawable.invite_shape3);
                tvInvitePeople.setBackgroundResource(R.drawable.invite_shape2);
                tvRewardRank.setBackgroundResource(R.drawable.invite_shape2);
                tvIncome.setTextColor(getResources().getColor(R.color.color_F64B14));
                tvInvitePeople.setTextColor(getResources().getColor(R.color.white));
                tvRewardRank.setTextColor(getResources().getColor(R.color.white));
                // The income tab and the invited-people tab both draw into recycler, and the
                // ranking tab draws into recyclerRank. Each branch shows one of the two lists and
                // hides the other.
                recycler.setVisibility(View.VISIBLE);
                recyclerRank.setVisibility(View.GONE);
                loadInviteIncome();
                break;
            case R.id.tvInvitePeople:
                tvIncome.setBackgroundResource(R.drawable.invite_shape2);
                tvInvitePeople.setBackgroundResource(R.drawable.invite_shape3);
                tvRewardRank.setBackgroundResource(R.drawable.invite_shape2);
                tvIncome.setTextColor(getResources().getColor(R.color.white));
                tvInvitePeople.setTextColor(getResources().getColor(R.color.color_F64B14));
                tvRewardRank.setTextColor(getResources().getColor(R.color.white));
                recycler.setVisibility(View.VISIBLE);
                recyclerRank.setVisibility(View.GONE);
                loadInviteFriends();
                break;
            case R.id.tvRewardRank:
                tvIncome.setBackgroundResource(R.drawable.invite_shape2);
                tvInvitePeople.setBackgroundResource(R.drawable.invite_shape2);
                tvRewardRank.setBackgroundResource(R.drawable.invite_shape3);
                tvIncome.setTextColor(getResources().getColor(R.color.white));
                tvInvitePeople.setTextColor(getResources().getColor(R.color.white));
                tvRewardRank.setTextColor(getResources().getColor(R.color.color_F64B14));
                recycler.setVisibility(View.GONE);
                recyclerRank.setVisibility(View.VISIBLE);
                loadInviteRank();
                break;
            // The four social targets start the share methods below. WeChat chat and Moments share
            // one method, told apart by a scene argument of 0 or 1.
            case R.id.tvInvite:
                //弹出分享窗口
                ShareSheetDialog.show(InviteActivity.this, new ShareSheetDialog.ShareSheetListener() {
                    @Override
                    public void onWeChatFriend(String title, String description) {
                        //微信会话
                        sendWeChatWebpage(0, title, description);
                    }

                    @Override
                    public void onQq(String title, String description) {
                        //QQ
                        shareToQq(title, description);
                    }

                    @Override
                    public void onWeChatMoments(String title, String description) {
                        //微信朋友圈
                        sendWeChatWebpage(1, title, description);
                    }

                    @Override
                    public void onWeibo(String title, String description) {
                        //微博
                        sendWeiboShare(title, description);
                    }

                    @Override
                    public void onShareLink() {
                        // The copy-link option shows the share URL from UserInfoHelper in
                        // ShareDialog instead of sending it to another app.
                        String shareUrl = UserInfoHelper.getShareUrl();
                        ShareDialog shareDialog = new ShareDialog(InviteActivity.this);
                        shareDialog.setUrl(shareUrl);
                        shareDialog.create().show();
                    }
                });
                break;
        }
    }

    public final void loadInviteIncome() {
        // This request sets neither accessToken nor timeStamp, unlike the info and user-lookup
        // requests further down.
        EasyHttp.post(BaseNetWorkAllApi.APP_INVITE1)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            int code = jsonObject.optInt("code");
                            // Responses with a code other than 0 change nothing on screen. A body
                            // that is not valid JSON is only logged by the catch block.
                            if (code == 0) {
                                InviteIncomeBean bean = new Gson().fromJson(t, InviteIncomeBean.class);
                                List<InviteIncomeBean.DataBean> data = bean.getData();
                                // The list is cleared before the size check, so an empty response
                                // also removes the rows from the previous load.
                                incomeList.clear();
                                // Assumes the response contains a non-null data array; an empty
                                // array shows the shared empty state instead of rows.
                                if (data.size() > 0) {
                                    stateLayout.setVisibility(View.GONE);
                                    incomeList.addAll(data);
                                } else {
                                    stateLayout.setVisibility(View.VISIBLE);
                                    stateLayout.showEmpty();
                                }
                                // The adapter is refreshed in both cases, so an empty response
                                // leaves the list empty on screen.
                                incomeAdapter.notifyDataSetChanged();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    public final void loadInviteFriends() {
        // Follows the same steps as loadInviteIncome, but fetches the invited-people list and
        // parses it into the same InviteIncomeBean row type.
        EasyHttp.post(BaseNetWorkAllApi.APP_INVITE2)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // The shared incomeList is overwritten, so whichever of the income
                                // or invited-people responses arrives last is the one shown.
                                InviteIncomeBean bean = new Gson().fromJson(t, InviteIncomeBean.class);
                                List<InviteIncomeBean.DataBean> data = bean.getData();
                                incomeList.clear();
                                if (data.size() > 0) {
                                    stateLayout.setVisibility(View.GONE);
                                    incomeList.addAll(data);
                                } else {
                                    stateLayout.setVisibility(View.VISIBLE);
                                    stateLayout.showEmpty();
                                }
                                incomeAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    public final void loadInviteRank() {
        // Fills rankList for recyclerRank with the same clear, refill and empty-state steps as the
        // other two loaders.
        EasyHttp.post(BaseNetWorkAllApi.APP_INVITE3)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                InviteRank bean = new Gson().fromJson(t, InviteRank.class);
                                List<InviteRank.DataBean> data = bean.getData();
                                rankList.clear();
                                // Because stateLayout is shared, its visibility reflects whichever
                                // loader finished most recently.
                                if (data.size() > 0) {
                                    stateLayout.setVisibility(View.GONE);
                                    rankList.addAll(data);
                                } else {
                                    stateLayout.setVisibility(View.VISIBLE);
                                    stateLayout.showEmpty();
                                }
                                rankAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * Looks up another user's profile by id, then opens a chat with that user unless the local
     * check finds both users have the same sex.
     */
    public final void chatWithUser(String userid) {
        // 查询对方资料, 异性时进入聊天
        HttpParams params = new HttpParams();
        params.put("userid", "" + userid);
        EasyHttp.post(BaseNetWorkAllApi.APP_lookTinfo)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        // dismissLoading runs on success and on error, so any loading indicator
                        // still showing is closed when this request ends.
                        dismissLoading();

                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            // Uses getInt rather than optInt, so a response without a code field
                            // throws JSONException and is only logged.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                GetOtherUserDataBean bean = new Gson().fromJson(t, GetOtherUserDataBean.class);
                                // Reads the local user records whose States column equals 1 and
                                // uses the first one as the signed-in user's data.
                                List<UserDataEntity> list = UserDataDaoMaster.getDaoSession(InviteActivity.this, "USER_DATA_BEAN")
                                        .getUserDataBeanDao().queryBuilder().where(UserDataBeanDao.Properties.States.eq(1))
                                        .list();

                                // If the response has no data, neither a toast nor a chat follows.
                                if (bean.getData() != null) {
                                    if (list != null && list.size() > 0) {
                                        // Compares the local sex string with the other user's sex
                                        // converted to a string. For example, "1" and 1 give
                                        // "1".equals("1"), so a toast is shown and the chat is not
                                        // opened. If no local record exists, the check is skipped
                                        // and the chat opens.
                                        if (list.get(0).getSex().equals(String.valueOf(bean.getData().getSex()))) {
                                            ToastUtils.show("同性之间,禁止交流");
                                            return;
                                        }
                                    }
                                    openChat("" + bean.getData().getTengxuncode(), bean.getData().getNick());
                                }

                            } else {
                                // Code 1001 sends the user to the login screen. The server message
                                // is then shown as a toast for that code as well as for every
                                // other non-zero code.
                                if (code == 1001) {
                                    BaseActivity.goToLogin(InviteActivity.this);
                                }
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoading();

                    }
                });
    }

    public final void loadInviteInfo() {


        // Fetches the invite code, the rule text, the reward amount and the two commission
        // fractions. Both the success and error callbacks close the loading indicator started in
        // initView.
        EasyHttp.post(BaseNetWorkAllApi.APP_yaoqing)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                InviteFriendDataBean bean = new Gson().fromJson(t, InviteFriendDataBean.class);
                                inviteCode = bean.getData().getYaoqingma();
                                activityRule = bean.getData().getHuodongguize();
                                tvInviteCode.setText(bean.getData().getYaoqingma());
                                // The recharge and gift values are fractions; the display code
                                // multiplies them by 100 to show them as percentages.
                                double rechargePercent = bean.getData().getRechargeInvite();
                                String reward = bean.getData().getSubordinatereward();
                                double giftPercent = bean.getData().getGiftInvite();
                                tvAmount1.setText(reward);
                                // Concatenating the product with "" gives Java's double text, so
                                // 0.5 becomes "50.0" before trimTrailingZeros handles it. The same
                                // conversion is repeated for the labels below.
                                tvAmount2.setText(NumberTrimUtils.trimTrailingZeros(giftPercent * 100 + ""));
                                tvAmount3.setText(NumberTrimUtils.trimTrailingZeros(rechargePercent * 100 + ""));
                                // The reward amount from the server is shown as it arrives, with
                                // no number formatting, once on its own and once inside the "可获…钻"
                                // label.
                                tvAmount11.setText("可获" + reward + "钻");
                                tvAmount22.setText(NumberTrimUtils.trimTrailingZeros(giftPercent * 100 + "") + "%提成");
                                tvAmount33.setText(NumberTrimUtils.trimTrailingZeros(rechargePercent * 100 + "") + "%提成");
                            } else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoading();
                    }
                });
    }

    public final void shareToQq(String title, String content) {
        // The QQ SDK instance is created with the app id, this activity and a file provider
        // authority, and is stored in the tencent field.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this,
                "com.example.shareapp.provider");
        // Tells the SDK that permission has been granted before it is used; the QQ SDK expects
        // this call before its other calls.
        Tencent.setIsPermissionGranted(true);
        final Bundle params = new Bundle();
        params.putString("targetUrl", UserInfoHelper.getShareUrl());
        // Both summary and title are set from the title argument.
        params.putString("summary", title);
        params.putString("imageUrl", "");
        params.putString("title", title);
        params.putString("appName", "小众搭子");
        // The bundle uses the QQ SDK's plain string keys; req_type 1 is the request type the SDK
        // receives here.
        params.putInt("req_type", 1);
        tencent.shareToQQ(this, params, qqListener);
    }


    @Override
    public void onComplete() {
        ToastUtil.toastShortMessage("分享完成");
    }

    @Override
    public void onCancel() {
        ToastUtil.toastShortMessage("分享取消");
    }

    @Override
    public void onError(com.sina.weibo.sdk.common.UiError e) {
        ToastUtil.toastShortMessage("分享失败");
    }

    /**
     * Opens a ChatActivity conversation. userId is the other user's tengxuncode from the profile
     * lookup, not their app user id.
     */
    public final void openChat(String userId, String userName) {
        Bundle args = new Bundle();
        // chatType 1, chatId and chatName are the extras ChatActivity reads to open the
        // conversation.
        args.putInt("chatType", 1);
        args.putString("chatId", userId);
        args.putString("chatName", userName);
        Intent intent = new Intent(BaseAppLication.getInstance(), ChatActivity.class);
        intent.putExtras(args);
        // The activity is started from the application context, not an Activity, so Android
        // requires FLAG_ACTIVITY_NEW_TASK here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseAppLication.getInstance().startActivity(intent);
    }

    /**
     * Sends the share URL to WeChat as a web page card with the launcher icon as its thumbnail.
     */
    public final void sendWeChatWebpage(int scene, String title, String description) {
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        //用WXWebpageObject对象的webpageUrl属性初始化WXMediaMessage对象
        webpage.webpageUrl = UserInfoHelper.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail is decoded from the launcher icon resource on every share.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_app);
        msg.setThumbImage(bmp);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is used as the transaction id, which labels this
        // request when WeChat reports back.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Scene 0 selects the chat session, and any other value selects Moments; for example,
        // onWeChatMoments passes 1.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        wxApi.sendReq(req);
    }

    public final void sendWeiboShare(String title, String description) {
        // Stops with a toast when the Weibo client is not installed, so no handler is created and
        // weiboHandler keeps its earlier value.
        if (!BaseActivity.isWeiboInstalled(InviteActivity.this)) {
            ToastUtil.toastShortMessage("请先安装微博客户端");
            return;
        }
        AuthInfo authInfo = new AuthInfo(InviteActivity.this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // A new handler is created and registered on every share and kept in weiboHandler, so
        // onActivityResult can pass it the result.
        weiboHandler = WBAPIFactory.createWBAPI(InviteActivity.this);
        weiboHandler.registerApp(InviteActivity.this, authInfo);

        WeiboMultiMessage mediaMessage = new WeiboMultiMessage();

        WebpageObject mediaObject = new WebpageObject();

        // Each share gets a random UUID as its identifier, so no two web page objects share an id.
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = title;
        mediaObject.description = description;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_app);
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            // The icon is compressed to JPEG at quality 85 to give the thumbnail bytes. If
            // compression throws, thumbData stays unset and the share continues without a
            // thumbnail.
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, os);
            mediaObject.thumbData = os.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The link the share opens is the same share URL used for WeChat, QQ and the copy-link
        // dialog.
        mediaObject.actionUrl = UserInfoHelper.getShareUrl();
        mediaObject.defaultText = "分享给好友";
        mediaMessage.mediaObject = mediaObject;
        // Sends the message through the handler just created; its result reaches this activity
        // later through onActivityResult.
        weiboHandler.shareMessage(mediaMessage, true);
    }
}
