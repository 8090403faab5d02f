package com.bumptech.glide.load.engine;

/**
 * Stand-in for Glide's Resource (Glide is AAR-only): a loaded value with its size.
 */
public interface Resource<Z> {
    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
