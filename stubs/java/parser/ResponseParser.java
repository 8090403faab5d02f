// Stand-in for the TMS push SDK's image response parser (served by no registry): image bytes to a
// bitmap.
package parser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ResponseParser {
    public Bitmap parse(byte[] data) {
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
