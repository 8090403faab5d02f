package ag;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: post() hands an event to everyone who listens for its type through
 * getService(type) (BaseActivity listens for the tamper results that TamperDetector posts).
 */
public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> getService(Class<T> type) {
        return bus.ofType(type);
    }
}
