package viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.BaseRequest;
import com.torteren.secondmoveliveproject.bean.WrapperBean;

import java.lang.reflect.Type;

/**
 * Sign-in and profile requests: the phone check before a login or a code, the app config.
 */
public class MaterialViewModel extends ViewModel {

    private final MutableLiveData<WrapperBean<Object>> loginResult = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<Object>> configResult = new MutableLiveData<>();

    public LiveData<WrapperBean<Object>> loginResult() {
        return loginResult;
    }

    public LiveData<WrapperBean<Object>> configResult() {
        return configResult;
    }

    /** Asks the server whether this phone may sign in; the answer goes to loginResult. */
    public void sendCode(Context context, String phone, String ticket) {
        request(EasyHttp.post(BaseNetWorkAllApi.APP_CHECK_PHONE).params("loginname", phone).params("ticket", ticket),
                new TypeToken<WrapperBean<Object>>() {}.getType(), loginResult);
    }

    public void loadConfig() {
        request(EasyHttp.get(BaseNetWorkAllApi.GET_SYSTEM_CONFIG).timeStamp(true),
                new TypeToken<WrapperBean<Object>>() {}.getType(), configResult);
    }

    private static <T> void request(BaseRequest<?> request, Type type, MutableLiveData<WrapperBean<T>> result) {
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                WrapperBean<T> bean = new WrapperBean<>();
                bean.code = -1;
                bean.msg = e.getMessage();
                result.setValue(bean);
            }

            @Override
            public void onSuccess(String json) {
                result.setValue(new Gson().fromJson(json, type));
            }
        });
    }
}
