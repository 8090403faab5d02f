/*
 * Handles the reply to the splash image list request. On a successful HTTP response with a body,
 * each item with a non-empty value is sorted by the first character of its key. Keys starting with
 * "0" may set a splash preference and are added to HppApplication.pendingPushes; keys starting
 * with "1" are added to HppApplication.pushMessages. Both kinds have their value preloaded as an
 * image. After the loop the splash activity reloads its images if it still exists, and failures
 * are only logged with the activity's class name.
 */
package app.login;

import com.belrelor.com.belrelor.welfare.SplashActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;

import app.util2.AppUtils;
import config.AppConfig;
import app.coroutine.CoroutineUtils;
import util.PrefHelper;
import app.model.ImgListResponse;
import app.model.ItemModel;
import org.apache.commons.lang3.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SplashConfigCallback implements Callback<ImgListResponse> {
   public final SplashActivity activity;

   public SplashConfigCallback(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFailure(Call<ImgListResponse> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
      CoroutineUtils.log(this.activity.className);
   }

   @Override
   public final void onResponse(Call<ImgListResponse> call, Response<ImgListResponse> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      // Only 2xx replies are read. Any other status, or a null body, leaves preferences and lists
      // unchanged and skips the image reload.
      if (response.raw().isSuccessful()) {
         ImgListResponse body = response.body();
         if (body != null) {
            for (Object next : body.getItems()) {
               Intrinsics.checkNotNullExpressionValue(next, "next(...)");
               ItemModel item = (ItemModel) next;
               // Items with a null or empty value are skipped, so they never overwrite a stored
               // preference.
               if (item.getValue() != null && item.getValue().length() > 0) {
                  // Keys starting with "0" configure the splash screen images
                  if (StringUtils.startsWith(item.getKey(), "0")) {
                     String key = item.getKey();
                     // For example, an item with key "02" stores its value under pref_splash_logo.
                     // Another "0" key such as "04" stores nothing but still goes to pendingPushes
                     // and is preloaded.
                     if (Intrinsics.areEqual(key, "01")) {
                        AppConfig config = HppApplication.Companion.getConfigValue();
                        String value = item.getValue();
                        Intrinsics.checkNotNullParameter(value, "value");
                        PrefHelper.putString(config.getContext(), "pref_splash_bg", value);
                     } else if (Intrinsics.areEqual(key, "02")) {
                        AppConfig config = HppApplication.Companion.getConfigValue();
                        String value = item.getValue();
                        Intrinsics.checkNotNullParameter(value, "value");
                        PrefHelper.putString(config.getContext(), "pref_splash_logo", value);
                     } else if (Intrinsics.areEqual(key, "03")) {
                        AppConfig config = HppApplication.Companion.getConfigValue();
                        String value = item.getValue();
                        Intrinsics.checkNotNullParameter(value, "value");
                        PrefHelper.putString(config.getContext(), "pref_splash_img", value);
                     }

                     HppApplication.pendingPushes.add(item);
                     AppUtils.setImagePreload(HppApplication.Companion.getAppContext(), String.valueOf(item.getValue()));
                     // Skips the "1" check below; keys that match neither prefix are ignored.
                     continue;
                  }

                  if (StringUtils.startsWith(item.getKey(), "1")) {
                     HppApplication.pushMessages.add(item);
                     AppUtils.setImagePreload(HppApplication.Companion.getAppContext(), String.valueOf(item.getValue()));
                  }
               }
            }

            SplashActivity activity = this.activity;
            // Guards against the activity closing while the request was in flight.
            if (!activity.isDestroyed()) {
               activity.loadSplashImages();
            }
         }
      }

   }
}
