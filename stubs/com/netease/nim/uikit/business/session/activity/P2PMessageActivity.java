/*
 * Stand-in for the NetEase NIM UIKit private chat screen (the UIKit library is not in the sources and not
 * served). Views are built in code, so it needs no resources. It lists the stored messages of one account
 * through the row holders the app registered (NimUIKit.registerMsgItemViewHolder / registerTipMsgViewHolder),
 * sends text through MsgService, shows the app's left action (SessionCustomization.leftAction), and drives the
 * app's IP2PChat hooks (NimUIKit.setmIP2PChatImpClass): their state gates sending (NeedPay asks to pay first)
 * and the call button. Opened by NimUIKit.startP2PSession; must be declared in the manifest.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.interactive.IP2PChat;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class P2PMessageActivity extends AppCompatActivity implements IP2PChat.CallBack, MsgAdapter.ViewHolderEventListener {

    private static final String EXTRA_ACCOUNT = "account";
    /** Messages loaded from the history when the screen opens. */
    private static final int HISTORY_LIMIT = 100;

    private String account;
    private SessionCustomization customization;
    private IP2PChat chat;
    private final List<IMMessage> items = new ArrayList<>();
    private MsgAdapter adapter;

    private RecyclerView listView;
    private TextView titleView;
    private TextView stateView;
    private View promptBar;
    private TextView promptText;
    private Button promptButton;
    private ImageView leftActionView;
    private EditText input;
    /** Whether the app's hooks let the call button be used now. */
    private boolean callClickable = true;

    /** Replaces a chat screen already open, so there is only one. */
    public static void start(Context context, String account) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        customization = NimUIKitImpl.getCommonP2PSessionCustomization();
        buildViews();
        refreshTitle();

        if (customization != null && customization.leftAction != null) {
            customization.leftAction.setContainer(new Container(this, account, SessionTypeEnum.P2P, null));
            leftActionView.setImageResource(customization.leftAction.getIconResId());
        }

        registerObservers(true);
        loadHistory();

        Class<? extends IP2PChat> chatClass = NimUIKitImpl.getP2PChatImpClass();
        if (chatClass != null) {
            try {
                chat = chatClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot make " + chatClass.getName(), e);
            }
            // The hooks take "already a friend": a friend needs no pay check.
            chat.init(this, NIMClient.getService(FriendService.class).isMyFriend(account), account, this);
        } else if (customization != null && customization.leftAction != null) {
            leftActionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(null, SessionTypeEnum.None);
    }

    @Override
    protected void onDestroy() {
        registerObservers(false);
        if (chat != null) {
            chat.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    // ---- views

    private void buildViews() {
        int pad = ScreenUtil.dip2px(10);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding(pad, pad, pad, pad);
        titleBar.setBackgroundColor(0xFFF5F5F5);
        titleView = new TextView(this);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        stateView = new TextView(this);
        stateView.setTextSize(13);
        stateView.setVisibility(View.GONE);
        titleBar.addView(stateView);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout prompt = new LinearLayout(this);
        prompt.setGravity(Gravity.CENTER_VERTICAL);
        prompt.setPadding(pad, pad / 2, pad, pad / 2);
        prompt.setBackgroundColor(0xFFFFF3DC);
        prompt.setVisibility(View.GONE);
        promptText = new TextView(this);
        prompt.addView(promptText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        promptButton = new Button(this);
        prompt.addView(promptButton);
        promptBar = prompt;
        root.addView(prompt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        listView = new RecyclerView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        listView.setLayoutManager(layoutManager);
        adapter = new MsgAdapter(listView, items);
        adapter.setEventListener(this);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(this);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        inputBar.setBackgroundColor(0xFFF5F5F5);
        leftActionView = new ImageView(this);
        leftActionView.setVisibility(View.GONE);
        leftActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCall();
            }
        });
        int actionSize = ScreenUtil.dip2px(40);
        inputBar.addView(leftActionView, new LinearLayout.LayoutParams(actionSize, actionSize));
        input = new EditText(this);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private void refreshTitle() {
        titleView.setText(UserInfoHelper.getUserDisplayName(account));
    }

    private void scrollToBottom() {
        if (!items.isEmpty()) {
            listView.scrollToPosition(adapter.getBottomDataPosition());
        }
    }

    // ---- messages

    private void loadHistory() {
        NIMClient.getService(MsgService.class).queryMessageList(account, SessionTypeEnum.P2P, 0, HISTORY_LIMIT)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> history) {
                        // Messages that came in while the history loaded are already listed.
                        List<IMMessage> older = new ArrayList<>();
                        for (IMMessage m : history) {
                            if (indexOf(m.getUuid()) < 0) {
                                older.add(m);
                            }
                        }
                        items.addAll(0, older);
                        adapter.notifyDataSetChanged();
                        scrollToBottom();
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (chat != null && chat.getCurState() == IP2PChat.FriendState.NeedPay) {
            chat.pay();
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
        if (customization != null && !customization.isAllowSendMessage(message)) {
            return;
        }
        input.setText("");
        addMessage(message);
        send(message, false);
    }

    private void send(final IMMessage message, boolean resend) {
        NIMClient.getService(MsgService.class).sendMessage(message, resend).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                message.setStatus(MsgStatusEnum.fail);
                refreshMessage(message);
            }

            @Override
            public void onException(Throwable exception) {
                message.setStatus(MsgStatusEnum.fail);
                refreshMessage(message);
            }
        });
    }

    private void addMessage(IMMessage message) {
        items.add(message);
        adapter.notifyItemInserted(adapter.getBottomDataPosition());
        scrollToBottom();
    }

    private void refreshMessage(IMMessage message) {
        int index = indexOf(message.getUuid());
        if (index >= 0) {
            adapter.notifyDataItemChanged(index);
        }
    }

    private int indexOf(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getUuid(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isThisChat(IMMessage message) {
        return message.getSessionType() == SessionTypeEnum.P2P && TextUtils.equals(account, message.getSessionId());
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingObserver, register);
        service.observeMsgStatus(statusObserver, register);
        MessageListPanelHelper.getInstance().registerObserver(localObserver, register);
        NimUIKitImpl.getUserInfoObservable().registerObserver(userInfoObserver, register);
    }

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage m : messages) {
                if (isThisChat(m) && indexOf(m.getUuid()) < 0) {
                    addMessage(m);
                }
            }
        }
    };

    private final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            int index = indexOf(message.getUuid());
            if (index >= 0) {
                items.get(index).setStatus(message.getStatus());
                adapter.notifyDataItemChanged(index);
            }
        }
    };

    /** Messages the app sends outside this screen (e.g. the call action's booking message). */
    private final MessageListPanelHelper.LocalMessageObserver localObserver = new MessageListPanelHelper.LocalMessageObserver() {
        @Override
        public void onAddMessage(IMMessage message) {
            if (message != null && TextUtils.equals(account, message.getSessionId()) && indexOf(message.getUuid()) < 0) {
                addMessage(message);
            }
        }

        @Override
        public void onClearMessages(String clearedAccount) {
            if (TextUtils.equals(account, clearedAccount)) {
                items.clear();
                adapter.notifyDataSetChanged();
            }
        }
    };

    private final UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            refreshTitle();
            adapter.notifyDataSetChanged();
        }
    };

    // ---- row events

    @Override
    public void onClickAVChatMessage(IMMessage message) {
        startCall();
    }

    @Override
    public boolean onViewHolderLongClick(View clickView, final IMMessage item) {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        if (item.getMsgType() == MsgTypeEnum.text) {
            dialog.addItem("Copy", new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    ClipboardUtil.clipboardCopyText(P2PMessageActivity.this, item.getContent());
                }
            });
        }
        dialog.addItem("Delete", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                NIMClient.getService(MsgService.class).deleteChattingHistory(item);
                int index = indexOf(item.getUuid());
                if (index >= 0) {
                    adapter.remove(index);
                }
            }
        });
        dialog.show();
        return true;
    }

    @Override
    public void onFailedBtnClick(IMMessage resendMessage) {
        resendMessage.setStatus(MsgStatusEnum.sending);
        refreshMessage(resendMessage);
        send(resendMessage, true);
    }

    /** The left action (the app's video call), when the hooks allow a call now. */
    private void startCall() {
        if (customization == null || customization.leftAction == null) {
            return;
        }
        if (chat != null && (!chat.isAbleVideoCall() || !callClickable)) {
            Toast.makeText(this, stateView.getText().length() > 0 ? stateView.getText() : "Video call not available", Toast.LENGTH_SHORT).show();
            return;
        }
        customization.leftAction.onClick();
    }

    // ---- IP2PChat.CallBack

    @Override
    public void initComplete(IP2PChat.FriendState state) {
        if (state == IP2PChat.FriendState.NeedPay) {
            showPrompt("Pay to chat with this user", "Pay", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chat.pay();
                }
            });
        } else if (state == IP2PChat.FriendState.AddFriend) {
            showPrompt("Your friend sent you chat coins", "Collect", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chat.collectMoney();
                }
            });
        } else {
            promptBar.setVisibility(View.GONE);
        }
    }

    private void showPrompt(String text, String button, View.OnClickListener onClick) {
        promptText.setText(text);
        promptButton.setText(button);
        promptButton.setOnClickListener(onClick);
        promptBar.setVisibility(View.VISIBLE);
    }

    /** isShow: whether the call button shows; state: the other user's state, which decides whether it works. */
    @Override
    public void updateView(boolean isShow, IP2PChat.UserState state) {
        boolean hasAction = customization != null && customization.leftAction != null;
        leftActionView.setVisibility(isShow && hasAction ? View.VISIBLE : View.GONE);
        callClickable = state != IP2PChat.UserState.OffLine && state != IP2PChat.UserState.Busy && state != IP2PChat.UserState.Living;
        leftActionView.setAlpha(callClickable ? 1f : 0.4f);
        String text = null;
        switch (state) {
            case OnLine:
                text = "Online";
                break;
            case OffLine:
                text = "Offline";
                break;
            case Busy:
                text = "Busy";
                break;
            case Living:
                text = "Live now";
                break;
            default:
                break;
        }
        stateView.setText(text == null ? "" : text);
        stateView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void collectMoneySuccess() {
        Toast.makeText(this, "Chat coins collected", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void collectMoneyFail(String reason) {
        Toast.makeText(this, TextUtils.isEmpty(reason) ? "Collecting failed" : reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void paySuccess() {
        Toast.makeText(this, "Paid, you can chat now", Toast.LENGTH_SHORT).show();
    }

    /** Too little balance opens the app's charge page. */
    @Override
    public void payFail(IP2PChat.PayCode payCode, String reason) {
        if (payCode == IP2PChat.PayCode.NotFund) {
            chat.goCharge();
        } else {
            Toast.makeText(this, TextUtils.isEmpty(reason) ? "Payment failed" : reason, Toast.LENGTH_SHORT).show();
        }
    }
}
