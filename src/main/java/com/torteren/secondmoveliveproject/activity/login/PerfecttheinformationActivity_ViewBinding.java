/*
 * Binds PerfecttheinformationActivity to its layout: the constructor looks up each required view
 * in source, stores it in the activity's matching field and attaches a debounced click listener
 * that calls the activity method of the same name. The six view_ fields keep the clickable views
 * only so unbind can later remove their listeners. unbind clears every activity field the
 * constructor set, then the listeners and the binding's own references. The constructor must run
 * on the UI thread after the layout is in source, and unbind may run only once per binding.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zvdglks.ljwfg.R;

/**
 * Links the profile screen's fields and clicks to views in its layout. unbind undoes both.
 */
public class PerfecttheinformationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also uses it as the guard against a second call.
     */
    public PerfecttheinformationActivity target;
    public View view_image_heard;
    public View view_tv_birthday;
    public View view_ll_man_btn;
    public View view_ll_girl_btn;
    public View view_tv_queding;
    public View view_tv_sm;

    /**
     * Each lookup fails with an exception naming the field and method when the id is absent from
     * source or the view has another type.
     */
    @UiThread
    public PerfecttheinformationActivity_ViewBinding(final PerfecttheinformationActivity target, View source) {
        this.target = target;
        target.iv_manBtn = Utils.findRequiredViewAsType(source, R.id.iv_manBtn, "field 'iv_manBtn'", ImageView.class);
        target.iv_girlBtn = Utils.findRequiredViewAsType(source, R.id.iv_girlBtn, "field 'iv_girlBtn'", ImageView.class);
        // A view that is both a field and a click target is found once and then cast, so the field
        // and the listener refer to the same view object.
        View v_image_heard = Utils.findRequiredView(source, R.id.image_heard, "field 'image_heard' and method 'image_heard'");
        target.image_heard = Utils.castView(v_image_heard, R.id.image_heard, "field 'image_heard'", SimpleDraweeView.class);
        this.view_image_heard = v_image_heard;
        target.et_Name = Utils.findRequiredViewAsType(source, R.id.et_Name, "field 'et_Name'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.et_yaoqingma = Utils.findRequiredViewAsType(source, R.id.et_yaoqingma, "field 'et_yaoqingma'", EditText.class);
        target.tv_yaoqingma = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingma, "field 'tv_yaoqingma'", TextView.class);
        target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rlPassword, "field 'rlPassword'", RelativeLayout.class);
        target.tv_girlText = Utils.findRequiredViewAsType(source, R.id.tv_girlText, "field 'tv_girlText'", TextView.class);
        target.tv_manText = Utils.findRequiredViewAsType(source, R.id.tv_manText, "field 'tv_manText'", TextView.class);
        View v_tv_birthday = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'tv_birthday'");
        target.tv_birthday = Utils.castView(v_tv_birthday, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        this.view_tv_birthday = v_tv_birthday;
        View v_tv_sm = Utils.findRequiredView(source, R.id.tv_sm, "field 'tvSM' and method 'tvSM'");
        target.tvSM = Utils.castView(v_tv_sm, R.id.tv_sm, "field 'tvSM'", TextView.class);
        this.view_tv_sm = v_tv_sm;
        target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
        target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
        target.rl_invite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'rl_invite'", RelativeLayout.class);
        View v_ll_girl_btn = Utils.findRequiredView(source, R.id.ll_girl_btn, "field 'll_girl_btn' and method 'll_girl_btn'");
        target.ll_girl_btn = Utils.castView(v_ll_girl_btn, R.id.ll_girl_btn, "field 'll_girl_btn'", LinearLayout.class);
        this.view_ll_girl_btn = v_ll_girl_btn;
        View v_ll_man_btn = Utils.findRequiredView(source, R.id.ll_man_btn, "field 'll_man_btn' and method 'll_man_btn'");
        target.ll_man_btn = Utils.castView(v_ll_man_btn, R.id.ll_man_btn, "field 'll_man_btn'", LinearLayout.class);
        this.view_ll_man_btn = v_ll_man_btn;
        // tv_queding has no field in the activity, only a click method, so the view is kept here
        // alone for unbind.
        View v_tv_queding = Utils.findRequiredView(source, R.id.tv_queding, "method 'tv_queding'");
        this.view_tv_queding = v_tv_queding;
        // ButterKnife's debouncing listeners share one flag, so two clicks handled in the same
        // main-thread pass, even on different views, give only one call.
        this.view_image_heard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.image_heard();
            }
        });
        this.view_tv_birthday.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_birthday();
            }
        });
        this.view_ll_man_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ll_man_btn();
            }
        });
        this.view_ll_girl_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ll_girl_btn();
            }
        });
        this.view_tv_queding.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_queding();
            }
        });
        this.view_tv_sm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tvSM();
            }
        });
    }

    /**
     * Subclasses that override this must call it, since it both clears the fields and detaches the
     * listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        PerfecttheinformationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that a repeated call hits the check above and throws
        // instead of acting twice.
        this.target = null;
        target.iv_manBtn = null;
        target.iv_girlBtn = null;
        target.image_heard = null;
        target.et_Name = null;
        target.etPassword = null;
        target.et_yaoqingma = null;
        target.tv_yaoqingma = null;
        target.rlPassword = null;
        target.tv_girlText = null;
        target.tv_manText = null;
        target.tv_birthday = null;
        target.tvSM = null;
        target.rl_head = null;
        target.rl_name = null;
        target.rl_invite = null;
        target.ll_girl_btn = null;
        target.ll_man_btn = null;
        // Listeners are removed before the references are dropped, so a view that outlives the
        // binding no longer calls into the activity.
        this.view_image_heard.setOnClickListener(null);
        this.view_image_heard = null;
        this.view_tv_birthday.setOnClickListener(null);
        this.view_tv_birthday = null;
        this.view_ll_man_btn.setOnClickListener(null);
        this.view_ll_man_btn = null;
        this.view_ll_girl_btn.setOnClickListener(null);
        this.view_ll_girl_btn = null;
        this.view_tv_queding.setOnClickListener(null);
        this.view_tv_queding = null;
        this.view_tv_sm.setOnClickListener(null);
        this.view_tv_sm = null;
    }
}
