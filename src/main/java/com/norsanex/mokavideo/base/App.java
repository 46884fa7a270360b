/*
 * Sets up shared state for the whole app when a process starts, and tracks whether the app is in
 * the foreground. onCreate first stores the instance in static fields so later code can reach a
 * context. It then starts crash reporting, analytics, the NIM client and AppsFlyer tracking in
 * every process, and the login adapter, chat UI kits, database, activity callbacks and channel
 * metadata only in the main process. userStatusObserver and MokaLoginAdapter send lost or expiring
 * sessions into goLogin or quietLogin. A static countdown in length, in milliseconds, loses one
 * second on each timer tick and is reset to one minute once it drops below zero.
 */
package com.norsanex.mokavideo.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.blankj.utilcode.utils.LogUtils;
import com.fm.openinstall.OpenInstall;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.EvaluateActivity;
import com.norsanex.mokavideo.activity.GooglePayUi;
import com.norsanex.mokavideo.activity.LoginActivity;
import com.norsanex.mokavideo.activity.MainActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.broadcast.NetStateChangeReceiver;
import com.norsanex.mokavideo.chat.P2PChatImp;
import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mokavideo.config.NimSDKOptionConfig;
import com.norsanex.mokavideo.dao.daohelper.DaoManager;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.nim.DemoCache;
import com.norsanex.mokavideo.session.SessionHelper;
import com.norsanex.mokavideo.sevice.OpenAndCloseAppNewService;
import com.norsanex.mokavideo.utils.AvchatImp;
import com.norsanex.mokavideo.utils.ClickAgentImp;
import com.norsanex.mokavideo.utils.FaceBookShareUtils;
import com.norsanex.mokavideo.utils.LogHelper;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.UmEventImp;
import com.norsanex.mutils.ClickAgentUtil;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.CrashHandler;
import com.norsanex.mutils.ProxyUmEvent;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.http.LoginUtil;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.activity.PrepareLiveBroadCastActivity;
import com.netease.nim.avchatkit.base.BaseSocket;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class App extends MultiDexApplication {


    /**
     * Assigned in onCreate and null before it, so static callers must not read it while the
     * process is still starting.
     */
    public static Context sContext;
    /**
     * Returned by getApplication and used by goLogin to start the login screen; it is null until
     * onCreate has run.
     */
    private static App application;
    private RefWatcher mRefWatcher;
    private static final String TAG = "Application";
    /**
     * Filled by getChannelInfo, which only runs in the main process; in other processes it keeps
     * the default 0 and CHANNEL_NAME stays null.
     */
    public static int CHANNEL_CODE;
    public static String CHANNEL_NAME;

    /**
     * Each message, whatever its what value, takes 1000 ms off length; once length is below zero
     * the timer is stopped and length goes back to 60000. Example: from 60000, sixty ticks bring
     * it to 0, and the sixty-first makes it -1000, which clears the timer and restores 60000.
     */
    private static Handler handler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            length -= 1000;
            if (length < 0) {
                clearTimer();
                length = 1 * 60 * 1000;
            }
        }
    };

    private static Timer timer;
    private static TimerTask timerTask;
    /**
     * Countdown in milliseconds, shared by the handler, setLength and getLength.
     */
    private static long length = 1 * 60 * 1000;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so zero means no activity is
     * currently started.
     */
    private int count;//打开的屏幕数量
    /**
     * Time in milliseconds at which the app last came to the foreground; onActivityStopped
     * subtracts it to get the visit length.
     */
    private long startTime;

    @Override
    public void onCreate() {
        super.onCreate();

        // Both statics must be set before the calls below, because SPUtil.setContext reads
        // sContext on the next lines.
        application = this;
        sContext = this;

        RecordUtil.init(this);

        SPUtil.setContext(sContext);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        CrashHandler.getInstance().init(getApplicationContext());
        // Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // 云信初始化
        DemoCache.setContext(this);
        // Runs in every process with the login info stored by AppConfig, and comes before
        // initUIKit, which registers an observer through NIMClient.getService.
        NIMClient.init(this, loginInfo(), NimSDKOptionConfig.getSDKOptions(this.getApplication()));
        ClickAgentUtil.getInstance().setClickAgent(new ClickAgentImp());


        // 执行回调
        AppsFlyerConversionListener conversionDataListener =new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> map) {
                //当接收到转化数据时被调用
            }
            @Override
            public void onInstallConversionFailure(String s) {
                //如果在获取转化数据时发生错误时被调用
            }
            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                //当接收到深度链接信息时被调用
            }
            @Override
            public void onAttributionFailure(String s) {
            }
        };
        // The listener's callbacks are all empty, so conversion and attribution data reach the app
        // but nothing is done with them.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);


        // Only the main process runs this block, so other processes get no UI kits, database,
        // lifecycle tracking or channel info.
        if (NIMUtil.isMainProcess(this)) {
            // Channel code "300" selects one licence asset and every other code selects the other;
            // a null code also takes the else branch, because the constant is the receiver of
            // equals.
            if ("300".equals(ToolUtils.getChannelCode(this))) {
                Contact.LICENSE_FILE_PATH = "assets:/681-46-e85a1cb9c072e87aef0c10e7d9879ffa.lic";
            } else {
                Contact.LICENSE_FILE_PATH = "assets:/681-46-4ef0ff09bd029f34a15d06e90cf1eda6.lic";
            }


            // 在主进程设置状态监听
            LoginUtil.setLoginAdapter(new MokaLoginAdapter());

            // Connects with the stored user id and refresh token at startup; the lifecycle
            // callback makes the same call again each time the app returns to the foreground.
            AppConfig.loginTcp(SPUtil.getInstance(this).getUserId(), AppConfig.getRefreshToken(this));
            ProxyUmEvent.setTaget(UmEventImp.getInstance());
            // 初始化界面
            initUIKit();

            initAVChatKit();

            OpenInstall.init(this);

            // Registered while count is still 0, so the first started activity is seen as coming
            // to the foreground.
            setActivityLifecycleCallback();
            // 初始化数据库
            initGreenDao();

            getChannelInfo();
        }
        // 注册网路变化监听
        try {
            // Registered in every process; a failure is only logged, so startup goes on without
            // network change events.
            NetStateChangeReceiver.registerReceiver(this);
        } catch (Exception e) {
            LogUtils.e("NetStateChangeReceiver", "registerReceiver Exception");
        }


        // In LeakCanary's analysis process onCreate returns here; on either path mRefWatcher ends
        // as null, so getRefWatcher returns null and the base activity and fragments skip watch.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        mRefWatcher = null;


    }

    private void initSophix() {
    }

    private void initLanguage() {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Locale locale = new Locale("ar");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex in attachBaseContext lets classes in secondary dex files load before
        // onCreate runs.
        MultiDex.install(this);
    }

    private void initAVChatKit() {
        AVChatOptions options = new AVChatOptions() {
            @Override
            public void logout(Context context) {
                // When the call kit asks for a logout, it goes through MainActivity.logout with
                // the flag set to true.
                MainActivity.logout(context, true);
            }
        };
        options.entranceActivity = MainActivity.class;
        options.notificationIconRes = R.mipmap.moka_logo;
        AVChatKit.init(options);
        AVChatKit.regestGooglepayUI(GooglePayUi.class);
        AVChatKit.regestEndAc(EvaluateActivity.class);
        AVChatKit.regestShareUtils(FaceBookShareUtils.class);
        AVChatKit.regestAvChatAction(AvchatImp.class);
        LogHelper.init();
        // Both lookups hand off to NimUIKit, so they depend on NimUIKit.init, which initUIKit runs
        // before this method in onCreate.
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });
        LogHelper.init();
    }

    @Override
    public void onTerminate() {
        NetStateChangeReceiver.unregisterReceiver(this);
        BaseSocket.getInstance().closeSocket();
        super.onTerminate();
    }

    private void initGreenDao() {
        DaoManager.init();
    }

    private void initUIKit() {
        // 初始化
        NimUIKit.init(this, buildUIKitOptions());
        NimUIKit.setmIP2PChatImpClass(P2PChatImp.class);

        // NIMSDK中提供了多端登录状态的查询和监听。
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, true);
        SessionHelper.init();
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/" + "app";
        options.buildRobotInfoCache = false;
        return options;
    }

    private LoginInfo loginInfo() {
        return AppConfig.getLoginInfo();
    }


    /**
     * Cancels the task and the timer and clears both references; with nothing running it does
     * nothing, and the handler calls it when the countdown runs out.
     */
    public static void clearTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            LogUtils.e("NimUIKit", "StatusCode:" + code);
            Log.e("NimUIKit", "StatusCode:" + code);
            // Only statuses the SDK will not recover from by logging in again clear the local
            // login and open the login screen; every other status is just logged.
            if (code.wontAutoLogin()) {
                AppConfig.logoutSucceed(App.getApplication());
                goLogin();
            }
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context, not from an activity.
     */
    public static void goLogin() {
        Intent intent = new Intent(application, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    /**
     * Stops a second quiet-login request from starting while one is in flight; it is cleared on
     * success, on a failed code and on error.
     */
    private static volatile boolean quietLogging = false;

    public static void quietLogin() {

        // The check and the set happen together under the class lock, so two callers cannot both
        // pass; the second one returns at once.
        synchronized (App.class) {
            if (quietLogging) {
                return;
            } else {
                quietLogging = true;
            }
        }

        // The request runs on a new thread, and the last observeOn puts both consumers on the main
        // thread.
        RetrofitFactory
                .getInstance()
                .quietLogin(AppConfig.getRefreshToken(App.getApplication()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // Only error code "00000:ok" replaces the stored "moka_token" with the
                        // response message; any other code is logged and the old token is kept.
                        if ("00000:ok".equals(baseBean.getErrorcode())) {
                            SPUtil.getInstance(App.getApplication()).setString("moka_token", baseBean.getMessage());
                        } else {
                            LogUtil.e("quietLogin", "code = " + baseBean.getErrorcode());
                        }
                        quietLogging = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Clearing the flag on error lets a later call try again.
                        quietLogging = false;
                    }
                });
    }

    /**
     * Each call cancels any old Timer and TimerTask before making new ones, so only one timer
     * sends ticks.
     */
    private static void initTimer() {
        // Cancels any earlier timer first, so only one timer sends ticks to the handler.
        clearTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
    }

    /**
     * The first tick comes at once and then one every 1000 ms. length is not reset here, so the
     * countdown goes on from whatever value setLength or earlier ticks left.
     */
    public static void startLength() {
        initTimer();
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Also true before any activity has started, because count starts at 0.
     */
    public boolean isBackgroundRun() {
        return count == 0;
    }


    /**
     * Value is in milliseconds; the handler subtracts 1000 from it on each tick.
     */
    public static void setLength(long length) {
        App.length = length;
    }

    public static long getLength() {
        return length;
    }


    public static App getApplication() {
        return application;
    }


    private void setActivityLifecycleCallback() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) { //进入了前台
                ++count;
                // count - 1 == 0 means this is the first started activity. If that first activity
                // is AVChatActivity or PrepareLiveBroadCastActivity, no reconnect is made and
                // startTime is left as it was.
                if (count - 1 == 0 && !(activity instanceof AVChatActivity)
                        && !(activity instanceof PrepareLiveBroadCastActivity)) {

                    AppConfig.loginTcp(SPUtil.getInstance(sContext).getUserId(), AppConfig.getRefreshToken(sContext));

                    startTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {//退出后台
                --count;
                // When the last activity stops, the visit length is sent in whole seconds by
                // integer division; for example 95400 ms gives 95.
                if (count == 0) {
                    long endTime = System.currentTimeMillis();
                    Intent mIntent = new Intent(sContext, OpenAndCloseAppNewService.class);
                    mIntent.putExtra("duration", (endTime - startTime) / 1000);
                    // From Android O on, a service started while the app may be in the background
                    // has to use startForegroundService.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        sContext.startForegroundService(mIntent);
                    } else {
                        sContext.startService(mIntent);
                    }
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (count == 0) {
                    Log.d(TAG, "onActivityDestroyed: ");
                }
            }
        });
    }


    private void statisticsOpenAndCloseApp(int status) {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        if (userId == 0) return;
    }

    /**
     * A missing meta-data bundle or package lookup failure lands in the catch and sets 1 and "tg";
     * a bundle without the key gives getInt's default of 0 and a null name.
     */
    private void getChannelInfo() {
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(),
                            PackageManager.GET_META_DATA);
            CHANNEL_CODE = appInfo.metaData.getInt("Channel_Code");
            CHANNEL_NAME = appInfo.metaData.getString("Channel_Name");
            CHANNEL_NAME = appInfo.metaData.getString("Channel_Name");
        } catch (Exception e) {
            e.printStackTrace();
            CHANNEL_CODE = 1;
            CHANNEL_NAME = "tg";
        }
    }

    /**
     * The cast expects the context's application context to be App; the result is the null
     * mRefWatcher left by onCreate.
     */
    public static RefWatcher getRefWatcher(Context context) {
        App application = (App) context.getApplicationContext();
        return application.mRefWatcher;
    }

    protected RefWatcher installLeakCanary() {
        return RefWatcher.DISABLED;
    }

    /**
     * Returns the name of the running process whose pid matches, or null when the system returns
     * no list or no entry matches.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }


}
