package app.messenger;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class NotificationIntentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = q5.SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            if (((char) readHeader) != '\u0001') {
                q5.SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                intent = q5.SafeParcelReader.createParcelable(parcel, readHeader, Intent.CREATOR);
            }
        }
        q5.SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new NotificationIntent(intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new NotificationIntent[i];
    }
}
