/*
 * A process-wide event bus built on one PublishSubject: post pushes any object to the current
 * subscribers, and each subscriber filters by class with ofType, so it also receives subclass
 * instances. The plain subject replays nothing, so an event posted before subscribing is lost
 * unless it is posted sticky. Sticky events keep the latest instance per exact class in a map, and
 * toObservableSticky merges that instance into the live stream. Disposables can be grouped per
 * owner object, and unSubscribe disposes the whole group at once.
 */
package com.norsanex.mutils.rxbus;

import android.util.Log;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class RxBus {
    private static volatile RxBus mRxBus;

    /**
     * toSerialized makes onNext calls from several threads arrive one at a time, as Rx requires.
     */
    private final Subject<Object> mSubject;
    //保存粘性事件
    private final Map<Class<?>, Object> mStickyEventMap;

    //保存订阅  compositeDisposable
    private HashMap<String, CompositeDisposable> mSubscriptionMap;


    public RxBus() {
        mSubject = PublishSubject.create().toSerialized();
        mStickyEventMap = new ConcurrentHashMap<>();

    }

    /**
     * Double-checked locking on the volatile field gives one shared bus even when threads race on
     * the first call.
     */
    public static RxBus getIntanceBus() {

        if (mRxBus == null) {
            synchronized (RxBus.class) {
                if (mRxBus == null) {
                    mRxBus = new RxBus();
                }
            }
        }
        return mRxBus;
    }

    //发送一个新的事件
    public void post(Object o) {
        mSubject.onNext(o);
    }

    /**
     * 根据传递的eventType类型返回特定类型的被观察者
     */
    public <T> Flowable<T> getObservable(Class<T> eventType) {
        // BUFFER queues events without limit for a slow subscriber; ofType both filters and casts
        // to eventType.
        return mSubject.toFlowable(BackpressureStrategy.BUFFER).ofType(eventType);
    }

    /**
     * @return 返回订阅事件
     */
    public <T> Disposable doSubscribe(Class<T> eventType, Consumer<T> onNext, Consumer<Throwable> error) {
        // Whichever thread posts, onNext runs on the main thread; subscribeOn only moves the
        // subscription step onto the io pool.
        return getObservable(eventType)
                .subscribeOn(Schedulers.io())//就近原则，
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, error);
    }

    /**
     * The message may be null, which logs "null11". After an error, Rx ends that subscription, so
     * the subscriber receives no further events.
     */
    public Consumer<Throwable> error = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            Log.e("RxBus", throwable.getMessage() + "11");
        }
    };

    public <T> Disposable doSubscribe(Class<T> eventType, Consumer<T> onNext) {
        return getObservable(eventType)
                .subscribeOn(Schedulers.io())//就近原则，
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, error);
    }

    /**
     * The delay comes before observeOn, so events are handed on to the main thread after waiting.
     * Errors go to the shared error consumer.
     */
    public <T> Disposable doSubscribe(Class<T> eventType, Consumer<T> onNext, long millis) {
        // delay runs its timer on the computation scheduler, so with millis 500 each event reaches
        // the main thread about 500 ms after the post.
        return getObservable(eventType)
                .subscribeOn(Schedulers.io())//就近原则，
                .delay(millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, error);
    }

    /**
     * 返回是否已经有被观察者订阅
     */
    public boolean hasObservers() {
        // True if any subscription to the subject exists, whatever event type it filters for.
        return mSubject.hasObservers();
    }


    /**
     * 保存Disposable
     */
    public void addSubscription(Object view, Disposable disposable) {
        if (mSubscriptionMap == null) {
            mSubscriptionMap = new HashMap<String, CompositeDisposable>();
        }
        //类名+hashCode作为key
        String key = view.getClass().getName() + view.hashCode();
        if (mSubscriptionMap.get(key) != null) {
            mSubscriptionMap.get(key).add(disposable);
        } else {
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            compositeDisposable.add(disposable);
            mSubscriptionMap.put(key, compositeDisposable);
        }
    }

    /**
     * 是否已保存该对象的订阅
     */
    public boolean hasObserve(Object view) {
        // True from the first addSubscription for that key until unSubscribe removes it.
        String key = view.getClass().getName() + view.hashCode();
        if (mSubscriptionMap != null){
            return mSubscriptionMap.get(key) != null;
        } else {
            return  false;
        }

    }

    //-----------------  粘性事件
    public void postSticky(Object event) {
        // Also locking on the map keeps this put from landing while toObservableSticky is reading
        // the map. The key is the exact runtime class, so a later event of that class replaces the
        // earlier one, and a null event fails at getClass.
        synchronized (mStickyEventMap) {
            mStickyEventMap.put(event.getClass(), event);
        }
        post(event);
    }

    /**
     * The lookup uses the exact class, so a sticky event stored under a subclass is not found here
     * even though the live stream would deliver it. The event is read when this method is called,
     * not at subscription time. The result is an Observable with no schedulers set.
     */
    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        synchronized (mStickyEventMap) {
            Observable<T> observable = mSubject.ofType(eventType);
            final Object event = mStickyEventMap.get(eventType);

            if (event != null) {
                return observable.mergeWith(Observable.create(new ObservableOnSubscribe<T>() {
                    @Override
                    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                        //cast  强转为具体事发生的类
                        emitter.onNext(eventType.cast(event));
                    }
                }));
            } else {
                return observable;
            }
        }
    }


    public <T> T getStickyEvent(Class<T> eventType) {
        synchronized (mStickyEventMap) {
            // Returns null when nothing is stored for that class.
            return eventType.cast(mStickyEventMap.get(eventType));
        }
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        synchronized (mStickyEventMap) {
            // Removing the event does not change observables already built by toObservableSticky,
            // which captured the event.
            return eventType.cast(mStickyEventMap.remove(eventType));
        }
    }

    public void removeAllStickyEvents() {
        synchronized (mStickyEventMap) {
            mStickyEventMap.clear();
        }
    }


    /**
     * 取消订阅
     */
    public void unSubscribe(Object view) {
        if (mSubscriptionMap == null) {
            return;
        }
        String key = view.getClass().getName() + view.hashCode();
        if (!mSubscriptionMap.containsKey(key)) {
            return;
        }
        if (mSubscriptionMap.get(key) != null) {
            // Disposing the CompositeDisposable cancels every subscription grouped under this
            // owner.
            mSubscriptionMap.get(key).dispose();
        }
        // Removing the entry lets a later addSubscription start a fresh group; a disposed
        // CompositeDisposable would immediately dispose anything added to it.
        mSubscriptionMap.remove(key);
    }

}
