/*
 * Turns each group action into one POST through MaterialViewModel.request and keeps the parsed
 * answer in the LiveData that belongs to that action, which screens read through the matching
 * getter. Every request carries accessToken(true) and timeStamp(true). Each TypeToken keeps the
 * full generic type, such as WrapperBean<ArrayList<GroupMember>>, so Gson can build the nested
 * beans instead of plain maps. The four LiveData fields share nothing, and each holds only the
 * latest answer for its own request, so a second call overwrites the first.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean;
import com.torteren.secondmoveliveproject.bean.group.GroupMember;

import java.util.ArrayList;

/**
 * A group (店铺): its info, the owner's count of applications, the members with their online state,
 * the notice read, and quitting.
 */
public class GroupViewModel extends ViewModel {

    private final MutableLiveData<WrapperBean<GroupInfoBean>> groupInfo = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<Integer>> applyCount = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<ArrayList<GroupMember>>> members = new MutableLiveData<>();
    private final MutableLiveData<WrapperBean<Object>> quit = new MutableLiveData<>();

    /**
     * Hands the field out as read-only LiveData, so only this class can post a new value; the same
     * holds for the other getters.
     */
    public LiveData<WrapperBean<GroupInfoBean>> getGroupInfoData() {
        return groupInfo;
    }

    public LiveData<WrapperBean<Integer>> getApplyCountData() {
        return applyCount;
    }

    public LiveData<WrapperBean<ArrayList<GroupMember>>> getOnlineMembersData() {
        return members;
    }

    public LiveData<WrapperBean<Object>> getQuitGroupData() {
        return quit;
    }

    public void requestGroupInfo(String shortId) {
        // The group goes under the key "shortId" here, while the other calls in this class name it
        // by "id" or "groupId".
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_GROUP_INFO).params("shortId", shortId).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<GroupInfoBean>>() {}.getType(), groupInfo::setValue);
    }

    public void requestApplyCount(String id) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_GROUP_APPLY_COUNT).params("id", id).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<Integer>>() {}.getType(), applyCount::setValue);
    }

    public void requestMembers(String id, String userId) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_GROUP_MEMBERS).params("id", id).params("userId", userId)
                        .accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<ArrayList<GroupMember>>>() {}.getType(), members::setValue);
    }

    /**
     * The answer is parsed and then dropped by the empty callback, so no LiveData changes and the
     * caller learns nothing of success or failure.
     */
    public void confirmNotice(String id, String userId) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_GROUP_NOTICE_READ).params("id", id).params("userId", userId)
                .accessToken(true).timeStamp(true), new TypeToken<WrapperBean<Object>>() {}.getType(), bean -> {
        });
    }

    public void quitGroup(String groupId) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_GROUP_QUIT).params("groupId", groupId).accessToken(true).timeStamp(true),
                new TypeToken<WrapperBean<Object>>() {}.getType(), quit::setValue);
    }
}
