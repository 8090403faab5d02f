package com.bumptech.glide.load.data;

/**
 * Stand-in for Glide's DataRewinder (Glide is AAR-only): hands back data read from its start.
 */
public interface DataRewinder<T> {
    T rewindAndGet() throws java.io.IOException;

    void cleanup();

    interface Factory<T> {
        DataRewinder<T> build(T data);

        Class<T> getDataClass();
    }
}
