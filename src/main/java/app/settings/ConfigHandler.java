package app.settings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.belrelor.com.belrelor.welfare.application.HppApplication;

import result.CertResult;
import app.checks.NullChecks;
import app.components.Container;
import app.components.Subscriber;
import app.crashlytics.CrashLogger;
import app.crashreport.BuildIdMapping;
import app.crashreport.ReportFile;
import app.devicelog.ConfigUploadListener;
import app.devicelog.ConfigUploader;
import app.devicelog.DeviceCertHandler;
import app.encoding.JsonEncoder;
import app.libversion.LibraryVersionSupplier;
import app.libversion.LibraryVersions;
import app.libversion.VersionPublisher;
import app.libversion.VersionRegistry;
import app.notification.Logger;
import app.remote.RemoteFetcher;
import app.reportjson.ReportJsonTransform;
import app.storage.OldMessageCleaner;
import app.tasks.OnFailureListener;
import app.tasks.OnSuccessListener;
import app.tasks.Task;
import app.tms.TmsManager;
import app.transition.SceneTransition;

import net.api.ApiClient;

import java.io.IOException;
import java.util.Objects;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;

/**
 * The int kind picks which branch of each shared interface method runs.
 */
public final class ConfigHandler implements Subscriber, SceneTransition.Notification, OldMessageCleaner.CleanerCallback, LibraryVersions.VersionNameProvider, OnFailureListener, ReportJsonTransform.ObjectParser, OnSuccessListener, DeviceCertHandler.DeviceCertListener {
    public final int kind;

    public ConfigHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        // True if the cursor had a row to move to, so any non-empty result counts as found.
        return ((Cursor) obj).moveToNext();
    }

    @Override
    public Object onSuccess(Task task) {
        Object fetcher = RemoteFetcher.INSTANCE;
        // This always returns 403, whatever the task holds.
        return HttpsURLConnection.HTTP_FORBIDDEN;
    }

    @Override
    public void notifyListener(SceneTransition.Listener output, SceneTransition transformation, boolean reverse) {
        output.onEnded(transformation);
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Kind 4 parses a report file; every other kind falls to default and parses a build-id
        // mapping.
        switch (kind) {
            default:
                JsonEncoder encoder = ReportJsonTransform.JSON_ENCODER;
                BuildIdMapping.Builder mappingBuilder = new BuildIdMapping.Builder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    Objects.requireNonNull(key);
                    switch (key) {
                        case "libraryName":
                            String libraryName = jsonReader.nextString();
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            mappingBuilder.libraryName = libraryName;
                            break;
                        case "arch":
                            String arch = jsonReader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            mappingBuilder.arch = arch;
                            break;
                        case "buildId":
                            String buildId = jsonReader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            mappingBuilder.buildId = buildId;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return mappingBuilder.build();
            case 4:
                JsonEncoder fileEncoder = ReportJsonTransform.JSON_ENCODER;
                ReportFile.Builder fileBuilder = new ReportFile.Builder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String fileKey = jsonReader.nextName();
                    Objects.requireNonNull(fileKey);
                    switch (fileKey) {
                        case "filename":
                            String filename = jsonReader.nextString();
                            if (filename == null) {
                                throw new NullPointerException("Null filename");
                            }
                            fileBuilder.filename = filename;
                            break;
                        case "contents":
                            // Base64 flag 2 (NO_WRAP) decodes the file contents without line
                            // breaks.
                            byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                            if (decode == null) {
                                throw new NullPointerException("Null contents");
                            }
                            fileBuilder.contents = decode;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return fileBuilder.build();
        }
    }

    public void syncSettings(CertResult certResult) {

        // Nothing runs when the certificate result reports failure.
        if (certResult.isSuccess()) {
            try {
                Context appContext = HppApplication.appContext;
                Context context = HppApplication.Globals.getAppContext();

                ConfigUploader uploader = new ConfigUploader(context);

                // Upload errors are printed and swallowed, so the TMS sync below still runs after
                // a failed upload.
                try {
                    ApiClient apiClient = (ApiClient) uploader.apiClient;
                    String url = "setConfig.m";
                    JSONArray params = uploader.buildParams();
                    apiClient.requestWithServerUrl(url, params, new ConfigUploadListener(uploader));
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
            } catch (Exception unused) {
            }

            // This runs after the upload has been started, without waiting for its result.
            TmsManager.fetchMessages(new ComponentHandler(9));
        }
    }

    @Override
    public String getVersionName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Reports targetSdkVersion, or an empty string when no application info is available.
        return applicationInfo != null ? String.valueOf( applicationInfo.targetSdkVersion ) : "";
    }

    @Override
    public Object create(Container container) {
        int factoryKind = this.kind;
        if (factoryKind == 0) {
            return ExecutorsRegistrar.b.get();
        }
        if (factoryKind == 1) {
            return TransportRegistrar.b(container);
        }
        if (factoryKind == 2) {
            // The publisher receives every registered library version supplier.
            Set<LibraryVersionSupplier> set = container.getAll(LibraryVersionSupplier.class);
            VersionRegistry registry = VersionRegistry.instance;
            // Double-checked locking creates a single shared registry even when several threads
            // arrive at once.
            if (registry == null) {
                synchronized (VersionRegistry.class) {
                    registry = VersionRegistry.instance;
                    if (registry == null) {
                        registry = new VersionRegistry();
                        VersionRegistry.instance = registry;
                    }
                }
            }
            return new VersionPublisher(set, registry);
        }
        return FirebaseSessionsRegistrar.c(container);
    }

    @Override
    public void onFailure(Exception exc) {
        // Kind 3 logs a settings fetch failure; every other kind checks the exception is non-null,
        // then logs it.
        switch (kind) {
            case 3:
                CrashLogger.DEFAULT.logError("Error fetching settings.", exc);
                return;

            default:
                NullChecks.requireParameter(exc, "result");
                Logger.log("setIvToBlockStore failure : " + exc);
                return;
        }

    }
}
