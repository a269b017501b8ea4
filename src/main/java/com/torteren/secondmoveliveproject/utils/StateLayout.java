package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.helper.StateLayoutViews;

/**
 * Shows its content, or in its place one state: empty, error (a tap retries), loading, login,
 * no network or time-out. Showing a state makes the layout visible.
 */
public class StateLayout extends FrameLayout {

    /** The state views' taps. */
    public interface RefreshListener {
        void onRetry();

        void onEmptyRetry();

        /** A tap on the error, no-network or time-out view. */
        default void onRefresh() {
            onRetry();
        }

        /** The login view's button. */
        default void onLogin() {
        }
    }

    private EmptyState emptyItem;
    private ErrorState errorItem;
    private LoadingState loadingItem;
    private LoginState loginItem;
    private NoNetworkState noNetworkItem;
    private TimeOutState timeOutItem;
    private RefreshListener refreshListener;
    private View stateView;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateLayoutViews.applyAttributes(context, attrs, this);
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public RefreshListener getRefreshLListener() {
        return refreshListener;
    }

    public void setEmptyItem(EmptyState item) {
        emptyItem = item;
    }

    public void setErrorItem(ErrorState item) {
        errorItem = item;
    }

    public void setLoadingItem(LoadingState item) {
        loadingItem = item;
    }

    public void setLoginItem(LoginState item) {
        loginItem = item;
    }

    public void setNoNetworkItem(NoNetworkState item) {
        noNetworkItem = item;
    }

    public void setTimeOutItem(TimeOutState item) {
        timeOutItem = item;
    }

    public void showEmpty() {
        show(StateLayoutViews.createEmptyView(inflater(), emptyItem));
    }

    public void showError() {
        show(StateLayoutViews.createErrorView(inflater(), errorItem, this));
    }

    public void showLoading() {
        show(StateLayoutViews.createLoadingView(inflater(), loadingItem));
    }

    public void showLogin() {
        show(StateLayoutViews.createLoginView(inflater(), loginItem, this));
    }

    public void showNoNetwork() {
        show(StateLayoutViews.createNoNetworkView(inflater(), noNetworkItem, this));
    }

    public void showTimeOut() {
        show(StateLayoutViews.createTimeOutView(inflater(), timeOutItem, this));
    }

    /** Back to loading, while the caller asks again. */
    public void retry() {
        showLoading();
    }

    /** The content again, without a state view. */
    public void showContent() {
        show(null);
    }

    /** The state shown now, or null for the content. */
    public View getStateView() {
        return stateView;
    }

    private LayoutInflater inflater() {
        return LayoutInflater.from(getContext());
    }

    private void show(View view) {
        setVisibility(VISIBLE);
        if (stateView != null) {
            removeView(stateView);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(view == null ? VISIBLE : GONE);
        }
        stateView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
