package com.norsanex.mokavideo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.norsanex.mokavideo.observer.NetStateChangeObserver;
import com.norsanex.mutils.NetworkType;
import com.norsanex.mutils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化的广播接收者: one instance, registered by App for CONNECTIVITY_ACTION. On every
 * change it tells the registered observers (the open BaseActivity screens) whether the network
 * is gone or which type is connected.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * Created when the class loads, so the static register and unregister methods always act on
     * this one receiver and its single observer list.
     */
    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();

    private final List<NetStateChangeObserver> mObservers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored. registerReceiver only asks for CONNECTIVITY_ACTION, but
        // this check keeps a wider filter harmless.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkType networkType = NetworkUtils.getNetworkType(context);
            notifyObservers(networkType);
        }
    }

    /**
     * 注册网络监听
     */
    public static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(INSTANCE, intentFilter);
    }

    /**
     * 取消网络监听
     */
    public static void unregisterReceiver(Context context) {
        // Android throws IllegalArgumentException if INSTANCE is not currently registered with
        // this context.
        context.unregisterReceiver(INSTANCE);
    }

    /**
     * 注册网络变化Observer; an observer already registered is not added twice.
     */
    public static void registerObserver(NetStateChangeObserver observer) {
        if (!INSTANCE.mObservers.contains(observer)) {
            INSTANCE.mObservers.add(observer);
        }
    }

    /**
     * 取消网络变化Observer的注册
     */
    public static void unregisterObserver(NetStateChangeObserver observer) {
        // Removing an observer that was never registered does nothing.
        INSTANCE.mObservers.remove(observer);
    }

    /**
     * 通知所有的Observer网络状态变化; NETWORK_NO means disconnected.
     */
    private void notifyObservers(NetworkType networkType) {
        // A copy, so an observer may unregister itself while being told.
        List<NetStateChangeObserver> observers = new ArrayList<>(mObservers);
        // Each observer gets exactly one callback per broadcast: either disconnected, or connected
        // with the current type.
        if (networkType == NetworkType.NETWORK_NO) {
            for (NetStateChangeObserver observer : observers) {
                observer.onNetDisconnected();
            }
        } else {
            for (NetStateChangeObserver observer : observers) {
                observer.onNetConnected(networkType);
            }
        }
    }
}
