/*
 * Holds the keypad state for one input field: an id fixed at construction, plus a mutable plain
 * length, plain text and two encrypted strings. equals, hashCode and toString all cover every
 * field, so an instance's equality and hash change whenever a mutable field is updated.
 */
package app.nfilter;

import androidx.activity.StringOutlines;

import kotlin.jvm.internal.Intrinsics;

import support.BuilderUtils;

/** 1개 EditText에 대해 엔진에서 수신한 보안 데이터를 보관하는 내부 데이터 클래스. */
public final class NFilterData {
    /** 키패드가 연결된 EditText의 고유 ID. */
    public final long fieldId;
    /** AES 암호화된 데이터 */
    public String aesEncData;
    /** 엔진이 반환한 암호화 데이터 */
    public String encData;
    /** 입력된 기호 수. 0 = 미입력 또는 초기화됨. */
    public int plainLength;
    /** 실제 입력 문자열. */
    public String plainData;

    /**
     * @param fieldId 대상 EditText의 고유 ID
     */
    public NFilterData(long fieldId) {
        // Every string starts empty rather than null, because hashCode calls aesEncData.hashCode()
        // directly.
        this.fieldId = fieldId;
        this.plainLength = 0;
        this.plainData = "";
        this.encData = "";
        this.aesEncData = "";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NFilterData)) {
            return false;
        }
        NFilterData nFilterData = (NFilterData) other;
        // Intrinsics.areEqual compares the strings with null-tolerant equality.
        return this.fieldId == nFilterData.fieldId && this.plainLength == nFilterData.plainLength && Intrinsics.areEqual(this.plainData, nFilterData.plainData) && Intrinsics.areEqual(this.encData, nFilterData.encData) && Intrinsics.areEqual(this.aesEncData, nFilterData.aesEncData);
    }

    @Override
    public final int hashCode() {
        long id = this.fieldId;
        // Folds the id's high and low 32 bits together, then mixes in plainLength before hashStep
        // adds plainData and encData; e.g. fieldId 1 and plainLength 2 give ((1*31)+2)*31 = 1023
        // as the seed.
        return this.aesEncData.hashCode() + StringOutlines.hashStep(this.encData, StringOutlines.hashStep(this.plainData, ((((int) (id ^ (id >>> 32))) * 31) + this.plainLength) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        long id = this.fieldId;
        int length = this.plainLength;
        String plain = this.plainData;
        String enc = this.encData;
        String aesEnc = this.aesEncData;
        StringBuilder sb = new StringBuilder("NFilterData(fieldId=");
        sb.append(id);
        sb.append(", plainLength=");
        sb.append(length);
        // appendFields adds the plainData and encData label/value pairs, so the output shows the
        // plain text itself.
        BuilderUtils.appendFields(sb, ", plainData=", plain, ", encData=", enc);
        sb.append(", aesEncData=");
        sb.append(aesEnc);
        sb.append(")");
        return sb.toString();
    }
}
