/*
 * Lists guard privileges as title and icon pairs in item_equity, built on BaseRecyclerAdapter.
 * EquityItem is a fixed pair of a text and a drawable resource id. Callers fill the list through
 * getItems and then notify.
 */
package adapters;

import android.content.Context;

import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.zvdglks.ljwfg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What a guard gets: an icon and a title each.
 */
public class EquityAdapter extends BaseRecyclerAdapter<EquityAdapter.EquityItem> {

    /**
     * Both fields are final, so an item's title and icon cannot change after it is made.
     */
    public static class EquityItem {
        public final String title;
        public final int drawableRes;

        public EquityItem(String title, int drawableRes) {
            this.title = title;
            this.drawableRes = drawableRes;
        }
    }

    public EquityAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    public List<EquityItem> getItems() {
        return list;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_equity;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        holder.setText(R.id.tv_title, list.get(position).title);
        // Set on every bind, because a recycled holder still shows the previous row's icon.
        holder.getImageView(R.id.iv_icon).setImageResource(list.get(position).drawableRes);
    }
}
