package holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zvdglks.ljwfg.R;

/**
 * The loading view: a box for the progress bar and a text.
 */
public class LoadingViewHolder {

    public final ViewGroup container;
    public final TextView text;

    public LoadingViewHolder(View view) {
        container = view.findViewById(R.id.ll_loading);
        text = view.findViewById(R.id.tv_state);
    }
}
