/*
 * Binds the fragment_one_key_hi layout, a LinearLayout with a RecyclerView and an add TextView.
 * inflate builds the tree and calls bind, which finds both views by ID and stores them with the
 * root in final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout fragment_one_key_hi.
 */
public final class FragmentOneKeyHiBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvAdd;

    private FragmentOneKeyHiBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvAdd) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvAdd = tvAdd;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOneKeyHiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOneKeyHiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false attach flag keeps the returned view as the inflated root. With true, the
        // inflater would return the parent instead, and bind would then cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_one_key_hi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOneKeyHiBinding bind(@NonNull View view) {
        // Any View passed to bind must already be a LinearLayout; bind does not inflate anything
        // itself.
        LinearLayout rootView = (LinearLayout) view;
        return new FragmentOneKeyHiBinding(rootView,
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.tv_add));
    }
}
