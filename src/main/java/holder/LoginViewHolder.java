package holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zvdglks.ljwfg.R;

/**
 * The icon and the text of a state view.
 */
public class LoginViewHolder {

    public final TextView text;
    public final ImageView icon;

    public LoginViewHolder(View view) {
        text = view.findViewById(R.id.tv_state);
        icon = view.findViewById(R.id.iv_state);
    }
}
