// Stand-in for a Firebase internal (the crash report sender; AAR-only), named as the app's R8-merged handlers call it.
package app.reportsender;

public final class ReportSender {
    public static final ReportSender INSTANCE = new ReportSender();
}
