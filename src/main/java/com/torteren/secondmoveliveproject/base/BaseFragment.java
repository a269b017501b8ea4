/*
 * Gives fragments one setup order. onCreateView inflates getLayoutId's layout, binds the
 * ButterKnife fields to it, then runs initView and initData before returning it, so both run
 * before getView returns the new view. onDestroyView dismisses any loading dialog and unbinds the
 * fields. The dialog is created the first time it is needed, against the host activity, and then
 * reused. UserManager reads the signed-in user's id from the saved user info.
 */
package com.torteren.secondmoveliveproject.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torteren.secondmoveliveproject.dialog.LoadingDialog;

import app.ui.helper.UserInfoHelper;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the Java fragments: inflates getLayoutId(), binds the ButterKnife fields, then
 * initView() and initData().
 */
public abstract class BaseFragment extends Fragment {

    /** The signed-in user, as the fragments ask for it. */
    public class UserManager {
        public int getUserId() {
            // requireContext throws when the fragment is detached, and parseInt throws
            // NumberFormatException for an id that is not numeric, such as "12a".
            String id = UserInfoHelper.getUserInfo(requireContext()).getData().getId();
            return Integer.parseInt(id);
        }
    }

    protected final UserManager userManager = new UserManager();
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
        // Drops the bound references to the destroyed view so they are not used after it.
        unbinder.unbind();
    }

    public void showLoading() {
        // Without a host activity there is no window for the dialog, so nothing is shown.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
