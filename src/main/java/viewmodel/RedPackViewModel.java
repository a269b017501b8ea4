/*
 * Sends the chat's gift and red-pack POSTs, all built by post with accessToken(true) and
 * timeStamp(true), and hands each answer to its own LiveData. Most go through call, which asks
 * MaterialViewModel.request for an untyped WrapperBean, converts its data into the type each
 * caller names, and wraps code, msg and data in a BaseObjectBean. sendWantGift is the exception:
 * it delivers the untyped WrapperBean itself, so its data stays in Gson's generic form.
 * modifyTaskStatus swaps the server's data for the caller's event and decision before posting.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.by.im.event.CrazyAdventureModifyStatusEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.torteren.secondmoveliveproject.bean.BaseObjectBean;
import com.torteren.secondmoveliveproject.bean.IMGifsListDataBean;
import com.torteren.secondmoveliveproject.bean.PickUpBean;
import com.torteren.secondmoveliveproject.bean.RedPackInfoBean;
import com.torteren.secondmoveliveproject.bean.RedPackTaskBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The chat's gift and red-pack requests: wishes, the couple-zone invite and its gift, pick-up
 * lines, task rewards, and a red pack's info, task submit and judging. Answers by status (the
 * server's code, 0 on success), msg and data.
 */
public class RedPackViewModel extends ViewModel {
    /**
     * Each field keeps only the latest answer for its request, and a repeated call overwrites it.
     */
    private final MutableLiveData<BaseObjectBean> giftInfo = new MutableLiveData<>();
    private final MutableLiveData<BaseObjectBean> inviteResult = new MutableLiveData<>();
    private final MutableLiveData<BaseObjectBean> pickUp = new MutableLiveData<>();
    private final MutableLiveData<BaseObjectBean> redPackInfo = new MutableLiveData<>();
    private final MutableLiveData<BaseObjectBean> redPackTask = new MutableLiveData<>();
    private final MutableLiveData<BaseObjectBean> modifyStatus = new MutableLiveData<>();
    private final MutableLiveData<BaseObjectBean> taskReward = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean> wantGift = new MutableLiveData<>();

    public LiveData<BaseObjectBean> getGiftInfoData() { return giftInfo; }
    public LiveData<BaseObjectBean> getInviteResultData() { return inviteResult; }
    public LiveData<BaseObjectBean> getPickUpData() { return pickUp; }
    public LiveData<BaseObjectBean> getRedPackInfoData() { return redPackInfo; }
    public LiveData<BaseObjectBean> getRedPackTaskData() { return redPackTask; }
    public LiveData<BaseObjectBean> getModifyStatusData() { return modifyStatus; }
    public LiveData<BaseObjectBean> getTaskRewardData() { return taskReward; }
    public LiveData<WrapperBean> getWantGiftData() { return wantGift; }
    /** What a finished red pack reports in a group chat; no request of this view model sets it. */
    private final MutableLiveData<BaseObjectBean> completion = new MutableLiveData<>();
    public LiveData<BaseObjectBean> getCompletionData() { return completion; }

    public void sendWantGift(String chatId, String giftsId, String text, String resourceUrl) {
        MaterialViewModel.request(post(BaseNetWorkAllApi.APP_WANT_GIFT).params("chatId", chatId).params("giftsId", giftsId)
                .params("text", text).params("resourceUrl", resourceUrl), WrapperBean.class, wantGift::setValue);
    }

    public void requestInviteGift(String otherId, String myId) {
        call(post(BaseNetWorkAllApi.APP_INVITE_GIFT).params("otherId", otherId).params("userId", myId),
                IMGifsListDataBean.DataBean.GiftListBean.class, giftInfo::setValue);
    }

    public void sendZoneInvite(String otherId, String myId, String giftId) {
        call(post(BaseNetWorkAllApi.APP_ZONE_INVITE).params("otherId", otherId).params("userId", myId).params("giftId", giftId),
                Object.class, inviteResult::setValue);
    }

    public void requestPickUp() {
        // The TypeToken keeps the element type, so call turns the data into an ArrayList of
        // PickUpBean rather than a list of maps.
        call(post(BaseNetWorkAllApi.APP_PICK_UP), new TypeToken<ArrayList<PickUpBean>>() {}.getType(), pickUp::setValue);
    }

    public void receiveTaskReward(String otherId, String myId, String taskId) {
        call(post(BaseNetWorkAllApi.APP_TASK_REWARD).params("otherId", otherId).params("userId", myId).params("taskId", taskId),
                Object.class, taskReward::setValue);
    }

    /**
     * Every entry of params is sent as text by post, so the types of the map's values do not reach
     * the server.
     */
    public void getRedPackInfo(HashMap<String, Object> params) {
        call(post(BaseNetWorkAllApi.APP_RED_PACK_INFO, params), RedPackInfoBean.class, redPackInfo::setValue);
    }

    public void submitRedPackTask(HashMap<String, Object> params) {
        call(post(BaseNetWorkAllApi.APP_RED_PACK_TASK, params), RedPackTaskBean.class, redPackTask::setValue);
    }

    /** On success the data is the event and the decision (keys eventBean, isAgree). */
    public void modifyTaskStatus(HashMap<String, Object> params, CrazyAdventureModifyStatusEvent event) {
        // The server's data is discarded; only its status and msg are kept.
        call(post(BaseNetWorkAllApi.APP_RED_PACK_MODIFY, params), Object.class, bean -> {
            HashMap<String, Object> data = new HashMap<>();
            data.put("eventBean", event);
            // isAgree is read from the original map, so it keeps its original type (for example a
            // Boolean), not the text that was sent. If the key is missing, it is null.
            data.put("isAgree", params.get("isAgree"));
            modifyStatus.setValue(new BaseObjectBean<>(bean.getStatus(), bean.getMsg(), data));
        });
    }

    private static PostRequest post(String url) {
        return EasyHttp.post(url).accessToken(true).timeStamp(true);
    }

    /**
     * Adds entries in the map's iteration order, which for a HashMap is unspecified. Each value
     * goes through String.valueOf, so null becomes "null".
     */
    private static PostRequest post(String url, Map<String, Object> params) {
        PostRequest request = post(url);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            request.params(e.getKey(), String.valueOf(e.getValue()));
        }
        return request;
    }

    private static void call(PostRequest request, Type dataType, Consumer<BaseObjectBean> result) {
        // WrapperBean.class carries no type argument, so Gson first parses data into its generic
        // maps, lists and numbers; a second step then converts it.
        MaterialViewModel.request(request, WrapperBean.class, (WrapperBean<Object> raw) -> {
            Gson gson = new Gson();
            // The round trip writes that generic tree back to JSON and reads it as dataType, so an
            // object in data becomes a RedPackInfoBean when dataType is that class. A null data
            // skips the conversion and stays null.
            Object data = raw.data == null ? null : gson.fromJson(gson.toJson(raw.data), dataType);
            result.accept(new BaseObjectBean<>(raw.code, raw.msg, data));
        });
    }
}
