/*
 * Wraps four one-key-hi POSTs, each sent through MaterialViewModel.request with accessToken(true)
 * and timeStamp(true), and stores each parsed answer in its own LiveData for the screen to
 * observe. Two pairs of members are aliases: getGroupListData and groupList return the same
 * LiveData, and loadGroups only calls loadGroupList, so observers of either getter see the same
 * answers. Deleting a group does not reload the list; the caller must call loadGroupList again to
 * see the group gone.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.onekeyHi.OneKeyHiGroupBean;
import com.torteren.secondmoveliveproject.bean.onekeyHi.OneKeyUserList;

import java.util.ArrayList;
import java.util.Map;

/**
 * One-key hi: the users to greet, the saved greeting groups (list, delete) and sending.
 */
public class OneKeyHiGroupViewModel extends ViewModel {

    private final MutableLiveData<WrapperBean<ArrayList<OneKeyUserList>>> userListData = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<ArrayList<OneKeyHiGroupBean>>> groupListData = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<Object>> sayHiResult = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<Object>> deleteResult = new MutableLiveData<>();

    public LiveData<WrapperBean<ArrayList<OneKeyUserList>>> getUserListData() {
        return userListData;
    }

    public LiveData<WrapperBean<ArrayList<OneKeyHiGroupBean>>> getGroupListData() {
        return groupListData;
    }

    public LiveData<WrapperBean<ArrayList<OneKeyHiGroupBean>>> groupList() {
        return groupListData;
    }

    public LiveData<WrapperBean<Object>> getSayHiResult() {
        return sayHiResult;
    }

    public LiveData<WrapperBean<Object>> deleteResult() {
        return deleteResult;
    }

    public void loadUserList() {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_ONE_KEY_USER_LIST).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<ArrayList<OneKeyUserList>>>() {}.getType(), userListData::setValue);
    }

    public void loadGroupList() {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_ONE_KEY_GROUP_LIST).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<ArrayList<OneKeyHiGroupBean>>>() {}.getType(), groupListData::setValue);
    }

    public void loadGroups() {
        loadGroupList();
    }

    /**
     * id is sent as text, so 7 becomes "7"; the answer lands only in deleteResult.
     */
    public void deleteGroup(int id) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_ONE_KEY_GROUP_DELETE).params("id", String.valueOf(id))
                        .accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<Object>>() {}.getType(), deleteResult::setValue);
    }

    /**
     * Copies every map entry onto the request as text with String.valueOf, so an Integer 5 becomes
     * "5" and a null value becomes the four letters "null". The fields follow the map's own
     * iteration order.
     */
    public void sendOneKeyHi(Map<String, Object> params) {
        PostRequest request = EasyHttp.post(BaseNetWorkAllApi.APP_ONE_KEY_SEND).accessToken(true).timeStamp(true);
        params.forEach((key, value) -> request.params(key, String.valueOf(value)));
        MaterialViewModel.request(request, new TypeToken<WrapperBean<Object>>() {}.getType(), sayHiResult::setValue);
    }
}
