/*
 * Loads video wall pages and starts a video call through a chain of three server checks, where
 * each reply decides whether the next request is sent. Both list loaders post to the same videos
 * LiveData, which both getters return, so an observer sees the last page fetched by either one.
 * The call chain stops at the first failing step with a toast or the recharge dialog. Only a
 * positive busy check hands the activity to VideoCallHelper.
 */
package viewmodel;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.torteren.secondmoveliveproject.bean.VideoWallBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.utils.RechargeDialog;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import call.VideoCallHelper;

/**
 * The video walls (every user's videos by keyword, or one user's), a page of 10 at a time, and a
 * video call to a video's user after the server's checks: video calls on, diamonds enough (else
 * the recharge dialog), not busy.
 */
public class AnchorViewModel extends ViewModel {

    private static final Type WALL = new TypeToken<WrapperBean<List<VideoWallBean>>>() {}.getType();
    private static final Type MAP = new TypeToken<WrapperBean<Map<String, String>>>() {}.getType();

    private final MutableLiveData<WrapperBean<List<VideoWallBean>>> videos = new MutableLiveData<>();

    public LiveData<WrapperBean<List<VideoWallBean>>> getVideoList() {
        return videos;
    }

    public LiveData<WrapperBean<List<VideoWallBean>>> getVideoWallData() {
        return videos;
    }

    /**
     * page is sent as text in pageno beside a fixed pagesize of 10; moving to further pages is up
     * to the caller passing the next number.
     */
    public void fetchVideos(String keyword, int page) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_VIDEO_WALL).params("keyword", keyword)
                .params("pageno", String.valueOf(page)).params("pagesize", "10").accessToken(true).timeStamp(true), WALL, videos::setValue);
    }

    public void loadVideos(String userId, int page) {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_USER_VIDEOS).params("userid", userId)
                .params("pageno", String.valueOf(page)).params("pagesize", "10").accessToken(true).timeStamp(true), WALL, videos::setValue);
    }

    /**
     * Both public entry points pass their arguments to call in the same order, so the first
     * argument fills imId and the second fills userId.
     */
    public void startVideoCall(String tengxuncode, String usercode, Activity activity) {
        call(tengxuncode, usercode, activity);
    }

    public void requestVideoCall(String usercode, String id, Activity activity) {
        call(usercode, id, activity);
    }

    private void call(String imId, String userId, Activity activity) {
        MaterialViewModel.<Map<String, String>>request(EasyHttp.post(BaseNetWorkAllApi.APP_USERCHATSTATUS).params("toUserId", imId), MAP, status -> {
            if (status.code != 0) {
                ToastUtil.toastShortMessage(status.msg);
            } else if (!"1".equals(status.data.get("videoStatus"))) {
                ToastUtil.toastShortMessage("对方未开通视频通话");
            } else {
                MaterialViewModel.<Map<String, String>>request(EasyHttp.post(BaseNetWorkAllApi.isHAVEBALANCE).params("tengxuncode", imId)
                        .params("type", "2"), MAP, balance -> {
                    if (balance.code != 0) {
                        ToastUtil.toastShortMessage(balance.msg);
                    } else if ("0".equals(balance.data.get("isEnoughVideo"))) {
                        new RechargeDialog(activity).getDialog().show();
                    } else {
                        match(imId, userId, activity);
                    }
                });
            }
        });
    }

    private void match(String imId, String userId, Activity activity) {
        MaterialViewModel.<String>request(EasyHttp.post(BaseNetWorkAllApi.APP_whetherToMatchInTheVideo).params("txCode", imId)
                .accessToken(true).timeStamp(true), new TypeToken<WrapperBean<String>>() {}.getType(), match -> {
            if (match.code != 0) {
                ToastUtil.toastShortMessage(match.msg);
            } else if ("1".equals(JsonParser.parseString(match.data).getAsJsonObject().get("jieguo").getAsString())) {
                VideoCallHelper.INSTANCE.startVideoCall(activity, userId, imId);
            } else {
                ToastUtil.toastLongMessage("对方忙！");
            }
        });
    }
}
