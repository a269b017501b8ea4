/*
 * Builds ImTipMessage JSON, wraps it as a custom message tagged TIP and sends it through the chat
 * presenter. getLastTip scans a chat's history from the end for the newest intimacy tip and
 * reports it through the callback.
 */
package chatkit;

import com.by.im.message.ImTipMessage;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.torteren.secondmoveliveproject.bean.PickUpBean;

import java.util.List;

import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

/** Tips posted into a chat ("chat-tip" messages): a plain tip, a pick-up suggestion, and the last tip of a chat. */
public class ChatTipHelper {
    public static final String TIP = "chat-tip";

    public interface LastTipCallback {
        void onResult(V2TIMMessage message);
    }

    public static void sendTip(ChatInfo chatInfo, ChatPresenter presenter, String tip, String extra) {
        send(presenter, "tip", tip);
    }

    public static void sendPickUp(ChatInfo chatInfo, ChatPresenter presenter, PickUpBean bean) {
        send(presenter, "pick_up", bean.content);
    }

    private static void send(ChatPresenter presenter, String type, String text) {
        // With no presenter, nothing is sent and no error is raised.
        if (presenter == null) {
            return;
        }
        ImTipMessage message = new ImTipMessage();
        message.setType(type);
        message.setText(text);
        String json = new Gson().toJson(message);
        TUIMessageBean bean = ChatMessageBuilder.buildCustomMessage(json, TIP, json.getBytes());
        presenter.sendMessage(bean, false, false, null);
    }

    /** The newest intimacy level tip ("亲密等级…") of the one-to-one chat with chatId, or null. */
    public static void getLastTip(String chatId, LastTipCallback callback) {
        // Assumes the list runs oldest to newest, so walking from the end finds the newest match
        // first.
        List<V2TIMMessage> list = V2TIMManager.getMessageManager().getHistoryMessageList("c2c_" + chatId);
        for (int i = list.size() - 1; i >= 0; i--) {
            V2TIMMessage m = list.get(i);
            // Matches the raw JSON text, so only tips serialized as type "tip", immediately
            // followed by text starting with this prefix, are found.
            if (TIP.equals(m.getDescription()) && m.getDataString().contains("\"type\":\"tip\",\"text\":\"亲密等级")) {
                callback.onResult(m);
                return;
            }
        }
        // The callback runs once, on the calling thread, with null when nothing matched.
        callback.onResult(null);
    }
}
