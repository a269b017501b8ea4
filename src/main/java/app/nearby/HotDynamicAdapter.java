/*
 * Binds a list of HotDynamicBean.DataBean items to item_hot_dynamic rows and forwards taps. Circle
 * taps go to itemClickListener with the bound item. Heart and avatar taps go to actionListener
 * with the row's current position. A "refresh" payload rebinds only the like state and comment
 * count, so a caller can update those without redrawing the rest of the row.
 */
package app.nearby;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.bean.HotDynamicBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.zvdglks.ljwfg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the hot dynamics feed: poster, text, circle, likes and comments.
 */
public class HotDynamicAdapter extends RecyclerView.Adapter<HotDynamicAdapter.Holder> {

    /** A tap on a dynamic's circle. */
    public interface OnItemClickListener {
        void onItemClick(HotDynamicBean.DataBean item);
    }

    /** A tap on a row's heart or avatar. */
    public interface OnItemActionListener {
        void onLikeClick(int position);

        void onAvatarClick(int position);
    }

    /**
     * Views are looked up once when the row is inflated; the field initialisers run after
     * super(itemView) has set itemView.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivAvatar = itemView.findViewById(R.id.iv_avatar);
        final TextView tvNick = itemView.findViewById(R.id.tv_nick);
        final TextView tvTime = itemView.findViewById(R.id.tv_time);
        final TextView tvContent = itemView.findViewById(R.id.tv_content);
        final TextView tvCircle = itemView.findViewById(R.id.tv_circle);
        final ImageView ivLike = itemView.findViewById(R.id.iv_like);
        final TextView tvLikeNum = itemView.findViewById(R.id.tv_like_num);
        final TextView tvCommentNum = itemView.findViewById(R.id.tv_comment_num);

        Holder(View itemView) {
            super(itemView);
        }
    }

    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before setData.
     */
    private List<HotDynamicBean.DataBean> data = new ArrayList<>();
    /**
     * A public field read at tap time, so it can be set or changed after rows are bound.
     */
    public OnItemClickListener itemClickListener;
    private OnItemActionListener actionListener;

    public HotDynamicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself; rows change on screen only after the caller notifies the
     * adapter.
     */
    public void setData(List<HotDynamicBean.DataBean> data) {
        this.data = data;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        actionListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_hot_dynamic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HotDynamicBean.DataBean item = data.get(position);
        ImageLoader.INSTANCE.loadAvatar(item.getPic(), holder.ivAvatar);
        holder.tvNick.setText(item.getNick());
        holder.tvTime.setText(item.getCreatetime());
        holder.tvContent.setText(item.getMessage());
        // The circle label shows only when the item's lon is non-empty; its text is set either
        // way.
        holder.tvCircle.setVisibility(TextUtils.isEmpty(item.getLon()) ? View.GONE : View.VISIBLE);
        holder.tvCircle.setText(item.getCircleName());
        // This handler holds the item bound now. The like and avatar handlers instead ask for the
        // position at tap time, which is NO_POSITION (-1) if the row has been removed.
        holder.tvCircle.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
        bindLike(holder, item);
        holder.tvCommentNum.setText(String.valueOf(item.getCommentnum()));
        holder.ivLike.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onLikeClick(holder.getBindingAdapterPosition());
            }
        });
        holder.ivAvatar.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onAvatarClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, @NonNull List<Object> payloads) {
        // Any other payload, or an empty payload list, falls back to a complete bind.
        if (payloads.contains("refresh")) {
            bindLike(holder, data.get(position));
            holder.tvCommentNum.setText(String.valueOf(data.get(position).getCommentnum()));
        } else {
            onBindViewHolder(holder, position);
        }
    }

    private void bindLike(Holder holder, HotDynamicBean.DataBean item) {
        // The heart shows as selected only when dzstate is exactly 1.
        holder.ivLike.setSelected(item.getDzstate() == 1);
        holder.tvLikeNum.setText(String.valueOf(item.getGivenum()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
