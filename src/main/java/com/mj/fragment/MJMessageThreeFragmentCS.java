/*
 * Runs the messages tab in two parts. The IM conversation list, with its empty-state image, comes
 * from the Tencent IM layout after the IM login. The system and platform rows, the service id and
 * the intimate users come from one server call. The tab reloads on pull-to-refresh and each time
 * it is shown again. The row taps read the last answer stored in rows, so before any answer
 * arrives they show the "no message" text or do nothing.
 */
package com.mj.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationLayout;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.TXKit.chat.GroupChatActivity;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.dialog.ConfirmDialog;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.zvdglks.ljwfg.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.helper.UserInfoHelper;

/**
 * The messages tab: the system and platform rows and the service entry from the server, the users
 * closest by intimacy, and the IM conversations with their last messages, newest first; a
 * conversation or an intimate user opens the chat; clear empties the conversations.
 */
public class MJMessageThreeFragmentCS extends BaseFragment {

    /** The server's rows of the tab. */
    public static class Rows {
        /**
         * The title and time shown in the system row.
         */
        public Row system;
        public Row platform;
        /**
         * The IM user id of the customer service. It opens the service chat only when it is
         * non-empty.
         */
        public String serviceId;
        /**
         * May be null. It is then treated as an empty list.
         */
        public List<Intimate> intimacy;
    }

    public static class Row {
        public String title;
        public String time;
    }

    public static class Intimate {
        /**
         * The user's IM id, used to open the chat.
         */
        public String tengxuncode;
        public String nick;
        public int intimacy;
    }

    /**
     * The server's answer, mapped by Gson from code, msg and data. A code of 0 means success.
     */
    static class RowsAnswer {
        int code;
        String msg;
        Rows data;
    }

