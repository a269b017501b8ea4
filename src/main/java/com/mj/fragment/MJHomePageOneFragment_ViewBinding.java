/*
 * Connects a MJHomePageOneFragment to the views of its inflated layout: the constructor looks up
 * each view by resource ID under source, stores most of them in the fragment's fields, and
 * attaches debouncing click listeners that forward taps to the fragment's handler methods. The
 * View fields of this class keep a reference to each clickable view so that unbind can later
 * detach its listener. unbind is meant to run once, after the constructor; it nulls the fragment's
 * view fields and the held views, and a second call throws IllegalStateException.
 */
package com.mj.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.stx.xhb.xbanner.XBanner;
import com.sunfusheng.marqueeview.MarqueeView;
import com.zvdglks.ljwfg.R;

/**
 * Implements Unbinder so the owning fragment can release every bound view and listener through a
 * single unbind call.
 */
public class MJHomePageOneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and clicks; set in the constructor and cleared by unbind,
   * which treats null as the already-unbound marker.
   */
  public MJHomePageOneFragment target;

  /**
   * Each of these View fields holds a view that was given a click listener, kept only so unbind
   * can remove that listener later.
   */
  public View rlOnlineVideoView;

  public View llSearchUserView;

  public View llOnlineNotifyView;

  public View ivFreeVideoPackageBtnView;

  public View ivCreationRoomView;

  public View rlSigninView;

  public View rlDataingView;

  public View rlLocdataingView;

  public View rlRealVideoView;

  public View ivSearchBtnView;

  public View ivRedView;

  /**
   * Must run on the UI thread. Each findRequired call throws if the ID is missing from source or
   * the view is not of the requested class, so a layout lacking a listed view fails here rather
   * than later through a null field; the description string appears only in that failure message.
   */
  @UiThread
  public MJHomePageOneFragment_ViewBinding(MJHomePageOneFragment target, View source) {
    this.target = target;

    // Reused for every view that needs a listener, whether or not it is also stored in a fragment
    // field.
    View view;
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.xBanner, "field 'xBanner'", XBanner.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.ivRealVideo = Utils.findRequiredViewAsType(source, R.id.ivRealVideo, "field 'ivRealVideo'", ImageView.class);
    target.ivVoiceMatch = Utils.findRequiredViewAsType(source, R.id.ivVoiceMatch, "field 'ivVoiceMatch'", ImageView.class);
    target.llModule2 = Utils.findRequiredViewAsType(source, R.id.llModule2, "field 'llModule2'", LinearLayout.class);
    // Clickable views are looked up once as a plain View, then castView narrows that same instance
    // for the fragment field, so the field and the listener refer to one view.
    view = Utils.findRequiredView(source, R.id.rl_OnlineVideo, "field 'rl_OnlineVideo' and method 'rl_OnlineVideo'");
    target.rl_OnlineVideo = Utils.castView(view, R.id.rl_OnlineVideo, "field 'rl_OnlineVideo'", RelativeLayout.class);
    rlOnlineVideoView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the first one has been
    // passed back through the main thread, so a quick double tap does not call rl_OnlineVideo
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_OnlineVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_searchUser, "field 'll_searchUser' and method 'll_searchUser'");
    target.ll_searchUser = Utils.castView(view, R.id.ll_searchUser, "field 'll_searchUser'", ImageView.class);
    llSearchUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_searchUser();
      }
    });
    target.rlYao = Utils.findRequiredViewAsType(source, R.id.rlYao, "field 'rlYao'", RelativeLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.fl_unread = Utils.findRequiredViewAsType(source, R.id.fl_unread, "field 'fl_unread'", FrameLayout.class);
    target.iv_hi = Utils.findRequiredViewAsType(source, R.id.iv_hi, "field 'iv_hi'", ImageFilterView.class);
    target.ll_unread = Utils.findRequiredViewAsType(source, R.id.ll_unread, "field 'll_unread'", LinearLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageFilterView.class);
    target.tv_unread_name = Utils.findRequiredViewAsType(source, R.id.tv_unread_name, "field 'tv_unread_name'", TextView.class);
    target.tv_unread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tv_unread'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rlSvgaLayout = Utils.findRequiredViewAsType(source, R.id.rl_svgaLayout, "field 'rlSvgaLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_online_notify, "field 'll_online_notify' and method 'll_online_notify'");
    target.ll_online_notify = Utils.castView(view, R.id.ll_online_notify, "field 'll_online_notify'", ImageFilterView.class);
    llOnlineNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_online_notify();
      }
    });
    target.tv_online_num = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tv_online_num'", TextView.class);
    // This button, rl_dataing, rl_locdataing, rl_RealVideo and iv_search_btn all route to
    // target.onClick(v); passing the tapped view is what lets one handler serve all five.
    view = Utils.findRequiredView(source, R.id.iv_free_video_package_btn, "field 'ivFreeVideoPackageBtn' and method 'onClick'");
    target.ivFreeVideoPackageBtn = Utils.castView(view, R.id.iv_free_video_package_btn, "field 'ivFreeVideoPackageBtn'", ImageView.class);
    ivFreeVideoPackageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tab_layout_friend = Utils.findRequiredViewAsType(source, R.id.tab_layout_friend, "field 'tab_layout_friend'", XTabLayout.class);
    target.vp_friend = Utils.findRequiredViewAsType(source, R.id.vp_friend, "field 'vp_friend'", ViewPager.class);
    // From here on, views are only found and given listeners, not stored in fragment fields, so
    // the View fields of this class are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.iv_creationRoom, "method 'iv_creationRoom'");
    ivCreationRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_creationRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_signin, "method 'rl_signin'");
    rlSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_signin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dataing, "method 'onClick'");
    rlDataingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_locdataing, "method 'onClick'");
    rlLocdataingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_RealVideo, "method 'onClick'");
    rlRealVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_btn, "method 'onClick'");
    ivSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivRed also routes to an onClick handler, but its listener calls the no-argument form, so the
    // tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.ivRed, "method 'onClick'");
    ivRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // fragment after this.target has marked the binding as cleared.
    MJHomePageOneFragment target = this.target;
    // A second unbind finds null here and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree, so the views can be
    // collected once the layout is gone even while the fragment instance lives on.
    target.xBanner = null;
    target.marqueeView = null;
    target.ivRealVideo = null;
    target.ivVoiceMatch = null;
    target.llModule2 = null;
    target.rl_OnlineVideo = null;
    target.ll_searchUser = null;
    target.rlYao = null;
    target.ivClose = null;
    target.iv1 = null;
    target.fl_unread = null;
    target.iv_hi = null;
    target.ll_unread = null;
    target.iv_avatar = null;
    target.tv_unread_name = null;
    target.tv_unread = null;
    target.tv_address = null;
    target.rlSvgaLayout = null;
    target.ll_online_notify = null;
    target.tv_online_num = null;
    target.ivFreeVideoPackageBtn = null;
    target.tab_layout_friend = null;
    target.vp_friend = null;

    // Removes each listener before dropping the view; every anonymous listener captures target, so
    // a listener left on a view would keep the fragment reachable from that view.
    rlOnlineVideoView.setOnClickListener(null);
    rlOnlineVideoView = null;
    llSearchUserView.setOnClickListener(null);
    llSearchUserView = null;
    llOnlineNotifyView.setOnClickListener(null);
    llOnlineNotifyView = null;
    ivFreeVideoPackageBtnView.setOnClickListener(null);
    ivFreeVideoPackageBtnView = null;
    ivCreationRoomView.setOnClickListener(null);
    ivCreationRoomView = null;
    rlSigninView.setOnClickListener(null);
    rlSigninView = null;
    rlDataingView.setOnClickListener(null);
    rlDataingView = null;
    rlLocdataingView.setOnClickListener(null);
    rlLocdataingView = null;
    rlRealVideoView.setOnClickListener(null);
    rlRealVideoView = null;
    ivSearchBtnView.setOnClickListener(null);
    ivSearchBtnView = null;
    ivRedView.setOnClickListener(null);
    ivRedView = null;
  }
}
