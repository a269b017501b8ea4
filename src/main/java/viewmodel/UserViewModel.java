/*
 * Holds two independent pairs of user requests, each sent through MaterialViewModel.request with
 * accessToken(true) and timeStamp(true) and stored in its own LiveData. loadUserInfo and
 * loadRelationInfo parse into UserInfoBean.DataBean, while requestUserInfo and requestUserDetail
 * parse into GetOtherUserDataBean.DataBean. The getter names cross: getUserInfo returns the first
 * pair's userInfo, but getUserInfoData returns pageInfo. An observer must therefore pick the
 * getter that matches the request it started.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.UserInfoBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;

/**
 * Another user, and the signed-in user's relation with them; a user's page: the user's info, and
 * the detail as the signed-in user sees it.
 */
public class UserViewModel extends ViewModel {

    private final MutableLiveData<WrapperBean<UserInfoBean.DataBean>> userInfo = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<UserInfoBean.DataBean>> relationInfo = new MutableLiveData<>();

    public LiveData<WrapperBean<UserInfoBean.DataBean>> getUserInfo() {
        return userInfo;
    }

    public LiveData<WrapperBean<UserInfoBean.DataBean>> getRelationInfo() {
        return relationInfo;
    }

    public void loadUserInfo(String userId) {
        // The id goes under the lower-case key "userid", as in requestUserInfo and
        // requestUserDetail.
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_GET_USER_INFO).params("userid", userId).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<UserInfoBean.DataBean>>() {}.getType(), userInfo::setValue);
    }

    public void loadRelationInfo(String otherId) {
        // Only the other user's id is sent, as "otherId"; no user id of the signed-in user is
        // passed here.
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_RELATION_INFO).params("otherId", otherId).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<UserInfoBean.DataBean>>() {}.getType(), relationInfo::setValue);
    }

    /**
     * This pair is separate from userInfo and relationInfo, so loading a user's page never changes
     * the other pair's values.
     */
    private final MutableLiveData<WrapperBean<GetOtherUserDataBean.DataBean>> pageInfo = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<GetOtherUserDataBean.DataBean>> pageDetail = new MutableLiveData<>();

    public LiveData<WrapperBean<GetOtherUserDataBean.DataBean>> getUserInfoData() {
        return pageInfo;
    }

    public LiveData<WrapperBean<GetOtherUserDataBean.DataBean>> getUserDetailData() {
        return pageDetail;
    }

    public void requestUserInfo(String userId) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_lookTinfo).params("userid", userId).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<GetOtherUserDataBean.DataBean>>() {}.getType(), pageInfo::setValue);
    }

    public void requestUserDetail(String userId) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_USER_DETAIL).params("userid", userId).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<GetOtherUserDataBean.DataBean>>() {}.getType(), pageDetail::setValue);
    }
}
