/*
 * Hosts the message and toolbar overlay shown over a video chat or live room, driven by an
 * Activity through initAndShow and onDestroy. initAndShow inflates the layout once, looks up the
 * mode-specific input and gift views, and then subscribes to incoming messages. In a chat room it
 * uses a ChatMessageManger observer; otherwise it uses NIM service observers. Incoming and sent
 * messages go into the shared items list that backs MsgForVideoChatAdapter, and text messages are
 * passed to the translator, whose results are stored in each message's local extension. Clicks on
 * the gift, share, close, beauty and input controls open dialogs, and the user's choices are
 * forwarded to the AvChatClick callback set through addAvchatClick.
 */
package com.norsanex.mokavideo.session.module;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.utils.SizeUtils;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.LoginActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.FastCommand;
import com.norsanex.mokavideo.bean.GiftFatherBean;
import com.norsanex.mokavideo.bean.TranslateState;
import com.norsanex.mokavideo.bean.daobean.GiftBean;
import com.norsanex.mokavideo.chat.chatroom.ChatMessageManger;
import com.norsanex.mokavideo.dialog.GiftDialog;
import com.norsanex.mokavideo.dialog.InitDialog;
import com.norsanex.mokavideo.dialog.LiveRoomAnchorMenuDialog;
import com.norsanex.mokavideo.dialog.LiveRoomShareDialog;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.session.adapter.MsgForVideoChatAdapter;
import com.norsanex.mokavideo.session.dialog.VideoChatInputPanelDialog;
import com.norsanex.mokavideo.session.extension.FastCommandAttachment;
import com.norsanex.mokavideo.utils.GsonUtil;
import com.norsanex.mokavideo.utils.InitView;
import com.norsanex.mutils.ITranslateUtil;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.bean.GiftResult;
import com.norsanex.mutils.rxbus.RxBus;
import com.norsanex.mutils.rxbus.rxbusevent.CashEvent;
import com.norsanex.mutils.rxbus.rxbusevent.HideGiftEvent;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.base.BaseSocket;
import com.netease.nim.avchatkit.module.AvChatClick;
import com.netease.nim.avchatkit.module.IMessagePanelForVideoChat;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.list.IncomingMsgPrompt;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MessagePanelForVideoChat implements IMessagePanelForVideoChat, MsgForVideoChatAdapter.ViewHolderEventListener {

    /**
     * Built in initAndShow from the activity, peer account and session type; most handlers read
     * container.activity, container.account and container.sessionType from it.
     */
    private Container container;
    private RecyclerView messageListView;
    private MsgForVideoChatAdapter adapter;
    private View rlToolsBar;
    private TextView tvInput;
    // 收到的消息，显示在ListView上
    private List<IMMessage> items;
    private IncomingMsgPrompt incomingMsgPrompt;
    // view
    private FrameLayout rootView;// 根部局
    private Handler uiHandler;
    private UserInfoObserver uinfoObserver;

    /**
     * Created lazily on the first tap on the input or @ user, and cleared in onDestroy so the next
     * tap builds a fresh dialog.
     */
    private VideoChatInputPanelDialog panelDialog;
    private AvChatClick avChatClick;
    /**
     * Set after the first initAndShow; later calls skip inflating and wiring views and only
     * re-subscribe.
     */
    private boolean mInitialized = false;
    private boolean isChatRoom;
    private boolean isStarRoom;
    /**
     * Filled by getGiftList and passed by reference to GiftDialog, so notifyData on the dialog
     * shows entries added after it was built.
     */
    private List<GiftResult> giftList = new ArrayList<>();
    private GiftDialog giftDialog;
    /**
     * Reset to true by each initAndShow; updated by the anchor menu's audio toggle and passed back
     * into the next menu dialog so it shows the current state.
     */
    private boolean hasOpenAudio=true;
    /**
     * Keyboard visibility seen on the previous layout pass; the global layout listener acts only
     * when the new value differs.
     */
    private boolean beforeVisible = false;
    /**
     * Index into giftList of the last gift the user tapped in the dialog; compared with
     * giftList.size() before any use.
     */
    private int currentClickPostition;
    /**
     * 0 means no specific receiver; sendGift sets it before opening the dialog and the dialog's
     * dismiss listener resets it to 0.
     */
    private int toGiftUserId;/*打赏指定用户*/
    /**
     * Every quick reply the server returned; showFastCommandList holds only those flagged isShow
     * and is the list the input dialog displays.
     */
    private List<FastCommand> allFastCommandList;
    private List<FastCommand> showFastCommandList;
    private LinearLayout llChat;
    private CountDownTimer dismissPopTimer;
    private PopupWindow translateGuidePopup;
    private View ivGift;
    private View ivBottomShare;
    private View ivBottomClose;
    private View ivStarBeau;//一起开通美颜

    /**
     * Orders messages by timestamp, oldest first. It returns the sign of the long difference
     * instead of casting it to int, because a cast would wrap for gaps beyond the int range: with
     * times 0 and 4294967296, (int) would give 0, while this gives -1.
     */
    private static Comparator<IMMessage> comp = new Comparator<IMMessage>() {

        @Override
        public int compare(IMMessage o1, IMMessage o2) {
            long time1 = o1.getTime();
            long time2 = o2.getTime();
            long diff = time1 - time2;
            return diff == 0 ? 0 : (diff < 0 ? -1 : 1);
        }
    };

    @Override
    public void initAndShow(Activity activity,String account, SessionTypeEnum sessionType,FrameLayout rootView,boolean isStarRoom) {
        container = new Container(activity, account, sessionType, null);
        this.rootView=rootView;
        hasOpenAudio = true;
        this.isChatRoom = container.sessionType == SessionTypeEnum.ChatRoom;
        this.isStarRoom = isStarRoom;
        Log.e("MessagePanelForVideoCha","isChatRoom:"+isChatRoom);
        // The layout is inflated into rootView only once. Calling again after onDestroy reuses the
        // same views and click listeners, and only re-registers observers and gift event
        // subscriptions.
        if (!mInitialized) {
            View.inflate(rootView.getContext(), R.layout.nim_video_chat_barrage_layout, this.rootView);
            init();
            initData();
            initGift(ivGift,container.activity);
        } else {
            subscribeGiftEvents();
        }
        mInitialized = true;
        llChat.setVisibility(View.VISIBLE);
        // Chat rooms get messages through a fresh ChatMessageManger feeding chatRoomMessage; other
        // sessions register the NIM observers, and onDestroy undoes whichever branch ran.
        if (isChatRoom) {
            chatMessageManger = new ChatMessageManger();
            chatMessageManger.addMessageObserver(chatRoomMessage);
        } else {
            registerNimObservers(true);
        }
    }

    /**
     * Both subscriptions are keyed by this instance so onDestroy can drop them with one
     * unSubscribe call. Balance updates and hide requests reach the gift dialog only if it has
     * been built; before that they are ignored.
     */
    private void subscribeGiftEvents() {
        RxBus intanceBus = RxBus.getIntanceBus();
        intanceBus.addSubscription(this, intanceBus
                .doSubscribe(CashEvent.class, new Consumer<CashEvent>() {
                    @Override
                    public void accept(CashEvent cashEvent) {
                        if (giftDialog!=null){
                            giftDialog.updateMoney(cashEvent.getCash());
                        }
                    }
                }));
        intanceBus.addSubscription(this,intanceBus
                .doSubscribe(HideGiftEvent.class, new Consumer<HideGiftEvent>() {
                    @Override
                    public void accept(HideGiftEvent hideGiftEvent) {
                        if (giftDialog!=null){
                            giftDialog.hideGift();
                        }
                    }
                }));
    }

    @Override
    public void initGift(View ivGift, Activity activity){
        subscribeGiftEvents();

        getGiftList();
        ivGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("MessagePanelForVideoCha","备点几");
                if (!ToolUtils.isLogin(container.activity)){
                    container.activity.startActivity(new Intent(container.activity, LoginActivity.class));
                    return;
                }
                if (rlToolsBar!=null){
                    rlToolsBar.setVisibility(View.GONE);
                }
                MobclickAgent.onEvent(activity, "video_chat_029");
                if (giftDialog==null){
                    giftDialog = new GiftDialog(activity,giftList);
                    giftDialog.setOnFilterSelect(new GiftDialog.OnFilterSelect() {
                        @Override
                        public void onSelect(int position) {
                            // A position past the end of giftList (possible while the list is
                            // still loading) clears the description; only lucky gifts (islucky ==
                            // 1) show their describe text.
                            currentClickPostition=position;
                            if (currentClickPostition<giftList.size()) {
                                GiftResult giftResult = giftList.get(currentClickPostition);
                                if (giftResult.getIslucky() == 1) {
                                    giftDialog.setDes(giftResult.getDescribe());
                                }else {
                                    giftDialog.setDes(null);
                                }
                            }else {
                                giftDialog.setDes(null);
                            }
                        }

                        @Override
                        public void onClickSend() {
                            MobclickAgent.onEvent(activity, "video_chat_031");
                            // Sends the selected gift to toGiftUserId, which is 0 unless sendGift
                            // chose a receiver; nothing is sent if no callback is set or the index
                            // is out of range.
                            if (avChatClick!=null&&currentClickPostition<giftList.size()){
                                avChatClick.onClickGift(giftList.get(currentClickPostition),toGiftUserId);
                            }
                        }

                        @Override
                        public void onClickCharge() {
                            MobclickAgent.onEvent(activity, "video_chat_030");
                            if (avChatClick!=null){
                                avChatClick.onClickCharge();
                            }
                        }

                        @Override
                        public void onDismiss() {
                            if (avChatClick!=null){
                                // Tells the host the gift panel of 254dp has closed, mirroring the
                                // delayed onClickShow(true, ...) issued when the dialog opens.
                                avChatClick.onClickShow(false, SizeUtils.dp2px(activity,254));
                            }
                        }
                    });
                    giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            toGiftUserId = 0;
                            if (giftDialog!=null){
                                giftDialog.hideSendUser();
                            }
                            if (rlToolsBar!=null){
                                rlToolsBar.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // The bottom and full-width layout helpers run after show, and the dim and
                    // blur flags are cleared so the video behind stays undimmed.
                    giftDialog.show();
                    InitDialog.initiBottomDialog(giftDialog);
                    InitDialog.setDialogMatchParent(giftDialog);
                    giftDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                            |WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                }else {
                    giftDialog.show();
                }
                if (avChatClick!=null){
                    // The host is told the gift panel is open 150 ms after the tap, on the main
                    // thread, passing the same 254dp height used when it closes.
                    Observable.timer(150, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    avChatClick.onClickShow(true, SizeUtils.dp2px(activity,254));
                                }
                            });
                }
            }
        });
    }

    @Override
    public void showPop() {
        SPUtil instance = SPUtil.getInstance(container.activity);
        boolean guide_send_gift = instance.getBoolean("guide_send_gift", false);
        if (guide_send_gift){
            //出现过了，不需要在弹出
            return;
        }

        if (AVChatKit.getIsMic()){
            //是连麦模式不需提示
            return;
        }

        //弹出指引
        instance.setBoolean("guide_send_gift",true);
        View contentView = LayoutInflater.from(container.activity).inflate(R.layout.pop_send_gift_guide,null);
        translateGuidePopup = new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);

        translateGuidePopup.setOutsideTouchable(true);
        translateGuidePopup.setTouchable(true);
        translateGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissPopTimer!=null){
                    dismissPopTimer.cancel();
                }
            }
        });
        translateGuidePopup.setAnimationStyle(R.style.ShowCommentTranslatePopupAnimation);
        // Measuring with unspecified specs (0, 0) gives the popup's natural width before it is
        // shown, which the centring below needs.
        contentView.measure(0,0);
        int popMeasuredWidth = contentView.getMeasuredWidth();
        int[] location = new int[2];
        //获取view在屏幕的位置  x,y
        ivGift.getLocationOnScreen(location);
        // Centres the popup over the gift button, shifted 20 px left, and places it 33dp above the
        // button's top. Example: button at x=900, width 100, popup width 300 gives x = 900 + 50 -
        // 150 - 20 = 780.
        translateGuidePopup.showAtLocation(ivGift, Gravity.NO_GRAVITY,
                location[0]+ivGift.getWidth()/2-popMeasuredWidth/2-20, location[1]- SizeUtils.dp2px(container.activity,33));

        // Closes the hint after 3 seconds; the 1-second ticks do nothing.
        dismissPopTimer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (translateGuidePopup!=null){
                    translateGuidePopup.dismiss();
                }
            }
        };
        dismissPopTimer.start();
    }

    @Override
    public void onClickAtUser(int receiveId, String nick) {
        if (panelDialog==null){
            initPanelDialog();
        }
        panelDialog.setDialogMatchParent();
        InitView.initBottomDialog(panelDialog);
        panelDialog.show();
        panelDialog.addAtUser(receiveId,nick);
    }

    /**
     * Quick replies exist only for non-chat-room sessions; this needs init to have run first,
     * because getCommand appends to allFastCommandList created there.
     */
    private void initData(){
        //获取快捷回复
        if (!isChatRoom){
            getCommand();
        }
    }

    /**
     * Fetches gifts on the IO scheduler and handles the result on the main thread. On the
     * "00000:ok" code, entries whose isshow is 1 are left out and the rest are appended to
     * giftList without clearing it, so repeated calls add to what is there. The dialog and host
     * are then notified. Failures are only printed.
     */
    private void getGiftList(){
        RetrofitFactory.getInstance().getGiftList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftFatherBean>() {
                    @Override
                    public void accept(GiftFatherBean giftFatherBean) throws Exception {
                        Log.e("MessagePanelForVideoCha",GsonUtil.parseObjectToJson(giftFatherBean));
                        if ("00000:ok".equals(giftFatherBean.getErrorcode())){
                            List result = giftFatherBean.getResult();
                            for (int i = 0; i < result.size(); i++) {
                                if (((GiftBean) result.get(i)).getIsshow()!=1){
                                    giftList.add((GiftResult) result.get(i));
                                }
                            }
                            //更新UI
                            if (giftDialog!=null){
                                giftDialog.notifyData();
                            }
                            if (avChatClick!=null){
                                avChatClick.onGetGiftDatas(giftList);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Loads quick replies on success code "00000:ok". Each call appends to allFastCommandList and
     * then scans the whole list, so entries from earlier calls would be added to
     * showFastCommandList again. The dialog shares showFastCommandList, so notifyDataChanged is
     * enough to show them.
     */
    private void getCommand(){
        RetrofitFactory.getInstance().getFastCommand()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<FastCommand>>() {
                    @Override
                    public void accept(BaseBean<FastCommand> fastCommandBaseBean) {
                        if ("00000:ok".equals(fastCommandBaseBean.getErrorcode())){
                            if (fastCommandBaseBean.getResult()!=null){
                                allFastCommandList.addAll(fastCommandBaseBean.getResult());
                                for (int i = 0; i < allFastCommandList.size(); i++) {
                                    if (allFastCommandList.get(i).isShow()){
                                        showFastCommandList.add(allFastCommandList.get(i));
                                    }
                                }
                                //更新UI
                                if (panelDialog!=null){
                                    panelDialog.notifyDataChanged();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Reports one use of a quick reply to the server; the response is ignored and errors are only
     * printed.
     */
    private void addCommandUse(int commandId){
        RetrofitFactory.getInstance().addFastCommandUseNum(commandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }



    @Override
    public void onDestroy() {
        if (llChat!=null){
            llChat.setVisibility(View.GONE);
        }
        // Removes both RxBus subscriptions added in subscribeGiftEvents, which were keyed by this instance.
        RxBus.getIntanceBus().unSubscribe(this);
        if (!isChatRoom){
            registerNimObservers(false);
        }
        if (chatMessageManger!=null){
            chatMessageManger.removeMessageObserver();
        }
        if (panelDialog!=null){
            panelDialog.dismiss();
            panelDialog=null;
        }
    }

    @Override
    public void addAvchatClick(AvChatClick avChatClick) {
        this.avChatClick=avChatClick;
        if (adapter!=null) {
            adapter.setAvchatCLick(avChatClick);
        }
    }

    /**
     * Stops any playing voice message and always returns false.
     */
    public boolean onBackPressed() {
        uiHandler.removeCallbacks(null);
        MessageAudioControl.getInstance(container.activity).stopAudio();

        return false;
    }

    /**
     * Order matters: the list view must exist before IncomingMsgPrompt, which takes the list and
     * adapter, and the quick reply lists must exist before initData calls getCommand.
     */
    private void init() {
        initListView();

        initInputPanel();
        uiHandler = new Handler();
        incomingMsgPrompt = new IncomingMsgPrompt(container.activity, rootView, messageListView, adapter, uiHandler);
        allFastCommandList = new ArrayList<>();
        showFastCommandList = new ArrayList<>();
    }

    /**
     * Looks up the input, gift, share, close and beauty views by mode, since chat rooms use
     * different ids. It also sets up keyboard tracking and the click handlers that open the input,
     * share and anchor menu dialogs.
     */
    private void initInputPanel() {
        if (!isChatRoom) {
            tvInput = (TextView) rootView.findViewById(R.id.tv_input);
            ivGift = rootView.findViewById(R.id.iv_gift);
        } else {
            tvInput = (TextView) rootView.findViewById(R.id.tv_say_hi);
            ivGift = rootView.findViewById(R.id.iv_bottom_gift);
            if (isStarRoom){
                ivGift.setVisibility(View.GONE);
            }else {
                ivGift.setVisibility(View.VISIBLE);
            }
        }
        ivBottomShare = rootView.findViewById(R.id.iv_bottom_share);
        ivBottomClose = rootView.findViewById(R.id.iv_bottom_close);
        ivStarBeau = rootView.findViewById(R.id.iv_star_beau);
        if (isStarRoom) {
            ivStarBeau.setVisibility(View.VISIBLE);
        }else {
            ivStarBeau.setVisibility(View.GONE);
        }
        //监听键盘弹出
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                container.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = container.activity.getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                boolean jianpanVisible;
                int heightDifference = screenHeight - r.bottom;
                int softbottom = screenHeight - (r.bottom - r.top);
                if (heightDifference > screenHeight * 3 / 10) jianpanVisible = true;
                else jianpanVisible = false;
                if (phoneHasNav()) {
                    softbottom = softbottom - ScreenUtil.getNavBarHeight(container.activity);
                }
                // While the keyboard is up, the dialog gets the latest height on every layout
                // pass, not only when visibility changes.
                if (jianpanVisible&&panelDialog != null) {
                    panelDialog.updateSoftInputHeight(softbottom);
                }
                if (jianpanVisible == beforeVisible) {
                } else {
                    // On show, the message list is lifted by the keyboard height plus 45dp and the
                    // host is told the panel occupies the keyboard height plus 103dp. On hide, the
                    // input dialog is closed, and its dismiss listener moves the list back.
                    if (jianpanVisible) {
                        translationsList((SizeUtils.dp2px(container.activity,45)+softbottom) * -1);
                        if (avChatClick!=null){
                            avChatClick.onClickShow(true, softbottom + SizeUtils.dp2px(container.activity, 103));
                        }
                    } else {
                        if (panelDialog!=null) {
                            panelDialog.close();
                        }
                    }
                    beforeVisible = jianpanVisible;
                }
            }
        });
        tvInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to LoginActivity instead of opening the input dialog.
                if (!ToolUtils.isLogin(container.activity)){
                    container.activity.startActivity(new Intent(container.activity, LoginActivity.class));
                    return;
                }
                MobclickAgent.onEvent(container.activity, "video_chat_007");
                if (panelDialog==null){
                    initPanelDialog();
                }
                panelDialog.setDialogMatchParent();
                InitView.initBottomDialog(panelDialog);
                panelDialog.show();
            }
        });
        ivBottomShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new share dialog is built on each tap, and the chosen share type is passed to
                // the host.
                LiveRoomShareDialog shareDialog = new LiveRoomShareDialog(container.activity);
                shareDialog.setOnClickListener(new LiveRoomShareDialog.OnClickListener() {
                    @Override
                    public void onClickShare(int shareType) {
                        if (avChatClick!=null){
                            avChatClick.onClickShare(shareType);
                        }
                    }
                });
                shareDialog.show();
            }
        });
        ivBottomClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avChatClick!=null){
                    avChatClick.onClickClose();
                }
            }
        });
        ivStarBeau.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anchor menu gets hasOpenAudio so it starts in the current mic state; its
                // choices go to the host.
                LiveRoomAnchorMenuDialog menuDialog = new LiveRoomAnchorMenuDialog(container.activity,hasOpenAudio);
                menuDialog.setOnClickListener(new LiveRoomAnchorMenuDialog.OnClickListener() {
                    @Override
                    public void onClickBeauty() {
                        if (avChatClick!=null){
                            avChatClick.onClickBeauty();
                        }
                    }

                    @Override
                    public void onClickReversal() {
                        if (avChatClick!=null){
                            avChatClick.onClickReversal();
                        }
                    }

                    @Override
                    public void onClickToggleAudio(boolean open) {
                        hasOpenAudio=open;
                        if (avChatClick!=null){
                            avChatClick.onClickToggleAudio(hasOpenAudio);
                        }
                    }
                });
                menuDialog.show();
            }
        });
    }

    /**
     * Builds the input dialog over showFastCommandList and routes its three send paths. Plain text
     * goes through BaseSocket in chat rooms, or as an NIM text message otherwise. A quick reply
     * becomes a custom NIM message carrying FastCommandAttachment. An @ message always goes
     * through BaseSocket.
     */
    private void initPanelDialog() {
        panelDialog = new VideoChatInputPanelDialog(container.activity, showFastCommandList).setInputPanelListener(new VideoChatInputPanelDialog.InputPanelListener() {
            @Override
            public void onSend(String content) {
                Log.e("onSend", "msg:" + content);
                // Chat room text is sent via the socket with receiver 0 and clears the input at
                // once; nothing is added to the list here, because it shows up only when it comes
                // back through the chat room observer.
                if (isChatRoom) {
                    if (panelDialog != null) {
                        panelDialog.clearInput();
                    }
                    BaseSocket.getInstance().talkTo(0, 0, content);//发送
                }else {
                    MobclickAgent.onEvent(container.activity, "video_chat_008");
                    IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, content);
                    // The config turns off history, push, roaming, routing and unread counting so
                    // chat text does not persist or notify. The isVideoChatMessage flag is what
                    // onIncomingMessage and onMsgSend check before showing a message.
                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enableHistory = false;
                    config.enablePush = false;
                    config.enableRoaming = false;
                    config.enableRoute = false;
                    config.enableUnreadCount = false;
                    message.setConfig(config);
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("isVideoChatMessage", true);
                    message.setRemoteExtension(stringObjectMap);
                    NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // On success the message is shown through onMsgSend and the input is
                            // cleared; on failure or exception nothing happens and the typed text
                            // stays.
                            onMsgSend(message);
                            if (panelDialog != null) {
                                panelDialog.clearInput();
                            }
                        }

                        @Override
                        public void onFailed(int i) {
                        }

                        @Override
                        public void onException(Throwable throwable) {

                        }
                    });
                }
            }

            @Override
            public void onSend(final int commandId, String content) {
                FastCommandAttachment fastCommandAttachment = new FastCommandAttachment(commandId, content);
                IMMessage message = MessageBuilder.createCustomMessage(container.account, container.sessionType, content, fastCommandAttachment);
                CustomMessageConfig config = new CustomMessageConfig();
                config.enableHistory = false;
                config.enablePush = false;
                config.enableRoaming = false;
                config.enableRoute = false;
                config.enableUnreadCount = false;
                message.setConfig(config);
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("isVideoChatMessage", true);
                message.setRemoteExtension(stringObjectMap);
                NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        onMsgSend(message);
                    }

                    @Override
                    public void onFailed(int i) {
                        // On failure the message goes to the local observer, which shows it
                        // through onMsgSend as if it had been sent.
                        MessageListPanelHelper.getInstance().notifyAddMessage(message);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
                // The use count is reported right after the send is started, without waiting for
                // the send result.
                addCommandUse(commandId);
            }

            @Override
            public void onSendAtMsg(int userId, String content) {
                Log.e("onSend", "userId:" + userId + ",msg:" + content);

                if (panelDialog != null) {
                    panelDialog.clearInput();
                }
                // Sends to the chosen user id through the socket, with the same 0 second argument
                // as the plain chat room send.
                BaseSocket.getInstance().talkTo(userId, 0, content);//发送
            }
        });
        panelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Copies the unsent draft back into the toolbar text so it stays visible, drops
                // the list back to its rest position and tells the host the panel is closed.
                if (panelDialog!=null&&panelDialog.etContent!=null&&tvInput!=null){
                    tvInput.setText(panelDialog.etContent.getText().toString());
                    translationsList(0);

                    //关闭了dialog
                    if (avChatClick!=null){
                        avChatClick.onClickShow(false,0);
                    }
                }
            }
        });
    }

    /**
     * 初始化ListView
     */
    private void initListView() {

        llChat = (LinearLayout) rootView.findViewById(R.id.ll_chat);
        // RecyclerView
        messageListView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        LinearLayoutManager manager = new LinearLayoutManager(container.activity);

        // Stacking from the end makes a short list fill from the bottom, next to the input bar,
        // like a chat.
        manager.setStackFromEnd(true);
        messageListView.setLayoutManager(manager);

        messageListView.requestDisallowInterceptTouchEvent(true);

        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        messageListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        items = new ArrayList<>();
        // The toolbar hidden while the gift dialog is open is a different view in each mode.
        if (!isChatRoom){
            rlToolsBar = rootView.findViewById(R.id.rl_tools_bar);
        }else {
            rlToolsBar = rootView.findViewById(R.id.cl_broadcast_roombottom);
        }
        rlToolsBar.setVisibility(View.VISIBLE);

        // The adapter shares items, so the message paths add to items and then notify the adapter.
        adapter = new MsgForVideoChatAdapter(messageListView, items, container);
        messageListView.setAdapter(adapter);
        adapter.setEventListener(this);

    }

    /**
     * Posts the refresh to the UI thread so it can be called from observer callbacks on any
     * thread.
     */
    public void refreshMessageList() {
        container.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The 200 ms delay lets pending layout finish before scrolling, so the position of the bottom
     * item is up to date.
     */
    public void scrollToBottom() {
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doScrollToBottom();
            }
        }, 200);
    }

    private void doScrollToBottom() {
        messageListView.scrollToPosition(adapter.getBottomDataPosition());
    }

    /**
     * 键盘弹出收起  列表上移动
     * @param y
     */
    private void translationsList(int y){
        Log.e("getViewTreeObserver","translationsList:"+y);
        ObjectAnimator anim = ObjectAnimator.ofFloat(messageListView, "translationY", messageListView.getTranslationY(), y);
        anim.setDuration(300);
        anim.start();
    }

    /**
     * 刷新消息列表（收到新消息）
     *
     * @param messages
     */
    public void onIncomingMessage(List<IMMessage> messages) {
        boolean needScrollToBottom = isLastMessageVisible();
        List<IMMessage> addedListItems = new ArrayList<>(messages.size());
        boolean isMsgAdd = false;
        for (IMMessage message : messages) {
            if (isMyMessage(message)) {
                if (isChatRoom){
                    items.add(message);
                    if (message.getMsgType() == MsgTypeEnum.text) {
                        onTranslate(message);
                    }
                    isMsgAdd = true;
                    addedListItems.add(message);

                }else {
                    Map<String, Object> stringObjectMap = message.getRemoteExtension();
                    if (stringObjectMap != null && Utils.isTrue((Boolean) stringObjectMap.get("isVideoChatMessage"))) {
                        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                        if (message.getAttachment() instanceof FastCommandAttachment){
                            FastCommandAttachment attachment = (FastCommandAttachment) message.getAttachment();
                            // Replaces the quick reply text with the local text for its id when
                            // one is loaded; otherwise the text that came with the message is
                            // kept.
                            attachment.setMessageContent(getFastCommandText(attachment.getShortMessageType(),attachment.getMessageContent()));
                        }
                        items.add(message);
                        if (message.getMsgType() == MsgTypeEnum.text) {
                            onTranslate(message);
                        }
                        isMsgAdd = true;
                        addedListItems.add(message);
                    }
                }
            }
        }

        if (isMsgAdd) {
            adapter.notifyDataSetChanged();
        }

        adapter.updateShowTimeItem(addedListItems, false, true);
        if (isMyMessage(messages.get(messages.size() - 1))&&needScrollToBottom){
            doScrollToBottom();
        }
    }

    /**
     * 获取 对应 fastCommand 内容
     * @param shortMessageType
     * @param defalt
     * @return
     */
    private String getFastCommandText(int shortMessageType,String defalt) {
        String showText = defalt;
        for (int i = 0; i < allFastCommandList.size(); i++) {
            if (shortMessageType==allFastCommandList.get(i).getId()){
                showText=allFastCommandList.get(i).getContent();
            }
        }
        return showText;
    }

    /**
     * 当前显示的最后一个item是否为最后一项消息
     */
    private boolean isLastMessageVisible() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) messageListView.getLayoutManager();
        int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        if (lastVisiblePosition >= adapter.getBottomDataPosition()) {
            return true;
        }

        return false;
    }

    @Override
    public void onMsgSend(IMMessage message) {
        Map<String, Object> stringObjectMap = message.getRemoteExtension();
        if (stringObjectMap != null && Utils.isTrue((Boolean) stringObjectMap.get("isVideoChatMessage"))) {
            List<IMMessage> addedListItems = new ArrayList<>(1);
            addedListItems.add(message);
            adapter.updateShowTimeItem(addedListItems, false, true);
            adapter.appendData(message);
            NIMClient.getService(MsgService.class).deleteChattingHistory(message);
            doScrollToBottom();
        }
    }
    @Override
    public void sendGift(int receiveUserId,String nickname) {
        Log.e("MessagePanelForVideoCha","toid:"+receiveUserId+"name"+nickname);
        if (ivGift!=null){
            toGiftUserId=receiveUserId;
            ivGift.performClick();
            Log.e("MessagePanelForVideoCha","performClick");
        }
        if (giftDialog!=null){
            giftDialog.setSendUser(nickname);
        }
    }

    /**
     * Sorts in place, oldest first, with comp; an empty list returns immediately.
     */
    private void sortMessages(List<IMMessage> list) {
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, comp);
    }

    /**
     * Wraps each single chat room message in a one-item list so it takes the same path as NIM
     * batches.
     */
    ChatMessageManger.MessageObserver chatRoomMessage = new ChatMessageManger.MessageObserver() {
        @Override
        public void getMessage(IMMessage iMMessage) {
            Log.e("ChatRoomMsgEvent", "333" + iMMessage.getContent() + " " + iMMessage.getSessionId() + " " + iMMessage.getSessionType().getValue());
            List<IMMessage> messages = new ArrayList<IMMessage>();
            messages.add(iMMessage);
            onIncomingMessage(messages);
        }
    };

    private ChatMessageManger chatMessageManger;

    /**
     * Registers or removes every NIM observer with the same flag, so calling with true and then
     * false leaves nothing attached.
     */
    private void registerNimObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeMsgStatus(messageStatusObserver, register);
        service.observeAttachmentProgress(attachmentProgressObserver, register);
        service.observeRevokeMessage(revokeMessageObserver, register);
        service.observeReceiveMessage(incomingMessageObserver, register);

        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }

        service.observeTeamMessageReceipt(teamMessageReceiptObserver, register);

        MessageListPanelHelper.getInstance().registerObserver(incomingLocalMessageObserver, register);
    }

    /**
     * Treats the device as having a navigation bar when the bottom of the content view differs
     * from the display's real height. Example: real height 2340 and content bottom 2214 gives
     * true; equal values give false.
     */
    public boolean phoneHasNav() {
        View navBarView = container.activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (navBarView != null) {
            WindowManager manager = (WindowManager) container.activity.getSystemService(Context.WINDOW_SERVICE);
            Display d = manager.getDefaultDisplay();
            Point realSize = new Point();
            d.getRealSize(realSize);
            if (navBarView.getBottom() != realSize.y) {
                return true;
            }
        }

        return false;
    }

    private Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Only status events for this session's messages are applied.
            if (isMyMessage(message)) {
                onMessageStatusChange(message);
            }
        }
    };

    /**
     * Copies the new send and attachment status onto the matching entry in items, and also the
     * attachment for audio and avchat types. It then refreshes time labels and the row. Messages
     * not found in items (index -1) are ignored.
     */
    private void onMessageStatusChange(IMMessage message) {
        int index = getItemIndex(message.getUuid());
        if (index >= 0 && index < items.size()) {
            IMMessage item = items.get(index);
            item.setStatus(message.getStatus());
            item.setAttachStatus(message.getAttachStatus());
            if (item.getMsgType() == MsgTypeEnum.audio || item.getMsgType() == MsgTypeEnum.avchat) {
                item.setAttachment(message.getAttachment());
            }
            List<IMMessage> changedItems = new ArrayList<>(1);
            changedItems.add(message);
            adapter.updateShowTimeItem(changedItems, false, true);
            refreshViewHolderByIndex(index);
        }
    }

    private Observer<AttachmentProgress> attachmentProgressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            onAttachmentProgressChange(progress);

        }
    };

    /**
     * Looks up the message by uuid and, if it is listed, redraws its row on the UI thread;
     * unlisted uuids are ignored.
     */
    private void onAttachmentProgressChange(AttachmentProgress progress) {
        int index = getItemIndex(progress.getUuid());
        if (index >= 0 && index < items.size()) {
            IMMessage message = items.get(index);
            float value = (float) progress.getTransferred() / (float) progress.getTotal();
            refreshViewHolderByIndex(index);
        }
    }

    private MessageListPanelHelper.LocalMessageObserver incomingLocalMessageObserver = new MessageListPanelHelper.LocalMessageObserver() {
        @Override
        public void onAddMessage(IMMessage message) {

            if (message == null) {
                return;
            }
            if (!container.account.equals(message.getSessionId())) {
                return;
            }

            onMsgSend(message);
        }

        @Override
        public void onClearMessages(String account) {
            // Clears the shared list, redraws, and ends paging on the adapter.
            items.clear();
            refreshMessageList();
            adapter.fetchMoreEnd(null, true);
        }
    };

    /**
     * 消息接收观察者
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Null or empty batches are dropped here, which keeps onIncomingMessage from reading
            // the last element of an empty list.
            if (messages == null || messages.isEmpty()) {
                return;
            }

            onIncomingMessage(messages);
        }
    };

    /**
     * 消息撤回观察者
     */
    private Observer<RevokeMsgNotification> revokeMessageObserver = new Observer<RevokeMsgNotification>() {
        @Override
        public void onEvent(RevokeMsgNotification notification) {
            // Removes a revoked message only if it belongs to this session; the false flag is
            // passed on to adapter.deleteItem.
            if (notification == null || notification.getMessage() == null) {
                return;
            }

            IMMessage message = notification.getMessage();
            if (!container.account.equals(message.getSessionId())) {
                return;
            }

            deleteItem(message, false);
        }
    };

    private Observer<List<TeamMessageReceipt>> teamMessageReceiptObserver = new Observer<List<TeamMessageReceipt>>() {
        @Override
        public void onEvent(List<TeamMessageReceipt> teamMessageReceipts) {
            // Redraws each listed message named by a receipt; receipts for messages not in items
            // are skipped.
            for (TeamMessageReceipt receipt : teamMessageReceipts) {
                int index = getItemIndex(receipt.getMsgId());
                if (index >= 0 && index < items.size()) {
                    refreshViewHolderByIndex(index);
                }
            }
        }
    };


    /**
     * The UI thread post makes it usable from observer threads; a negative index is ignored.
     */
    private void refreshViewHolderByIndex(final int index) {
        container.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index < 0) {
                    return;
                }

                adapter.notifyDataItemChanged(index);
            }
        });
    }

    /**
     * Linear search by uuid; returns -1 when no item matches, which callers check before indexing.
     */
    private int getItemIndex(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            IMMessage message = items.get(i);
            if (TextUtils.equals(message.getUuid(), uuid)) {
                return i;
            }
        }

        return -1;

    }

    /**
     * A message belongs here only when both its session type and its session id match the
     * container; a null session id is rejected.
     */
    public boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == container.sessionType && message.getSessionId() != null
                && message.getSessionId().equals(container.account);
    }


    /**
     * With update true the choice is also saved in UserPreferences; otherwise only the audio
     * player's current mode changes.
     */
    private void setEarPhoneMode(boolean earPhoneModeEnable, boolean update) {
        if (update) {
            UserPreferences.setEarPhoneModeEnable(earPhoneModeEnable);
        }
        MessageAudioControl.getInstance(container.activity).setEarPhoneModeEnable(earPhoneModeEnable);
    }

    /**
     * Creates the observer once and registers it on each call. In P2P sessions the list redraws
     * only when the peer's or the current user's info changed; in other session types every change
     * redraws it.
     */
    private void registerUserInfoObserver() {
        if (uinfoObserver == null) {
            uinfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    if (container.sessionType == SessionTypeEnum.P2P) {
                        if (accounts.contains(container.account) || accounts.contains(NimUIKit.getAccount())) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            };
        }
        NimUIKit.getUserInfoObservable().registerObserver(uinfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        if (uinfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(uinfoObserver, false);
        }
    }

    /**
     * Scans from newest to oldest and marks only the most recent outgoing P2P message that the
     * peer has read, stopping at the first match.
     */
    public void updateReceipt(List<IMMessage> messages) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (receiveReceiptCheck(messages.get(i))) {
                adapter.setUuid(messages.get(i).getUuid());
                break;
            }
        }
    }

    /**
     * Tips and notifications are excluded, and so is any message not sent by this side or not yet
     * read remotely; null returns false.
     */
    private boolean receiveReceiptCheck(IMMessage msg) {
        return msg != null && msg.getSessionType() == SessionTypeEnum.P2P
                && msg.getDirect() == MsgDirectionEnum.Out && msg.getMsgType() != MsgTypeEnum.tip
                && msg.getMsgType() != MsgTypeEnum.notification
                && msg.isRemoteRead();
    }

    // 删除消息
    private void deleteItem(IMMessage message, boolean isRelocateTime) {
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
        List<IMMessage> mlist = new ArrayList<>();
        for (IMMessage m : items) {
            if (m.getUuid().equals(message.getUuid())) {
                continue;
            } else {
                mlist.add(m);
            }
        }
        updateReceipt(mlist);
        adapter.deleteItem(message, isRelocateTime);
    }

    @Override
    public void onTranslateClick(IMMessage item) {
        onTranslate(item);
    }

    @Override
    public void onHideTranslateClick(IMMessage item) {
        Map<String, Object> localExtension = item.getLocalExtension();
        localExtension.put("showTrans", false);
        item.setLocalExtension(localExtension);
        NIMClient.getService(MsgService.class).updateIMMessage(item);
        adapter.notifyDataSetChanged();
    }

    /**
     * Translation results are stored in the message's local extension and saved with
     * updateIMMessage. No translation needed stores showTrans false. Success stores true with the
     * text and the Translated state. Failure stores true with the Failed state, so the row can
     * show the error. A missing extension map is created first in each case.
     */
    private void onTranslate(IMMessage item) {
        NimUIKitImpl.getTranslateUtil().detectAndTranslate(item.getContent(), new ITranslateUtil.DetectTranslateCallBack() {
            @Override
            public void onDetectNoTranslate() {

                Map<String, Object> localExtension = item.getLocalExtension();
                if (localExtension == null) {
                    localExtension = new HashMap<>();
                }
                localExtension.put("showTrans", false);
                item.setLocalExtension(localExtension);
                NIMClient.getService(MsgService.class).updateIMMessage(item);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(CharSequence result) {
                // Visibility is read before the redraw, because the translated text makes the row
                // taller and could push the last item out of view.
                boolean lastMessageVisible = isLastMessageVisible();
                Map<String, Object> localExtension = item.getLocalExtension();
                if (localExtension == null) {
                    localExtension = new HashMap<>();
                }
                localExtension.put("showTrans", true);
                localExtension.put("translateText", result);
                localExtension.put("translateProgress",TranslateState.Translated.getValue());
                item.setLocalExtension(localExtension);
                NIMClient.getService(MsgService.class).updateIMMessage(item);
                adapter.notifyDataSetChanged();

                if (lastMessageVisible) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) messageListView.getLayoutManager();
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    // The bottom item's view is found by subtracting the first visible adapter
                    // position from its position; the list then scrolls by that view's top offset.
                    View childView = messageListView.getChildAt(adapter.getBottomDataPosition() - firstVisiblePosition);
                    int top = childView.getTop();
                    messageListView.scrollBy(0, top);
                }
            }

            @Override
            public void onFailed(String content) {
                Map<String, Object> localExtension = item.getLocalExtension();
                if (localExtension == null) {
                    localExtension = new HashMap<>();
                }
                localExtension.put("showTrans", true);
                localExtension.put("translateProgress", TranslateState.Failed.getValue());
                item.setLocalExtension(localExtension);
                NIMClient.getService(MsgService.class).updateIMMessage(item);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
