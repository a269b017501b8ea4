package com.by.im.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayer;
import com.bumptech.glide.Glide;
import com.by.publish.IMCustomImageView;
import com.by.publish.IMCustomMoreView;
import com.by.publish.ShortMsgHelper;
import com.by.im.event.CrazyAdventureEvent;
import com.by.im.event.CrazyAdventureModifyStatusEvent;
import com.by.im.event.ExchangePicEvent;
import com.by.im.event.MessageMinCircleEvent;
import com.by.im.event.MessageSendGiftsEven;
import com.by.im.event.MessageUnlockAdventureEvent;
import com.by.im.event.OpenZoneEvent;
import com.by.im.event.SendPickUpEvent;
import com.by.im.message.ImCSImageMessage;
import com.by.im.message.ImCrazyAdventureManMessage;
import com.by.im.message.ImCrazyAdventureMessage;
import com.by.im.message.ImExchangePicMessage;
import com.by.im.message.ImGiftMessage;
import com.by.im.message.ImInviteZoneMessage;
import com.by.im.message.ImMiniCircleMessage;
import com.by.im.message.ImRedPackMessage;
import com.by.im.message.ImTipMessage;
import com.by.im.message.ImWantGiftMessage;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.torteren.secondmoveliveproject.GiftBottomDialog;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.MobileShowConfigActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.RelationLevelRuleActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.activity.mine.CertificationAuditActivity;
import com.torteren.secondmoveliveproject.activity.zone.ZbSMZoneActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.BaseObjectBean;
import com.torteren.secondmoveliveproject.bean.BaseWrapperBean;
import com.torteren.secondmoveliveproject.bean.CommonWord;
import com.torteren.secondmoveliveproject.bean.CustomImageBean;
import com.torteren.secondmoveliveproject.bean.IMGifsListDataBean;
import com.torteren.secondmoveliveproject.bean.ImMessageMoney;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.bean.PickUpBean;
import com.torteren.secondmoveliveproject.bean.RedPackInfoBean;
import com.torteren.secondmoveliveproject.bean.RedPackTaskBean;
import com.torteren.secondmoveliveproject.bean.TaskBean;
import com.torteren.secondmoveliveproject.bean.UserInfoBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleBean;
import com.torteren.secondmoveliveproject.dialog.AccompanyInviteDialog;
import com.torteren.secondmoveliveproject.dialog.AccountBannedDialog;
import com.torteren.secondmoveliveproject.dialog.ConfirmDialog;
import com.torteren.secondmoveliveproject.dialog.ExchangePicDialog;
import com.torteren.secondmoveliveproject.dialog.GiftInviteDialog;
import com.torteren.secondmoveliveproject.dialog.LoadingDialog;
import com.torteren.secondmoveliveproject.dialog.MessageDialog;
import com.torteren.secondmoveliveproject.dialog.SameSexTipDialog;
import com.torteren.secondmoveliveproject.fragment.RecordDialogFragment2;
import com.torteren.secondmoveliveproject.utils.CountdownTimer;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.PictureStyleUtil;
import com.torteren.secondmoveliveproject.utils.RechargeDialog;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.UserStatusChecker;
import com.torteren.secondmoveliveproject.view.WantGiftBottomDialog;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.RxRetrofitHttp.utils.DoubleUtils;
import com.tencent.imsdk.v2.V2TIMCompleteCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.UserOnlineBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.timcommon.util.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.component.audio.AudioRecorder;
import com.tencent.qcloud.tuikit.tuichat.component.camera.CameraActivity;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zvdglks.ljwfg.R;

import adapter.PhotoAdapter;
import audio.AudioSessionManager;
import callback.InitCallback;
import chatkit.ChatTipHelper;
import chatkit.ConversationHelper;
import call.VideoCallHelper;
import common.ChatSession;
import common.LevelIconHelper;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import config.AppConfig;
import config.FeatureFlags;
import androidx.activity.result.contract.ActivityResultContracts;
import db.UserDataDaoMaster;
import db.UserDataEntity;
import dialogs.AccostDialog;
import dialogs.UnlockDialog;
import gift.GiftAnimEvent;
import events.UserIconClickEvent;
import app.ui.helper.LevelData;
import app.ui.helper.MessageCounter;
import app.ui.helper.UserInfoHelper;

import io.trtc.tuikit.atomicxcore.api.call.CallMediaType;

import com.luck.picture.lib.config.SelectMimeType;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.google.gson.reflect.TypeToken;
import toast.ToastHelper;
import upload.ImageUploader;
import viewmodel.CircleGuardViewModel;
import viewmodel.RedPackViewModel;
import viewmodel.UserViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits chatView, chatInfo and titleBar from TUIC2CChatFragment. Many send paths cast
 * requireActivity() to ChatActivity to reach its presenter, so this fragment only works when
 * hosted by ChatActivity.
 */
