/*
 * Opens the ID login screen with the isForLockNum extra set to true. It serves as the yes action
 * of the five-failure dialog, and the lock-number screen is not finished here.
 */
package listeners;

import android.content.Context;
import android.content.Intent;

import com.belrelor.com.belrelor.welfare.view.LockNumberLoginInputActivity;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginRetryLambda extends Lambda implements Function0 {
  public final LockNumberLoginInputActivity activity;

  public LoginRetryLambda(LockNumberLoginInputActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    Context context = this.activity;
    Intent intent = new Intent(context, SCIDLoginActivity.class);
    intent.putExtra("isForLockNum", true);
    // setFlags replaces any flags already on the intent with NEW_TASK alone.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    return Unit.INSTANCE;
  }
}
