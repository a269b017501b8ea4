/*
 * Shows a user profile: the logged-in user's own page when the "isSelfOrOther" extra is "self", or
 * another user's page named by the "userid" extra. On each onResume the page asks UserViewModel
 * for two payloads, basic info and detail. Their observers feed handleUserData and
 * handleUserDetail, which fill the header, badges, tags, photos, follow state, voice signature,
 * circle card, the two content fragments and an optional floating video window. The fields
 * userInfo, userDetail, userId and guanzhuState are shared by the click handlers, many of which
 * return early while the payload they need is still null. A video call runs checkVideoStatus,
 * queryCallBalance and requestVideoMatch in that order, and each step starts the next only on a
 * positive server answer. Sharing to WeChat, QQ and Weibo is offered from a bottom popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import adapter.PhotoAdapter;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.mj.fragment.MJPersonalDataFragmentNew;
import com.torteren.secondmoveliveproject.GiftBottomDialog;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.FriendsSetingActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReleaseDynamicNewActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.SendGiftEvent;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent;
import com.torteren.secondmoveliveproject.fragment.UserDynamicFragment;
import com.torteren.secondmoveliveproject.lookimage.ImagePreviewBuilder;
import com.torteren.secondmoveliveproject.lookimage.bean.ImageViewInfo;
import com.torteren.secondmoveliveproject.utils.AuthGuard;
import com.torteren.secondmoveliveproject.utils.FileUtils;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.NetworkChecker;
import com.torteren.secondmoveliveproject.utils.RechargeDialog;
import com.torteren.secondmoveliveproject.utils.ToastDialogUtils;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.UserStatusChecker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.RxRetrofitHttp.utils.DoubleUtils;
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

import app.ui.helper.UserInfoHelper;
import config.AppConfig;
import config.FeatureFlags;
import viewmodel.UserViewModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import call.VideoCallHelper;
import db.UserDataDaoMaster;
import db.UserDataEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDetailsActivity extends BaseActivity {

    @BindView(R.id.rl_white_title)
    RelativeLayout rl_white_title;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.rl_myself)
    RelativeLayout rl_myself;
    @BindView(R.id.rl_other)
    RelativeLayout rl_other;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    @BindView(R.id.v_tab1)
    View v_tab1;
    @BindView(R.id.v_tab2)
    View v_tab2;
    @BindView(R.id.rl_tab1)
    RelativeLayout rl_tab1;
    @BindView(R.id.rl_tab2)
    RelativeLayout rl_tab2;
    @BindView(R.id.head_image_mine)
    ShapeableImageView ivAvatar;
    @BindView(R.id.person_xbnaer)
    XBanner person_xbnaer;
    @BindView(R.id.recy_photo)
    RecyclerView recy_photo;
    @BindView(R.id.recy_biaoqian)
    RecyclerView recy_biaoqian;
    @BindView(R.id.heard_text)
    TextView heard_text;
    @BindView(R.id.iv_reommend)
    ImageView ivRecommend;
    @BindView(R.id.tv_recommend)
    TextView tvType;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.bottom_release)
    LinearLayout bottom_release;
    @BindView(R.id.ll_attention)
    LinearLayout ll_attention;
    @BindView(R.id.tv_guanzhuBtn)
    TextView tv_guanzhuBtn;
    @BindView(R.id.sr_view)
    SmartRefreshLayout srView;
    @BindView(R.id.botton_linyout)
    LinearLayout botton_linyout;
    @BindView(R.id.rlVoiceSign)
    RelativeLayout rlVoiceSign;
    @BindView(R.id.tvTimeLength)
    TextView tvTimeLength;
    @BindView(R.id.iv_sendLW)
    ImageView ivSendLW;
    @BindView(R.id.rl_svgaLayout)
    RelativeLayout rl_svgaLayout;
    @BindView(R.id.rlShare)
    RelativeLayout rlShare;
    @BindView(R.id.iv_real_personal)
    ImageView ivRealPersonal;
    @BindView(R.id.tv_account_id)
    TextView tvAccountId;
    @BindView(R.id.iv_real_name)
    ImageView ivRealName;
    @BindView(R.id.tvSignature)
    TextView tvSignature;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    View v_head_bg;

    @BindView(R.id.fl_info_container)
    FrameLayout flInfoContainer;

    /**
     * Bound to the same container id that addDynamicFragment puts the dynamic list into. The
     * second tab shows this container and hides flInfoContainer, and the first tab does the
     * reverse.
     */
    @BindView(com.mobile.auth.R.id.container)
    FrameLayout flContainer;

    @BindView(R.id.cl_circle)
    ConstraintLayout clCircle;
    @BindView(R.id.iv_circle_cover)
    ImageFilterView ivCircleCover;
    @BindView(R.id.tv_circle_dynamic)
    TextView tvCircleDynamic;
    @BindView(R.id.tv_circle_nick)
    TextView tvCircleNick;
    @BindView(R.id.tv_enter_circle)
    TextView tvEnterCircle;

    /**
     * Banner images. bindUserInfo clears this list and adds only the profile's avatar URL, so the
     * banner holds one entry.
     */
    public List<String> pics = new ArrayList<>();
    /**
     * Id of the profile on screen. onResume sets it from the "userid" extra or from the login
     * user, and handleUserData then replaces it with the id the server returns. Follow requests,
     * gifts, the fragments and the video wall all use it.
     */
    public String userId;
    /**
     * Empty until the first tap on the voice signature copies voiceUrl into it. After that, taps
     * toggle between play and stop instead of copying again.
     */
    public String voicePath = "";
    /**
     * "self" marks the own page. Any other non-null value is handled as another user's page, and a
     * null value makes onResume load nothing.
     */
    public String entryType;
    /**
     * Backing list of tagAdapter. handleUserData clears and refills this same instance, so the
     * adapter, which holds the reference, sees the new tags.
     */
    public List<String> tags = new ArrayList<>();
    public BaseRecyclerAdapter tagAdapter;
    public PhotoAdapter photoAdapter;
    //用户资料
    public GetOtherUserDataBean.DataBean userInfo;
    /**
     * Set by handleUserDetail only when the voice signature has a URL and status "2"; it stays
     * null otherwise.
     */
    public String voiceUrl;
    /**
     * Follow state from the detail payload: 1 means followed and 2 means not followed. The
     * starting value 0 means detail has not loaded, and the follow button does nothing in that
     * state.
     */
    public int guanzhuState = 0;
    /**
     * Copied from the info payload and passed on unchanged to FriendsSetingActivity.
     */
    public int notDongtaiState;
    public String identity;
    public UserDynamicFragment dynamicFragment;
    public com.mj.fragment.MJPersonalDataFragmentNew personalDataFragment;
    public PopupWindow sharePopup;
    public View popupView;
    public MediaPlayer mediaPlayer;
    /**
     * True from onPrepared until stopVoice or a playback error. The voice signature tap reads it
     * to choose between play and stop.
     */
    public boolean isPlaying;
    public IWXAPI wxApi;
    public Tencent tencent;
    public UserViewModel viewModel;
    /**
     * Detail payload, requested separately from userInfo. openCircle and rl_other both need it
     * before they act.
     */
    public GetOtherUserDataBean.DataBean userDetail;

    /**
     * When a CircleQuitEvent arrives with owner set, both payloads are requested again for this
     * page, so the circle card and counts are redrawn. The own page uses the login user's id and
     * other pages use userId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(CircleQuitEvent event) {
        if (event.owner) {
            if (entryType.equals("self")) {
                viewModel.requestUserInfo("" + loginUser.getUserId());
                viewModel.requestUserDetail("" + loginUser.getUserId());
            } else {
                viewModel.requestUserInfo(userId);
                viewModel.requestUserDetail(userId);
            }
        }
    }

    public ClipboardManager clipboard;

    /**
     * Applies the info payload. Code 0 means success; any other code only shows the server
     * message. The fragments and the floating video are created only on the first success, since
     * both steps check for an existing instance. Later reloads therefore refresh the header,
     * badges and tags but not what was handed to the fragments.
     */
    private void handleUserData(WrapperBean<GetOtherUserDataBean.DataBean> wrapperBean) {
        if (wrapperBean.code == 0) {
            userInfo = wrapperBean.data;
            if (userInfo != null) {
                // The server's id replaces the one taken from the intent or the login user.
                userId = "" + userInfo.getId();
                notDongtaiState = userInfo.getNotDongtaiState();
                heard_text.setText(userInfo.getNick());
                bindUserInfo();
                addDynamicFragment();
                addPersonalDataFragment();
                tags.clear();
                // Tags arrive as one comma-separated string, so "music,travel" becomes two tags.
                // An empty string leaves the list empty after the clear above.
                if (!TextUtils.isEmpty(userInfo.getBiaoqianname())) {
                    String[] array = userInfo.getBiaoqianname().split(",");
                    Collections.addAll(tags, array);
                }
                tagAdapter.notifyDataSetChanged();


                // The video overlay needs a non-empty URL and videostate 1. Because
                // initFloatWindow is what sets windowManager, the null check limits the activity
                // to one overlay.
                if (!TextUtils.isEmpty(userInfo.video) && userInfo.videostate == 1) {
                    if (windowManager == null) {
                        initFloatWindow();
                        floatView.setOnTouchListener(new FloatDragListener());
                        // A tap on the floating video opens the user's video wall.
                        floatView.setOnClickListener(v -> startActivity(new Intent(this, VideoListActivity.class).putExtra("user_id", userId)));
                        // The view is attached before playback starts. startVideoPlayer gives the
                        // player its display only once the SurfaceView inside this view reports
                        // its surface as created.
                        windowManager.addView(floatView, floatLayoutParams);

                        startVideoPlayer(userInfo.video);
                    }

                }
            }
        } else {
            ToastUtils.show(wrapperBean.msg);
        }
    }

    /**
     * Applies the detail payload: follow label, remark as title, voice signature, wealth line and
     * circle card. A success code with null data stops after a toast and leaves userDetail null,
     * so openCircle and rl_other keep doing nothing.
     */
    private void handleUserDetail(WrapperBean<GetOtherUserDataBean.DataBean> wrapperBean) {
        if (wrapperBean.code == 0) {
            userDetail = wrapperBean.data;
            if (userDetail == null) {
                ToastUtils.show("数据异常请联系后端");
                return;
            }

            guanzhuState = wrapperBean.data.getGuanzhuState();
            // State values other than 1 and 2 leave the button text as it was.
            if (guanzhuState == 1) {
                tv_guanzhuBtn.setText("已关注");
            } else if (guanzhuState == 2) {
                tv_guanzhuBtn.setText("关注TA");
            }
            // A non-empty remark replaces the nick in the title. handleUserData also writes the
            // nick there, so the title shows the text from whichever payload is handled last.
            if (!TextUtils.isEmpty(userDetail.bgbeizhu)) {
                heard_text.setText(userDetail.bgbeizhu);
            }

            // The voice row is shown only for a non-empty URL with status "2"; for example, 12
            // seconds is shown as "12s". Other statuses keep the row as laid out and leave
            // voiceUrl unset.
            if (wrapperBean.data.getSignatureDto() != null && !TextUtils.isEmpty(wrapperBean.data.getSignatureDto().getVoiceUrl())) {
                if (wrapperBean.data.getSignatureDto().getStatus().equals("2")) {
                    rlVoiceSign.setVisibility(View.VISIBLE);
                    tvTimeLength.setText(wrapperBean.data.getSignatureDto().getSeconds() + "s");
                    voiceUrl = wrapperBean.data.getSignatureDto().getVoiceUrl();
                }
            }

            //显示财富值
            if (UserInfoHelper.getUserInfo(this).getData().getSex() == 2) {
                if (wrapperBean.data.getSex() == 1) {
                    tv_value.setVisibility(View.VISIBLE);
                    tv_value.setText("财富值: " + wrapperBean.data.wealthNum);
                } else {
                    tv_value.setVisibility(View.GONE);
                    tv_value.setText("魅力值: " + wrapperBean.data.charmNum);
                }
            } else {
                tv_value.setVisibility(View.GONE);
            }

            //判断是否有圈子
            if (TextUtils.isEmpty(wrapperBean.data.minGroupId)) {
                clCircle.setVisibility(View.GONE);
            } else {
                if (AppConfig.isAuditMode) {
                    clCircle.setVisibility(View.GONE);
                } else {
                    clCircle.setVisibility(View.VISIBLE);
                    // trendsNum is formatted with %s, so a count of 5 gives "5条帖子".
                    tvCircleDynamic.setText(String.format("%s条帖子", wrapperBean.data.trendsNum));
                    tvCircleNick.setText(wrapperBean.data.minGroupName);
                    ImageLoader.INSTANCE.loadImage(wrapperBean.data.groupHeads, ivCircleCover);
                    if (wrapperBean.data.isJoin == 1) {
                        tvEnterCircle.setText("加入");
                    } else {
                        tvEnterCircle.setText("进入");
                    }
                }
            }
        } else {
            ToastUtils.show(wrapperBean.msg);
        }
    }

    /**
     * Opens the profile's circle. With isJoin 1 it starts CircleJoinActivity for a result under
     * request code 10, which onActivityResult uses to reload the page. Otherwise it opens
     * CircleDetailActivity without expecting a result.
     */
    private void openCircle(View view) {
        if (userDetail == null) {
            return;
        }
        if (userDetail.isJoin == 1) {
            startActivityForResult(new Intent(this, CircleJoinActivity.class).putExtra("circle_id", userDetail.minGroupId), 10);
        } else {
            startActivity(new Intent(this, CircleDetailActivity.class).putExtra("circle_id", userDetail.minGroupId));
        }

    }

    /**
     * Plays the voice signature. An empty path returns at once, and a path containing "caf"
     * anywhere is not played. A new player is prepared asynchronously and onPrepared starts it.
     * When needPrepare is false, which happens while an earlier prepare is still running, no
     * player is built and only the listeners are set again on the current one.
     */
    public final void playVoice() {
        if (voicePath.isEmpty()) {
            return;
        }
        if (voicePath.equals("") || voicePath.contains("caf")) {
        } else {
            try {
                // needPrepare makes sure only one MediaPlayer is built per play cycle. stopVoice
                // and a playback error set it back to true, so the next tap releases the old
                // player and builds a fresh one instead of restarting the stopped one.
                if (needPrepare) {
                    Log.e("语音播放", "mp3UrL===>" + voicePath);
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(voicePath);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // prepareAsync returns before the stream is ready; playback starts from the
                    // OnPreparedListener set below.
                    mediaPlayer.prepareAsync();
                    needPrepare = false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (mediaPlayer != null) {
                    isPlaying = false;
                    needPrepare = true;
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

            if (mediaPlayer != null) {
                // On completion, stopVoice resets the flags, so the next tap releases this player
                // and plays from a new one.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mediaPlayer != null) {
                            stopVoice();
                        }
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        if (mediaPlayer != null) {
                            isPlaying = false;
                            needPrepare = true;
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call the completion listener.
                        return true;
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // isPlaying is set here rather than in playVoice, so a tap during
                        // preparation is treated as another play request, not as a stop.
                        isPlaying = true;
                        mp.start();
                        mp.seekTo(0);
                    }
                });
            }
        }
    }

    /**
     * Stops without releasing; the player is released by the next playVoice or by onDestroy.
     * mediaPlayer must not be null here, and the completion listener checks this before calling.
     */
    public final void stopVoice() {
        mediaPlayer.stop();
        isPlaying = false;
        needPrepare = true;
    }

    public String getPageUserId() {
        return userId;
    }

    public String getEntryType() {
        return entryType;
    }

    /**
     * Profile's sex, copied from userInfo in bindUserInfo.
     */
    public int sex;

    @Override
    public void initData() {
        // Reads the two intent extras and loads the local user rows whose States is 1. The first
        // row, if any, stands for the logged-in user in the same-sex check of llHeart and the VIP
        // check of the banner click.
        identity = getIntent().getStringExtra("identity");
        entryType = getIntent().getStringExtra("isSelfOrOther");
        userDataList = UserDataDaoMaster.getDaoSession(PersonalDetailsActivity.this, "USER_DATA_BEAN").getUserDataBeanDao().queryBuilder().where(UserDataBeanDao.Properties.States.eq(1)).list();

        // The isRegistered check skips a second registration if initData runs again.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // The own page hides the follow button, and other pages hide the release-post button.
        if (!"self".equals(entryType)) {
            bottom_release.setVisibility(View.GONE);
        } else {
            ll_attention.setVisibility(View.GONE);
        }

        // Creates viewModel and its observers. Most calls to viewModel elsewhere have no null
        // check, so they rely on this having run first.
        initViewModel();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        initStatusBar();

        if (AppConfig.isAuditMode) {
            ivSendLW.setVisibility(View.GONE);
        }

        // Registers with the WeChat SDK; shareWebpageToWeChat sends its request through this
        // wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // This player is released and replaced in playVoice on the first play, because
        // needPrepare starts out true.
        mediaPlayer = new MediaPlayer();

        // Starts with an empty list, which bindUserInfo fills in place through getData.
        photoAdapter = new PhotoAdapter(this, new ArrayList<>());
        recy_photo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recy_photo.setAdapter(photoAdapter);

        tagAdapter = new BaseRecyclerAdapter(this, tags) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.layout_mj_gexing_item_abel;
            }

            @Override
            public void onBind(BaseViewHolder holder, int i) {
                holder.getTextView(R.id.tv_biaoqian).setText(tags.get(i));
            }
        };
        // Five tags per row, so seven tags make one full row plus two on the next.
        recy_biaoqian.setLayoutManager(new GridLayoutManager(this, 5));
        recy_biaoqian.setAdapter(tagAdapter);


        // A card click goes to openCircle, which does nothing until the detail payload is in.
        clCircle.setOnClickListener(this::openCircle);

        // Pull-to-refresh and load-more belong to the dynamic list. Until that fragment exists,
        // the layout is finished at once so its indicator stops. Afterwards the fragment does the
        // work; it has been handed srView through setRefreshLayout.
        srView.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                if (dynamicFragment == null) {
                    srView.finishLoadMore();
                } else {
                    dynamicFragment.loadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                if (dynamicFragment == null) {
                    srView.finishRefresh();
                } else {
                    dynamicFragment.refreshData();
                }
            }
        });
    }

    /**
     * 送礼物
     */
    @OnClick(R.id.iv_sendLW)
    public void iv_sendLW() {
        // Gift button. It needs the info payload and ignores taps that DoubleUtils counts as a
        // fast double click. It then opens the gift dialog for userId with the profile's IM code.
        if (userInfo == null) {
            return;
        }
        if (!DoubleUtils.isFastDoubleClick()) {
            GiftBottomDialog giftBottomDialog = new GiftBottomDialog();
            giftBottomDialog.setUserid(userId, "" + userInfo.getTengxuncode(), "Chat");
            giftBottomDialog.show(getSupportFragmentManager(), "chat");
        }
    }

    /**
     * 添加个人动态frag
     */
    public final void addDynamicFragment() {
        // Created and added only once. The arguments carry userId and userInfo as they were at
        // that first call. It goes into the container bound as flContainer, which is visible only
        // on the second tab.
        if (dynamicFragment == null) {
            dynamicFragment = new UserDynamicFragment();
            dynamicFragment.setRefreshLayout(srView);

            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            bundle.putSerializable("data", userInfo);
            dynamicFragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction().add(com.mobile.auth.R.id.container, dynamicFragment).show(dynamicFragment).commit();
        }
    }

    public final void addPersonalDataFragment() {
        // Same once-only pattern for the personal data fragment, placed in fl_info_container for
        // the first tab.
        if (personalDataFragment == null) {
            personalDataFragment = new MJPersonalDataFragmentNew();

            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            bundle.putSerializable("data", userInfo);
            personalDataFragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction().add(R.id.fl_info_container, personalDataFragment).show(personalDataFragment).commit();
        }
    }

    /**
     * 发起聊天
     */
    @OnClick(R.id.tv_chat)
    public void tv_chat() {
        // Queries the local rows again rather than using userDataList. Chat is offered only when
        // the local user's sex string differs from the profile's sex as text, for example "1"
        // against 2. The IM chat opens unless redirectIfProfileIncomplete returns true, and its
        // title is the remark when one exists, else the nick.
        List<UserDataEntity> list = UserDataDaoMaster.getDaoSession(this, "USER_DATA_BEAN").getUserDataBeanDao().queryBuilder().where(UserDataBeanDao.Properties.States.eq(1)).list();
        if (list != null && list.size() > 0) {
            UserDataEntity userDataEntity = list.get(0);
            if (userInfo != null && !userDataEntity.getSex().equals(userInfo.getSex() + "")) {
                if (!UserStatusChecker.redirectIfProfileIncomplete(this)) {
                    ChatActivity.startChat(this, "" + userInfo.getTengxuncode(), !TextUtils.isEmpty(userInfo.bgbeizhu) ? userInfo.bgbeizhu : "" + userInfo.getNick());
                }
            } else {
                ToastUtils.show("同性之间,禁止交流");
            }

        }
    }

    //查询通话余额
    public final void queryCallBalance() {
        // Second step of the video call chain, reached from checkVideoStatus after userInfo was
        // checked, which this method needs. It asks the server about balance for type "2".
        // isEnoughVideo "0" opens the recharge dialog and any other value goes on to
        // requestVideoMatch. A non-zero code only shows the message, and network errors end the
        // chain silently.
        PostRequest post = EasyHttp.post(BaseNetWorkAllApi.isHAVEBALANCE);
        post.params("tengxuncode", "" + userInfo.getTengxuncode())
                .params("type", "2");
        post.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject object = jsonObject.optJSONObject("data");
                        String isEnoughVideo = object.optString("isEnoughVideo");
                        if (isEnoughVideo.equals("0")) {
                            RechargeDialog rechargeDialog = new RechargeDialog(PersonalDetailsActivity.this);
                            rechargeDialog.setPayListener(new RechargeDialog.PaySuccessListener() {
                                @Override
                                public void onPayFinished() {


                                }
                            });
                            rechargeDialog.getDialog().show();
                        } else {
                            requestVideoMatch();
                        }

                    } else {
                        String msg = jsonObject.optString("msg");
                        ToastUtil.toastShortMessage(msg);
                    }


                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 关注btn
     */
    @OnClick(R.id.ll_attention)
    public void ll_attention() {
        // State 1 (followed) sends action "2" to unfollow, and state 2 sends action "1" to follow.
        // State 0, before detail has loaded, does nothing.
        if (guanzhuState == 1) {
            toggleFollow("2");
        } else if (guanzhuState == 2) {
            toggleFollow("1");
        }
    }

    public final void goBack() {
        finish();
    }

    /**
     * @param action 1关注  2取消
     */
    public final void toggleFollow(String action) {
        // Posts the follow change with access token and timestamp. On code 0 the state and label
        // flip locally, 1 to 2 or 2 to 1, without reloading detail. The server message is shown
        // for any code, and the loading indicator is hidden on both success and network error.
        HttpParams params = new HttpParams();
        params.put("userid", "" + userId);
        params.put("leixing", "" + action);

        showLoading();
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi);
        postRequest.params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");

                    if (code == 0) {
                        if (guanzhuState == 1) {
                            guanzhuState = 2;
                            tv_guanzhuBtn.setText("关注TA");
                        } else if (guanzhuState == 2) {
                            guanzhuState = 1;
                            tv_guanzhuBtn.setText("已关注");
                        }
                    }

                    ToastUtils.show(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendGiftEvent event) {
        // Only events whose guard is "refresh" are handled. The gift file's name is taken from its
        // URL, and the code checks whether that file exists in the local gift save folder.
        if (event.getRefreshGuard().equals("refresh")) {
            String giftUrl = event.getGiftUrl();
            String gifteffects = event.getGifteffects();
            new StringBuilder().append("==gifteffects===").append(gifteffects);
            boolean giftFileExists = FileUtils.exists(BaseConstants.Save_gift_path + FileUtils.getFileName(giftUrl));
            new StringBuilder().append("===").append(giftFileExists).append("==").append(giftUrl);
        }
    }

    /**
     * Catch-all subscriber overriding BaseActivity; events of any other type arrive here and are
     * ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_self_personal;
    }

    /**
     * True means the next playVoice releases any old player and prepares a new one. stopVoice and
     * playback errors set it back to true.
     */
    public boolean needPrepare = true;


    /**
     * Null until initFloatWindow runs. onDestroy treats a non-null value as meaning the overlay
     * view was added.
     */
    public WindowManager windowManager;
    public View floatView;
    public WindowManager.LayoutParams floatLayoutParams;
    public SurfaceView surfaceView;

    /**
     * Video player for the overlay. It is created in startVideoPlayer, paused in onPause, started
     * again in onResume and released in onDestroy.
     */
    public AliPlayer player;

    /**
     * Prepares the overlay view and its window parameters without attaching them. The two flags
     * keep the overlay from taking focus and let touches outside it reach the window below.
     * Top-start gravity makes x and y offsets from the top-left corner, starting 40 dp down.
     */
    public final void initFloatWindow() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatView = LayoutInflater.from(this).inflate(R.layout.float_layout, null);
        surfaceView = floatView.findViewById(R.id.m_texture_iew);
        floatLayoutParams = new WindowManager.LayoutParams();
        floatLayoutParams.format = PixelFormat.RGBA_8888;
        floatLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        floatLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        floatLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
        floatLayoutParams.gravity = Gravity.TOP | Gravity.START;
        floatLayoutParams.y = com.blankj.utilcode.util.SizeUtils.dp2px(40.0F);
    }

    @SuppressLint("ClickableViewAccessibility")
    public class FloatDragListener implements View.OnTouchListener {
        public int rawX;
        public int rawY;
        public int lastRawX;
        public int lastRawY;
        public int deltaX;
        public int deltaY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                // Deltas start from zero on each new touch, so one drag does not carry into the
                // next.
                deltaX = 0;
                deltaY = 0;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();
                deltaX = rawX - lastRawX;
                deltaY = rawY - lastRawY;
                // Saving the last point makes each move step relative to the previous event rather
                // than to the touch start, so distance already applied is not added again.
                lastRawX = rawX;
                lastRawY = rawY;
                floatLayoutParams.x += deltaX;
                floatLayoutParams.y += deltaY;
                windowManager.updateViewLayout(floatView, floatLayoutParams);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                windowManager.updateViewLayout(floatView, floatLayoutParams);
            }
            return false; //返回false,事件可以被拖动的同时，会被穿透
        }
    }

    /**
     * Plays the overlay video with the AliPlayer SDK, with hardware decoding, no loop, autoplay,
     * and frames cleared on stop. The display follows the SurfaceView's surface lifecycle, so a
     * surface created later or recreated still gets the picture. It runs at most once, from
     * handleUserData.
     */
    public final void startVideoPlayer(String url) {
        player = AliPlayerFactory.createAliPlayer(this);

        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                player.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // A size or format change asks the player to redraw onto the same surface.
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // The display is cleared when the surface goes away, so the player stops drawing
                // to it.
                player.setDisplay(null);
            }
        });


        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        player.setDataSource(urlSource);
        player.enableHardwareDecoder(true);

        // The config is read, changed and written back with setConfig, since the change takes
        // effect only once it is set.
        PlayerConfig config = player.getConfig();
        config.mClearFrameWhenStop = true;

        player.setConfig(config);
        player.setLoop(false);
        player.setAutoPlay(true);
        player.prepare();
        player.start();

        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
            }
        });

        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
            }
        });
    }

    /**
     * Request code 10 comes from openCircle's join screen. On RESULT_OK both payloads are reloaded
     * for this page, using the login user's id on the own page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            if (entryType.equals("self")) {
                viewModel.requestUserInfo("" + loginUser.getUserId());
                viewModel.requestUserDetail("" + loginUser.getUserId());
            } else {
                viewModel.requestUserInfo(userId);
                viewModel.requestUserDetail(userId);
            }
        }
    }

    @OnClick({R.id.llHeart, R.id.rlShare, R.id.rlVoiceSign, R.id.tv_account_id, R.id.rl_tab1, R.id.rl_tab2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_account_id:
                if (userInfo == null) {
                    return;
                }
                // Copies the profile's user code, the same value shown after "ID: ", as plain
                // text.
                clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText("" + userInfo.getUsercode());
                ToastUtils.show("复制成功");
                break;
            case R.id.rlVoiceSign:
                // The first tap copies voiceUrl into voicePath and plays. Later taps stop playback
                // while playing and start it otherwise.
                if (TextUtils.isEmpty(voicePath)) {
                    Log.e("语音播放", "mp3UrL===>1");
                    voicePath = voiceUrl;
                    playVoice();
                } else {
                    Log.e("语音播放", "mp3UrL===>2");
                    if (!isPlaying) {
                        playVoice();
                        Log.e("语音播放", "mp3UrL===>4");
                    } else {
                        stopVoice();
                        Log.e("语音播放", "mp3UrL===>3");
                    }

                }

                break;
            case R.id.rlShare:
                showSharePopup();
                break;
            case R.id.rl_tab1:
                // Tab 1 shows the personal data container and tab 2 the dynamic list. The selected
                // tab text turns bold in the main color and the other turns regular grey.
                v_tab1.setVisibility(View.VISIBLE);
                v_tab2.setVisibility(View.GONE);
                flInfoContainer.setVisibility(View.VISIBLE);
                flContainer.setVisibility(View.GONE);

                tv_tab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_tab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tv_tab1.setTextColor(getResources().getColor(R.color.main_text3));
                tv_tab2.setTextColor(getResources().getColor(R.color.text_color_999999));
                break;
            case R.id.rl_tab2:

                // Mirror image of the tab 1 case, with the two containers and styles swapped.
                v_tab2.setVisibility(View.VISIBLE);
                v_tab1.setVisibility(View.GONE);
                flContainer.setVisibility(View.VISIBLE);
                flInfoContainer.setVisibility(View.GONE);

                tv_tab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_tab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tv_tab2.setTextColor(getResources().getColor(R.color.main_text3));
                tv_tab1.setTextColor(getResources().getColor(R.color.text_color_999999));
                break;
            case R.id.llHeart:

                // Video-call button. It needs a local user row and a profile of the other sex,
                // compared as in tv_chat. Viewers with sex 2 must pass profile checks and then
                // canInteract. Viewers with sex 1 go straight on, and the call starts only when
                // AuthGuard.isIntercepted() returns false. Any other viewer sex does nothing.
                if (userDataList != null && userDataList.size() > 0) {
                    UserDataEntity userDataEntity = userDataList.get(0);
                    if (userInfo != null && !userDataEntity.getSex().equals(userInfo.getSex() + "")) {

                        if (UserInfoHelper.getUserInfo(this).getData().getSex() == 2) {
                            // With the simple verify flag, only the video profile check runs.
                            // Otherwise a complete profile is required first.
                            if (FeatureFlags.isSimpleVerify()) {
                                if (!UserStatusChecker.checkVideoProfile(this, true)) {
                                    return;
                                }
                            } else {
                                if (UserStatusChecker.redirectIfProfileIncomplete(this)) return;
                                if (!UserStatusChecker.checkVideoProfile(this, true)) {
                                    return;
                                }
                            }
                            if (UserStatusChecker.canInteract(this, userInfo.isCanSay, userInfo.isCanVideo, true)) {
                                if (!AuthGuard.isIntercepted()) startVideoChat();
                            }
                        } else if (UserInfoHelper.getUserInfo(this).getData().getSex() == 1) {
                            // 男人给女人打电话，不判断是否认证成功
                            if (!AuthGuard.isIntercepted()) startVideoChat();
                        }


                    } else {
                        ToastUtils.show("同性之间,禁止交流");
                    }
                }
                break;
            default:
        }
    }

    @OnClick(R.id.bottom_release)
    public void rlReleaseDynamic() {
        // Opens the post editor; the button is visible only on the own page.
        startActivity(new Intent(this, ReleaseDynamicNewActivity.class));
    }

    @OnClick(R.id.rl_back_white)
    public void rl_back_white() {
        goBack();
    }

    @OnClick(R.id.rl_myself)
    public void rl_myself() {
        startActivity(new Intent(this, EditDataActivity.class));
    }

    @OnClick(R.id.rl_other)
    public void rl_other() {
        // Settings for another user need both payloads, since the extras mix info fields (avatar,
        // sex, nick, IM code) with detail fields (remark, invisible state).
        if (userInfo == null || userDetail == null) return;
        startActivity(
                new Intent(this, FriendsSetingActivity.class)
                        .putExtra("notDongtaiState", notDongtaiState)
                        .putExtra("userid", userId)
                        .putExtra("avatar", userInfo.getPic())
                        .putExtra("sex", userInfo.getSex())
                        .putExtra("nick", userInfo.getNick())
                        .putExtra("remark", userDetail.bgbeizhu)
                        .putExtra("imId", userInfo.getTengxuncode())
                        .putExtra("isStealth", userDetail.isinvisible)//是否在隐身

        );
    }

    /**
     * 发起视频电话
     */
    public final void startVideoChat() {
        // The call chain starts here and goes straight to checkVideoStatus.
        checkVideoStatus();
    }

    public final void checkVideoStatus() {
        // First step of the call chain: asks whether the profile has video calling turned on.
        // videoStatus "1" moves on to queryCallBalance and any other value shows a not-enabled
        // toast. A non-zero code shows the server message, and network errors end the chain
        // silently.
        if (userInfo == null) {
            return;
        }
        PostRequest post = EasyHttp.post(BaseNetWorkAllApi.APP_USERCHATSTATUS);
        post.params("toUserId", "" + userInfo.getTengxuncode());
        post.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        String videoStatus = dataObj.optString("videoStatus");
                        if ("1".equals(videoStatus)) {
                            queryCallBalance();
                        } else {
                            ToastUtil.toastShortMessage("对方未开通视频通话");
                        }

                    } else {
                        String msg = jsonObject.optString("msg");
                        ToastUtil.toastShortMessage(msg);
                    }


                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public final void requestVideoMatch() {
        // Last step before dialing: asks the server, with the profile's IM code, whether a video
        // call can be matched now. The data field is read as a string and parsed again as JSON.
        // jieguo "1" starts the call with the profile id and IM code, any other value shows a busy
        // toast, and a non-zero code shows nothing.
        HttpParams params = new HttpParams();
        params.put("txCode", "" + userInfo.getTengxuncode());

        showLoading();
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_whetherToMatchInTheVideo);
        postRequest.params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        String data = jsonObject.getString("data");
                        JSONObject obj = new JSONObject(data);
                        String jieguo = obj.getString("jieguo");
                        if (jieguo.equals("1")) {
                            VideoCallHelper.INSTANCE.startVideoCall(PersonalDetailsActivity.this, "" + userInfo.getId(), "" + userInfo.getTengxuncode());

                        } else {
                            ToastUtil.toastLongMessage("对方忙！");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the overlay video while the screen is hidden; onResume starts it again.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Releases both players and removes the overlay view. The windowManager check makes
        // removeView run only after handleUserData added the overlay.
        super.onDestroy();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        if (player != null) {
            player.stop();
            player.setSurface(null);
            player.release();
        }

        if (windowManager != null) {
            windowManager.removeView(floatView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and simply finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void initViewModel() {
        viewModel = new UserViewModel();

        // Both payload streams are observed with this activity as owner, and each result goes to
        // its handler.
        viewModel.getUserInfoData().observe(this, wrapperBean -> handleUserData(wrapperBean));
        viewModel.getUserDetailData().observe(this, wrapperBean -> handleUserDetail(wrapperBean));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the overlay video again after onPause paused it.
        if (player != null) {
            player.start();
        }

        //详情页时候传过来的
        if (entryType != null && !entryType.equals("self")) {
            userId = getIntent().getStringExtra("userid");
            if (TextUtils.isEmpty(userId)) {
                ToastUtils.show("没有拿到对方id，获取信息失败");
                return;
            } else {
                viewModel.requestUserInfo(userId);
                viewModel.requestUserDetail(userId);
            }
        }

        //跳到自己页面时候判断
        if (entryType != null) {
            // Own page: owner controls are shown, and the chat bar, follow label and share are
            // hidden. Requests use the login user's id, and nothing is loaded without a login
            // user.
            if (entryType.equals("self")) {//自己页
                rl_myself.setVisibility(View.VISIBLE);
                rl_other.setVisibility(View.GONE);
                botton_linyout.setVisibility(View.GONE);
                tv_guanzhuBtn.setVisibility(View.GONE);
                rlShare.setVisibility(View.GONE);


                if (loginUser == null || TextUtils.isEmpty("" + loginUser.getUserId())) {
                    return;
                } else {
                    userId = "" + loginUser.getUserId();
                    viewModel.requestUserInfo("" + loginUser.getUserId());
                    viewModel.requestUserDetail("" + loginUser.getUserId());

                }

                if (viewModel != null) {
                    viewModel.requestUserInfo("" + loginUser.getUserId());
                    viewModel.requestUserDetail("" + loginUser.getUserId());
                }
            } else {//其他页
                // Other user's page: owner controls and share are hidden, the chat bar and follow
                // label are shown, and the page is loaded by the "userid" extra.
                userId = getIntent().getStringExtra("userid");
                rl_myself.setVisibility(View.GONE);
                rl_other.setVisibility(View.VISIBLE);
                rlShare.setVisibility(View.GONE);
                botton_linyout.setVisibility(View.VISIBLE);
                tv_guanzhuBtn.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(userId)) {
                    ToastUtils.show("没有拿到对方id，获取信息失败");
                    return;
                } else {
                    viewModel.requestUserInfo(userId);
                    viewModel.requestUserDetail(userId);
                }
            }
        }
    }


    /**
     * Local user rows with States 1, read in initData; the first row stands for the logged-in
     * user.
     */
    public List<UserDataEntity> userDataList = new ArrayList<>();

    /**
     * Fills the header from userInfo, which must be non-null. Badges: isReal 2 shows the
     * real-person icon, status 1 the real-name icon and VIP "1" the VIP icon. onlinestatus 0 or 1
     * shows the online line, and any other value hides it.
     */
    public final void bindUserInfo() {
        if (userInfo.isReal == 2) {
            ivRealPersonal.setVisibility(View.VISIBLE);
        } else {
            ivRealPersonal.setVisibility(View.GONE);
        }
        if (userInfo.getStatus() == 1) {
            ivRealName.setVisibility(View.VISIBLE);
        } else {
            ivRealName.setVisibility(View.GONE);
        }

        tvAccountId.setText("ID: " + userInfo.getUsercode());
        if (userInfo.getVipMap().getIsVip().equals("1")) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        bindRecommend(llRecommend, ivRecommend, tvType, userInfo.definition);

        if (userInfo.getOnlinestatus() == 0) {//在线
            tvOnline.setVisibility(View.VISIBLE);
        } else {
            if (userInfo.getOnlinestatus() == 1) {//离线
                tvOnline.setVisibility(View.VISIBLE);
            } else {//隐身
                tvOnline.setVisibility(View.GONE);
            }
        }


        // Photos come from a comma-separated string. The photo adapter's VIP flag belongs to the
        // viewer and is true for any value other than "0".
        if (!TextUtils.isEmpty(userInfo.getXingxiang())) {
            recy_photo.setVisibility(View.VISIBLE);
            photoAdapter.getData().clear();
            String[] split = userInfo.getXingxiang().split(",");
            List<String> list = new ArrayList<String>(Arrays.asList(split));
            photoAdapter.getData().addAll(list);

            photoAdapter.setVip(!TextUtils.equals(UserInfoHelper.getUserInfo(this).getData().getVipMap().getIsVip(), "0"));
            photoAdapter.notifyDataSetChanged();
        } else {
            recy_photo.setVisibility(View.GONE);
        }


        // A signature that is empty or the literal text "null" leaves the previous text in place.
        if (!TextUtils.isEmpty(userInfo.getMysign()) && !"null".equals(userInfo.getMysign())) {
            tvSignature.setText(userInfo.getMysign());
        }

        //昵称
        heard_text.setText(userInfo.getNick());
        // The nick's text style follows the profile's VIP flag.
        NetworkChecker.setVipNickStyle(userInfo.getVipMap().getIsVip(), heard_text);

        //性别
        sex = userInfo.getSex();
        if (!TextUtils.isEmpty(userInfo.getAge())) {
            tvAge.setText(userInfo.getAge());
            tvAge.setVisibility(View.VISIBLE);
        } else {
            tvAge.setVisibility(View.GONE);
        }

        // Sex 1 and 2 pick the two icons; other values leave the current image.
        if (userInfo.getSex() == 1) {
            ivSex.setImageResource(R.drawable.gnb_man);
        } else if (userInfo.getSex() == 2) {
            ivSex.setImageResource(R.drawable.gnb_woman);
        }

        pics.clear();
        pics.add(userInfo.getPic());

        ImageLoader.INSTANCE.loadAvatar(userInfo.getPic(), ivAvatar);

        // The banner shows only the avatar collected above, loaded center-cropped with Glide.
        person_xbnaer.setData(pics, null);
        person_xbnaer.loadImage(new XBanner.XBannerAdapter() {//加载所有的轮播图片
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(PersonalDetailsActivity.this).load(pics.get(position)).apply(new com.bumptech.glide.request.RequestOptions().centerCrop()).into((ImageView) view);
            }
        });
        //轮播图点击事件
        person_xbnaer.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                boolean isVip;
                // The banner viewer reads VIP from the local row's VipState "1", not from
                // UserInfoHelper as the photo adapter does. A non-VIP tap on position 0 passes
                // only the first image, and any other tap passes the full list.
                if (userDataList.isEmpty() || !TextUtils.equals(userDataList.get(0).getVipState(), "1")) {
                    isVip = false;
                } else {
                    isVip = true;
                }

                List<ImageViewInfo> imageViewInfoList = new ArrayList<>();

                for (int i = 0; i < pics.size(); i++) {
                    String imageInfo = String.valueOf(pics.get(i));

                    ImageViewInfo imageViewInfo = new ImageViewInfo();
                    imageViewInfo.setUrl(imageInfo);

                    imageViewInfoList.add(imageViewInfo);
                }

                if (position == 0) {
                    if (isVip) {
                        openImageViewer(position, imageViewInfoList);
                    } else {
                        openImageViewer(position, imageViewInfoList.subList(0, 1));
                    }
                } else {
                    openImageViewer(position, imageViewInfoList);
                }

            }

        });
        //设置轮播图裁剪
        person_xbnaer.setClipToOutline(true);


    }

    /**
     * A non-empty type shows the recommend row with the type as its text and the icon hidden. An
     * empty type hides the row.
     */
    public final void bindRecommend(LinearLayout ll_recommend, ImageView iv_reommend, TextView tvType, String type) {
        if (TextUtils.isEmpty(type)) {
            ll_recommend.setVisibility(View.GONE);
        } else {
            tvType.setText(type);
            ll_recommend.setVisibility(View.VISIBLE);
            iv_reommend.setVisibility(View.GONE);
        }

    }

    /**
     * Result listener for shareToQQSdk. Errors, cancels and completions each show a toast. Warning
     * -19 is the only warning answered, with a request to grant file read access.
     */
    public IUiListener qqListener = new DefaultUiListener() {
        @Override
        public void onError(final UiError error) {
            ToastDialogUtils.showLoggedToast(PersonalDetailsActivity.this, "onError: " + error.errorMessage, "e");
        }

        @Override
        public void onCancel() {
            ToastDialogUtils.showToast(PersonalDetailsActivity.this, "onCancel: ");
        }

        @Override
        public void onComplete(final Object response) {
            ToastDialogUtils.showToast(PersonalDetailsActivity.this, "onComplete: " + response.toString());
        }

        @Override
        public void onWarning(int warningCode) {
            if (warningCode == -19) {
                ToastDialogUtils.showToast(PersonalDetailsActivity.this, "onWarning: 请授权手Q访问分享的文件的读取权限!");
            }
        }
    };

    public final void shareWeibo() {
        // Checks for the Weibo client first. It then compresses the launcher icon to JPEG at
        // quality 85 into an in-memory stream, which the finally block closes even when
        // compression throws.
        if (!BaseActivity.isWeiboInstalled(this)) {
            ToastUtil.toastShortMessage("请先安装微博客户端");
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_app);
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void shareToQQSdk() {
        // A new Tencent instance is created for each share, with a file provider authority, and
        // permission is marked as granted before sharing. The params share the page URL from
        // UserInfoHelper with a title, summary and app name, an empty image URL and req_type 1.
        // Results go to qqListener.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this, "com.asiacircle.yqapp.provider");
        Tencent.setIsPermissionGranted(true);
        Bundle params = new Bundle();
        params.putString("targetUrl", UserInfoHelper.getShareUrl());
        params.putString("summary", "在小众搭子你可以遇到心动的那个人" + " 快来邂逅你的那个TA吧!");

        params.putString("imageUrl", "");
        params.putString("title", "想要真实恋爱，真诚交友就来小众搭子~~");
        params.putString("appName", "小众搭子");
        params.putInt("req_type", 1);
        tencent.shareToQQ(this, params, qqListener);
    }

    public final void shareWebpageToWeChat(int mTargetScene) {
        //初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        // The message is a web page with the share URL, a fixed title and description, and the
        // launcher icon as thumbnail. Scene 0 sends to a chat and any other value to the timeline.
        // The current time in milliseconds serves as the transaction id.
        webpage.webpageUrl = UserInfoHelper.getShareUrl();
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "想要真实恋爱，真诚交友就来小众搭子~~";
        msg.description = "在小众搭子你可以遇到心动的那个人 快来邂逅你的那个TA吧!";
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_app);
        msg.setThumbImage(bitmap);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = mTargetScene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    public final void showSharePopup() {
        // Builds a new popup on each call. The window is dimmed to 0.8 alpha while the popup shows
        // and set back to 1 on dismiss. Each of the four buttons dismisses the popup before
        // starting its share, so the dim is lifted first.
        popupView = View.inflate(PersonalDetailsActivity.this, R.layout.wx_dialog_layout, null);
        sharePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setAnimationStyle(R.style.anim_menu_bottombar);//设置动画
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.8f;
        getWindow().setAttributes(layoutParams);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });
        // Anchored at the bottom of the root view personal_all.
        sharePopup.showAtLocation((View) findViewById(R.id.personal_all), Gravity.BOTTOM, 0, 0);

        popupView.findViewById(R.id.ll_wixinfriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                shareWebpageToWeChat(0);
            }
        });
        popupView.findViewById(R.id.ll_wx_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                shareWebpageToWeChat(1);
            }
        });
        popupView.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                shareToQQSdk();
            }
        });
        popupView.findViewById(R.id.ll_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                shareWeibo();
            }
        });
    }

    public final void openImageViewer(int position, List<ImageViewInfo> dataList) {
//是否显示下载按钮
        boolean isShowDownButton = true;
//是否显示指示器
        boolean isShowIndicator = false;
        // Opens the full-screen preview at position, with a download button and the number
        // indicator style but the indicator hidden. position must be a valid index in dataList;
        // the banner passes 0 with the one-item sublist.
        ImagePreviewBuilder.from(PersonalDetailsActivity.this).setImageList(dataList)
                .setShowDownButton(isShowDownButton)
                .setShowIndicator(isShowIndicator)
                .setCurrentIndex(position).setIndicatorType(ImagePreviewBuilder.IndicatorStyle.Number)

                .start();
    }

}
