/*
 * Finds three views by resource ID under a root view and stores them in the target fragment's
 * fields, then clears those fields on unbind. The constructor runs on the UI thread before the
 * fields are used, and unbind is allowed once per binding.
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

public class HomeRecommendFragmentCSSJ_ViewBinding implements Unbinder {
    public HomeRecommendFragmentCSSJ target;

    @UiThread
    public HomeRecommendFragmentCSSJ_ViewBinding(HomeRecommendFragmentCSSJ target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the layout lacks the ID or holds another
        // view type there.
        target.recy_viewFans = Utils.findRequiredViewAsType(source, R.id.recy_viewFans, "field 'recy_viewFans'", RecyclerView.class);
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_atten, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
        target.stateLayout  =  Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRecommendFragmentCSSJ target = this.target;
        // target is nulled below, so a second unbind fails here rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy_viewFans = null;
        target.smartrefreshlayout = null;
        target.stateLayout = null;
    }
}
