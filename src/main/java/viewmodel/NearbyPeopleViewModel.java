/*
 * Fetches one page of nearby people through MaterialViewModel.request and stores the parsed list
 * in nearbyList, where the screen observes it.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.bean.NearbyPeopleBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;

import java.util.List;

/**
 * The nearby people, a page of 10 at a time, and the answer to a beckon (desc: the row).
 */
public class NearbyPeopleViewModel extends ViewModel {

    /** The answer to a beckon; desc holds the row's position. */
    public static class BeckonResult {
        public int code;
        public String msg;
        public String desc;
    }

    private final MutableLiveData<WrapperBean<List<NearbyPeopleBean.DataBean>>> nearbyList = new MutableLiveData<>();
    private final MutableLiveData<BeckonResult> beckonResult = new MutableLiveData<>();

    public LiveData<WrapperBean<List<NearbyPeopleBean.DataBean>>> getNearbyList() {
        return nearbyList;
    }

    public LiveData<BeckonResult> getBeckonResult() {
        return beckonResult;
    }

    /**
     * page is sent as text under "pageno", so 3 becomes "3". "pagesize" is fixed at "10", and
     * listType goes unchanged as "type". Each call replaces the previous page in nearbyList rather
     * than adding to it, so a screen that appends pages must merge them itself.
     */
    public void loadList(int page, String listType) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_NEARBY_LIST).params("pageno", String.valueOf(page))
                        .params("pagesize", "10").params("type", listType).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<List<NearbyPeopleBean.DataBean>>>() {}.getType(), nearbyList::setValue);
    }
}
