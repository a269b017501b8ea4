/*
 * Fills MyBackpackActivity's three view fields from a source view and clears them again. The
 * constructor looks up each view by id and casts it to the field's type. unbind nulls the same
 * fields and works once per binding. It throws if it is called a second time.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zvdglks.ljwfg.R;

public class MyBackpackActivity_ViewBinding implements Unbinder {
  private MyBackpackActivity target;

  @UiThread
  public MyBackpackActivity_ViewBinding(MyBackpackActivity target, View source) {
    // Kept so unbind can find the activity and can tell that it has already run.
    this.target = target;

    // The quoted text is what the lookup error names if the layout lacks this id or the view has
    // another type.
    target.recyview_backpack = Utils.findRequiredViewAsType(source, R.id.recyview_backpack, "field 'recyview_backpack'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBackpackActivity target = this.target;
    // target is cleared before the fields, so any second unbind fails here rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyview_backpack = null;
    target.smartrefreshlayout = null;
    target.stateLayout = null;
  }
}
