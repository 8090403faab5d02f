/*
 * Lets Glide reread a ByteBuffer from its start: the Factory wraps each buffer it is given in a
 * rewinder, and rewindAndGet resets the position before handing back the same buffer.
 */
package imagedata;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder {
    public final ByteBuffer buffer;

    public static final class Factory implements DataRewinder.Factory {
        @Override
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public final DataRewinder build(Object obj) {
            return new ByteBufferRewinder((ByteBuffer) obj);
        }
    }

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final Object rewindAndGet() {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    /**
     * Nothing is owned beyond the buffer, so cleanup has no work.
     */
    @Override
    public final void cleanup() {
    }
}
