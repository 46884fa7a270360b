/*
 * Runs one live-room screen for two roles. The anchor previews the camera, counts down, then
 * pushes a stream. An audience member plays the room's stream instead. onCreate reads the launch
 * intent, binds the views, then takes one of three paths: entry from a link or notification (set
 * up only once a user-info request returns), anchor setup, or a direct audience join. Room state
 * sits in shared fields such as ids, stream URL, role flags and the user set, and socket events
 * arriving over RxBus update it. onDestroy leaves the room and releases the player, streamer and
 * every subscription.
 */
package com.netease.nim.avchatkit.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.deliver.RTMPDeliver;
import com.norsanex.mutils.ActivityManagerUtil;
import com.norsanex.mutils.NumberUtils;
import com.norsanex.mutils.ProxyUmEvent;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ShareUtils;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.bean.GiftResult;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.norsanex.mutils.rxbus.RxBus;
import com.norsanex.mutils.rxbus.rxbusevent.GiftEvent;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.adapter.AudienceAdapter;
import com.netease.nim.avchatkit.adapter.MyPagerAdapter;
import com.netease.nim.avchatkit.avchatevent.ChatRoomMessageEvent;
import com.netease.nim.avchatkit.base.BaseSocket;
import com.netease.nim.avchatkit.bean.BanChatInfo;
import com.netease.nim.avchatkit.bean.BaseBean;
import com.netease.nim.avchatkit.bean.ChatRoomMsgEvent;
import com.netease.nim.avchatkit.bean.ChatRoomUserBean;
import com.netease.nim.avchatkit.bean.EndLiveEvent;
import com.netease.nim.avchatkit.bean.EnterRoomEvent;
import com.netease.nim.avchatkit.bean.ErrorNotifyInfo;
import com.netease.nim.avchatkit.bean.FollowEvent;
import com.netease.nim.avchatkit.bean.GiftDonateEntity;
import com.netease.nim.avchatkit.bean.KickRoomInfo;
import com.netease.nim.avchatkit.bean.LeaveRoomEvent;
import com.netease.nim.avchatkit.bean.LiveRoomStatus;
import com.netease.nim.avchatkit.bean.LuckyWin;
import com.netease.nim.avchatkit.bean.NewAudienceNotify;
import com.netease.nim.avchatkit.bean.OtherUserBean;
import com.netease.nim.avchatkit.bean.RoomGoldEvent;
import com.netease.nim.avchatkit.bean.RoomRtmp;
import com.netease.nim.avchatkit.controll.GiftControll;
import com.netease.nim.avchatkit.customattachment.GiftInformationAttachment;
import com.netease.nim.avchatkit.customattachment.WinningInformationAttachment;
import com.netease.nim.avchatkit.fragment.BigGiftFragment;
import com.netease.nim.avchatkit.fragment.FloatingWindowFragment;
import com.netease.nim.avchatkit.http.RetrofitFactory;
import com.netease.nim.avchatkit.module.AvChatClick;
import com.netease.nim.avchatkit.module.IMessagePanelForVideoChat;
import com.netease.nim.avchatkit.ui.GooglePayUiPrecneter;
import com.netease.nim.avchatkit.ui.PayUI;
import com.netease.nim.avchatkit.utils.AvChatAction;
import com.netease.nim.avchatkit.utils.OnDialogDismiss;
import com.netease.nim.avchatkit.wangsu.MagicModule;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.opensource.svgaplayer.SVGAImageView;
import com.tiange.rtmpplay.manger.PlayerManager;
import com.tiange.rtmpplay.media.IjkVideoView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PrepareLiveBroadCastActivity extends RxAppCompatActivity implements View.OnClickListener {
    public static final String TAG = "PrepareLivetActivity";
    private ImageView iv_star_head;
    private ImageView iv_bg;
    private ImageView iv_star_headimg;
    private TextView tv_broadcast_time;
    private TextView tv_gold_got;
    private TextView tv_new_fans_num;
    private TextView tv_audience_num;
    private TextView tv_star_end_name;
    /**
     * loading view
     */
    private TextView tvLoad;
    private View viewonShow;
    private View iv_star_focus;
    RecyclerView rv_audience;
    private View bt_add_focus;
    /**
     * Id of the room's anchor. The anchor path replaces it with the own account, and the link and
     * notification paths take it from the user-info response. Gifts sent with a target of 0 go to
     * this id.
     */
    private int starId;
    /**
     * Room the screen is bound to. It becomes the session id of every chat event built here, and
     * RoomRtmp and LeaveRoomEvent handlers ignore events for other rooms.
     */
    private int roomId;
    private String starName;
    private String headImg;
    private String bgImg;
    private boolean faceBookSelect;
    private String latLongString;
    private boolean lineSelect;
    /**
     * Sent with roomId to enterRoom. gotoBroadCast will not start while either of the two is 0.
     */
    private int serveId;
    View iv_meau;
    /**
     * rtmp文件
     */
    private String rtmpUrl = "";
    private TextView edTitle;
    private View tv_3;
    private View bt_exit_broadcast_room;
    View bt_begin_broadcast;

    /**
     * 主播结束界面
     */
    Group groupStarEnd;
    Group groupAudienceEnd;
    Group groupAudienceNum;
    /**
     * Created by initGiftControl, which runs once per path. onDestroy unregisters it only when it
     * exists.
     */
    private GiftControll giftControll;
    /**
     * 礼物列表数据
     */
    private List<GiftResult> giftResults = new ArrayList<>();
    /**
     * 房间用户列表
     */
    TreeSet<ChatRoomUserBean> userBeanSet = new TreeSet<ChatRoomUserBean>() {};
    /**
     * Shows the room gold that arrives in RoomGoldEvent, cast to int and then formatted with
     * thousands separators.
     */
    TextView tv_money;
    TextView tvStarId;
    TextView tvStarName;
    private AudienceAdapter rvAudienceAdapter;
    /**
     * Role flag. initIntent first sets it to true and later reads it from the "audienceComing"
     * extra with true as default. When it is false, the screen runs as the anchor: camera, push
     * stream and quit dialog.
     */
    private boolean isAudienceComing;
    /**
     * Own entry from the room user list. It stays null until a ChatRoomUserBean whose id matches
     * the account arrives, and profile cards receive it as the viewer.
     */
    private ChatRoomUserBean myUserInfo;
    private AvChatAction avchatAction;
    /**
     * 屏蔽布局
     */
    FrameLayout fl_bottom;
    /**
     * Chat and gift panel made by reflection in initGiftDatas. Its null check is what keeps it
     * from being built twice.
     */
    private IMessagePanelForVideoChat messageListPanel;
    /**
     * Country code passed to startLive. initIntent replaces invalid values with the network
     * country, and locationOff clears it.
     */
    private String countryCode = "";
    /**
     * 直播是否开始
     */
    private boolean beginStartLive;
    TextView tvCountDown;
    Group groupBeauty;
    /**
     * Follow state of the viewer toward the anchor. showEndVideo reads it to decide whether the
     * audience end screen offers a follow button.
     */
    private boolean hasFollow;
    ViewPager viewpager;
    Group groupLoad;
    private ShareUtils shareUtils;
    /**
     * 是否已确认结束直播
     */
    private boolean startEnd;
    Group groupOnShow;
    Group groupRoomData;
    /**
     * 是否是H5进入的
     */
    private boolean h5Coming = false;
    /**
     * 是否是通知进入的
     */
    private boolean notifyComing = false;
    TextView tv_date;
    TextView tv_room;
    ImageView iv_finish;
    /**
     * Built once on first use by showQUitDialog and then reused for every later back or finish
     * press from the anchor.
     */
    private AlertDialog quitDialog;
    private MagicModule mMagicModule;

    //开播后退入后台计时
    private PublishSubject<Boolean> mSubject;
    /**
     * Subscription to the debounced background timer, disposed in onDestroy.
     */
    private Disposable subscribe;
    /**
     * Held so that onDestroy can cancel a countdown still running.
     */
    private AnimatorSet countDownSet;
    Group groupPrepare;

    /**
     * Static flag that is true between onCreate and onDestroy, so other code can ask whether a
     * live room screen exists.
     */
    public static boolean inLiveRoom = false;


    /**
     * Audience entry point. It only starts the screen when no room is current or the current room
     * is this one, so a second room can't be opened over a running one. The flag goes in as
     * "isAudienceComing", while initIntent reads the role from "audienceComing" with a default of
     * true.
     */
    public static void startActivity(Context context, int roomId, int serverId, int starId, String rtmpUrl, String starName, String headImg, String bgImg) {
        Log.e(TAG, "AVChatKit.getCurrentInroomId():" + AVChatKit.getCurrentInroomId() + "-----" + roomId);
        if (AVChatKit.getCurrentInroomId() == 0 || AVChatKit.getCurrentInroomId() == roomId) {
            Intent intent = new Intent(context, PrepareLiveBroadCastActivity.class);
            intent.putExtra("starId", starId);
            intent.putExtra("roomId", roomId);
            intent.putExtra("rtmpUrl", rtmpUrl);
            intent.putExtra("isAudienceComing", true);
            intent.putExtra("serverId", serverId);
            intent.putExtra("starName", starName);
            intent.putExtra("headImg", headImg);
            intent.putExtra("bgImg", bgImg);
            context.startActivity(intent);
        }
    }

    /**
     * Entry from a notification. Only the user id is passed, and initIntent then fetches the room
     * details. NEW_TASK lets a context that is not an activity start it.
     */
    public static void startActivity(Context context, int userId) {
        Intent intent = new Intent(context, PrepareLiveBroadCastActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    /**
     * The order matters. initIntent sets the role and entry flags, and initView reads
     * isAudienceComing. The remaining setup depends on which path initIntent chose.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Pairs with popActivityStack at the end of onDestroy.
        ActivityManagerUtil.getActivityManager().pushActivity2Stack(this);
        setContentView(R.layout.activity_prepare_live_broad_cast);
        initIntent();
        initView();
        inLiveRoom = true;

        Log.e("inLiveRoom", "111");
        // On link or notification entry the room ids are not known yet. Only the room layout is
        // shown here, and the user-info callback in initIntent runs beforePublicFunc, audienceJoin
        // and afterPublicFunc once the response fills the fields.
        if (notifyComing || h5Coming) {
            showBroadCastRoom();
        } else {
            beforePublicFunc();
            if (!isAudienceComing) {
                // The anchor shows their own account. Head image and background both use the
                // account head URL, and starId is parsed from the account string.
                headImg = AVChatKit.getHeadUrl();
                bgImg = AVChatKit.getHeadUrl();
                starId = Integer.parseInt(AVChatKit.getAccount());
                starName = AVChatKit.getName();
                if (isAudienceComing || TextUtils.isEmpty(latLongString)) {
                } else {
                    tv_location_off.setText(latLongString);
                }
                Log.e("inLiveRoom", "222");
                // initMagicModule has to come before initGlSurface, which calls startPreview on
                // the module it creates. Room and server ids come from AVChatKit here rather than
                // from the intent.
                initMagicModule();
                Log.e("inLiveRoom", "333");
                initRoomAndServerIp();
                Log.e("inLiveRoom", "444");
                initGlSurface();
                Log.e("inLiveRoom", "555");
            } else {
                audienceJoin();
            }
            // Image loading, share, pay and the floating fragment need no room connection, so they
            // run last on both the anchor and audience paths.
            afterPublicFunc();
            Log.e("inLiveRoom", "999");
        }
    }

    /**
     * 直播房间信息
     */
    private void initRoomInfo() {
        // Date shown as year.month.day, for example 2024.05.01, beside "ID:" and the room id.
        tv_date.setText(TimeUtils.getCurTimeString(new SimpleDateFormat("yyyy.MM.dd")));
        tv_room.setText("ID:" + roomId);
    }

    /**
     * Shared tail of setup. It uses headImg and bgImg, so on the link path it must run only after
     * the user-info response has set them.
     */
    private void afterPublicFunc() {
        Log.e("inLiveRoom", "666");
        initImage();
        initShare();
        initPay();
        initFloatingFrag();
    }

    /**
     * Needs roomId for the room label, so on the link path it waits for the user-info response.
     */
    private void beforePublicFunc() {
        initRoomInfo();
        initAvchatAction();
    }

    /**
     * The bus is subscribed before enterRoom is sent, so the EnterRoomEvent reply and the user
     * list events are not missed. The loading group stays visible until the player reports state 2
     * or a forward room status arrives.
     */
    private void audienceJoin() {
        initRxbus();
        groupLoad.setVisibility(View.VISIBLE);
        tvLoad.setText(R.string.loadingtext);
        showBroadCastRoom();
        joinStarRoom();
        initLargeSurfaceView();
        initGiftControl();
        // The local "entered the room" tip uses the own name and is posted on the bus as a system
        // tip, just as the tips of other users are.
        ChatRoomMessageEvent event = enterRoomNotify(AVChatKit.getName() + " " + getString(R.string.enter_the_room));
        RxBus.getIntanceBus().post(event);
    }

    /**
     * Streamer for the anchor, drawing its preview into largeSizePreviewLayout. The frame rate is
     * set before the status callback and before startPreview.
     */
    private void initMagicModule() {
        mMagicModule = new MagicModule(this, largeSizePreviewLayout, 540, 960, 600);
        mMagicModule.setFrameRate(20);

        // For any RTMP status other than RTMP_CONNECT_SUCCESS the callback calls startAudioRecord.
        // Media status is only logged.
        mMagicModule.setStatusCallback(new MagicModule.IStatusCallback() {
            @Override
            public void onRtmpStatus(int ret) {
                if (ret != MagicModule.RTMP_CONNECT_SUCCESS) {
                    mMagicModule.startAudioRecord();
                }
            }

            @Override
            public void onMediaStatus(int status) {
                Log.i("=====>222222", "OnMediaStatus" + status);
            }
        });
    }

    //语句注册rxbus
    private void initRxbus() {
        // Subscribes every room event this screen handles. It runs once per screen: from
        // audienceJoin, or from gotoBroadCast before its button is disabled. Each disposable is
        // stored under this activity and dropped by unSubscribe in onDestroy.
        RxBus rxBus = RxBus.getIntanceBus();
        Disposable disposable = rxBus
                .doSubscribe(EndLiveEvent.class, new Consumer<EndLiveEvent>() {
                    @Override
                    public void accept(EndLiveEvent bean) throws Exception {
                        // Marks that the end summary arrived. startEndCountDown reads this so that
                        // it doesn't close the screen showing that summary.
                        hasReceiEnd = true;
                        double goldBarNum = bean.getGoldBarNum();
                        int lookNum = bean.getLookNum();
                        int newfansNum = bean.getNewfansNum();
                        int liveTime = bean.getLiveTime();
                        Log.e(TAG, "goldBarNum:" + goldBarNum + " lookNum" + lookNum + " " + newfansNum);
                        tv_gold_got.setText(NumberUtils.getNumberFormatThoundText("" + goldBarNum));
                        tv_audience_num.setText("" + lookNum);
                        tv_new_fans_num.setText("" + newfansNum);
                        // Splits seconds into hours, minutes and seconds without zero padding. For
                        // example 3725 gives h=1, m=(3725-3600)/60=2, sec=3725-3600-120=5, shown
                        // as "1:2:5".
                        int h = liveTime / 3600;
                        int m = (liveTime - h * 3600) / 60;
                        int sec = liveTime - h * 3600 - m * 60;
                        String time = h + ":" + m + ":" + sec;
                        time = String.format(getString(R.string.broadcast_time), time);
                        tv_broadcast_time.setText(time);

                        // Only the anchor, ended by someone else, gets a toast. The sender's nLed
                        // picks the text: 100 or 150 choose their own kicked message once live has
                        // begun, and the five minute message before that.
                        int fromidx = bean.getFromidx();
                        if (!isAudienceComing && !(fromidx + "").equals(AVChatKit.getAccount())) {
                            if (getUserInfoByid(fromidx) != null) {
                                if (getUserInfoByid(fromidx).getnLed() == 100) {
                                    if (beginStartLive) {
                                        ToastUtils.showLongToast(PrepareLiveBroadCastActivity.this, R.string.kickedbyFamilyHead);
                                    } else {
                                        ToastUtils.showLongToast(PrepareLiveBroadCastActivity.this, R.string.kickedFiveMinNoti);
                                    }
                                }
                                if (getUserInfoByid(fromidx).getnLed() == 150) {
                                    if (beginStartLive) {
                                        ToastUtils.showLongToast(PrepareLiveBroadCastActivity.this, R.string.kickedbySuperAdmin);
                                    } else {
                                        ToastUtils.showLongToast(PrepareLiveBroadCastActivity.this, R.string.kickedFiveMinNoti);
                                    }
                                }
                            }
                        }
                        // The end screen is shown for every EndLiveEvent, whoever sent it.
                        showEndVideo();
                    }
                });
        Disposable disposable1 = rxBus
                .doSubscribe(EnterRoomEvent.class, new Consumer<EnterRoomEvent>() {
                    @Override
                    public void accept(EnterRoomEvent bean) throws Exception {
                        Log.e(TAG, "event.getRet():" + bean.getRet());
                        // Reply to enterRoom. ret 0 for the anchor starts pushing and marks the
                        // live as begun, while ret 0 for an audience member needs nothing more.
                        // ret 1 leaves and closes with a kicked toast, and any other non-zero
                        // value leaves and shows the end screen.
                        if (bean.getRet() == 0 && !isAudienceComing) {
                            startLiveBroad();
                            beginStartLive = true;
                        } else {
                            int ret = bean.getRet();
                            if (ret != 0) {
                                if (ret == 1) {
                                    ToastUtils.showLongToast(AVChatKit.getContext(), R.string.youhavebeenKicked);
                                    leaveRoom(true);
                                    finish();
                                } else {
                                    leaveRoom(false);
                                    showEndVideo();
                                }
                            }
                        }
                    }
                });
        Disposable disposable2 = rxBus
                .doSubscribe(RoomRtmp.class, new Consumer<RoomRtmp>() {
                    @Override
                    public void accept(RoomRtmp event) throws Exception {
                        Log.e(TAG, "event.getRoomid():" + event.getRoomid() + "p--" + event.getContent() + "--"
                                + "rtmpUrl--" + rtmpUrl);
                        // A new stream URL for this room replaces rtmpUrl and is played again. A
                        // repeated URL is ignored, and so is any error from play.
                        if (!rtmpUrl.equals(event.getContent())) {
                            if (event.getRoomid() == roomId) {
                                rtmpUrl = event.getContent();
                                try {
                                    if (playerManager != null) {
                                        playerManager.play(rtmpUrl);
                                    }
                                } catch (Exception e) {
                                }


                            }


                        }


                    }
                });
        Disposable disposable3 = rxBus
                .doSubscribe(ChatRoomUserBean.class, new Consumer<ChatRoomUserBean>() {
                    @Override
                    public void accept(ChatRoomUserBean event) throws Exception {
                        // The event whose id matches the own account is kept as myUserInfo, for
                        // profile cards.
                        boolean equals = AVChatKit.getAccount().equals(event.getnUserIdx() + "");
                        if (equals) {
                            myUserInfo = event;
                            Log.e(TAG, "myUserInfo:" + myUserInfo.toString());
                        }
                        // The TreeSet decides duplicates through the elements' ordering, so a user
                        // seen before is not added again. The counter and the adapter only refresh
                        // when the set really grows.
                        if (userBeanSet.add(event)) {
                            tvStarId.setText(userBeanSet.size() + "");
                            rvAudienceAdapter.setNewData(userBeanSet);
                        }
                    }
                });
        Disposable roomGoldSubscribe = rxBus
                .doSubscribe(RoomGoldEvent.class, new Consumer<RoomGoldEvent>() {
                    @Override
                    public void accept(RoomGoldEvent event) throws Exception {
                        tv_money.setText(NumberUtils.getNumberFormatThoundText("" + (int) event.getGold()));
                    }
                });
        Disposable leaveRoomSubscribe = rxBus
                .doSubscribe(LeaveRoomEvent.class, new Consumer<LeaveRoomEvent>() {
                    @Override
                    public void accept(LeaveRoomEvent event) throws Exception {
                        // Entries are removed through the iterator, which avoids the
                        // ConcurrentModificationException a removal inside for-each would throw.
                        // Only events for this room remove anything.
                        Iterator<ChatRoomUserBean> iterator = userBeanSet.iterator();
                        while (iterator.hasNext()) {
                            ChatRoomUserBean next = iterator.next();
                            if (next.getnUserIdx() == event.getUserIdx() && event.getRoomId() == roomId) {
                                iterator.remove();
                            }
                        }
                        tvStarId.setText(userBeanSet.size() + "");
                        // The counter and the adapter are updated even when the set held no
                        // matching user.
                        rvAudienceAdapter.removeUser(event.getUserIdx());
                    }
                });
        Disposable startMsgSubscribe = rxBus
                .doSubscribe(ChatRoomMsgEvent.class, new Consumer<ChatRoomMsgEvent>() {
                    @Override
                    public void accept(ChatRoomMsgEvent event) throws Exception {
                        ChatRoomMessageEvent messageEvent = new ChatRoomMessageEvent();
                        messageEvent.setContent(event.getContent());
                        messageEvent.setSessionType(SessionTypeEnum.ChatRoom);
                        // A message of type "nimsysmsg" becomes a tip and all others become text.
                        // The type itself also goes into the local extension map as a true flag.
                        if ("nimsysmsg".equals(event.getMsgType())) {
                            messageEvent.setMsgtype(MsgTypeEnum.tip);
                        } else {
                            messageEvent.setMsgtype(MsgTypeEnum.text);
                        }
                        messageEvent.setSessionId(roomId + "");
                        messageEvent.setDirect(MsgDirectionEnum.In);
                        messageEvent.setFromAccount(event.getFromid() + "");
                        messageEvent.setFromNick("");
                        // Nickname and level come from the room user set. The last matching entry
                        // wins, and nothing is set when the sender is not listed.
                        Map<String, Object> map = new HashMap<>();
                        map.put(event.getMsgType(), true);
                        for (ChatRoomUserBean userBean : userBeanSet) {
                            if (userBean.getnUserIdx() == event.getFromid()) {
                                messageEvent.setFromNick(userBean.getSzNickName());
                                map.put("level", userBean.getnLevel() + "");
                            }
                        }
                        // Text from a sender not in the user set is dropped, because it would have
                        // no nickname. System messages pass without one.
                        if (!"nimsysmsg".equals(event.getMsgType()) && TextUtils.isEmpty(messageEvent.getFromNick())) {
                            return;
                        }
                        //说明带@
                        if (event.getTouserid() != 0) {
                            // A non-zero target adds an @ prefix when that user is known. When the
                            // target is the own account, the prefix uses the ate_you string and
                            // the nimAtepeopleMsg flag is set, while anyone else gets their
                            // nickname instead.
                            ChatRoomUserBean userInfoByid = getUserInfoByid(event.getTouserid());
                            if (userInfoByid != null) {
                                if ((userInfoByid.getnUserIdx() + "").equals(AVChatKit.getAccount())) {
                                    messageEvent.setContent(" @" + getString(R.string.ate_you) + " " + messageEvent.getContent());
                                    map.put("nimAtepeopleMsg", true);
                                } else {
                                    messageEvent.setContent(" @" + userInfoByid.getSzNickName() + " " + messageEvent.getContent());
                                }
                            }
                        }
                        messageEvent.setLocalExtension(map);
                        rxBus.post(messageEvent);
                    }
                });
        Disposable newAudienceSubscribe = rxBus
                .doSubscribe(NewAudienceNotify.class, new Consumer<NewAudienceNotify>() {
                    @Override
                    public void accept(NewAudienceNotify event) throws Exception {
                        // Announces a new audience member only when their nickname is already in
                        // the user set. Otherwise the event is silently skipped.
                        String str = "";
                        for (ChatRoomUserBean userBean : userBeanSet) {
                            if (userBean.getnUserIdx() == event.getIdx()) {
                                str = userBean.getSzNickName();
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(str)) {
                            return;
                        }
                        ChatRoomMessageEvent messageEvent = enterRoomNotify(str + " " + getString(R.string.enter_the_room));
                        rxBus.post(messageEvent);
                    }
                });
        Disposable kickInfoSubscribe = rxBus
                .doSubscribe(KickRoomInfo.class, new Consumer<KickRoomInfo>() {
                    @Override
                    public void accept(KickRoomInfo event) throws Exception {
                        // The kick text gets the kicked user's nickname first and the kicker's
                        // second, each "" when unknown. If the own account is the one kicked, the
                        // screen leaves and closes.
                        ChatRoomUserBean userInfoByid = getUserInfoByid(event.getDstUser());
                        ChatRoomUserBean fromInfoById = getUserInfoByid(event.getFromUser());
                        String killMember = fromInfoById == null ? "" : fromInfoById.getSzNickName();
                        String manager = userInfoByid == null ? "" : userInfoByid.getSzNickName();
                        ChatRoomMessageEvent messageEvent = enterRoomNotify(String.format(getResources().getString(R.string.kick_from_room), manager, killMember));
                        rxBus.post(messageEvent);

                        boolean equals = AVChatKit.getAccount().equals(event.getDstUser() + "");
                        if (equals) {
                            leaveRoom(true);
                            finish();
                            ToastUtils.showLongToast(AVChatKit.getContext(), R.string.youhavebeenKicked);
                        }
                    }
                });
        Disposable banChatSubscribe = rxBus
                .doSubscribe(BanChatInfo.class, new Consumer<BanChatInfo>() {
                    @Override
                    public void accept(BanChatInfo event) throws Exception {
                        // Like the kick handler, the text lists the target first and the actor
                        // second. Being banned only shows a toast, and the screen stays open.
                        ChatRoomUserBean userInfoByid = getUserInfoByid(event.getDstUser());
                        ChatRoomUserBean fromInfoById = getUserInfoByid(event.getFromUser());
                        String manager = fromInfoById == null ? "" : fromInfoById.getSzNickName();
                        String killMember = userInfoByid == null ? "" : userInfoByid.getSzNickName();
                        ChatRoomMessageEvent messageEvent = enterRoomNotify(String.format(getResources().getString(R.string.ban_chat_room), killMember, manager));
                        rxBus.post(messageEvent);
                        boolean equals = AVChatKit.getAccount().equals(event.getDstUser() + "");
                        if (equals) {
                            ToastUtils.showLongToast(PrepareLiveBroadCastActivity.this, R.string.youhavebeenBanned);
                        }
                    }
                });
        Disposable roomErrSubscribe = rxBus
                .doSubscribe(ErrorNotifyInfo.class, new Consumer<ErrorNotifyInfo>() {
                    @Override
                    public void accept(ErrorNotifyInfo event) throws Exception {
                        // Only codes 1 and 2 show a toast. Any other code is ignored.
                        switch (event.getCode()) {
                            case 1:
                                ToastUtils.showLongToast(PrepareLiveBroadCastActivity.this, R.string.youhavebeenBanned);
                                break;
                            case 2:
                                ToastUtils.showLongToast(PrepareLiveBroadCastActivity.this, "不允许游客操作!");
                                break;
                        }
                    }
                });

        Disposable roomStatusSubscribe = rxBus.doSubscribe(LiveRoomStatus.class, new Consumer<LiveRoomStatus>() {
            @Override
            public void accept(LiveRoomStatus event) throws Exception {
                // A forward status hides the loading group. Any other status shows the "anchor
                // left for a moment" text with its SVGA animation over the stream.
                if (event.isForward()) {
                    tvLoad.setText(R.string.loadingtext);
                    groupLoad.setVisibility(View.GONE);
                } else {
                    tvLoad.setText(R.string.star_leave_moment);
                    svga_noti.startAnimation();
                    groupLoad.setVisibility(View.VISIBLE);
                }
            }
        });

        Disposable followSubscribe = rxBus.doSubscribe(FollowEvent.class, new Consumer<FollowEvent>() {
            @Override
            public void accept(FollowEvent event) throws Exception {
                // Posts the "followed you" tip only when the follower is in the user set and the
                // followed id is the own account. Any error is swallowed.
                try {
                    String str = "";
                    for (ChatRoomUserBean userBean : userBeanSet) {
                        if (userBean.getnUserIdx() == event.getFollowId()) {
                            str = userBean.getSzNickName();
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }
                    boolean equals = AVChatKit.getAccount().equals(event.getDstid() + "");
                    if (equals) {
                        ChatRoomMessageEvent messageEvent = enterRoomNotify(String.format(getString(R.string.follow_you), str));
                        rxBus.post(messageEvent);
                    }
                } catch (Exception e) {
                }
            }
        });

        // Ties every subscription to this activity, so the single unSubscribe(this) in onDestroy
        // drops them all.
        rxBus.addSubscription(this, disposable);
        rxBus.addSubscription(this, disposable1);
        rxBus.addSubscription(this, disposable2);
        rxBus.addSubscription(this, disposable3);
        rxBus.addSubscription(this, roomGoldSubscribe);
        rxBus.addSubscription(this, leaveRoomSubscribe);
        rxBus.addSubscription(this, startMsgSubscribe);
        rxBus.addSubscription(this, newAudienceSubscribe);
        rxBus.addSubscription(this, kickInfoSubscribe);
        rxBus.addSubscription(this, banChatSubscribe);
        rxBus.addSubscription(this, roomErrSubscribe);
        rxBus.addSubscription(this, roomStatusSubscribe);
        rxBus.addSubscription(this, followSubscribe);


    }

    /**
     * Linear scan of the room user set that returns the first entry with the id, or null. Callers
     * fall back to "" names when it is null.
     */
    private ChatRoomUserBean getUserInfoByid(int idx) {
        for (ChatRoomUserBean chatRoomUserBean : userBeanSet) {
            if (chatRoomUserBean.getnUserIdx() == idx) {
                return chatRoomUserBean;
            }
        }
        return null;
    }

    @NonNull
    private ChatRoomMessageEvent enterRoomNotify(String str) {
        ChatRoomMessageEvent messageEvent = new ChatRoomMessageEvent();
        messageEvent.setContent(str);
        messageEvent.setSessionType(SessionTypeEnum.ChatRoom);
        messageEvent.setMsgtype(MsgTypeEnum.tip);
        messageEvent.setSessionId(roomId + "");
        messageEvent.setDirect(MsgDirectionEnum.In);
        messageEvent.setFromAccount("");
        Map<String, Object> map = new HashMap<>();
        map.put("nimsysmsg", true);
        messageEvent.setLocalExtension(map);
        messageEvent.setFromNick("");
        return messageEvent;
    }

    /**
     * 开始直播
     */
    private void startLiveBroad() {
        // An empty title is sent when the field has no text.
        String title = "";
        if (edTitle.getText() == null) {

        } else {
            title = edTitle.getText().toString();
        }
        final String serialId = AVChatKit.getLivePushKey();
        BaseSocket.getInstance().startLive(title, countryCode, AVChatKit.getNtmp(), serialId);
        RTMPDeliver.mRtmpUrl = AVChatKit.getBaseUrl() + serialId;
        Log.e("PrepareLivetActivity", "RTMPDeliver.mRtmpUrl" + RTMPDeliver.mRtmpUrl);
        mMagicModule.startConnect(RTMPDeliver.mRtmpUrl);
        // The title is locked once live begins, so it can't be edited mid-stream.
        edTitle.clearFocus();
        edTitle.setFocusable(false);
    }

    /**
     * Audience stream player. It stays null on the anchor path and whenever rtmpUrl is empty, so
     * each use is null-checked.
     */
    private PlayerManager playerManager;
    /**
     * Timer started by the anchor's quit confirmation, disposed in onDestroy.
     */
    private Disposable endSubscribe;


    /**
     * Anchor path: the room comes from the logged-in kit state rather than from intent extras.
     */
    private void initRoomAndServerIp() {
        roomId = AVChatKit.getRoomId();
        serveId = AVChatKit.getServeId();
    }


    private void initFloatingFrag() {
        // Found by tag, so a second call (such as on the link path) or a restored instance does
        // not add another. addLuck and sendGift look it up by the same tag.
        String tag = FloatingWindowFragment.class.getSimpleName();
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            return;
        }
        FloatingWindowFragment instance = FloatingWindowFragment.getInstance();
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, instance, tag).commit();
    }

    private void initPay() {
        // PayUI always exists, so the charge callbacks can call show. The pay dialog is only wired
        // when a class is configured, and a failure to instantiate it is ignored.
        payUI = new PayUI();
        try {
            Class googlePayUI = AVChatKit.getGoolgePayUI();
            if (googlePayUI != null) {
                GooglePayUiPrecneter googlePayUiPrecneter = (GooglePayUiPrecneter) googlePayUI.newInstance();
                payUI.initGooglePayDialog(this, googlePayUiPrecneter);
            }
        } catch (Exception e) {
        }
    }

    private void initIntent() {
        // Works out the target user: a link query parameter "userid" sets h5Coming, a non-zero int
        // extra "userid" sets notifyComing and wins, and otherwise starId from the extras is used.
        isAudienceComing = true;
        String userId = null;
        Intent intent = getIntent();

        Uri data = intent.getData();
        if (data != null) {
            userId = data.getQueryParameter("userid");
            if (!TextUtils.isEmpty(userId)) {
                h5Coming = true;
            }
        }

        //从推送的通知进来
        int intExtra = intent.getIntExtra("userid", 0);
        if (intExtra != 0) {
            notifyComing = true;
            userId = intExtra + "";
        }

        // The link and notification paths keep the id found above. Only a plain audience or anchor
        // launch reads starId.
        if (h5Coming || notifyComing) {
        } else {
            starId = intent.getIntExtra("starId", 0);
            userId = starId + "";
        }

        boolean finalH5Coming = h5Coming;
        boolean finalNotifyComing = notifyComing;
        // Fetched on every path for the follow state. bindToLifecycle drops the result once the
        // activity is destroyed, so the callback never touches views after that.
        RetrofitFactory.getInstance()
                .getOtherUserInfo(SPUtil.getInstance(this).getUserId(), Integer.parseInt(userId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<OtherUserBean>bindToLifecycle())
                .subscribe(new Consumer<OtherUserBean>() {
                    @Override
                    public void accept(OtherUserBean otherUserBean) throws Exception {
                        // Any error code other than "00000:ok" leaves everything as it was. Only
                        // the first result entry is read.
                        if (!"00000:ok".equals(otherUserBean.getErrorcode())) {
                            return;
                        }
                        OtherUserBean.ResultBean resultBean = otherUserBean.getResult().get(0);
                        // Any non-zero isFollow counts as following.
                        boolean isFollow = resultBean.getIsFollow() == 0 ? false : true;
                        hasFollow = isFollow;
                        // Link or notification entry: the room, stream and anchor fields all come
                        // from the response, and only then does the deferred room setup run, in
                        // the same order onCreate uses.
                        if (finalH5Coming || finalNotifyComing) {
                            groupAudienceEnd.setVisibility(View.GONE);
                            rtmpUrl = resultBean.getRtmpurl();
                            starId = resultBean.getUserid();
                            roomId = resultBean.getRoomid();
                            serveId = resultBean.getServerid();
                            starName = resultBean.getNickname();
                            headImg = ToolUtils.getBase(resultBean.getHeadimg());
                            bgImg = ToolUtils.getBase(resultBean.getUserbgimg());
                            beforePublicFunc();
                            audienceJoin();
                            afterPublicFunc();
                            AVChatKit.setCurrentInroomId(roomId);
                        } else {
                            // Ordinary entry: the follow button shows only for an audience member
                            // who doesn't follow. The anchor always has it hidden, along with the
                            // audience end group.
                            if (isFollow) {
                                iv_star_focus.setVisibility(View.GONE);
                                groupAudienceEnd.setVisibility(View.GONE);
                            } else {
                                if (isAudienceComing)
                                    iv_star_focus.setVisibility(View.VISIBLE);
                                else {
                                    iv_star_focus.setVisibility(View.GONE);
                                    groupAudienceEnd.setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("PrepareLivetActivity", String.valueOf(throwable.getMessage()));
                    }
                });


        // The extras below don't exist on link or notification entry. Those fields are filled by
        // the response above.
        if (h5Coming || notifyComing) {
            return;
        }
        roomId = intent.getIntExtra("roomId", 0);
        rtmpUrl = intent.getStringExtra("rtmpUrl");
        serveId = intent.getIntExtra("serverId", 0);
        AVChatKit.setCurrentInroomId(roomId);
        starName = intent.getStringExtra("starName");
        headImg = intent.getStringExtra("headImg");
        bgImg = intent.getStringExtra("bgImg");
        Log.e(TAG, "headImg" + headImg + " bgImg" + bgImg);
        // The role is read from "audienceComing" with true as default, so a launch without this
        // extra joins as audience.
        isAudienceComing = intent.getBooleanExtra("audienceComing", true);
        latLongString = intent.getStringExtra("latLongString");
        countryCode = intent.getStringExtra("countryCode");
        Log.e(TAG, "latLongString" + latLongString + "countryCode" + countryCode);
        TelephonyManager cm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // A code of "0", an empty code or one not two characters long is replaced by the network
        // country ISO. For example "0" falls back, while a two-letter code is kept.
        if ("0".equals(countryCode) || TextUtils.isEmpty(countryCode) || countryCode.length() != 2) {
            countryCode = cm.getNetworkCountryIso();
        }
        if (!TextUtils.isEmpty(rtmpUrl)) {
            Log.e(TAG, rtmpUrl);
            Log.e(TAG, roomId + "");
        }
    }

    private void joinStarRoom() {
        // The socket answers with an EnterRoomEvent, which initRxbus handles.
        BaseSocket.getInstance().enterRoom(roomId, serveId);
    }

    private void showBroadCastRoom() {
        // Swaps the prepare controls for the live layout and fills the counter and both name
        // labels from the current fields.
        groupPrepare.setVisibility(View.GONE);
        groupOnShow.setVisibility(View.VISIBLE);
        groupRoomData.setVisibility(View.VISIBLE);
        fl_bottom.setVisibility(View.VISIBLE);
        groupBeauty.setVisibility(View.GONE);
        tvStarId.setText(userBeanSet.size() + "");
        tvStarName.setText(starName);
        tv_star_end_name.setText(starName);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The anchor tells the socket it is back in front only once live has begun. The pushed
        // false makes the pending background timer's value false, so its filter blocks the leave.
        if (mMagicModule != null) {
            mMagicModule.onResume();
            if (beginStartLive && !isAudienceComing)
                BaseSocket.getInstance().anchorEnterBack(1);
        }
        // The player resumes only from status 2, the status it is in after onPause paused it.
        if (playerManager != null && playerManager.getStatus() == 2) {
            playerManager.resume();
        }

        if (mSubject != null) {
            mSubject.onNext(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While live, and unless ending was already confirmed, the anchor reports going to the
        // background and starts the 150 second leave timer.
        if (mMagicModule != null) {
            mMagicModule.onPause();
            if (beginStartLive && !isAudienceComing && !startEnd) {
                BaseSocket.getInstance().anchorEnterBack(0);
                startPauseCountDown();
            }
        }

        if (playerManager != null) {
            playerManager.pause();
        }

    }

    private void startPauseCountDown() {
        // The subject and subscription are made on first use and reused. Debounce only emits a
        // value after 150 seconds with no newer one, so staying away that long sends true and
        // leaves the room, while returning earlier replaces it with false, which the filter drops.
        if (mSubject == null) {
            mSubject = PublishSubject.create();
            subscribe = mSubject.debounce(150, TimeUnit.SECONDS).filter(new Predicate<Boolean>() {
                @Override
                public boolean test(Boolean aBoolean) throws Exception {
                    return aBoolean;
                }
            }).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    leaveRoom(true);

                }
            });
        }
        mSubject.onNext(true);

    }

    @Override
    protected void onDestroy() {
        // Leaves first, while the role and room are still set. This also covers closes that never
        // called leaveRoom, such as iv_close or the end-screen exit.
        leaveRoom(false);

        inLiveRoom = false;

        if (avchatAction != null) {
            avchatAction.onDestroy();
        }
        // Clears the current room, so startActivity will allow another room afterwards.
        AVChatKit.setCurrentInroomId(0);

        if (mMagicModule != null) {
            mMagicModule.SetRecordingState(false);
            mMagicModule.deleteInput();
            mMagicModule.onDestroy();
        }
        if (playerManager != null) {
            playerManager.release();
            playerManager.onDestroy();
        }
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        // Drops every subscription that initRxbus registered under this activity.
        RxBus.getIntanceBus().unSubscribe(this);
        if (giftControll != null) {
            giftControll.unregist();
        }
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (endSubscribe != null) {
            endSubscribe.dispose();
        }
        if (countDownSet != null) {
            countDownSet.cancel();
        }
        if (payUI != null) {
            payUI.onDestroy();
        }
        ActivityManagerUtil.getActivityManager().popActivityStack(this);
        super.onDestroy();
    }

    private void initShare() {
        // Optional share helper, made by reflection from the class set in AVChatKit. It stays null
        // when no class is configured.
        try {
            Class shareUtils = AVChatKit.getShareUtils();
            this.shareUtils = null;
            if (shareUtils != null)
                this.shareUtils = (ShareUtils) shareUtils.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAvchatAction() {
        // Card, beauty and audience-list dialogs come from a class set in AVChatKit. The listener
        // routes card actions either to the chat panel or to socket commands.
        try {
            Class avChatAction = AVChatKit.getAvChatAction();
            avchatAction = null;
            if (avChatAction != null) {
                avchatAction = (AvChatAction) avChatAction.newInstance();
            }
            avchatAction.initActivity(PrepareLiveBroadCastActivity.this, new AvChatAction.OnClickListener() {
                @Override
                public void onClickGift(ChatRoomUserBean bean) {
                    Log.e("MessagePanelForVideoCha", "2222");
                    if (messageListPanel != null) {
                        Log.e("MessagePanelForVideoCha", "333");
                        messageListPanel.sendGift(bean.getnUserIdx(), bean.getSzNickName());
                    }
                }

                @Override
                public void onClickAt(ChatRoomUserBean bean) {
                    if (messageListPanel != null) {
                        messageListPanel.onClickAtUser(bean.getnUserIdx(), bean.getSzNickName());
                    }
                }

                @Override
                public void onClickPleaseOutRoom(ChatRoomUserBean bean) {
                    BaseSocket.getInstance().kickRoomUser(bean.getnUserIdx());
                }

                @Override
                public void onClickBannedToPost(ChatRoomUserBean bean) {
                    BaseSocket.getInstance().forbidRoomChat(bean.getnUserIdx());
                }

                @Override
                public void onClickEndBroadcast(ChatRoomUserBean bean) {
                    BaseSocket.getInstance().kickDownPhone(bean.getnUserIdx());
                }

                @Override
                public void followStateChange(ChatRoomUserBean userBean, boolean isFollow) {
                    // Only changes to the anchor's own card matter. A follow updates hasFollow,
                    // notifies the room and hides both follow prompts, while an unfollow shows the
                    // top follow button again.
                    if (starId == userBean.getnUserIdx()) {
                        hasFollow = isFollow;
                        if (isFollow) {
                            BaseSocket.getInstance().roomFollow(starId);
                            groupAudienceEnd.setVisibility(View.GONE);
                            iv_star_focus.setVisibility(View.GONE);
                        } else {
                            iv_star_focus.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initGlSurface() {
        // Needs mMagicModule from initMagicModule, so it only runs on the anchor path after it.
        mMagicModule.startPreview();
    }

    TextView tv_location_off;
    View iv_swith_camera;
    View iv_close;
    View iv_line;
    View iv_facebook;
    FrameLayout largeSizePreviewLayout;
    View ivBeauty;

    private void initView() {
        // The pager has to come first: it inflates viewonShow, which the lookups below search.
        viewpager = findViewById(R.id.vp);
        initVIewPager();
        tv_location_off = findViewById(R.id.tv_location_off);
        iv_swith_camera = findViewById(R.id.iv_swith_camera);
        iv_close = findViewById(R.id.iv_close);
        iv_line = findViewById(R.id.iv_line);
        iv_facebook = findViewById(R.id.iv_facebook);
        bt_begin_broadcast = findViewById(R.id.bt_begin_broadcast);
        edTitle = findViewById(R.id.tv_title);
        svga_noti = findViewById(R.id.svga_noti);
        tvLoad = findViewById(R.id.tv_load);
        tv_date = findViewById(R.id.tv_date);
        tv_room = findViewById(R.id.tv_room);
        iv_finish = findViewById(R.id.iv_finish);


        tv_3 = findViewById(R.id.tv_3);
        tv_gold_got = findViewById(R.id.tv_gold_got);
        tv_audience_num = findViewById(R.id.tv_audience_num);
        tv_new_fans_num = findViewById(R.id.tv_new_fans_num);
        tv_broadcast_time = findViewById(R.id.tv_broadcast_time);
        tv_star_end_name = findViewById(R.id.tv_star_end_name);

        iv_star_head = findViewById(R.id.iv_star_head);
        iv_bg = findViewById(R.id.iv_bg);
        largeSizePreviewLayout = findViewById(R.id.largeSizePreviewLayout);
        groupPrepare = findViewById(R.id.group_prepare);
        groupRoomData = findViewById(R.id.group_room_data);
        groupBeauty = findViewById(R.id.group_beauty);
        groupStarEnd = findViewById(R.id.star_end);
        groupAudienceEnd = findViewById(R.id.audience_end);
        groupAudienceNum = findViewById(R.id.audience_num);
        groupLoad = findViewById(R.id.group_load);
        tvCountDown = findViewById(R.id.tv_count_down);

        ivBeauty = findViewById(R.id.iv_beauty);
        bt_add_focus = findViewById(R.id.bt_add_focus);
        bt_exit_broadcast_room = findViewById(R.id.bt_exit_broadcast_room);


        // These views live in the pager page, not in the activity layout, so findViewById on the
        // activity would not find them.
        iv_star_headimg = viewonShow.findViewById(R.id.iv_star_headimg);
        iv_meau = viewonShow.findViewById(R.id.iv_meau);
        rv_audience = viewonShow.findViewById(R.id.rv_audience);
        tvStarName = viewonShow.findViewById(R.id.tv_star_name);
        tv_money = viewonShow.findViewById(R.id.tv_money);
        tvStarId = viewonShow.findViewById(R.id.tv_star_id);
        groupOnShow = viewonShow.findViewById(R.id.group_on_show);
        iv_star_focus = viewonShow.findViewById(R.id.iv_star_focus);
        fl_bottom = viewonShow.findViewById(R.id.fl_bottom);


        tvStarName.setSelected(true);
        tvStarName.requestFocus();

        tv_location_off.setOnClickListener(this);
        iv_swith_camera.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_line.setOnClickListener(this);
        iv_facebook.setOnClickListener(this);
        bt_begin_broadcast.setOnClickListener(this);

        ivBeauty.setOnClickListener(this);
        iv_finish.setOnClickListener(this);
        bt_exit_broadcast_room.setOnClickListener(this);
        iv_star_focus.setOnClickListener(this);
        iv_star_headimg.setOnClickListener(this);
        iv_meau.setOnClickListener(this);
        bt_add_focus.setOnClickListener(this);
        // Hidden at start for an audience member. The user-info response turns it on when they
        // don't follow.
        if (isAudienceComing) {
            iv_star_focus.setVisibility(View.GONE);
        }
        // Runs last, because the adapter needs rv_audience from the pager page.
        initRv();
    }

    private void initVIewPager() {
        // Page 0 is an empty view and page 1 holds the live controls. Opening on page 1 shows the
        // controls, and swiping to page 0 clears them off the screen.
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.view_empty, null);
        viewonShow = layoutInflater.inflate(R.layout.view_on_show, null);
        List<View> views = new ArrayList<>();
        views.add(view);
        views.add(viewonShow);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(this, views);
        viewpager.setAdapter(myPagerAdapter);
        viewpager.setCurrentItem(1);
    }

    /**
     * 加载图片
     */
    private void initImage() {
        // Each load keeps the view's current drawable as placeholder, so the old image stays until
        // the new one arrives. Heads are cropped to circles and the background is blurred with
        // BlurTransformation(25, 3).
        Log.e(TAG, "initImage" + headImg);
        //头像
        Glide.with(this).load(headImg).apply(RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(iv_star_head.getDrawable()))
                .into(iv_star_head);
        Glide.with(this).load(headImg).apply(RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(iv_star_headimg.getDrawable())).into(iv_star_headimg);
        //背景
        Glide.with(this).load(bgImg)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))
                        .placeholder(iv_bg.getDrawable())).into(iv_bg);
    }

    private void initRv() {
        // The adapter gets the same userBeanSet instance that the bus handlers change. A tap opens
        // a card that may have a null viewer until the own entry arrives.
        rv_audience.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvAudienceAdapter = new AudienceAdapter(PrepareLiveBroadCastActivity.this, userBeanSet);
        rvAudienceAdapter.setOnItemClickListener(new AudienceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChatRoomUserBean item) {
                avchatAction.showPersonInfoCardDialog(item, myUserInfo);
            }
        });
        rv_audience.setAdapter(rvAudienceAdapter);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // One handler for every clickable view, chosen by view id.
        int id = v.getId();
        Log.e(TAG, "id:" + id);
        if (id == R.id.tv_location_off) {
            locationOff();

        } else if (id == R.id.iv_swith_camera) {
            switchCamera();

        } else if (id == R.id.bt_begin_broadcast) {
            gotoBroadCast();

        } else if (id == R.id.iv_line) {
            // Each tap toggles that share target. Selecting one clears the other.
            shareLine(!lineSelect);

        } else if (id == R.id.iv_facebook) {
            shareFaceBook(!faceBookSelect);

        } else if (id == R.id.iv_beauty) {
            showBeauty();

        } else if (id == R.id.iv_close) {
            // Both closes just finish. Leaving the room happens in onDestroy.
            finish();

        } else if (id == R.id.bt_exit_broadcast_room) {
            finish();

        } else if (id == R.id.iv_meau) {//显示观众列表
            avchatAction.showAllAudience(userBeanSet, myUserInfo);

        } else if (id == R.id.iv_star_focus) {//关注主播
            addFollow();

        } else if (id == R.id.iv_star_headimg) {//主播头像被点击
            // When goLogin returns true, the tap stops there.
            if (avchatAction.goLogin()) {
                return;
            }
            ChatRoomUserBean userInfoByid = getUserInfoByid(starId);
            if (userInfoByid != null) {
                avchatAction.showPersonInfoCardDialog(userInfoByid, myUserInfo);
            }


        } else if (id == R.id.iv_finish) {
            // The anchor must confirm in the quit dialog, while an audience member leaves and
            // closes at once.
            if (!isAudienceComing) {
                showQUitDialog();
                return;
            } else {
                leaveRoom(true);
            }


        } else if (id == R.id.bt_add_focus) {//关注
            addFollow();
        }
    }


    @Override
    public void onBackPressed() {
        // From the prepare, audience end or anchor end screens, back simply closes. While live,
        // the anchor gets the quit dialog and an audience member leaves and closes.
        if (groupAudienceEnd.getVisibility() == View.VISIBLE || groupStarEnd.getVisibility() == View.VISIBLE || groupPrepare.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            if (!isAudienceComing) {
                showQUitDialog();
                return;
            } else {
                leaveRoom(true);
            }
        }
    }

    /**
     * Stops playback and the streamer, then swaps the live layout for the end summary. For an
     * audience member the follow prompt appears only when hasFollow is false, and the exit button
     * and tv_3 move to fixed bottom margins. The anchor sees its own end group instead.
     */
    public void showEndVideo() {
        if (playerManager != null) {
            playerManager.pause();
            playerManager.stop();
        }

        if (mMagicModule != null) {
            mMagicModule.onDestroy();
        }

        groupLoad.setVisibility(View.GONE);


        fl_bottom.setVisibility(View.GONE);
        groupAudienceNum.setVisibility(View.VISIBLE);

        iv_bg.setVisibility(View.VISIBLE);
        groupOnShow.setVisibility(View.GONE);
        groupRoomData.setVisibility(View.GONE);
        if (isAudienceComing) {
            if (!hasFollow)
                groupAudienceEnd.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bt_exit_broadcast_room.getLayoutParams();
            layoutParams.bottomMargin = SizeUtils.dp2px(this, 97);
            bt_exit_broadcast_room.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) tv_3.getLayoutParams();
            layoutParams3.bottomMargin = SizeUtils.dp2px(this, 305);
            tv_3.setLayoutParams(layoutParams3);
        } else {
            largeSizePreviewLayout.setVisibility(View.GONE);
            groupStarEnd.setVisibility(View.VISIBLE);
        }
    }

    private SVGAImageView svga_noti;

    /**
     * 退出房间
     */
    private void leaveRoom(boolean finish) {
        // The anchor's branch never finishes, whatever the flag. Its screen closes through
        // startEndCountDown or stays on the end summary. An audience member pauses the player
        // before leaving, and closes only when finish is true.
        if (!isAudienceComing) {
            BaseSocket.getInstance().downPhone();
            AVChatKit.setCurrentInroomId(0);
            BaseSocket.getInstance().exitRoom();
        } else {
            if (playerManager != null) {
                playerManager.pause();
            }
            AVChatKit.setCurrentInroomId(0);
            BaseSocket.getInstance().exitRoom();
            if (finish) {
                finish();
            }
        }
    }

    /**
     * 显示美颜
     */
    private void showBeauty() {
        // Hides the beauty button group while the beauty dialog is open and shows it again when
        // the dialog is dismissed.
        showPreBottom(false);
        avchatAction.showBeauty(new OnDialogDismiss() {
            @Override
            public void dismiss() {
                showPreBottom(true);
            }
        });
    }

    private void showPreBottom(boolean show) {
        groupBeauty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        // Does nothing on the audience path, where mMagicModule is never created.
        if (mMagicModule != null) {
            mMagicModule.switchCamera();
        }
    }

    /**
     * 前往直播
     */
    public void gotoBroadCast() {
        // A zero room or server id stops the start before any listener is set up, and the button
        // is turned off once the start goes on, so the listeners are registered only once.
        if (roomId == 0 || serveId == 0) {
            return;
        }
        // Disabled before anything else, so a second tap during the countdown can't subscribe the
        // bus twice.
        bt_begin_broadcast.setEnabled(false);
        initRxbus();
        initGiftControl();
        // At most one target is shared, because shareFaceBook and shareLine keep the flags
        // exclusive. Type 0 goes to shareFaceBook and type 1 to sharLine.
        if (faceBookSelect) {
            shareLiveRoom(0);
        } else if (lineSelect) {
            shareLiveRoom(1);
        }
        startCountDown();
    }

    private void shareLiveRoom(int shareType) {
        // Type 0 shares only the link, type 1 adds the text, and type 2 copies the text followed
        // by the link. Other types do nothing. The text uses the anchor's nickname from the user
        // set, or "" when it isn't listed yet.
        String liveShareUrl = avchatAction.getLiveShareUrl(roomId);
        ChatRoomUserBean userInfoByid = getUserInfoByid(starId);
        String s = String.format(getString(R.string.live_room_share_content), userInfoByid == null ? "" : userInfoByid.getSzNickName());
        switch (shareType) {
            case 0:
                shareUtils.shareFaceBook(this, liveShareUrl);
                break;
            case 1:
                shareUtils.sharLine(this, liveShareUrl, s);
                break;
            case 2:
                avchatAction.copyLink(s + liveShareUrl);
                break;

        }
    }

    /**
     * 为了更好的显示
     */
    private void setPreviewSize(int cWidth, int cHiehgt, View view) {
        float ratio = cWidth * 1.0f / cHiehgt;
        //屏幕大小

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(size);

        int w = size.x;
        int h = size.y;
        float ratio2 = h * 1.0f / w;
        if (ratio2 > ratio) {
            w = (int) (h / ratio);
        } else if (ratio2 < ratio) {
            h = (int) (w * ratio);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        if (layoutParams.topMargin > 0) {
            return;
        }

        layoutParams.width = w;
        layoutParams.height = h;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 开始直播倒计时
     */
    private void startCountDown() {
        // Three one-second pulses, shown as 3, 2, 1. When they end, the room is entered, and its
        // EnterRoomEvent reply starts the push.
        tvCountDown.setVisibility(View.VISIBLE);
        final int[] count = {3};
        tvCountDown.setText(count[0] + "");
        ObjectAnimator animX = ObjectAnimator.ofFloat(tvCountDown, "scaleX", 1f, 3f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(tvCountDown, "scaleY", 1f, 3f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animX, animY);
        set.setDuration(1000);
        countDownSet = set;
        // Two repeats give three runs of 1000 ms each. Only animX has a listener, so counting
        // follows its runs.
        animX.setRepeatCount(2);
        animY.setRepeatCount(2);
        animX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When AVChatActivity.needFinish is false, the screen closes instead of entering
                // the room.
                if (AVChatActivity.needFinish) {
                    showBroadCastRoom();
                    tvCountDown.setVisibility(View.GONE);
                    BaseSocket.getInstance().enterRoom(roomId, serveId);
                    tv_room.setText("ID:" + roomId);
                } else {
                    finish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelled at destroy: the end that follows enters no room.
                animation.removeListener(this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.e(TAG, "onAnimationRepeat");
                // Pre-decrement shows 2 on the first repeat and 1 on the second.
                tvCountDown.setText((--count[0]) + "");
            }
        });
        set.start();
    }

    /**
     * 是否分享到Facebook
     *
     * @param faceBookSelect
     */
    public void shareFaceBook(boolean faceBookSelect) {
        // Selecting this target calls shareLine(false). That branch doesn't call back, so the
        // mutual exclusion can't loop.
        if (faceBookSelect) {
            iv_facebook.setSelected(true);
            shareLine(false);
        } else {
            iv_facebook.setSelected(false);
        }
        this.faceBookSelect = faceBookSelect;
    }

    /**
     * 是否分享到line
     */
    public void shareLine(boolean lineSelect) {
        // Mirrors shareFaceBook: shareLine(true) deselects the other target through
        // shareFaceBook(false), then stores its own flag.
        if (lineSelect) {
            iv_line.setSelected(true);
            shareFaceBook(false);
        } else {
            iv_line.setSelected(false);
        }
        this.lineSelect = lineSelect;

    }

    /**
     * 地理位置
     */
    public void locationOff() {
        // Clears both fields, so startLive later sends an empty country code.
        latLongString = "";
        countryCode = "";
    }

    /**
     * 播放rtmp的连接器
     */
    private void initLargeSurfaceView() {
        // With no stream URL no player is made and playerManager stays null. The loading view then
        // stays until a forward room status arrives.
        if (TextUtils.isEmpty(rtmpUrl)) {
            return;
        }
        IjkVideoView preview = new IjkVideoView(this);
        preview.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        playerManager = new PlayerManager(this, preview);

        // Playback starts before the state listener is set, so any state reported before that line
        // runs is not seen.
        playerManager.play(rtmpUrl);

        playerManager.setPlayerStateListener(new PlayerManager.PlayerStateListener() {
            @Override
            public void onPlayerState(int nState) {
                // State 2 from the player hides the loading group.
                if (nState == 2) {
                    groupLoad.setVisibility(View.GONE);
                }
                Log.e("playerManager", "nState:" + nState);

            }
        });
        if (preview.getParent() != null) {
            ((ViewGroup) preview.getParent()).removeView(preview);
        }
        // Clears any previous player view, so only one view sits in the preview layout.
        largeSizePreviewLayout.removeAllViews();
        largeSizePreviewLayout.addView(preview);
    }

    /**
     * 添加主播到关注里面
     */
    private void addFollow() {
        // The event is logged before the login check, so it counts taps even when goLogin stops
        // the follow.
        ProxyUmEvent.onEvent(this, "me_003");
        int userId = SPUtil.getInstance(this).getInt("user_id");
        if (avchatAction.goLogin()) {
            return;
        }
        RetrofitFactory.getInstance()
                .addFollow(ProxyPostHttpRequest.getInstance().addFollow(userId, starId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean obj) throws Exception {
                        String errorcode = obj.getErrorcode();
                        // A null error code counts as failure. On success, the room is notified
                        // and both follow prompts are hidden.
                        if (errorcode != null && errorcode.equals("00000:ok")) {//关注成功
                            ToastUtils.showLongToast(PrepareLiveBroadCastActivity.this, getString(R.string.follow_succeed_text));
                            BaseSocket.getInstance().roomFollow(starId);
                            // Result 555 tells the caller a follow happened.
                            setResult(555);
                            iv_star_focus.setVisibility(View.GONE);
                            groupAudienceEnd.setVisibility(View.GONE);
                        } else {
                            ToastUtils.showLongToast(PrepareLiveBroadCastActivity.this, getString(R.string.follow_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 礼物控制器
     */
    private void initGiftControl() {
        // The chat panel has to exist before the controller, since gift data and gift clicks come
        // through it. The listener turns controller events into gift display, a top-up dialog or
        // lucky-win notices.
        initGiftDatas();
        giftControll = new GiftControll();
        giftControll.registGiftListener(new GiftControll.onGiftListener() {
            @Override
            public void startSendGift(GiftEvent giftEvent) {
                sendGift(giftEvent);
            }

            @Override
            public void showNoMoney(int count) {
                // The dialog's charge button opens PayUI with 13, while the panel's own charge
                // click uses 11.
                giftControll.showNocoinDialog(PrepareLiveBroadCastActivity.this, count, new GiftControll.chargeListener() {
                    @Override
                    public void charge() {
                        payUI.show(13);
                    }
                });

            }

            @Override
            public void addLuck(LuckyWin luckyWin) {
                // A lucky win goes both to the floating fragment, if present, and into chat as a
                // custom message.
                FloatingWindowFragment instanceFrag = (FloatingWindowFragment)
                        getSupportFragmentManager().findFragmentByTag(FloatingWindowFragment.class.getSimpleName());
                if (instanceFrag != null)
                    instanceFrag.addLuck(luckyWin);
                //添加到消息聊天中
                sendGiftLuck(luckyWin);
            }
        }, this);
    }

    /**
     * 获取礼物信息等
     */
    private void initGiftDatas() {
        // The panel is made once per screen and shown in fl_bottom, with anchor controls when the
        // role is anchor. Reflection errors are printed and leave it null.
        if (messageListPanel == null) {
            try {
                messageListPanel = (IMessagePanelForVideoChat) AVChatKit.getIMessagePanelForVideoChatImp().newInstance();
                messageListPanel.initAndShow(this, roomId + "",
                        SessionTypeEnum.ChatRoom, fl_bottom, !isAudienceComing);
                messageListPanel.addAvchatClick(new AvChatClick() {
                    @Override
                    public void onGetGiftDatas(List<GiftResult> datas) {
                        // Stores the gift list that sendGift and sendGiftLuck search by gift id.
                        giftResults = datas;


                    }

                    @Override
                    public void onClickGift(GiftResult giftResult, int toUserIdx) {
                        // A choice of zero sends nothing. A target of 0 means the anchor.
                        if (giftResult.getCurrentChooseNum() > 0) {
                            if (toUserIdx == 0) {
                                startSendGiftTcp(giftResult, starId);
                            } else {
                                startSendGiftTcp(giftResult, toUserIdx);
                            }
                        }
                    }

                    @Override
                    public void onClickCharge() {
                        payUI.show(11);
                    }


                    @Override
                    public void onClickShow(boolean show, int position) {
                        Log.e("BigGiftFragment", "BigGiftFragment111");
                        String tag = BigGiftFragment.class.getSimpleName();
                        FragmentManager fm = getSupportFragmentManager();
                        // Only an existing big-gift fragment is moved. None is created here.
                        BigGiftFragment fragment = (BigGiftFragment) fm.findFragmentByTag(tag);
                        if (fragment != null) {
                            fragment.upDownAnmitionStart(show, position);
                        }
                    }

                    @Override
                    public void onClickShare(int type) {
                        shareLiveRoom(type);
                    }

                    @Override
                    public void onClickBeauty() {
                        showBeauty();

                    }

                    @Override
                    public void onClickReversal() {
                        // Camera and mute actions go to mMagicModule, which exists only on the
                        // anchor path.
                        mMagicModule.switchCamera();
                    }

                    @Override
                    public void onClickToggleAudio(boolean enable) {
                        mMagicModule.toggleMute();
                    }


                    @Override
                    public void onClickClose() {

                    }

                    @Override
                    public void clickId(String id) {
                        Log.e("MsgForVideoChatAdapter", "点击了2");
                        // The id from chat is parsed as an int. A profile card only opens for
                        // users in the room list.
                        ChatRoomUserBean userInfoByid = getUserInfoByid(Integer.parseInt(id));
                        if (userInfoByid != null) {
                            avchatAction.showPersonInfoCardDialog(userInfoByid, myUserInfo);
                        }
                    }
                });
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }

    private PayUI payUI;

    private void showQUitDialog() {
        // The dialog view and listeners are built on the first call. Later calls only show it
        // again.
        if (quitDialog == null) {
            View view = View.inflate(this, R.layout.finish_live_dialog, null);
            View tv_cancel = view.findViewById(R.id.tv_choose_dialog_cancel);
            View tv_ok = view.findViewById(R.id.tv_choose_dialog_ok);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quitDialog.dismiss();
                }
            });
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming leaves, starts the three second close timer and sets startEnd, so
                    // a later onPause doesn't start the background leave timer.
                    quitDialog.dismiss();
                    leaveRoom(true);
                    startEndCountDown();
                    startEnd = true;
                }
            });
            quitDialog = new AlertDialog.Builder(this).setView(view).create();
            quitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            quitDialog.show();

            // Width 265 dp and height 150 dp are set on the window after show.
            WindowManager.LayoutParams lp = quitDialog.getWindow().getAttributes();
            lp.width = SizeUtils.dp2px(this, 265);
            lp.height = SizeUtils.dp2px(this, 150);
            quitDialog.getWindow().setAttributes(lp);
        } else {
            quitDialog.show();
        }
    }

    private boolean hasReceiEnd;

    private void startEndCountDown() {
        // Waits three seconds and closes the screen only if no end summary arrived in that time.
        // Otherwise the anchor stays on the summary that EndLiveEvent showed.
        endSubscribe = Observable.timer(3, TimeUnit.SECONDS)
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        return !hasReceiEnd;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        finish();

                    }
                });
    }

    private void startSendGiftTcp(GiftResult event, int toUserIdx) {
        // Sends gift id, count and type to the target user over the socket. The display comes back
        // later as a GiftEvent.
        BaseSocket.getInstance().sendRoomGift(toUserIdx, event.getId(), event.getCurrentChooseNum(), event.getStype());
    }

    private void sendGift(GiftEvent event) {
        // Without a gift list no display is possible, so incoming gifts are only logged.
        if (giftResults == null) {
            Log.e(TAG, "giftResults");
            return;
        }
        int giftId = event.getGiftId();
        GiftResult giftResult = null;
        // The loop doesn't break, so with duplicate ids the last match is used.
        for (int i = 0; i < giftResults.size(); i++) {
            if (giftId == giftResults.get(i).getId()) {
                giftResult = giftResults.get(i);
            }
        }
        if (giftResult != null) {
            // Type 1 gifts play in the full-screen fragment: the first one creates it, and later
            // ones are queued with putGift. Other types become a floating entry with names and
            // sender photo from the user set.
            if (giftResult.getStype() == 1) {
                giftResult.setCurrentChooseNum(event.getGiftNum());
                String tag = BigGiftFragment.class.getSimpleName();
                FragmentManager fm = getSupportFragmentManager();
                BigGiftFragment fragment = (BigGiftFragment) fm.findFragmentByTag(tag);
                if (fragment == null) {
                    Log.e("BigGiftFragment", "BigGiftFragment333");
                    BigGiftFragment bigGiftFragment = BigGiftFragment.getInstance(giftResult);
                    getSupportFragmentManager().beginTransaction().add(android.R.id.content, bigGiftFragment, tag).commit();
                } else {
                    Log.e("BigGiftFragment", "BigGiftFragment444");
                    fragment.putGift(giftResult);
                }


            } else {
                GiftDonateEntity.Builder builder = new GiftDonateEntity.Builder();
                String fromId = event.getFromidx() + "";
                String toUseridx = event.getToUseridx() + "";
                String someOneToName = "";
                String mineName = "";
                String mineHead = "";
                for (ChatRoomUserBean userBean : userBeanSet) {
                    if (toUseridx.equals(userBean.getnUserIdx() + "")) {
                        someOneToName = userBean.getSzNickName();
                    }
                    if (fromId.equals(userBean.getnUserIdx() + "")) {
                        mineName = userBean.getSzNickName();
                        mineHead = userBean.getSzPhoto();
                    }

                }
                // The ids are parsed back from their string form, giving the sender and target as
                // longs.
                builder.id(giftId).icon(giftResult.getGiftpicurl())
                        .count(event.getGiftNum())
                        .name(giftResult.getName())
                        .fromHeadPic(mineHead)
                        .fromName(mineName)
                        .toName(someOneToName)
                        .fromIdx(Long.parseLong(fromId))
                        .toIdx(Long.parseLong(toUseridx));
                GiftDonateEntity giftDonateEntity = builder.build();
                String tag = FloatingWindowFragment.class.getSimpleName();
                FragmentManager fm = getSupportFragmentManager();
                FloatingWindowFragment fragment = (FloatingWindowFragment) fm.findFragmentByTag(tag);
                if (fragment != null)
                    fragment.addGift(giftDonateEntity);
            }
            if (giftResult != null) {
                // A chat notice is added for every type 1 gift and for any other gift sent 99 or
                // more at once. For example 99 roses get a notice and 98 do not.
                if (giftResult.getStype() == 1 || event.getGiftNum() >= 99) {
                    startGiftNoti(giftResult, event);
                }

            }

        }
    }

    /**
     * 添加用户礼物提示消息
     */
    private void startGiftNoti(GiftResult giftResult, GiftEvent event) {
        String nickName = "";
        String someOneToName = "";
        String level = "";
        // Sender nickname and level, and target nickname, come from the user set. Any that aren't
        // listed stay "".
        for (ChatRoomUserBean chatRoomUserBean : userBeanSet) {
            if (event.getFromidx() == chatRoomUserBean.getnUserIdx()) {
                nickName = chatRoomUserBean.getSzNickName();
                level = chatRoomUserBean.getnLevel() + "";
            }
            if (event.getToUseridx() == chatRoomUserBean.getnUserIdx()) {
                someOneToName = chatRoomUserBean.getSzNickName();
            }
        }

        // Posted as an incoming custom message for this room, carrying the sender level in its
        // local extension.
        GiftInformationAttachment giftInformationAttachment =
                new GiftInformationAttachment(nickName, giftResult.getName(), event.getGiftNum(), someOneToName);
        ChatRoomMessageEvent messageEvent = new ChatRoomMessageEvent();
        messageEvent.setAttachment(giftInformationAttachment);
        messageEvent.setSessionType(SessionTypeEnum.ChatRoom);
        messageEvent.setMsgtype(MsgTypeEnum.custom);
        messageEvent.setSessionId(roomId + "");
        messageEvent.setDirect(MsgDirectionEnum.In);
        messageEvent.setFromAccount(event.getFromidx() + "");
        Map<String, Object> map = new HashMap<>();
        map.put("level", level);
        messageEvent.setLocalExtension(map);
        messageEvent.setFromNick(nickName);
        RxBus.getIntanceBus().post(messageEvent);
    }

    //用户礼物提示
    private void sendGiftLuck(LuckyWin win) {
        // The sender id is narrowed from long to int, to match the room user ids.
        ChatRoomUserBean fromInfoById = getUserInfoByid((int) win.getFromUserIdx());
        GiftResult giftResult = null;
        if (giftResults != null) {
            for (int i = 0; i < giftResults.size(); i++) {
                // The gift name comes from the cached list, and "gift" is used when the list is
                // null or has no such id.
                if (win.getGiftId() == giftResults.get(i).getId()) {
                    giftResult = giftResults.get(i);
                }
            }
        }
        // The win count and cash go into the attachment as strings, next to the sender nickname,
        // gift name and gift count.
        WinningInformationAttachment winningInformationAttachment =
                new WinningInformationAttachment(fromInfoById == null ? "" : fromInfoById.getSzNickName(), giftResult == null ? "gift" : giftResult.getName()
                        , win.getGiftNum(), win.getWinCount() + "", win.getCash() + "");
        ChatRoomMessageEvent messageEvent = new ChatRoomMessageEvent();
        messageEvent.setAttachment(winningInformationAttachment);
        messageEvent.setSessionType(SessionTypeEnum.ChatRoom);
        messageEvent.setMsgtype(MsgTypeEnum.custom);
        messageEvent.setSessionId(roomId + "");
        messageEvent.setDirect(MsgDirectionEnum.In);
        messageEvent.setFromAccount(win.getFromUserIdx() + "");
        messageEvent.setFromNick(fromInfoById == null ? "" : fromInfoById.getSzNickName());
        Map<String, Object> map = new HashMap<>();
        map.put("level", fromInfoById == null ? "" : fromInfoById.getnLevel() + "");
        messageEvent.setLocalExtension(map);
        RxBus.getIntanceBus().post(messageEvent);
    }
}
