/*
 * Value object holding a permission name with its rationale and denied messages. Equality, hashing
 * and text form all use the same three strings. The only constructor takes no arguments, so every
 * instance requests WRITE_EXTERNAL_STORAGE with the same fixed rationale label and an empty denied
 * message.
 */
package app.permission;

import androidx.activity.StringOutlines;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionReqData {
    public final String deniedMsg;
    public final String permission;
    public final String rationaleMsg;

    /**
     * All fields are fixed here, so any two instances compare equal and hash alike.
     */
    public PermissionReqData() {
        this.permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        this.rationaleMsg = "저장공간";
        this.deniedMsg = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionReqData)) {
            return false;
        }
        PermissionReqData permissionReqData = (PermissionReqData) obj;
        // Intrinsics.areEqual treats two nulls as equal, so field-by-field comparison cannot throw
        // here.
        if (!Intrinsics.areEqual(this.permission, permissionReqData.permission) || !Intrinsics.areEqual(this.rationaleMsg, permissionReqData.rationaleMsg) || !Intrinsics.areEqual(this.deniedMsg, permissionReqData.deniedMsg)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects keep equal hash
        // codes.
        return this.deniedMsg.hashCode() + StringOutlines.hashStep(this.rationaleMsg, this.permission.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // Produces the form PermissionReqData(permission=…, rationaleMsg=…, deniedMsg=…).
        StringBuilder sb = new StringBuilder("PermissionReqData(permission=");
        sb.append(this.permission);
        sb.append(", rationaleMsg=");
        sb.append(this.rationaleMsg);
        sb.append(", deniedMsg=");
        return StringOutlines.appendAndBuild(sb, this.deniedMsg, ")");
    }
}
