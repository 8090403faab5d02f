/*
 * Wraps a Context's PackageManager to look up package and application info and to decide whether
 * the process behind the current binder call is an instant app. Calls from this app's own uid
 * reuse the cached BiometricUtils.isInstantApp. Other callers are checked by package name on
 * Android O and later, and count as not instant before O.
 */
package biometric;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import platform.PlatformVersion;

public final class PackageInfoProvider {

  public final Context context;

  public PackageInfoProvider(Context context) {
    this.context = context;
  }

  /**
   * Flags come first here, the reverse of PackageManager's order.
   */
  @ResultIgnorabilityUnspecified
  public final PackageInfo getPackageInfo(int flags, String packageName)
          throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  @ResultIgnorabilityUnspecified
  public final ApplicationInfo getApplicationInfo(int flags, String packageName)
          throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  /** Checks if the caller is an instant app. */
  public final boolean isCallerInstantApp() {
    // Outside a binder call the calling uid is this process's own, so this branch also covers
    // direct calls.
    if (Binder.getCallingUid() == Process.myUid()) {
      return BiometricUtils.isInstantApp(context);
    }

    if (PlatformVersion.isAtLeastO()) {
      String nameForUid =
              context.getPackageManager()
                      .getNameForUid(Binder.getCallingUid());

      // A null name, as for an unknown uid, counts as not instant.
      if (nameForUid != null) {
        return context.getPackageManager().isInstantApp(nameForUid);
      }
    }

    return false;
  }
}
