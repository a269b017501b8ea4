/*
 * Builds the views a StateLayout shows for its empty, error, loading, login, no-network and
 * time-out states, and fills the layout's state items from XML attributes. Each factory inflates a
 * fixed layout. Only when a state item is given does it set a view holder as the tag and apply the
 * item's message and icon. Error, no-network and time-out views then send a tap to the layout's
 * refresh callback, and the login button sends one to its login callback. applyAttributes builds
 * those items, using -1 for an absent icon, the same value the factories check.
 */
package app.ui.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.torteren.secondmoveliveproject.utils.EmptyState;
import com.torteren.secondmoveliveproject.utils.ErrorState;
import com.torteren.secondmoveliveproject.utils.LoadingState;
import com.torteren.secondmoveliveproject.utils.LoginState;
import com.torteren.secondmoveliveproject.utils.NoNetworkState;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.TimeOutState;
import com.zvdglks.ljwfg.R;
import holder.EmptyViewHolder;
import holder.ErrorViewHolder;
import holder.LoadingViewHolder;
import holder.LoginViewHolder;
import holder.NoNetworkViewHolder;
import holder.TimeOutViewHolder;

public class StateLayoutViews {

    public static View createEmptyView(LayoutInflater inflater, EmptyState emptyItem) {
        // With a null root, the layout parameters declared on the XML root are not applied.
        View view = inflater.inflate(R.layout.layout_empty, null);
        // With a null item, the layout's own text and image stay and no holder tag is set.
        if (emptyItem != null) {
            EmptyViewHolder holder = new EmptyViewHolder(view);
            view.setTag(holder);
            // A null or empty message keeps the text from the layout.
            if (!TextUtils.isEmpty(emptyItem.getMessage())) {
                holder.text.setText(emptyItem.getMessage());
            }
            // -1 means no icon was set; it is the default used by applyAttributes.
            if (emptyItem.getIconRes() != -1) {
                holder.icon.setImageResource(emptyItem.getIconRes());
            }
        }
        return view;
    }

