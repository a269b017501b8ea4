/*
 * Connects a message-screen fragment to the views in its inflated layout and routes taps on five
 * of those views to the fragment's handler methods. The constructor looks up nine views and writes
 * them into the fragment's fields. It also finds five clickable views, keeps each one in a field
 * of this binder and attaches a debounced click listener to it. unbind reverses this: it nulls the
 * fragment's view fields and detaches the listeners, and it may succeed only once per binding.
 */
package com.mj.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationLayout;
import com.zvdglks.ljwfg.R;

public class MJMessageThreeFragmentCS_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  public MJMessageThreeFragmentCS target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners later.
   */
  public View systemMessageView;

  public View terraceView;

  public View serviceView;

  public View tractView;

  public View clearMessageView;

  @UiThread
  public MJMessageThreeFragmentCS_ViewBinding(final MJMessageThreeFragmentCS target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has the wrong type,
    // so a layout change surfaces here at bind time.
    target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
    target.user_linyout = Utils.findRequiredViewAsType(source, R.id.user_linyout, "field 'user_linyout'", RelativeLayout.class);
    target.tv_systemTime = Utils.findRequiredViewAsType(source, R.id.tv_systemTime, "field 'tv_systemTime'", TextView.class);
    target.tv_systemTitle = Utils.findRequiredViewAsType(source, R.id.tv_systemTitle, "field 'tv_systemTitle'", TextView.class);
    target.tv_pingtaiHD = Utils.findRequiredViewAsType(source, R.id.tv_pingtaiHD, "field 'tv_pingtaiHD'", TextView.class);
    target.tv_pingtaiTitle = Utils.findRequiredViewAsType(source, R.id.tv_pingtaiTitle, "field 'tv_pingtaiTitle'", TextView.class);
    target.iv_xiaoxiZW = Utils.findRequiredViewAsType(source, R.id.iv_xiaoxiZW, "field 'iv_xiaoxiZW'", ImageView.class);
    target.rvIntimacy = Utils.findRequiredViewAsType(source, R.id.rv_intimacy, "field 'rvIntimacy'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The local view is reused for each clickable view, so it must be stored in its field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_systemMessage, "method 'll_systemMessage'");
    systemMessageView = view;
    // ButterKnife's debouncing listeners share one enabled flag, so after any one of these fires,
    // other taps are ignored until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_systemMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Terrace, "method 'll_Terrace'");
    terraceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_Terrace();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'll_service'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_service();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tract, "method 'll_tract'");
    tractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tract();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clearMessage, "method 'rl_clearMessage'");
    clearMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_clearMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MJMessageThreeFragmentCS target = this.target;
    // The target is cleared before the fields, so a repeated call fails at this check instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the fragment from holding views after its layout is gone.
    target.mConversationLayout = null;
    target.user_linyout = null;
    target.tv_systemTime = null;
    target.tv_systemTitle = null;
    target.tv_pingtaiHD = null;
    target.tv_pingtaiTitle = null;
    target.iv_xiaoxiZW = null;
    target.rvIntimacy = null;
    target.mRefreshLayout = null;

    // Each anonymous listener captures the fragment, so the listener is removed as well as the
    // stored view being dropped.
    systemMessageView.setOnClickListener(null);
    systemMessageView = null;
    terraceView.setOnClickListener(null);
    terraceView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    tractView.setOnClickListener(null);
    tractView = null;
    clearMessageView.setOnClickListener(null);
    clearMessageView = null;
  }
}
