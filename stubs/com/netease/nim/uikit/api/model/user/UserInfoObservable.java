/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): the UserInfoObserver list; changes are told on the main Looper. */
package com.netease.nim.uikit.api.model.user;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UserInfoObservable {

    private final List<UserInfoObserver> observers = new ArrayList<>();

    public synchronized void registerObserver(UserInfoObserver observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    public void notifyUserInfoChanged(final List<String> accounts) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<UserInfoObserver> copy;
                synchronized (UserInfoObservable.this) {
                    copy = new ArrayList<>(observers);
                }
                for (UserInfoObserver o : copy) {
                    o.onUserInfoChanged(accounts);
                }
            }
        });
    }
}
