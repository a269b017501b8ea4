/*
 * Each method fires one HTTP call through the shared request helper and posts the parsed
 * WrapperBean into its own LiveData, which screens observe through the read-only getters. request
 * turns any error into a bean with code -1, so observers get one reply shape for success and
 * failure. The phone check goes without a token, while config, pay config and pay check send the
 * access token and a timestamp.
 */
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
import com.torteren.secondmoveliveproject.bean.login.LauncherPayConfigBean;

import java.lang.reflect.Type;
import java.util.function.Consumer;

/**
 * Sign-in and profile requests: the phone check before a login or a code, the app config, and
 * the payment asked of a new user.
 */
public class MaterialViewModel extends ViewModel {

    /**
     * One LiveData per call, so replies of different kinds never overwrite each other.
     */
    private final MutableLiveData<WrapperBean<Object>> loginResult = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<Object>> configResult = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<LauncherPayConfigBean>> payConfigData = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<Object>> payResultData = new MutableLiveData<>();

    public LiveData<WrapperBean<Object>> loginResult() {
        return loginResult;
    }

    public LiveData<WrapperBean<Object>> configResult() {
        return configResult;
    }

    public LiveData<WrapperBean<LauncherPayConfigBean>> getPayConfigData() {
        return payConfigData;
    }

    public LiveData<WrapperBean<Object>> getPayResultData() {
        return payResultData;
    }

    /** Asks the server whether this phone may sign in; the answer goes to loginResult. */
    public void sendCode(Context context, String phone, String ticket) {
        // Unlike the calls below it sends no access token, since it runs before sign-in.
        request(EasyHttp.post(BaseNetWorkAllApi.APP_CHECK_PHONE).params("loginname", phone).params("ticket", ticket),
                new TypeToken<WrapperBean<Object>>() {}.getType(), loginResult::setValue);
    }

    /**
     * With Object as data type, Gson yields maps and lists for data rather than a typed bean.
     */
    public void loadConfig() {
        request(EasyHttp.get(BaseNetWorkAllApi.GET_SYSTEM_CONFIG).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<Object>>() {}.getType(), configResult::setValue);
    }

    public void loadPayConfig() {
        request(EasyHttp.post(BaseNetWorkAllApi.APP_PAY_CONFIG).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<LauncherPayConfigBean>>() {}.getType(), payConfigData::setValue);
    }

    /** Code 0 when the user has paid, 1002 when not yet. */
    public void checkPay() {
        request(EasyHttp.post(BaseNetWorkAllApi.APP_CHECK_PAY).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<Object>>() {}.getType(), payResultData::setValue);
    }

    /** Runs the request; a failure answers as code -1 with its message. */
    static <T> void request(BaseRequest<?> request, Type type, Consumer<WrapperBean<T>> result) {
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Only code and msg are set; data stays null.
                WrapperBean<T> bean = new WrapperBean<>();
                bean.code = -1;
                bean.msg = e.getMessage();
                result.accept(bean);
            }

            @Override
            public void onSuccess(String json) {
                // Gson reads the JSON into the caller's TypeToken type, keeping nested generics
                // such as List<String> that a plain class literal would lose; T is unchecked
                // against it.
                result.accept(new Gson().fromJson(json, type));
            }
        });
    }
}
