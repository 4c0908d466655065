/*
 * One shared event bus built on a PublishSubject wrapped in a SerializedSubject, so events from
 * different threads reach subscribers one at a time. Subscribers only receive events emitted after
 * they subscribe.
 */
package cn.calnovo.shw.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线（RxJava 1）
 */
public class RxBus {

    private static final RxBus defaultInstance = new RxBus();
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        return defaultInstance;
    }

    /**
     * 按类型接收事件
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType filters and casts, so a subscriber sees only events of the given class or its
        // subclasses.
        return bus.ofType(eventType);
    }
}
