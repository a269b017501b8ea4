package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.request.BaseRequest;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.BaseObjectBean;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.ZoneDynamicBean;

import app.ui.helper.UserInfoHelper;

import java.lang.reflect.Type;
import java.util.List;
import java.util.function.Consumer;

/**
 * A couple zone's dynamics and clock-ins (status 200 when the server took them), and the publish
 * screen's submit.
 */
public class ZoneDynamicViewModel extends ViewModel {

    private final MutableLiveData<BaseObjectBean<List<ZoneDynamicBean>>> dynamicList = new MutableLiveData<>();
    private final MutableLiveData<BaseObjectBean<Object>> clockInResult = new MutableLiveData<>();
    /** True when a tip is to be shown before publishing; false publishes at once. */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<BaseObjectBean<List<ZoneDynamicBean>>> getDynamicList() {
        return dynamicList;
    }

    public LiveData<BaseObjectBean<Object>> getClockInResult() {
        return clockInResult;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /** A signed-in man (sex 1) is shown the dating tip first; anyone else publishes at once. */
    public void submit() {
        MinePersonalBean.DataBean user = UserInfoHelper.getUserInfo(BaseAppLication.getContext()).getData();
        loading.setValue(user != null && user.getSex() == 1);
    }

    public void loadDynamics(int page, String targetId, String userId) {
        request(EasyHttp.post(BaseNetWorkAllApi.APP_ZONE_DYNAMIC_LIST).params("pageno", String.valueOf(page))
                        .params("otherId", targetId).params("userId", userId),
                new TypeToken<WrapperBean<List<ZoneDynamicBean>>>() {}.getType(), dynamicList::setValue);
    }

    public void clockInByDay(String targetId, String userId, int day) {
        request(EasyHttp.post(BaseNetWorkAllApi.APP_CLOCK_IN_BY_DAY).params("otherId", targetId).params("userId", userId)
                .params("day", String.valueOf(day)), new TypeToken<WrapperBean<Object>>() {}.getType(), clockInResult::setValue);
    }

    public void clockInByIntegral(String targetId, String userId, int integral) {
        request(EasyHttp.post(BaseNetWorkAllApi.APP_CLOCK_IN_BY_INTEGRAL).params("otherId", targetId).params("userId", userId)
                .params("integral", String.valueOf(integral)), new TypeToken<WrapperBean<Object>>() {}.getType(), clockInResult::setValue);
    }

    /** The server's code 0 is status 200; any other code (or a failure, -1) is passed on as it is. */
    private static <T> void request(BaseRequest<?> request, Type type, Consumer<BaseObjectBean<T>> result) {
        MaterialViewModel.<T>request(request.accessToken(true).timeStamp(true), type,
                bean -> result.accept(new BaseObjectBean<>(bean.code == 0 ? 200 : bean.code, bean.msg, bean.data)));
    }
}
