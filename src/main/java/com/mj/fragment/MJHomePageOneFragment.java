/*
 * Builds the home tab. The header comes from the locally stored user, two config keys fill the
 * banner and the marquee, and a two-page pager switches between recommended and nearby users,
 * either from its tabs or from two buttons. The remaining public methods take taps: they open
 * search, hide notices, or fetch sign-in data before showing the sign-in dialog.
 */
package com.mj.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stx.xhb.xbanner.XBanner;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity;
import com.torteren.secondmoveliveproject.activity.mine.HomeRecommendFragment;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.zvdglks.ljwfg.R;
import com.app.dialog.SignDialog;
import viewmodel.SignViewModel;

import java.util.Arrays;
import java.util.List;

import app.ui.helper.UserInfoHelper;

/**
 * The home tab: the user's header, the banner and the marquee from the server's config, the
 * entries, and the friends pager (recommended users, nearby people).
 */
public class MJHomePageOneFragment extends BaseFragment {

    XBanner xBanner;
    MarqueeView marqueeView;
    ImageView ivRealVideo;
    ImageView ivVoiceMatch;
    LinearLayout llModule2;
    RelativeLayout rl_OnlineVideo;
    ImageView ll_searchUser;
    RelativeLayout rlYao;
    ImageView ivClose;
    ImageView iv1;
    FrameLayout fl_unread;
    ImageFilterView iv_hi;
    LinearLayout ll_unread;
    ImageFilterView iv_avatar;
    TextView tv_unread_name;
    TextView tv_unread;
    TextView tv_address;
    RelativeLayout rlSvgaLayout;
    ImageFilterView ll_online_notify;
    TextView tv_online_num;
    ImageView ivFreeVideoPackageBtn;
    XTabLayout tab_layout_friend;
    ViewPager vp_friend;

    /**
     * Tab labels in page order. Their size is the pager's page count, so position 0 is the
     * recommended page and 1 is the nearby page.
     */
    private final List<String> titles = Arrays.asList("推荐", "附近");

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mj_home_page_one;
    }

    @Override
    public void initView() {
        // Reads the user saved on the device, so the header shows without waiting for the network.
        MinePersonalBean.DataBean user = UserInfoHelper.getUserInfo(requireContext()).getData();
        ImageLoader.INSTANCE.loadAvatar(user.getPic(), iv_hi);
        // An empty nickname falls back to the user's id.
        tv_address.setText(TextUtils.isEmpty(user.getNick()) ? user.getId() : user.getNick());
        // With this behavior only the visible page reaches the resumed state. The other page stays
        // started, so its onResume runs only when it is selected.
        vp_friend.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gets the nearby page. This is safe only because
                // getCount limits the positions to 0 and 1.
                return position == 0 ? new HomeRecommendFragment() : new NearbyPeopleFragment();
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The tabs take their labels from getPageTitle and move with the pager.
        tab_layout_friend.setupWithViewPager(vp_friend);
    }

    @Override
    public void initData() {
        // The banner models are the config's strings. The loader casts each one back to a String
        // and loads it as an image URL.
        loadConfig("home_banner", list -> {
            xBanner.setData(list, null);
            xBanner.loadImage((banner, model, view, position) -> ImageLoader.INSTANCE.loadImage((String) model, (ImageView) view));
        });
        // The marquee scrolls the config's strings as text.
        loadConfig("home_marquee", list -> marqueeView.startWithList(list));
    }

    private interface ConfigListener {
        void onList(List<String> list);
    }

    /** A list that the server's config holds under key. */
    private void loadConfig(String key, ConfigListener listener) {
        // Both config keys share this request. Only the data list is passed on, and the envelope
        // is checked first.
        EasyHttp.get(BaseNetWorkAllApi.GET_SYSTEM_CONFIG).params("key", key).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                WrapperBean<List<String>> bean = new Gson().fromJson(json, new TypeToken<WrapperBean<List<String>>>() {}.getType());
                // Results are dropped when xBanner is null, and this check applies to the marquee
                // key too. A failed request does nothing, so the banner or marquee simply stays
                // empty.
                if (bean.code == 0 && bean.data != null && xBanner != null) {
                    listener.onList(bean.data);
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /** Video matching: the app names no screen for it, so the tap does nothing. */
    public void rl_OnlineVideo() {
    }

    public void ll_searchUser() {
        startActivity(new Intent(requireActivity(), CircleSearchActivity.class));
    }

    public void ll_online_notify() {
        // Hides the notice and its count together, so neither is left on screen alone.
        ll_online_notify.setVisibility(View.GONE);
        tv_online_num.setVisibility(View.GONE);
    }

    /**
     * The two list buttons select pager pages 0 and 1, the same pages the tabs show.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_dataing) {
            vp_friend.setCurrentItem(0);
        } else if (id == R.id.rl_locdataing) {
            vp_friend.setCurrentItem(1);
        } else if (id == R.id.iv_search_btn) {
            startActivity(new Intent(requireActivity(), CircleSearchActivity.class));
        } else if (id == R.id.iv_free_video_package_btn) {
            // The free video button hides itself on its first tap.
            view.setVisibility(View.GONE);
        }
        // rl_RealVideo: the app names no screen for it, so the tap does nothing.
    }

    /** The red dot: seen. */
    public void onClick() {
        // Uses the fragment's root view, so it works only while the view exists.
        getView().findViewById(R.id.ivRed).setVisibility(View.GONE);
    }

    /** Rooms are not part of this app's server. */
    public void iv_creationRoom() {
    }

    /** Sign-in: the streak from the server, then the sign-in dialog. */
    public void rl_signin() {
        // A new view model is made on each tap. Its observer is tied to the view's lifecycle and
        // attached before the request is sent.
        SignViewModel viewModel = new SignViewModel();
        viewModel.getSignInfo().observe(getViewLifecycleOwner(), bean -> {
            // Code 0 opens the dialog with the server's sign-in data. Any other code shows the
            // server's message.
            if (bean.code == 0) {
                new SignDialog(requireActivity(), bean.data).getDialog().show();
            } else {
                ToastUtils.show(bean.msg);
            }
        });
        viewModel.requestSignInfo();
    }
}