public class C2CChatFragment extends TUIC2CChatFragment {
    /**
     * Key of the ConversationHelper list that receives this chat's id. It is added when a local
     * user with sex value 2 sends through sendMessageAndCount, and when checkBalanceForCall starts
     * a call.
     */
    private static final String ACCOST_LIST = "Accost_Group_List";
    /**
     * Marks the flow where the camera photo fills a new ExchangePicDialog and, once sent, becomes
     * a fresh "chat-exchange" message.
     */
    private static final int IMG_REQUEST_CODE = 10001;
    /**
     * Marks the flow where the camera photo answers an exchange message received through
     * ExchangePicEvent and is written back into that message.
     */
    private static final int EX_IMG_REQUEST_CODE = 10002;
    /**
     * Static so the dialog's own click listeners can reach it through getDeleteDialog; each
     * showDeleteDialog call replaces it with a new dialog.
     */
    public static MessageDialog deleteDialog;
    public TextView tvLeftTip;
    public ShapeableImageView ivAvatarRight;
    public ImageFilterView ivRightDefault;
    public TextView tvRightTip;
    public PhotoAdapter photoAdapter;
    public BaseRecyclerAdapter shortMsgAdapter;
    /**
     * Set when the user taps the add-phrase item, so onResume reloads the phrase list after
     * returning from AddCommonWordsActivity; loadExpressions clears it again.
     */
    public boolean needReloadExpressions;
    public String wechatNum;
    public ExchangePicDialog exchangePicDialog;
    /**
     * The received exchange message and its decoded payload, stored by
     * onMessageEvent(ExchangePicEvent) and updated in the EX_IMG_REQUEST_CODE branch of
     * uploadExchangeImage.
     */
    public V2TIMMessage exchangeMessage;
    public ImExchangePicMessage exchangePicMessage;
    public ImCrazyAdventureManMessage adventureManMessage;
    public RedPackViewModel mainViewModel;
    public CircleGuardViewModel circleViewModel;
    public UserViewModel userViewModel;
    /**
     * Count of messages sent in this chat by a user with sex value 1. It is restored from
     * MessageCounter in initView, raised in sendMessageAndCount up to 20, and drives pick-up
     * requests at 2 and 4 and the index chosen in onPickUpResult.
     */
    public int accostCount;
    /**
     * Last custom image picked in the panel. sendCustomImageMessage reads its type, width and
     * height after the server round trip, so it must be set before that path runs.
     */
    public CustomImageBean customImageBean;
    public IMCustomImageView customImageView;
    public IMCustomMoreView customMoreView;
    public ImCrazyAdventureMessage crazyAdventureMessage;
    /**
     * Media type of the current adventure task (2 voice, 3 video, 4 image, as handled in
     * submitRedPackTask). It is stored with redPackId by onMessageEvent(CrazyAdventureEvent) and
     * read again when the task is submitted and its message is built.
     */
    public int adventureType;
    public String redPackId;
    /**
     * Written by launchCamera before the camera opens, so the cameraLauncher result, which arrives
     * later, knows which exchange flow the photo belongs to.
     */
    public int exchangeRequestCode;
    /**
     * Filled by onUserInfoResult from the loaded user's id; used as the target of gifts, zone
     * visits, profile pages and record calls.
     */
    public String otherUserId;
    /**
     * Peer profile from userViewModel.getUserInfo. Most action handlers do nothing while it is
     * still null, so the input actions stay inert until the first load returns.
     */
    public UserInfoBean.DataBean otherUser;
    /**
     * Relation data from userViewModel.getRelationInfo; its nanid/nvid values decide whether the
     * task card and the zone shortcut apply.
     */
    public UserInfoBean.DataBean otherUserProfile;
    public View userInfoView;
    public LinearLayout userInfoLayout;
    public TextView tvAge;
    public TextView tvProfession;
    public TextView tvHeight;
    public LoadingDialog loadingDialog;
    public TextView tvName;
    public ImageView ivCardVip;
    public TextView tvAddress;
    public AliPlayer player;
    public RecyclerView rvPhoto;
    public View vLine;
    public ImageView ivLevel;
    public TextView tvInfo;
    public ImageFilterView imagePhoto;
    public ConstraintLayout clMatchTask;
    public TextView tvTaskTime;
    public TextView tvTask;
    public TextView tvTaskIntegral;
    public TextView tvGiveReward;
    public TextView tvEnterZone;
    public ConstraintLayout clTask;
    public TextView tvIntegral;
    public ShapeableImageView ivAvatarLeft;
    public ImageFilterView ivLeftDefault;
    /**
     * Gift returned by the gift-info request for a local user whose sex value isn't 2.
     * onAccompanyConfirm reuses it to reopen the confirm dialog instead of requesting again.
     */
    public IMGifsListDataBean.DataBean.GiftListBean selectedGift = null;
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created. On RESULT_OK it reads redId, selectType (0 if absent) and content
     * from the returned intent and sends them as a "red_pack" custom message.
     */
    public ActivityResultLauncher<Intent> redPackLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String redId = data.getStringExtra("redId");
                    int selectType = data.getIntExtra("selectType", 0);
                    String content = data.getStringExtra("content");
                    ImRedPackMessage message = new ImRedPackMessage();
                    message.setContent(content);
                    message.setPlayType(selectType);
                    message.setRid(redId);
                    String json = new Gson().toJson(message);
                    // The same Gson JSON is passed both as text and as bytes to
                    // buildCustomMessage, so the receiving side can decode the red pack from the
                    // message itself.
                    TUIMessageBean customMessage = ChatMessageBuilder.buildCustomMessage(json, "red_pack", json.getBytes());
                    ((ChatActivity) requireActivity()).presenter.sendMessage(customMessage, false, false, new IUIKitCallback<TUIMessageBean>() {
                        @Override
                        public void onError(String errCode, int i, String errMsg) {

                        }

                        @Override
                        public void onProgress(Object progress) {

                        }

                        @Override
                        public void onSuccess(TUIMessageBean v2TIMMessage) {
                        }
                    });
                }
            });
    /**
     * Converts the camera result Uri to a file path. In the IMG_REQUEST_CODE flow the path is kept
     * in the dialog and previewed until the user presses send; any other code uploads the photo at
     * once as an exchange reply.
     */
    public ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    String path = FileUtil.getPathFromUri(result.getData().getData());
                    if (exchangeRequestCode == IMG_REQUEST_CODE) {
                        // The path stored here is what onSendExchangeClick checks and later
                        // compresses and uploads.
                        exchangePicDialog.setImagePath(path);
                        ImageLoader.INSTANCE.loadImage(path, exchangePicDialog.getBinding().ivPhoto);
                    } else {
                        uploadFile(EX_IMG_REQUEST_CODE, path);
                    }
                }
            });
    /**
     * Gates the send click handlers; checked nowhere else in this class.
     */
    public boolean enabled = true;
    /**
     * Both prices stay -1 until bindChatTitle copies them from otherUser. With -1,
     * checkBalanceForCall never shows the recharge dialog, because no balance of zero or more is
     * below -1.
     */
    public int videoPrice = -1;
    public int voicePrice = -1;
    /**
     * Backing list of shortMsgAdapter. It is cleared and refilled in place by loadExpressions, so
     * the adapter keeps the same list reference.
     */
    public List<CommonWord.DataDTO> commonWords = new ArrayList<>();
    /**
     * Lets refreshIntimacy run its adapter refresh and intimacy tip check only on the first
     * user-info result.
     */
    public boolean firstLoad = true;

    @Override
    public void initView() {
        // The super call builds chatView and the rest of the inherited page; everything below
        // reads chatView, so it must come first.
        super.initView();
        // 注册 EventBus
        EventBus.getDefault().register(this);
        // Creates the view models before any listener can call mainViewModel, and attaches the
        // observers that route every server result back into this fragment.
        observeViewModels();
        chatView.ll_input_top.setVisibility(View.GONE);
        chatView.ivCommonMore.setVisibility(View.VISIBLE);
        chatView.rvShortMsg.setVisibility(View.VISIBLE);
        chatView.iv_zone.setVisibility(View.VISIBLE);
        chatView.findViewById(R.id.rv_user).setVisibility(View.GONE);
        chatView.iv_zone.setImageResource(R.drawable.im_chat_peiban);
        chatView.tv_exchange.setVisibility(View.VISIBLE);
        // Tapping the title bar's right group opens the peer's PersonalDetailsActivity using
        // otherUserId.
        chatView.getTitleBar().getRightGroup().setOnClickListener(this::onPersonalDetailClick);
        chatView.ivClose.setOnClickListener(this::onCloseTipClick);
        // Shows the local user's officialPrompt in the closable banner when it is non-empty.
        // setSelected and requestFocus are the usual triggers for a marquee-style TextView to
        // start scrolling.
        MinePersonalBean.DataBean dataBean = UserInfoHelper.getUserInfo(requireActivity()).getData();
        if (!TextUtils.isEmpty(dataBean.officialPrompt)) {
            chatView.rlClose.setVisibility(View.VISIBLE);
            chatView.tvTip.setText(dataBean.officialPrompt);
            chatView.tvTip.setSelected(true);
            chatView.tvTip.requestFocus();
        }
        // The circle shortcut only appears when the local user has a minGroupId, the same
        // condition later used for the circle entry in the custom more panel.
        if (!TextUtils.isEmpty(UserInfoHelper.getUserInfo(requireActivity()).getData().minGroupId)) {
            chatView.ivCircle.setVisibility(View.VISIBLE);
        }
        // Inflates the profile card now, so its views exist before onUserInfoResult calls
        // bindUserInfo.
        initUserInfoView();

        // Reads the local DAO rows whose States equals 1 and uses the first. At least one such row
        // must exist, or list.get(0) throws IndexOutOfBoundsException.
        List<UserDataEntity> list = UserDataDaoMaster.getDaoSession(getActivity(), "USER_DATA_BEAN").getUserDataBeanDao().queryBuilder()
                .where(UserDataBeanDao.Properties.States.eq(1)).list();
        // With userType "2" both buttons are shown and given separate labels; otherwise only
        // iv_want_gift is shown. In both cases iv_want_gift calls onWantGiftAction(false) and
        // iv_want_gift_camera calls onWantGiftAction(true).
        if (TextUtils.equals(list.get(0).getUserType(), "2")) {
            chatView.iv_want_gift.setVisibility(View.VISIBLE);
            chatView.iv_want_gift_camera.setVisibility(View.VISIBLE);
            chatView.iv_want_gift.setText("心愿单");
            chatView.iv_want_gift_camera.setText("现拍");
        } else {
            chatView.iv_want_gift.setVisibility(View.VISIBLE);
            chatView.iv_want_gift.setText("现拍");
        }
        runWithCallback(null, null);

        // For a local user with sex value 1, the count is restored per chat id so the pick-up and
        // contact thresholds in sendMessageAndCount carry across visits to the same chat.
        if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 1) {
            accostCount = MessageCounter.getMessageCount(requireContext(), chatInfo.getId());
        }
        // Turns off the built-in more panel; the custom panels from onCustomMoreClick and
        // onCommonWordsClick are shown through showCustomMorePanel instead.
        chatView.getInputLayout().disableMoreInput(true);
        // Image button gate order: the text restriction check first, then a loaded otherUser whose
        // isCanSay/noSayReason pass canChat, then runWithCallback, which confirms at once and
        // leads to pickImageToSend.
        chatView.btn_picture.setOnClickListener(new View.OnClickListener() {
            private void onGuardResult(boolean confirmed) {
                if (confirmed) {
                    pickImageToSend();
                }
            }

            @Override
            public void onClick(View v) {
                if (UserStatusChecker.isTextRestricted(requireActivity())) {
                    return;
                }
                if (otherUser != null
                        && UserStatusChecker.canChat(requireActivity(), otherUser.isCanSay,
                        otherUser.noSayReason)) {
                    runWithCallback(confirmed -> onGuardResult(confirmed), "图片");
                }
            }
        });
        // The call button handler receives the same DAO query result that chose the want-gift
        // labels above.
        chatView.btn_call.setOnClickListener(new CallButtonClickListener(this, list));
        chatView.tvShortMsg.setOnClickListener(this::onShortMsgClick);
        //赠送礼物
        chatView.btn_gift.setOnClickListener(this::onGiftClick);
        chatView.iv_want_gift.setOnClickListener(this::onWantGiftClick);
        chatView.iv_want_gift_camera.setOnClickListener(this::onWantGiftCameraClick);
        // Replaces TUIKit's default send action, so typed text is recorded and possibly charged
        // through recordAndSend before it goes out.
        chatView.getInputLayout().mSendTextButton.setOnClickListener(createSendClickListener());
        // Recorded voice takes the same upload chain as images: initAndSendImage with "msg_voice"
        // and record type 2. sendMessageByType then builds an audio message from the local path,
        // with the duration read from that file.
        chatView.getInputLayout().onRecordListener = new InputView.OnRecordListener() {

            @Override
            public void recordSuccess(boolean success, String path, int duration) {
                // Voice counts as media, so it is gated by the media restriction rather than the
                // text one.
                if (UserStatusChecker.isMediaRestricted(requireActivity())) {
                    return;
                }

                if (otherUser != null
                        && UserStatusChecker.canChat(requireActivity(), otherUser.isCanSay,
                        otherUser.noSayReason)) {
                    System.out.println("record---->" + path);

                    initAndSendImage("msg_voice", 2, path);
                }

            }
        };
        // The exchange, zone and ivWChat buttons map onto shared actions; ivWChat and iv_zone run
        // the same onZoneClickAction.
        chatView.tv_exchange.setOnClickListener(this::onExchangeClick);
        chatView.iv_zone.setOnClickListener(this::onZoneClick);
        chatView.ivWChat.setOnClickListener(this::onWechatClick);

        // In audit mode the top input row, the bottom more row and the intimacy item in the title
        // bar are hidden; otherwise the intimacy item is made visible.
        if (AppConfig.isAuditMode) {
            chatView.ll_input_top.setVisibility(View.GONE);
            chatView.getInputLayout().ll_bottom_more.setVisibility(View.GONE);
            chatView.getTitleBar().llQm.setVisibility(View.GONE);
            chatView.getTitleBar().llQm.setVisibility(View.GONE);
            chatView.getTitleBar().llQm.setVisibility(View.GONE);


        } else {
            chatView.getTitleBar().llQm.setVisibility(View.VISIBLE);
        }
        // Builds the phrase row and starts its first load; this needs chatView.rvShortMsg, which
        // exists after super.initView.
        initShortMessages();
        chatView.ivCommonWords.setOnClickListener(this::onCommonWordsClick);

        chatView.ivCommonMore.setOnClickListener(this::onCustomMoreClick);
        chatView.ivCircle.setOnClickListener(this::onCircleClick);
        chatView.getTitleBar().llQm.setOnClickListener(this::onRelationLevelClick);
    }

    /**
     * Opens the relation level rules page with the peer profile as "other_info"; before the
     * profile loads, that extra is null.
     */
    private void onRelationLevelClick(View view) {
        Intent intent = new Intent(requireActivity(), RelationLevelRuleActivity.class);
        intent.putExtra("other_info", otherUser);
        startActivity(intent);
    }

    /**
     * Same gated circle invite as action 7 of the custom more panel.
     */
    private void onCircleClick(View view) {
        inviteToMiniCircle();
    }

    /**
     * The more panel is built lazily on the first tap and reused afterwards, so setShowCircle
     * reflects the local minGroupId only at the moment it is created.
     */
    private void onCustomMoreClick(View view) {
        if (UserStatusChecker.isMediaRestricted(requireActivity())) {
            return;
        }
        if (otherUser != null) {
            if (UserStatusChecker.canChat(requireActivity(), otherUser.isCanSay, otherUser.noSayReason)) {
                if (customMoreView == null) {
                    customMoreView = new IMCustomMoreView(requireActivity());
                    customMoreView.setSingle(true);
                    customMoreView.setShowCircle(!TextUtils.isEmpty(UserInfoHelper.getUserInfo(requireActivity()).getData().minGroupId));
                    customMoreView.init(requireActivity());
                    customMoreView.setIClickListener(action -> onCustomMoreAction(action));
                }
                chatView.getInputLayout().showCustomMorePanel(customMoreView);
            }
        }
    }

    /**
     * Maps the more panel's action codes: 5 opens the photo exchange, 6 the camera want-gift flow,
     * 7 the circle invite and 9 the non-camera want-gift flow; other codes are ignored.
     */
    private void onCustomMoreAction(int action) {
        switch (action) {
            case 5:
                onPhotoExchange();
                break;
            case 6:
                onWantGiftAction(true);
                break;
            case 7:
                inviteToMiniCircle();
                break;
            case 9:
                onWantGiftAction(false);
                break;
        }
    }

    /**
     * Custom image panel: gated by the text restriction and canChat, created once and reused, and
     * a tapped image is passed to onCustomImageClick.
     */
    private void onCommonWordsClick(View view) {
        if (UserStatusChecker.isTextRestricted(requireActivity())) {
            return;
        }
        if (otherUser != null) {
            if (UserStatusChecker.canChat(requireActivity(), otherUser.isCanSay, otherUser.noSayReason)) {
                if (customImageView == null) {
                    customImageView = new IMCustomImageView(requireActivity());
                    customImageView.init(requireActivity());
                    customImageView.setIClickImageListener(bean -> onCustomImageClick(bean));
                }
                chatView.getInputLayout().showCustomMorePanel(customImageView);
            }
        }
    }

    /**
     * Stores the bean first, because sendCustomImageMessage reads it only after recordAndSend's
     * server round trip. The URL is passed as both content and extra, so the server receives the
     * URL and the message is built from it too.
     */
    private void onCustomImageClick(CustomImageBean bean) {
        customImageBean = bean;
        String url = bean.url;
        recordAndSend("msg_image_custom", 3, url, url);
    }

    /**
     * Builds a horizontal phrase row from commonWords. An item with isCommon -1 acts as the add
     * entry, 0 marks a user phrase that can be deleted with a long press, and other values are
     * defaults that only show a toast on long press.
     */
    public final void initShortMessages() {
        RecyclerView rvShortMsg = chatView.rvShortMsg;
        rvShortMsg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is kept in shortMsgAdapter so loadExpressions can notify it after replacing
        // the list contents.
        rvShortMsg.setAdapter(shortMsgAdapter = new BaseRecyclerAdapter(getContext(), commonWords) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_common_words;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.getTextView(R.id.tvContent).setText(commonWords.get(position).getContent());
                // The listeners look up commonWords by the position captured at bind time. The
                // list may therefore only change together with a notifyDataSetChanged call, as
                // loadExpressions does.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Passes the phrase id as a string to showDeleteDialog, which deletes it
                        // on the server and reloads the list once the user confirms.
                        if (commonWords.get(position).getIsCommon() == 0) {
                            int id = commonWords.get(position).getId();
                            showDeleteDialog("" + id);
                        } else if (commonWords.get(position).getIsCommon() != -1) {
                            ToastUtil.toastShortMessage("不可以删除默认句子奥");
                        }
                        return true;

                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add entry sets needReloadExpressions before leaving, so onResume
                        // fetches the new phrase list on return.
                        if (commonWords.get(position).getIsCommon() == -1) {
                            needReloadExpressions = true;
                            C2CChatFragment.this.startActivity(new Intent(C2CChatFragment.this.getContext(), AddCommonWordsActivity.class));
                        } else if (!DoubleUtils.isFastDoubleClick()) {
                            sendTextShort("msg_text_short", 1,
                                    commonWords.get(position).getContent());
                        }
                    }
                });
            }
        });
        loadExpressions();
    }

    /**
     * Opens the contact configuration screen and closes the prompt dialog from onZoneClickAction.
     */
    private void onBindWechatClick(ConfirmDialog dialog, View view) {
        startActivity(new Intent(requireActivity(), MobileShowConfigActivity.class));
        dialog.getDialog().dismiss();
    }

    private void onWechatClick(View view) {
        onZoneClickAction();
    }

    private void onZoneClick(View view) {
        onZoneClickAction();
    }

    private void onExchangeClick(View view) {
        onPhotoExchange();
    }

    /**
     * Opens the peer's detail page in "other" mode with otherUserId, which is null until the user
     * info loads.
     */
    private void onPersonalDetailClick(View view) {
        startActivity(new Intent(getContext(), PersonalDetailsActivity.class).putExtra("userid", otherUserId)
                .putExtra("isSelfOrOther", "other"));
    }

    private void onCloseTipClick(View view) {
        chatView.rlClose.setVisibility(View.GONE);
    }

    /**
     * Opens the gift sheet bound to the peer and this chat, with the activity's presenter so the
     * sheet can post the gift message itself; the double-click guard prevents stacked sheets.
     */
    private void onGiftClick(View view) {
        if (!DoubleUtils.isFastDoubleClick()) {
            GiftBottomDialog giftDialog = new GiftBottomDialog();
            giftDialog.setUserid(otherUserId, chatInfo.getId(), "Chat");
            giftDialog.setPresenter(((ChatActivity) requireActivity()).presenter);
            giftDialog.show(getChildFragmentManager(), "chat");
        }
    }

    //礼物通知
    private void onWantGiftClick(View view) {
        onWantGiftAction(false);
    }

    //现拍
    private void onWantGiftCameraClick(View view) {
        onWantGiftAction(true);
    }

    /**
     * Shared gate for the want-gift entries: media restriction, a loaded otherUser that passes
     * canChat, and a double-click guard. handleCameraChoice then chooses between the want-gift
     * sheet and red pack creation.
     */
    public final void onWantGiftAction(boolean isCamera) {
        if (UserStatusChecker.isMediaRestricted(requireActivity())) {
            return;
        }
        if (otherUser != null) {
            if (UserStatusChecker.canChat(requireActivity(), otherUser.isCanSay, otherUser.noSayReason)
                    && !DoubleUtils.isFastDoubleClick()) {
                runWithCallback(confirmed -> handleCameraChoice(isCamera, confirmed), "现拍");
            }
        }
    }

    /**
     * The sheet's callback stores the message in crazyAdventureMessage before calling
     * sendWantGift, because onCrazyAdventureSent serializes that field once the view model reports
     * success.
     */
    public final void openWantGiftDialog(boolean isCamera) {
        WantGiftBottomDialog dialog = new WantGiftBottomDialog();
        dialog.isCamera = isCamera;
        dialog.iWantGiftSend = new WantGiftBottomDialog.IWantGiftSend() {
            @Override
            public void sendWant(ImCrazyAdventureMessage message) {
                crazyAdventureMessage = message;
                mainViewModel.sendWantGift(chatInfo.getId(),
                        message.getGiftsId(), message.getText(), message.getResourceUrl());
            }
        };
        dialog.setUserid(otherUserId, chatInfo.getId(), "Chat");
        dialog.setPresenter(((ChatActivity) requireActivity()).presenter);
        dialog.show(getChildFragmentManager(), "chat");
    }

    /**
     * Opens the peer's zone page; does nothing until otherUser has loaded.
     */
    private void onEnterZoneClick(View view) {
        if (otherUser == null) {
            return;
        }
        Intent intent = new Intent(requireContext(), ZbSMZoneActivity.class);
        intent.putExtra("im_target_id", otherUserId);
        intent.putExtra("other_info", otherUser);
        startActivity(intent);
    }

    /**
     * Reuses a gift already chosen by an earlier onGiftInfoResult; otherwise it asks the server
     * for an invite gift. The dialog is closed in both cases, and a null otherUserId makes it
     * return without closing.
     */
    private void onAccompanyConfirm(AccompanyInviteDialog dialog, View view) {
        String userId = otherUserId;
        if (userId == null) {
            return;
        }
        if (selectedGift != null) {
            showWantGiftDialog();
        } else {
            mainViewModel.requestInviteGift(userId, UserInfoHelper.getUserInfo(requireActivity()).getData().getId());
        }
        dialog.getDialog().dismiss();
    }

    /**
     * Picks the first pick-up entry while accostCount is below 4 and the second from then on.
     * Example: the request made at count 2 arrives with accostCount 2 and sends get(0); the one
     * made at count 4 sends get(1), so the data needs at least two items by then.
     */
    private void onPickUpResult(BaseObjectBean bean) {
        if (accostCount < 4) {
            ChatTipHelper.sendPickUp(chatInfo, ((ChatActivity) requireActivity()).presenter, (PickUpBean) ((ArrayList) bean.getData()).get(0));
        } else {
            ChatTipHelper.sendPickUp(chatInfo, ((ChatActivity) requireActivity()).presenter, (PickUpBean) ((ArrayList) bean.getData()).get(1));
        }
    }

    /**
     * Closes the loading shown by onMessageEvent(CrazyAdventureEvent). Status 0 moves on to the
     * capture step; otherwise any server message is shown.
     */
    private void onRedPackInfoResult(BaseObjectBean bean) {
        hideLoading();
        if (bean.getStatus() == 0) {
            handleRedPackInfo((RedPackInfoBean) bean.getData());
        } else if (!TextUtils.isEmpty(bean.getMsg())) {
            ToastHelper.show(requireActivity(), bean.getMsg());
        }
    }

    /**
     * Builds the task message from the first media entry. playType 2 takes voice and voiceTime, 3
     * takes video and videoTime, and 4 takes img with duration 0; any other playType sends an
     * empty resource. redPackId and adventureType come from the earlier CrazyAdventureEvent.
     */
    private void onRedPackTaskResult(BaseObjectBean bean) {
        if (bean.getStatus() == 0 && ((RedPackTaskBean) bean.getData()).getRedPacketsMediaList() != null) {
            String resourceUrl = "";
            int duration = 0;
            switch (((RedPackTaskBean) bean.getData()).getPlayType()) {
                case 2:
                    resourceUrl = ((RedPackTaskBean) bean.getData()).getRedPacketsMediaList().get(0).getVoice();
                    duration = ((RedPackTaskBean) bean.getData()).getRedPacketsMediaList().get(0).getVoiceTime();
                    break;
                case 3:
                    resourceUrl = ((RedPackTaskBean) bean.getData()).getRedPacketsMediaList().get(0).getVideo();
                    duration = ((RedPackTaskBean) bean.getData()).getRedPacketsMediaList().get(0).getVideoTime();
                    break;
                case 4:
                    resourceUrl = ((RedPackTaskBean) bean.getData()).getRedPacketsMediaList().get(0).getImg();
                    break;
            }

            // isReal is set to 1 on every task message built here.
            ImCrazyAdventureManMessage message = new ImCrazyAdventureManMessage();
            message.setRedPackId(redPackId);
            message.setType(adventureType);
            message.setTaskId(((RedPackTaskBean) bean.getData()).getRedPacketsMediaList().get(0).getId());
            message.setResourceUrl(resourceUrl);
            message.setDuration(duration);
            message.setIsReal(1);
            String json = new Gson().toJson(message);
            TUIMessageBean customMessage = ChatMessageBuilder.buildCustomMessage(json, "chat-adventure-task", json.getBytes());
            ((ChatActivity) requireActivity()).presenter.sendMessage(customMessage, false, false, new AdventureTaskSendCallback(this));
        } else {
            ToastHelper.show(requireActivity(), "提交任务失败");
        }
    }

    /**
     * The result data must be a HashMap with "eventBean" and "isAgree" entries, which
     * handleModifyStatus reads.
     */
    private void onModifyStatusResult(BaseObjectBean bean) {
        hideLoading();
        if (bean.getStatus() == 0) {
            handleModifyStatus((HashMap<String, Object>) bean.getData());
        } else if (!TextUtils.isEmpty(bean.getMsg())) {
            ToastHelper.show(requireActivity(), bean.getMsg());
        }
    }

    /**
     * Receives the task reward result; on success it reloads both profile sources, so the task
     * card and intimacy are rebuilt from fresh data.
     */
    private void onStatusResult(BaseObjectBean bean) {
        if (bean.getStatus() == 0) {
            refreshUserStatus();
        } else if (!TextUtils.isEmpty(bean.getMsg())) {
            ToastHelper.show(requireActivity(), bean.getMsg());
        }
    }

    /**
     * isJoin 2 opens the circle detail page and any other value opens the join page, both keyed by
     * the circle id as a string.
     */
    private void onCircleInfoResult(WrapperBean bean) {
        hideLoading();
        if (bean.code == 0) {
            if (((CircleBean) bean.data).isJoin == 2) {
                Intent intent = new Intent(requireActivity(), CircleDetailActivity.class);
                intent.putExtra("circle_id", "" + ((CircleBean) bean.data).id);
                startActivity(intent);
            } else {
                Intent intent = new Intent(requireActivity(), CircleJoinActivity.class);
                intent.putExtra("circle_id", "" + ((CircleBean) bean.data).id);
                startActivity(intent);
            }
        } else {
            ToastUtils.show(bean.msg);
        }
    }

    /**
     * For a local user with sex value 2, the returned gift becomes an invite-zone message at once.
     * For anyone else it is stored in selectedGift and shown in a confirm dialog; a null payload
     * does nothing.
     */
    private void onGiftInfoResult(BaseObjectBean bean) {
        if (bean.getStatus() == 0) {
            if (bean.getData() != null) {
                if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 2) {
                    sendInviteZone((IMGifsListDataBean.DataBean.GiftListBean) bean.getData());
                } else {
                    selectedGift = (IMGifsListDataBean.DataBean.GiftListBean) bean.getData();
                    showWantGiftDialog();
                }
            }
        }
    }

    /**
     * Needs selectedGift to be set; confirming sends the zone invite with that gift's id through
     * onGiftConfirmClick.
     */
    public final void showWantGiftDialog() {
        GiftInviteDialog dialog = new GiftInviteDialog(requireActivity(), selectedGift);
        dialog.getDialog().show();
        dialog.getBinding().tvConfirm.setOnClickListener(v -> onGiftConfirmClick(dialog, v));
    }

    /**
     * On success, sends the crazyAdventureMessage stored by openWantGiftDialog as
     * "chat-crazy-adventure"; on failure, shows the server message.
     */
    private void onCrazyAdventureSent(WrapperBean bean) {
        if (bean.code == 0) {
            String json = new Gson().toJson(crazyAdventureMessage);
            TUIMessageBean customMessage = ChatMessageBuilder.buildCustomMessage(json, "chat-crazy-adventure", json.getBytes());
            ((ChatActivity) requireActivity()).presenter.sendMessage(customMessage, false, false, new CrazyAdventureSendCallback(this));
        } else {
            ToastUtils.show(bean.msg);
        }
    }

    private void onGiftConfirmClick(GiftInviteDialog dialog, View view) {
        mainViewModel.sendZoneInvite(otherUserId, UserInfoHelper.getUserInfo(requireActivity()).getData().getId(), selectedGift.getId());
        dialog.getDialog().dismiss();
    }

    /**
     * Sets up the audio session before the recorder opens. Cancelling dismisses the dialog; a
     * finished recording goes to onRecordResult, which uploads it and passes the duration on in
     * RecordUploadCallback.
     */
    public final void showRecordDialog() {
        AudioSessionManager.setup(BaseAppLication.getInstance(), false);
        RecordDialogFragment2 dialogFragment = RecordDialogFragment2.newInstance();
        dialogFragment.show(getChildFragmentManager(), RecordDialogFragment2.class.getSimpleName());
        dialogFragment.setOnCancelListener(() -> dismissRecordDialog(dialogFragment));
        dialogFragment.setOnRecordListener((duration, path) -> onRecordResult(duration, path));
    }

    public static void dismissRecordDialog(RecordDialogFragment2 dialogFragment) {
        dialogFragment.dismiss();
    }

    /**
     * The duration comes from the recorder callback, not from the file, and travels with the
     * upload result.
     */
    private void onRecordResult(int duration, String path) {
        System.out.println("-----> " + path + "  " + duration);
        initAndUpload(path, new RecordUploadCallback(this, duration));
    }

    /**
     * Same media and canChat gate as the other media actions; the exchange dialog opens only after
     * runWithCallback confirms.
     */
    public final void onPhotoExchange() {
        if (UserStatusChecker.isMediaRestricted(requireActivity())) {
            return;
        }
        if (otherUser != null) {
            if (UserStatusChecker.canChat(requireActivity(), otherUser.isCanSay, otherUser.noSayReason)) {
                runWithCallback(confirmed -> showExchangeDialogView(confirmed), "拍照交换");
            }
        }
    }

    public final void inviteToMiniCircle() {
        if (UserStatusChecker.isMediaRestricted(requireActivity())) {
            return;
        }
        if (otherUser != null) {
            if (UserStatusChecker.canChat(requireActivity(), otherUser.isCanSay, otherUser.noSayReason)) {
                sendMiniCircle();
            }
        }
    }

    /**
     * Closes the unlock dialog before the gift request, then pays with the event's gift data and
     * later updates the original message.
     */
    private void onUnlockConfirmed(UnlockDialog dialog, MessageUnlockAdventureEvent event, View view) {
        dialog.getDialog().dismiss();
        sendUnlockGift(event.userid, event.bean, event.customMsg);
    }

    private void onExitClick(View view) {
        requireActivity().finish();
    }

    private void onCloseUserInfoClick(View view) {
        // Hides the close tip inside the profile card; the card itself stays.
        userInfoView.findViewById(R.id.rl_close).setVisibility(View.GONE);
    }

    /**
     * A local user with sex value 2 must first have a wechatNum and a WECHAT_AUTH entry with
     * status 2. Otherwise they get the binding prompt, or the audit toast / certification page,
     * and the method returns. Everyone else, or a user who passes, fetches the "accompany_text"
     * config and passes it to accost.
     */
    public final void onZoneClickAction() {
        if (UserInfoHelper.getUserInfo(requireContext()).getData().getSex() == 2) {
            if (TextUtils.isEmpty(UserInfoHelper.getUserInfo(requireContext()).getData().wechatNum)) {
                ConfirmDialog dialog = new ConfirmDialog(requireActivity());
                dialog.getBinding().tvCancel.setText("取消");
                dialog.getBinding().tvTitle.setText("请绑定联系方式");
                dialog.getBinding().tvConfirm.setText("去绑定");
                dialog.getDialog().show();
                dialog.getBinding().tvConfirm.setOnClickListener(v -> onBindWechatClick(dialog, v));
                return;
            }
            // Scans the auth list for the first WECHAT_AUTH entry. Example: a list without that
            // entry leaves wechatAuth null, which is handled the same way as a status other than
            // 2.
            List<MinePersonalBean.DataBean.UserAuthDtoListBean> userAuthDtoList = UserInfoHelper.getUserInfo(requireContext())
                    .getData().getUserAuthDtoList();
            MinePersonalBean.DataBean.UserAuthDtoListBean wechatAuth = null;
            if (userAuthDtoList != null) {
                for (MinePersonalBean.DataBean.UserAuthDtoListBean authBean : userAuthDtoList) {
                    if ("WECHAT_AUTH".equals(authBean.getAuthNameEn())) {
                        wechatAuth = authBean;
                        break;
                    }
                }
            }
            if (wechatAuth == null || wechatAuth.getStatus().intValue() != 2) {
                if (FeatureFlags.isAuditing()) {
                    ToastUtils.show("联系方式审核中,请联系客服");
                } else {
                    startActivity(new Intent(requireActivity(), CertificationAuditActivity.class)
                            .putExtra("is_refresh", false));
                }
                return;
            }
        }
        showLoading("加载中...");
        EasyHttp.get(BaseNetWorkAllApi.GET_SYSTEM_CONFIG).params("key", "accompany_text")
                .accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getInt throws when "code" is absent; that exception and any parse
                            // error in "data" are caught below, and nothing is shown for them.
                            if (jsonObject.getInt("code") == 0) {
                                String data = jsonObject.getString("data");
                                JSONObject dataJsonObject = new JSONObject(data);
                                // optString returns an empty string for a missing key, so accost
                                // may receive empty text. Sex value 1 uses "man" and every other
                                // value uses "woman".
                                String manText = dataJsonObject.optString("man");
                                String womanText = dataJsonObject.optString("woman");
                                if (UserInfoHelper.getUserInfo(requireContext()).getData().getSex() == 1) {
                                    accost(manText);
                                } else {
                                    accost(womanText);
                                }
                            } else {
                                ToastUtils.show("" + jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }
                });
    }

    /**
     * Asks the server for an invite gift for this pair, then closes the accost dialog.
     */
    private void confirmSendRequest(AccostDialog dialog, View view) {
        mainViewModel.requestInviteGift(otherUserId, UserInfoHelper.getUserInfo(requireActivity()).getData().getId());
        dialog.getDialog().dismiss();
    }

    /**
     * Runs only after a positive confirmation. Sex value 2 opens the want-gift sheet with the
     * camera choice; any other value ignores isCamera and launches red pack creation.
     */
    private void handleCameraChoice(boolean isCamera, boolean confirmed) {
        if (confirmed) {
            if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 2) {
                openWantGiftDialog(isCamera);
            } else {
                launchCreateRedPack();
            }
        }
    }

    /**
     * Opens the camera in the IMG_REQUEST_CODE flow, so the photo fills this exchange dialog
     * rather than being sent at once.
     */
    private void pickImageFromAlbumView(View view) {
        launchCamera(IMG_REQUEST_CODE, exchangePicDialog);
    }

    /**
     * Requires both a captured photo and a non-empty text. It then shows loading and starts
     * compression; uploadExchangeImage closes the dialog once the upload succeeds.
     */
    private void onSendExchangeClick(View view) {
        if (TextUtils.isEmpty(exchangePicDialog.getImagePath())) {
            ToastUtils.show("请拍张照片");
            return;
        }
        if (TextUtils.isEmpty(exchangePicDialog.getBinding().etContent.getText().toString())) {
            ToastUtils.show("请输入内容");
            return;
        }
        showLoading();
        uploadFile(IMG_REQUEST_CODE, exchangePicDialog.getImagePath());
    }

    /**
     * Each confirmed open creates a new ExchangePicDialog and replaces the field, so later camera
     * and upload steps work on the newest dialog.
     */
    private void showExchangeDialogView(boolean confirmed) {
        if (confirmed) {
            exchangePicDialog = new ExchangePicDialog((AppCompatActivity) requireActivity());
            exchangePicDialog.getDialog().show();
            exchangePicDialog.getBinding().ivPhoto.setOnClickListener(v -> pickImageFromAlbumView(v));
            exchangePicDialog.getBinding().tvSend.setOnClickListener(v -> onSendExchangeClick(v));
        }
    }

    /**
     * Stores the request code before launching, since cameraLauncher reads it when the result
     * returns. If checkCameraPermission returns false, no camera screen is opened.
     */
    public final void launchCamera(int requestCode, ExchangePicDialog dialog) {
        exchangeRequestCode = requestCode;
        if (((ChatActivity) getActivity()).checkCameraPermission()) {
            Intent intent = new Intent(requireActivity(), CameraActivity.class);
            intent.putExtra("camera_type", 257);
            intent.putExtra("tag", "exchange");
            cameraLauncher.launch(intent);
        }
    }

    /**
     * Result handling lives in redPackLauncher, which sends the created red pack as a chat
     * message.
     */
    public final void launchCreateRedPack() {
        redPackLauncher.launch(new Intent(requireContext(), CreateRedPackActivity.class));
    }

    /**
     * Initializes the uploader before every upload. An init failure only hides loading; success
     * continues with the same type and path.
     */
    public final void initAndSendImage(String msgType, int type, String path) {
        ImageUploader.Companion.getInstance().init(new InitCallback() {

            @Override
            public void initFail() {
                super.initFail();
                hideLoading();
            }

            @Override
            public void initSucess() {
                super.initSucess();
                uploadMediaThenRecord(msgType, type, path);
            }
        });
    }

    /**
     * Uploads under the "image/" prefix for both images and voice. On success it calls
     * recordAndSend with the local path as content and the remote URL as extra, so the server gets
     * the URL while the chat message is built from the local file.
     */
    public final void uploadMediaThenRecord(String msgType, int type, String path) {
        ImageUploader.Companion.getInstance().upload("image/", path, new ImageUploader.UploadCallback() {
            @Override
            public void failure() {
                System.out.println("-----> failure");
                ToastUtils.show("上传失败");
                hideLoading();
            }

            @Override
            public void progress(int progress) {
                System.out.println("-----> " + progress);
            }

            @Override
            public void success(@NonNull String url) {
                System.out.println("-----> " + url);
                hideLoading();
                recordAndSend(msgType, type, path, url);
            }
        });
    }

    /**
     * Posts the record call with type, otherId and chatIds. The content field is the extra when
     * one is given, otherwise the content. Example: sendTextShort passes an empty extra, so the
     * typed text is posted; an uploaded image posts its URL.
     */
    public final void recordAndSend(String msgType, int type, String content, String extra) {
        EasyHttp.post(BaseNetWorkAllApi.APP_RECORD_CHAT_NEW_1006)
                .params("type", "" + type)
                .params("otherId", "" + this.otherUserId)
                .params("content", TextUtils.isEmpty(extra) ? content : extra)
                .params("chatIds", ((ChatActivity) getActivity()).getChatIds())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The network callback can arrive after the user leaves; without this
                        // check, requireActivity would throw on a detached fragment.
                        if (isAdded() && !requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
                            int code;
                            String consume;
                            String msg;
                            String money;
                            String income;
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                code = jsonObject.optInt("code");
                                consume = "";
                                // isNull is also true for missing keys, so any absent msg, money,
                                // consume or income becomes an empty string rather than an
                                // exception.
                                msg = jsonObject.isNull("msg") ? "" : jsonObject.getString("msg");
                                if (!jsonObject.isNull("data")) {
                                    String data = jsonObject.optString("data");
                                    if (!TextUtils.isEmpty(data)) {
                                        JSONObject dataJsonObject = new JSONObject(data);
                                        money = dataJsonObject.isNull("money") ? "" : dataJsonObject.getString("money");
                                        consume = dataJsonObject.isNull("consume") ? "" : dataJsonObject.getString("consume");
                                        income = dataJsonObject.isNull("income") ? "" : dataJsonObject.getString("income");
                                    } else {
                                        money = "";
                                        income = "";
                                    }
                                } else {
                                    money = "";
                                    income = "";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                            // Code 0 sends without a tip; code 1006 sends and then adds the server
                            // msg as a tip message. In both, sex value 2 sends at once and other
                            // users go through deductTextFee. Example:
                            // {"code":1006,"msg":"X","data":{"consume":"5"}} for sex value 1 calls
                            // deductTextFee with tip "X", consume "5" and empty money and income.
                            if (code == 0) {
                                if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 2) {
                                    sendMessageAndCount(msgType, type, content, extra, money, "", consume, income);
                                } else {
                                    deductTextFee(msgType, type, content, extra, money, "", consume, income);
                                }
                            } else if (code == 1007) {
                                ToastUtils.show(msg);
                            } else if (code == 1006) {
                                if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 2) {
                                    sendMessageAndCount(msgType, type, content, extra, money, msg, consume, income);
                                } else {
                                    deductTextFee(msgType, type, content, extra, money, msg, consume, income);
                                }
                            } else {
                                ToastUtils.show(msg);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * An empty extra makes recordAndSend post the text itself, and sendMessageByType receives the
     * same text as content.
     */
    public final void sendTextShort(String msgType, int type, String content) {
        recordAndSend(msgType, type, content, "");
    }

    /**
     * Opens the gallery for one image, with a camera entry. The chosen file is compressed by
     * uploadPath and then sent as "msg_image" with record type 3.
     */
    public final void pickImageToSend() {
        PictureSelector.create(requireActivity())
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PictureStyleUtil.getStyle())
                .setMaxSelectNum(1)
                .isDisplayCamera(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> arrayList) {
                        if (arrayList.isEmpty()) {
                            return;
                        }

                        // Prefers getRealPath and falls back to getPath; if both are empty the
                        // selection is dropped without a message.
                        LocalMedia localMedia = arrayList.get(0);
                        String path;
                        if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                            path = localMedia.getRealPath();
                        } else if (!TextUtils.isEmpty(localMedia.getPath())) {
                            path = localMedia.getPath();
                        } else if (!TextUtils.isEmpty(localMedia.getPath())) {
                            path = localMedia.getPath();
                        } else {
                            path = "";
                        }

                        if (!TextUtils.isEmpty(path)) {
                            uploadPath(path, new PathCallback() {
                                @Override
                                public void onResult(String compressedPath) {
                                    initAndSendImage("msg_image", 3, compressedPath);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * "OtherSex" is saved by bindUserInfo, so before the peer loads this reads the default 0.
     */
    private void onShortMsgClick(View view) {
        int sex = SharedPreferencesUtils.getInt(requireActivity(), "OtherSex", 0);
        ShortMsgHelper.show(getContext(), sex, new ShortMsgSelectCallback(this));
    }

    //发送快捷语、快捷图片、快捷语音
    public final void sendMessageAndCount(String msgType, int type, String content, String extra, String money, String tip,
                                          String consume, String income) {

        if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 2) {
            ConversationHelper.addToList(ACCOST_LIST, this.chatInfo.getId());
        }
        // Despite its name, clearUserCache reloads relation info, so the task card and title
        // reflect the send.
        clearUserCache();
        sendMessageByType(msgType, content, money, consume, income);

        if (!TextUtils.isEmpty(tip)) {
            ChatTipHelper.sendTip(this.chatInfo, ((ChatActivity) requireActivity()).presenter, tip, "");
        }
        // Counting stops at 20: the check happens before the increment, so accostCount never goes
        // above 20. Reaching 2 or 4 requests pick-up lines from the server.
        if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 1) {
            if (accostCount < 20) {
                accostCount++;
                MessageCounter.incrementMessageCount(requireContext(), this.chatInfo.getId());
                if (accostCount == 2) {
                    mainViewModel.requestPickUp();
                } else if (accostCount == 4) {
                    mainViewModel.requestPickUp();
                }
                // Once the count reaches the local contactNum, the conversation is checked. If it
                // isn't marked yet, it is marked "c2c_" plus the chat id and the intimate tip is
                // sent. Example: with contactNum 5, this first happens on the fifth counted send.
                if (accostCount >= UserInfoHelper.getUserInfo(requireContext()).getData().contactNum) {
                    ConversationHelper.checkConversation(new ConversationHelper.CheckCallback() {
                        @Override
                        public void onResult(boolean exists) {
                            if (!exists) {
                                ConversationHelper.markConversation("c2c_" +
                                        chatInfo.getId());
                                sendIntimateTip();
                            }
                        }
                    }, this.chatInfo.getId());
                }
            }
        }
    }

    //根据类型构造不同的消息体，并发送出去
    public final void sendMessageByType(String type, String content, String money, String consume, String income) {
        // Can be reached from server callbacks after the user leaves, so it bails out on a
        // detached fragment or a closing activity.
        if (!isAdded() || requireActivity().isFinishing()
                || requireActivity().isDestroyed()) {
            return;
        }

        // 构建扩展信息 -- start
        HashMap<String, String> json = new HashMap<>();
        if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 1) {
            if (!TextUtils.isEmpty(consume)) {
                json.put("consume", consume);
            }
        } else {
            if (!TextUtils.isEmpty(income)) {
                json.put("consume", income);
            }
        }
        // 构建扩展信息 -- end

        switch (type) {
            // Plain text and emoji go through the presenter as a TextMessageBean.
            // createTextMessage always writes the "consume" key, even when the value is empty,
            // unlike the map above.
            case "msg_text":
            case "msg_emoji": {
                if (((ChatActivity) requireActivity()).presenter == null) {
                    ToastUtils.show("请稍后重试");
                    return;
                }
                // 发送文字
                TextMessageBean textMessageBean;
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("发送失败");
                    return;
                }

                if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 1) {
                    textMessageBean = createTextMessage(content, consume);
                } else {
                    textMessageBean = createTextMessage(content, income);
                }
                if (textMessageBean == null) {
                    return;
                }

                ((ChatActivity) requireActivity()).presenter.sendMessage(textMessageBean, false, false, new IUIKitCallback<TUIMessageBean>() {
                    @Override
                    public void onSuccess(TUIMessageBean v2TIMMessage) {

                    }

                    @Override
                    public void onError(String errCode, int i, String errMsg) {

                    }

                    @Override
                    public void onProgress(Object progress) {

                    }
                });
                // The input box is cleared only after the send call, so typed text stays put if
                // any earlier check returns.
                chatView.getInputLayout().getInputText().setText("");
            }
            break;

            // An image is built from the local path handed down by uploadMediaThenRecord and sent
            // through chatView, not through the presenter.
            case "msg_image": {
                // 发送图片
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("发送失败");
                    return;
                }
                // 发送通用图片
                TUIMessageBean image = ChatMessageBuilder.buildImageMessage(content);
                image.getV2TIMMessage().setCloudCustomData(new Gson().toJson(json));

                chatView.sendMessage(image, false);
            }
            break;

            case "msg_voice": {
                // 发送语音
                TUIMessageBean audio = ChatMessageBuilder.buildAudioMessage(content, AudioRecorder.getDuration(content));
                audio.getV2TIMMessage().setCloudCustomData(new Gson().toJson(json));

                chatView.sendMessage(audio, false);

            }
            break;

            // Custom images carry the charged value inside their own JSON through
            // sendCustomImageMessage, not in cloud custom data.
            case "msg_image_custom": {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("发送失败");
                    return;
                }
                // 发送自定义图片
                if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 1) {
                    sendCustomImageMessage(content, consume);
                } else {
                    sendCustomImageMessage(content, income);
                }
            }
            break;

            // Short phrases clear the input first and then send through chatView with the same
            // custom data map.
            case "msg_text_short": {
                // 发送文字
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("发送失败");
                    return;
                }
                chatView.getInputLayout().getInputText().setText("");
                TUIMessageBean textMessage = ChatMessageBuilder.buildTextMessage(content);
                textMessage.getV2TIMMessage().setCloudCustomData(new Gson().toJson(json));

                chatView.sendMessage(textMessage, false);
            }
            break;

            // Unknown types, such as "msg_custom_exchange_pic", do nothing here.
            default:
                break;
        }
    }

    /**
     * The type is copied only when the URL matches the selected bean, but width and height are
     * always read from it, so customImageBean must be non-null. A null presenter drops the message
     * without a toast.
     */
    public final void sendCustomImageMessage(String url, String money) {
        ImCSImageMessage message = new ImCSImageMessage();
        message.setUrl(url);
        message.setMoney(money);
        if (TextUtils.equals(customImageBean.url, url)) {
            message.setType(customImageBean.type);
        }

        message.setWidth(customImageBean.width);
        message.setHeight(customImageBean.height);
        String json = new Gson().toJson(message);
        if (((ChatActivity) requireActivity()).presenter == null) {
            return;
        }
        TUIMessageBean customMessage = ChatMessageBuilder.buildCustomMessage(json, "msg_image_custom", json.getBytes());
        ((ChatActivity) requireActivity()).presenter.sendMessage(customMessage, false, false, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean v2TIMMessage) {

            }

            @Override
            public void onError(String errCode, int i, String errMsg) {

            }

            @Override
            public void onProgress(Object progress) {

            }
        });
    }

    /**
     * 文字输入界面，发送按钮事件
     *
     * @return 监听器
     */
    public final View.OnClickListener createSendClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserStatusChecker.isTextRestricted(requireActivity())) {
                    return;
                }

                if (otherUser != null
                        && UserStatusChecker.canChat(requireActivity(), otherUser.isCanSay,
                        otherUser.noSayReason)) {
                    // 发送文字
                    if (TextUtils.isEmpty(chatView.getInputLayout().getInputText().getText().toString())) {
                        ToastUtils.show("请输入内容");
                        return;
                    }
                    if (!DoubleUtils.isFastDoubleClick()) {
                        sendTextShort("msg_text", 1,
                                chatView.getInputLayout().getInputText().getText().toString());
                    }
                }
            }
        };
    }

    /**
     * Needs otherUser to be set and the card views inflated by initUserInfoView. It saves the
     * peer's sex for onShortMsgClick, then fills the name, photos, sign, address, profession,
     * height, age, avatar and level icon.
     */
    public void bindUserInfo() {
        if (getContext() == null) {
            return;
        }
        SharedPreferencesUtils.saveInt(getContext(), "OtherSex", otherUser.getSex());
        List<String> photos = new ArrayList<>();

        final String gbk_name;
        // A non-empty bgbeizhu is shown in place of the nick.
        if (!TextUtils.isEmpty(otherUser.bgbeizhu)) {
            gbk_name = otherUser.bgbeizhu;
        } else {
            gbk_name = otherUser.getNick();
        }
        tvName.setText(gbk_name);
        if (!TextUtils.isEmpty(otherUser.getXingxiang())) {
            String xingxiang = otherUser.getXingxiang();
            // String.split drops trailing empty strings. Example: "a,b" gives two photos, while
            // "," gives none and hides the photo strip through the isEmpty branch.
            String[] split = xingxiang.split(",");
            for (int i = 0; i < split.length; i++) {
                photos.add(split[i]);
            }
            if (photos.isEmpty()) {
                rvPhoto.setVisibility(View.GONE);
            } else {
                photoAdapter.getData().clear();
                rvPhoto.setVisibility(View.VISIBLE);
                photoAdapter.getData().addAll(photos);
                photoAdapter.notifyDataSetChanged();

            }
        } else {
            rvPhoto.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(otherUser.getMysign())) {
            tvInfo.setText(otherUser.getMysign());
        }
        if (!TextUtils.isEmpty(otherUser.getAddress())) {
            tvAddress.setText(otherUser.getAddress());
            tvAddress.setVisibility(View.VISIBLE);
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(otherUser.getZhiyename())) {
            tvProfession.setVisibility(View.VISIBLE);
            tvProfession.setText(otherUser.getZhiyename());
        }
        if (!TextUtils.isEmpty(otherUser.getShengao())) {
            tvHeight.setVisibility(View.VISIBLE);
            tvHeight.setText(otherUser.getShengao());
        }
        // An age of 0 hides the age label instead of showing "0".
        if (otherUser.getAge() != 0) {
            tvAge.setVisibility(View.VISIBLE);
            tvAge.setText(otherUser.getAge() + "岁");
        } else {
            tvAge.setVisibility(View.GONE);
        }
        Glide.with(getContext()).load(otherUser.getPic()).into(imagePhoto);
        // Sex value 2 shows goddessLevel and 1 shows wealthLevel; any other value leaves ivLevel
        // unchanged.
        if (otherUser.getSex() == 2) {
            LevelIconHelper.INSTANCE.setGoddessLevel(ivLevel, otherUser.goddessLevel);
        } else if (otherUser.getSex() == 1) {
            LevelIconHelper.INSTANCE.setWealthLevel(ivLevel, otherUser.wealthLevel);
        }
        userInfoLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 3000L);
    }

    /**
     * Builds the SDK text message, attaches {"consume": value} as cloud custom data, then wraps it
     * in a TextMessageBean. setCommonAttribute and onProcessMessage fill the bean from that
     * message so the presenter can send it.
     */
    public TextMessageBean createTextMessage(String content, String value) {
        HashMap<String, String> json = new HashMap<>();
        json.put("consume", value);
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(content);
        v2TIMMessage.setCloudCustomData(new Gson().toJson(json));
        TextMessageBean textMessage = new TextMessageBean();
        textMessage.setCommonAttribute(v2TIMMessage);
        textMessage.onProcessMessage(v2TIMMessage);
        return textMessage;
    }

    /**
     * Sets the peer-dependent title bar state. It copies wechatNum and the call prices, shows the
     * same-sex and banned dialogs when they apply, and ends with the online status request and
     * bindUserInfo, so otherUser must already be set.
     */
    public final void bindChatTitle() {
        wechatNum = otherUser.wechatNum;
        if (AppConfig.isAuditMode) {
            chatView.llSide.setVisibility(View.GONE);
        } else {
            // llSide is shown when nanid or nvid is set. For a peer with sex value 2 it is hidden
            // when userSetting.isLookWechat is 2 or wechatNum is empty, and shown otherwise; any
            // other peer shows it.
            if (!TextUtils.isEmpty(otherUser.nanid) || !TextUtils.isEmpty(otherUser.nvid)) {
                chatView.llSide.setVisibility(View.VISIBLE);
            } else if (otherUser.getSex() == 2) {
                if (otherUser.userSetting.isLookWechat == 2) {
                    chatView.llSide.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(wechatNum)) {
                    chatView.llSide.setVisibility(View.GONE);
                } else {
                    chatView.llSide.setVisibility(View.VISIBLE);
                }
            } else {
                chatView.llSide.setVisibility(View.VISIBLE);
            }
        }

        videoPrice = otherUser.videoPrice;
        voicePrice = otherUser.voicePrice;
        MinePersonalBean.DataBean dataBean = UserInfoHelper.getUserInfo(requireActivity()).getData();
        // 聊天双方性别相同时弹出提示弹窗
        if ((dataBean.getSex() == otherUser.getSex()) && !TextUtils.equals("" + dataBean.getTengxuncode(), "100000000")) {
            SameSexTipDialog.create(getActivity()).show();
        }

        // A peer with states 2 gets the banned dialog, whose exit button closes the whole
        // activity.
        if (otherUser.getStates() == 2) {
            AccountBannedDialog.create(getActivity()).show();
            View exitView = AccountBannedDialog.dialog.findViewById(R.id.tv_exit);
            exitView.setVisibility(View.VISIBLE);
            exitView.setOnClickListener(this::onExitClick);

        }
        if (otherUser.vipMap.getIsVip().equals("1")) {
            ivCardVip.setVisibility(View.VISIBLE);
        } else {
            ivCardVip.setVisibility(View.GONE);
        }
        chatView.getTitleBar().ivQm.setImageResource(R.drawable.ic_chat_qm);
        // The title bar intimacy reads diaIntimacy followed by "°C".
        chatView.getTitleBar().tvQm.setText(otherUser.diaIntimacy + "°C");
        otherUser.setType("card_info");

        if (otherUser != null && !TextUtils.isEmpty(otherUser.definition)) {
            chatView.getTitleBar().pageTitleType.setText(otherUser.definition);
        }

        //加载在线状态
        loadOnlineStatus("" + otherUser.getTengxuncode());

        //加载用户信息
        bindUserInfo();
    }

    public static MessageDialog getDeleteDialog() {
        return deleteDialog;
    }

    /**
     * Builds a non-cancelable confirm dialog for one phrase id. The close icon only dismisses it;
     * confirm dismisses it and deletes the phrase.
     */
    public final void showDeleteDialog(String id) {
        deleteDialog = new MessageDialog(getContext(), R.style.MyDialog);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setContentView(R.layout.activity_audio_videosf_dialog);
        deleteDialog.setCancelable(false);
        TextView tv_content = deleteDialog.findViewById(R.id.tv_content);
        tv_content.setText("确定要删除吗");
        deleteDialog.findViewById(R.id.iv_closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDeleteDialog().dismiss();
            }
        });
        deleteDialog.findViewById(R.id.tv_payBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDeleteDialog().dismiss();
                deleteExpression(id);
            }
        });
        deleteDialog.show();

    }

    /**
     * On code 0 it reloads the list, so the deleted phrase disappears; other codes show the server
     * msg, and network errors are ignored.
     */
    public final void deleteExpression(String id) {
        EasyHttp.post(BaseNetWorkAllApi.APP_EXPRESSIONSDEL)
                .params("id", "" + id)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        if (!isAdded() || requireActivity().isFinishing() || requireActivity().isDestroyed()) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                loadExpressions();
                                ToastUtil.toastShortMessage("删除成功");
                            } else {
                                ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Clears the reload flag before the request, so a failed load isn't retried on the next
     * onResume.
     */
    public final void loadExpressions() {
        needReloadExpressions = false;
        EasyHttp.post(BaseNetWorkAllApi.APP_EXPRESSIONSLIST)
                .params("sex", "" + UserInfoHelper.getUserInfo(requireActivity()).getData().getSex())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        if (!isAdded() || requireActivity().isFinishing() || requireActivity().isDestroyed()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // Parses the whole response into CommonWord, then replaces the
                                // list in place and hides the row when it comes back empty.
                                CommonWord commonWord = new Gson().fromJson(s, CommonWord.class);
                                commonWords.clear();
                                commonWords.addAll(commonWord.getData());
                                shortMsgAdapter.notifyDataSetChanged();
                                if (commonWords.isEmpty()) {
                                    chatView.rvShortMsg.setVisibility(View.GONE);
                                } else {
                                    chatView.rvShortMsg.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Lets the call continue only if the status matching the requested media type is "1". Example:
     * an audio call with voiceStatus "1" moves on to checkBalanceForCall even when videoStatus is
     * "0".
     */
    public final void checkCallStatus(CallMediaType mediaType) {
        EasyHttp.post(BaseNetWorkAllApi.APP_USERCHATSTATUS)
                .params("toUserId", chatInfo.getId())
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                String voiceStatus = data.optString("voiceStatus");
                                String videoStatus = data.optString("videoStatus");
                                if (CallMediaType.Audio == mediaType && "1".equals(voiceStatus)) {
                                    checkBalanceForCall(mediaType);
                                } else if (CallMediaType.Video == mediaType && "1".equals(videoStatus)) {
                                    checkBalanceForCall(mediaType);
                                } else {
                                    ToastUtil.toastShortMessage("对方未开通视频通话");
                                }
                            } else {
                                ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Handles the invite result. Status 0 refreshes both profile sources, 1002 opens the recharge
     * dialog with RechargeSuccessListener, and other statuses show any message.
     */
    private void onUserAuthResult(BaseObjectBean bean) {
        if (bean.getStatus() == 0) {
            runWithCallback(confirmed -> onVerifyResult(confirmed), null);
            refreshUserStatus();
        } else if (bean.getStatus() == 1002) {
            RechargeDialog rechargeDialog = new RechargeDialog(getActivity());
            rechargeDialog.setPayListener(new RechargeSuccessListener(this));
            rechargeDialog.getDialog().show();
        } else if (!TextUtils.isEmpty(bean.getMsg())) {
            ToastUtils.show(bean.getMsg());
        }
    }

    /**
     * A false confirmation marks the conversation as "c2c_" plus the chat id and sends the
     * intimate-mode tip.
     */
    private void onVerifyResult(boolean confirmed) {
        if (!confirmed) {
            ConversationHelper.markConversation("c2c_" + chatInfo.getId());
            sendIntimateTip();
        }
    }

    /**
     * Reloads relation info first, then user info; the results come back through onOtherUserResult
     * and onUserInfoResult. It runs on every onResume.
     */
    public final void refreshUserStatus() {
        clearUserCache();
        userViewModel.loadUserInfo(chatInfo.getId());
    }

    public void clearUserCache() {
        userViewModel.loadRelationInfo(chatInfo.getId());
    }

    /**
     * Initializes the uploader, then uploads. An init failure hides loading and reports failure to
     * the caller's callback, just like a failed upload.
     */
    public final void initAndUpload(String path, UploadCallback callback) {
        ImageUploader.Companion.getInstance().init(new InitCallback() {
            @Override
            public void initSucess() {
                super.initSucess();
                uploadImage(path, callback);
            }

            @Override
            public void initFail() {
                super.initFail();
                hideLoading();
                callback.failure();
            }
        });
    }

    /**
     * Charges with type "1" for this chat before a message goes out. Code 0 continues to
     * sendMessageAndCount with the same arguments, 1002 opens recharge and drops the message, and
     * other codes show msg. onError does nothing, so the message isn't sent then either.
     */
    public final void deductTextFee(final String msgType, final int type, final String content, final String extra,
                                    final String money, final String tip, final String consume, final String income) {
        EasyHttp.post(BaseNetWorkAllApi.APP_TEXTFEEDEDUCTION)
                .params("type", "1")
                .params("txCode", "" + chatInfo.getId())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(final ApiException e) {

                    }

                    @Override
                    public void onSuccess(final String t) {
                        if (!isAdded() || requireActivity().isFinishing() || requireActivity().isDestroyed()) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                sendMessageAndCount(msgType, type, content, extra, money, tip, consume, income);
                            } else if (jsonObject.optInt("code") == 1002) {
                                RechargeDialog rechargeDialog = new RechargeDialog(getActivity());
                                rechargeDialog.setPayListener(new RechargeDialog.PaySuccessListener() {
                                    @Override
                                    public void onPayFinished() {

                                    }
                                });
                                rechargeDialog.getDialog().show();
                            } else {
                                ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Uses the same charge endpoint as deductTextFee, but on success it runs the callback only
     * when msgType is "msg_custom_exchange_pic". 1002 opens recharge, and the callback is skipped
     * on any failure.
     */
    public final void deductExchangeFee(final String msgType, final ConfirmCallback callback) {
        EasyHttp.post(BaseNetWorkAllApi.APP_TEXTFEEDEDUCTION)
                .params("type", "1")
                .params("txCode", "" + chatInfo.getId())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(final ApiException e) {

                    }

                    @Override
                    public void onSuccess(final String t) {
                        if (!isAdded() || requireActivity().isFinishing() || requireActivity().isDestroyed()) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            if (jsonObject.optInt("code") == 0) {
                                if (msgType.equals("msg_custom_exchange_pic")) {
                                    callback.onConfirm();
                                }
                            } else if (jsonObject.optInt("code") == 1002) {
                                RechargeDialog rechargeDialog = new RechargeDialog(getActivity());
                                rechargeDialog.setPayListener(new RechargeDialog.PaySuccessListener() {
                                    @Override
                                    public void onPayFinished() {

                                    }
                                });
                                rechargeDialog.getDialog().show();
                            } else {
                                ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds the invite-zone message from the gift's id, picture, name, price and animation
     * address plus the local nick; it returns with a toast if the presenter isn't ready.
     */
    public final void sendInviteZone(IMGifsListDataBean.DataBean.GiftListBean giftListBean) {
        ChatActivity chatActivity = (ChatActivity) requireActivity();
        if (chatActivity.presenter == null) {
            ToastUtils.show("请稍后重试");
            return;
        }

        ImInviteZoneMessage message = new ImInviteZoneMessage();
        message.setGiftsId("" + giftListBean.getId());
        message.setGiftImg(giftListBean.getPicture());
        message.setGiftsName(giftListBean.getGiftname());
        message.setGiftsPrice("" + giftListBean.getGoldmoney());
        message.setSvgaUrl(giftListBean.getSvgaaddress());

        message.setName(UserInfoHelper.getUserInfo(requireActivity()).getData().getNick());
        String json = new Gson().toJson(message);
        TUIMessageBean customMessage = ChatMessageBuilder.buildCustomMessage(json, "custom_invite_zone", json.getBytes());
        ((ChatActivity) requireActivity()).presenter.sendMessage(customMessage, false, false, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean v2TIMMessage) {

            }

            @Override
            public void onError(String errCode, int i, String errMsg) {

            }

            @Override
            public void onProgress(Object progress) {

            }
        });
    }

    /**
     * Invites the peer into the local user's circle using groupHeads, minGroupId and minGroupName
     * from the local profile.
     */
    public final void sendMiniCircle() {
        ImMiniCircleMessage message = new ImMiniCircleMessage();
        MinePersonalBean.DataBean dataBean = UserInfoHelper.getUserInfo(requireActivity()).getData();
        message.setCircleCover(dataBean.groupHeads);
        message.setCircleDesc("邀请你进去TA的小圈");
        message.setCircleId(dataBean.minGroupId);
        message.setCircleName(dataBean.minGroupName);
        String json = new Gson().toJson(message);
        TUIMessageBean customMessage = ChatMessageBuilder.buildCustomMessage(json, "custom_mini_circle", json.getBytes());
        ((ChatActivity) requireActivity()).presenter.sendMessage(customMessage, false, false, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean v2TIMMessage) {

            }

            @Override
            public void onError(String errCode, int i, String errMsg) {

            }

            @Override
            public void onProgress(Object progress) {

            }
        });
    }

    /**
     * Sends the intimate-mode notice as an ImTipMessage of type "group_active_user" under the
     * "chat-tip-adventure" tag.
     */
    public final void sendIntimateTip() {
        ImTipMessage message = new ImTipMessage();
        message.setType("group_active_user");
        message.setText("你好，你们已经进入亲密聊天模式，请保持对彼此的尊重");
        String json = new Gson().toJson(message);
        TUIMessageBean customMessage = ChatMessageBuilder.buildCustomMessage(json, "chat-tip-adventure", json.getBytes());
        ((ChatActivity) requireActivity()).presenter.sendMessage(customMessage, false, false, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onError(String errCode, int i, String errMsg) {

            }

            @Override
            public void onProgress(Object progress) {

            }

            @Override
            public void onSuccess(TUIMessageBean v2TIMMessage) {

            }
        });
    }

    /**
     * Pays for one gift through APP_1v1songli, then sends a "chat-gift" message. money is filled
     * only for a local user with sex value 1. A GiftAnimEvent is posted only after the IM send
     * succeeds.
     */
    public final void sendGift(String userid, ImWantGiftMessage giftListBean) {
        HttpParams params = new HttpParams();
        params.put("userid", "" + userid);
        params.put("giftid", "" + giftListBean.getGiftsId());
        params.put("giftnumid", "1");
        showLoading("发送中");
        EasyHttp.post(BaseNetWorkAllApi.APP_1v1songli)
                .accessToken(true)
                .params(params)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Loading is hidden only while the fragment is still attached; if it
                        // isn't, the result is dropped entirely.
                        if (isAdded() && !requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
                            hideLoading();
                            try {
                                BaseWrapperBean<ImMessageMoney> wrapper = new Gson().fromJson(s,
                                        new TypeToken<BaseWrapperBean<ImMessageMoney>>() {
                                        }.getType());
                                if (wrapper.code == 0) {
                                    ImGiftMessage message = new ImGiftMessage();
                                    message.setImg("" + giftListBean.getImg());
                                    message.setType("@@@@@***");
                                    message.setGiftsName("" + giftListBean.getGiftsName());
                                    message.setText("");
                                    message.setGiftsNum("1");
                                    message.setUuid("");
                                    message.setGiftsId("" + giftListBean.getGiftsId());
                                    message.setGiftsPrice("" + giftListBean.getGiftsPrice());
                                    message.setSvgaUrl("" + giftListBean.getSvgaUrl());
                                    if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 1) {
                                        message.setMoney(wrapper.data.money);
                                    }
                                    String json = new Gson().toJson(message);
                                    TUIMessageBean customMessage = ChatMessageBuilder.buildCustomMessage(json, "chat-gift", json.getBytes());
                                    ((ChatActivity) requireActivity()).presenter.sendMessage(customMessage, false, false, new IUIKitCallback<TUIMessageBean>() {
                                        @Override
                                        public void onSuccess(TUIMessageBean v2TIMMessage) {
                                            EventBus.getDefault().post(new GiftAnimEvent(userid, message.getSvgaUrl()));
                                        }

                                        @Override
                                        public void onError(String errCode, int i, String errMsg) {

                                        }

                                        @Override
                                        public void onProgress(Object progress) {

                                        }
                                    });
                                } else {
                                    ToastUtils.show(wrapper.msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Same payment as sendGift for an adventure gift. After the gift message is sent, it sets the
     * adventure message's state to 1 and writes it back into the original message's cloud custom
     * data through modifyMessage.
     */
    public final void sendUnlockGift(String userid, ImCrazyAdventureMessage giftListBean, V2TIMMessage information) {
        HttpParams params = new HttpParams();
        params.put("userid", "" + userid);
        params.put("giftid", "" + giftListBean.getGiftsId());
        params.put("giftnumid", "1");
        showLoading("发送中");
        EasyHttp.post(BaseNetWorkAllApi.APP_1v1songli)
                .accessToken(true)
                .params(params)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (isAdded() && !requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
                            hideLoading();
                            try {
                                BaseWrapperBean<ImMessageMoney> wrapper = new Gson().fromJson(s,
                                        new TypeToken<BaseWrapperBean<ImMessageMoney>>() {
                                        }.getType());
                                if (wrapper.code == 0) {
                                    ImGiftMessage message = new ImGiftMessage();
                                    message.setImg(giftListBean.getGiftImg());
                                    message.setGiftsName("" + giftListBean.getGiftsName());
                                    message.setText("");
                                    message.setGiftsNum("1");
                                    message.setUuid("");
                                    message.setGiftsId("" + giftListBean.getGiftsId());
                                    message.setGiftsPrice("" + giftListBean.getGiftsPrice());
                                    message.setSvgaUrl("" + giftListBean.getSvgaUrl());
                                    if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 1) {
                                        message.setMoney(wrapper.data.money);
                                    }
                                    String json = new Gson().toJson(message);
                                    TUIMessageBean customMessage = ChatMessageBuilder.buildCustomMessage(json, "chat-gift", json.getBytes());
                                    ((ChatActivity) requireActivity()).presenter.sendMessage(customMessage, false, false, new IUIKitCallback<TUIMessageBean>() {
                                        @Override
                                        public void onSuccess(TUIMessageBean v2TIMMessage) {
                                            giftListBean.setState(1);
                                            String json = new Gson().toJson(giftListBean);
                                            information.setCloudCustomData(json);
                                            V2TIMManager.getMessageManager().modifyMessage(information, new V2TIMCompleteCallback<V2TIMMessage>() {
                                                @Override
                                                public void onComplete(int code, String desc, V2TIMMessage v2TIMMessage) {
                                                    System.out.println("------> " + code + " " + desc);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(String errCode, int i, String errMsg) {

                                        }

                                        @Override
                                        public void onProgress(Object progress) {

                                        }
                                    });
                                } else {
                                    ToastUtils.show(wrapper.msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Reads the diamond balance and free time before starting a call. Video shows recharge only
     * when videoPrice exceeds diamonds and freetime is 0 or less; voice ignores freetime. Example:
     * videoPrice 50, diamonds 10, freetime 60 still starts the video call.
     */
    public final void checkBalanceForCall(CallMediaType mediaType) {
        EasyHttp.post(BaseNetWorkAllApi.APP_GETBALANCE)
                .accessToken(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        if (!isAdded() || requireActivity().isFinishing() || requireActivity().isDestroyed()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                JSONObject dataBean = jsonObject.optJSONObject("data");
                                // getInt throws when "diamonds" is missing; the JSONException is
                                // caught below and no call starts.
                                int diamonds = dataBean.getInt("diamonds");
                                int freetime = dataBean.optInt("freetime");

                                if (TextUtils.equals(mediaType.name(), CallMediaType.Video.name())) {
                                    if (videoPrice > diamonds && freetime <= 0) {
                                        RechargeDialog rechargeDialog = new RechargeDialog(getActivity());
                                        rechargeDialog.setPayListener(new RechargeDialog.PaySuccessListener() {
                                            @Override
                                            public void onPayFinished() {

                                            }
                                        });
                                        rechargeDialog.getDialog().show();
                                        return;
                                    }
                                } else {
                                    if (voicePrice > diamonds) {
                                        RechargeDialog rechargeDialog = new RechargeDialog(getActivity());
                                        rechargeDialog.setPayListener(new RechargeDialog.PaySuccessListener() {
                                            @Override
                                            public void onPayFinished() {

                                            }
                                        });
                                        rechargeDialog.getDialog().show();
                                        return;
                                    }
                                }
                                // After a call starts, the chat id is added to the accost list,
                                // the same list sendMessageAndCount uses.
                                if (mediaType == CallMediaType.Video) {
                                    VideoCallHelper.INSTANCE.startVideoCall(requireActivity(), otherUserId,
                                            chatInfo.getId());
                                } else {
                                    VideoCallHelper.INSTANCE.startAudioCall(requireActivity(), otherUserId,
                                            chatInfo.getId());
                                }
                                ConversationHelper.addToList(ACCOST_LIST, chatInfo.getId());
                            } else {
                                ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sets otherUserId and otherUser before refreshIntimacy and bindChatTitle, because both read
     * otherUser.
     */
    private void onUserInfoResult(WrapperBean bean) {
        if (bean.code == 0) {
            otherUserId = "" + ((UserInfoBean.DataBean) bean.data).getId();
            otherUser = (UserInfoBean.DataBean) bean.data;
            refreshIntimacy();
            bindChatTitle();
        } else {
            ToastUtils.show(bean.msg);
        }
    }

    /**
     * The title uses the relation's bgbeizhu or the peer's nick, but only once otherUser has
     * loaded; initUserInfo then refreshes the task card from this profile.
     */
    private void onOtherUserResult(WrapperBean bean) {
        if (bean.code == 0) {
            otherUserProfile = (UserInfoBean.DataBean) bean.data;
            if (otherUser != null) {
                String name;
                if (!TextUtils.isEmpty(otherUserProfile.bgbeizhu)) {
                    name = otherUserProfile.bgbeizhu;
                } else {
                    name = otherUser.getNick();
                }
                titleBar.setTitle(name, ITitleBarLayout.Position.MIDDLE);
            }
            initUserInfo();
        } else {
            ToastUtils.show(bean.msg);
        }
    }

    public final void initUserInfo() {
        initUserInfoView();
    }

    /**
     * Inflates the profile card once and keeps the views in fields; later calls skip to the task
     * card update. The left and right avatar areas, tips and integral are hidden on every new
     * inflate.
     */
    public final void initUserInfoView() {
        if (userInfoView == null) {
            userInfoView = LayoutInflater.from(requireContext()).inflate(R.layout.user_info_layout, null);
            if (AppConfig.isAuditMode) {
                chatView.getCustomView().setVisibility(View.GONE);
            } else {
                chatView.getCustomView().setVisibility(View.VISIBLE);
            }
            chatView.getCustomView().addView(userInfoView);
            userInfoLayout = userInfoView.findViewById(R.id.llUserInfo);
            clMatchTask = userInfoView.findViewById(R.id.cl_match_task);
            tvTaskTime = userInfoView.findViewById(R.id.tv_task_time);
            tvTask = userInfoView.findViewById(R.id.tv_task);
            tvTaskIntegral = userInfoView.findViewById(R.id.tv_task_integral);
            tvGiveReward = userInfoView.findViewById(R.id.tv_give_reward);
            tvEnterZone = userInfoView.findViewById(R.id.tv_enter_zone);
            clTask = userInfoView.findViewById(R.id.cl_task);


            tvIntegral = userInfoView.findViewById(R.id.tv_integral);

            ivAvatarLeft = userInfoView.findViewById(R.id.iv_avatar_left);
            ivLeftDefault = userInfoView.findViewById(R.id.iv_left_default);
            tvLeftTip = userInfoView.findViewById(R.id.tv_left_tip);
            ivAvatarRight = userInfoView.findViewById(R.id.iv_avatar_right);
            ivRightDefault = userInfoView.findViewById(R.id.iv_right_default);
            tvRightTip = userInfoView.findViewById(R.id.tv_right_tip);

            tvAge = userInfoView.findViewById(R.id.tvAge);
            tvProfession = userInfoView.findViewById(R.id.tvProfession);
            tvHeight = userInfoView.findViewById(R.id.tvhigh);
            ivCardVip = userInfoView.findViewById(R.id.iv_card_vip);
            tvInfo = userInfoView.findViewById(R.id.tv_info);
            imagePhoto = userInfoView.findViewById(R.id.image_photo);
            tvName = userInfoView.findViewById(R.id.tv_name);
            tvAddress = userInfoView.findViewById(R.id.tv_address);
            rvPhoto = userInfoView.findViewById(R.id.rv_photo);
            vLine = userInfoView.findViewById(R.id.v_line);
            ivLevel = userInfoView.findViewById(R.id.iv_level);

            tvIntegral.setVisibility(View.GONE);
            ivAvatarLeft.setVisibility(View.GONE);
            ivLeftDefault.setVisibility(View.GONE);

            ivAvatarRight.setVisibility(View.GONE);
            ivRightDefault.setVisibility(View.GONE);

            tvLeftTip.setVisibility(View.GONE);
            tvRightTip.setVisibility(View.GONE);
            userInfoView.findViewById(R.id.iv_line).setVisibility(View.GONE);
            photoAdapter = new PhotoAdapter();
            rvPhoto.setAdapter(photoAdapter);
            rvPhoto.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            userInfoView.findViewById(R.id.iv_close_tip).setOnClickListener(v -> onCloseUserInfoClick(v));
            tvEnterZone.setOnClickListener(v -> onEnterZoneClick(v));
        }
        // The task card appears only when the relation has a nanid or an nvid.
        if (otherUserProfile != null) {
            if (TextUtils.isEmpty(otherUserProfile.nanid) && TextUtils.isEmpty(otherUserProfile.nvid)) {
                updateTaskCard(false);
            } else {
                updateTaskCard(true);
            }
            if (TextUtils.isEmpty(otherUserProfile.nanid) && TextUtils.isEmpty(otherUserProfile.nvid)) {
                updateTaskCard(false);
            } else {
                updateTaskCard(true);
            }
        }
    }

    // Passes a confirmed result straight to the callback when one is given
    public final void runWithCallback(ResultCallback callback, String scene) {
        if (callback != null) {
            callback.onFinished(true);
        }
    }

    /**
     * Shows the accompany invitation text; confirming either reuses selectedGift or asks the
     * server for an invite gift.
     */
    public final void showAccostDialog(String content) {
        AccompanyInviteDialog dialog = new AccompanyInviteDialog((AppCompatActivity) requireActivity());
        dialog.getBinding().tvContent.setText(content);
        dialog.getBinding().tvConfirm.setOnClickListener(v -> onAccompanyConfirm(dialog, v));
        dialog.getDialog().show();
    }

    /**
     * Needs both otherUserProfile and otherUserId. Without nanid and nvid, sex value 2 gets the
     * accost dialog (after canChat) and other users get the accompany dialog; with either id set,
     * it opens the peer's zone page instead.
     */
    public final void accost(String content) {
        if (otherUserProfile != null && !TextUtils.isEmpty(otherUserId)) {
            if (TextUtils.isEmpty(otherUserProfile.nanid) && TextUtils.isEmpty(otherUserProfile.nvid)) {
                if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 2) {
                    if (otherUser != null) {
                        if (UserStatusChecker.canChat(requireActivity(), otherUser.isCanSay, otherUser.noSayReason)) {
                            AccostDialog dialog = new AccostDialog(requireActivity());
                            dialog.getBinding().tvContent.setText(content);
                            dialog.getBinding().tvConfirm.setOnClickListener(v -> confirmSendRequest(dialog, v));
                            dialog.getDialog().show();
                            return;
                        }
                    }
                    return;
                }
                showAccostDialog(content);
            } else {
                Intent intent = new Intent(requireContext(), ZbSMZoneActivity.class);
                intent.putExtra("im_target_id", otherUserId);
                intent.putExtra("other_info", otherUser);
                startActivity(intent);
            }
        }
    }

    /**
     * Shows the first relation task whose isOk is 0. Example: isOk values [1,0,1] set i to -1,
     * then 1, and show task 1; [1,1] leave -1 and hide the task block.
     */
    public final void updateTaskCard(boolean isMatch) {
        if (isMatch) {
            clMatchTask.setVisibility(View.VISIBLE);
        } else {
            clMatchTask.setVisibility(View.GONE);
        }
        if (isMatch) {
            if (otherUserProfile == null) {
                clTask.setVisibility(View.GONE);
                return;
            }

            if (otherUserProfile.relationTasks == null || otherUserProfile.relationTasks.isEmpty()) {
                clTask.setVisibility(View.GONE);
            } else {
                int i = 0;
                for (int j = 0; j < otherUserProfile.relationTasks.size(); j++) {
                    if (otherUserProfile.relationTasks.get(j).isOk == 0) {
                        i = j;
                        break;
                    } else {
                        i = -1;
                    }
                }
                if (i == -1) {
                    clTask.setVisibility(View.GONE);
                } else {
                    clTask.setVisibility(View.VISIBLE);
                    TaskBean taskBean = otherUserProfile.relationTasks.get(i);
                    tvTask.setText("今日任务：" + taskBean.task);
                    tvTaskIntegral.setText(String.format("+%s陪伴值", taskBean.integral));
                    // A secondNum of "0" shows a zeroed timer and returns before the reward button
                    // listener is attached.
                    if (TextUtils.equals(taskBean.secondNum, "0")) {
                        tvTaskTime.setText("00:00:00");
                        return;
                    }
                    try {
                        // Ticks may arrive off the main thread, so each one is posted with
                        // runOnUiThread and skipped once the activity is gone. A parse failure of
                        // secondNum is caught, and the reward listener is still attached.
                        CountdownTimer.INSTANCE.startCountdown(Integer.parseInt(taskBean.secondNum), new CountdownTimer.TickListener() {
                            @Override
                            public void onTick(@NonNull String time) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    getActivity().runOnUiThread(() -> showTime(time));
                                }
                            }

                            private void showTime(String s) {
                                if (TextUtils.equals(s, "0")) {
                                    tvTaskTime.setText("00:00:00");
                                } else {
                                    tvTaskTime.setText(s);
                                }
                            }
                        });
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    tvGiveReward.setOnClickListener(v -> onTaskRewardClick(taskBean, v));
                }
            }
        } else {
            clTask.setVisibility(View.GONE);
        }

    }

    public UserInfoBean.DataBean getOtherUserInfo() {
        return otherUser;
    }

    /**
     * The reward result comes back through getTaskRewardData to onStatusResult.
     */
    private void onTaskRewardClick(TaskBean taskBean, View v) {
        mainViewModel.receiveTaskReward(otherUserId, UserInfoHelper.getUserInfo(requireActivity()).getData().getId(), taskBean.id);
    }

    /**
     * Every call updates the love title and ChatSession.isFemale. The first call also refreshes
     * the message list and, for a non-zero intimacy level, sends a level tip when no earlier tip
     * exists or the last one is at least 86400 seconds old.
     */
    public void refreshIntimacy() {
        System.out.println("level---- " + otherUser.goddessLevel);
        LevelData.setLoveTitle(otherUser.diaIntimacyLevel);
        ChatSession.isFemale = UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 2;
        if (!firstLoad) {
            return;
        }
        if (chatView != null) {
            RecyclerView.Adapter adapter = chatView.mAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        firstLoad = false;
        int diaIntimacyLevel = otherUser.diaIntimacyLevel;
        if (diaIntimacyLevel == 0) {
            return;
        }

        String formatTips = String.format("亲密等级%s,%s", diaIntimacyLevel, LevelData.getLoveTitle(otherUser.diaIntimacyLevel));
        ChatTipHelper.getLastTip(chatInfo.getId(), new ChatTipHelper.LastTipCallback() {
            @Override
            public void onResult(V2TIMMessage v2TIMMessage) {
                new V2TIMMessage();
                if (v2TIMMessage == null) {
                    ChatTipHelper.sendTip(chatInfo, ((ChatActivity) requireActivity()).presenter, formatTips, "");
                } else {
                    long timestamp = v2TIMMessage.getTimestamp();
                    // Compares seconds with seconds. Example: a tip sent 90000 seconds ago
                    // triggers a new one, while one sent 1000 seconds ago doesn't.
                    if (System.currentTimeMillis() / 1000L - timestamp >= 86400L) {
                        ChatTipHelper.sendTip(chatInfo, ((ChatActivity) requireActivity()).presenter, formatTips, "");
                    }
                }
            }
        });
    }

    /**
     * isGet 1 starts capture by playType: 2 records voice after the record permission check, 3
     * shoots video and 4 takes a photo. isGet 2 and 3 only show a status toast.
     */
    public final void handleRedPackInfo(RedPackInfoBean bean) {
        if (bean.isGet() == 1) {
            int playType = bean.getPlayType();
            if (playType == 2) {
                if (getContext() == null || !isAdded()) {
                    return;
                }
                if (((BaseActivity) requireActivity()).checkRecordPermission()) {
                    showRecordDialog();
                }
            } else if (playType == 3) {
                pickVideoForRedPack();
            } else if (playType == 4) {
                pickImageForRedPack();
            }
        } else if (bean.isGet() == 2) {
            ToastHelper.show(requireActivity(), "已领取");
        } else if (bean.isGet() == 3) {
            ToastHelper.show(requireActivity(), "等待确认中");
        }
    }

    /**
     * Builds an agree or reject tip naming the local user, the peer and the media kind, then
     * stores the decision in the event's bean and writes it into the original message through
     * modifyMessage.
     */
    public final void handleModifyStatus(HashMap<String, Object> map) {
        CrazyAdventureModifyStatusEvent event = (CrazyAdventureModifyStatusEvent) map.get("eventBean");
        int type = event.bean.getType();
        String mediaName;
        if (type == 2) {
            mediaName = "语音";
        } else if (type == 3) {
            mediaName = "视频";
        } else if (type == 4) {
            mediaName = "图片";
        } else {
            mediaName = "";
        }
        // isAgree is parsed from its string form; only 1 counts as agree. Example: "1" gives the
        // agree text and "0" the reject text, while a non-numeric value throws
        // NumberFormatException.
        String tip = Integer.valueOf(map.get("isAgree").toString()) == 1
                ? String.format("%s同意了%s的%s，判定为合格",
                UserInfoHelper.getUserInfo(requireActivity()).getData().getNick(), otherUser.getNick(), mediaName)
                : String.format("%s拒绝了%s的%s，判定为不合格",
                UserInfoHelper.getUserInfo(requireActivity()).getData().getNick(), otherUser.getNick(), mediaName);
        ImTipMessage message = new ImTipMessage();
        message.setText(tip);
        String json = new Gson().toJson(message);
        ((ChatActivity) requireActivity()).presenter.sendMessage(ChatMessageBuilder.buildCustomMessage(json, "chat-tip-adventure", json.getBytes()),
                false, false, new IUIKitCallback<TUIMessageBean>() {
                    @Override
                    public void onError(String errCode, int i, String errMsg) {

                    }

                    @Override
                    public void onProgress(Object progress) {

                    }

                    @Override
                    public void onSuccess(TUIMessageBean v2TIMMessage) {

                    }
                });
        event.bean.setState(event.isAgree);
        String beanJson = new Gson().toJson(event.bean);
        event.v2TIMMessage.setCloudCustomData(beanJson);
        V2TIMManager.getMessageManager().modifyMessage(event.v2TIMMessage, new V2TIMCompleteCallback<V2TIMMessage>() {
            @Override
            public void onComplete(int code, String desc, V2TIMMessage v2TIMMessage) {
                System.out.println("------> " + code + " " + desc);
            }
        });
    }

    /**
     * Submits the uploaded task media to mainViewModel, keyed by adventureType: voice with
     * voiceTime, video with videoTime, or img. The result comes back in onRedPackTaskResult.
     */
    public final void submitRedPackTask(String url, int duration) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoHelper.getUserInfo(requireActivity()).getData().getId());
        params.put("packetsId", redPackId);
        params.put("mediaType", adventureType);
        params.put("mobile", 2);
        if (adventureType == 2) {
            params.put("voice", url);
            params.put("voiceTime", duration);
        } else if (adventureType == 3) {
            params.put("video", url);
            params.put("videoTime", duration);
        } else if (adventureType == 4) {
            params.put("img", url);
        }
        mainViewModel.submitRedPackTask(params);
    }

    /**
     * Asks for storage permission, then takes one photo, uploads it and submits it with duration
     * 0. A permanently denied permission opens the app's permission settings.
     */
    public void pickImageForRedPack() {
        AndPermission.with(requireActivity()).permission("android.permission.WRITE_EXTERNAL_STORAGE").onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                PictureSelector.create(requireActivity()).openCamera(SelectMimeType.ofImage()).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result.isEmpty()) {
                            return;
                        }
                        LocalMedia media = result.get(0);
                        // Prefers the real path over getPath, as in pickImageToSend.
                        String path = !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
                        initAndUpload(path, new UploadCallback() {
                            @Override
                            public void failure() {
                            }

                            @Override
                            public void success(String url) {
                                submitRedPackTask(url, 0);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                if (AndPermission.hasAlwaysDeniedPermission(requireActivity(), permissions)) {
                    AndPermission.permissionSetting(requireActivity()).execute();
                }
            }
        }).start();
    }

    /**
     * Records one video, uploads it and submits its duration in whole seconds. Example: 15700 ms
     * becomes 15.
     */
    public void pickVideoForRedPack() {
        PictureSelector.create(requireActivity()).openCamera(SelectMimeType.ofVideo()).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result.isEmpty()) {
                    return;
                }
                LocalMedia media = result.get(0);
                long duration = media.getDuration();
                System.out.println("duration---> " + duration);
                initAndUpload(media.getPath(), new UploadCallback() {
                    @Override
                    public void failure() {
                    }

                    @Override
                    public void success(String url) {
                        submitRedPackTask(url, (int) (duration / 1000L));
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The view models are created with new here, so each fragment instance gets fresh ones.
     * Observing with this fragment as the LifecycleOwner delivers results only while it is at
     * least started, and removes the observers when it is destroyed.
     */
    public final void observeViewModels() {
        mainViewModel = new RedPackViewModel();
        circleViewModel = new CircleGuardViewModel();
        userViewModel = new UserViewModel();
        mainViewModel.getGiftInfoData().observe(this, bean -> onGiftInfoResult(bean));
        mainViewModel.getInviteResultData().observe(this, bean -> onUserAuthResult(bean));
        mainViewModel.getPickUpData().observe(this, bean -> onPickUpResult(bean));
        mainViewModel.getRedPackInfoData().observe(this, bean -> onRedPackInfoResult(bean));
        mainViewModel.getRedPackTaskData().observe(this, bean -> onRedPackTaskResult(bean));
        mainViewModel.getModifyStatusData().observe(this, bean -> onModifyStatusResult(bean));
        mainViewModel.getTaskRewardData().observe(this, bean -> onStatusResult(bean));
        mainViewModel.getWantGiftData().observe(this, bean -> onCrazyAdventureSent(bean));
        circleViewModel.getCircleInfoData().observe(this, bean -> onCircleInfoResult(bean));
        userViewModel.getUserInfo().observe(this, bean -> onUserInfoResult(bean));
        userViewModel.getRelationInfo().observe(this, bean -> onOtherUserResult(bean));
    }

    /**
     * Stores the adventure type and red pack id before the info request, since onRedPackTaskResult
     * and submitRedPackTask read them later; the loading shown here is hidden in
     * onRedPackInfoResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CrazyAdventureEvent event) {
        showLoading();
        adventureType = event.type;
        redPackId = event.redId;

        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoHelper.getUserInfo(requireActivity()).getData().getId());
        params.put("packetsId", event.redId);
        mainViewModel.getRedPackInfo(params);
    }

    /**
     * Creates a single LoadingDialog lazily and reuses it; if no activity is attached, nothing is
     * shown.
     */
    public void showLoading() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    /**
     * Same as showLoading, but sets the dialog's message before showing it.
     */
    public void showLoading(final String message) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared current-chat id, unregisters from EventBus, and releases the player if
        // one was set.
        ChatSession.currentChatId = "";
        // 解注册 EventBus
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.setSurface(null);
            player.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both profile sources on each resume, and reloads the phrase list only when the
        // add-phrase screen was opened.
        refreshUserStatus();
        if (needReloadExpressions) {
            loadExpressions();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onUserIconClicked(View view, TUIMessageBean bean) {
        // Routes avatar taps through EventBus; this fragment's own UserIconClickEvent handler
        // opens the matching detail page.
        EventBus.getDefault().post(new UserIconClickEvent(bean.isSelf()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CrazyAdventureModifyStatusEvent event) {
        // Keeps the task message, then passes the whole event to modifyTaskStatus, because
        // handleModifyStatus later expects it back under "eventBean".
        adventureManMessage = event.bean;
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoHelper.getUserInfo(requireActivity()).getData().getId());
        params.put("packetId", event.bean.getRedPackId());
        params.put("mediaId", event.bean.getTaskId());
        params.put("isAgree", event.isAgree);
        mainViewModel.modifyTaskStatus(params, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageSendGiftsEven event) {
        // Pays for and sends the requested gift through sendGift.
        sendGift(event.userid, event.bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageUnlockAdventureEvent event) {
        // Shows the gift price for unlocking; the payment starts only on confirm, through
        // onUnlockConfirmed.
        UnlockDialog dialog = new UnlockDialog(requireActivity(), event.bean.getGiftsPrice());
        dialog.getDialog().show();
        dialog.getBinding().tvConfirm.setOnClickListener(v -> onUnlockConfirmed(dialog, event, v));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExchangePicEvent event) {
        // Stores the received exchange message and its payload before opening the camera with
        // EX_IMG_REQUEST_CODE; the camera result uploads straight into the reply branch of
        // uploadExchangeImage.
        exchangeMessage = event.data;
        exchangePicMessage = event.bean;
        launchCamera(EX_IMG_REQUEST_CODE, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendPickUpEvent event) {
        // Sends a pick-up line as a short phrase through the same record-and-charge path.
        if (!DoubleUtils.isFastDoubleClick()) {
            sendTextShort("msg_text_short", 1, event.content);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenZoneEvent event) {
        onZoneClickAction();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserIconClickEvent event) {
        // A tap on the peer's avatar opens their details in "other" mode; a tap on one's own
        // avatar opens the local profile in "self" mode.
        if (!event.isSelf) {
            Intent intent = new Intent(getContext(), PersonalDetailsActivity.class);
            intent.putExtra("userid", otherUserId);
            intent.putExtra("isSelfOrOther", "other");
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), PersonalDetailsActivity.class);
            intent.putExtra("userid", UserInfoHelper.getUserInfo(requireActivity()).getData().getId());
            intent.putExtra("isSelfOrOther", "self");
            startActivity(intent);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageMinCircleEvent event) {
        // The loading shown here is hidden by onCircleInfoResult.
        showLoading();
        circleViewModel.getCircleInfo("" + UserInfoHelper.getUserInfo(requireActivity()).getData().getId(), event.circleId);
    }

    /**
     * Initializes the uploader, then hands the same code and path to uploadExchangeImage; an init
     * failure only hides loading.
     */
    public final void uploadAndSendFile(int requestCode, String path) {
        ImageUploader.Companion.getInstance().init(new InitCallback() {
            @Override
            public void initFail() {
                super.initFail();
                hideLoading();
            }

            @Override
            public void initSucess() {
                super.initSucess();
                uploadExchangeImage(requestCode, path);
            }
        });
    }

    public final void uploadExchangeImage(int type, String destPath) {
        ImageUploader.Companion.getInstance().upload("image/", destPath, new ImageUploader.UploadCallback() {
            @Override
            public void failure() {
                System.out.println("-----> failure");
                ToastUtils.show("上传失败");
                hideLoading();
            }

            @Override
            public void progress(int progress) {
                System.out.println("-----> " + progress);
            }

            @Override
            public void success(@NonNull String url) {
                System.out.println("-----> " + url);
                hideLoading();
                // New exchange: builds the message from the dialog text and the local user's code,
                // nick and avatar, and sends it only after deductExchangeFee succeeds. The dialog
                // is closed right away, whatever the charge result.
                if (type == IMG_REQUEST_CODE) {
                    ImExchangePicMessage message = new ImExchangePicMessage();
                    message.setContent(exchangePicDialog.getBinding().etContent.getText().toString());
                    message.setSendUserID(UserInfoHelper.getUserInfo(requireActivity()).getData().getUsercode());
                    message.setSendNick(UserInfoHelper.getUserInfo(requireActivity()).getData().getNick());
                    message.setSendIcon(UserInfoHelper.getUserInfo(requireActivity()).getData().getPic());
                    message.setSendExchangeUrl(url);
                    message.setIsReal(1);
                    String json = new Gson().toJson(message);
                    TUIMessageBean customMessage = ChatMessageBuilder.buildCustomMessage(json, "chat-exchange", json.getBytes());
                    deductExchangeFee("msg_custom_exchange_pic", new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            chatView.sendMessage(customMessage, false);
                        }
                    });
                    exchangePicDialog.getDialog().dismiss();

                } else if (type == EX_IMG_REQUEST_CODE) {
                    deductExchangeFee("msg_custom_exchange_pic", new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            exchangePicMessage.setState(1);
                            exchangePicMessage.setIsRealResponse(1);
                            exchangePicMessage.setReceivedExchangeUrl(url);
                            String json = new Gson().toJson(exchangePicMessage);
                            exchangeMessage.setCloudCustomData(json);
                            V2TIMManager.getMessageManager().modifyMessage(exchangeMessage, new V2TIMCompleteCallback<V2TIMMessage>() {
                                @Override
                                public void onComplete(int code, String desc, V2TIMMessage v2TIMMessage) {
                                    System.out.println("------> " + code + " " + desc);
                                }
                            });

                        }
                    });

                }
            }
        });
    }

    /**
     * Compresses with Luban, which leaves files under 200 KB uncompressed. If compression fails,
     * it uploads the original path instead, so the photo still goes out.
     */
    public final void uploadFile(int type, String destPath) {
        Context context = getContext();
        if (context == null || !isAdded()) {
            return;
        }
        Luban.with(context).load(new File(destPath)) // 传入要压缩的图片
                .ignoreBy(200) // 设置压缩阈值
                .setCompressListener(new OnCompressListener() { // 设置回调
                    @Override
                    public void onError(Throwable e) {
                        uploadAndSendFile(type, destPath);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadAndSendFile(type, file.getAbsolutePath());
                    }
                }).launch();
    }

    /**
     * Same compression as uploadFile, but passes the resulting path to the callback, and only
     * while the fragment is attached.
     */
    public final void uploadPath(String mPath, PathCallback pathCallback) {
        Context context = getContext();
        if (context == null || !isAdded()) {
            return;
        }
        Luban.with(context).load(new File(mPath)) // 传入要压缩的图片
                .ignoreBy(200) // 设置压缩阈值
                .setCompressListener(new OnCompressListener() { // 设置回调
                    @Override
                    public void onError(Throwable e) {
                        if (!isAdded()) return;
                        pathCallback.onResult(mPath);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (!isAdded()) return;
                        pathCallback.onResult(file.getAbsolutePath());
                    }
                }).launch();
    }

    /**
     * Hides loading and forwards the upload result to the caller's callback; the failure path also
     * shows a toast.
     */
    public final void uploadImage(String mPath, UploadCallback callback) {
        ImageUploader.Companion.getInstance().upload("image/", mPath, new ImageUploader.UploadCallback() {
            @Override
            public void failure() {
                ToastUtils.show("上传失败");
                hideLoading();
                callback.failure();
            }

            @Override
            public void progress(int percent) {

            }

            @Override
            public void success(@NonNull String imPath) {
                hideLoading();
                callback.success(imPath);
            }
        });
    }

    /**
     * Skips when no activity is attached; otherwise it closes the shared loading dialog if one was
     * ever created.
     */
    public void hideLoading() {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reads the first entry of the online status response. In audit mode, status 1 only toggles
     * tv_state_mj. Otherwise status 1 shows the green online label, 2 hides the label, and any
     * other value shows the gray recently-seen text.
     */
    public final void loadOnlineStatus(String id) {
        EasyHttp.get(BaseNetWorkAllApi.getUserOnLine).accessToken(true).timeStamp(true)
                .params("ids", id).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                UserOnlineBean userOnlineBean = new Gson().fromJson(s, UserOnlineBean.class);

                                if (userOnlineBean.getData() != null && userOnlineBean.getData().size() > 0) {
                                    if (AppConfig.isAuditMode) {
                                        if (userOnlineBean.getData().get(0).getOnlinestatus() == 1) {
                                            chatView.getTitleBar().tv_state_mj.setVisibility(View.VISIBLE);
                                        } else {
                                            chatView.getTitleBar().tv_state_mj.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (userOnlineBean.getData().get(0).getOnlinestatus() == 1) {
                                            chatView.getTitleBar().tv_state.setVisibility(View.VISIBLE);
                                            chatView.getTitleBar().tv_state.setText("在线");
                                            chatView.getTitleBar().tv_state.setTextColor(Color.parseColor("#3FE33F"));
                                        } else if (userOnlineBean.getData().get(0).getOnlinestatus() == 2) {
                                            chatView.getTitleBar().tv_state.setVisibility(View.GONE);
                                            chatView.getTitleBar().tv_state.setTextColor(Color.parseColor("#B0B4B0"));
                                        } else {
                                            chatView.getTitleBar().tv_state.setVisibility(View.VISIBLE);
                                            chatView.getTitleBar().tv_state.setText("刚刚来过");
                                            chatView.getTitleBar().tv_state.setTextColor(Color.parseColor("#B0B4B0"));
                                        }
                                    }

                                }
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Result of initAndUpload and uploadImage; success carries the remote URL.
     */
    public interface UploadCallback {
        void failure();

        void success(String url);
    }

    /**
     * Receives the compressed path, or the original one if compression failed.
     */
    public interface PathCallback {
        void onResult(String url);
    }

    /**
     * Run by deductExchangeFee only after a successful charge.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Receives the confirmation flag passed on by runWithCallback.
     */
    public interface ResultCallback {
        void onFinished(boolean confirmed);
    }
}
