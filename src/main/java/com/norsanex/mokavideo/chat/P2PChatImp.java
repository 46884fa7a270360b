/*
 * Keeps the chat state between the logged-in user and one friend: the pay and friend status,
 * whether a video call is allowed, and the friend's language. init must run first. It reads the
 * user id from SPUtil and starts the server requests, whose replies reach the CallBack on the
 * Android main thread. The getters return cached values and start a refetch while a value is
 * unset, so the first result may be NoneData or null. pay, collectMoney and addFriendsSuccess
 * update the cached state, and onDestroy drops the callback so late replies do nothing.
 */
package com.norsanex.mokavideo.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.norsanex.mokavideo.activity.GooglePayActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.ChatStateInfo;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.netease.nim.uikit.interactive.IP2PChat;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class P2PChatImp implements IP2PChat {
    private Context mContext;
    private int mUserId;
    private String mFriendId;

    /**
     * Starts as NoneData. Server message codes 0 to 3 map to NeedPay, AlreadyPay, AddFriend and
     * AlreadyGetMoney, and local calls can set AlreadyAddFriend.
     */
    private FriendState curState = FriendState.NoneData;
    /**
     * Cleared by onDestroy; every reply handler checks it for null before calling it.
     */
    private CallBack mCallBack;
    private String friendLanguage;
    /**
     * True only after a successful language reply; getFriendLanguage refetches while it is false.
     */
    private boolean hasFriendLanguage;
    /**
     * Set to true only when the permission reply has the ok code and message "1".
     */
    private boolean mAbleVideoCall = false;

    @Override
    public void init(Context mContext, boolean alreadyFriend, String mFriendId, CallBack mCallBack) {
        this.mContext = mContext;
        this.mCallBack = mCallBack;

        mUserId = SPUtil.getInstance(this.mContext).getInt("user_id");
        this.mFriendId = mFriendId;
        // An existing friend skips the payment-state request and gets initComplete at once;
        // otherwise initComplete fires later from loadData's reply.
        if (alreadyFriend) {
            curState = FriendState.AlreadyAddFriend;
            if(mCallBack != null){
                mCallBack.initComplete(curState);
            }
        } else {
            loadData();
        }
        // These two requests run in every case and report separately from initComplete.
        checkVideoChatPermission();
        loadFriendLanguage();
    }

    private void loadData() {
        curState = FriendState.NoneData;
        RetrofitFactory.getInstance()
                .isUserToIMForPay(mUserId, mFriendId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean info) throws Exception {
                        // Only an ok code with message "0" to "3" changes the state. Another
                        // message or error code leaves NoneData, and initComplete still fires with
                        // it.
                        if ("00000:ok".equals(info.getErrorcode())) {
                            if ("0".equals(info.getMessage())) {
                                curState = FriendState.NeedPay;
                            } else if ("1".equals(info.getMessage())) {
                                curState = FriendState.AlreadyPay;
                            } else if ("2".equals(info.getMessage())) {
                                curState = FriendState.AddFriend;
                            } else if ("3".equals(info.getMessage())) {
                                curState = FriendState.AlreadyGetMoney;
                            }
                        }
                        if(mCallBack != null){
                            mCallBack.initComplete(curState);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The state was reset before the request, so a failed call reports
                        // NoneData.
                        if(mCallBack != null){
                            mCallBack.initComplete(curState);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadFriendLanguage() {
        // Cleared before the request, so while it is in flight each getFriendLanguage call starts
        // another fetch.
        hasFriendLanguage = false;
        RetrofitFactory.getInstance()
                .getUserLanguage(mFriendId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if ("00000:ok".equals(bean.getErrorcode())) {
                            hasFriendLanguage = true;
                            friendLanguage = bean.getMessage();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed; hasFriendLanguage stays false, so the next
                    // getFriendLanguage call retries.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 检查是否可以视频
     */
    private void checkVideoChatPermission() {
        RetrofitFactory.getInstance()
                .checkVideoChatPermission(mUserId, mFriendId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChatStateInfo>() {
                    @Override
                    public void accept(ChatStateInfo info) throws Exception {
                        if ("00000:ok".equals(info.getErrorcode()) && "1".equals(info.getMessage())) {
                            mAbleVideoCall = true;
                        } else {
                            mAbleVideoCall = false;
                        }
                        // The online state is taken from the reply only with the ok code;
                        // otherwise NoShow is reported.
                        UserState userState = "00000:ok".equals(info.getErrorcode()) ? info.getOnLineState() : UserState.NoShow;
                        if(mCallBack != null){
                            mCallBack.updateView(mAbleVideoCall,userState);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the earlier mAbleVideoCall value is kept and sent together
                        // with NoShow.
                        if(mCallBack != null){
                            mCallBack.updateView(mAbleVideoCall,UserState.NoShow);
                        }
                    }
                });
    }

    @Override
    public FriendState getCurState() {
        // Starts a fresh request while the state is NoneData but still returns NoneData at once;
        // the real value arrives later through initComplete.
        if (curState == FriendState.NoneData) {
            loadData();
        }
        return curState;
    }

    @Override
    public String getFriendLanguage() {
        // Returns the cached value, which is null until the first successful reply.
        if (!hasFriendLanguage) {
            loadFriendLanguage();
        }
        return friendLanguage;
    }

    @Override
    public void pay() {
        RetrofitFactory.getInstance()
                .addUserToIMForPayList(mUserId, mFriendId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean info) throws Exception {
                        // With the ok code, "1" means paid: the state becomes AlreadyPay, then
                        // paySuccess and initComplete fire. "0" reports NotFund and "-1" reports
                        // OtherErr. Any other message fires no callback at all. A non-ok code
                        // reports OtherErr.
                        if ("00000:ok".equals(info.getErrorcode())) {
                            if ("0".equals(info.getMessage())) {
                                if(mCallBack !=null){ mCallBack.payFail(PayCode.NotFund,""); }
                            } else if ("1".equals(info.getMessage())) {
                                curState = FriendState.AlreadyPay;
                                if(mCallBack !=null){
                                    mCallBack.paySuccess();
                                    mCallBack.initComplete(curState);
                                }
                            } else if ("-1".equals(info.getMessage())) {
                                if(mCallBack !=null){mCallBack.payFail(PayCode.OtherErr,"");}
                            }
                        } else {
                            if(mCallBack !=null){mCallBack.payFail(PayCode.OtherErr,"");}
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(mCallBack !=null){mCallBack.payFail(PayCode.OtherErr,"");}
                    }
                });
    }

    @Override
    public void collectMoney() {
        // Sends the device model along with both ids. Any ok reply sets AlreadyGetMoney, and
        // initComplete runs before collectMoneySuccess.
        RetrofitFactory.getInstance()
                .addUserToIMForRecList(mUserId, mFriendId, ToolUtils.getSystemModel())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean info) throws Exception {
                        if ("00000:ok".equals(info.getErrorcode())) {
                            curState = FriendState.AlreadyGetMoney;
                            if(mCallBack !=null){
                                mCallBack.initComplete(curState);
                                mCallBack.collectMoneySuccess();
                            }
                        }else{
                            if(mCallBack !=null){ mCallBack.collectMoneyFail(""); }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(mCallBack !=null){ mCallBack.collectMoneyFail(""); }
                    }
                });
    }

    @Override
    public void goCharge() {
        GooglePayActivity.startActivity(mContext,2);
    }

    @Override
    public void addFriendsSuccess() {
        // Set locally without a request; because the state is no longer NoneData, getCurState will
        // not refetch.
        curState = FriendState.AlreadyAddFriend;
    }

    @Override
    public void mobClickAgent(String event) {
        mobClickAgent(mContext,event);
    }

    @Override
    public void mobClickAgent(Context context, String event) {
        // TextUtils.isEmpty also catches null, so null or empty event names never reach
        // MobclickAgent.
        if(TextUtils.isEmpty(event)){
            return;
        }
        MobclickAgent.onEvent(context, event);
    }

    @Override
    public boolean isAbleVideoCall() {
        return mAbleVideoCall;
    }

    @Override
    public void onDestroy() {
        // In-flight requests still finish, but their handlers then find a null callback and skip
        // it.
        mCallBack = null;
        mContext = null;
    }
}
