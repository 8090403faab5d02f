// Stand-in for Glide's DiskCacheStrategy (only NONE is used).
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
}
