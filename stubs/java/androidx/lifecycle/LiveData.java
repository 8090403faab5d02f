// Stand-in for androidx.lifecycle.LiveData (AAR-only; minimal version for the data bindings): holds a
// value and delivers each new value to its observers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {
    public static final Object NOT_SET = new Object();

    public volatile Object mData = NOT_SET;
    private final List<Observer<? super T>> mObservers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object data = mData;
        return data != NOT_SET ? (T) data : null;
    }

    protected void setValue(T value) {
        mData = value;
        for (Observer<? super T> observer : new ArrayList<>(mObservers)) {
            observer.onChanged(value);
        }
    }

    public void observeForever(Observer<? super T> observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
            if (mData != NOT_SET) {
                observer.onChanged(getValue());
            }
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        mObservers.remove(observer);
    }
}
