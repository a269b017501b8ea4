/*
 * Binds a fragment's layout to the fragment in one pass on the UI thread. Plain lookups fill
 * fragment fields. A clickable view may also fill a fragment field, being found once and then
 * cast, or may be held only by this binder; either way it gets a debounced listener that forwards
 * the tap to a fragment method. Some handlers are shared: ll_verify and ll_autony_shiming both
 * call ll_autony_shiming, ll_yaoqing and tv_invite call ll_yaoqing, ll_setting and tv_setting call
 * ll_setting, and tv_service, ll_safe and tv_teenage call clickView with the tapped view. unbind
 * reverses all of this once: it nulls the fragment fields, detaches every listener and drops the
 * held views.
 */
package com.mj.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zvdglks.ljwfg.R;

public class MJMineFourFragmentCS_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here makes a second unbind throw
   * IllegalStateException, so the owner must call unbind at most once.
   */
  public MJMineFourFragmentCS target;

  /**
   * This field and those after it hold every view given a click listener, whether or not the
   * fragment also keeps it, because unbind must call setOnClickListener(null) on each; only unbind
   * reads them.
   */
  public View aiChatSettingView;

  public View autoMatchView;

  public View privateSettingView;

  public View chargeSettingsView;

  public View showMobileView;

  public View taskCenterView;

  public View vipEnterView;

  public View enterPersonalView;

  public View guanzhuView;

  public View fensiView;

  public View dongtaiMineView;

  public View roomShoucangView;

  public View mybeibaoView;

  public View guizuView;

  public View myWalletView;

  public View zhuangbanShopView;

  public View autonyShimingView;

  public View verifyView;

  public View videoShimingView;

  public View yaoqingView;

  public View inviteView;

  public View yaoqingNewView;

  public View myTeamView;

  public View settingView;

  public View tvSettingView;

  public View xieyiView;

  public View serviceView;

  public View safeView;

  public View teenageView;

  public View signInView;

  /**
   * target is final because each anonymous listener below captures it, and the listeners call
   * methods on that captured reference rather than on the target field.
   */
  @UiThread
  public MJMineFourFragmentCS_ViewBinding(final MJMineFourFragmentCS target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException with the quoted description if
    // source lacks the id or the view has another type. Every id listed here must therefore exist
    // in the inflated layout: if tv_RoomSCNum were absent, the whole bind would fail, not just
    // that one field.
    target.head_image_mine = Utils.findRequiredViewAsType(source, R.id.head_image_mine, "field 'head_image_mine'", SimpleDraweeView.class);
    target.tv_nicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tv_nicheng'", TextView.class);
    target.tv_usercodeid = Utils.findRequiredViewAsType(source, R.id.tv_usercodeid, "field 'tv_usercodeid'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.tv_guanzhuNum = Utils.findRequiredViewAsType(source, R.id.tv_guanzhuNum, "field 'tv_guanzhuNum'", TextView.class);
    target.tv_fensiadd = Utils.findRequiredViewAsType(source, R.id.tv_fensiadd, "field 'tv_fensiadd'", TextView.class);
    target.tv_fensiNum = Utils.findRequiredViewAsType(source, R.id.tv_fensiNum, "field 'tv_fensiNum'", TextView.class);
    target.tv_dongtaiadd = Utils.findRequiredViewAsType(source, R.id.tv_dongtaiadd, "field 'tv_dongtaiadd'", TextView.class);
    target.tv_dongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
    target.tv_shimingrenrz = Utils.findRequiredViewAsType(source, R.id.tv_shimingrenrz, "field 'tv_shimingrenrz'", TextView.class);
    target.tv_videoRz = Utils.findRequiredViewAsType(source, R.id.tv_videoRz, "field 'tv_videoRz'", TextView.class);
    target.tv_guizudengji = Utils.findRequiredViewAsType(source, R.id.tv_guizudengji, "field 'tv_guizudengji'", TextView.class);
    target.tv_RoomSCNum = Utils.findRequiredViewAsType(source, R.id.tv_RoomSCNum, "field 'tv_RoomSCNum'", TextView.class);
    target.sex_image = Utils.findRequiredViewAsType(source, R.id.sex_image, "field 'sex_image'", ImageView.class);
    target.iv_GuiZU_image = Utils.findRequiredViewAsType(source, R.id.iv_GuiZU_image, "field 'iv_GuiZU_image'", ImageView.class);
    // For a view that is both a field and a click target, findRequiredView locates it once and
    // castView then checks its type for the field. A missing id therefore reports both the field
    // and the method, while a type mismatch reports only the field.
    view = Utils.findRequiredView(source, R.id.llAiChatSetting, "field 'llAiChatSetting' and method 'toSetAiChat'");
    target.llAiChatSetting = Utils.castView(view, R.id.llAiChatSetting, "field 'llAiChatSetting'", LinearLayout.class);
    aiChatSettingView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // click's re-enable has run on the main thread. That flag is shared by all such listeners, so
    // quick taps on two different rows here give one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetAiChat();
      }
    });
    // The fragment field ll_auto_match and the handler llAutoMatch are named differently, and both
    // names appear here as they stand, so renaming either in the fragment means changing the
    // string and the call.
    view = Utils.findRequiredView(source, R.id.ll_auto_match, "field 'll_auto_match' and method 'llAutoMatch'");
    target.ll_auto_match = Utils.castView(view, R.id.ll_auto_match, "field 'll_auto_match'", LinearLayout.class);
    autoMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llAutoMatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivateSetting, "field 'llPrivateSetting' and method 'llPrivateSetting'");
    target.llPrivateSetting = Utils.castView(view, R.id.llPrivateSetting, "field 'llPrivateSetting'", LinearLayout.class);
    privateSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPrivateSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.llChargeSettings, "field 'llChargeSettings' and method 'llChargeSettings'");
    target.llChargeSettings = Utils.castView(view, R.id.llChargeSettings, "field 'llChargeSettings'", LinearLayout.class);
    chargeSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llChargeSettings();
      }
    });
    // The field is llShowMobile while the id and handler are ll_show_mobile; the description
    // strings use the field name, which is what any exception reports.
    view = Utils.findRequiredView(source, R.id.ll_show_mobile, "field 'llShowMobile' and method 'll_show_mobile'");
    target.llShowMobile = Utils.castView(view, R.id.ll_show_mobile, "field 'llShowMobile'", LinearLayout.class);
    showMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_show_mobile();
      }
    });
    // ivVip, ivDisturb and llDisturb, like llRecharge, tvBalance, tvIncome and llIncome below, are
    // bound as fields only, with no listener, so unbind nulls them but has nothing to detach.
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.ivDisturb = Utils.findRequiredViewAsType(source, R.id.iv_disturb, "field 'ivDisturb'", ImageView.class);
    target.llDisturb = Utils.findRequiredViewAsType(source, R.id.ll_disturb, "field 'llDisturb'", LinearLayout.class);
    // llTaskCenter is cast to RelativeLayout, unlike the LinearLayout rows above; castView throws
    // if the layout declares ll_taskCenter as an incompatible type.
    view = Utils.findRequiredView(source, R.id.ll_taskCenter, "field 'llTaskCenter' and method 'll_taskCenter'");
    target.llTaskCenter = Utils.castView(view, R.id.ll_taskCenter, "field 'llTaskCenter'", RelativeLayout.class);
    taskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_taskCenter();
      }
    });
    target.llRecharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'llRecharge'", RelativeLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.llIncome = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    // From here on, clickable views are not stored on the fragment; only this binder keeps them,
    // and only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_vip_enter, "method 'vipEnter'");
    vipEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipEnter();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enter_personal, "method 'centerPersonal'");
    enterPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerPersonal();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guanzhu, "method 'rl_guanzhu'");
    guanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_guanzhu();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fensi, "method 'rl_fensi'");
    fensiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_fensi();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dongtaiMine, "method 'rl_dongtaiMine'");
    dongtaiMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_dongtaiMine();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_RoomShoucang, "method 'rl_RoomShoucang'");
    roomShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_RoomShoucang();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mybeibao, "method 'll_mybeibao'");
    mybeibaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_mybeibao();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guizu, "method 'll_guizu'");
    guizuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_guizu();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myWallet, "method 'll_myWallet'");
    myWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_myWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuangbanShop, "method 'll_zhuangbanShop'");
    zhuangbanShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_zhuangbanShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_autony_shiming, "method 'll_autony_shiming'");
    autonyShimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_autony_shiming();
      }
    });
    // ll_verify is a second tap target for the same no-argument ll_autony_shiming handler, so the
    // fragment cannot tell which of the two was tapped. It still needs its own binder field,
    // because it carries its own listener object to detach.
    view = Utils.findRequiredView(source, R.id.ll_verify, "method 'll_autony_shiming'");
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_autony_shiming();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_shiming, "method 'll_video_shiming'");
    videoShimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_video_shiming();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "method 'll_yaoqing'");
    yaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_yaoqing();
      }
    });
    // tv_invite shares ll_yaoqing's handler in the same way, and ll_yaoqing_new below is a
    // separate handler.
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'll_yaoqing'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_yaoqing();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yaoqing_new, "method 'll_yaoqing_new'");
    yaoqingNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_yaoqing_new();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myTeam, "method 'll_myTeam'");
    myTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_myTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'll_setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'll_setting'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "method 'll_xieyi'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_xieyi();
      }
    });
    // clickView receives the tapped view p0, so the fragment itself must tell tv_service, ll_safe
    // and tv_teenage apart, for example by p0's id. These three are the only listeners here that
    // pass the view through.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'clickView'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe, "method 'clickView'");
    safeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teenage, "method 'clickView'");
    teenageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Views are looked up in declaration order, so when an id is missing the exception comes from
    // the first absent one, after listeners have already been set on all earlier views.
    view = Utils.findRequiredView(source, R.id.ll_signIn, "method 'll_signIn'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_signIn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MJMineFourFragmentCS target = this.target;
    // A repeated unbind finds the target field already null and throws here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the nulling below so any later call fails at the check above; the local copy
    // keeps the fragment reachable for the rest of this method.
    this.target = null;

    // Only views the fragment stores are nulled on it; views held solely by this binder were never
    // written into the fragment, so they are handled in the block after this one.
    target.head_image_mine = null;
    target.tv_nicheng = null;
    target.tv_usercodeid = null;
    target.tv_guanzhu = null;
    target.tv_guanzhuNum = null;
    target.tv_fensiadd = null;
    target.tv_fensiNum = null;
    target.tv_dongtaiadd = null;
    target.tv_dongtai = null;
    target.tv_shimingrenrz = null;
    target.tv_videoRz = null;
    target.tv_guizudengji = null;
    target.tv_RoomSCNum = null;
    target.sex_image = null;
    target.iv_GuiZU_image = null;
    // These fields were also click targets, but nulling them here does not detach their listeners;
    // that happens below through this binder's own references to the same views.
    target.llAiChatSetting = null;
    target.ll_auto_match = null;
    target.llPrivateSetting = null;
    target.llChargeSettings = null;
    target.llShowMobile = null;
    target.ivVip = null;
    target.ivDisturb = null;
    target.llDisturb = null;
    target.llTaskCenter = null;
    target.llRecharge = null;
    target.tvBalance = null;
    target.tvIncome = null;
    target.llIncome = null;

    // Detaching matters because each listener holds the captured fragment, so a view left with its
    // listener would keep the fragment reachable after unbind.
    aiChatSettingView.setOnClickListener(null);
    aiChatSettingView = null;
    autoMatchView.setOnClickListener(null);
    autoMatchView = null;
    privateSettingView.setOnClickListener(null);
    privateSettingView = null;
    chargeSettingsView.setOnClickListener(null);
    chargeSettingsView = null;
    showMobileView.setOnClickListener(null);
    showMobileView = null;
    taskCenterView.setOnClickListener(null);
    taskCenterView = null;
    vipEnterView.setOnClickListener(null);
    vipEnterView = null;
    enterPersonalView.setOnClickListener(null);
    enterPersonalView = null;
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
    fensiView.setOnClickListener(null);
    fensiView = null;
    dongtaiMineView.setOnClickListener(null);
    dongtaiMineView = null;
    roomShoucangView.setOnClickListener(null);
    roomShoucangView = null;
    mybeibaoView.setOnClickListener(null);
    mybeibaoView = null;
    guizuView.setOnClickListener(null);
    guizuView = null;
    myWalletView.setOnClickListener(null);
    myWalletView = null;
    zhuangbanShopView.setOnClickListener(null);
    zhuangbanShopView = null;
    autonyShimingView.setOnClickListener(null);
    autonyShimingView = null;
    // A shared handler still means one listener object per view, so ll_verify, like tv_invite and
    // tv_setting below, is detached on its own and not through its partner.
    verifyView.setOnClickListener(null);
    verifyView = null;
    videoShimingView.setOnClickListener(null);
    videoShimingView = null;
    yaoqingView.setOnClickListener(null);
    yaoqingView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    yaoqingNewView.setOnClickListener(null);
    yaoqingNewView = null;
    myTeamView.setOnClickListener(null);
    myTeamView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    // The three clickView targets are detached one by one too, since each got its own listener
    // even though they call the same method.
    serviceView.setOnClickListener(null);
    serviceView = null;
    safeView.setOnClickListener(null);
    safeView = null;
    teenageView.setOnClickListener(null);
    teenageView = null;
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
