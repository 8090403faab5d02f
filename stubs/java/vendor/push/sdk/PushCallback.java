// Stand-in for the PMS push SDK's PushCallback (also named lib.push.core.PushCallback): a marker
// interface of the SDK's receivers and services.
package vendor.push.sdk;

public interface PushCallback {
}
