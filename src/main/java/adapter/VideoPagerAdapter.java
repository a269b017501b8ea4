/*
 * Backs the discover video pager on top of BaseRecyclerAdapter, which supplies the list and holder
 * plumbing while this class gives the layout and binds each page. A bind tags the page view with
 * its position, sets the nick and wires the call and chat buttons to the listener. The list starts
 * empty and is reached through getData.
 */
package adapter;

import android.content.Context;

import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.VideoWallBean;
import com.zvdglks.ljwfg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the discover video pager: each page (tagged with its position) has the container
 * the shared player moves into (fl_video), the nick, and the call and chat buttons.
 */
public class VideoPagerAdapter extends BaseRecyclerAdapter<VideoWallBean> {

    public interface OnVideoActionListener {
        void onCall(VideoWallBean bean);

        void onChat(VideoWallBean bean);
    }

    private OnVideoActionListener listener;

    public VideoPagerAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    public void setItemListener(OnVideoActionListener listener) {
        this.listener = listener;
    }

    public List<VideoWallBean> getData() {
        return list;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_video_pager;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        VideoWallBean bean = list.get(position);
        // The position tag lets code that holds only a page view tell which item it shows.
        holder.itemView.setTag(position);
        holder.setText(R.id.tv_video_nick, bean.nick);
        // The bean captured here is the one bound at this position. The listener is read at click
        // time, so a listener set later still receives clicks, and taps before any is set are
        // ignored.
        holder.getView(R.id.btn_video_call).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCall(bean);
            }
        });
        holder.getView(R.id.btn_video_chat).setOnClickListener(v -> {
            if (listener != null) {
                listener.onChat(bean);
            }
        });
    }
}
