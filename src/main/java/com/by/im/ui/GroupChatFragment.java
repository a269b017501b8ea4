/*
 * Drives a group chat screen built on the TUI group chat fragment. It reshapes the title bar and
 * input panel, sends text, voice, image, gift, red-pack, mini-circle and photo-exchange messages,
 * and handles taps on such messages. A tap arrives as an EventBus event or a click and starts a
 * view-model request or an upload. It ends in an observer or upload callback that sends a custom
 * message or rewrites a sent message's custom data. Steps hand state to later callbacks through
 * public fields such as redPackId, adventureType, selectedMessage, exchangeDialog and groupInfo,
 * so the earlier step must set them first.
 */
package com.by.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.by.publish.IMCustomImageView;
import com.by.publish.IMCustomMoreView;
import com.by.publish.ShortMsgHelper;
import com.by.im.event.CrazyAdventureEvent;
import com.by.im.event.CrazyAdventureModifyStatusEvent;
import com.by.im.event.ExchangePicEvent;
import com.by.im.event.GroupRedPackEvent;
import com.by.im.event.MessageMinCircleEvent;
import com.by.im.event.MessageSendGiftsEven;
import com.by.im.event.MessageUnlockAdventureEvent;
import com.by.im.event.SendPickUpEvent;
import com.by.im.message.ImCSImageMessage;
import com.by.im.message.ImCrazyAdventureManMessage;
import com.by.im.message.ImCrazyAdventureMessage;
import com.by.im.message.ImExchangePicMessage;
import com.by.im.message.ImGiftMessage;
import com.by.im.message.ImGroupRedPackMessage;
import com.by.im.message.ImMiniCircleMessage;
import com.by.im.message.ImRedPackMessage;
import com.by.im.message.ImTipMessage;
import com.by.im.message.ImWantGiftMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import com.torteren.secondmoveliveproject.GiftBottomDialog;
import com.torteren.secondmoveliveproject.TXKit.chat.GroupChatActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.BaseObjectBean;
import com.torteren.secondmoveliveproject.bean.BaseWrapperBean;
import com.torteren.secondmoveliveproject.bean.CustomImageBean;
import com.torteren.secondmoveliveproject.bean.IMGifsListDataBean;
import com.torteren.secondmoveliveproject.bean.ImMessageMoney;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.bean.RedPackInfoBean;
import com.torteren.secondmoveliveproject.bean.RedPackTaskBean;
import com.torteren.secondmoveliveproject.bean.UserInfoBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean;
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean;
import com.torteren.secondmoveliveproject.bean.group.GroupMember;
import com.torteren.secondmoveliveproject.dialog.AudioPermissionDialog;
import com.torteren.secondmoveliveproject.dialog.ExchangePicDialog;
import com.torteren.secondmoveliveproject.dialog.LoadingDialog;
import com.torteren.secondmoveliveproject.dialog.NoticeDialog;
import com.torteren.secondmoveliveproject.dialog.PayTypeDialog;
import com.torteren.secondmoveliveproject.dialog.RedPackDialog;
import com.torteren.secondmoveliveproject.fragment.RecordDialogFragment;
import com.torteren.secondmoveliveproject.utils.PictureStyleUtil;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.RxRetrofitHttp.utils.DoubleUtils;
import com.tencent.imsdk.v2.V2TIMCompleteCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatFragment;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.component.audio.AudioRecorder;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.zvdglks.ljwfg.R;

import adapter.GroupMemberAdapter;
import audio.AudioSessionManager;
import callback.InitCallback;
import gift.GiftAnimEvent;
import app.ui.helper.UserInfoHelper;
import toast.ToastHelper;
import upload.ImageUploader;

