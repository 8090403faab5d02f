package app.settings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import app.components.Container;
import app.components.Subscriber;
import app.crashreport.RolloutAssignment;
import app.crashreport.RolloutVariant;
import app.crashreport.ThreadInfo;
import app.dberror.DbTimeoutException;
import app.encoding.JsonEncoder;
import app.events.AutoEventContext;
import app.events.EventContext;
import app.func.Functions;
import app.libversion.LibraryVersions;
import app.priority.PriorityMapping;
import app.reportjson.ReportJsonTransform;
import app.storage.OldMessageCleaner;
import app.tms.TmsManager;
import app.transition.SceneTransition;
import app.transport.PayloadFormat;

import net.api.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * One instance serves many interfaces; the int kind picks which branch of each shared method runs,
 * so the same kind value has different meaning per interface.
 */
public final class ComponentHandler implements Subscriber, Functions.Mapper, SceneTransition.Notification, OldMessageCleaner.CleanerCallback, LibraryVersions.VersionNameProvider, ReportJsonTransform.ObjectParser, ApiClient.ResponseListener {
    public final int kind;

    public ComponentHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        int handlerKind = kind;
        Long noValue = null;

        // Any kind other than 2 or 3 falls to the default branch, which reads a single long from
        // column 0.
        switch (handlerKind) {
            case 2:
                Throwable cause = (Throwable) arg;
                PayloadFormat format = OldMessageCleaner.FORMAT;
                // Kind 2 never returns; it always rethrows the given cause wrapped in
                // DbTimeoutException with a fixed message.
                throw new DbTimeoutException("Timed out while trying to open db.", cause);
            case 3:
                Cursor cursor = (Cursor) arg;
                PayloadFormat format2 = OldMessageCleaner.FORMAT;
                ArrayList arrayList = new ArrayList();
                // Columns are read by position: 1 is the name, 2 the priority value, 3 the Base64
                // extras, so the query's column order must match.
                while (cursor.moveToNext()) {
                    AutoEventContext.Builder builder = EventContext.builder();
                    builder.setName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // A null extras column stays null instead of being decoded; Base64 flag 0 is
                    // the default mode, which accepts line breaks and padding.
                    builder.extras = extras == null ? null : Base64.decode(extras, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;

            default:
                Cursor cursor2 = (Cursor) arg;
                PayloadFormat format3 = OldMessageCleaner.FORMAT;
                // An empty cursor yields null rather than 0, so callers must handle a missing
                // value.
                return cursor2.moveToNext() ? Long.valueOf(cursor2.getLong(0)) : noValue;
        }
    }

    @Override
    public void onResult(JSONObject jsonObject, String apiName) {
        int resultKind = this.kind;
        // Both branches stringify the JSON and discard it; only kinds other than 8 go on to fetch
        // a message with a null argument.
        if (resultKind != 8) {
            Objects.toString(jsonObject);
            TmsManager.fetchMessages(null);
            return;
        }
        Objects.toString(jsonObject);
        return;

    }


    @Override
    public void notifyListener(SceneTransition.Listener listener, SceneTransition transition, boolean reverse) {
        listener.onStarted(transition);
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        int parserKind = kind;
        // Kind 6 parses a rollout assignment object; every other kind parses a thread object.
        if (parserKind == 6) {
            JsonEncoder encoder = ReportJsonTransform.JSON_ENCODER;
            RolloutAssignment.Builder assignmentBuilder = new RolloutAssignment.Builder();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String key = jsonReader.nextName();
                Objects.requireNonNull(key);
                // Unknown keys are skipped so that extra fields do not break parsing; keys may
                // arrive in any order.
                switch (key) {
                    case "parameterKey":
                        String parameterKey = jsonReader.nextString();
                        if (parameterKey == null) {
                            throw new NullPointerException("Null parameterKey");
                        }
                        assignmentBuilder.parameterKey = parameterKey;
                        break;
                    case "templateVersion":
                        assignmentBuilder.templateVersion = jsonReader.nextLong();
                        // Bit 1 of setFlags records that templateVersion was set, since a
                        // primitive long cannot signal absence.
                        assignmentBuilder.setFlags |= 1;
                        break;
                    case "rolloutVariant":
                        RolloutVariant.Builder variantBuilder = new RolloutVariant.Builder();
                        jsonReader.beginObject();
                        // The nested variant object reads only variantId and rolloutId and skips
                        // any other key.
                        while (jsonReader.hasNext()) {
                            String variantKey = jsonReader.nextName();
                            Objects.requireNonNull(variantKey);
                            if (!variantKey.equals("variantId")) {
                                if (!variantKey.equals("rolloutId")) {
                                    jsonReader.skipValue();
                                } else {
                                    String rolloutId = jsonReader.nextString();
                                    if (rolloutId == null) {
                                        throw new NullPointerException("Null rolloutId");
                                    }
                                    variantBuilder.rolloutId = rolloutId;
                                }
                            } else {
                                String variantId = jsonReader.nextString();
                                if (variantId == null) {
                                    throw new NullPointerException("Null variantId");
                                }
                                variantBuilder.variantId = variantId;
                            }
                        }
                        jsonReader.endObject();
                        assignmentBuilder.rolloutVariant = variantBuilder.build();
                        break;
                    case "parameterValue":
                        String parameterValue = jsonReader.nextString();
                        if (parameterValue == null) {
                            throw new NullPointerException("Null parameterValue");
                        }
                        assignmentBuilder.parameterValue = parameterValue;
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return assignmentBuilder.build();
        } else {
            JsonEncoder threadEncoder = ReportJsonTransform.JSON_ENCODER;
            ThreadInfo.Builder threadBuilder = new ThreadInfo.Builder();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String threadKey = jsonReader.nextName();
                Objects.requireNonNull(threadKey);
                switch (threadKey) {
                    case "frames":
                        // Each frame is parsed by an InstallerHandler of kind 6, which takes the
                        // parseFrame branch.
                        List frames = ReportJsonTransform.parseArray(jsonReader, new InstallerHandler(6));
                        if (frames == null) {
                            throw new NullPointerException("Null frames");
                        }
                        threadBuilder.frames = frames;
                        break;
                    case "importance":
                        threadBuilder.importance = jsonReader.nextInt();
                        // Bit 1 marks importance as present, because a primitive int cannot signal
                        // absence.
                        threadBuilder.setFlags |= 1;
                        break;
                    case "name":
                        String threadName = jsonReader.nextString();
                        if (threadName == null) {
                            throw new NullPointerException("Null name");
                        }
                        threadBuilder.name = threadName;
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return threadBuilder.build();
        }
    }

    @Override
    public String getVersionName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // minSdkVersion exists on ApplicationInfo only from API 24, so older devices and a null
        // info both give an empty string.
        return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public Object create(Container container) {
        int factoryKind = this.kind;
        // Kind 0 returns a shared executor, kind 1 the dynamic-links component, and any other kind
        // the sessions component.
        if (factoryKind == 0) {
            return ExecutorsRegistrar.a.get();
        }
        if (factoryKind != 1) {
            return FirebaseSessionsRegistrar.e(container);
        }
        return FirebaseDynamicLinkRegistrar.a(container);
    }

}
