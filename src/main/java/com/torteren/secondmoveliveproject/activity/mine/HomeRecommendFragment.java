/*
 * Keeps one list of recommended users that grows in place, with the adapter built on it. Each load
 * posts pageNo and a page size of 10 with token and timestamp. Page 1 replaces the list and later
 * pages append. Refresh, retry and empty-retry reset pageNo to 1, while load-more increments it
 * before the request. After a reply, load-more stays on only for a full page, and the state layout
 * switches to empty, content or error.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.onekeyHi.RecommendHiUserBean;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.zvdglks.ljwfg.R;

import java.util.ArrayList;
import java.util.List;

import app.onekey.adapter.RecommendUserAdapter;

/**
 * The recommended users, a page of 10 at a time; pull to refresh, load more after a full page.
 */
public class HomeRecommendFragment extends BaseFragment {

    RecyclerView recy_viewFans;
    SmartRefreshLayout smartrefreshlayout;
    StateLayout stateLayout;

    /**
     * Mutated in place and never reassigned, since this is the instance handed to the adapter.
     */
    private final ArrayList<RecommendHiUserBean> users = new ArrayList<>();
    private RecommendUserAdapter adapter;
    /**
     * 1-based page for the next request.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    public void initView() {
        adapter = new RecommendUserAdapter(users);
        recy_viewFans.setLayoutManager(new LinearLayoutManager(getActivity()));
        recy_viewFans.setAdapter(adapter);
        smartrefreshlayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            loadUsers();
        });
        smartrefreshlayout.setOnLoadMoreListener(layout -> {
            pageNo++;
            loadUsers();
        });
        stateLayout.setRefreshListener(new StateLayout.RefreshListener() {
            @Override
            public void onRetry() {
                pageNo = 1;
                loadUsers();
            }

            @Override
            public void onEmptyRetry() {
                onRetry();
            }
        });
    }

    @Override
    public void initData() {
        loadUsers();
    }

    private void loadUsers() {
        EasyHttp.post(BaseNetWorkAllApi.APP_RECOMMEND_USERS).params("pageno", String.valueOf(pageNo)).params("pagesize", "10")
                .accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        // A null refresh layout ends the callback before any view is touched.
                        if (smartrefreshlayout == null) {
                            return;
                        }
                        // Both are finished because the reply may come from either a refresh or a
                        // load-more.
                        smartrefreshlayout.finishRefresh();
                        smartrefreshlayout.finishLoadMore();
                        WrapperBean<List<RecommendHiUserBean>> bean = new Gson().fromJson(json, new TypeToken<WrapperBean<List<RecommendHiUserBean>>>() {}.getType());
                        if (bean.code != 0) {
                            ToastUtils.show(bean.msg);
                            return;
                        }
                        // After pages 1 and 2 return 10 and 4 users the list holds 14, and
                        // load-more turns off because 4 is below 10.
                        if (pageNo == 1) {
                            users.clear();
                        }
                        users.addAll(bean.data);
                        // The threshold matches the page size sent; a page of exactly 10 keeps
                        // load-more on even if the next page turns out empty.
                        smartrefreshlayout.setEnableLoadMore(bean.data.size() >= 10);
                        adapter.notifyDataSetChanged();
                        if (users.isEmpty()) {
                            stateLayout.showEmpty();
                        } else {
                            stateLayout.showContent();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Both gestures are marked as failed, and the error state replaces the
                        // list even when earlier pages had loaded.
                        if (smartrefreshlayout != null) {
                            smartrefreshlayout.finishRefresh(false);
                            smartrefreshlayout.finishLoadMore(false);
                            stateLayout.showError();
                        }
                    }
                });
    }
}
