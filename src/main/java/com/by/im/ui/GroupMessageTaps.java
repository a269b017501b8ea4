/*
 * Decides which event to post on the default EventBus for each tapped custom message. It reads the
 * kind of message from the description, and the payload from the data or, for states that change,
 * from current(). Red packets and red packs post on every tap, while tasks, adventures and
 * exchanges post only when their state and the viewer allow it. The judge dialog also posts
 * through EventBus once a button is chosen. ChatMessageTaps extends this class and reuses current
 * and askJudgement.
 */
package com.by.im.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.by.im.event.CrazyAdventureEvent;
import com.by.im.event.CrazyAdventureModifyStatusEvent;
import com.by.im.event.ExchangePicEvent;
import com.by.im.event.GroupRedPackEvent;
import com.by.im.event.MessageUnlockAdventureEvent;
import com.by.im.message.ImCrazyAdventureManMessage;
import com.by.im.message.ImCrazyAdventureMessage;
import com.by.im.message.ImExchangePicMessage;
import com.by.im.message.ImGroupRedPackMessage;
import com.by.im.message.ImRedPackMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;

import org.greenrobot.eventbus.EventBus;

import app.ui.helper.UserInfoHelper;

/**
 * Taps on a group's custom messages, as the app's message views answer them: a red packet
 * (GroupRedPackEvent, opened once this viewer took it), an adventure (CrazyAdventureEvent), a
 * submitted task that the adventure's sender judges (合格 / 不合格), a locked adventure to unlock, a
 * photo exchange that its receiver accepts (ExchangePicEvent).
 */
public class GroupMessageTaps implements MessageAdapter.OnMessageClickListener {
    final AppCompatActivity activity;
    /**
     * One Gson instance, shared with the subclass, does every parse.
     */
    final Gson gson = new Gson();

    public GroupMessageTaps(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageClick(View view, TUIMessageBean bean) {
        V2TIMMessage msg = bean.getV2TIMMessage();
        // Text, image and other non-custom messages carry no payload to read, so a tap on them
        // does nothing.
        if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }
        String data = msg.getDataString();
        String current = current(msg);
        // String.valueOf turns a null description into "null", which matches no case and falls
        // through to default.
        switch (String.valueOf(msg.getDescription())) {
            case "group_redPacket": {
                GroupRedPackEvent event = new GroupRedPackEvent();
                event.redPackMessage = gson.fromJson(data, ImGroupRedPackMessage.class);
                // Takes the higher state of the local and cloud custom data. For example, local
                // {"state":11} with no cloud data gives 11, so the packet counts as open, while
                // only cloud {"state":3} gives 3, so it does not.
                event.isOpen = Math.max(state(msg.getLocalCustomData()), state(msg.getCloudCustomData())) >= 11;
                event.redId = event.redPackMessage.getRid();
                event.type = event.redPackMessage.getType();
                event.tuiMessage = bean;
                EventBus.getDefault().post(event);
                break;
            }
            case "red_pack": {
                // A red pack's data is read as sent, and isSelf and senderId let the receiver of
                // the event tell whose pack it is.
                ImRedPackMessage pack = gson.fromJson(data, ImRedPackMessage.class);
                CrazyAdventureEvent event = new CrazyAdventureEvent();
                event.type = pack.getPlayType();
                event.redId = pack.getRid();
                event.isSelf = bean.isSelf();
                event.senderId = bean.getSender();
                EventBus.getDefault().post(event);
                break;
            }
            case "chat-adventure-task": {
                ImCrazyAdventureManMessage task = gson.fromJson(current, ImCrazyAdventureManMessage.class);
                String me = UserInfoHelper.getUserInfo(activity).getData().tengxuncode;
                // Only an unjudged task whose tagUserId is this viewer opens the dialog. A null
                // tengxuncode, or a task already judged, makes the tap do nothing.
                if (task.getState() == 0 && me != null && me.equals(task.getTagUserId())) {
                    askJudgement(task, msg);
                }
                break;
            }
            case "chat-crazy-adventure": {
                ImCrazyAdventureMessage adventure = gson.fromJson(current, ImCrazyAdventureMessage.class);
                // Any state but 1, from someone else, can be unlocked, and the sender's own
                // adventure is never offered.
                if (adventure.getState() != 1 && !bean.isSelf()) {
                    MessageUnlockAdventureEvent event = new MessageUnlockAdventureEvent();
                    event.userid = bean.getSender();
                    event.bean = adventure;
                    event.customMsg = msg;
                    EventBus.getDefault().post(event);
                }
                break;
            }
            case "chat-exchange": {
                ImExchangePicMessage exchange = gson.fromJson(current, ImExchangePicMessage.class);
                String me = UserInfoHelper.getUserInfo(activity).getData().tengxuncode;
                // Only the named receiver, and only while the exchange is unanswered (state 0),
                // gets the event.
                if (exchange.getState() == 0 && me != null && me.equals(exchange.getReceiverID())) {
                    ExchangePicEvent event = new ExchangePicEvent();
                    event.data = msg;
                    event.bean = exchange;
                    EventBus.getDefault().post(event);
                }
                break;
            }
            default:
                break;
        }
    }

    /** The latest state of a message: its cloud data once modified, else its data. */
    static String current(V2TIMMessage msg) {
        // Cloud data is used only when it starts with {", as a JSON object with keys does. For
        // example, cloud {"state":1} wins over the data, while null or any other cloud text falls
        // back to the data string.
        return msg.getCloudCustomData() != null && msg.getCloudCustomData().startsWith("{\"") ? msg.getCloudCustomData() : msg.getDataString();
    }

    /** Asks the adventure's sender to judge a submitted task: 合格 or 不合格. */
    void askJudgement(ImCrazyAdventureManMessage task, V2TIMMessage msg) {
        // Both buttons hand over the same task and message. Nothing is posted until a button is
        // pressed, and dismissing the dialog posts nothing.
        new AlertDialog.Builder(activity).setTitle("判定任务")
                .setPositiveButton("合格", (d, w) -> judge(task, 1, msg))
                .setNegativeButton("不合格", (d, w) -> judge(task, 2, msg)).show();
    }

    /**
     * Posts 1 for 合格 or 2 for 不合格, together with the task and the original message.
     */
    private static void judge(ImCrazyAdventureManMessage task, int isAgree, V2TIMMessage msg) {
        CrazyAdventureModifyStatusEvent event = new CrazyAdventureModifyStatusEvent();
        event.bean = task;
        event.isAgree = isAgree;
        event.v2TIMMessage = msg;
        EventBus.getDefault().post(event);
    }

    /**
     * Reads state from a custom-data JSON string, and a missing key gives 0. Any value that does
     * not parse to a JSON object, null included, throws inside the try, is caught and also gives
     * 0.
     */
    private static int state(String json) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            return object.has("state") ? object.get("state").getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