    public static View createErrorView(LayoutInflater inflater, ErrorState mErrorItem, StateLayout stateLayout) {
        View view = inflater.inflate(R.layout.layout_error, null);
        if (mErrorItem != null) {
            ErrorViewHolder holder = new ErrorViewHolder(view);
            view.setTag(holder);
            if (!TextUtils.isEmpty(mErrorItem.getMessage())) {
                holder.text.setText(mErrorItem.getMessage());
            }
            if (mErrorItem.getIconRes() != -1) {
                holder.icon.setImageResource(mErrorItem.getIconRes());
            }
            // The whole view is the tap target. The listener is read at click time, so one set
            // after this view is built is still used. If no listener is set, a tap does nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stateLayout.getRefreshLListener() != null) {
                        stateLayout.getRefreshLListener().onRefresh();
                    }
                }
            });
        }
        return view;
    }

    public static View createLoadingView(LayoutInflater inflater, LoadingState mLoadingItem) {
        // This layout comes from the com.mobile.auth R class rather than the app's R used by the
        // other states.
        View view = inflater.inflate(com.mobile.auth.R.layout.layout_loading, null);
        if (mLoadingItem != null) {
            LoadingViewHolder holder = new LoadingViewHolder(view);
            view.setTag(holder);
            // Each call adds a new indeterminate ProgressBar drawn with the app's loading drawable
            // to the holder's container. The loading state has no icon of its own.
            ProgressBar progressBar = new ProgressBar(view.getContext());
            progressBar.setIndeterminateDrawable(view.getResources().getDrawable(R.mipmap.loading));
            holder.container.addView(progressBar);
            if (!TextUtils.isEmpty(mLoadingItem.getMessage())) {
                holder.text.setText(mLoadingItem.getMessage());
            }
        }
        return view;
    }


    public static View createLoginView(LayoutInflater inflater, LoginState mLoginItem, StateLayout stateLayout) {
        View view = inflater.inflate(R.layout.layout_login, null);
        if (mLoginItem != null) {
            LoginViewHolder holder = new LoginViewHolder(view);
            view.setTag(holder);
            if (!TextUtils.isEmpty(mLoginItem.getMessage())) {
                holder.text.setText(mLoginItem.getMessage());
            }
            if (mLoginItem.getIconRes() != -1) {
                holder.icon.setImageResource(mLoginItem.getIconRes());
            }
            // Only the button, not the whole view, responds to taps here.
            view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stateLayout.getRefreshLListener() != null) {
                        // Calls onLogin, where the other state views call onRefresh.
                        stateLayout.getRefreshLListener().onLogin();
                    }
                }
            });
        }
        return view;
    }

    /**
     * The NoNetworkState passed in carries the icon and message for the no-network view.
     */
    public static View createNoNetworkView(LayoutInflater inflater, NoNetworkState mNoNetworkItem, StateLayout stateLayout) {
        View view = inflater.inflate(R.layout.layout_no_network, null);
        if (mNoNetworkItem != null) {
            NoNetworkViewHolder holder = new NoNetworkViewHolder(view);
            view.setTag(holder);
            if (!TextUtils.isEmpty(mNoNetworkItem.getMessage())) {
                holder.text.setText(mNoNetworkItem.getMessage());
            }
            if (mNoNetworkItem.getIconRes() != -1) {
                holder.icon.setImageResource(mNoNetworkItem.getIconRes());
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stateLayout.getRefreshLListener() != null) {
                        stateLayout.getRefreshLListener().onRefresh();
                    }
                }
            });
        }
        return view;
    }

    public static View createTimeOutView(LayoutInflater inflater, TimeOutState mTimeOutItem, StateLayout stateLayout) {
        View view = inflater.inflate(R.layout.layout_time_out, null);
        if (mTimeOutItem != null) {
            TimeOutViewHolder holder = new TimeOutViewHolder(view);
            view.setTag(holder);
            if (!TextUtils.isEmpty(mTimeOutItem.getMessage())) {
                holder.text.setText(mTimeOutItem.getMessage());
            }
            if (mTimeOutItem.getIconRes() != -1) {
                holder.icon.setImageResource(mTimeOutItem.getIconRes());
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stateLayout.getRefreshLListener() != null) {
                        stateLayout.getRefreshLListener().onRefresh();
                    }
                }
            });
        }
        return view;
    }

    /**
     * Reads the StateLayout styleable attributes into the state items.
     */
    public static void applyAttributes(Context context, AttributeSet attrs, StateLayout stateLayout) {
        // With default style attribute and default style resource both 0, values come only from
        // the attribute set and the theme.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StateLayout, 0, 0);
        try {
            // indices into the StateLayout styleable
            int iconRes = typedArray.getResourceId(R.styleable.StateLayout_errorImg, -1);
            // getString gives null when unset; the factories then keep the layout's own text.
            String message = typedArray.getString(R.styleable.StateLayout_errorText);
            stateLayout.setErrorItem(new ErrorState(iconRes, message));

            iconRes = typedArray.getResourceId(R.styleable.StateLayout_timeOutImg, -1);
            message = typedArray.getString(R.styleable.StateLayout_timeOutText);
            stateLayout.setTimeOutItem(new TimeOutState(iconRes, message));

            iconRes = typedArray.getResourceId(R.styleable.StateLayout_emptyImg, -1);
            message = typedArray.getString(R.styleable.StateLayout_emptyText);
            stateLayout.setEmptyItem(new EmptyState(iconRes, message));

            iconRes = typedArray.getResourceId(R.styleable.StateLayout_noNetworkImg, -1);
            message = typedArray.getString(R.styleable.StateLayout_noNetworkText);
            stateLayout.setNoNetworkItem(new NoNetworkState(iconRes, message));

            iconRes = typedArray.getResourceId(R.styleable.StateLayout_loginImg, -1);
            message = typedArray.getString(R.styleable.StateLayout_loginText);
            stateLayout.setLoginItem(new LoginState(iconRes, message));

            // The loading state takes only a message.
            message = typedArray.getString(R.styleable.StateLayout_loadingText);
            stateLayout.setLoadingItem(new LoadingState(message));
        } finally {
            // Recycling in finally returns the TypedArray even if one of the setters throws.
            typedArray.recycle();
        }
    }
}
