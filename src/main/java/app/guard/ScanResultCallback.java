package app.guard;

import com.ahnlab.v3mobileplus.interfaces.DebuggerManager;

import auth.AuthVerifier;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

/**
 * Token-verification callback for array results. It maps the result code into owner.resultFlags
 * the same way onScanReport does, then notifies task listeners.
 */
public final class ScanResultCallback implements AuthVerifier.ResultCallback {
    public final GuardClient owner;
    public final JsonArrayWrapper results;
    public final boolean reportDetails;

    public ScanResultCallback(GuardClient owner, JsonArrayWrapper results, boolean reportDetails, int flags, String packages) {
        this.owner = owner;
        this.results = results;
        this.reportDetails = reportDetails;
    }

    @Override
    public void onResult(String resultCode) {
        int status;
        if (resultCode.equals("-2004")
                || resultCode.equals("-2008")
                || resultCode.equals("-2009")
                || resultCode.equals("-2011")) {
            status = 1;
        } else if (resultCode.equals("-2")) {
            status = -2;
        } else if (resultCode.equals("-4")) {
            status = -4;
        } else if (resultCode.equals("0")) {
            status = owner.verifySignature() == 0 ? 0 : 1;
        } else {
            // Other codes OR the signature result into the previous flags. For example, flags 0
            // and a failed check give 1.
            status = owner.verifySignature() == 0 ? owner.resultFlags | 0 : owner.resultFlags | 1;
        }

        owner.resultFlags = status;

        if (owner.taskListeners != null && owner.taskListeners.size() > 0) {

            for (ApiCallBase listener : owner.taskListeners) {
                // With owner flag 16 and a non-empty list, the debugger report is added once,
                // unless an entry already has detectedType 8. reportDetails puts it first,
                // otherwise it goes last.
                if ((owner.flags & 16) == 16 && results.values.size() != 0) {
                    // Append the debugger report unless a debugger detection is already present.
                    boolean isDetected = false;
                    for (int i = 0; i < results.values.size(); i++) {
                        JsonObjectWrapper obj = results.getObject(i);
                        if (((Integer) obj.get("detectedType")) == 8) {
                            isDetected = true;
                            break;
                        }
                    }
                    if (!isDetected) {
                        String packages = DebuggerManager.c().a();
                        if (!packages.isEmpty()) {
                            JsonObjectWrapper jObject = new JsonObjectWrapper(packages);
                            if (this.reportDetails) {
                                results.insert(0, jObject);
                            } else {
                                results.add(jObject);
                            }
                        }
                    }
                    results.toString();
                    // Listeners get no payload. The added entry can only be seen through results.
                    listener.onComplete();
                } else {
                    listener.onComplete();
                }
            }
        }
    }
}
