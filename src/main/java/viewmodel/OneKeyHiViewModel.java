/*
 * Sends greeting requests built from caller-supplied maps and stores each parsed answer in its own
 * LiveData: saveResult for save, groupSetResult for loadGroupSet and submitResult for submit. All
 * three requests are built by withParams, which TravelDetailViewModel.createOrder also uses, so a
 * change to its conversion affects that screen too.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.onekeyHi.OneKeyHiBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * The greetings of one type (oneChatType 1 text, 2 voice, 3 image), adding or changing one, and
 * saving a group of them.
 */
public class OneKeyHiViewModel extends ViewModel {

    private final MutableLiveData<WrapperBean<ArrayList<OneKeyHiBean>>> groupSetResult = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<Object>> submitResult = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<Object>> saveResult = new MutableLiveData<>();

    public LiveData<WrapperBean<ArrayList<OneKeyHiBean>>> groupSetResult() {
        return groupSetResult;
    }

    public LiveData<WrapperBean<Object>> submitResult() {
        return submitResult;
    }

    public LiveData<WrapperBean<Object>> saveResult() {
        return saveResult;
    }

    /** Adds a greeting ({userId, oneChatType, content}), or with an id changes that one's content. */
    public void save(Map<String, Object> params) {
        MaterialViewModel.request(withParams(BaseNetWorkAllApi.APP_ONE_KEY_GREETING_SAVE, params),
                new TypeToken<WrapperBean<Object>>() {}.getType(), saveResult::setValue);
    }

    /**
     * The map is sent unchanged through withParams, and the reply is parsed as a list of
     * OneKeyHiBean.
     */
    public void loadGroupSet(Map<String, Object> params) {
        MaterialViewModel.request(withParams(BaseNetWorkAllApi.APP_ONE_KEY_GREETINGS, params),
                new TypeToken<WrapperBean<ArrayList<OneKeyHiBean>>>() {}.getType(), groupSetResult::setValue);
    }

    public void submit(Map<String, Object> params) {
        MaterialViewModel.request(withParams(BaseNetWorkAllApi.APP_ONE_KEY_GROUP_ADD, params),
                new TypeToken<WrapperBean<Object>>() {}.getType(), submitResult::setValue);
    }

    /**
     * Builds a POST with accessToken(true) and timeStamp(true), then adds each entry as text
     * through String.valueOf, so a Boolean true becomes "true" and a null value becomes "null". It
     * is package-private and static, so other view models in this package can share it without an
     * instance.
     */
    static PostRequest withParams(String url, Map<String, Object> params) {
        PostRequest request = EasyHttp.post(url).accessToken(true).timeStamp(true);
        params.forEach((key, value) -> request.params(key, String.valueOf(value)));
        return request;
    }
}
