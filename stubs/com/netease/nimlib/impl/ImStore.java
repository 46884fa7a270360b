/*
 * Stand-in for the NetEase NIM SDK's services (com.netease.nimlib:basesdk is not served in a usable version):
 * a small in-process IM store. It keeps every account's message history in memory, the account logged in
 * now, and the observers. A message sent to another account is stored for both sides, the receiving copy
 * rebuilt from its attachment's toJson(false) text with the registered parser, and handed to that account's
 * observers in this same process. Results and events come on the main Looper. Nothing is sent anywhere.
 */
package com.netease.nimlib.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImStore implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, FriendService {

    /** Local failure code for a send without a logged-in account. */
    private static final int CODE_NOT_LOGGED_IN = 1000;
    /** Login failure code for an account that cannot log in. */
    private static final int CODE_BAD_ACCOUNT = 302;

    private SDKOptions options;
    private String account;
    private MsgAttachmentParser parser;
    private String chattingAccount;
    private SessionTypeEnum chattingType;

    /** Each account's messages, oldest first. */
    private final Map<String, List<ImMessage>> histories = new HashMap<>();
    /** Friend accounts of each account. The app sets none, so this is filled only from this package. */
    final Map<String, Set<String>> friends = new HashMap<>();

    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    /** Message observers, each with the account it belongs to (null: whichever account is current). */
    private final Map<Observer<List<IMMessage>>, String> receiveObservers = new LinkedHashMap<>();
    private final Map<Observer<IMMessage>, String> msgStatusObservers = new LinkedHashMap<>();
    private final Map<Observer<AttachmentProgress>, String> progressObservers = new LinkedHashMap<>();
    private final Map<Observer<RevokeMsgNotification>, String> revokeObservers = new LinkedHashMap<>();
    private final Map<Observer<List<TeamMessageReceipt>>, String> receiptObservers = new LinkedHashMap<>();

    public synchronized void init(Context context, LoginInfo info, SDKOptions options) {
        this.options = options;
        if (info != null && !TextUtils.isEmpty(info.getAccount())) {
            account = info.getAccount();
            setStatus(StatusCode.LOGINED);
        }
    }

    public synchronized String getAccount() {
        return account;
    }

    // ---- AuthService / AuthServiceObserver

    @Override
    public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
        Future<LoginInfo> future = new Future<>();
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            future.fail(CODE_BAD_ACCOUNT);
            return future;
        }
        account = info.getAccount();
        chattingAccount = null;
        setStatus(StatusCode.LOGINED);
        future.succeed(info);
        return future;
    }

    @Override
    public synchronized void logout() {
        account = null;
        chattingAccount = null;
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public synchronized void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        statusObservers.remove(observer);
        if (register) {
            statusObservers.add(observer);
        }
    }

    /** Tells the online status observers, on the main Looper. */
    private void setStatus(final StatusCode code) {
        post(new Runnable() {
            @Override
            public void run() {
                List<Observer<StatusCode>> observers;
                synchronized (ImStore.this) {
                    observers = new ArrayList<>(statusObservers);
                }
                for (Observer<StatusCode> o : observers) {
                    o.onEvent(code);
                }
            }
        });
    }

    // ---- FriendService

    @Override
    public synchronized boolean isMyFriend(String other) {
        Set<String> set = friends.get(account);
        return set != null && set.contains(other);
    }

    // ---- MsgService

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        // The resend flag is ignored in this stub; in the SDK it marks the send as a retry of a
        // message that failed.
        final ImMessage m = (ImMessage) msg;
        final Future<Void> future = new Future<>();
        final String from = account;
        if (from == null) {
            m.status = MsgStatusEnum.fail;
            notifyStatus(m, m.fromAccount);
            future.fail(CODE_NOT_LOGGED_IN);
            return future;
        }
        m.fromAccount = from;
        m.fromNick = nickOf(from);
        m.direct = MsgDirectionEnum.Out;
        m.status = MsgStatusEnum.sending;
        ImMessage stored = find(from, m.uuid);
        if (stored == null) {
            stored = copy(m, m.sessionId, MsgDirectionEnum.Out);
            stored.localExtension = m.localExtension == null ? null : new HashMap<>(m.localExtension);
            historyOf(from).add(stored);
        }
        stored.status = MsgStatusEnum.sending;
        notifyStatus(m, from);

        final ImMessage sent = stored;
        post(new Runnable() {
            @Override
            public void run() {
                ImMessage received;
                synchronized (ImStore.this) {
                    m.status = MsgStatusEnum.success;
                    sent.status = MsgStatusEnum.success;
                    received = copy(m, from, MsgDirectionEnum.In);
                    received.status = MsgStatusEnum.success;
                    received.unread = (m.config == null || m.config.enableUnreadCount)
                            && !(m.sessionId.equals(account) && from.equals(chattingAccount) && m.sessionType == chattingType);
                    historyOf(m.sessionId).add(received);
                }
                for (Observer<IMMessage> o : observersOf(msgStatusObservers, from)) {
                    o.onEvent(m);
                }
                List<IMMessage> batch = new ArrayList<>();
                batch.add(received);
                for (Observer<List<IMMessage>> o : observersOf(receiveObservers, m.sessionId)) {
                    o.onEvent(batch);
                }
                future.succeed(null);
            }
        });
        return future;
    }

    @Override
    public synchronized void deleteChattingHistory(IMMessage message) {
        List<ImMessage> list = histories.get(account);
        if (list == null) {
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).uuid.equals(message.getUuid())) {
                list.remove(i);
            }
        }
    }

    @Override
    public synchronized void updateIMMessage(IMMessage message) {
        ImMessage stored = find(account, message.getUuid());
        if (stored != null && stored != message) {
            stored.localExtension = message.getLocalExtension();
            stored.status = message.getStatus();
            stored.attachStatus = message.getAttachStatus();
        }
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser customParser) {
        parser = customParser;
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int count = 0;
        List<ImMessage> list = histories.get(account);
        if (list != null) {
            for (ImMessage m : list) {
                if (m.unread) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        Map<String, Recent> recents = new LinkedHashMap<>();
        List<ImMessage> list = histories.get(account);
        if (list != null) {
            for (ImMessage m : list) {
                String key = m.sessionType + "/" + m.sessionId;
                Recent r = recents.get(key);
                int unread = (r == null ? 0 : r.unreadCount) + (m.unread ? 1 : 0);
                recents.put(key, new Recent(m, unread));
            }
        }
        List<RecentContact> result = new ArrayList<RecentContact>(recents.values());
        Collections.sort(result, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        Future<List<RecentContact>> future = new Future<>();
        future.succeed(result);
        return future;
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageList(String contact, SessionTypeEnum sessionType, long offset, int limit) {
        List<IMMessage> matching = new ArrayList<>();
        List<ImMessage> list = histories.get(account);
        if (list != null) {
            for (ImMessage m : list) {
                if (m.sessionType == sessionType && m.sessionId.equals(contact)) {
                    matching.add(m);
                }
            }
        }
        int end = (int) Math.max(0, matching.size() - offset);
        int start = Math.max(0, end - limit);
        Future<List<IMMessage>> future = new Future<>();
        future.succeed(new ArrayList<>(matching.subList(start, end)));
        return future;
    }

    @Override
    public synchronized void setChattingAccount(String contact, SessionTypeEnum sessionType) {
        chattingAccount = contact;
        chattingType = sessionType;
        List<ImMessage> list = histories.get(account);
        if (contact == null || list == null) {
            return;
        }
        for (ImMessage m : list) {
            if (m.sessionType == sessionType && m.sessionId.equals(contact)) {
                m.unread = false;
            }
        }
    }

    // ---- MsgServiceObserve

    @Override
    public synchronized void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public synchronized void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        register(msgStatusObservers, observer, register);
    }

    /** The store moves no attachment files, so these observers are kept but never called. */
    @Override
    public synchronized void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        register(progressObservers, observer, register);
    }

    /** The store offers no recall, so these observers are kept but never called. */
    @Override
    public synchronized void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        register(revokeObservers, observer, register);
    }

    /** The store has no teams, so these observers are kept but never called. */
    @Override
    public synchronized void observeTeamMessageReceipt(Observer<List<TeamMessageReceipt>> observer, boolean register) {
        register(receiptObservers, observer, register);
    }

    // ---- helpers

    private <T> void register(Map<T, String> map, T observer, boolean register) {
        if (register) {
            map.put(observer, account);
        } else {
            map.remove(observer);
        }
    }

    /** Observers of the given account, plus those registered with no account while it is the current one. */
    private synchronized <T> List<T> observersOf(Map<T, String> map, String owner) {
        List<T> result = new ArrayList<>();
        for (Map.Entry<T, String> e : map.entrySet()) {
            if (owner.equals(e.getValue()) || (e.getValue() == null && owner.equals(account))) {
                result.add(e.getKey());
            }
        }
        return result;
    }

    private void notifyStatus(final ImMessage m, final String owner) {
        post(new Runnable() {
            @Override
            public void run() {
                if (owner == null) {
                    return;
                }
                for (Observer<IMMessage> o : observersOf(msgStatusObservers, owner)) {
                    o.onEvent(m);
                }
            }
        });
    }

    private List<ImMessage> historyOf(String owner) {
        List<ImMessage> list = histories.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            histories.put(owner, list);
        }
        return list;
    }

    private ImMessage find(String owner, String uuid) {
        List<ImMessage> list = histories.get(owner);
        if (list != null) {
            for (ImMessage m : list) {
                if (m.uuid.equals(uuid)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** The copy one side keeps: the attachment is stored as its toJson(false) text and read back with the parser. */
    private ImMessage copy(ImMessage m, String sessionId, MsgDirectionEnum direct) {
        ImMessage c = new ImMessage();
        c.uuid = m.uuid;
        c.sessionId = sessionId;
        c.sessionType = m.sessionType;
        c.fromAccount = m.fromAccount;
        c.fromNick = m.fromNick;
        c.msgType = m.msgType;
        c.direct = direct;
        c.status = m.status;
        c.content = m.content;
        c.attachment = restore(m.attachment);
        c.remoteExtension = m.remoteExtension == null ? null : new HashMap<>(m.remoteExtension);
        c.config = m.config;
        c.pushContent = m.pushContent;
        c.pushPayload = m.pushPayload;
        c.time = m.time;
        return c;
    }

    private MsgAttachment restore(MsgAttachment attachment) {
        if (attachment == null || parser == null) {
            return null;
        }
        return parser.parse(attachment.toJson(false));
    }

    /** The sender's name from the app's user info provider, or the account when it knows none. */
    private String nickOf(String from) {
        if (options != null && options.userInfoProvider != null) {
            UserInfo info = options.userInfoProvider.getUserInfo(from);
            if (info != null && !TextUtils.isEmpty(info.getName())) {
                return info.getName();
            }
        }
        return from;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A conversation as the recent list shows it: its latest message and its unread count. */
    private static class Recent implements RecentContact {
        private final ImMessage last;
        private final int unreadCount;

        Recent(ImMessage last, int unreadCount) {
            this.last = last;
            this.unreadCount = unreadCount;
        }

        @Override
        public String getContactId() {
            return last.sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return last.sessionType;
        }

        /**
         * Fixed at 0 in this stub; in the SDK this returns the tag the app set on the
         * conversation.
         */
        @Override
        public long getTag() {
            return 0;
        }

        @Override
        public long getTime() {
            return last.time;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return last.msgType;
        }

        @Override
        public String getContent() {
            return last.content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return last.attachment;
        }
    }

    /** A result handed to its callback on the main Looper, whether the callback is set before or after it is known. */
    private static class Future<T> implements InvocationFuture<T> {
        private RequestCallback<T> callback;
        private boolean done;
        private boolean delivered;
        private T result;
        private int code;

        @Override
        public synchronized void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
            if (done) {
                post(deliver);
            }
        }

        synchronized void succeed(T result) {
            this.result = result;
            this.code = 200;
            done = true;
            post(deliver);
        }

        synchronized void fail(int code) {
            this.code = code;
            done = true;
            post(deliver);
        }

        private final Runnable deliver = new Runnable() {
            @Override
            public void run() {
                RequestCallback<T> cb;
                synchronized (Future.this) {
                    if (callback == null || delivered) {
                        return;
                    }
                    delivered = true;
                    cb = callback;
                }
                if (code == 200) {
                    cb.onSuccess(result);
                } else {
                    cb.onFailed(code);
                }
            }
        };
    }
}
