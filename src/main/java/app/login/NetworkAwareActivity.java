/*
 * Base activity that tracks connectivity and gives its subclasses shared helpers. On Android N and
 * later, onCreate registers a default-network callback that sets the networkAvailable and
 * wifiTransport flags, and onDestroy unregisters it. Older releases skip the callback, so
 * isNetworkAvailable and onResume read the active NetworkInfo each time instead. onResume logs
 * both states and shows an alert with an OK action while no network is found. The class also
 * records itself as the application's top activity context, shows a custom toast, opens a store
 * page, and exits the process after clearing session cookies.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.application.HppApplication;

import androidx.appcompat.app.AppCompatActivity;
import app.common.AlertDialogBuilder;
import app.util2.AppUtils;
import app.notification.Logger;
import app.security.tamper.TamperDetector;
import app.notification.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public abstract class NetworkAwareActivity extends AppCompatActivity {
   public ConnectivityManager connectivityManager;
   /**
    * Only the callback writes this, so it stays false until the system reports a default network.
    * isNetworkAvailable returns it directly on N and later.
    */
   public boolean networkAvailable;
   /**
    * True when the last capabilities update listed Wi-Fi transport. onLost does not clear it, so
    * onResume pairs it with networkAvailable.
    */
   public boolean wifiTransport;
   /**
    * Registered as the default network callback, so its events follow whichever network the system
    * uses by default, not every network.
    */
   public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
      @Override
      public final void onAvailable(Network network) {
         Intrinsics.checkNotNullParameter(network, "network");
         super.onAvailable(network);
         NetworkAwareActivity.this.networkAvailable = true;
      }

      @Override
      public final void onLost(Network network) {
         Intrinsics.checkNotNullParameter(network, "network");
         super.onLost(network);
         NetworkAwareActivity.this.networkAvailable = false;
      }

      @Override
      public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
         Intrinsics.checkNotNullParameter(network, "network");
         Intrinsics.checkNotNullParameter(linkProperties, "linkProperties");
         super.onLinkPropertiesChanged(network, linkProperties);
      }

      @Override
      public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
         Intrinsics.checkNotNullParameter(network, "network");
         Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
         super.onCapabilitiesChanged(network, networkCapabilities);
         NetworkAwareActivity.this.wifiTransport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
      }
   };

   /**
    * Clears session cookies before the process ends, moves the task to the back, finishes every
    * activity in this task's affinity, then halts the VM.
    */
   public final void exitApp() {
      new HppApplication();
      HppApplication.clearSessionCookies();
      this.moveTaskToBack(true);
      TamperDetector.registerCallbacks();
      this.finishAffinity();
      System.exit(0);
      // Not reached once System.exit halts the VM; it lets the method end on a throw.
      throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
   }

   public final boolean isNetworkAvailable() {
      // On N and later the flag cached by the callback is the answer; older releases ask
      // ConnectivityManager on every call.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         return this.networkAvailable;
      } else {
         NetworkInfo activeInfo = null;
         label45: {
            // A missing service or no active network leaves info null, which gives false.
            ConnectivityManager manager = this.getSystemService(ConnectivityManager.class);
            if (manager != null) {
               activeInfo = manager.getActiveNetworkInfo();
            }

            NetworkInfo info = activeInfo;
            if (info != null) {
               // Mobile, Wi-Fi, WiMAX and Bluetooth networks count as connected; any other type, or
               // none, gives false.
               if (info.getType() != ConnectivityManager.TYPE_MOBILE && info.getType() != ConnectivityManager.TYPE_WIFI && info.getType() != ConnectivityManager.TYPE_WIMAX && info.getType() != ConnectivityManager.TYPE_BLUETOOTH) {
                  break label45;
               }

               return true;
            }
         }

         return false;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Each subclass instance becomes the application's top activity context when it is created;
      // openMarket reads that context in its fallback branch.
      HppApplication.topActivityContext = this;
      // Kept in a field so that onDestroy unregisters from the same manager.
      this.connectivityManager = this.getSystemService(ConnectivityManager.class);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         ConnectivityManager manager = this.connectivityManager;
         if (manager != null) {
            manager.registerDefaultNetworkCallback(this.networkCallback);
         }
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         ConnectivityManager manager = this.connectivityManager;
         if (manager != null) {
            // Pairs with the registration in onCreate; it passes the same callback object so the
            // system can match it.
            manager.unregisterNetworkCallback(this.networkCallback);
         }
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      boolean available = this.isNetworkAvailable();
      Logger.log("Net-Status", "NetworkAvailable : " + available);
      // wifiOnly is only logged. On N and later it needs both flags because wifiTransport can be
      // left over from a lost network.
      boolean wifiOnly = false;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         if (this.networkAvailable && this.wifiTransport) {
            wifiOnly = true;
         }
      } else {
         NetworkInfo activeInfo = null;
         ConnectivityManager manager = this.getSystemService(ConnectivityManager.class);
         if (manager != null) {
            activeInfo = manager.getActiveNetworkInfo();
         }

         if (activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            wifiOnly = true;
         }
      }

      Logger.log("Net-Status", "WifiOnlyAvailable : " + wifiOnly);
      if (!this.isNetworkAvailable()) {
         // Shown on every resume while offline, with OkAction as the positive action.
         AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this, null, R.string.alert_network_connection, R.string.btn_ok, null, null, 498);
         builder.positiveAction = new OkAction(this);
         builder.build().show();
      }

   }

   public final void showToast(String msg) {
      // The inflated custom layout replaces the default toast view, and the message goes into its
      // toast_msg text view.
      View layout = this.getLayoutInflater().inflate(R.layout.layout_toast, this.findViewById(R.id.toast_design_root));
      ((TextView)layout.findViewById(R.id.toast_msg)).setText(msg);
      Toast toast = new Toast(this.getApplicationContext());
      toast.setDuration(Toast.LENGTH_SHORT);
      toast.setView(layout);
      toast.show();
   }

   public final void openMarket(String marketUrl) {
      Intrinsics.checkNotNullParameter(marketUrl, "marketUrl");

      // Any exception, such as no app able to handle the URL, is caught so opening the store
      // cannot crash the caller.
      try {
         // A URL that StringUtils treats as empty, or one equal to the empty string, goes to the
         // fallback branch.
         if (!StringUtils.isEmpty(marketUrl) && !Intrinsics.areEqual(marketUrl, "")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(marketUrl));
            // NEW_TASK starts the viewer in its own task; SINGLE_TOP reuses its activity if it is
            // already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.startActivity(intent);
         } else {
            // Without a market URL, fall back to this app's own package
            Context context = HppApplication.Companion.getTopActivityContext();
            String packageName = HppApplication.Companion.getAppContext().getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
            AppUtils.openMarketDetails(context, packageName, null);
         }
      } catch (Exception e) {
      }
   }
}
