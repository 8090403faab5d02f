package event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post() hands an event to every subscriber of its type (get(type)).
 * PermissionActivity posts its PermissionResult here for the job that asked for the permission.
 */
public final class EventBus {
    public static final EventBus instance = new EventBus();

    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    private EventBus() {
    }

    public <T> Observable<T> get(Class<T> type) {
        return subject.ofType(type);
    }

    public void post(Object event) {
        subject.onNext(event);
    }
}
