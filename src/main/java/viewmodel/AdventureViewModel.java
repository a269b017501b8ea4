/*
 * Sends each request through the private post helper, which turns the caller's map into string
 * form parameters, sets the access token and timestamp flags, and hands the reply to
 * MaterialViewModel.request. Each reply's code, message and data are repacked and set on the
 * LiveData that matches the request, so screens observe results rather than receive callbacks.
 * Several requests share state: red pack and adventure creation both post to the create result,
 * and the info, detail and grab calls all parse with the same INFO type.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.request.BaseRequest;
import com.torteren.secondmoveliveproject.bean.BaseObjectBean;
import com.torteren.secondmoveliveproject.bean.RedPackInfoBean;
import com.torteren.secondmoveliveproject.bean.RedPackTaskBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Group red packets and adventures: create, info, grab, detail; a task's media submitted and
 * judged. Answers come as BaseObjectBean with status = the server's code (0 on success).
 */
public class AdventureViewModel extends ViewModel {

    private final MutableLiveData<BaseObjectBean> redPackInfo = new MutableLiveData<>();
    private final MutableLiveData<BaseObjectBean> adventureInfo = new MutableLiveData<>();
    private final MutableLiveData<BaseObjectBean> submitTask = new MutableLiveData<>();
    private final MutableLiveData<BaseObjectBean> modifyStatus = new MutableLiveData<>();
    /**
     * Shared by createRedPack and createAdventure, so an observer sees whichever reply arrives
     * last and cannot tell which request produced it.
     */
    private final MutableLiveData<BaseObjectBean<String>> create = new MutableLiveData<>();
    private final MutableLiveData<BaseObjectBean<RedPackInfoBean>> detail = new MutableLiveData<>();
    private final MutableLiveData<BaseObjectBean<RedPackInfoBean>> grab = new MutableLiveData<>();

    /**
     * Built once and reused by the four requests whose data is a RedPackInfoBean; the other
     * requests build their TypeToken on each call.
     */
    private static final Type INFO = new TypeToken<WrapperBean<RedPackInfoBean>>() {}.getType();

    public LiveData<BaseObjectBean> getRedPackInfoData() {
        return redPackInfo;
    }

    public LiveData<BaseObjectBean> getAdventureInfoData() {
        return adventureInfo;
    }

    public LiveData<BaseObjectBean> getSubmitTaskData() {
        return submitTask;
    }

    /** On success data is a map: "eventBean" (the event judged) and "isAgree". */
    public LiveData<BaseObjectBean> getModifyStatusData() {
        return modifyStatus;
    }

    public LiveData<BaseObjectBean<String>> createResult() {
        return create;
    }

    public LiveData<BaseObjectBean<RedPackInfoBean>> redPackDetailResult() {
        return detail;
    }

    public LiveData<BaseObjectBean<RedPackInfoBean>> grabResult() {
        return grab;
    }

    public void requestRedPackInfo(HashMap<String, Object> map) {
        post(BaseNetWorkAllApi.APP_GROUP_RED_PACK_INFO, map, INFO, redPackInfo::setValue);
    }

    public void requestAdventureInfo(HashMap<String, Object> map) {
        post(BaseNetWorkAllApi.APP_ADVENTURE_INFO, map, INFO, adventureInfo::setValue);
    }

    public void submitAdventureTask(HashMap<String, Object> map) {
        post(BaseNetWorkAllApi.APP_ADVENTURE_SUBMIT, map,
                new TypeToken<WrapperBean<RedPackTaskBean>>() {}.getType(), submitTask::setValue);
    }

    public void modifyAdventureStatus(HashMap<String, Object> map, Object event) {
        // The server's data is dropped: the reply is rebuilt from its status and message plus the
        // caller's event object and the isAgree value read back from the same request map, so the
        // observer knows which event the answer is for; isAgree is null if the map had no such
        // key.
        post(BaseNetWorkAllApi.APP_ADVENTURE_JUDGE, map, new TypeToken<WrapperBean<Object>>() {}.getType(), bean -> {
            HashMap<String, Object> data = new HashMap<>();
            data.put("eventBean", event);
            data.put("isAgree", map.get("isAgree"));
            modifyStatus.setValue(new BaseObjectBean<>(bean.getStatus(), bean.getMsg(), data));
        });
    }

    public void createRedPack(HashMap<String, Object> map) {
        post(BaseNetWorkAllApi.APP_GROUP_RED_PACK_CREATE, map, new TypeToken<WrapperBean<String>>() {}.getType(), create::setValue);
    }

    public void createAdventure(HashMap<String, Object> map) {
        post(BaseNetWorkAllApi.APP_ADVENTURE_CREATE, map, new TypeToken<WrapperBean<String>>() {}.getType(), create::setValue);
    }

    public void fetchRedPackDetail(HashMap<String, Object> map) {
        post(BaseNetWorkAllApi.APP_RED_PACK_DETAIL, map, INFO, detail::setValue);
    }

    public void grabRedPack(HashMap<String, Object> map) {
        post(BaseNetWorkAllApi.APP_RED_PACK_GRAB, map, INFO, grab::setValue);
    }

    private <T> void post(String path, Map<String, Object> map, Type type, Consumer<BaseObjectBean<T>> result) {
        BaseRequest<?> request = EasyHttp.post(path).accessToken(true).timeStamp(true);
        // Every value goes through String.valueOf, so an entry id mapped to 5 is sent as id=5, and
        // a null value is sent as the text null.
        for (Map.Entry<String, Object> e : map.entrySet()) {
            request.params(e.getKey(), String.valueOf(e.getValue()));
        }
        // Repacks the reply's code, msg and data into a BaseObjectBean, the form every LiveData in
        // this class holds, before passing it to the caller's consumer.
        MaterialViewModel.<T>request(request, type, bean -> result.accept(new BaseObjectBean<>(bean.code, bean.msg, bean.data)));
    }
}
