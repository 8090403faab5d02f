package com.samsung.sds.uma.client.devkit.util;

import java.util.Iterator;

/**
 * Drives an AsyncIterator.IterationListener: next() runs the next item or, at the end, reports
 * completion; abort() reports failure.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class IteratorResolver {
    private Iterator iterator;
    private AsyncIterator.IterationListener listener;

    public void setIterator(Iterator<?> iterator) {
        this.iterator = iterator;
    }

    public void setListener(AsyncIterator.IterationListener<?> listener) {
        this.listener = listener;
    }

    public void next() {
        if (iterator != null && iterator.hasNext()) {
            listener.run(this, iterator.next());
        } else {
            listener.onCompleted();
        }
    }

    public void abort() {
        listener.onFailed();
    }
}
