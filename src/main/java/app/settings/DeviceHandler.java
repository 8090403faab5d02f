package app.settings;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import app.components.Container;
import app.components.Subscriber;
import app.crashreport.BinaryImage;
import app.crashreport.CrashReport;
import app.encoding.JsonEncoder;
import app.func.Functions;
import app.libversion.LibraryVersions;
import app.remote.RemoteFetcher;
import app.reportjson.ReportJsonTransform;
import app.reportsender.ReportSender;
import app.storage.OldMessageCleaner;
import app.tasks.OnSuccessListener;
import app.tasks.Task;
import app.transition.SceneTransition;
import app.transport.PayloadFormat;
import app.transport.PayloadTransformer;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The int kind picks which branch of each shared interface method runs.
 */
public final class DeviceHandler implements Subscriber, Functions.Transformer, SceneTransition.Notification, OldMessageCleaner.CleanerCallback, LibraryVersions.VersionNameProvider, ReportJsonTransform.ObjectParser, PayloadTransformer, OnSuccessListener {
    public final int kind;

    @Override
    public void notifyListener(SceneTransition.Listener output, SceneTransition transformation, boolean reverse) {
        output.onPaused();
    }

    public DeviceHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 3:
                Cursor cursor = (Cursor) obj;
                PayloadFormat format = OldMessageCleaner.FORMAT;
                // An empty cursor gives 0 here instead of null.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;

            case 4:
                Cursor countCursor = (Cursor) obj;
                PayloadFormat countFormat = OldMessageCleaner.FORMAT;
                // True when the query matched at least one row; the cursor position is left
                // unchanged.
                return countCursor.getCount() > 0;

            case 5:
                Cursor blobCursor = (Cursor) obj;
                PayloadFormat blobFormat = OldMessageCleaner.FORMAT;
                ArrayList chunks = new ArrayList();
                int totalLength = 0;
                // First pass collects the blobs and sums their lengths so the output array is
                // allocated once. For example, blobs of 3 and 5 bytes give an 8-byte array. No
                // rows give an empty array.
                while (blobCursor.moveToNext()) {
                    byte[] blob = blobCursor.getBlob(0);
                    chunks.add(blob);
                    totalLength += blob.length;
                }
                byte[] joined = new byte[totalLength];
                int offset = 0;
                for (int index = 0; index < chunks.size(); index++) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    System.arraycopy(chunk, 0, joined, offset, chunk.length);
                    offset += chunk.length;
                }
                return joined;

            default:
                CrashReport report = (CrashReport) obj;
                ReportSender.INSTANCE.getClass();
                String encoded = ReportJsonTransform.JSON_ENCODER.encode(report);
                // The crash report is encoded as JSON text, then converted to UTF-8 bytes for
                // transport.
                return encoded.getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public Object onSuccess(Task task) {
        Object fetcher = RemoteFetcher.INSTANCE;
        return -1;
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 7:
                return ReportJsonTransform.parseEntry(jsonReader);
            default:
                JsonEncoder encoder = ReportJsonTransform.JSON_ENCODER;
                BinaryImage.Builder imageBuilder = new BinaryImage.Builder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    Objects.requireNonNull(key);
                    switch (key) {
                        case "name":
                            String name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            imageBuilder.name = name;
                            break;
                        case "size":
                            imageBuilder.size = jsonReader.nextLong();
                            // Bit 2 marks size as set and bit 1 marks baseAddress as set, so the
                            // builder can tell which required longs are present.
                            imageBuilder.setFlags |= 2;
                            break;
                        case "uuid":
                            // Base64 flag 2 (NO_WRAP) expects the UUID without line breaks; the
                            // decoded bytes are read as UTF-8 text.
                            byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                            imageBuilder.uuid = new String(decode, CrashReport.UTF_8);
                            break;
                        case "baseAddress":
                            imageBuilder.baseAddress = jsonReader.nextLong();
                            imageBuilder.setFlags |= 1;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return imageBuilder.build();
        }
    }

    @Override
    public String getVersionName(Context context) {
        String automotive = "auto";
        String embedded = "embedded";
        String watch = "watch";
        String tv = "tv";
        int sdkInt = Build.VERSION.SDK_INT;

        // The checks run in order television, watch, automotive, embedded; the first match wins,
        // and no match gives an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? tv
                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? watch
                : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? automotive
                : sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? embedded
                : "";
    }

    @Override
    public Object create(Container container) {
        // Kinds 1 and other both return the same sessions component.
        int factoryKind = this.kind;
        if (factoryKind == 0) {
            return ExecutorsRegistrar.c.get();
        }
        if (factoryKind != 1) {
            return FirebaseSessionsRegistrar.b(container);
        }
        return FirebaseSessionsRegistrar.b(container);
    }

}
