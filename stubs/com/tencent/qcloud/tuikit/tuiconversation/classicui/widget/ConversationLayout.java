/*
 * Lists the in-memory service's conversations in a RecyclerView: initDefault registers one change
 * listener and loads the list, each change reloads the items wholesale and rebinds every row, and
 * detaching from the window unregisters the listener.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit's conversation list view (TUIKit, not served): the in-memory IM service's
 * conversations (V2TIMManager), newest first, each row its name and last message; redrawn when a
 * conversation changes; a tap goes to the item click listener.
 */
public class ConversationLayout extends FrameLayout {
    public interface OnItemClickListener {
        void onItemClick(V2TIMConversation conversation);
    }

    private final RecyclerView list;
    private final List<V2TIMConversation> items = new ArrayList<>();
    private OnItemClickListener clickListener;
    private final V2TIMConversationListener listener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            refresh();
        }
    };

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.addView(new TextView(parent.getContext()));
                row.addView(new TextView(parent.getContext()));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            // Each row here shows only the conversation's name and a summary of its last message,
            // with no avatar, time or unread count as TUIKit's rows have.
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                V2TIMConversation conversation = items.get(position);
                ViewGroup row = (ViewGroup) holder.itemView;
                ((TextView) row.getChildAt(0)).setText(conversation.getShowName());
                ((TextView) row.getChildAt(1)).setText(TUIMessageBean.summary(conversation.getLastMessage()));
                row.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onItemClick(conversation);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        addView(list);
    }

    /** Loads the conversations and follows their changes. */
    public void initDefault() {
        V2TIMManager.getConversationManager().removeConversationListener(listener);
        V2TIMManager.getConversationManager().addConversationListener(listener);
        refresh();
    }

    public void refresh() {
        items.clear();
        items.addAll(V2TIMManager.getConversationManager().getConversationList());
        list.getAdapter().notifyDataSetChanged();
    }

    public List<V2TIMConversation> getConversations() {
        return items;
    }

    public RecyclerView getConversationList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        V2TIMManager.getConversationManager().removeConversationListener(listener);
    }
}
