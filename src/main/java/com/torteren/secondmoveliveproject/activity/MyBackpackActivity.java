/*
 * Shows the signed-in user's backpack as a four-column grid that is filled from one server
 * request. Pull-to-refresh sends that request again, and a state layout takes over when the grid
 * is empty or the request fails. initView wires the refresh, load-more and retry listeners, builds
 * the adapter over the shared item list, runs initExtra and then the first request. The request
 * callback refills the list and notifies the adapter. updateLayoutVisibility then picks the
 * refresh layout or the state layout from the adapter's item count.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.MyBeiBaoBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.zvdglks.ljwfg.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MyBackpackActivity extends BaseActivity {

   /**
    * The adapter reads this same list by position, so every change here must be followed by a
    * notify call. A code-0 answer replaces the rows, so a failed reload keeps the ones shown.
    */
   private  List<MyBeiBaoBean.DataBean> backpackItems = new ArrayList<>();
    /**
     * Created in initView before the first requestBackpack call; both the request callback and
     * updateLayoutVisibility read it, so neither can run before initView.
     */
    private BaseRecyclerAdapter adapter;
    @BindView(R.id.recyview_backpack)
    RecyclerView recyview_backpack;

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    @Override
    public void initData() {
        showTopTitle("我的背包", "", true);
    }

    @Override
    public void initView() {

        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // finishRefresh is called right after the request is sent, not in its callback, so
                // the spinner stops before the answer arrives and the grid changes later.
                requestBackpack();
                smartrefreshlayout.finishRefresh(true);
            }
        });

        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The backpack arrives in one unpaged response, so load-more is closed at once and
                // marked as having no more data, then the visible layout is checked again.
                smartrefreshlayout.finishLoadMore();
                smartrefreshlayout.finishLoadMoreWithNoMoreData();
                updateLayoutVisibility();

            }
        });

        // With auto load-more off, onLoadMore only fires when the user pulls up past the end.
        smartrefreshlayout.setEnableAutoLoadMore(false);

        stateLayout.setRefreshListener(new StateLayout.RefreshListener() {
            @Override
            public void onEmptyRetry() {

            }

            @Override
            public void onRetry() {
                // Retry is handed to the state layout itself; this listener does not call
                // requestBackpack.
                stateLayout.retry();
            }
        });

        // Four cells per row; each cell holds one backpack entry.
        recyview_backpack.setLayoutManager(new GridLayoutManager(this,4));
        adapter = new BaseRecyclerAdapter(this,backpackItems) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.recy_mybackpack_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                ImageView iv_imageItem = holder.getImageView(R.id.iv_imageItem);
                TextView tv_itemName = holder.getTextView(R.id.tv_itemName);
                // Concatenating with "" means a null picture is passed to the loader as the text
                // "null" instead of null.
                ImageLoader2.loadImage(MyBackpackActivity.this,""+backpackItems.get(position).getPicture(),iv_imageItem);
                // The label is name, "x", then quantity: a name of Rose and a quantity of 3 give
                // "Rosex3".
                tv_itemName.setText(""+backpackItems.get(position).getGiftname()+"x"+backpackItems.get(position).getLiwushuliang());
            }
        };
        recyview_backpack.setAdapter(adapter);

        // initExtra runs after the adapter is attached and before the first request.
        initExtra();

        requestBackpack();
    }

    private void updateLayoutVisibility() {
        // The adapter counts backpackItems, so a count of 0 means the last successful reply had no
        // items.
        if (adapter.getItemCount() == 0) {
            smartrefreshlayout.setVisibility(View.GONE);
            if (stateLayout != null) {
                stateLayout.setVisibility(View.VISIBLE);
                stateLayout.showEmpty();
            }
        } else {
            if (stateLayout != null) {
                stateLayout.setVisibility(View.GONE);
            }
            if(smartrefreshlayout != null) {
                smartrefreshlayout.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Posts with token and timestamp. Code 0 replaces the list with the returned items. Any other
     * code shows the server's msg and leaves the list as it was. Malformed JSON is only logged. A
     * transport error shows the error state. hideLoading runs on every path except an exception
     * thrown before it.
     */
    private void requestBackpack() {
        EasyHttp.post(BaseNetWorkAllApi.APP_getMeKnapsack)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        hideLoading();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(t);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                // Gson parses the whole string into the bean; the JSONObject above
                                // serves only to read code and msg.
                                MyBeiBaoBean myBeiBaoBean = new Gson().fromJson(t, MyBeiBaoBean.class);
                                List<MyBeiBaoBean.DataBean> data = myBeiBaoBean.getData();
                                // clear and addAll change the list instance the adapter already
                                // holds; assigning a new list here would leave the adapter reading
                                // the old one.
                                backpackItems.clear();
                                backpackItems.addAll(data);
                                adapter.notifyDataSetChanged();
                                // Runs after the notify so the empty check sees the new count, for
                                // example 0 items hides the grid and shows the empty state.
                                updateLayoutVisibility();
                            } else {
                                // If msg is absent, getString throws JSONException, which the
                                // catch below logs, and no toast is shown.
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        if (stateLayout != null) {
                            // Only the error view is shown; the rows from an earlier success stay
                            // in the list.
                            stateLayout.showError();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_backpack;
    }
}
