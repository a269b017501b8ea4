/*
 * Wires InviteActivity to its layout in the constructor: each view field is looked up in source
 * and cast to its declared type, and the clickable ones also get one shared debounced listener
 * that forwards to the activity's onClick. The eight clickable views are also kept here, because
 * unbind() needs them to detach the listeners after it has nulled the activity's fields. A missing
 * id or a wrong view type throws while binding, so the layout and the activity's fields must
 * agree.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.zvdglks.ljwfg.R;

/**
 * Binds InviteActivity's views by id (all required) and sends the clicks of its eight click
 * targets to onClick(View). unbind() reverses it and may run only once.
 */
public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is what makes a second unbind() throw.
   */
  private InviteActivity target;
  /**
   * Kept apart from the activity's fields because tv_copy has no field there, yet its listener
   * must still be removed.
   */
  private View view_tvInviteCode;
  private View view_tv_copy;
  private View view_rl_back;
  private View view_tvRule;
  private View view_tvIncome;
  private View view_tvInvitePeople;
  private View view_tvRewardRank;
  private View view_tvInvite;

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: found once, cast for the field,
    // remembered here, then given the listener.
    View view;
    // One debounced listener for every target, as ButterKnife makes for one method bound to many ids.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onClick is the single handler for all eight targets and
        // must tell them apart itself.
        target.onClick(p0);
      }
    };
    // findRequiredView throws if source has no such id, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a layout change of type fails here
    // rather than later.
    target.tvRule = Utils.castView(view, R.id.tvRule, "field 'tvRule'", TextView.class);
    view_tvRule = view;
    view.setOnClickListener(click);
    // Views without a click handler are found and cast in one call.
    target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.llRecycler, "field 'llRecycler'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recyclerRank = Utils.findRequiredViewAsType(source, R.id.recyclerRank, "field 'recyclerRank'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view_rl_back = view;
    view.setOnClickListener(click);
    target.tiltLeftImg = Utils.findRequiredViewAsType(source, R.id.tilt_left_img, "field 'tiltLeftImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvIncome, "field 'tvIncome' and method 'onClick'");
    target.tvIncome = Utils.castView(view, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    view_tvIncome = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tvInvitePeople, "field 'tvInvitePeople' and method 'onClick'");
    target.tvInvitePeople = Utils.castView(view, R.id.tvInvitePeople, "field 'tvInvitePeople'", TextView.class);
    view_tvInvitePeople = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tvInviteCode, "field 'tvInviteCode' and method 'onClick'");
    target.tvInviteCode = Utils.castView(view, R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
    view_tvInviteCode = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tvRewardRank, "field 'tvRewardRank' and method 'onClick'");
    target.tvRewardRank = Utils.castView(view, R.id.tvRewardRank, "field 'tvRewardRank'", TextView.class);
    view_tvRewardRank = view;
    view.setOnClickListener(click);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
    target.tvDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_desc3, "field 'tvDesc3'", TextView.class);
    target.tvAmount1 = Utils.findRequiredViewAsType(source, R.id.tvAmount1, "field 'tvAmount1'", TextView.class);
    target.tvAmount2 = Utils.findRequiredViewAsType(source, R.id.tvAmount2, "field 'tvAmount2'", TextView.class);
    target.tvAmount3 = Utils.findRequiredViewAsType(source, R.id.tvAmount3, "field 'tvAmount3'", TextView.class);
    target.tvAmount11 = Utils.findRequiredViewAsType(source, R.id.tvAmount11, "field 'tvAmount11'", TextView.class);
    target.tvAmount22 = Utils.findRequiredViewAsType(source, R.id.tvAmount22, "field 'tvAmount22'", TextView.class);
    target.tvAmount33 = Utils.findRequiredViewAsType(source, R.id.tvAmount33, "field 'tvAmount33'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvInvite, "field 'tvInvite' and method 'onClick'");
    target.tvInvite = Utils.castView(view, R.id.tvInvite, "field 'tvInvite'", TextView.class);
    view_tvInvite = view;
    view.setOnClickListener(click);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    // tv_copy only gets the listener, because no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    view_tv_copy = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // Reading and nulling target first makes the method run at most once; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity stops referencing its views once these fields are nulled.
    target.tvRule = null;
    target.llTab = null;
    target.llContent = null;
    target.llRecycler = null;
    target.ll1 = null;
    target.recycler = null;
    target.recyclerRank = null;
    target.rlBack = null;
    target.tiltLeftImg = null;
    target.tvTitle = null;
    target.tvIncome = null;
    target.tvInvitePeople = null;
    target.tvInviteCode = null;
    target.tvRewardRank = null;
    target.tv1 = null;
    target.tv3 = null;
    target.tvDesc1 = null;
    target.tvDesc2 = null;
    target.tvDesc3 = null;
    target.tvAmount1 = null;
    target.tvAmount2 = null;
    target.tvAmount3 = null;
    target.tvAmount11 = null;
    target.tvAmount22 = null;
    target.tvAmount33 = null;
    target.tvInvite = null;
    target.stateLayout = null;

    // Each view's listener captures the activity, so removing it breaks the path from the views
    // back to the activity.
    view_tvInviteCode.setOnClickListener(null);
    view_tvInviteCode = null;
    view_tv_copy.setOnClickListener(null);
    view_tv_copy = null;
    view_rl_back.setOnClickListener(null);
    view_rl_back = null;
    view_tvRule.setOnClickListener(null);
    view_tvRule = null;
    view_tvIncome.setOnClickListener(null);
    view_tvIncome = null;
    view_tvInvitePeople.setOnClickListener(null);
    view_tvInvitePeople = null;
    view_tvRewardRank.setOnClickListener(null);
    view_tvRewardRank = null;
    view_tvInvite.setOnClickListener(null);
    view_tvInvite = null;
  }
}