import viewmodel.AdventureViewModel;
import viewmodel.CircleGuardViewModel;
import viewmodel.GroupViewModel;
import viewmodel.RedPackViewModel;
import viewmodel.SignInViewModel;
import viewmodel.UserViewModel;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatFragment extends TUIGroupChatFragment {


    /**
     * Sets up the screen once the base view exists. It registers for EventBus events, which
     * onDestroy unregisters, and wires the title bar, the input panel and the online member strip.
     * The circle icon appears only when the current user has a mini circle id.
     */
    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // The view models are assigned only inside observeViewModels, so every later request,
        // including the one in onResume, depends on this call having run.
        observeViewModels();

        chatView.llSide.setVisibility(View.GONE);
        chatView.ll_bottom_more.setVisibility(View.GONE);
        chatView.getTitleBar().getRightGroup().setVisibility(View.VISIBLE);
        chatView.getTitleBar().getRightIcon().setVisibility(View.VISIBLE);
        chatView.getInputLayout().more_btn_custom.setVisibility(View.VISIBLE);
        chatView.getTitleBar().setRightIcon(R.drawable.close_icon_room_rightcc);

        // 右上角更多按钮
        chatView.getTitleBar().getRightGroup().setOnClickListener(this::showMoreMenu);

        // 显示小圈子按钮
        if(!TextUtils.isEmpty(UserInfoHelper.getUserInfo(requireActivity()).getData().minGroupId)){
            chatView.ivCircle.setVisibility(View.VISIBLE);
        }
        chatView.getInputLayout().disableMoreInput(true);
        chatView.tvShortMsg.setOnClickListener(this::showShortMessageDialog);
        // The stock send button is given a listener that checks the input and routes it through
        // sendCustomMessage as msg_text, so the text is built by createTextMessage.
        chatView.getInputLayout().mSendTextButton.setOnClickListener(createSendClickListener());

        // 语音录制
        chatView.getInputLayout().onRecordListener = new InputView.OnRecordListener() {
            @Override
            public void recordSuccess(boolean isShort, String sourcePath, int type) {

                // A finished recording is uploaded first. After the upload, dispatchMessage builds
                // the audio message from this local source path and reads its length from the file
                // through AudioRecorder.
                System.out.println("dev---->" + sourcePath);
                // 语音录制完成回调
                initThenSendCustom("msg_voice", 2, sourcePath);
            }
        };

        chatView.getInputLayout().more_btn_custom.setOnClickListener(this::onCustomMoreClick);
        chatView.ivCircle.setOnClickListener(this::onMiniCircleClicked);

        // 显示群聊在线成员
        memberRecycler = chatView.findViewById(R.id.rv_user);
        memberRecycler.setVisibility(View.VISIBLE);
        // The adapter starts with an empty list. handleOnlineMembers refills that list in place
        // each time the member request returns.
        memberAdapter = new GroupMemberAdapter((AppCompatActivity) requireActivity(), new ArrayList<>());
        memberRecycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        memberRecycler.setAdapter(memberAdapter);
    }

    public RecyclerView memberRecycler;
    public GroupMemberAdapter memberAdapter;


    /**
     * 按类型发送消息
     */
    public final void sendCustomMessage(String type, int media_type, String content) {
        // Delegates with an empty url. The chain ends in dispatchMessage, which switches on type
        // and uses content as the message media: text, a local file path or an image URL.
        sendCustomMessage(type, media_type, content, "");
    }

    /**
     * 群公告弹窗
     */
    public final void showNoticeDialog() {
        // Reads noticeTitle and noticeContent from groupInfo, so a group must already be stored by
        // handleGroupInfo. Confirming calls onNoticeConfirmed, which reports the confirmation
        // through confirmNotice and closes the dialog.
        NoticeDialog noticeDialog = new NoticeDialog(requireActivity());
        noticeDialog.setNotice(groupInfo.noticeTitle, groupInfo.noticeContent);
        noticeDialog.getDialog().show();
        noticeDialog.getBinding().tvConfirm.setOnClickListener(v -> onNoticeConfirmed(noticeDialog, v));
    }

    public final void sendCustomMessage(String type, int media_type, String content, String url) {
        // url arrives in sendCustomMessageWithExtra as its money argument.
        sendCustomMessageWithExtra(type, media_type, content, url);
    }


    /**
     * 点击群红包
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupRedPackEvent event) {
        // An opened pack goes straight to the detail page by id. Otherwise the event's type, id,
        // UI message and red-pack message are saved in fields before the request is made.
        // handleRedPackInfo, handleRedPackState, showRedPackDialog and updateRedPackState all read
        // those fields when the response arrives.
        if (event.isOpen) {
            Intent intent = new Intent(requireActivity(), RedPackDetailActivity.class);
            intent.putExtra("redId", event.redId);
            startActivity(intent);
        } else {
            showLoading();
            adventureType = event.type;
            redPackId = event.redId;
            redPackUiMessage = event.tuiMessage;
            groupRedPackMessage = event.redPackMessage;
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("userId", UserInfoHelper.getUserInfo(requireActivity()).getData().getId());
            requestMap.put("packetsId", event.redId);
            adventureViewModel.requestRedPackInfo(requestMap);
        }
    }

    private void handleRedPackInfo(BaseObjectBean baseObjectBean) {
        // Hides the loading shown by the event handler whatever the result. Status 0 counts as
        // success and the data is cast to RedPackInfoBean. Any other status only shows the server
        // message, and shows nothing when that message is empty.
        hideLoading();
        if (baseObjectBean.getStatus() == 0) {
            handleRedPackState((RedPackInfoBean) baseObjectBean.getData());
        } else {
            if (!TextUtils.isEmpty(baseObjectBean.getMsg())) {
                ToastHelper.show(requireActivity(), baseObjectBean.getMsg());
            }
        }
    }

    /**
     * 点击大冒险红包
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CrazyAdventureEvent event) {
        // A pack the user sent opens its detail page. For anyone else, the type, pack id and
        // sender id are kept in fields: sendAdventureMedia later posts redPackId and
        // adventureType, and handleRedPackTask tags the task message with senderId. The response
        // goes to handleRedPackResponse.
        if (event.isSelf) {
            Intent intent = new Intent(requireActivity(), RedPackDetailActivity.class);
            intent.putExtra("redId", event.redId);
            startActivity(intent);
        } else {
            showLoading();
            adventureType = event.type;
            redPackId = event.redId;
            senderId = event.senderId;
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("userId", UserInfoHelper.getUserInfo(requireActivity()).getData().getId());
            requestMap.put("packetsId", event.redId);
            adventureViewModel.requestAdventureInfo(requestMap);
        }
    }

    public void showLoading(String content) {
        // One LoadingDialog is created lazily and reused by both showLoading variants, so
        // hideLoading closes whichever of them opened it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setMessage(content);
        loadingDialog.show();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CrazyAdventureModifyStatusEvent event) {
        // Sends the decision on one submitted task. packetId and mediaId come from the task
        // message bean and isAgree from the event. handleAdventureModify passes the response data
        // to sendAdventureTip, which expects this event under eventBean and the decision under
        // isAgree.
        showLoading();
        HashMap<String, Object> subContentMap = new HashMap<>();
        subContentMap.put("userId", UserInfoHelper.getUserInfo(requireActivity()).getData().getId());
        subContentMap.put("packetId", event.bean.getRedPackId());
        subContentMap.put("mediaId", event.bean.getTaskId());
        subContentMap.put("isAgree", event.isAgree);
        adventureViewModel.modifyAdventureStatus(subContentMap, event);
    }

    public final void sendAdventureTip(HashMap<String, Object> map) {
        // Both map entries must be present: the event supplies the media type and the SDK message
        // to rewrite, and isAgree chooses the tip text.
        CrazyAdventureModifyStatusEvent event = (CrazyAdventureModifyStatusEvent) map.get("eventBean");
        String typeStr="";
        // Media types 2, 3 and 4 map to the voice, video and image labels used in the tip. Any
        // other type leaves the label empty.
        switch (event.bean.getType()){
            case 2:
                typeStr="语音";
                break;
            case 3:
                typeStr="视频";
                break;
            case 4:
                typeStr="图片";
                break;
        }

        // 提交成功发送贴士
        String tipStr = "";
        // The value is parsed from its text, so it must print as a plain integer. A value of 1
        // builds the agreed, qualified tip and every other value builds the refused, unqualified
        // one, each prefixed with the current user's nick.
        int isAgree = Integer.valueOf(map.get("isAgree").toString());
        if (isAgree == 1) {
            tipStr = String.format("%s同意了%s，判定为合格", UserInfoHelper.getUserInfo(requireActivity()).getData().getNick(),typeStr);
        } else {
            tipStr = String.format("%s拒绝了%s，判定为不合格", UserInfoHelper.getUserInfo(requireActivity()).getData().getNick(),typeStr);
        }
        ImTipMessage imTipMessage = new ImTipMessage();
        imTipMessage.setText(tipStr);
        String key = new Gson().toJson(imTipMessage);
        // The tip is serialized with Gson and sent under the chat-tip-adventure label, with the
        // JSON given both as a string and as bytes.
        TUIMessageBean message = ChatMessageBuilder.buildCustomMessage(key, "chat-tip-adventure", key.getBytes());
        GroupChatActivity groupChatActivity = (GroupChatActivity) requireActivity();
        groupChatActivity.chatPresenter.sendMessage(message, false,
                false, new IUIKitCallback<TUIMessageBean>() {
                    @Override
                    public void onSuccess(TUIMessageBean data) {

                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {

                    }

                    @Override
                    public void onProgress(Object data) {

                    }
                });


        // 更改状态
        String statusKey;
        // This rewrite runs right after the send call, without waiting for its callback. The
        // bean's state becomes the event's isAgree, and the serialized bean replaces the task
        // message's cloud custom data. modifyMessage then pushes the change, and its result is
        // only printed.
        event.bean.setState(event.isAgree);
        statusKey = new Gson().toJson(event.bean);
        event.v2TIMMessage.setCloudCustomData(statusKey);

        V2TIMManager.getMessageManager()
                .modifyMessage(event.v2TIMMessage, new V2TIMCompleteCallback<V2TIMMessage>() {
                    @Override
                    public void onComplete(int code, String desc, V2TIMMessage msgNew) {
                        System.out.println("------> " + code + " " + desc);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageSendGiftsEven event) {
        sendGiftToUser(event.userid, event.bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageUnlockAdventureEvent event) {
        unlockAdventureWithGift(event.userid, event.bean, event.customMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExchangePicEvent event) {
        // Keeps the exchange request's SDK message and bean for uploadForSend, then asks for
        // storage permission with code 10002. Because no dialog is passed, the photo taken is
        // compressed and uploaded right away as the answering photo.
        pendingMessage = event.data;
        exchangePicMessage = event.bean;
        requestStoragePermission(10002, null);
    }


    public V2TIMMessage pendingMessage;
    public ImExchangePicMessage exchangePicMessage;

    /**
     * Set by onExchangeMomentClicked. The submit click and uploadForSend for code 10001 both read
     * it, so it must still hold the same dialog when that upload finishes.
     */
    public ExchangePicDialog exchangeDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendPickUpEvent event) {
        // The send is skipped when DoubleUtils reports a fast repeated tap.
        if (!DoubleUtils.isFastDoubleClick()) {
            // 发送拾取消息
            sendCustomMessage("msg_text_short", 1, event.content);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageMinCircleEvent event) {
        // Looks up the circle for the current user. handleCircleInfo closes the loading and opens
        // the join page or the detail page.
        showLoading();
        circleViewModel.getCircleInfo(UserInfoHelper.getUserInfo(requireActivity()).getData().getId() + "", event.circleId);
    }

    /**
     * Set by openRedPackActivity for a personal pack and read when that activity returns, to fill
     * in the receiver fields.
     */
    public UserInfoBean.DataBean receiverUser;
    /**
     * Set only by the group red-pack event. showRedPackDialog and updateRedPackState read it, and
     * updateRedPackState writes the new state into its SDK message.
     */
    public TUIMessageBean redPackUiMessage;
    public ImGroupRedPackMessage groupRedPackMessage;
    /**
     * Null until handleGroupInfo stores a successful response. showMoreMenu and MoreMenuListener
     * handle the null case.
     */
    public GroupInfoBean groupInfo;
    /**
     * Supplies the group id to openRedPackActivity and to the quit option of MoreMenuListener.
     */
    public ChatInfo chatInfo;

    public void pickImage() {

        // Takes one photo with the camera for an image adventure task.
        PictureSelector.create(requireActivity())
                .openCamera(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result.isEmpty()) {
                            return;
                        }
                        LocalMedia localMedia = result.get(0);
                        String path = "";
                        // Uses the real path when it is non-empty and otherwise falls back to the path.
                        if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                            path = localMedia.getRealPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        // uploadImage hides this loading on success or failure, before the
                        // callbacks below run.
                        showLoading();
                        initThenUploadCallback(path, new UploadCallback() {
                            @Override
                            public void success(String url) {
                                // An image has no length, so 0 is passed. sendAdventureMedia does
                                // not send a time for type 4 in any case.
                                sendAdventureMedia(url, 0);
                            }

                            @Override
                            public void onFailure() {
                                hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public final void sendAdventureMedia(String url, int time) {
        // Builds the task submission from the fields the adventure event set: adventureType picks
        // which media key is filled, and time is sent only for voice and video. For example, type
        // 3 with url u and time 15 posts video=u and videoTime=15. A type outside 2 to 4 posts no
        // media. The reply reaches handleRedPackTask.
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("userId", UserInfoHelper.getUserInfo(requireActivity()).getData().getId());
        requestMap.put("packetId", redPackId);
        requestMap.put("mediaType", adventureType);
        requestMap.put("mobile", 2);
        switch (adventureType) {
            case 2:
                requestMap.put("voice", url);
                requestMap.put("voiceTime", time);
                break;
            case 3:
                requestMap.put("video", url);
                requestMap.put("videoTime", time);
                break;
            case 4:
                requestMap.put("img", url);
                break;
            default:
                break;
        }
        adventureViewModel.submitAdventureTask(requestMap);
    }

    public final void onRedPackSent() {
    }

    /**
     * Set by both red-pack events and read by sendAdventureMedia and handleRedPackTask, so a
     * second event before a submission finishes replaces it.
     */
    public String redPackId;

    public void pickVideo() {
        // Lets the user pick one existing video for a video task.
        PictureSelector.create(requireActivity())
                .openGallery(SelectMimeType.ofVideo())
                .setSelectorUIStyle(PictureStyleUtil.getStyle())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result.isEmpty()) {
                            return;
                        }
                        LocalMedia localMedia = result.get(0);
                        // The duration is divided by 1000 and truncated before it is submitted, so
                        // 15600 becomes 15.
                        long duration = localMedia.getDuration();
                        System.out.println("duration---> " + duration);
                        initThenUploadCallback(localMedia.getPath(), new UploadCallback() {
                            @Override
                            public void success(String url) {
                                sendAdventureMedia(url, (int) (duration / 1000));
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    private void showMoreMenu(View view) {
        // Offers shop preview to everyone. Role 2 gets shop management in place of the leave
        // option, and while groupInfo is null only preview is listed. MoreMenuListener dispatches
        // on these exact label texts, so a renamed label must be matched there.
        PayTypeDialog payDialog = new PayTypeDialog(requireActivity());
        payDialog.getBinding().tvTitle.setText("更多");
        ArrayList<String> list = new ArrayList<>();
        list.add("店铺预览");

        if (groupInfo != null && groupInfo.role != 2) {
            list.add("退出店铺");
        } else if (groupInfo != null && groupInfo.role == 2) {
            list.add("店铺管理");
        }

        payDialog.setData(list);
        payDialog.setOnSelectListener(new MoreMenuListener(this, payDialog));
    }

    private void showShortMessageDialog(View view) {
        // OtherSex is read from shared preferences, with 0 when it is absent, and handed to the
        // short-message picker. A chosen text comes back through ShortMsgCallback.
        int other = SharedPreferencesUtils.getInt(requireActivity(), "OtherSex", 0);
        ShortMsgHelper.show(getContext(), other, new ShortMsgCallback(this));
    }


    public void hideLoading() {
        // Does nothing until a loading dialog has been created, so any callback may call it even
        // if no loading was shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    public TextMessageBean createTextMessage(String inputString, String price) {
        // The money map is attached as cloud custom data only when the current user's sex value is
        // 1. Every caller here passes an empty price, so the attached JSON carries money as an
        // empty string.
        HashMap<String, String> customKeyValue = new HashMap<>();
        customKeyValue.put("money", price);

        V2TIMMessage v2Message = V2TIMManager.getMessageManager().createTextMessage(inputString);

        if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 1) {
            String extensionInfo = new Gson().toJson(customKeyValue);
            v2Message.setCloudCustomData(extensionInfo);
        }

        // The bean is filled from the SDK message by the two calls below before the presenter
        // sends it.
        TextMessageBean message = new TextMessageBean();
        message.setCommonAttribute(v2Message);
        message.onProcessMessage(v2Message);

        return message;
    }

    // 添加自定义图片
    public IMCustomImageView customImageView;

    // 更多扩展
    public IMCustomMoreView customMoreView;
    /**
     * The avatar view last tapped. showUserPopup positions its popup against it.
     */
    public View anchorView;

    /**
     * The message whose avatar was last tapped. Its sender id names the gift receiver and, through
     * userCache, the photo-exchange receiver.
     */
    public TUIMessageBean selectedMessage;

    public int clickPosition = -1;
    public int selectPosition = -1;


    /**
     * Receives the path to upload from compressFileThen: the compressed file on success, or the
     * original path on error.
     */
    public interface PathCallback {
        void onPathReady(String path);
    }

    /**
     * Writes the state into the pack message as {"state": N}. A group pack (packetsType 2) gets it
     * in cloud custom data and any other pack in local custom data. The SDK is then asked to
     * modify the message, and the detail page opens with the result. handleRedPackState passes 12
     * or 13, and redPackUiMessage must already hold the tapped message.
     */
    public final void updateRedPackState(int state, RedPackInfoBean result) {
        HashMap<String, Object> custom = new HashMap<>();
        custom.put("state", state);
        String key = new Gson().toJson(custom);
        if (result.getPacketsType() == 2) { // 群红包
            redPackUiMessage.getV2TIMMessage().setCloudCustomData(key);
        } else { // 单聊
            redPackUiMessage.getV2TIMMessage().setLocalCustomData(key);
        }
        V2TIMManager.getMessageManager()
                .modifyMessage(redPackUiMessage.getV2TIMMessage(), new V2TIMCompleteCallback<V2TIMMessage>() {
                    @Override
                    public void onComplete(int code, String desc, V2TIMMessage msgNew) {
                        System.out.println("------> " + code + " " + desc);
                    }
                });

        Intent intent = new Intent(requireActivity(), RedPackDetailActivity.class);
        intent.putExtra("data", result);
        startActivity(intent);
    }

    public final void handleRedPackClick(RedPackInfoBean bean) {

        if (bean.getRedState() == 1) { // 进行中
            if (bean.isGet() == 1) { // 打开红包并开始任务

                // The task starts according to the pack's play type: 2 checks microphone access
                // and records, 3 picks a video, and 4 takes a photo. Each path ends in
                // sendAdventureMedia, which keys on the stored adventureType rather than on
                // playType. Other play types start nothing.
                switch (bean.getPlayType()) {
                    case 2:
                        requestRecordPermission();
                        break;
                    case 3:
                        pickVideo();
                        break;
                    case 4:
                        pickImage();
                        break;
                }


            } else if (bean.isGet() == 2) { // 进入详情
                Intent intent = new Intent(requireActivity(), RedPackDetailActivity.class);
                intent.putExtra("data", bean);
                startActivity(intent);
            } else if (bean.isGet() == 3) { // 等待确认中
                ToastHelper.show(requireActivity(), "大冒险等待确认中");
            }
        } else { // 其他状态直接进入详情
            Intent intent = new Intent(requireActivity(), RedPackDetailActivity.class);
            intent.putExtra("data", bean);
            startActivity(intent);
        }
    }

    public final void handleRedPackState(RedPackInfoBean bean) {
        // isGet 2 always goes to the detail page first. Otherwise redState 1 opens the pack
        // dialog, redState 2 and 3 write state 12 or 13 and show details, and any other redState
        // does nothing.
        if (bean.isGet() == 2) {
            Intent intent = new Intent(requireActivity(), RedPackDetailActivity.class);
            intent.putExtra("data", bean);
            startActivity(intent);
            return;
        }
        if (bean.getRedState() == 1) {
            showRedPackDialog(bean);
        } else if (bean.getRedState() == 2) {
            updateRedPackState(12, bean);
        } else if (bean.getRedState() == 3) {
            updateRedPackState(13, bean);
        }
    }

    public final void showRedPackDialog(RedPackInfoBean bean) {
        // The dialog gets the UI message and the group red-pack message saved by the same tap that
        // requested this bean.
        RedPackDialog redPackDialog = new RedPackDialog((AppCompatActivity) requireActivity(), bean);
        redPackDialog.setTuiMessage(redPackUiMessage);
        redPackDialog.setRedPackMessage(groupRedPackMessage);
        redPackDialog.getDialog().show();
    }

    /**
     * Set from the event's type by both red-pack events. sendAdventureMedia picks the media keys
     * from it, and handleRedPackTask copies it into the task message.
     */
    public int adventureType;

    /**
     * Uploads the recording. The recorder's seconds are the duration argument of
     * sendAdventureMedia.
     */
    private void onRecordOptionSelected(int duration, String path) {
        System.out.println("-----> " + path + "  " + duration);
        initThenUploadCallback(path, new AdventureMediaCallback(this, duration));
    }

    public static void dismissRecordDialog(RecordDialogFragment recordDialog) {
        recordDialog.dismiss();
    }


    public final void sendCustomImageMessage(String url, String money) {
        // Sends a preset image as msg_image_custom, so customImage must already be set by
        // onCustomImageSelected. Width and height always come from customImage, and its type is
        // used only when its url matches this url. money is added only when the current user's sex
        // value is 1.
        ImCSImageMessage imCSImageMessage = new ImCSImageMessage();
        imCSImageMessage.setUrl(url);
        if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 1) {
            imCSImageMessage.setMoney(money);
        }
        if (TextUtils.equals(customImage.url, url)) {
            imCSImageMessage.setType(customImage.type);
        }
        imCSImageMessage.setWidth(customImage.width);
        imCSImageMessage.setHeight(customImage.height);
        String key = new Gson().toJson(imCSImageMessage);
        TUIMessageBean message = ChatMessageBuilder.buildCustomMessage(key, "msg_image_custom", key.getBytes());
        GroupChatActivity groupChatActivity = (GroupChatActivity) requireActivity();
        groupChatActivity.chatPresenter.sendMessage(message, false,
                false, new IUIKitCallback<TUIMessageBean>() {
                    @Override
                    public void onSuccess(TUIMessageBean data) {

                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {

                    }

                    @Override
                    public void onProgress(Object data) {

                    }
                });
    }

    public final void sendGiftToUser(String userid, ImWantGiftMessage bean) {
        // Asks the server to send one gift to userid. When the JSON reply has code 0, it posts a
        // chat-gift message describing the gift. The reply's money value is attached only when the
        // sex value is 1.
        HttpParams map = new HttpParams();
        map.put("userid", userid + "");
        map.put("giftid", bean.getGiftsId() + "");
        map.put("giftnumid", "1");
        showLoading("发送中");
        PostRequest reqs = EasyHttp.post(BaseNetWorkAllApi.APP_1v1songli).accessToken(true).params(map).timeStamp(true);
        reqs.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                // Any exception while parsing the reply or building the message is caught and
                // printed. The loading was already hidden above.
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseWrapperBean<ImMessageMoney>>() {
                    }.getType();
                    BaseWrapperBean<ImMessageMoney> resultList = gson.fromJson(response, type);
                    if (resultList.code == 0) {
                        ImGiftMessage imGiftMessage = new ImGiftMessage();
                        // Appending an empty string turns a null field into the text null instead
                        // of failing.
                        imGiftMessage.setImg(bean.getImg() + "");
                        imGiftMessage.setType("@@@@@***");
                        imGiftMessage.setGiftsName(bean.getGiftsName() + "");
                        imGiftMessage.setText("");
                        imGiftMessage.setGiftsNum("1");
                        imGiftMessage.setUuid("");
                        imGiftMessage.setGiftsId(bean.getGiftsId() + "");
                        imGiftMessage.setGiftsPrice(bean.getGiftsPrice() + "");
                        imGiftMessage.setSvgaUrl(bean.getSvgaUrl() + "");
                        if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 1) {
                            imGiftMessage.setMoney(resultList.data.money);
                        }
                        String key = new Gson().toJson(imGiftMessage);
                        TUIMessageBean message = ChatMessageBuilder.buildCustomMessage(key, "chat-gift", key.getBytes());
                        GroupChatActivity groupChatActivity = (GroupChatActivity) requireActivity();
                        groupChatActivity.chatPresenter.sendMessage(message, false,
                                false, new IUIKitCallback<TUIMessageBean>() {
                                    @Override
                                    public void onSuccess(TUIMessageBean data) {
                                        // The gift animation is posted only after the IM send
                                        // succeeds, with the receiver id and the SVGA url.
                                        EventBus.getDefault().post(new GiftAnimEvent(userid, imGiftMessage.getSvgaUrl()));
                                    }

                                    @Override
                                    public void onError(String module, int errCode, String errMsg) {

                                    }

                                    @Override
                                    public void onProgress(Object data) {

                                    }
                                });
                    } else {
                        ToastUtils.show(resultList.msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public final void unlockAdventureWithGift(String userId, ImCrazyAdventureMessage bean, V2TIMMessage v2Message) {
        // Pays for an adventure with one gift through the same gift endpoint, then sends the same
        // kind of chat-gift message. The adventure bean is set to state 1 and written back as the
        // original message's cloud custom data only after that send succeeds, so a failed send
        // leaves the original message unchanged.
        HttpParams map = new HttpParams();
        map.put("userid", userId + "");
        map.put("giftid", bean.getGiftsId() + "");
        map.put("giftnumid", "1");
        showLoading("发送中");
        PostRequest reqs = EasyHttp.post(BaseNetWorkAllApi.APP_1v1songli).accessToken(true).params(map).timeStamp(true);
        reqs.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseWrapperBean<ImMessageMoney>>() {
                    }.getType();
                    BaseWrapperBean<ImMessageMoney> resultList = gson.fromJson(response, type);
                    if (resultList.code == 0) {
                        ImGiftMessage imGiftMessage = new ImGiftMessage();
                        imGiftMessage.setImg(bean.getGiftImg());
                        imGiftMessage.setGiftsName(bean.getGiftsName() + "");
                        imGiftMessage.setText("");
                        imGiftMessage.setGiftsNum("1");
                        imGiftMessage.setUuid("");
                        imGiftMessage.setGiftsId(bean.getGiftsId() + "");
                        imGiftMessage.setGiftsPrice(bean.getGiftsPrice() + "");
                        imGiftMessage.setSvgaUrl(bean.getSvgaUrl() + "");
                        if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 1) {
                            imGiftMessage.setMoney(resultList.data.money);
                        }
                        String key = new Gson().toJson(imGiftMessage);
                        TUIMessageBean message = ChatMessageBuilder.buildCustomMessage(key, "chat-gift", key.getBytes());
                        GroupChatActivity groupChatActivity = (GroupChatActivity) requireActivity();
                        groupChatActivity.chatPresenter.sendMessage(message, false,
                                false, new IUIKitCallback<TUIMessageBean>() {
                                    @Override
                                    public void onSuccess(TUIMessageBean data) {
                                        bean.setState(1);
                                        String unKey = new Gson().toJson(bean);
                                        v2Message.setCloudCustomData(unKey);
                                        V2TIMManager.getMessageManager()
                                                .modifyMessage(v2Message, new V2TIMCompleteCallback<V2TIMMessage>() {
                                                    @Override
                                                    public void onComplete(int code, String desc, V2TIMMessage msgNew) {
                                                        System.out.println("------> " + code + " " + desc);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onError(String module, int errCode, String errMsg) {

                                    }

                                    @Override
                                    public void onProgress(Object data) {

                                    }
                                });
                    } else {
                        ToastUtils.show(resultList.msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public final void sendCustomMessageWithExtra(String type, int mediaType, String media, String money) {
        // Only type and media are forwarded, so dispatchMessage always receives an empty money
        // value from here.
        dispatchMessage(type, media, "");
    }

    public final void sendMiniCircleCard() {
        // Invites the group to the current user's own mini circle. Cover, id and name come from
        // the cached user data, and the card goes out as custom_mini_circle through the activity's
        // presenter.
        ImMiniCircleMessage message = new ImMiniCircleMessage();
        MinePersonalBean.DataBean current = UserInfoHelper.getUserInfo(requireActivity()).getData();
        message.setCircleCover(current.groupHeads);
        message.setCircleDesc("邀请你进去TA的小圈");
        message.setCircleId(current.minGroupId);
        message.setCircleName(current.minGroupName);
        String key = new Gson().toJson(message);
        TUIMessageBean msgBean = ChatMessageBuilder.buildCustomMessage(key, "custom_mini_circle", key.getBytes());
        GroupChatActivity groupChatActivity = (GroupChatActivity) requireActivity();
        groupChatActivity.chatPresenter.sendMessage(msgBean, false,
                false, new IUIKitCallback<TUIMessageBean>() {
                    @Override
                    public void onSuccess(TUIMessageBean data) {

                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {

                    }

                    @Override
                    public void onProgress(Object data) {

                    }
                });
    }

    public final void dispatchMessage(String type, String media, String money) {
        // Builds and sends one message according to type. map holds the money value and is
        // attached to voice and image messages only when the sex value is 1. A type that matches
        // none of the cases sends nothing.
        HashMap<String, String> map = new HashMap<>();
        map.put("money", money);
        switch (type) {
            // Text and emoji are both sent as text messages. The input box is cleared right after
            // the send call, before its callback runs.
            case "msg_text":
            case "msg_emoji":
                TextMessageBean message = createTextMessage(media, money);
                GroupChatActivity groupChatActivity = (GroupChatActivity) requireActivity();
                groupChatActivity.chatPresenter.sendMessage(message, false,
                        false, new IUIKitCallback<TUIMessageBean>() {
                            @Override
                            public void onSuccess(TUIMessageBean data) {

                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {

                            }

                            @Override
                            public void onProgress(Object data) {

                            }
                        });
                chatView.getInputLayout().getInputText().setText("");
                break;
            case "msg_voice":
                // media is the local recording path here, and AudioRecorder reads the length from
                // that file.
                TUIMessageBean audioMsg = ChatMessageBuilder.buildAudioMessage(media, AudioRecorder.getDuration(media));
                if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 1) {
                    audioMsg.getV2TIMMessage().setCloudCustomData(new Gson().toJson(map));
                }
                chatView.sendMessage(audioMsg, false);
                break;
            case "msg_image_custom":
                sendCustomImageMessage(
                        media, money
                );
                break;
            case "msg_image":
                // media is the local, possibly compressed path handed over by pickLocalImage.
                TUIMessageBean imgMsg = ChatMessageBuilder.buildImageMessage(media);
                if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 1) {
                    imgMsg.getV2TIMMessage().setCloudCustomData(new Gson().toJson(map));
                }
                chatView.sendMessage(imgMsg, false);
                break;
            // Short texts bypass createTextMessage, so they never carry money data.
            case "msg_text_short":
                chatView.getInputLayout().getInputText().setText("");
                chatView.sendMessage(ChatMessageBuilder.buildTextMessage(media), false);
                break;
        }
    }

    public CustomImageBean customImage;

    /**
     * Empty input shows a prompt and sends nothing. Only emptiness is checked, so text made only
     * of spaces is sent.
     */
    public final View.OnClickListener createSendClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(chatView.getInputLayout().getInputText().getText().toString())) {
                    ToastUtils.show("请输入内容");
                } else {
                    sendCustomMessage(
                            "msg_text",
                            1,
                            chatView.getInputLayout().getInputText().getText().toString());
                }
            }
        };
    }

    /**
     * Position 0 opens the join page when isJoinGroupId is 1 and the detail page otherwise, and
     * needs groupInfo loaded. Position 1 starts a room red pack, 2 sends a local photo, 3 shows
     * the preset-image panel, and 4 creates a group adventure that redPackLauncher turns into a
     * red_pack message. Other positions do nothing.
     */
    private void onCustomMoreItemClicked(int position) {
        switch (position) {
            case 0:
                if (groupInfo.isJoinGroupId == 1) {
                    Intent intent = new Intent(requireActivity(), CircleJoinActivity.class);
                    intent.putExtra("circle_id", "" + groupInfo.groupId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(requireActivity(), CircleDetailActivity.class);
                    intent.putExtra("circle_id", "" + groupInfo.groupId);
                    startActivity(intent);
                }
                break;
            case 1:
                openRedPackActivity(null, true);
                break;
            case 2:
                pickLocalImage();
                break;
            case 3:
                if (customImageView == null) {
                    customImageView = new IMCustomImageView(requireActivity());
                    customImageView.setIClickImageListener(this::onCustomImageSelected);
                }
                chatView.getInputLayout().showCustomMorePanel(customImageView);
                break;
            case 4:
                redPackLauncher.launch(new Intent(requireContext(), CreateGroupAdventureActivity.class));
                break;
        }
    }


    public final void showUserPopup(UserInfoBean.DataBean data) {
        // Shows gift, profile, red-pack and photo-exchange actions for the tapped user in a 120 by
        // 160 dp popup. anchorView must already be set by onUserIconClicked.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_user, null);
        PopupWindow popupWindow = new PopupWindow(popupView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(SizeUtils.dp2px(120.0F));
        popupWindow.setHeight(SizeUtils.dp2px(160.0F));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // The popup is shifted right by half the avatar width and up by a third of its height.
        int x = anchorView.getWidth() / 2;
        int y = -anchorView.getHeight() / 3;

        // 弹窗超出聊天区域底部时改为向上偏移
        int subHeight = SizeUtils.dp2px(45.0F) * 3;
        // Example at density 3: subHeight is 405 px. An avatar at y 1500 with height 120 gives y
        // -40, and 1500 + 120 - 40 + 405 = 1985 exceeds a bottom of 1900, so y becomes -445.
        if (anchorView.getY() + anchorView.getHeight() + y + subHeight > chatView.getBottom()) {
            y -= subHeight;
        }
        // 将PopupWindow依赖于锚点View

        popupWindow.showAsDropDown(anchorView, x, y, Gravity.TOP | Gravity.START);


        // 处理点击事件
        popupView.findViewById(R.id.tv_give_gift).setOnClickListener(v -> onGiftItemClicked(data, popupWindow, v));
        // Each action receives the popup so it can dismiss it after acting. The exchange action
        // needs no user data because uploadForSend finds the receiver through selectedMessage.
        popupView.findViewById(R.id.tv_personal).setOnClickListener(v -> onPersonalItemClicked(data, popupWindow, v));
        popupView.findViewById(R.id.tv_red_pack).setOnClickListener(v -> onRedPackItemClicked(data, popupWindow, v));
        popupView.findViewById(R.id.tv_exchange_the_moment).setOnClickListener(v -> onExchangeMomentClicked(popupWindow, v));
    }

    /**
     * Each click replaces exchangeDialog with a new dialog. The photo tap asks for storage
     * permission with code 10001, so the photo taken is previewed in this dialog rather than
     * uploaded.
     */
    private void onExchangeMomentClicked(PopupWindow popupWindow, View v) {
        exchangeDialog = new ExchangePicDialog((AppCompatActivity) requireActivity());
        exchangeDialog.getDialog().show();
        exchangeDialog.getBinding().ivPhoto.setOnClickListener(this::onUploadPhotoClicked);
        exchangeDialog.getBinding().tvSend.setOnClickListener(this::onSubmitExchangeClicked);
        popupWindow.dismiss();
    }

    private void onUploadPhotoClicked(View view) {
        requestStoragePermission(10001, exchangeDialog);
    }

    private void onSubmitExchangeClicked(View view) {
        // A photo and some text are both required before the upload starts. uploadForSend hides
        // the loading shown here, or a failed uploader init does.
        if (TextUtils.isEmpty(exchangeDialog.getImagePath())) {
            ToastUtils.show("请拍张照片");
            return;
        }
        if (TextUtils.isEmpty(exchangeDialog.getBinding().etContent.getText().toString())) {
            ToastUtils.show("请输入内容");
            return;
        }
        showLoading();
        compressAndUploadFile(10001, exchangeDialog.getImagePath());
    }

    /**
     * Compresses with Luban, leaving files under 200 KB as they are, then uploads through
     * initThenUpload with the same type. A compression error falls back to the original path, so
     * the upload runs in either case.
     */
    public final void compressAndUploadFile(int type, String path) {
        Luban.with(requireContext())
                .load(new File(path))
                .ignoreBy(200)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        initThenUpload(type, file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        initThenUpload(type, path);
                    }


                }).launch();
    }

    private void onGiftItemClicked(UserInfoBean.DataBean data, PopupWindow popupWindow, View v) {
        if (!DoubleUtils.isFastDoubleClick()) {
            GiftBottomDialog giftBottomDialog = new GiftBottomDialog();
            // The gift dialog gets the user's server id, the IM sender id of the tapped message
            // and the literal Chat. GiftSendListener handles what is then sent.
            giftBottomDialog.setUserid(data.getId() + "", selectedMessage.getSender(), "Chat");
            giftBottomDialog.setNickName(data.getNick());
            giftBottomDialog.setOnGiftSendListener(new GiftSendListener(this));
            giftBottomDialog.show(getChildFragmentManager(), "chat");
            popupWindow.dismiss();
        }
    }


    private void onPersonalItemClicked(UserInfoBean.DataBean data, PopupWindow popupWindow, View v) {
        startActivity(new Intent(getContext(), PersonalDetailsActivity.class).putExtra("userid", data.getId() + "").putExtra("isSelfOrOther", "other"));
        popupWindow.dismiss();
    }

    /**
     * openRedPackActivity stores this user as receiverUser so the result can name the receiver.
     */
    private void onRedPackItemClicked(UserInfoBean.DataBean data, PopupWindow popupWindow, View v) {
        openRedPackActivity(data, false);
        popupWindow.dismiss();
    }

    public IMGifsListDataBean.DataBean.GiftListBean selectedGift = null;

    /**
     * User details keyed by the integer form of the IM user id (tengxuncode). The user info
     * observer fills it, and onUserIconClicked and uploadForSend read it. Integer.valueOf is used
     * for keys, so ids must be decimal digits or it throws NumberFormatException.
     */
    public HashMap<Integer, UserInfoBean.DataBean> userCache = new HashMap<>();

    private void onCustomImageSelected(CustomImageBean data) {
        // Stored before sending because sendCustomImageMessage reads type, width and height from
        // customImage.
        customImage = data;
        String url = data.url;
        sendCustomMessage("msg_image_custom", 3, url, url);
    }


    private void onMiniCircleClicked(View v) {
        sendMiniCircleCard();
    }

    /**
     * Limits the sign-in request to the first successful group info, although onResume reloads
     * group info every time.
     */
    public boolean firstLoad = true;


    public final void requestStoragePermission(final int type, ExchangePicDialog requestExchangePic) {
        // Asks for write-storage access through AndPermission. On grant, ImagePermissionCallback
        // opens the camera with this type and dialog. On denial nothing happens unless the user
        // chose never to be asked again, and then the app settings page opens.
        AndPermission.with(requireActivity()).permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new ImagePermissionCallback(this, type, requestExchangePic))
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(requireActivity(), permissions)) {
                            // 打开设置界面
                            AndPermission.permissionSetting(requireActivity()).execute();
                        }
                    }
                })
                .start();
    }

    public final void initThenSendCustom(final String inputString, final int media_type, final String path) {
        // The uploader is initialised first, and the upload starts only from initSucess. An init
        // failure only hides the loading and sends nothing.
        ImageUploader.Companion.getInstance().init(new InitCallback() {
            @Override
            public void initFail() {
                super.initFail();
                hideLoading();
            }

            @Override
            public void initSucess() {
                super.initSucess();
                uploadCustomImage(inputString, media_type, path);
            }


        });
    }

    public final void uploadCustomImage(String inputString, int media_type, String path) {
        // Uploads under the image/ prefix whatever the media is, voice files included. On success
        // the loading is hidden and sendCustomMessage gets the local path as content and the
        // returned URL as its fourth argument.
        ImageUploader.Companion.getInstance().upload("image/", path, new ImageUploader.UploadCallback() {
            @Override
            public void progress(int percent) {
                System.out.println("-----> " + percent);
            }

            @Override
            public void success(@NonNull String imageUrl) {
                System.out.println("-----> " + imageUrl);
                hideLoading();
                sendCustomMessage(inputString, media_type, path, imageUrl);
            }

            @Override
            public void failure() {
                System.out.println("-----> failure");
                ToastUtils.show("上传失败");
                hideLoading();
            }
        });
    }

    private void onCustomMoreClick(View view) {
        // The more panel view is created and wired on the first click only, then reused.
        if (customMoreView == null) {
            customMoreView = new IMCustomMoreView(requireActivity());
            customMoreView.init(requireActivity());
            customMoreView.setIClickListener(index -> this.onCustomMoreItemClicked(index));
        }
        chatView.getInputLayout().showCustomMorePanel(customMoreView);
    }


    public final void initThenUpload(final int type, final String path) {
        // Follows the same init-then-upload order as initThenSendCustom, for the photo-exchange
        // codes 10001 and 10002.
        ImageUploader.Companion.getInstance().init(new InitCallback() {
            @Override
            public void initSucess() {
                super.initSucess();
                uploadForSend(type, path);
            }

            @Override
            public void initFail() {
                super.initFail();
                hideLoading();
            }
        });
    }

    public final void uploadForSend(int type, String path) {
        // Finishes a photo exchange once the upload is done. Code 10001 sends a new chat-exchange
        // request from the current user, with the uploaded URL, to the tapped user. Code 10002
        // sets the stored request to state 1 with the uploaded URL and rewrites pendingMessage.
        // Any other code only hides the loading.
        ImageUploader.Companion.getInstance().upload("image/", path, new ImageUploader.UploadCallback() {
            @Override
            public void progress(int percent) {
                System.out.println("-----> " + percent);
            }

            @Override
            public void success(@NonNull String imageUrl) {
                hideLoading();
                if (type == 10001) { // 交换朋友圈
                    ImExchangePicMessage imMessage = new ImExchangePicMessage();
                    imMessage.setContent(exchangeDialog.getBinding().etContent.getText().toString());
                    imMessage.setSendUserID(UserInfoHelper.getUserInfo(requireActivity()).getData().getUsercode());
                    imMessage.setSendNick(UserInfoHelper.getUserInfo(requireActivity()).getData().getNick());
                    imMessage.setSendIcon(UserInfoHelper.getUserInfo(requireActivity()).getData().getPic());
                    imMessage.setSendExchangeUrl(imageUrl);

                    // The receiver comes from userCache by the tapped message's sender. The popup
                    // that leads here opens only after that user was cached.
                    imMessage.setReceiverID(userCache.get(Integer.valueOf(selectedMessage.getSender())).getId() + "");
                    String key = new Gson().toJson(imMessage);
                    TUIMessageBean message = ChatMessageBuilder.buildCustomMessage(key, "chat-exchange", key.getBytes());
                    chatView.sendMessage(message, false);
                    exchangeDialog.getDialog().dismiss();
                } else if (type == 10002) { // 交换朋友圈同意
                    exchangePicMessage.setState(1);
                    exchangePicMessage.setReceivedExchangeUrl(imageUrl);
                    String key = new Gson().toJson(exchangePicMessage);
                    pendingMessage.setCloudCustomData(key);
                    V2TIMManager.getMessageManager()
                            .modifyMessage(pendingMessage, new V2TIMCompleteCallback<V2TIMMessage>() {
                                @Override
                                public void onComplete(int code, String desc, V2TIMMessage msgNew) {
                                    System.out.println("------> " + code + " " + desc);
                                }
                            });
                }
            }

            @Override
            public void failure() {
                System.out.println("-----> failure");
                ToastUtils.show("上传失败");
                hideLoading();
            }
        });
    }

    public final void uploadImage(String path, UploadCallback callback) {
        // Its only caller here is initThenUploadCallback, which initialises the uploader first.
        // Both outcomes hide the loading before calling back.
        ImageUploader.Companion.getInstance().upload("image/", path, new ImageUploader.UploadCallback() {
            @Override
            public void failure() {
                ToastUtils.show("上传失败");
                hideLoading();
                callback.onFailure();
            }

            @Override
            public void progress(int percent) {
            }

            @Override
            public void success(@NonNull String url) {
                hideLoading();
                callback.success(url);
            }
        });
    }

    public final void initThenUploadCallback(String path, UploadCallback callback) {
        // An init failure also hides the loading and reports onFailure, so callers handle init
        // errors and upload errors through the same path.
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
                callback.onFailure();
            }
        });
    }

    // 语音录制
    public void requestRecordPermission() {
        // Opens the recorder at once when microphone access is granted. Otherwise it shows an
        // explanation dialog whose confirm button asks the system for access with request code 10.
        int permission =
                ContextCompat.checkSelfPermission(requireContext(), "android.permission.RECORD_AUDIO");
        if (permission == PackageManager.PERMISSION_GRANTED) {
            showRecordDialog();
        } else {
            AudioPermissionDialog permissionDialog = new AudioPermissionDialog(requireActivity());
            permissionDialog.setTitle("语音权限使用说明").setContent("语音录制需要以下权限，便于后续使用录制相关功能");
            permissionDialog.getDialog().show();
            permissionDialog.getBinding().tvConfirm.setOnClickListener(v -> onRecordPermissionConfirmed(permissionDialog, v));
        }
    }

    public final void showRecordDialog() {
        AudioSessionManager.setup(BaseAppLication.getInstance(), false);
        RecordDialogFragment recordDialog = RecordDialogFragment.newInstance();
        recordDialog.show(getChildFragmentManager(), RecordDialogFragment.class.getSimpleName());
        // The listeners are Kotlin function types, so these Java lambdas must return
        // Unit.INSTANCE. A finished recording goes to onRecordOptionSelected with its seconds and
        // file.
        recordDialog.setOnDismissListener(() -> {
            dismissRecordDialog(recordDialog);
            return kotlin.Unit.INSTANCE;
        });
        recordDialog.setOnRecordFinishedListener((seconds, file) -> {
            onRecordOptionSelected(seconds, file);
            return kotlin.Unit.INSTANCE;
        });
    }

    private void onRecordPermissionConfirmed(AudioPermissionDialog permissionDialog, View v) {
        permissionDialog.getDialog().dismiss();
        ActivityCompat.requestPermissions(requireActivity(), new String[]{"android.permission.RECORD_AUDIO"}, 10);
    }


    public final void pickLocalImage() {
        // Picks one gallery image, with the camera allowed, prefers the real path, compresses it
        // and sends it as msg_image with media type 3. An empty path sends nothing.
        PictureSelector.create(requireActivity())
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PictureStyleUtil.getStyle())
                .setMaxSelectNum(1)
                .isDisplayCamera(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result.isEmpty()) {
                            return;
                        }
                        LocalMedia localMedia = result.get(0);
                        String path = "";
                        if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                            path = localMedia.getRealPath();
                        } else if (!TextUtils.isEmpty(localMedia.getPath())) {
                            path = localMedia.getPath();
                        } else if (!TextUtils.isEmpty(localMedia.getPath())) {
                            path = localMedia.getPath();
                        }

                        if (!TextUtils.isEmpty(path)) {
                            compressFileThen(path, new PathCallback() {
                                @Override
                                public void onPathReady(String path) {
                                    initThenSendCustom(
                                            "msg_image",
                                            3,
                                            path
                                    );
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public final void compressFileThen(String path, PathCallback cb) {
        // Uses the same Luban settings as compressAndUploadFile, but returns the path through cb
        // so the caller decides what to upload.
        Luban.with(requireContext())
                .load(new File(path))
                .ignoreBy(200)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        cb.onPathReady(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        cb.onPathReady(path);
                    }


                }).launch();
    }

    public final void openRedPackActivity(UserInfoBean.DataBean data, boolean isRoom) {
        // red_type 1 is a room pack with no receiver. red_type 2 targets one user: their server
        // id, IM id and nick go as extras, and the user is kept in receiverUser for the result.
        // data may be null only when isRoom is true.
        Intent redIntent = new Intent(requireActivity(), RedPackActivity.class);

        redIntent.putExtra("group_id", chatInfo.getId());
        if (isRoom) {
            redIntent.putExtra("red_type", 1);
        } else {
            this.receiverUser = data;
            redIntent.putExtra("red_type", 2);
            redIntent.putExtra("receiver_id", data.getId() + "");
            redIntent.putExtra("receiver_chat_id", data.getTengxuncode() + "");
            redIntent.putExtra("receiver_nickname", data.getNick());
        }

        groupRedPackLauncher.launch(redIntent);
    }

    // 设置红包
    public ActivityResultLauncher<Intent> redPackLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Both launchers are registered as field initializers, which meets the rule
                    // that registerForActivityResult is called before the fragment is created. A
                    // RESULT_OK reply carries redId, selectType and content, which become a
                    // red_pack message. A cancel sends nothing.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        String rid = data.getStringExtra("redId");
                        int type = data.getIntExtra("selectType", 0);
                        String content = data.getStringExtra("content");
                        // 创建自定义消息
                        ImRedPackMessage customMsg = new ImRedPackMessage();
                        customMsg.setContent(content);
                        customMsg.setPlayType(type);
                        customMsg.setRid(rid);
                        String key = new Gson().toJson(customMsg);
                        TUIMessageBean message = ChatMessageBuilder.buildCustomMessage(key, "red_pack", key.getBytes());
                        GroupChatActivity groupChatActivity = (GroupChatActivity) requireActivity();
                        groupChatActivity.chatPresenter.sendMessage(message, false,
                                false, new IUIKitCallback<TUIMessageBean>() {
                                    @Override
                                    public void onSuccess(TUIMessageBean data) {

                                    }

                                    @Override
                                    public void onError(String module, int errCode, String errMsg) {

                                    }

                                    @Override
                                    public void onProgress(Object data) {

                                    }
                                });
                    }
                }
            }
    );

    // 设置群红包
    public ActivityResultLauncher<Intent> groupRedPackLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The reply builds a group_redPacket message signed with the current
                        // user's id, nick and icon, and selectType becomes its type.
                        Intent data = result.getData();
                        String rid = data.getStringExtra("redId");
                        int type = data.getIntExtra("selectType", 0);
                        String content = data.getStringExtra("content");
                        // 创建自定义消息
                        ImGroupRedPackMessage customMsg = new ImGroupRedPackMessage();
                        customMsg.setContent(content);
                        customMsg.setType(type);
                        customMsg.setRid(rid);
                        customMsg.setUserId(UserInfoHelper.getUserInfo(requireActivity()).getData().getId() + "");
                        customMsg.setNick(UserInfoHelper.getUserInfo(requireActivity()).getData().getNick());
                        customMsg.setUserIcon(UserInfoHelper.getUserInfo(requireActivity()).getData().getPic());
                        // Only type 2 carries a receiver. It is filled from receiverUser when
                        // openRedPackActivity set one, and otherwise those fields stay unset.
                        if (type == 2) {
                            if (receiverUser != null) {
                                customMsg.setReceiverID(receiverUser.getId() + "");
                                customMsg.setReceiverNickname(receiverUser.getNick());
                                customMsg.setReceiverIcon(receiverUser.getPic());
                            }
                        }

                        String key = new Gson().toJson(customMsg);
                        TUIMessageBean message = ChatMessageBuilder.buildCustomMessage(key, "group_redPacket", key.getBytes());
                        chatView.sendMessage(message, false);
                    }
                }
            }
    );

    private void handleGroupInfo(WrapperBean<GroupInfoBean> baseWrapperBean) {
        // On code 0 it stores groupInfo, requests the apply count and the members by id, and shows
        // the notice when isUpNotice is 1 and the title or content has text. Sign-in info uses
        // groupId and is requested only once. Because onResume reloads group info, the other
        // requests repeat on every resume.
        if (baseWrapperBean.code == 0) {
            groupInfo = baseWrapperBean.data;
            groupViewModel.requestApplyCount(baseWrapperBean.data.id);
            if (groupInfo.isUpNotice == 1 && (
                    !TextUtils.isEmpty(groupInfo.noticeTitle)
                            || !TextUtils.isEmpty(groupInfo.noticeContent)
            )) {
                showNoticeDialog();
            }

            if (firstLoad) {
                firstLoad = false;
                HashMap<String, Object> map = new HashMap<>();
                map.put("userId", UserInfoHelper.getUserInfo(requireActivity()).getData().getId());
                map.put("groupId", baseWrapperBean.data.groupId);
                signInViewModel.requestSignInInfo(map);
            }
            // 请求人数
            groupViewModel.requestMembers(groupInfo.id, UserInfoHelper.getUserInfo(requireActivity()).getData().getId() + "");
        }
    }

    private void onNoticeConfirmed(NoticeDialog noticeDialog, View v) {
        groupViewModel.confirmNotice(groupInfo.id, UserInfoHelper.getUserInfo(requireActivity()).getData().getId() + "");
        noticeDialog.getDialog().dismiss();
    }

    public AdventureViewModel adventureViewModel;

    private void handleOnlineMembers(WrapperBean<ArrayList<GroupMember>> data) {
        // Rebuilds the adapter list in place, keeping members whose online value is 1 in server
        // order. A non-zero code leaves the current list.
        if (data.code == 0) {
            memberAdapter.getData().clear();
            for (GroupMember member : data.data) {
                if (member.online == 1) {
                    memberAdapter.getData().add(member);
                }
            }
            memberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adventure sender's id from CrazyAdventureEvent.
     */
    public String senderId;
    public CircleGuardViewModel circleViewModel;

    private void handleCircleInfo(WrapperBean<CircleBean> wrapperBean) {
        hideLoading();
        // isJoin 2 opens the circle detail page and any other value the join page. A failed lookup
        // shows the server message.
        if (wrapperBean.code == 0) {
            if (wrapperBean.data.isJoin == 2) {
                Intent intent = new Intent(requireActivity(), CircleDetailActivity.class);
                intent.putExtra("circle_id", wrapperBean.data.id + "");
                startActivity(intent);
            } else {
                Intent intent = new Intent(requireActivity(), CircleJoinActivity.class);
                intent.putExtra("circle_id", wrapperBean.data.id + "");
                startActivity(intent);
            }
        } else {
            ToastUtils.show(wrapperBean.msg);
        }
    }

    private void handleRedPackResponse(BaseObjectBean baseObjectBean) {
        hideLoading();
        // Same status handling as handleRedPackInfo, but a success goes to handleRedPackClick,
        // which starts the adventure task.
        if (baseObjectBean.getStatus() == 0) {
            handleRedPackClick((RedPackInfoBean) baseObjectBean.getData());
        } else {
            if (!TextUtils.isEmpty(baseObjectBean.getMsg())) {
                ToastHelper.show(requireActivity(), baseObjectBean.getMsg());
            }
        }
    }

    private void handleCompletion(BaseObjectBean baseObjectBean) {

        if (baseObjectBean.getStatus() == 0) {
            onRedPackSent();
        } else {
            if (!TextUtils.isEmpty(baseObjectBean.getMsg())) {
                ToastHelper.show(requireActivity(), baseObjectBean.getMsg());
            }
        }
    }

    private void handleAdventureModify(BaseObjectBean baseObjectBean) {
        hideLoading();
        if (baseObjectBean.getStatus() == 0) {
            // The response data must be a HashMap, otherwise this cast throws ClassCastException.
            sendAdventureTip((HashMap<String, Object>) baseObjectBean.getData());
        } else {
            if (!TextUtils.isEmpty(baseObjectBean.getMsg())) {
                ToastHelper.show(requireActivity(), baseObjectBean.getMsg());
            }
        }
    }

    private void handleRedPackTask(BaseObjectBean bean) {
        hideLoading();
        // Needs status 0 and a media list. The first entry is taken as the submitted task, so the
        // list must not be empty. The play type chooses the URL and duration: voice and video use
        // their stored times, an image uses 0, and other types get an empty URL. The message type
        // itself comes from adventureType.
        if (bean.getStatus() == 0 && ((RedPackTaskBean) bean.getData()).getRedPacketsMediaList() != null) {

            String resourceUrl;
            int duration;
            switch (((RedPackTaskBean) bean.getData()).getPlayType()) {
                case 2: // 语音任务
                    resourceUrl = ((RedPackTaskBean) bean.getData()).getRedPacketsMediaList().get(0).getVoice();
                    duration = ((RedPackTaskBean) bean.getData()).getRedPacketsMediaList().get(0).getVoiceTime();
                    break;
                case 3: // 视频
                    resourceUrl = ((RedPackTaskBean) bean.getData()).getRedPacketsMediaList().get(0).getVideo();
                    duration = ((RedPackTaskBean) bean.getData()).getRedPacketsMediaList().get(0).getVideoTime();
                    break;
                case 4: // 图片
                    resourceUrl = ((RedPackTaskBean) bean.getData()).getRedPacketsMediaList().get(0).getImg();
                    duration = 0;
                    break;
                default:
                    resourceUrl = "";
                    duration = 0;
                    break;
            }
            ImCrazyAdventureManMessage crazyAdventureManMessage = new ImCrazyAdventureManMessage();
            crazyAdventureManMessage.setRedPackId(redPackId);
            crazyAdventureManMessage.setType(adventureType);
            crazyAdventureManMessage.setTaskId(((RedPackTaskBean) bean.getData()).getRedPacketsMediaList().get(0).getId());
            crazyAdventureManMessage.setResourceUrl(resourceUrl);
            crazyAdventureManMessage.setDuration(duration);
            // senderId from the adventure event names the user the task message is aimed at.
            crazyAdventureManMessage.setTagUserId(senderId);
            // 创建自定义消息

            String key = new Gson().toJson(crazyAdventureManMessage);
            TUIMessageBean message = ChatMessageBuilder.buildCustomMessage(key, "chat-adventure-task", key.getBytes());
            GroupChatActivity groupChatActivity = (GroupChatActivity) requireActivity();
            groupChatActivity.chatPresenter.sendMessage(message, false,
                    false, new EmptySendCallback(GroupChatFragment.this));
        } else {
            ToastHelper.show(requireActivity(), "提交任务失败");
        }
    }

    public LoadingDialog loadingDialog;

    private void handleUnreadApplyCount(WrapperBean<Integer> applyCount) {
        if (applyCount.code == 0) {
            // A positive count shows the apply marker in the title bar, and zero or less hides it.
            // An error code leaves the marker as it was.
            if (applyCount.data > 0) {
                chatView.getTitleBar().tv_apply.setVisibility(View.VISIBLE);
            } else {
                chatView.getTitleBar().tv_apply.setVisibility(View.GONE);
            }
        }
    }

    public SignInViewModel signInViewModel;

    public GroupViewModel groupViewModel;
    public UserViewModel userViewModel;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. EventBus rejects registering the same object
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads group info on every resume when the user has a societyShortId. handleGroupInfo
        // then refreshes the apply count and the members.
        if (!TextUtils.isEmpty(UserInfoHelper.getUserInfo(requireActivity()).getData().societyShortId)) {
            groupViewModel.requestGroupInfo(UserInfoHelper.getUserInfo(requireActivity()).getData().societyShortId);
        }
    }

    public void onUserIconClicked(View view, TUIMessageBean messageBean) {
        // A tap on one's own avatar is ignored, by comparing the sender with one's own tengxuncode
        // as text. The message and view are stored before the popup opens, because the popup, the
        // gift dialog and the exchange upload read them. On a cache miss the user is loaded, and
        // the observer shows the popup later.
        if (!DoubleUtils.isFastDoubleClick()) {
            // 点击自己的头像不处理
            if (TextUtils.equals(messageBean.getSender(), "" + UserInfoHelper.getUserInfo(requireContext()).getData().getTengxuncode())) {
                return;
            }
            selectedMessage = messageBean;
            anchorView = view;
            if (userCache.containsKey(Integer.valueOf(messageBean.getSender()))) {
                showUserPopup(userCache.get(Integer.valueOf(messageBean.getSender())));
            } else {
                userViewModel.loadUserInfo(messageBean.getSender());
            }
        }
    }

    public final void observeViewModels() {
        // Creates the view models and binds every observer to this fragment's lifecycle. Replies
        // are therefore delivered only while the fragment is at least started, and observation
        // stops when it is destroyed.
        redPackViewModel = new RedPackViewModel();
        circleViewModel = new CircleGuardViewModel();
        signInViewModel = new SignInViewModel();
        groupViewModel = new GroupViewModel();
        userViewModel = new UserViewModel();
        adventureViewModel = new AdventureViewModel();

        groupViewModel.getQuitGroupData().observe(this, new Observer<WrapperBean<Object>>() {
            @Override
            public void onChanged(WrapperBean<Object> baseWrapperBean) {
                ToastUtils.show(baseWrapperBean.msg);
                // A successful quit closes the hosting activity, and the server message is shown
                // in either case.
                if (baseWrapperBean.code == 0) {
                    getActivity().finish();
                }
            }
        });
        signInViewModel.getSignInInfoData().observe(this, new Observer<WrapperBean<CircleSignInInfoBean>>() {
            @Override
            public void onChanged(WrapperBean<CircleSignInInfoBean> baseWrapperBean) {
                // A successful reply only tells the activity to show sign-in for the current
                // groupInfo. The reply body is not passed on.
                if (baseWrapperBean.code == 0) {
                    ((GroupChatActivity) getActivity()).showSignInInfo(groupInfo);
                }
            }
        });
        userViewModel.getUserInfo().observe(this, new Observer<WrapperBean<UserInfoBean.DataBean>>() {
            @Override
            public void onChanged(WrapperBean<UserInfoBean.DataBean> baseWrapperBean) {
                if (baseWrapperBean.code == 0) {
                    // Each loaded user is cached by tengxuncode before the popup opens, so the
                    // next tap on that user skips the request.
                    userCache.put(Integer.valueOf(baseWrapperBean.data.getTengxuncode()), baseWrapperBean.data);
                    showUserPopup(baseWrapperBean.data);
                }
            }
        });
        groupViewModel.getApplyCountData().observe(this, this::handleUnreadApplyCount);
        groupViewModel.getGroupInfoData().observe(this, this::handleGroupInfo);
        adventureViewModel.getRedPackInfoData().observe(this, this::handleRedPackInfo);
        adventureViewModel.getAdventureInfoData().observe(this, this::handleRedPackResponse);
        adventureViewModel.getSubmitTaskData().observe(this, this::handleRedPackTask);
        adventureViewModel.getModifyStatusData().observe(this, this::handleAdventureModify);
        redPackViewModel.getCompletionData().observe(this, this::handleCompletion);
        circleViewModel.getCircleInfoData().observe(this, this::handleCircleInfo);
        groupViewModel.getOnlineMembersData().observe(this, this::handleOnlineMembers);
    }

    /**
     * Result of initThenUploadCallback: success receives the uploaded URL, and onFailure follows
     * an init or upload failure, after the loading is hidden.
     */
    public interface UploadCallback {
        void success(String url);

        void onFailure();
    }

    public RedPackViewModel redPackViewModel;
}
