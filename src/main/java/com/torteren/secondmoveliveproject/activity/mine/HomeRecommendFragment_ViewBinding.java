/*
 * Binds a RecyclerView, a SmartRefreshLayout and a StateLayout from a root view into the target
 * fragment's fields, and later drops them. The constructor must finish before those fields are
 * read. unbind nulls the stored target and each bound field, so calling it twice throws.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zvdglks.ljwfg.R;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
    public HomeRecommendFragment target;

    @UiThread
    public HomeRecommendFragment_ViewBinding (HomeRecommendFragment target, View source) {
        this.target = target;

        target.recy_viewFans  =   Utils.findRequiredViewAsType (source, R.id.recy_viewFans, "field 'recy_viewFans'", RecyclerView.class);
        // The smartrefreshlayout field reads the view with ID smartrefreshlayout_atten, so the
        // layout needs that exact ID.
        target.smartrefreshlayout  =   Utils.findRequiredViewAsType (source, R.id.smartrefreshlayout_atten, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
        target.stateLayout  =   Utils.findRequiredViewAsType (source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
        public  void unbind() {
        HomeRecommendFragment target  =   this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call hits the check above.
        this.target  =   null;

        target.recy_viewFans  =   null;
        target.smartrefreshlayout  =   null;
        target.stateLayout  =   null;
    }
}
