/*
 * Wraps two parameterless POSTs sent through MaterialViewModel.request. Each answer is parsed into
 * its own bean and stored in its own LiveData: the week's sign-in state in signInfo and the result
 * of signing in in signInResult.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.bean.SignBean;
import com.torteren.secondmoveliveproject.bean.SignInResultBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;

/**
 * The daily sign-in: the week's state, and signing in today.
 */
public class SignViewModel extends ViewModel {

    private final MutableLiveData<WrapperBean<SignBean.DataBean>> signInfo = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<SignInResultBean>> signInResult = new MutableLiveData<>();

    public LiveData<WrapperBean<SignBean.DataBean>> getSignInfo() {
        return signInfo;
    }

    public LiveData<WrapperBean<SignInResultBean>> getSignInResult() {
        return signInResult;
    }

    public void requestSignInfo() {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_SIGN_INFO).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<SignBean.DataBean>>() {}.getType(), signInfo::setValue);
    }

    /**
     * Only signInResult changes. signInfo keeps the old week until requestSignInfo is called
     * again, so a screen that shows the week should reload it after a successful sign-in.
     */
    public void signIn() {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_SIGN_IN).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<SignInResultBean>>() {}.getType(), signInResult::setValue);
    }
}
