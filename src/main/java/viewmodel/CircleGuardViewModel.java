package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleBean;

import java.util.List;

/**
 * The circles: the ids of those the user guards.
 */
public class CircleGuardViewModel extends ViewModel {

    private final MutableLiveData<WrapperBean<List<String>>> guardData = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<List<CircleBean>>> circleList = new MutableLiveData<>();

    public LiveData<WrapperBean<List<String>>> getGuardData() {
        return guardData;
    }

    public void loadGuardData() {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_GUARD_DATA).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<List<String>>>() {}.getType(), guardData::setValue);
    }

    /** The circles the user may publish to. */
    public LiveData<WrapperBean<List<CircleBean>>> getCircleList() {
        return circleList;
    }

    public void loadCircles() {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_MY_CIRCLE_LIST).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<List<CircleBean>>>() {}.getType(), circleList::setValue);
    }

    private final MutableLiveData<WrapperBean<CircleBean>> circleInfo = new MutableLiveData<>();

    /** A circle as the user sees it (isJoin 2: a member). */
    public LiveData<WrapperBean<CircleBean>> getCircleInfoData() {
        return circleInfo;
    }

    public void getCircleInfo(String userId, String circleId) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_INFO).params("userId", userId).params("circleId", circleId)
                        .accessToken(true).timeStamp(true), new TypeToken<WrapperBean<CircleBean>>() {}.getType(), circleInfo::setValue);
    }
}
