/*
 * Rebuilds MessengerWrapper objects from a parcel by reading back the single strong binder that
 * MessengerWrapper.writeToParcel writes.
 */
package app.messenger;

import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MessengerWrapper(parcel.readStrongBinder());
    }

    @Override
    public final Object[] newArray(int i) {
        return new MessengerWrapper[i];
    }
}
