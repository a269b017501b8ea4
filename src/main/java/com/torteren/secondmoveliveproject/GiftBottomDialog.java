/*
 * A bottom sheet that loads the gift catalogue and the diamond balance from the server, lets the
 * user pick one gift in a four-column grid, and sends one unit of it. The list field is shared by
 * the adapter and both network callbacks, and the selected index ties the grid's highlight to what
 * send posts. After a successful send it updates the balance, posts a SendGiftEvent, and, when
 * opened from a chat, builds a "chat-gift" message for that chat. setUserid must be called before
 * the send button is tapped, or the request goes out without a recipient.
 */
package com.torteren.secondmoveliveproject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.im.message.ImGiftMessage;
import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.SendGiftEvent;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.RechargeDialog;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.zvdglks.ljwfg.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift sheet: the server's gifts with their prices and the user's diamonds; a gift is picked,
 * then sent to the user set by setUserid. Too few diamonds (1002) opens the recharge dialog.
 */
public class GiftBottomDialog extends DialogFragment {

    /** A gift on sale. */
    public static class Gift {
        /**
         * Filled by Gson from the gift list reply; price is a whole number of diamonds, shown as
         * price followed by "钻石".
         */
        public String id;
        public String name;
        public String pic;
        public int price;
    }

    /**
     * Gson target for the gift list reply: code 0 means success, msg is shown otherwise, data.list
     * holds the gifts and data.yue the balance.
     */
    static class GiftList {
        int code;
        String msg;
        Data data;

        static class Data {
            List<Gift> list;
            int yue;
        }
    }

    /** The views of layout dialog_gift_bottom. */
    protected static class Binding {
        /**
         * Looked up once in onCreateView; it stays null before that, which loadGifts checks.
         */
        final TextView tvBalance;
        final RecyclerView rvGift;
        final TextView tvSend;

        Binding(View root) {
            tvBalance = root.findViewById(R.id.tv_balance);
            rvGift = root.findViewById(R.id.rv_gift);
            tvSend = root.findViewById(R.id.tv_send);
        }
    }

    /** A chat's sheet hands the gift's chat message to this listener, or sends it through the chat presenter. */
    public interface OnGiftSendListener {
        /**
         * This class always passes "" as svgaUrl.
         */
        void onGiftSent(TUIMessageBean msg, String svgaUrl);
    }

    /**
     * Final and shared with the adapter, so it is cleared and refilled in place; replacing the
     * list would leave the adapter drawing the old one.
     */
    protected final List<Gift> gifts = new ArrayList<>();
    protected String userId;
    protected String chatId;
    private String from;
    private String nickName;
    /**
     * -1 means no gift is picked; send refuses to post until a row is tapped.
     */
    protected int selected = -1;
    protected Binding binding;
    private ChatPresenter presenter;
    private OnGiftSendListener onGiftSendListener;
    private BaseRecyclerAdapter<Gift> adapter;

    /** The user the gift goes to, the chat it is sent from, and where the sheet was opened. */
    public void setUserid(String userId, String chatId, String from) {
        this.userId = userId;
        this.chatId = chatId;
        this.from = from;
    }

    /** The chat the gift's message goes to. */
    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    public void setOnGiftSendListener(OnGiftSendListener listener) {
        this.onGiftSendListener = listener;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Each time the view is created, the grid is rebuilt and the catalogue is fetched again, so
     * the balance shown is current when the sheet opens.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_gift_bottom, container, false);
        binding = new Binding(root);
        binding.rvGift.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new BaseRecyclerAdapter<Gift>(getContext(), gifts) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_gift;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                Gift gift = gifts.get(position);
                holder.getTextView(R.id.tv_gift_name).setText(gift.name);
                holder.getTextView(R.id.tv_gift_price).setText(gift.price + "钻石");
                ImageLoader.INSTANCE.loadImage(gift.pic, holder.getImageView(R.id.iv_gift));
                // Only the row whose position equals selected is drawn highlighted.
                holder.itemView.setSelected(position == selected);
                holder.itemView.setOnClickListener(v -> {
                    // The holder's current adapter position is read at tap time, not the position
                    // captured at bind, because a recycled holder can show a different row. The
                    // full refresh then clears the old row's highlight.
                    selected = holder.getBindingAdapterPosition();
                    notifyDataSetChanged();
                });
            }
        };
        binding.rvGift.setAdapter(adapter);
        binding.tvSend.setOnClickListener(v -> send());
        loadGifts();
        return root;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    private void loadGifts() {
        EasyHttp.post(BaseNetWorkAllApi.APP_GIFT_LIST).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String json) {
                        GiftList list = new Gson().fromJson(json, GiftList.class);
                        // A non-zero code shows the server's msg. A null binding also stops here,
                        // so views are never touched before they exist.
                        if (list.code != 0 || binding == null) {
                            ToastUtils.show(list.msg);
                            return;
                        }
                        gifts.clear();
                        gifts.addAll(list.data.list);
                        adapter.notifyDataSetChanged();
                        // For example, yue 120 shows "余额：120钻石".
                        binding.tvBalance.setText("余额：" + list.data.yue + "钻石");
                    }
                });
    }

    protected void send() {
        // Also guards gifts.get: while nothing is picked there is no index to read.
        if (selected < 0) {
            ToastUtils.show("请选择礼物");
            return;
        }
        Gift gift = gifts.get(selected);
        HttpParams params = new HttpParams();
        params.put("userid", userId);
        params.put("giftid", gift.id);
        // The quantity is always one; postChatMessage repeats "1" as the gift count.
        params.put("giftnumid", "1");
        EasyHttp.post(BaseNetWorkAllApi.APP_1v1songli).params(params).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            int code = object.optInt("code");
                            if (code == 0) {
                                binding.tvBalance.setText("余额：" + object.getJSONObject("data").optInt("money") + "钻石");
                                ToastUtils.show("赠送成功");
                                // The new balance travels as text into the chat message, while the
                                // line above reads it as an int for display.
                                postChatMessage(gift, object.getJSONObject("data").optString("money"));
                                EventBus.getDefault().post(new SendGiftEvent("refresh", gift.pic, ""));
                                // Allows the dismiss even if the host has already saved its state,
                                // since this reply arrives asynchronously.
                                dismissAllowingStateLoss();
                            } else if (code == 1002) {
                                // 1002 opens the recharge dialog and leaves the sheet open, so the
                                // user can come back and send again.
                                new RechargeDialog(requireActivity()).getDialog().show();
                            } else {
                                ToastUtils.show(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only printed; the user sees no
                            // message.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /** In a chat, the gift becomes a "chat-gift" message there. */
    private void postChatMessage(Gift gift, String money) {
        // Without a presenter or a listener the sheet was not opened from a chat, so no message is
        // built.
        if (presenter == null && onGiftSendListener == null) {
            return;
        }
        ImGiftMessage message = new ImGiftMessage();
        message.setImg(gift.pic);
        message.setGiftsName(gift.name);
        message.setGiftsNum("1");
        message.setGiftsId(gift.id);
        message.setGiftsPrice("" + gift.price);
        message.setSvgaUrl("");
        message.setMoney(money);
        String json = new Gson().toJson(message);
        // The same JSON is passed both as the message data and as its bytes, under the "chat-gift"
        // type.
        TUIMessageBean bean = ChatMessageBuilder.buildCustomMessage(json, "chat-gift", json.getBytes());
        // The listener takes precedence; the presenter sends only when no listener is set.
        if (onGiftSendListener != null) {
            onGiftSendListener.onGiftSent(bean, "");
        } else {
            presenter.sendMessage(bean, false, false, null);
        }
    }
}
