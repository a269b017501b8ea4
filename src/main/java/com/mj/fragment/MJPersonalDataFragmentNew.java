/*
 * Shows a user's profile page inside PersonalDetailsActivity: a two-column grid of profile facts,
 * a grid of verification badges, a wrapping tag list, a signature and an optional circle card.
 * onAttach copies the entry type, page user id and gender from the host activity. initView builds
 * the badge adapter and starts the profile and verification requests. initData reads the
 * serialized user bean from the arguments, fills the signature, circle card and tags, and starts
 * the online-status request. Each network callback rewrites its own shared fields and refreshes
 * its own view, so the responses can arrive in any order.
 */
package com.mj.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import adapter.InfoAdapter;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.PersonalDataGiftBean;
import com.torteren.secondmoveliveproject.bean.UserAuth;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloud.tuikit.timcommon.UserOnlineBean;
import com.live.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MJPersonalDataFragmentNew extends BaseFragment {
    @BindView(R.id.recy_info)
    RecyclerView recy_info;
    @BindView(R.id.recyclerviewAuth)
    RecyclerView recyclerviewAuth;
    @BindView(R.id.cl_circle)
    ConstraintLayout clCircle;
    @BindView(R.id.tv_circle_nick)
    TextView tvCircleNick;
    @BindView(R.id.tv_circle_dynamic)
    TextView tvCircleDynamic;
    @BindView(R.id.iv_circle_cover)
    ImageFilterView ivCircleCover;
    @BindView(R.id.tvSignature)
    TextView tvSignature;
    /**
     * Set from the host in onAttach. The value "self" makes both loaders query the logged-in
     * user's id instead of userId; null sends the request with no user id parameter at all.
     */
    public String targetType;
    /**
     * Written only by the loadOnlineStatus callbacks. An error forces false and an empty region; a
     * success with at least one entry takes the first entry's values.
     */
    public boolean online;
    public String userId;
    /**
     * Host's sex value: 1 labels the age cell "男", any other value labels it "女".
     */
    public int gender;
    public PersonalDataGiftBean giftData;
    /**
     * Cleared and refilled with the response's gift list on each successful loadGiftInfo.
     */
    public List<PersonalDataGiftBean.DataBean.GiftListBean> giftList = new ArrayList<>();
    /**
     * Default region text, kept until an online-status response replaces it.
     */
    public String region = "未知";
    /**
     * Backs authAdapter by reference, so loadAuthStatus can clear and refill it and then call
     * notifyDataSetChanged.
     */
    public List<UserAuth.DataBean> authList = new ArrayList<>();
    public BaseRecyclerAdapter authAdapter;
    /**
     * Comes from the "data" argument in initData, and onCircleClick reads it, so it must be set
     * before the circle card is clicked.
     */
    public GetOtherUserDataBean.DataBean userData;
    @BindView(R.id.recy_biaoqian)
    RecyclerView recy_biaoqian;
    public List<String> tagList = new ArrayList<>();
    public BaseRecyclerAdapter tagAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mj_personal_data_new;
    }

    @Override
    public void initView() {
        // Three columns, one for each verification kind that loadAuthStatus keeps.
        recyclerviewAuth.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        authAdapter = new BaseRecyclerAdapter(getActivity(), authList) {
            @Override
            public int getLayoutId(int i) {
                return R.layout.item_user_auth_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, int i) {
                holder.getTextView(R.id.tvAuthName).setText(authList.get(i).getAuthName());
                // Each kind has its own icon pair: status 2 shows the first drawable and any other
                // status shows the alternate one. authList holds only these three kinds, so every
                // bound row matches a case.
                switch (authList.get(i).getAuthNameEn()) {
                    case "REAL_AUTH":
                        if (2 == authList.get(i).getStatus()) {
                            holder.getImageView(R.id.ivIcon).setImageResource(R.drawable.gnb_1);
                        } else {
                            holder.getImageView(R.id.ivIcon).setImageResource(R.drawable.gnb_1_1);
                        }
                        break;
                    case "MOBILE_AUTH":
                        if (2 == authList.get(i).getStatus()) {
                            holder.getImageView(R.id.ivIcon).setImageResource(R.drawable.gnb_2);
                        } else {
                            holder.getImageView(R.id.ivIcon).setImageResource(R.drawable.gnb_2_1);
                        }
                        break;
                    case "REAL_NAME_AUTH":
                        if (2 == authList.get(i).getStatus()) {
                            holder.getImageView(R.id.ivIcon).setImageResource(R.drawable.gnb_3);
                        } else {
                            holder.getImageView(R.id.ivIcon).setImageResource(R.drawable.gnb_3_1);
                        }
                        break;
                }
            }
        };
        recyclerviewAuth.setAdapter(authAdapter);

        // Both requests start here. Their callbacks write into authList and recy_info, which
        // already exist at this point.
        loadGiftInfo();

        loadAuthStatus();

        clCircle.setOnClickListener(v -> onCircleClick(v));

    }

    /**
     * isJoin 1 opens the join screen through the activity, so the result for request code 10 goes
     * to the host activity's onActivityResult and not to this fragment. Any other value opens the
     * circle detail screen.
     */
    private void onCircleClick(View v) {
        if (userData.isJoin == 1) {
            requireActivity().startActivityForResult(new Intent(requireActivity(), CircleJoinActivity.class)
                    .putExtra("circle_id", userData.minGroupId), 10);
        } else {
            // 用户进入圈子详情
            startActivity(new Intent(requireActivity(), CircleDetailActivity.class)
                    .putExtra("circle_id", userData.minGroupId));
        }
    }

    @Override
    public void initData() {
        // Uses the page user id from onAttach even when targetType is "self".
        loadOnlineStatus(userId);
        // The arguments must carry a Serializable GetOtherUserDataBean.DataBean under "data",
        // because everything below dereferences it.
        userData = (GetOtherUserDataBean.DataBean) getArguments().getSerializable("data");
        // The literal text "null" is handled like an empty signature, so the view keeps its layout
        // default in both cases.
        if (!TextUtils.isEmpty(userData.getMysign()) && !"null".equals(userData.getMysign())) {
            tvSignature.setText(userData.getMysign());
        }
        // An empty circle id hides the card. Otherwise the card shows the post count, name and
        // cover; for trendsNum 12 the count line reads "12条帖子".
        if (TextUtils.isEmpty(userData.minGroupId)) {
            clCircle.setVisibility(View.GONE);
        } else {
            clCircle.setVisibility(View.VISIBLE);
            tvCircleDynamic.setText(String.format("%s条帖子", userData.trendsNum));
            tvCircleNick.setText(userData.minGroupName);
            ImageLoader.INSTANCE.loadImage(userData.groupHeads, ivCircleCover);
        }

        // Clearing first stops a repeated initData from duplicating tags. "a,b,c" gives three
        // tags. split drops trailing empties, so "a,b," gives two, but ",a" keeps a leading empty
        // tag.
        tagList.clear();
        if (!TextUtils.isEmpty(userData.getBiaoqianname())) {
            String[] tags = userData.getBiaoqianname().split(",");
            Collections.addAll(tagList, tags);
        }
        tagAdapter = new BaseRecyclerAdapter(requireContext(), tagList) {
            @Override
            public int getLayoutId(int i) {
                return R.layout.layout_mj_gexing_item_abel;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.getTextView(R.id.tv_biaoqian).setText(tagList.get(position));
            }
        };
        // Row direction with wrapping lets tags of any width flow onto new lines. Vertical
        // scrolling is turned off so the tag list never scrolls by itself.
        FlexboxLayoutManager tagLayoutManager = new FlexboxLayoutManager(getActivity(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recy_biaoqian.setLayoutManager(tagLayoutManager);
        recy_biaoqian.setAdapter(tagAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be PersonalDetailsActivity, or this cast throws ClassCastException.
        // onAttach runs before the fragment's view exists, so these fields are set before the
        // view-based setup starts the requests.
        PersonalDetailsActivity activity = (PersonalDetailsActivity) context;
        targetType = activity.getEntryType();
        userId = activity.getPageUserId();
        gender = activity.sex;
    }

    /**
     * Posts for the target user's gift and profile data. On success it turns the profile fields
     * into display strings for the two-column info grid and stores the gift list.
     */
    public final void loadGiftInfo() {
        HttpParams params = new HttpParams();
        // When targetType is null, no "userid" parameter is sent.
        if (targetType != null) {
            if (targetType.equals("self")) {
                params.put("userid", "" + UserCache.getSelfUserId());
            } else {
                params.put("userid", "" + userId);
            }
        }
        EasyHttp.post(BaseNetWorkAllApi.APP_getTgiftQiang).params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String t) {
                        hideLoading();
                        // The host may be finishing or detached when the response arrives.
                        // Returning here avoids touching views and casting the activity.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        try {
                            ArrayList<String> list = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(t);
                            // getInt throws JSONException when "code" is missing. That is caught
                            // below, so a malformed body is only logged.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                Gson gson = new Gson();
                                giftData = gson.fromJson(t, PersonalDataGiftBean.class);
                                List<PersonalDataGiftBean.DataBean.GiftListBean> responseGifts = giftData.getData().getGiftList();

                                giftList.clear();
                                // The first two cells are always the ID and then gender with age;
                                // gender 1 and age 25 give "男·25岁". Later cells are added in this
                                // order only when their field is present and non-empty, so the
                                // grid length varies.
                                list.add("ID:" + ((PersonalDetailsActivity) getActivity()).userInfo.getUsercode());
                                if (gender == 1) {
                                    list.add("男·" + giftData.getData().getAge() + "岁");
                                } else {
                                    list.add("女·" + giftData.getData().getAge() + "岁");
                                }
                                if (giftData.getData().getXueli() != null && !giftData.getData().getXueli().equals("")) {
                                    list.add("学历  " + giftData.getData().getXueli());
                                }
                                if (giftData.getData().getAddress() != null && !giftData.getData().getAddress().equals("")) {
                                    list.add("现居  " + giftData.getData().getAddress());
                                }
                                if (giftData.getData().getNianshouru() != null && !giftData.getData().getNianshouru().equals("")) {
                                    list.add("年收入  " + giftData.getData().getNianshouru());
                                }
                                if (giftData.getData().getAddress() != null && !giftData.getData().getAddress().equals("")) {
                                }
                                // Constellation is checked only for null, so an empty value still
                                // adds a label with no text after it.
                                if (giftData.getData().getXingzuo() != null) {
                                    list.add("星座  " + giftData.getData().getXingzuo());
                                }
                                if (giftData.getData().getShengao() != null && !giftData.getData().getShengao().equals("")) {
                                    list.add("身高  " + giftData.getData().getShengao());
                                }
                                if (giftData.getData().getZhiye() != null && !giftData.getData().getZhiye().equals("")) {
                                    list.add("职业  " + giftData.getData().getZhiye());
                                }
                                // The attribute cell comes from the host activity's userInfo, not
                                // from this response.
                                if (((PersonalDetailsActivity) getActivity()).userInfo != null) {
                                    if (!TextUtils.isEmpty(((PersonalDetailsActivity) getActivity()).userInfo.definition)) {
                                        list.add("属性：" + ((PersonalDetailsActivity) getActivity()).userInfo.definition);
                                    }
                                }


                                // Each success sets a new layout manager and adapter, which
                                // replaces the previous grid instead of updating it.
                                recy_info.setLayoutManager(new GridLayoutManager(requireContext(), 2));
                                InfoAdapter infoAdapter = new InfoAdapter(list);
                                recy_info.setAdapter(infoAdapter);


                                giftList.addAll(responseGifts);
                            } else {
                                // A non-zero code shows the server's message as a toast. A missing
                                // "msg" throws and is caught below.
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the verification states with the parameter key "userId" and without the token and
     * timestamp flags that the other two requests set. Errors are ignored, so the badge grid keeps
     * its current rows.
     */
    public final void loadAuthStatus() {
        HttpParams params = new HttpParams();
        if (targetType != null) {
            if (targetType.equals("self")) {
                params.put("userId", "" + UserCache.getSelfUserId());
            } else {
                params.put("userId", "" + userId);
            }
        }
        EasyHttp.post(BaseNetWorkAllApi.APP_USERAUTHSTATUS).params(params).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // optInt returns 0 when "code" is absent, so that case takes the success
                    // branch.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        UserAuth userAuth = new Gson().fromJson(t, UserAuth.class);
                        authList.clear();
                        // Keeps only the three kinds the badge adapter can draw, in response
                        // order. Entries of other kinds are dropped.
                        for (int i = 0; i < userAuth.getData().size(); i++) {
                            switch (userAuth.getData().get(i).getAuthNameEn()) {
                                case "REAL_AUTH":
                                case "MOBILE_AUTH":
                                case "REAL_NAME_AUTH":
                                    authList.add(userAuth.getData().get(i));
                                    break;
                            }
                        }
                        // This is the only refresh of the badge grid, because authAdapter reads
                        // authList directly.
                        authAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Queries one id through the "ids" parameter and only updates the online and region fields. No
     * view is refreshed here, so code that reads those fields sees the new values only after this
     * callback has run.
     */
    public final void loadOnlineStatus(String userId) {
        EasyHttp.get(BaseNetWorkAllApi.getUserOnLine).accessToken(true)
                .timeStamp(true)
                .params("ids", userId)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        online = false;
                        region = "";
                    }

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            int code = jsonObject.getInt("code");

                            if (code == 0) {
                                Gson gson = new Gson();
                                UserOnlineBean userOnlineBean = gson.fromJson(t, UserOnlineBean.class);
                                if (userOnlineBean.getData() != null && userOnlineBean.getData().size() > 0) {
                                    // Only the first entry counts: an onlinestatus of 2 sets
                                    // online to false and any other value sets it to true.
                                    // Appending "" turns a null region into the text "null".
                                    online = userOnlineBean.getData().get(0).getOnlinestatus() != 2;
                                    region = userOnlineBean.getData().get(0).getRegion() + "";
                                }
                            }
                        } catch (Exception e) {
                            // Catches JSON and Gson failures alike. In that case online and region
                            // keep their previous values.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
