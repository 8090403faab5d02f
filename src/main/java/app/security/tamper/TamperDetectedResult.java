package app.security.tamper;

import java.util.ArrayList;
import java.util.List;

import security.DetectionType;

/** What the scanner found: the kind of threat and the packages that carry it. */
public final class TamperDetectedResult {
    public final DetectionType type;
    public final List<String> packageNames;

    public TamperDetectedResult(DetectionType type, List<String> packageNames) {
        this.type = type;
        this.packageNames = new ArrayList<>(packageNames);
    }
}
