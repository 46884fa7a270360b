/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): lets code outside a chat screen put a message into the open message lists. */
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListPanelHelper {

    public interface LocalMessageObserver {
        void onAddMessage(IMMessage message);

        void onClearMessages(String account);
    }

    private static final MessageListPanelHelper instance = new MessageListPanelHelper();

    private final List<LocalMessageObserver> observers = new ArrayList<>();

    public static MessageListPanelHelper getInstance() {
        return instance;
    }

    public synchronized void registerObserver(LocalMessageObserver observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    public void notifyAddMessage(IMMessage message) {
        List<LocalMessageObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (LocalMessageObserver o : copy) {
            o.onAddMessage(message);
        }
    }
}
