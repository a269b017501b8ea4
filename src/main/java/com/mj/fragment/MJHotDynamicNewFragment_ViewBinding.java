/*
 * Connects MJHotDynamicNewFragment to its layout. It finds each view by id, stores it in the
 * fragment's matching field, and routes taps on the reminder strip through a debouncing listener
 * to clickView. unbind reverses this: it nulls every field and removes that listener, and it may
 * be called only once per binding.
 */
package com.mj.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zvdglks.ljwfg.R;

public class MJHotDynamicNewFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public MJHotDynamicNewFragment target;

    /**
     * Kept so unbind can remove the click listener from the reminder view after the fragment field
     * is cleared.
     */
    public View llRemindView;

    /**
     * Required lookups fail at once if an id is missing from the inflated layout, so every field
     * is non-null after construction.
     */
    @UiThread
    public MJHotDynamicNewFragment_ViewBinding(final MJHotDynamicNewFragment target, View source) {
        this.target = target;

        View view;
        target.recy_hotView = Utils.findRequiredViewAsType(source, R.id.recy_hotView, "field 'recy_hotView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
        target.rlSvgaLayout = Utils.findRequiredViewAsType(source, R.id.rl_svgaLayout, "field 'rlSvgaLayout'", RelativeLayout.class);
        target.nsView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'nsView'", NestedScrollView.class);
        target.tvBackToTop = Utils.findRequiredViewAsType(source, R.id.tv_back_to_top, "field 'tvBackToTop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_remind, "field 'llRemind' and method 'clickView'");
        target.llRemind = Utils.castView(view, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
        llRemindView = view;
        // The debouncing listener filters rapid repeat taps before forwarding the view to
        // clickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.ivRelease = Utils.findRequiredViewAsType(source, R.id.iv_release, "field 'ivRelease'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MJHotDynamicNewFragment target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy_hotView = null;
        target.mRefreshLayout = null;
        target.stateLayout = null;
        target.rlSvgaLayout = null;
        target.nsView = null;
        target.tvBackToTop = null;
        target.llRemind = null;
        target.ivRelease = null;

        // Removing the listener drops the inner class's reference to the fragment held by the
        // view.
        llRemindView.setOnClickListener(null);
        llRemindView = null;
    }
}
