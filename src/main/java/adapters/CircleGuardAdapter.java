/*
 * Shows a circle's guards from the fourth rank onward, each with rank, nick, intimacy and avatar
 * in item_circle_guard. The rank comes from the position, not from a field, so the list must
 * already be in rank order and leave out the top three.
 */
package adapters;

import android.content.Context;

import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.circle.CircleGuardBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.zvdglks.ljwfg.R;

import java.util.ArrayList;

/**
 * The guards of a circle from rank 4 on (the first three are shown above the list).
 */
public class CircleGuardAdapter extends BaseRecyclerAdapter<CircleGuardBean> {

    public CircleGuardAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    public ArrayList<CircleGuardBean> dataList() {
        return (ArrayList<CircleGuardBean>) list;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_circle_guard;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        CircleGuardBean guard = list.get(position);
        // Position 0 shows rank 4, and position 6 shows rank 10.
        holder.setText(R.id.tv_rank, String.valueOf(position + 4));
        holder.setText(R.id.tv_nick, guard.nick);
        holder.setText(R.id.tv_intimacy, String.valueOf(guard.intimacy));
        ImageLoader.INSTANCE.loadAvatar(guard.pic, holder.getImageView(R.id.iv_avatar));
    }
}
