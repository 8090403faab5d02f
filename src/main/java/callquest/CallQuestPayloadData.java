package callquest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A call push's payload, handed to the launcher's screens (VLView EXTRA_PAYLOAD).
 */
public final class CallQuestPayloadData implements Parcelable {
    public String requestId;
    public String contactName;
    public String version;
    public String mode;
    public String callerNumber;
    public String callerName;
    public String callDirection;
    public String title;
    public String subtitle;
    public String body;
    public String link;
    public String category;
    public String option;
    public String reason;
    public String serviceId;
    public String resultCode;
    public String contact;

    public CallQuestPayloadData() {
    }

    private CallQuestPayloadData(Parcel in) {
        String[] v = in.createStringArray();
        requestId = v[0]; contactName = v[1]; version = v[2]; mode = v[3]; callerNumber = v[4];
        callerName = v[5]; callDirection = v[6]; title = v[7]; subtitle = v[8]; body = v[9]; link = v[10];
        category = v[11]; option = v[12]; reason = v[13]; serviceId = v[14]; resultCode = v[15]; contact = v[16];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{requestId, contactName, version, mode, callerNumber, callerName,
                callDirection, title, subtitle, body, link, category, option, reason, serviceId, resultCode, contact});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CallQuestPayloadData> CREATOR = new Creator<CallQuestPayloadData>() {
        @Override
        public CallQuestPayloadData createFromParcel(Parcel in) {
            return new CallQuestPayloadData(in);
        }

        @Override
        public CallQuestPayloadData[] newArray(int size) {
            return new CallQuestPayloadData[size];
        }
    };
}
