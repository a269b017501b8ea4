/*
 * Connects PersonalDetailsActivity's view fields and click handlers to views found under a source
 * view, and undoes that on unbind. The constructor looks up each required view by id and casts it
 * to the field's type. For clickable views it installs a debouncing listener that forwards to a
 * named method on the activity. Several views share onClick(View), which gets the tapped view so
 * it can tell them apart. Each view given a listener is also kept in a private field so unbind can
 * detach it later.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.zvdglks.ljwfg.R;

public class PersonalDetailsActivity_ViewBinding implements Unbinder {
  private PersonalDetailsActivity target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners; three of
   * them (back, chat, heart) have no matching field on the activity.
   */
  private View rlMyselfView;
  private View rlOtherView;
  private View rlShareView;
  private View rlVoiceSignView;
  private View bottomReleaseView;
  private View tvAccountIdView;
  private View rlTab1View;
  private View rlTab2View;
  private View llAttentionView;
  private View ivSendLWView;
  private View rlBackWhiteView;
  private View tvChatView;
  private View llHeartView;

  @UiThread
  public PersonalDetailsActivity_ViewBinding(PersonalDetailsActivity target, View source) {
    // Stored so unbind can reach the activity and detect a repeated call.
    this.target = target;

    // Reused for every view that is both a field and a click target, before it is saved into that
    // view's private field.
    View view;
    // If the id is absent or the view is not this type, the lookup fails with the quoted field
    // name in its message, so binding stops before the activity uses the field.
    target.person_xbnaer = Utils.findRequiredViewAsType(source, R.id.person_xbnaer, "field 'person_xbnaer'", XBanner.class);
    target.rl_white_title = Utils.findRequiredViewAsType(source, R.id.rl_white_title, "field 'rl_white_title'", RelativeLayout.class);
    // Views that need both a field and a listener are found once with findRequiredView and then
    // cast, so the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.rl_myself, "field 'rl_myself' and method 'rl_myself'");
    target.rl_myself = Utils.castView(view, R.id.rl_myself, "field 'rl_myself'", RelativeLayout.class);
    rlMyselfView = view;
    // ButterKnife's debouncing listener drops a tap that comes in while an earlier one is still
    // pending, so a double tap calls rl_myself once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_myself();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_other, "field 'rl_other' and method 'rl_other'");
    target.rl_other = Utils.castView(view, R.id.rl_other, "field 'rl_other'", RelativeLayout.class);
    rlOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_other();
      }
    });
    target.botton_linyout = Utils.findRequiredViewAsType(source, R.id.botton_linyout, "field 'botton_linyout'", LinearLayout.class);
    target.heard_text = Utils.findRequiredViewAsType(source, R.id.heard_text, "field 'heard_text'", TextView.class);
    target.tv_guanzhuBtn = Utils.findRequiredViewAsType(source, R.id.tv_guanzhuBtn, "field 'tv_guanzhuBtn'", TextView.class);
    target.recy_photo = Utils.findRequiredViewAsType(source, R.id.recy_photo, "field 'recy_photo'", RecyclerView.class);
    // The description names both the field and the handler so a lookup error points to both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.rlShare, "field 'rlShare' and method 'onClick'");
    target.rlShare = Utils.castView(view, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so the shared onClick can branch on its id; rlShare,
        // rlVoiceSign, tvAccountId, both tabs and llHeart all route here.
        target.onClick(p0);
      }
    });
    target.tvTimeLength = Utils.findRequiredViewAsType(source, R.id.tvTimeLength, "field 'tvTimeLength'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlVoiceSign, "field 'rlVoiceSign' and method 'onClick'");
    target.rlVoiceSign = Utils.castView(view, R.id.rlVoiceSign, "field 'rlVoiceSign'", RelativeLayout.class);
    rlVoiceSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and the layout id differ here: ivAvatar is bound to head_image_mine.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.head_image_mine, "field 'ivAvatar'", ShapeableImageView.class);
    view = Utils.findRequiredView(source, R.id.bottom_release, "field 'bottom_release' and method 'rlReleaseDynamic'");
    target.bottom_release = Utils.castView(view, R.id.bottom_release, "field 'bottom_release'", LinearLayout.class);
    bottomReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlReleaseDynamic();
      }
    });
    target.rl_svgaLayout = Utils.findRequiredViewAsType(source, R.id.rl_svgaLayout, "field 'rl_svgaLayout'", RelativeLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_account_id, "field 'tvAccountId' and method 'onClick'");
    target.tvAccountId = Utils.castView(view, R.id.tv_account_id, "field 'tvAccountId'", TextView.class);
    tvAccountIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvType is bound to the tv_recommend id, and ivRecommend below to iv_reommend, as those ids
    // are spelled.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvType'", TextView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_reommend, "field 'ivRecommend'", ImageView.class);
    target.flInfoContainer = Utils.findRequiredViewAsType(source, R.id.fl_info_container, "field 'flInfoContainer'", FrameLayout.class);
    // The id comes from com.mobile.auth.R, not the app's R, so the view must carry that library's
    // container id.
    target.flContainer = Utils.findRequiredViewAsType(source, com.mobile.auth.R.id.container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_tab1, "field 'rl_tab1' and method 'onClick'");
    target.rl_tab1 = Utils.castView(view, R.id.rl_tab1, "field 'rl_tab1'", RelativeLayout.class);
    rlTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab2, "field 'rl_tab2' and method 'onClick'");
    target.rl_tab2 = Utils.castView(view, R.id.rl_tab2, "field 'rl_tab2'", RelativeLayout.class);
    rlTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    target.tv_tab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    // Bound as plain View with no cast, so any view type in the layout is accepted.
    target.v_tab1 = Utils.findRequiredView(source, R.id.v_tab1, "field 'v_tab1'");
    target.v_tab2 = Utils.findRequiredView(source, R.id.v_tab2, "field 'v_tab2'");
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'll_attention' and method 'll_attention'");
    target.ll_attention = Utils.castView(view, R.id.ll_attention, "field 'll_attention'", LinearLayout.class);
    llAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_attention();
      }
    });
    target.ivRealPersonal = Utils.findRequiredViewAsType(source, R.id.iv_real_personal, "field 'ivRealPersonal'", ImageView.class);
    target.ivRealName = Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'ivRealName'", ImageView.class);
    target.v_head_bg = Utils.findRequiredView(source, R.id.v_head_bg, "field 'v_head_bg'");
    target.recy_biaoqian = Utils.findRequiredViewAsType(source, R.id.recy_biaoqian, "field 'recy_biaoqian'", RecyclerView.class);
    target.clCircle = Utils.findRequiredViewAsType(source, R.id.cl_circle, "field 'clCircle'", ConstraintLayout.class);
    target.tvCircleNick = Utils.findRequiredViewAsType(source, R.id.tv_circle_nick, "field 'tvCircleNick'", TextView.class);
    target.tvCircleDynamic = Utils.findRequiredViewAsType(source, R.id.tv_circle_dynamic, "field 'tvCircleDynamic'", TextView.class);
    target.tvEnterCircle = Utils.findRequiredViewAsType(source, R.id.tv_enter_circle, "field 'tvEnterCircle'", TextView.class);
    target.ivCircleCover = Utils.findRequiredViewAsType(source, R.id.iv_circle_cover, "field 'ivCircleCover'", ImageFilterView.class);
    target.srView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'srView'", SmartRefreshLayout.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    // The activity's field is ivSendLW, but taps go to its iv_sendLW method.
    view = Utils.findRequiredView(source, R.id.iv_sendLW, "field 'ivSendLW' and method 'iv_sendLW'");
    target.ivSendLW = Utils.castView(view, R.id.iv_sendLW, "field 'ivSendLW'", ImageView.class);
    ivSendLWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_sendLW();
      }
    });
    // Only a click target: no activity field is set, so the view is reachable only through
    // rlBackWhiteView.
    view = Utils.findRequiredView(source, R.id.rl_back_white, "method 'rl_back_white'");
    rlBackWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_back_white();
      }
    });
    // Like the back button, tv_chat gets a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'tv_chat'");
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_chat();
      }
    });
    // llHeart has no field on the activity but shares onClick with the other views, so it has to
    // be told apart by its id.
    view = Utils.findRequiredView(source, R.id.llHeart, "method 'onClick'");
    llHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    PersonalDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer holds its views
    // after unbind.
    target.person_xbnaer = null;
    target.rl_white_title = null;
    target.rl_myself = null;
    target.rl_other = null;
    target.botton_linyout = null;
    target.heard_text = null;
    target.tv_guanzhuBtn = null;
    target.recy_photo = null;
    target.rlShare = null;
    target.tvTimeLength = null;
    target.tvSignature = null;
    target.rlVoiceSign = null;
    target.ivAvatar = null;
    target.bottom_release = null;
    target.rl_svgaLayout = null;
    target.ivVip = null;
    target.tvOnline = null;
    target.tvAge = null;
    target.ivSex = null;
    target.tvAccountId = null;
    target.tvType = null;
    target.llRecommend = null;
    target.ivRecommend = null;
    target.flInfoContainer = null;
    target.flContainer = null;
    target.rl_tab1 = null;
    target.rl_tab2 = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.v_tab1 = null;
    target.v_tab2 = null;
    target.ll_attention = null;
    target.ivRealPersonal = null;
    target.ivRealName = null;
    target.v_head_bg = null;
    target.recy_biaoqian = null;
    target.clCircle = null;
    target.tvCircleNick = null;
    target.tvCircleDynamic = null;
    target.tvEnterCircle = null;
    target.ivCircleCover = null;
    target.srView = null;
    target.tv_value = null;
    target.ivSendLW = null;

    // Each listener captured target, so removing them stops the views from keeping the activity
    // alive; this expects the constructor to have set every saved view, since each one is used
    // here without a null check.
    rlMyselfView.setOnClickListener(null);
    rlMyselfView = null;
    rlOtherView.setOnClickListener(null);
    rlOtherView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlVoiceSignView.setOnClickListener(null);
    rlVoiceSignView = null;
    bottomReleaseView.setOnClickListener(null);
    bottomReleaseView = null;
    tvAccountIdView.setOnClickListener(null);
    tvAccountIdView = null;
    rlTab1View.setOnClickListener(null);
    rlTab1View = null;
    rlTab2View.setOnClickListener(null);
    rlTab2View = null;
    llAttentionView.setOnClickListener(null);
    llAttentionView = null;
    ivSendLWView.setOnClickListener(null);
    ivSendLWView = null;
    rlBackWhiteView.setOnClickListener(null);
    rlBackWhiteView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    llHeartView.setOnClickListener(null);
    llHeartView = null;
  }
}
