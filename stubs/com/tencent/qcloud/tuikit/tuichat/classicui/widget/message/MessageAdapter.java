package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit's message list adapter (TUIKit, not served): one row per message, the
 * sender's avatar and the message's text (TUIMessageBean.getExtra()); a tap on the avatar goes to
 * the avatar listener.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    public interface OnAvatarClickListener {
        void onUserIconClick(View view, TUIMessageBean bean);
    }

    private List<TUIMessageBean> items = new ArrayList<>();
    private OnAvatarClickListener avatarListener;

    /** A tap on a message's content (the app's custom message views react to it). */
    public interface OnMessageClickListener {
        void onMessageClick(View view, TUIMessageBean bean);
    }

    private OnMessageClickListener messageListener;

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        this.messageListener = listener;
    }

    public void setDataSource(List<TUIMessageBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<TUIMessageBean> getDataSource() {
        return items;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        this.avatarListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is ignored in this stub, and every message gets this same
        // avatar-and-text row; TUIKit's adapter builds a view holder that depends on the message's
        // view type.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView avatar = new ImageView(parent.getContext());
        row.addView(avatar, new LinearLayout.LayoutParams(40, 40));
        TextView content = new TextView(parent.getContext());
        row.addView(content);
        return new Holder(row, avatar, content);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TUIMessageBean bean = items.get(position);
        holder.content.setText(bean.getExtra());
        holder.content.setOnClickListener(v -> {
            if (messageListener != null) {
                messageListener.onMessageClick(v, bean);
            }
        });
        holder.avatar.setOnClickListener(v -> {
            if (avatarListener != null) {
                avatarListener.onUserIconClick(v, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView content;

        Holder(View itemView, ImageView avatar, TextView content) {
            super(itemView);
            this.avatar = avatar;
            this.content = content;
        }
    }
}
