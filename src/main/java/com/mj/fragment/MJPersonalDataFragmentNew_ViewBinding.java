/*
 * Connects the views of a MJPersonalDataFragmentNew layout to the fragment's fields and clears
 * them again. The constructor looks up each view by id in the given root and casts it to the
 * field's type; Utils.findRequiredViewAsType throws when a view is absent or of another type,
 * naming the field in the message. unbind takes the fragment reference, clears it, then nulls
 * every view field so the fragment no longer holds the old views; a second unbind throws
 * IllegalStateException because the reference is already null.
 */
package com.mj.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.app.R;

public class MJPersonalDataFragmentNew_ViewBinding implements Unbinder {
  public MJPersonalDataFragmentNew fragment;

  @UiThread
  public MJPersonalDataFragmentNew_ViewBinding(MJPersonalDataFragmentNew fragment, View source) {
    this.fragment = fragment;

    fragment.recy_info = Utils.findRequiredViewAsType(source, R.id.recy_info, "field 'recy_info'", RecyclerView.class);
    fragment.recyclerviewAuth = Utils.findRequiredViewAsType(source, R.id.recyclerviewAuth, "field 'recyclerviewAuth'", RecyclerView.class);
    fragment.clCircle = Utils.findRequiredViewAsType(source, R.id.cl_circle, "field 'clCircle'", ConstraintLayout.class);
    fragment.tvCircleNick = Utils.findRequiredViewAsType(source, R.id.tv_circle_nick, "field 'tvCircleNick'", TextView.class);
    fragment.tvCircleDynamic = Utils.findRequiredViewAsType(source, R.id.tv_circle_dynamic, "field 'tvCircleDynamic'", TextView.class);
    fragment.ivCircleCover = Utils.findRequiredViewAsType(source, R.id.iv_circle_cover, "field 'ivCircleCover'", ImageFilterView.class);
    fragment.tvSignature = Utils.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
    fragment.recy_biaoqian = Utils.findRequiredViewAsType(source, R.id.recy_biaoqian, "field 'recy_biaoqian'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MJPersonalDataFragmentNew fragment = this.fragment;
    // Clearing the reference before the fields makes a repeated unbind fail fast instead of
    // nulling fields twice.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recy_info = null;
    fragment.recyclerviewAuth = null;
    fragment.clCircle = null;
    fragment.tvCircleNick = null;
    fragment.tvCircleDynamic = null;
    fragment.ivCircleCover = null;
    fragment.tvSignature = null;
    fragment.recy_biaoqian = null;
  }
}
