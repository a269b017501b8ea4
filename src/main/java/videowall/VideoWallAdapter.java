/*
 * Binds each video wall entry from the base adapter's list to item_video_wall, starting from an
 * empty list, and tags each row with its position. The call and chat buttons pass the entry bound
 * to that row to the public listener. The listener is read at tap time, so one set after binding
 * still receives clicks, and while it is null taps are dropped.
 */
package videowall;

import android.content.Context;

import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.VideoWallBean;
import com.zvdglks.ljwfg.R;

import java.util.ArrayList;

/**
 * The pages of a user's video wall: each page (tagged with its position) has the player view
 * (video_view), the nick, and the call and chat buttons.
 */
public class VideoWallAdapter extends BaseRecyclerAdapter<VideoWallBean> {

    public interface OnItemActionListener {
        void onVideoCallClick(VideoWallBean bean);

        void onChatClick(VideoWallBean bean);
    }

    public OnItemActionListener listener;

    public VideoWallAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    public VideoWallBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_video_wall;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        VideoWallBean bean = list.get(position);
        // The tag is the position at bind time; it is not updated if rows move without being
        // rebound.
        holder.itemView.setTag(position);
        holder.setText(R.id.tv_video_nick, bean.nick);
        holder.getView(R.id.btn_video_call).setOnClickListener(v -> {
            if (listener != null) {
                listener.onVideoCallClick(bean);
            }
        });
        holder.getView(R.id.btn_video_chat).setOnClickListener(v -> {
            if (listener != null) {
                listener.onChatClick(bean);
            }
        });
    }
}
