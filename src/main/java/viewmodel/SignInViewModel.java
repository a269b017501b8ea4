/*
 * Posts the caller's map to the group sign-in endpoint and keeps the parsed CircleSignInInfoBean
 * answer in signInInfo.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.request.BaseRequest;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's sign-in in a group (the day's first visit signs in).
 */
public class SignInViewModel extends ViewModel {

    private final MutableLiveData<WrapperBean<CircleSignInInfoBean>> signInInfo = new MutableLiveData<>();

    public LiveData<WrapperBean<CircleSignInInfoBean>> getSignInInfoData() {
        return signInInfo;
    }

    public void requestSignInInfo(HashMap<String, Object> map) {
        BaseRequest<?> request = EasyHttp.post(BaseNetWorkAllApi.APP_GROUP_SIGN_IN_INFO).accessToken(true).timeStamp(true);
        // Each entry is copied as text with String.valueOf, so an Integer 1 becomes "1" and null
        // becomes "null". Entries go in the HashMap's unspecified iteration order.
        for (Map.Entry<String, Object> e : map.entrySet()) {
            request.params(e.getKey(), String.valueOf(e.getValue()));
        }
        // The answer replaces any earlier one in signInInfo.
        MaterialViewModel.request(request, new TypeToken<WrapperBean<CircleSignInInfoBean>>() {}.getType(), signInInfo::setValue);
    }
}
