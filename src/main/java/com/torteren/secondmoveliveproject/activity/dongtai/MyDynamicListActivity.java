/*
 * Shows one user's posts in a paged, pull-to-refresh list and lets the viewer like, unlike or
 * delete them. loadDynamicList fetches the page held in pageNo for the userId from the launching
 * Intent. Page 1 replaces dataList, later pages append to it, and the adapter is then given
 * dataList and redrawn. Refresh, retry and every onResume reset pageNo to 1; load-more increments
 * it and a failed later page decrements it again. Like and delete change dataList items only after
 * the server answers code 0, and updateEmptyState switches between the list and the empty view
 * from the adapter's item count.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torteren.secondmoveliveproject.adapter.DynamicListAdapter;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastDialogUtils;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.ScreenUtils;
import com.torteren.secondmoveliveproject.utils.StatusBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zvdglks.ljwfg.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;


import com.sina.weibo.sdk.openapi.IWBAPI;

import com.sina.weibo.sdk.share.WbShareCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * description：我的动态列表页面
 */
public class MyDynamicListActivity extends BaseActivity implements WbShareCallback {
    /**
     * Filled by MyDynamicListActivity_ViewBinding from the ids in these annotations; its unbind
     * sets them back to null, which the null checks on smartrefreshlayout and stateLayout below
     * allow for.
     */
    @BindView(R.id.recyview_dynamicList)
    RecyclerView recyview_dynamicList;
    
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Root layout whose top padding is set to the status-bar height in initView.
     */
    @BindView(R.id.rl_alllayout)
    LinearLayout rlLayout;

    /**
     * Read from the "userId" Intent extra and sent as the userid parameter; because it is
     * concatenated onto an empty string, a missing extra is sent as the text null.
     */
    public String userId;
    
    public DynamicListAdapter adapter;
    /**
     * One-based number of the page last requested; loadDynamicList treats 1 as replace and
     * anything higher as append.
     */
    public int pageNo = 1;
    /**
     * Holds the list contents: page 1 replaces it, later pages append, toggleLike edits its items
     * in place and deleteDynamic removes from it.
     */
    public List<DyNamicListDataBean.DataBean> dataList = new ArrayList<>();
    
    // 分享相关的
    public IWXAPI wxApi;
    
