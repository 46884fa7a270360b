package com.netease.nim.avchatkit.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norsanex.mutils.ActivityManagerUtil;
import com.norsanex.mutils.bean.GiftResult;
import com.norsanex.mutils.rxbus.RxBus;
import com.norsanex.mutils.rxbus.rxbusevent.EndVideoEvent;
import com.norsanex.mutils.rxbus.rxbusevent.GiftEvent;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.avchatevent.VideoState;
import com.netease.nim.avchatkit.base.BaseSocket;
import com.netease.nim.avchatkit.bean.LuckyWin;
import com.netease.nim.avchatkit.constant.PayEnterEnum;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nim.avchatkit.controll.GiftControll;
import com.netease.nim.avchatkit.controll.WangsuController;
import com.netease.nim.avchatkit.module.AvChatClick;
import com.netease.nim.avchatkit.module.IMessagePanelForVideoChat;
import com.netease.nim.avchatkit.ui.GooglePayUiPrecneter;
import com.netease.nim.avchatkit.ui.PayUI;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 1v1 付费视频通话界面
 * <p>
 * Outgoing (viewer calls an anchor): startVideoChatWithAnchorId, the server answers with
 * VideoState(0) carrying the call ids, then VideoState(4) with the anchor's answer. Incoming
 * (anchor, opened by AVChatKit.getCall): accept or refuse with calleeRes. While the call runs, a
 * heartbeat goes out every 10 seconds; the server ends it with EndVideoEvent. A viewer whose call
 * was answered is taken to the registered end activity (the rating screen) afterwards.
 */
