/*
 * Lists the receivers of a red packet from RedPackInfoBean.Detail rows, each bound to an avatar,
 * nick, creation time and amount in item_red_pack_detail. The list starts empty and is filled
 * through getItems. Nothing in this class notifies on changes, so callers must call a notify
 * method after changing the list.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.bean.RedPackInfoBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.zvdglks.ljwfg.R;

import java.util.ArrayList;

/**
 * A red packet's receivers: avatar, nick, time and the share taken.
 */
public class RedPackDetailAdapter extends RecyclerView.Adapter<RedPackDetailAdapter.Holder> {

    private final ArrayList<RedPackInfoBean.Detail> items = new ArrayList<>();

    public ArrayList<RedPackInfoBean.Detail> getItems() {
        return items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_pack_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RedPackInfoBean.Detail item = items.get(position);
        ImageLoader.INSTANCE.loadAvatar(item.userheads, holder.avatar);
        holder.nick.setText(item.nick);
        holder.time.setText(item.createTime);
        // The amount is the price field with a unit suffix added by string concatenation, so a
        // price of 5 shows as 5 followed by that suffix.
        holder.price.setText(item.price + "钻");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView nick;
        final TextView time;
        final TextView price;

        Holder(View view) {
            super(view);
            // Looked up once per holder, so a bind only assigns content.
            avatar = view.findViewById(R.id.iv_avatar);
            nick = view.findViewById(R.id.tv_nick);
            time = view.findViewById(R.id.tv_time);
            price = view.findViewById(R.id.tv_price);
        }
    }
}
