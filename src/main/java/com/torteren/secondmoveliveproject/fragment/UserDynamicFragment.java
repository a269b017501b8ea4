/*
 * Lists one user's dynamics in a RecyclerView, using an anonymous BaseRecyclerAdapter that shares
 * this fragment's list and shows each item's message and creation time. refreshData resets to page
 * 1 and loadMore moves to the next page; both call load. load posts the user id from the arguments
 * and the page number, and on success replaces the list for page 1 or appends to it otherwise. The
 * host passes in its refresh layout through setRefreshLayout, and each reply finishes either the
 * refresh or the load-more, depending on the request's page.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.HotDynamicBean;
import com.zvdglks.ljwfg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamics tab of a user's page (argument "userId"): the user's dynamics, newest first, paged;
 * the page's refresh layout reloads and loads more; none shows 暂无动态.
 */
public class UserDynamicFragment extends BaseFragment {

    /**
     * The adapter holds this same list, so every change here has to be followed by
     * notifyDataSetChanged.
     */
    private final List<HotDynamicBean.DataBean> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private BaseRecyclerAdapter<HotDynamicBean.DataBean> adapter;
    private TextView tvEmpty;
    /**
     * The page most recently requested. load takes a copy, so each callback works with the page
     * its own request carried.
     */
    private int pageNo = 1;

    /**
     * Optional; without it load still runs, but no refresh or load-more indicator is finished.
     */
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_dynamic;
    }

    @Override
    public void initView() {
        // The views are set up in onViewCreated, once the root is there.
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvEmpty = view.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter<HotDynamicBean.DataBean>(getContext(), list) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_user_dynamic;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.getTextView(R.id.tv_message).setText(list.get(position).getMessage());
                holder.getTextView(R.id.tv_time).setText(list.get(position).getCreatetime());
            }
        };
        recyclerView.setAdapter(adapter);
        // The first load runs as soon as the views exist, so the "userId" argument has to be set
        // by then.
        refreshData();
    }

    public void refreshData() {
        pageNo = 1;
        load();
    }

    public void loadMore() {
        pageNo++;
        load();
    }

    private void load() {
        // Copied so that overlapping refresh and load-more calls each finish their own indicator
        // and make their own page-1 check, even if pageNo changes before the reply arrives.
        int page = pageNo;
        EasyHttp.post(BaseNetWorkAllApi.APP_getTdongtai)
                .params("userid", getArguments().getString("userId"))
                .params("pageno", String.valueOf(page))
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        finish(page);
                    }

                    @Override
                    public void onSuccess(String json) {
                        finish(page);
                        HotDynamicBean bean = new Gson().fromJson(json, HotDynamicBean.class);
                        // Nothing changes when the reply has no data or the adapter has not been
                        // built yet.
                        if (bean.getData() == null || adapter == null) {
                            return;
                        }
                        if (page == 1) {
                            list.clear();
                        } else if (bean.getData().isEmpty()) {
                            pageNo--;
                        }
                        list.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        // The empty text is shown only when the list is empty after this merge,
                        // for example after a page-1 reply with no items.
                        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void finish(int page) {
        if (refreshLayout != null) {
            // Page 1 means a refresh; any other page means a load-more.
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
