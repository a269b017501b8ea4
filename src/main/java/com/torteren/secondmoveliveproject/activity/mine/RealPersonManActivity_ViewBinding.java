/*
 * Connects the layout's views to RealPersonManActivity. The constructor looks up the title and
 * picture views by id and casts them into the activity's fields. It also routes clicks on the
 * picture, back and submit views to the activity's single onClick through debouncing listeners.
 * Each clickable view is kept in a field here so unbind can detach its listener later.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zvdglks.ljwfg.R;

public class RealPersonManActivity_ViewBinding implements Unbinder {
  public RealPersonManActivity target;

  public View viewPersonPic;

  public View viewRlBack;

  public View viewTvSubmit;

  @UiThread
  public RealPersonManActivity_ViewBinding(final RealPersonManActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout, and the quoted text names
    // the field or method that needed it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personPic, "field 'personPic' and method 'onClick'");
    target.personPic = Utils.castView(view, R.id.personPic, "field 'personPic'", RoundedImageView.class);
    viewPersonPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealPersonManActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.personPic = null;

    // Removing the listeners stops clicks from reaching an activity whose view fields are now
    // null.
    viewPersonPic.setOnClickListener(null);
    viewPersonPic = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
