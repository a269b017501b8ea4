/*
 * Sends one diamond-recharge POST through MaterialViewModel.request and keeps the parsed
 * H5WXPayBean answer in payResult for the screen to observe.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.bean.H5WXPayBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;

/**
 * Diamond orders paid through WeChat's H5 page.
 */
public class PayViewModel extends ViewModel {

    /**
     * Holds only the latest answer. Ordering a second package overwrites the first, so an observer
     * that was not active in between sees only the second.
     */
    private final MutableLiveData<WrapperBean<H5WXPayBean>> payResult = new MutableLiveData<>();

    public LiveData<WrapperBean<H5WXPayBean>> getPayResult() {
        return payResult;
    }

    /** Orders the package (id, money); the page to pay on goes to payResult. */
    public void requestWxPay(String id, String money) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_wxH5_diamondRecharge).params("id", id)
                        .params("money", money).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<H5WXPayBean>>() {}.getType(), payResult::setValue);
    }
}