    public IWBAPI resultHandler;
    // 删除动态的弹窗
    public PopupWindow popupWindow;
    /**
     * popupWindow and popupView are replaced by new instances on every showMenu call.
     */
    public View popupView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_dynamic_list;
    }

    @Override
    public void initData() {
        setupTitleBar("动态", "",true);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        // Left, right and bottom padding are kept and only the top is set to the status-bar
        // height, so content starts below the transparent status bar set just above.
        rlLayout.setPadding(rlLayout.getPaddingLeft(), ScreenUtils.getStatusBarHeight(this), rlLayout.getPaddingRight(), rlLayout.getPaddingBottom());

        // 初始化分享相关配置
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");

        // Read once here; every later request for this screen uses this value.
        userId = getIntent().getStringExtra("userId");
        // 设置下拉刷新监听
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace dataList instead of appending to it.
                pageNo = 1;
                loadDynamicList(); // 下拉刷新
            }
        });

        // 设置上拉加载监听
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so it asks for the next page; failure paths in
                // loadDynamicList decrement it back.
                pageNo++; // 页码递增
                loadDynamicList(); // 上拉加载更多
                // Runs right after the request is sent, so it reflects the items already held; the
                // response calls updateEmptyState again.
                updateEmptyState();    // 更新空状态显示
            }
        });

        stateLayout.setRefreshListener(new StateLayout.RefreshListener() {
            @Override
            public void onRetry() {
                // Retry shows the loading view and loads the list again from its first page.
                stateLayout.showLoading();
                pageNo = 1;
                loadDynamicList();
            }

            @Override
            public void onEmptyRetry() {
            }
        });

        // 初始化适配器
        adapter = new DynamicListAdapter(this);
        recyview_dynamicList.setAdapter(adapter);
        // Vertical, non-reversed list layout.
        recyview_dynamicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // 设置监听
        adapter.setListener(new DynamicListAdapter.OnItemOperateListener() {
            @Override
            public void onItemClick(int position) {
            }

            // dzstate 1 is treated as liked, so type 2 is sent; any other value, such as 2 after
            // an unlike, sends type 1.
            @Override
            public void onLikeClick(int position) {
                // 点赞事件处理
                if (dataList.get(position).getDzstate()==1){
                    // 取消点赞(type 类型1点赞2取消点赞)
                    toggleLike(position,"2");
                }else {
                    toggleLike(position,"1");
                }
            }

            @Override
            public void onMoreClick(int position) {
                // position is captured by the menu and used later by deleteDynamic.
                showMenu(position);
            }
        });

        // Each loadDynamicList callback calls hideLoadingDialog, so the first completed load
        // closes this dialog.
        showLoadingDialog();
    }

    /**
     * 动态的点赞
     *
     * @param position
     * @param type     类型1点赞2取消点赞
     */
    public final void toggleLike(int position, String type) {

        // The item is taken here, so the callback updates it even if dataList was reloaded meanwhile.
        final DyNamicListDataBean.DataBean item = dataList.get(position);
        HttpParams params = new HttpParams();
        // The id goes out as text; dataList.get above throws for an out-of-range position before
        // any request is made.
        params.put("dongtaiId", ""+item.getId());
        params.put("type", type);
        // Both callbacks hide this dialog, so it closes on success and on transport failure.
        showLoadingDialog();
        EasyHttp.post(BaseNetWorkAllApi.APP_updateDongtaiLike)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        hideLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // The new state is flipped from the item's current dzstate, not from
                            // type; for example dzstate 1 with givenum 5 becomes dzstate 2 with
                            // givenum 4.
                            if (code == 0) {
                                if (item.getDzstate() == 1) {
                                    item.setDzstate(2);
                                    // 取消成功
                                    item.setGivenum(item.getGivenum() - 1);
                                } else {
                                    item.setDzstate(1);
                                    // 点赞成功
                                    item.setGivenum(item.getGivenum() + 1);
                                }
                                // Redraws every row, since only the item reference and not its
                                // current index is known here.
                                adapter.notifyDataSetChanged();
                            }

                            // The server message is shown for every parsable response, whatever
                            // its code.
                            ToastUtils.show(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On transport failure only the dialog closes; the item keeps its state
                        // and no message is shown.
                        hideLoadingDialog();
                    }
                });

    }

    /**
     * Share failure callback from WbShareCallback; cancel and completion arrive in onCancel and
     * onComplete below.
     */
    @Override
    public void onError(com.sina.weibo.sdk.common.UiError shareError) {
        ToastUtil.toastShortMessage("分享失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only when resultHandler has been set.
        if (this.resultHandler != null) {
            this.resultHandler.doResultIntent(data, this);
        }
    }

    /**
     * Share listener whose callbacks each show a toast; onError also passes "e" to the
     * logged-toast helper.
     */
    public IUiListener qqListener = new DefaultUiListener() {
        @Override
        public void onCancel() {
            ToastDialogUtils.showToast(MyDynamicListActivity.this, "onCancel: ");
        }

        @Override
        public void onComplete(Object response) {
            ToastDialogUtils.showToast(MyDynamicListActivity.this, "onComplete: " + response.toString());
        }

        @Override
        public void onError(UiError uiError) {
            ToastDialogUtils.showLoggedToast(MyDynamicListActivity.this, "onError: " + uiError.errorMessage, "e");
        }

        @Override
        public void onWarning(int i) {
            // Only warning code -19 shows a message; all other codes are ignored.
            if (i == -19) {
                ToastDialogUtils.showToast(MyDynamicListActivity.this, "onWarning: 请授权手Q访问分享的文件的读取权限!");
            }

        }
    };

    @Override
    public void onCancel() {
        ToastUtil.toastShortMessage("分享取消");
    }

    @Override
    public void onComplete() {
        ToastUtil.toastShortMessage("分享完成");
    }

    /**
     * 显示删除动态的弹窗
     *
     * @param position
     */
    public final void showMenu(int position) {

        // A new view and window are built on each call, so each menu's listeners keep the position
        // it was opened for.
        popupView = View.inflate(this, R.layout.room_dongtai_remove_layout, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable let a tap outside the popup dismiss it, which runs the
        // dismiss listener that restores the alpha.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window while the popup shows; the dismiss listener sets alpha back to
        // 1 however the popup closes.
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 删除动态
        LinearLayout ll_remove = popupView.findViewById(R.id.ll_remove);
        ll_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the window alpha before the delete request starts.
                popupWindow.dismiss();
                deleteDynamic(position);
            }
        });

        TextView tv_dismiss = popupView.findViewById(R.id.tv_dismiss);
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Anchored at the bottom of the screen; the all_linyout view supplies the window token
        // that showAtLocation needs.
        popupWindow.showAtLocation(this.<View>findViewById(R.id.all_linyout), Gravity.BOTTOM, 0, 0);

    }

    /**
     * 加载原动态列表
     */
    public final void loadDynamicList() {
        HttpParams params = new HttpParams();
        params.put("userid", ""+userId);
        // pageNo is read when the request is built, but the callbacks read the field again when
        // the response arrives.
        params.put("pageno", pageNo + "");
        EasyHttp.post(BaseNetWorkAllApi.APP_getTdongtai)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        hideLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                Gson gson = new Gson();
                                // The raw JSONObject was used only to check code; Gson then parses
                                // the whole response into the bean.
                                DyNamicListDataBean bean = gson.fromJson(response, DyNamicListDataBean.class);
                                List<DyNamicListDataBean.DataBean> data = bean.getData();
                                // On page 1 the list is replaced, so a refresh after three loaded
                                // pages leaves only the first page's items.
                                if (pageNo == 1) {
                                    dataList.clear();
                                    dataList.addAll(data);
                                    // 下拉加载完成
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishRefresh();
                                    }
                                } else {
                                    // For an empty later page, finishLoadMoreWithNoMoreData() is
                                    // called, and the append and finishLoadMore() below still run.
                                    if (data.size() == 0) {
                                        // 没有更多数据了
                                        if (smartrefreshlayout != null) {
                                            smartrefreshlayout.finishLoadMoreWithNoMoreData();

                                        }
                                    }
                                    // An empty page appends nothing, so dataList is unchanged in
                                    // that case.
                                    dataList.addAll(data);
                                    // 上拉加载完成
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMore();
                                    }
                                }
                                // Passes dataList itself, so later edits to dataList are seen by
                                // the adapter's next redraw.
                                adapter.setData(dataList);
                                adapter.notifyDataSetChanged();
                                updateEmptyState(); // 根据数据更新空状态
                            } else {
                                // 请求失败
                                if (pageNo == 1) {
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishRefresh();
                                    }
                                } else {
                                    pageNo--; // the next load-more asks for this page again
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMore();
                                    }
                                }

                                // Shown for every non-zero code, after the page counter and
                                // indicators are handled.
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A malformed response or a missing key only prints the stack trace.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Transport failures handle the page counter and indicators the same way
                        // as a non-zero code.
                        hideLoadingDialog();
                        // 请求失败
                        if (pageNo == 1) {
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishRefresh();
                            }
                        } else {
                            pageNo--; // the next load-more asks for this page again
                            if (smartrefreshlayout != null) {
                                smartrefreshlayout.finishLoadMore();
                            }
                        }
                        // 显示远程接口访问失败
                        if (stateLayout != null) {
                            // Any transport failure shows the error view, including a failed later
                            // page, and its retry reloads from page 1.
                            stateLayout.showError();
                        }
                    }
                });
    }

    /**
     * 删除自己的动态
     *
     * @param position
     */
    public final void deleteDynamic(int position) {
        // On code 0, the item taken here is removed; after a reload it is no longer in dataList and
        // nothing is removed.
        final DyNamicListDataBean.DataBean item = dataList.get(position);
        // Hidden in both callbacks below.
        showLoadingDialog();
        // Only the post id is sent; the item was read from dataList at the given position before
        // the request.
        EasyHttp.post(BaseNetWorkAllApi.APP_delDongtai)
                .params("id", "" + item.getId())
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        hideLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                // 删除成功
                                dataList.remove(item);
                                // After removal the rows are redrawn, and updateEmptyState shows
                                // the empty view if that was the last item.
                                adapter.notifyDataSetChanged();
                                updateEmptyState();
                            }
                            // Unlike toggleLike, this handler catches any Exception, not only
                            // JSONException.
                            ToastUtils.show("" + jsonObject.getString("msg"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On transport failure the item stays in the list and no message is shown.
                        hideLoadingDialog();
                    }
                });

    }

    // 根据数据量动态切换空状态视图
    public final void updateEmptyState() {
        // Uses the adapter's count, so the result depends on the list the adapter last received
        // through setData.
        if (adapter.getItemCount() == 0) {
            // 显示空状态布局，隐藏RecyclerView
            smartrefreshlayout.setVisibility(View.GONE);
            if (stateLayout != null) {
                stateLayout.setVisibility(View.VISIBLE);
                // Made visible before showEmpty, since the non-empty branch below hides the whole
                // state layout.
                stateLayout.showEmpty();
            }
        } else {
            // 有数据时，显示RecyclerView，隐藏空状态布局
            if (stateLayout != null) {
                stateLayout.setVisibility(View.GONE);
            }
            // The refresh layout is shown again once items exist, undoing the GONE set in the
            // empty branch.
            if (smartrefreshlayout != null) {
                smartrefreshlayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads from its first page on every resume, including the first start.
        pageNo = 1;
        // Its callbacks close the loading dialog opened in initView and in toggleLike or
        // deleteDynamic.
        loadDynamicList();
    }
}
