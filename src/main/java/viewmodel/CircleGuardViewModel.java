/*
 * Each load method posts one request with the access token and timestamp flags. The reply, parsed
 * by the TypeToken written beside it, is set on a LiveData that the matching getter exposes. No
 * call returns a value: screens observe the getters, and a repeated call replaces the previous
 * value. Numeric choices such as guardState, payWay and payType are sent as their decimal text,
 * while the guard prices go out as given.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleBean;

import com.torteren.secondmoveliveproject.bean.circle.CircleGuardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The circles: the ids of those the user guards, a circle's info, its guard ranking and
 * settings, and a guard order.
 */
public class CircleGuardViewModel extends ViewModel {

    /**
     * Holds circle ids as strings, not circle objects; it is filled only by loadGuardData.
     */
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

    /**
     * Each of these four is filled by exactly one request method below and read through its own
     * getter.
     */
    private final MutableLiveData<WrapperBean<CircleBean>> circleInfoData = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<ArrayList<CircleGuardBean>>> guardListData = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<Object>> modifyResultData = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<Object>> payOrderData = new MutableLiveData<>();

    public LiveData<WrapperBean<CircleBean>> getCircleInfoData() {
        return circleInfoData;
    }

    /** The circle as the user myId sees it (member, owner, guard). */
    public void getCircleInfo(String myId, String circleId) {
        // Despite the get prefix this returns nothing; the reply lands in circleInfoData.
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_INFO).accessToken(true).timeStamp(true)
                        .params("userId", myId).params("circleId", circleId),
                new TypeToken<WrapperBean<CircleBean>>() {}.getType(), circleInfoData::setValue);
    }

    /** The guards of a circle, highest intimacy first. */
    public LiveData<WrapperBean<ArrayList<CircleGuardBean>>> guardListData() {
        return guardListData;
    }

    public void loadGuardList(String circleId, String userId) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_GUARD_LIST).accessToken(true).timeStamp(true)
                        .params("userId", userId).params("circleId", circleId),
                new TypeToken<WrapperBean<ArrayList<CircleGuardBean>>>() {}.getType(), guardListData::setValue);
    }

    public void loadCircleGuardList(String userId, String circleId) {
        // Swaps the arguments back: this alias takes userId first while loadGuardList takes
        // circleId first, so both send the same request with each value under its right param.
        loadGuardList(circleId, userId);
    }

    public LiveData<WrapperBean<Object>> modifyResultData() {
        return modifyResultData;
    }

    /** The owner's guard settings: guardState 1 open / 2 closed, the three prices. */
    public void modifyGuardSetting(String circleId, String userId, int guardState, String vipMonth, String vipYear,
                                   String vipEternity) {
        // guardState is sent as decimal text, so 1 goes out as "1"; the three prices are passed on
        // unchanged, and the reply's data stays a plain Object.
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_GUARD_MODIFY).accessToken(true).timeStamp(true)
                        .params("circleId", circleId).params("userId", userId).params("guardState", String.valueOf(guardState))
                        .params("vipMonth", vipMonth).params("vipYear", vipYear).params("vipEternity", vipEternity),
                new TypeToken<WrapperBean<Object>>() {}.getType(), modifyResultData::setValue);
    }

    /** The order's data: Alipay's order string, WeChat's pay request or its H5 page. */
    public LiveData<WrapperBean<Object>> getPayOrderData() {
        return payOrderData;
    }

    /** payWay 1 Alipay, 2 WeChat; payType 1 a month, 2 a year, 3 for ever. */
    public void createGuardOrder(String circleId, String userId, int payWay, int payType) {
        // payWay 2 with payType 3, for example, sends payWay=2 and payType=3; the reply's data is
        // typed only as Object, so the observer must work out its shape itself.
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_GUARD_ORDER).accessToken(true).timeStamp(true)
                        .params("circleId", circleId).params("userId", userId).params("payWay", String.valueOf(payWay))
                        .params("payType", String.valueOf(payType)),
                new TypeToken<WrapperBean<Object>>() {}.getType(), payOrderData::setValue);
    }
}