    ConversationLayout mConversationLayout;
    RelativeLayout user_linyout;
    TextView tv_systemTime;
    TextView tv_systemTitle;
    TextView tv_pingtaiHD;
    TextView tv_pingtaiTitle;
    ImageView iv_xiaoxiZW;
    RecyclerView rvIntimacy;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Null until the first successful answer. Later answers replace it.
     */
    private Rows rows;
    /**
     * The same list object the intimacy adapter reads. It is cleared and refilled in place, never
     * replaced, so the adapter always sees current data.
     */
    private final List<Intimate> intimates = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mj_message_three_cs;
    }

    @Override
    public void initView() {
        MinePersonalBean.DataBean me = UserInfoHelper.getUserInfo(requireContext()).getData();
        // Logs into IM only when the user has an IM id. The conversation list depends on that
        // login.
        if (!TextUtils.isEmpty(me.tengxuncode)) {
            V2TIMManager.getInstance().login(me.tengxuncode, "", null);
        }
        mConversationLayout.initDefault();
        mConversationLayout.setOnItemClickListener(this::openConversation);
        // Only onChanged is handled, so the empty image is updated on full data-set changes and
        // not on single-item inserts or removals.
        mConversationLayout.getConversationList().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showEmpty();
            }
        });
        rvIntimacy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvIntimacy.setAdapter(new BaseRecyclerAdapter<Intimate>(getContext(), intimates) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_common_words;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                Intimate user = intimates.get(position);
                // Shows the nickname, a space, then the intimacy score, for example "nick 35".
                holder.getTextView(R.id.tvContent).setText(user.nick + " " + user.intimacy);
                holder.itemView.setOnClickListener(v -> ChatActivity.startChat(getContext(), user.tengxuncode, user.nick));
            }
        });
        // A pull reruns the server request. Both the success and error paths end the spinner while
        // the view exists.
        mRefreshLayout.setOnRefreshListener(layout -> initData());
        // Sets the empty image once at start, before any change is reported.
        showEmpty();
    }

    private void openConversation(V2TIMConversation conversation) {
        // A one-to-one conversation opens by user id. Every other type is opened as a group by
        // group id.
        if (conversation.getType() == V2TIMConversation.V2TIM_C2C) {
            ChatActivity.startChat(getContext(), conversation.getUserID(), conversation.getShowName());
        } else {
            GroupChatActivity.startGroupChat(getContext(), conversation.getGroupID(), conversation.getShowName());
        }
    }

    private void showEmpty() {
        if (iv_xiaoxiZW != null) {
            iv_xiaoxiZW.setVisibility(mConversationLayout.getConversations().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Coming back into view refreshes the IM list and the server rows.
            mConversationLayout.refresh();
            initData();
        }
    }

    /** The server's rows: system and platform titles, the service's chat id, the intimate users. */
    @Override
    public void initData() {
        EasyHttp.post(BaseNetWorkAllApi.APP_MESSAGE_ROWS).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String json) {
                // The view is gone, so the answer is dropped before any widget is touched.
                if (tv_systemTitle == null) {
                    return;
                }
                mRefreshLayout.finishRefresh();
                RowsAnswer answer = new Gson().fromJson(json, RowsAnswer.class);
                // Even a failed answer has already ended the refresh above.
                if (answer.code != 0 || answer.data == null) {
                    ToastUtils.show(answer.msg);
                    return;
                }
                rows = answer.data;
                // A missing row keeps its previous text rather than clearing it.
                if (rows.system != null) {
                    tv_systemTitle.setText(rows.system.title);
                    tv_systemTime.setText(rows.system.time);
                }
                if (rows.platform != null) {
                    tv_pingtaiTitle.setText(rows.platform.title);
                    tv_pingtaiHD.setText(rows.platform.time);
                }
                intimates.clear();
                if (rows.intimacy != null) {
                    intimates.addAll(rows.intimacy);
                }
                rvIntimacy.getAdapter().notifyDataSetChanged();
                // The whole intimacy section is hidden when the list is empty.
                user_linyout.setVisibility(intimates.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    public void ll_systemMessage() {
        // A missing answer or row passes an empty text, and showRow turns that into "暂无消息".
        showRow("系统消息", rows == null || rows.system == null ? "" : rows.system.title);
    }

    public void ll_Terrace() {
        showRow("平台活动", rows == null || rows.platform == null ? "" : rows.platform.title);
    }

    private void showRow(String title, String text) {
        ConfirmDialog dialog = new ConfirmDialog(requireActivity());
        dialog.getBinding().tvTitle.setText(title);
        dialog.getBinding().tvContent.setText(TextUtils.isEmpty(text) ? "暂无消息" : text);
        // Hides the cancel button, so the dialog works as a one-button notice.
        dialog.getBinding().tvCancel.setVisibility(View.GONE);
        dialog.getDialog().show();
    }

    /** The service's chat. */
    public void ll_service() {
        // Without an answer or a service id, the tap does nothing.
        if (rows != null && !TextUtils.isEmpty(rows.serviceId)) {
            ChatActivity.startChat(getContext(), rows.serviceId, "在线客服");
        }
    }

    /** Shows or hides the intimate users. */
    public void ll_tract() {
        // Toggles only the list's visibility. The section stays visible while it has users.
        rvIntimacy.setVisibility(rvIntimacy.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Asks, then deletes every conversation with its messages. */
    public void rl_clearMessage() {
        ConfirmDialog dialog = new ConfirmDialog(requireActivity());
        dialog.getBinding().tvTitle.setText("确定清空消息吗");
        dialog.getBinding().tvConfirm.setOnClickListener(v -> {
            dialog.getDialog().dismiss();
            // Walks a copy of the conversations, so any change the deletes make to the layout's
            // own list does not disturb the loop. A null callback means the results are not
            // checked.
            for (V2TIMConversation conversation : new ArrayList<>(mConversationLayout.getConversations())) {
                V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationID(), null);
            }
        });
        dialog.getDialog().show();
    }
}