public class AVChatActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "AVChatActivity";

    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_DISPLAY_NAME = "displayName";
    private static final String KEY_INCOMING = "incoming";
    private static final String KEY_RECEIVE_ID = "receiveId";
    private static final String KEY_CALL_ID = "callId";

    // kact values sent with calleeRes and stopVideoChat (VideoState status codes)
    private static final int KACT_AGREE = 1;
    private static final int KACT_REFUSE = 2;
    private static final int KACT_HANG_UP = 3;
    private static final int KACT_CANCEL = 4;

    /**
     * With the one-second tick, heartbeats go out at 10, 20, 30 seconds of call time.
     */
    private static final int HEARTBEAT_SECONDS = 10;

    /**
     * False while a call screen is open. A live room whose start countdown ends then closes
     * instead of going live.
     */
    public static boolean needFinish = true;

    private String account;
    private String displayName;
    private boolean incoming;
    private int receiveId;
    private int callId;
    /**
     * True from startCall on. It picks the hang-up kact and whether the end activity opens.
     */
    private boolean established;
    /**
     * Set by the first endCall, so a user hang-up followed by the server's EndVideoEvent ends the
     * screen only once.
     */
    private boolean finished;
    private int seconds;

    private WangsuController wangsuController;
    private GiftControll giftControll;
    private IMessagePanelForVideoChat messageListPanel;
    private PayUI payUI;
    private TextView tvState;
    private Button btnAccept;
    private FrameLayout chatContainer;
    /**
     * Main looper, so tick can update tvState directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 呼叫主播
     */
    public static void outgoingCall(Context context, String account, String displayName) {
        Intent intent = new Intent(context, AVChatActivity.class);
        // Needed because the context may be the application context, for example from
        // AVChatKit.getCall.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_DISPLAY_NAME, displayName);
        intent.putExtra(KEY_INCOMING, false);
        context.startActivity(intent);
    }

    /**
     * 主播来电，param 来自 BaseSocket.startVideo
     */
    public static void incomingCall(Context context, Map<String, String> param) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // For an incoming call the peer's account is its receiveId.
        intent.putExtra(KEY_ACCOUNT, param.get("receiveId"));
        intent.putExtra(KEY_INCOMING, true);
        // A missing or non-numeric value throws here, before the activity starts.
        intent.putExtra(KEY_RECEIVE_ID, Integer.parseInt(param.get("receiveId")));
        intent.putExtra(KEY_CALL_ID, Integer.parseInt(param.get("callId")));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole time the call screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActivityManagerUtil.getActivityManager().pushActivity2Stack(this);
        // These are set before any view or request, so a second incoming call is refused and a
        // live countdown closes. onDestroy resets both.
        needFinish = false;
        AVChatProfile.getInstance().setAVChatting(true);

        Intent intent = getIntent();
        account = intent.getStringExtra(KEY_ACCOUNT);
        displayName = intent.getStringExtra(KEY_DISPLAY_NAME);
        incoming = intent.getBooleanExtra(KEY_INCOMING, false);
        receiveId = intent.getIntExtra(KEY_RECEIVE_ID, 0);
        callId = intent.getIntExtra(KEY_CALL_ID, 0);
        if (TextUtils.isEmpty(displayName) && AVChatKit.getUserInfoProvider() != null) {
            displayName = AVChatKit.getUserInfoProvider().getUserDisplayName(account);
        }

        // Must run first: the controller needs the preview, and the incoming branch below uses
        // btnAccept.
        GLSurfaceView preview = initView();
        wangsuController = new WangsuController(this);
        wangsuController.initSurceView(preview);
        // Subscribed before the outgoing request below is sent, so its VideoState answers reach
        // onVideoState.
        initRxBus();
        initPay();
        initGiftControl();

        if (incoming) {
            btnAccept.setVisibility(View.VISIBLE);
            AVChatSoundPlayer.instance().playRing(this);
        } else {
            wangsuController.doCalling();
            // account is the anchor's id. AVChatKit.getAccount is still "0" if the user base has
            // not arrived.
            BaseSocket.getInstance().startVideoChatWithAnchorId(Integer.parseInt(account),
                    Integer.parseInt(AVChatKit.getAccount()));
        }
    }

    /**
     * Full-screen camera preview, the peer's name and the call state on top, chat panel and
     * buttons at the bottom.
     */
    private GLSurfaceView initView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        GLSurfaceView preview = new GLSurfaceView(this);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(this);
        top.setOrientation(LinearLayout.VERTICAL);
        top.setPadding(40, 60, 40, 0);
        TextView tvName = new TextView(this);
        tvName.setTextColor(Color.WHITE);
        tvName.setTextSize(20);
        tvName.setText(displayName);
        tvState = new TextView(this);
        tvState.setTextColor(Color.WHITE);
        tvState.setText(R.string.nim_video_call);
        top.addView(tvName);
        top.addView(tvState);
        root.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        chatContainer = new FrameLayout(this);
        FrameLayout.LayoutParams chatParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // In pixels. The panel stops 200 px above the bottom, leaving room for the buttons.
        chatParams.bottomMargin = 200;
        root.addView(chatContainer, chatParams);

        LinearLayout bottom = new LinearLayout(this);
        bottom.setGravity(Gravity.CENTER);
        Button btnHangUp = new Button(this);
        btnHangUp.setText(R.string.cancel);
        btnHangUp.setOnClickListener(this);
        btnAccept = new Button(this);
        btnAccept.setText(R.string.sure);
        btnAccept.setVisibility(View.GONE);
        btnAccept.setOnClickListener(this);
        bottom.addView(btnHangUp);
        bottom.addView(btnAccept);
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        bottomParams.bottomMargin = 60;
        root.addView(bottom, bottomParams);
        setContentView(root);
        return preview;
    }

    private void initRxBus() {
        RxBus rxBus = RxBus.getIntanceBus();
        Disposable stateSubscribe = rxBus.doSubscribe(VideoState.class, new Consumer<VideoState>() {
            @Override
            public void accept(VideoState videoState) throws Exception {
                onVideoState(videoState);
            }
        });
        Disposable endSubscribe = rxBus.doSubscribe(EndVideoEvent.class, new Consumer<EndVideoEvent>() {
            @Override
            public void accept(EndVideoEvent event) throws Exception {
                Log.e(TAG, "endVideo time:" + event.getnTime() + " ret:" + event.getnRet());
                // A call ended by the server uses mode 0, whatever the reason.
                endCall(0);
            }
        });
        // Both subscriptions are keyed by this activity and removed together by unSubscribe(this)
        // in onDestroy.
        rxBus.addSubscription(this, stateSubscribe);
        rxBus.addSubscription(this, endSubscribe);
    }

    private void initPay() {
        payUI = new PayUI();
        try {
            Class googlePayUI = AVChatKit.getGoolgePayUI();
            // With no registered class, no Google Pay dialog is set up. A failed newInstance or
            // cast is only printed.
            if (googlePayUI != null) {
                payUI.initGooglePayDialog(this, (GooglePayUiPrecneter) googlePayUI.newInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A gift the coins can't pay is answered as in the live room: the no-coin dialog, whose
     * recharge opens the pay screen as the charge button does.
     */
    private void initGiftControl() {
        giftControll = new GiftControll();
        giftControll.registGiftListener(new GiftControll.onGiftListener() {
            @Override
            public void showNoMoney(int state) {
                giftControll.showNocoinDialog(AVChatActivity.this, state, new GiftControll.chargeListener() {
                    @Override
                    public void charge() {
                        payUI.show(PayEnterEnum.P2P_CHAT_VIDEO_CALL);
                    }
                });
            }

            @Override
            public void startSendGift(GiftEvent giftEvent) {
            }

            @Override
            public void addLuck(LuckyWin luckyWin) {
            }
        }, this);
    }

    private void onVideoState(VideoState videoState) {
        Map<String, String> param = videoState.getParam();
        switch (videoState.state) {
            case VideoState.START_STATUS:
                // The server placed this viewer's call; these ids go with every later request.
                if (!incoming) {
                    receiveId = Integer.parseInt(param.get("receiveId"));
                    callId = Integer.parseInt(param.get("callId"));
                }
                break;
            case VideoState.RECEIVE_STATUS:
                // The status string decides between starting the call and ending the screen.
                onAnswer(param.get(VideoState.STAR_STUS));
                break;
            case VideoState.START_COUNT_DOWN:
                tvState.setText(R.string.no_money_next_min);
                break;
            case VideoState.NO_MONEY:
                Toast.makeText(this, R.string.money_insufficient, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The anchor's answer to this viewer's call, or the end of a running call.
     */
    private void onAnswer(String status) {
        // On agreement, charging is requested before the call UI starts.
        if (VideoState.AGREE_GREE.equals(status)) {
            BaseSocket.getInstance().startVideoCharge(receiveId, callId);
            startCall();
            return;
        }
        // Once the call is running, every status other than agree ends it with mode 0, before any
        // refusal code is looked at.
        if (established) {
            endCall(0);
        } else if (VideoState.REFUSE_STAR_OUTLINE.equals(status)) {
            // Anchor offline uses mode 22, and declined or cancelled uses mode 5. The controller
            // picks the toast from the mode.
            endCall(22);
        } else if (VideoState.REFUSE_DELINE_CALL.equals(status) || VideoState.REFUSE_USER_CANCEL.equals(status)) {
            endCall(5);
        } else {
            endCall(0);
        }
    }

    private void startCall() {
        // Set first, so any hang-up from here on sends KACT_HANG_UP instead of refuse or cancel.
        established = true;
        btnAccept.setVisibility(View.GONE);
        tvState.setText(R.string.inchat);
        initMessagePanel();
        // The first tick comes one second after the call starts.
        handler.postDelayed(tick, 1000);
    }

    /**
     * Counts the call time once a second and sends the heartbeat every HEARTBEAT_SECONDS.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            // Example: seconds = 75 shows "01:15". Minutes are not capped, so 6000 shows "100:00".
            tvState.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            if (seconds % HEARTBEAT_SECONDS == 0) {
                BaseSocket.getInstance().videoChatHeatBeat(receiveId, callId);
            }
            // Reschedules itself until endCall or onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    private void initMessagePanel() {
        try {
            // With no class registered the getter returns null. The exception is caught and the
            // call goes on without a chat panel.
            messageListPanel = (IMessagePanelForVideoChat) AVChatKit.getIMessagePanelForVideoChatImp().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        messageListPanel.initAndShow(this, account, SessionTypeEnum.P2P, chatContainer, incoming);
        messageListPanel.addAvchatClick(new AvChatClick() {
            @Override
            public void onClickReversal() {
                wangsuController.switchCamera();
            }

            @Override
            public void onClickShow(boolean open, int type) {
            }

            @Override
            public void onClickClose() {
                hangUpByUser();
            }

            @Override
            public void onClickGift(GiftResult result, int giftNum) {
                // Choosing zero gifts sends nothing.
                if (result.getCurrentChooseNum() > 0) {
                    // account is parsed as the peer's id. The gift is tied to this call's callId
                    // and receiveId.
                    BaseSocket.getInstance().sendGift(result.getId(), result.getCurrentChooseNum(),
                            Integer.parseInt(account), callId, receiveId);
                }
            }

            @Override
            public void clickId(String userId) {
            }

            @Override
            public void onClickBeauty() {
            }

            @Override
            public void onClickToggleAudio(boolean enable) {
            }

            @Override
            public void onGetGiftDatas(List<GiftResult> list) {
            }

            @Override
            public void onClickCharge() {
                payUI.show(PayEnterEnum.P2P_CHAT_VIDEO_CALL);
            }

            @Override
            public void onClickShare(int type) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == btnAccept) {
            // The server hears the agreement before the local stream is received and the timer
            // starts.
            BaseSocket.getInstance().calleeRes(receiveId, callId, KACT_AGREE);
            wangsuController.receive();
            startCall();
        } else {
            // Every other view registered here is the hang-up button.
            hangUpByUser();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through hang-up, so the server is told before the screen closes.
        hangUpByUser();
    }

    /**
     * Refuses an incoming call, cancels an unanswered outgoing one, or hangs up a running call.
     */
    private void hangUpByUser() {
        // established is checked first, so an answered incoming call is hung up rather than
        // refused.
        if (established) {
            BaseSocket.getInstance().stopVideoChat(receiveId, callId, KACT_HANG_UP);
        } else if (incoming) {
            BaseSocket.getInstance().calleeRes(receiveId, callId, KACT_REFUSE);
        } else {
            BaseSocket.getInstance().stopVideoChat(receiveId, callId, KACT_CANCEL);
        }
        // Mode 0 for every user-side end, after the server has been told.
        endCall(0);
    }

    /**
     * Ends the screen once; mode picks the toast (WangsuController.showQuitToast).
     */
    private void endCall(int mode) {
        if (finished) {
            return;
        }
        finished = true;
        // The timer stops first, so no heartbeat goes out after hang-up.
        handler.removeCallbacks(tick);
        wangsuController.hangUp(mode);
        Class endAc = AVChatKit.getEndAc();
        // Only an answered outgoing call opens the end activity. Here account is the anchor's id.
        if (established && !incoming && endAc != null) {
            Intent intent = new Intent(this, endAc);
            intent.putExtra("starUserId", account);
            intent.putExtra("chatId", AVChatKit.getChannelId());
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wangsuController.cameraOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wangsuController.cameraPause();
    }

    @Override
    protected void onDestroy() {
        // Also removed here in case the activity is destroyed without endCall having run.
        handler.removeCallbacks(tick);
        AVChatSoundPlayer.instance().stop();
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        if (payUI != null) {
            payUI.onDestroy();
        }
        giftControll.unregist();
        RxBus.getIntanceBus().unSubscribe(this);
        // Clearing these lets the next incoming call and live countdowns proceed.
        AVChatProfile.getInstance().setAVChatting(false);
        needFinish = true;
        ActivityManagerUtil.getActivityManager().popActivityStack(this);
        super.onDestroy();
    }
}
