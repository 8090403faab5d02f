package app.security.tamper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ag.ServiceRegistry;
import app.detection.TamperResultBox;
import app.guard.GuardClient;
import app.guard.StatusListener;
import app.notification.Logger;
import security.DetectionType;

/**
 * Joins the malware / remote-control scanner client (set up by SplashActivity) to the screens:
 * each finding is posted on the event bus as a TamperResultBox, where every BaseActivity shows its
 * dialog. Packages listed in packageToType keep that type; the remote-support apps put there as
 * exceptions are not reported; any other package is reported as malware.
 */
public final class TamperDetector {
    public static GuardClient client;
    public static final Map<String, DetectionType> packageToType = new LinkedHashMap<>();

    /** The scanner service's connection state. */
    public static final StatusListener clientListener = new StatusListener() {
        @Override
        public void onReset() {
            Logger.log("TamperDetector", "scanner ready");
        }

        @Override
        public void onFailure(int status) {
            Logger.log("TamperDetector", "scanner failed: " + status);
        }
    };

    /** The scanner's findings: a list of package names. */
    public static final MalwareResultListener malwareListener = new MalwareResultListener() {
        @Override
        public void onListReceived(ArrayList list) {
            Map<DetectionType, List<String>> byType = new LinkedHashMap<>();
            for (Object entry : list) {
                if (entry == null) continue;
                String pkg = entry.toString();
                DetectionType type = packageToType.containsKey(pkg) ? packageToType.get(pkg) : DetectionType.MALWARE;
                if (type == DetectionType.REMOTE_EXCEPTION_PACKAGE_RSUPPORT
                        || type == DetectionType.REMOTE_EXCEPTION_PACKAGE_RSUPPORTSEC) {
                    continue;
                }
                List<String> packages = byType.get(type);
                if (packages == null) {
                    packages = new ArrayList<>();
                    byType.put(type, packages);
                }
                packages.add(pkg);
            }
            for (Map.Entry<DetectionType, List<String>> found : byType.entrySet()) {
                ServiceRegistry.instance.post(new TamperResultBox(new TamperDetectedResult(found.getKey(), found.getValue())));
            }
        }
    };

    private TamperDetector() {
    }

    /** Puts both listeners on the client (again), if there is one. */
    public static void registerCallbacks() {
        GuardClient current = client;
        if (current == null) return;
        synchronized (current) {
            if (!current.statusListeners.contains(clientListener)) current.statusListeners.add(clientListener);
            if (!current.resultListeners.contains(malwareListener)) current.addResultListener(malwareListener);
        }
    }

    /** Takes both listeners off the client. */
    public static void unregisterCallbacks() {
        GuardClient current = client;
        if (current == null) return;
        synchronized (current) {
            current.statusListeners.remove(clientListener);
        }
        current.removeResultListener(malwareListener);
    }
}
