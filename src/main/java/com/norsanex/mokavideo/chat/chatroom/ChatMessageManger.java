/*
 * Forwards chat-room message events from the shared RxBus to a single MessageObserver, using this
 * manager as the subscription key so the subscription can be removed.
 */
package com.norsanex.mokavideo.chat.chatroom;

import com.norsanex.mutils.rxbus.RxBus;
import com.netease.nim.avchatkit.avchatevent.ChatRoomMessageEvent;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.functions.Consumer;

public class ChatMessageManger {
    MessageObserver observer;
    /**
     * Reads observer at delivery time, so observer must be set before subscribing;
     * addMessageObserver assigns it first.
     */
    Consumer chatRoomConsumer = new Consumer<ChatRoomMessageEvent>() {
        @Override
        public void accept(ChatRoomMessageEvent event) throws Exception {
            observer.getMessage(event);
        }
    };

    /**
     * Setting a new observer replaces the old one; every call also replaces any earlier
     * subscription under this key.
     */
    public void addMessageObserver(MessageObserver observer) {
        this.observer = observer;
        RxBus instanceBus = RxBus.getIntanceBus();
        instanceBus.unSubscribe(this);
        instanceBus.addSubscription(this, instanceBus.doSubscribe(ChatRoomMessageEvent.class, chatRoomConsumer));
    }

    public void removeMessageObserver(){
        // Drops only the bus subscription under this key; the observer reference stays set.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    public interface MessageObserver {
        void getMessage(IMMessage event);
    }
}
