package app.ui.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.bean.AppConfigBean;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.google.gson.reflect.TypeToken;
import model.SystemConfig;

import database.UserDataOpenHelper;
import db.UserDataDaoMaster;
import db.UserDataEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user, kept in the settings as the JSON that login returned; its token goes with
 * every request that asks for one.
 */
public class UserInfoHelper {

    private static final String KEY_USER = "user_info";

    /** Never null; getData() is null while nobody is signed in. */
    public static MinePersonalBean getUserInfo(Context context) {
        String json = SharedPreferencesUtils.getString(context, KEY_USER, "");
        MinePersonalBean bean = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, MinePersonalBean.class);
        return bean == null ? new MinePersonalBean() : bean;
    }

    public static MinePersonalBean getCurrentUser(Context context) {
        return getUserInfo(context);
    }

    /** Saves the user that login returned, with its token, as the signed-in row of the user table. */
    public static void saveUserInfo(Context context, String json) {
        SharedPreferencesUtils.saveString(context, KEY_USER, json);
        MinePersonalBean.DataBean user = getUserInfo(context).getData();
        UserDataOpenHelper helper = new UserDataOpenHelper(context, "USER_DATA_BEAN");
        UserDataBeanDao dao = new UserDataDaoMaster(helper.getWritableDatabase()).newSession().getUserDataBeanDao();
        dao.deleteAll();
        UserDataEntity entity = new UserDataEntity();
        entity.setId(user.getId());
        entity.setSex(String.valueOf(user.getSex()));
        entity.setStates(1);
        entity.setUserType(String.valueOf(user.userType));
        entity.setVipState(user.getVipMap().getIsVip());
        dao.insert(entity);
        helper.close();
        try {
            JSONObject data = new JSONObject(json).optJSONObject("data");
            SharedPreferencesUtils.saveString(context, "token", data == null ? "" : data.optString("token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void saveUserInfo(Context context, MinePersonalBean bean) {
        SharedPreferencesUtils.saveString(context, KEY_USER, new Gson().toJson(bean));
    }

    /** The page a share links to: the app's share page with the signed-in user's id. */
    public static String getShareUrl() {
        MinePersonalBean.DataBean user = getUserInfo(BaseAppLication.getContext()).getData();
        return BaseNetWorkAllApi.baseUrlIP + "html/share.html?uid=" + (user == null ? "" : user.getId());
    }

    /** The server's app config as last loaded by loadConfig; never null, nor its data. */
    public static AppConfigBean getConfig(Context context) {
        SystemConfig config = SystemConfigCache.getConfig();
        return new AppConfigBean(config == null ? new SystemConfig() : config);
    }

    /** Loads the server's app config (all keys) into SystemConfigCache, for getConfig. */
    public static void loadConfig() {
        EasyHttp.get(BaseNetWorkAllApi.GET_SYSTEM_CONFIG).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                WrapperBean<SystemConfig> bean = new Gson().fromJson(t, new TypeToken<WrapperBean<SystemConfig>>() {}.getType());
                if (bean.code == 0 && bean.data != null) {
                    SystemConfigCache.saveConfig(bean.data);
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }
}
