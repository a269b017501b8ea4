/*
 * Shows the mine tab. It loads the user's profile and counts from one server call whenever the tab
 * appears or a recharge finishes, and routes taps to the matching screens. Sign-in fetches its
 * data through a view model before the dialog opens. Handlers with empty bodies exist so taps have
 * a target; they do nothing.
 */
package com.mj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.activity.LimitTaskAct;
import com.torteren.secondmoveliveproject.activity.MyBackpackActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.MyDynamicListActivity;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;
import com.torteren.secondmoveliveproject.activity.mine.InviteActivity;
import com.torteren.secondmoveliveproject.activity.mine.RealPersonManActivity;
import com.torteren.secondmoveliveproject.activity.mine.auth.MyAuthenticationActivity;
import com.torteren.secondmoveliveproject.activity.mine.youthmode.YouthModeVerifyPasswordActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.RechargeDialog;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.zvdglks.ljwfg.R;

import app.ui.helper.UserInfoHelper;
import com.app.dialog.SignDialog;
import viewmodel.SignViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mine tab: the user's header and counts from the server, and the entries to the user's
 * screens.
 */
public class MJMineFourFragmentCS extends BaseFragment {

    SimpleDraweeView head_image_mine;
    TextView tv_nicheng;
    TextView tv_usercodeid;
    TextView tv_guanzhu;
    TextView tv_guanzhuNum;
    TextView tv_fensiadd;
    TextView tv_fensiNum;
    TextView tv_dongtaiadd;
    TextView tv_dongtai;
    TextView tv_shimingrenrz;
    TextView tv_videoRz;
    TextView tv_guizudengji;
    TextView tv_RoomSCNum;
    ImageView sex_image;
    ImageView iv_GuiZU_image;
    LinearLayout llAiChatSetting;
    LinearLayout ll_auto_match;
    LinearLayout llPrivateSetting;
    LinearLayout llChargeSettings;
    LinearLayout llShowMobile;
    ImageView ivVip;
    ImageView ivDisturb;
    LinearLayout llDisturb;
    RelativeLayout llTaskCenter;
    RelativeLayout llRecharge;
    TextView tvBalance;
    TextView tvIncome;
    LinearLayout llIncome;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mj_mine_four_cs;
    }

    @Override
    public void initView() {
        // A finished payment runs initData again, so the balance and counts refresh after a
        // recharge.
        llRecharge.setOnClickListener(v -> {
            RechargeDialog dialog = new RechargeDialog(requireActivity());
            dialog.setPayListener(this::initData);
            dialog.getDialog().show();
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    /** The user's record with its counts. */
    @Override
    public void initData() {
        // Success parses the JSON by hand. A network error changes nothing on screen.
        EasyHttp.post(BaseNetWorkAllApi.APP_MINE_INFO).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // The view is gone, so the answer is ignored.
                if (tv_nicheng == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(json);
                    // Code 1001 sends the user to login instead of showing a message. It is
                    // checked before the general failure case.
                    if (object.getInt("code") == 1001) {
                        BaseActivity.goToLogin(getActivity());
                        return;
                    }
                    if (object.getInt("code") != 0) {
                        ToastUtils.show(object.getString("msg"));
                        return;
                    }
                    // A missing data object throws here and ends in the catch, leaving the old
                    // values on screen.
                    JSONObject data = object.getJSONObject("data");
                    // The optString and optInt reads give an empty string or 0 when a field is
                    // missing, so a partial record blanks those fields instead of failing.
                    ImageLoader2.loadHeadImage(getActivity(), data.optString("pic"), head_image_mine);
                    tv_nicheng.setText(data.optString("nick"));
                    tv_usercodeid.setText("ID:" + data.optString("usercode"));
                    // Sex 2 shows the girl icon. Any other value, including a missing one (read as
                    // 0), shows the man icon.
                    sex_image.setImageResource(data.optInt("sex") == 2 ? R.drawable.girl_icon : R.drawable.man_icon);
                    // The VIP badge shows only when isVip reads as the string "1".
                    ivVip.setVisibility("1".equals(data.optString("isVip")) ? View.VISIBLE : View.GONE);
                    tv_guanzhuNum.setText(data.optString("guanzhuNum"));
                    tv_fensiNum.setText(data.optString("fensiNum"));
                    tv_dongtai.setText(data.optString("dongtaiNum"));
                    tvBalance.setText(data.optString("yue"));
                    tvIncome.setText(data.optString("income"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * Starts a screen with no extras. Screens that need extras build their own Intent below.
     */
    private void open(Class<? extends Activity> screen) {
        startActivity(new Intent(requireActivity(), screen));
    }

    public void ll_taskCenter() {
        open(LimitTaskAct.class);
    }

    public void centerPersonal() {
        // The "self" extra opens the details screen for the current user.
        startActivity(new Intent(requireActivity(), PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
    }

    public void rl_dongtaiMine() {
        // Passes the stored user's id, so the list shows this user's posts.
        startActivity(new Intent(requireActivity(), MyDynamicListActivity.class)
                .putExtra("userId", UserInfoHelper.getUserInfo(requireActivity()).getData().getId()));
    }

    public void ll_mybeibao() {
        open(MyBackpackActivity.class);
    }

    public void ll_autony_shiming() {
        open(MyAuthenticationActivity.class);
    }

    public void ll_video_shiming() {
        open(RealPersonManActivity.class);
    }

    public void ll_yaoqing() {
        open(InviteActivity.class);
    }

    public void ll_xieyi() {
        // The agreement page is a web page whose URL and title come as extras.
        startActivity(new Intent(requireActivity(), WebViewActivity.class)
                .putExtra("url", BaseNetWorkAllApi.HTML_USER_AGREEMENT).putExtra("title", "用户协议"));
    }

    public void clickView(View view) {
        // Only the teenage-mode entry is handled. Taps on other views do nothing.
        if (view.getId() == R.id.tv_teenage) {
            open(YouthModeVerifyPasswordActivity.class);
        }
    }

    /** Sign-in: the streak from the server, then the sign-in dialog. */
    public void ll_signIn() {
        // Same flow as the home tab. A new view model is made on each tap, observed for the view's
        // lifecycle, and requested after the observer is attached.
        SignViewModel viewModel = new SignViewModel();
        viewModel.getSignInfo().observe(getViewLifecycleOwner(), bean -> {
            // Code 0 shows the dialog with the sign-in data. Any other code shows the server's
            // message.
            if (bean.code == 0) {
                new SignDialog(requireActivity(), bean.data).getDialog().show();
            } else {
                ToastUtils.show(bean.msg);
            }
        });
        viewModel.requestSignInfo();
    }

    // Entries to screens that this app does not have.
    public void toSetAiChat() {
    }

    public void llAutoMatch() {
    }

    public void llPrivateSetting() {
    }

    public void llChargeSettings() {
    }

    public void ll_show_mobile() {
    }

    public void vipEnter() {
    }

    public void rl_guanzhu() {
    }

    public void rl_fensi() {
    }

    public void rl_RoomShoucang() {
    }

    public void ll_guizu() {
    }

    public void ll_myWallet() {
    }

    public void ll_zhuangbanShop() {
    }

    public void ll_yaoqing_new() {
    }

    public void ll_myTeam() {
    }

    public void ll_setting() {
    }
}
