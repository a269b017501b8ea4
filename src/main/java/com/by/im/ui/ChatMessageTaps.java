package com.by.im.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.by.im.event.ExchangePicEvent;
import com.by.im.event.MessageMinCircleEvent;
import com.by.im.event.MessageSendGiftsEven;
import com.by.im.event.OpenZoneEvent;
import com.by.im.event.SendPickUpEvent;
import com.by.im.message.ImCrazyAdventureManMessage;
import com.by.im.message.ImCrazyAdventureMessage;
import com.by.im.message.ImExchangePicMessage;
import com.by.im.message.ImMiniCircleMessage;
import com.by.im.message.ImTipMessage;
import com.by.im.message.ImWantGiftMessage;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import org.greenrobot.eventbus.EventBus;

import chatkit.ChatTipHelper;

/**
 * Taps on a one-to-one chat's custom messages: a red pack and a photo wish to unlock as in a group;
 * a photo exchange to answer, a mini-circle card, a wish's gift to send, a couple-zone invite, a
 * pick-up line to send, and a submitted task, which the other side (the red pack's maker) judges.
 */
public class ChatMessageTaps extends GroupMessageTaps {
    public ChatMessageTaps(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void onMessageClick(View view, TUIMessageBean bean) {
        V2TIMMessage msg = bean.getV2TIMMessage();
        String data = msg.getDataString();
        String current = current(msg);
        switch (String.valueOf(msg.getDescription())) {
            case "chat-exchange": {
                ExchangePicEvent event = new ExchangePicEvent();
                event.data = msg;
                event.bean = gson.fromJson(current, ImExchangePicMessage.class);
                if (!bean.isSelf() && event.bean.getState() != 1) {
                    EventBus.getDefault().post(event);
                }
                break;
            }
            case "custom_mini_circle": {
                MessageMinCircleEvent event = new MessageMinCircleEvent();
                event.circleId = gson.fromJson(data, ImMiniCircleMessage.class).getCircleId();
                EventBus.getDefault().post(event);
                break;
            }
            case "custom_invite_zone":
                if (!bean.isSelf()) {
                    EventBus.getDefault().post(new OpenZoneEvent());
                }
                break;
            case ChatTipHelper.TIP: {
                ImTipMessage tip = gson.fromJson(data, ImTipMessage.class);
                if ("pick_up".equals(tip.getType())) {
                    EventBus.getDefault().post(new SendPickUpEvent(tip.getText()));
                }
                break;
            }
            case "chat-adventure-task": {
                ImCrazyAdventureManMessage task = gson.fromJson(current, ImCrazyAdventureManMessage.class);
                if (task.getState() == 0 && !bean.isSelf()) {
                    askJudgement(task, msg);
                }
                break;
            }
            case "chat-crazy-adventure": {
                // A wish with a photo is unlocked with its gift; a plain wish asks for the gift.
                ImCrazyAdventureMessage wish = gson.fromJson(current, ImCrazyAdventureMessage.class);
                if (!TextUtils.isEmpty(wish.getResourceUrl())) {
                    super.onMessageClick(view, bean);
                } else if (!bean.isSelf()) {
                    MessageSendGiftsEven event = new MessageSendGiftsEven();
                    event.userid = bean.getSender();
                    event.bean = gson.fromJson(gson.toJson(wish), ImWantGiftMessage.class);
                    event.bean.setImg(wish.getGiftImg());
                    EventBus.getDefault().post(event);
                }
                break;
            }
            default:
                super.onMessageClick(view, bean);
        }
    }
}
