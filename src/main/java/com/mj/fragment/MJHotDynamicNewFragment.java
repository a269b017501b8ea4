/*
 * Loads a paged feed from the server and shows it in a RecyclerView inside a pull-to-refresh
 * layout, with an empty or error view shown in its place when needed. A refresh, a retry and the
 * fragment becoming visible all set pageNo to 1 and call requestDynamicList. Load-more raises
 * pageNo only when the last page was full. Each response replaces or extends dynamicList, finishes
 * the matching refresh or load-more indicator, and then updateStateLayout decides which view
 * shows. Like taps and EventBus events change items in dynamicList in place and notify the
 * adapter, so the displayed data lives in that one list.
 */
package com.mj.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReleaseDynamicNewActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.HotDynamicBean;
import com.torteren.secondmoveliveproject.event.DynamicEvent;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.ToastDialogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zvdglks.ljwfg.R;

import app.nearby.HotDynamicAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MJHotDynamicNewFragment extends BaseFragment {
    @BindView(R.id.recy_hotView)
    RecyclerView recy_hotView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.rl_svgaLayout)
    RelativeLayout rlSvgaLayout;
    @BindView(R.id.ns_view)
    NestedScrollView nsView;
    @BindView(R.id.tv_back_to_top)
    TextView tvBackToTop;

    /**
     * Moves up only on load-more and moves back down when a later page fails, so it names the page
     * last asked for.
     */
    public int pageNo = 1;//页码
    public int pageSize = 10;//每页条数
    /**
     * The most recent page received, or null before the first successful response; load-more and
     * updateStateLayout both judge by its size.
     */
    public List<HotDynamicBean.DataBean> pageData;

    /**
     * Every item loaded so far, in page order; positions from the adapter callbacks and
     * requestLike index into this list.
     */
    public List<HotDynamicBean.DataBean> dynamicList = new ArrayList<>();

    public HotDynamicAdapter adapter;

    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.iv_release)
    ImageView ivRelease;

    /**
     * Static, so the 800 ms window is shared by every instance of this fragment and by every
     * caller of isFastClick.
     */
    public static long lastClickTime;

    //800毫秒内的重复请求直接忽略
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // With lastClickTime 10000, a call at 10500 gives 500 < 800 and returns true without
        // moving the timestamp; a call at 10800 gives 800, is accepted and stores 10800.
        if ((time - lastClickTime) < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * A null pageData means no successful response yet, so the list stays visible. An empty first
     * page hides the list and shows the empty view. For example, an empty page 3 still keeps the
     * list, because pageNo isn't 1.
     */
    public final void updateStateLayout() {
        if (pageData != null) {
            if (pageData.size() == 0 && pageNo == 1) {
                mRefreshLayout.setVisibility(View.GONE);
                if (stateLayout != null) {
                    stateLayout.setVisibility(View.VISIBLE);
                    stateLayout.showEmpty();
                }
            } else {
                if (stateLayout != null) {
                    stateLayout.setVisibility(View.GONE);
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (stateLayout != null) {
                stateLayout.setVisibility(View.GONE);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests page pageNo. A call within 800 ms of the last accepted one returns at once, unless a
     * refresh or load-more indicator waits for it.
     */
    public final void requestDynamicList() {
        // A refresh or load-more indicator is only finished by a response, so such calls go out
        // even inside the window. isFastClick is still evaluated first and records the time
        // whenever it accepts.
        boolean awaited = mRefreshLayout != null && (mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading());
        if (isFastClick() && !awaited) {
            return;
        }
        HttpParams params = new HttpParams();
        // Paging values are sent as strings, and type is fixed at 1 for this feed.
        params.put("pageno", "" + pageNo);
        params.put("pagesize", "" + pageSize);
        params.put("type", "1");
        EasyHttp.post(BaseNetWorkAllApi.DYNAMIC_LIST_NEW).params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        // Once code is known to be 0, the whole body is parsed again with Gson,
                        // and getData gives the items of this page alone.
                        HotDynamicBean bean = gson.fromJson(data, HotDynamicBean.class);
                        pageData = bean.getData();
                        // Page 1 replaces the list: with 30 items shown and 10 returned after a
                        // refresh, dynamicList ends up holding 10. Later pages are appended.
                        if (pageNo == 1) {
                            dynamicList.clear();
                            dynamicList.addAll(pageData);
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh(true);
                            }
                        } else {
                            // An empty later page puts the footer into its no-more-data state
                            // before the list is appended.
                            if (pageData.size() == 0) {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            dynamicList.addAll(pageData);
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        // The adapter gets the whole list again and redraws every row, whether the
                        // page replaced the list or extended it.
                        adapter.setData(dynamicList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Code 1001 sends the user to login; the indicator for the current page is
                        // still finished below, and a later page is given back for the next load.
                        if (code == 1001) {
                            BaseActivity.goToLogin(getActivity());
                        }
                        if (pageNo == 1) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh(true);
                            }
                        } else {
                            pageNo--;
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                    // Runs for code 0 and for any other code. After a failed code it reads the
                    // pageData left by the last successful response.
                    updateStateLayout();
                } catch (JSONException e) {
                    // A body that isn't JSON or has no int code is only logged. No indicator is
                    // finished here, and the state view is left as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                if (pageNo == 1) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh(true);
                    }
                } else {
                    // The failed page is asked for again by the next load-more.
                    pageNo--;
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // The error view is shown for a failed page at any depth, not just for the first
                // page.
                if (stateLayout != null) {
                    stateLayout.showError();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mj_hot_dynamic_new;
    }

    @OnClick({R.id.ll_remind})
    public void clickView(View view) {
        // Tapping the reminder strip hides it, and nothing in this class shows it again.
        if (view.getId() == R.id.ll_remind) {
            llRemind.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Registration here is paired with unregister in onDestroy, and onMessageEvent receives
        // events only between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        recy_hotView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new HotDynamicAdapter(getActivity());
        recy_hotView.setAdapter(adapter);
        // The adapter starts out with the same list object that later responses fill.
        adapter.setData(dynamicList);

        adapter.itemClickListener = new HotDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HotDynamicBean.DataBean item) {
                // An isJoin of 2 opens the detail screen; any other value opens the join screen.
                // Both pass the item's getLon as circle_id.
                if (item.isJoin == 2) {
                    Intent intent = new Intent(requireActivity(), CircleDetailActivity.class);
                    intent.putExtra("circle_id", item.getLon());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(requireActivity(), CircleJoinActivity.class);
                    intent.putExtra("circle_id", item.getLon());
                    startActivity(intent);
                }
            }
        };
        adapter.setOnItemActionListener(new HotDynamicAdapter.OnItemActionListener() {
            @Override
            public void onLikeClick(int position) {
                // A dzstate of 1 sends type 2, and any other state sends type 1. requestLike flips
                // the local state only when the server returns code 0.
                if (dynamicList.get(position).getDzstate() == 1) {
                    requestLike(position, "2");
                } else {
                    requestLike(position, "1");
                }
            }

            @Override
            public void onAvatarClick(int position) {
                // The user's own avatar opens the self profile with no user id. Any other avatar
                // passes that user's id as a string along with the other flag.
                if (dynamicList.get(position).getUserid() == userManager.getUserId()) {
                    startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
                } else {
                    startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("userid", dynamicList.get(position).getUserid() + "").putExtra("isSelfOrOther", "other"));
                }
            }
        });
        // A tap on the error view loads the first page again; a tap on the empty view does nothing.
        stateLayout.setRefreshListener(new StateLayout.RefreshListener() {
            @Override
            public void onRetry() {
                pageNo = 1;
                requestDynamicList();
            }

            @Override
            public void onEmptyRetry() {
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                requestDynamicList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageData is only the last page, so with pageSize 10 a page of 10 items asks for
                // the next page, while a page of 7 just closes the footer without any request.
                if (pageData != null && pageData.size() >= pageSize) {
                    pageNo++;
                    requestDynamicList();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        nsView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The button appears past 500 px of scroll and hides below it; at exactly 500
                // nothing changes. The isShown checks skip redundant visibility calls.
                if (scrollY > 500 && !tvBackToTop.isShown()) {
                    tvBackToTop.setVisibility(View.VISIBLE);
                }
                if (scrollY < 500 && tvBackToTop.isShown()) {
                    tvBackToTop.setVisibility(View.GONE);
                }
            }
        });
        tvBackToTop.setOnClickListener(
                (view) -> scrollToTop(view));
        ivRelease.setOnClickListener(
                (view) -> openReleaseActivity(view));
    }

    private void scrollToTop(View view) {
        nsView.scrollTo(0, 0);
    }

    private void openReleaseActivity(View view) {
        startActivity(new Intent(requireActivity(), ReleaseDynamicNewActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent event) {
        if (event.isDel) {
            for (int i = 0; i < dynamicList.size(); i++) {
                if (dynamicList.get(i).getId() == event.bean.getId()) {
                    dynamicList.remove(i);
                    adapter.notifyItemRemoved(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < dynamicList.size(); i++) {
                if (dynamicList.get(i).getId() == event.bean.getId()) {
                    dynamicList.get(i).setCommentnum(event.bean.getCommentnum());
                    dynamicList.get(i).setDzstate(event.bean.getDzstate());
                    dynamicList.get(i).setGivenum(event.bean.getGivenum());
                    adapter.notifyItemChanged(i, "refresh");
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The item at position is taken at call time and updated when the response arrives, even if
     * the list has been reloaded or changed meanwhile. Loading stays visible until either callback
     * runs.
     */
    public final void requestLike(final int position, String type) {
        final HotDynamicBean.DataBean item = dynamicList.get(position);
        HttpParams params = new HttpParams();
        params.put("dongtaiId", "" + item.getId());
        // The type comes from onLikeClick: 2 when the item is liked (dzstate 1), otherwise 1.
        params.put("type", type);
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_updateDongtaiLike).params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    if (code == 0) {
                        // The local toggle follows the item's state at response time: dzstate 1
                        // with givenum 5 becomes dzstate 2 with givenum 4, and the reverse adds
                        // one.
                        if (item.getDzstate() == 1) {
                            item.setDzstate(2);
                            item.setGivenum(item.getGivenum() - 1);
                        } else {
                            item.setDzstate(1);
                            item.setGivenum(item.getGivenum() + 1);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // The server's msg is shown for every code, including failures, as long as the
                    // body parses.
                    ToastUtils.show(object.getString("msg"));
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
            }
        });
    }

    /**
     * Reports each share callback as a toast. Errors go through the logged variant with the tag
     * "e".
     */
    public IUiListener shareListener = new DefaultUiListener() {
        @Override
        public void onCancel() {
            ToastDialogUtils.showToast(getActivity(), "onCancel: ");
        }

        @Override
        public void onComplete(Object response) {
            ToastDialogUtils.showToast(getActivity(), "onComplete: " + response.toString());
        }

        @Override
        public void onError(UiError e) {
            ToastDialogUtils.showLoggedToast(getActivity(), "onError: " + e.errorMessage, "e");
        }

        @Override
        public void onWarning(int code) {
            // Only warning code -19 produces a toast; every other code is ignored.
            if (code == -19) {
                ToastDialogUtils.showToast(getActivity(), "onWarning: 请授权手Q访问分享的文件的读取权限!");
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible it reloads page 1. Inside the 800 ms window the
        // request is dropped unless an indicator is waiting.
        if (isVisibleToUser) {
            pageNo = 1;
            requestDynamicList();
        }
    }


}
