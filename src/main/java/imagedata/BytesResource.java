/*
 * Wraps a byte array as a Glide Resource whose reported size is the array length in bytes.
 */
package imagedata;

import com.bumptech.glide.load.engine.Resource;

public final class BytesResource implements Resource<byte[]> {
    public final byte[] bytes;

    public BytesResource(byte[] bytes) {
        // Rejecting null here lets get and getSize use bytes without checks.
        if (bytes == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.bytes = bytes;
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final byte[] get() {
        return this.bytes;
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }

    /**
     * No pooling: recycle leaves the array to the garbage collector.
     */
    @Override
    public final void recycle() {
    }
}
