/*
 * Handles the key pair reply during splash. When the response has a body, the class name is logged
 * and the body's nFilterKey is stored in HppApplication.pushToken; a failed call changes nothing.
 */
package app.login;

import com.belrelor.com.belrelor.welfare.SplashActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;

import app.coroutine.CoroutineUtils;
import app.model.WelfareCommonDTO;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SplashInfoCallback implements Callback<WelfareCommonDTO> {
   public final SplashActivity activity;

   public SplashInfoCallback(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFailure(Call<WelfareCommonDTO> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
   }

   @Override
   public final void onResponse(Call<WelfareCommonDTO> call, Response<WelfareCommonDTO> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      // The HTTP status is not checked, so any reply that parses to a body updates the token.
      WelfareCommonDTO body = response.body();
      if (body != null) {
         CoroutineUtils.log(this.activity.className);
         String value = body.getNFilterKey();
         // A null key fails this check and throws before pushToken is changed.
         Intrinsics.checkNotNullParameter(value, "<set-?>");
         HppApplication.pushToken = value;
      }

   }
}
