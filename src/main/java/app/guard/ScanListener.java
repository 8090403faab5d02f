package app.guard;

/** Receives a scan report: the findings (JSON), the result flags and the scanner's return code. */
public interface ScanListener {
    void onScanResult(String report, int flags, int returnCode);
}
