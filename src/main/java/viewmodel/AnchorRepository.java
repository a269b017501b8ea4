/*
 * Loads the choices with one POST through MaterialViewModel.request and publishes each reply
 * through definitionData, failed ones included as a bean with code -1.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.WrapperBean;

import java.util.List;

/**
 * The attributes a user may pick, kept in BaseAppLication.definitionList.
 */
public class AnchorRepository {

    private final MutableLiveData<WrapperBean<List<String>>> definitionData = new MutableLiveData<>();

    public LiveData<WrapperBean<List<String>>> getDefinitionData() {
        return definitionData;
    }

    public void loadDefinitions() {
        MaterialViewModel.request(EasyHttp.post(BaseNetWorkAllApi.APP_DEFINITION_LIST),
                new TypeToken<WrapperBean<List<String>>>() {}.getType(), (WrapperBean<List<String>> bean) -> {
                    // Only a code-0 reply with data replaces the list, so a failed load keeps the
                    // previous choices; the list is refilled in place, so anyone holding it sees
                    // the new entries.
                    if (bean.code == 0 && bean.data != null) {
                        BaseAppLication.definitionList.clear();
                        BaseAppLication.definitionList.addAll(bean.data);
                    }
                    definitionData.setValue(bean);
                });
    }
}
