/*
 * Wraps four POSTs about travel entries through MaterialViewModel.request, each with
 * accessToken(true) and timeStamp(true), and stores each parsed answer in its own LiveData. The
 * list and the detail are independent loads. createOrder and pay both address the entry's owner by
 * otherId and userId. pay's answer goes to payData without touching weChatData, so the WeChat id
 * is only seen after another createOrder.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.circle.CityTalentBean;

import java.util.List;
import java.util.Map;

/**
 * A circle's travel entries, one entry's detail, and its owner's WeChat id (1002 until paid for).
 */
public class TravelDetailViewModel extends ViewModel {

    /** The WeChat id, once it may be seen. */
    public static class WeChatBean {
        public String wechatNum;
    }

    private final MutableLiveData<WrapperBean<CityTalentBean>> talentData = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<WeChatBean>> weChatData = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<Object>> payData = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<List<CityTalentBean>>> travelList = new MutableLiveData<>();

    public LiveData<WrapperBean<CityTalentBean>> getTalentData() {
        return talentData;
    }

    public LiveData<WrapperBean<WeChatBean>> getWeChatData() {
        return weChatData;
    }

    public LiveData<WrapperBean<Object>> getPayData() {
        return payData;
    }

    public LiveData<WrapperBean<List<CityTalentBean>>> getTravelList() {
        return travelList;
    }

    public void loadTravels(String circleId) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_TRAVEL_LIST).accessToken(true).timeStamp(true)
                .params("circleId", circleId), new TypeToken<WrapperBean<List<CityTalentBean>>>() {}.getType(), travelList::setValue);
    }

    public void loadDetail(String userId, int travelId) {
        // travelId is sent as text under "id", so 42 becomes "42", alongside the viewer's userId.
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_TRAVEL_DETAIL).accessToken(true).timeStamp(true)
                        .params("userId", userId).params("id", String.valueOf(travelId)),
                new TypeToken<WrapperBean<CityTalentBean>>() {}.getType(), talentData::setValue);
    }

    /** {otherId, userId}: code 0 with the WeChat id, or 1002 when it must be paid for first. */
    public void createOrder(Map<String, Object> params) {
        // Builds the request with OneKeyHiViewModel.withParams, so every map value is sent as
        // String.valueOf text and a null becomes "null".
        MaterialViewModel.request(OneKeyHiViewModel.withParams(BaseNetWorkAllApi.APP_TRAVEL_WECHAT, params),
                new TypeToken<WrapperBean<WeChatBean>>() {}.getType(), weChatData::setValue);
    }

    /** payWay 1 Alipay, 2 WeChat. */
    public void pay(String otherId, String userId, int payWay) {
        // payWay is sent as text, so 2 becomes "2".
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_TRAVEL_WECHAT_PAY).accessToken(true).timeStamp(true)
                        .params("otherId", otherId).params("userId", userId).params("payWay", String.valueOf(payWay)),
                new TypeToken<WrapperBean<Object>>() {}.getType(), payData::setValue);
    }
}
