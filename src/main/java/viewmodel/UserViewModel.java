package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;

/**
 * A user's page: the user's info, and the detail as the signed-in user sees it.
 */
public class UserViewModel extends ViewModel {

    private final MutableLiveData<WrapperBean<GetOtherUserDataBean.DataBean>> userInfo = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<GetOtherUserDataBean.DataBean>> userDetail = new MutableLiveData<>();

    public LiveData<WrapperBean<GetOtherUserDataBean.DataBean>> getUserInfoData() {
        return userInfo;
    }

    public LiveData<WrapperBean<GetOtherUserDataBean.DataBean>> getUserDetailData() {
        return userDetail;
    }

    public void requestUserInfo(String userId) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_lookTinfo).params("userid", userId).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<GetOtherUserDataBean.DataBean>>() {}.getType(), userInfo::setValue);
    }

    public void requestUserDetail(String userId) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_USER_DETAIL).params("userid", userId).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<GetOtherUserDataBean.DataBean>>() {}.getType(), userDetail::setValue);
    }
}
