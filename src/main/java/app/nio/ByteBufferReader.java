/*
 * Reads 16-bit values from a window of a shared ByteBuffer, where offset marks where the window
 * starts in the buffer and limit bounds the index; the constructor also installs a default UTF-8
 * codec if none is set.
 */
package app.nio;

import java.nio.ByteBuffer;

import com.google.flatbuffers.Utf8;
import com.google.flatbuffers.Utf8Safe;

public class ByteBufferReader {

    public ByteBuffer buffer;

    public int cursor;
    public int limit;
    public int offset;

    public ByteBufferReader() {
        // Creates the shared instance on first use.
        if (Utf8.getDefault() == null) {
            Utf8.setDefault(new Utf8Safe());
        }
    }

    public final int getShortAt(int index) {
        // Indexes at or past limit read as 0 instead of throwing.
        if (index < limit) {
            return buffer.getShort(offset + index);
        } else {
            return 0;
        }
    }
}
