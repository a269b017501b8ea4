/*
 * Binds one user's dynamics into item_my_dynamic rows: avatar, time, text, a strip of photo
 * thumbnails or a media label, and the like state and count. setData only swaps the list reference
 * and sends no notify, so the caller must refresh the adapter after calling it. Each tap on the
 * row, the heart or the more text goes to the single OnItemOperateListener with the row's current
 * position. The caller then changes the bean and redraws the row.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.zvdglks.ljwfg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one user's dynamics: text, photos or the voice or video, likes, and the more button.
 */
public class DynamicListAdapter extends RecyclerView.Adapter<DynamicListAdapter.Holder> {

    /** Taps on a row, its heart and its more button, by position. */
    public interface OnItemOperateListener {
        void onItemClick(int position);

        void onLikeClick(int position);

        void onMoreClick(int position);
    }

    /**
     * Finds every child view once, when the row is inflated, so each bind only sets values.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivAvatar = itemView.findViewById(R.id.iv_avatar);
        final TextView tvTime = itemView.findViewById(R.id.tv_time);
        final TextView tvMore = itemView.findViewById(R.id.tv_more);
        final TextView tvContent = itemView.findViewById(R.id.tv_content);
        final LinearLayout llImages = itemView.findViewById(R.id.ll_images);
        final TextView tvMedia = itemView.findViewById(R.id.tv_media);
        final ImageView ivLike = itemView.findViewById(R.id.iv_like);
        final TextView tvLikeNum = itemView.findViewById(R.id.tv_like_num);

        Holder(View itemView) {
            super(itemView);
        }
    }

    private final Context context;
    /**
     * Starts empty so getItemCount is 0 before setData. setData stores the caller's list itself,
     * so later changes to that list show up here after a notify.
     */
    private List<DyNamicListDataBean.DataBean> data = new ArrayList<>();
    /**
     * Stays null until setListener; each tap handler checks it, so taps before then do nothing.
     */
    private OnItemOperateListener listener;

    public DynamicListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemOperateListener listener) {
        this.listener = listener;
    }

    public void setData(List<DyNamicListDataBean.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_my_dynamic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DyNamicListDataBean.DataBean item = data.get(position);
        ImageLoader.INSTANCE.loadAvatar(item.getPic(), holder.ivAvatar);
        holder.tvTime.setText(item.getCreatetime());
        holder.tvContent.setText(item.getMessage());
        // A recycled row still holds the previous item's thumbnails, so they are cleared before
        // any are added.
        holder.llImages.removeAllViews();
        String media = "";
        if ("1".equals(item.getImageType()) && !TextUtils.isEmpty(item.getImage())) {
            // 72dp in pixels: at density 3.0 each thumbnail is 216 by 216 px.
            int size = (int) (72 * context.getResources().getDisplayMetrics().density);
            // Gives one thumbnail per comma-separated URL: "a.jpg,b.jpg" makes two ImageViews, and
            // an empty piece between two commas still gets a view.
            for (String url : item.getImage().split(",")) {
                ImageView image = new ImageView(context);
                holder.llImages.addView(image, new LinearLayout.LayoutParams(size, size));
                ImageLoader.INSTANCE.loadImage(url, image);
            }
        } else if ("2".equals(item.getImageType())) {
            // Video and voice show a length label instead of thumbnails: seconds "15" gives "[视频]
            // 15s".
            media = "[视频] " + item.getSeconds() + "s";
        } else if ("3".equals(item.getImageType())) {
            media = "[语音] " + item.getSeconds() + "s";
        }
        if (!TextUtils.isEmpty(item.getCircleName())) {
            // The circle tag goes after any media label. trim drops the leading space when there
            // is no label, so an image dynamic in circle X shows "#X".
            media = (media + " #" + item.getCircleName()).trim();
        }
        holder.tvMedia.setText(media);
        // Hidden when there is neither a media label nor a circle, so the row leaves no blank
        // line.
        holder.tvMedia.setVisibility(media.isEmpty() ? View.GONE : View.VISIBLE);
        // Only dzstate 1 selects the heart; 2 or any other value leaves it unselected.
        holder.ivLike.setSelected(item.getDzstate() == 1);
        holder.tvLikeNum.setText(String.valueOf(item.getGivenum()));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after items move. It is RecyclerView.NO_POSITION while the row is
                // being removed.
                listener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
        holder.ivLike.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLikeClick(holder.getBindingAdapterPosition());
            }
        });
        holder.tvMore.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
