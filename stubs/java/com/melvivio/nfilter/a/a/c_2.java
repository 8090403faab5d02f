// Stand-in for the nFilter secure keypad SDK's result event (vendor SDK, not on any registry; kept under the name
// the old screens import). Sent by lib.hpp.base.util.NFilterHelper.
package com.melvivio.nfilter.a.a;

public class c_2 {
    private final long code;
    private final byte[] field;
    private final String text;
    private final int length;

    public c_2(long code, byte[] field, String text, int length) {
        this.code = code;
        this.field = field;
        this.text = text;
        this.length = length;
    }

    /** The entered text (the vendor's cipher text; the stand-in does no encryption). */
    public String c() {
        return text;
    }

    /** The name of the field the keypad serves. */
    public byte[] e() {
        return field;
    }

    /** The event code: NEXT, PREV, DONE focus, or 0 for a key. */
    public long f() {
        return code;
    }

    /** The value to compare two entries with. */
    public String h() {
        return text;
    }

    /** The number of characters entered. */
    public int i() {
        return length;
    }
}
