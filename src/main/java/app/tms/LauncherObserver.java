package app.tms;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Receives LauncherTask's result on the main thread and drops its subscription when done. */
public final class LauncherObserver implements Observer<Object> {
    public CompositeDisposable disposables;

    @Override
    public void onSubscribe(Disposable d) {
        disposables.add(d);
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable e) {
        disposables.dispose();
    }

    @Override
    public void onComplete() {
        disposables.dispose();
    }
}
