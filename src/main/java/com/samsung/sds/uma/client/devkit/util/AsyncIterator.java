package com.samsung.sds.uma.client.devkit.util;

/**
 * Steps through items one at a time, each step finishing asynchronously.
 */
public class AsyncIterator {
    public interface IterationListener<T> {
        void run(IteratorResolver resolver, T item);
        void onCompleted();
        void onFailed();
    }
}
