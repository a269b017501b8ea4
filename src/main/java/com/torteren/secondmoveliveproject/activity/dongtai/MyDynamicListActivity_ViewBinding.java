/*
 * Connects the four view fields of MyDynamicListActivity to views found by id in a source view,
 * and clears them again. The constructor looks up each required view by id and type and stores it
 * in the target. unbind sets the same fields to null and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zvdglks.ljwfg.R;

public class MyDynamicListActivity_ViewBinding implements Unbinder {
  public MyDynamicListActivity target;

  @UiThread
  public MyDynamicListActivity_ViewBinding(MyDynamicListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has the wrong type; the quoted field
    // name is used in that error message.
    target.recyview_dynamicList = Utils.findRequiredViewAsType(source, R.id.recyview_dynamicList, "field 'recyview_dynamicList'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_alllayout, "field 'rlLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyview_dynamicList = null;
    target.smartrefreshlayout = null;
    target.stateLayout = null;
    target.rlLayout = null;
  }
}
