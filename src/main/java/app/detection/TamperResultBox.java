package app.detection;

import app.security.tamper.TamperDetectedResult;

/** One tamper finding as posted on the event bus (ag.ServiceRegistry) to the open screens. */
public final class TamperResultBox {
    public final TamperDetectedResult result;

    public TamperResultBox(TamperDetectedResult result) {
        this.result = result;
    }
}
