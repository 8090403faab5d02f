/*
 * Parcelable holder for a single Intent, written in the safe-parcel layout that
 * NotificationIntentCreator reads back.
 */
package app.messenger;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class NotificationIntent extends q5.AbstractSafeParcelable {
    public static final Parcelable.Creator<NotificationIntent> CREATOR = new NotificationIntentCreator();
    public final Intent intent;

    public NotificationIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The intent is written as field 1 between beginObjectHeader and finishObjectHeader; the
        // creator reads field 1 as the intent and skips any other field id.
        int beginObjectHeader = z7.KeyboardHelper.beginObjectHeader(parcel, 20293);
        z7.KeyboardHelper.writeParcelable(parcel, 1, this.intent, i);
        z7.KeyboardHelper.finishObjectHeader(parcel, beginObjectHeader);
    }
}
