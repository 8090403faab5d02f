package keys;

import android.util.Base64;

import com.elbevo.damodukpt.DamoDUKPT;

import java.util.function.Consumer;

/**
 * Reads one stored FKINFO entry ("KSN,<base64>" or "Fnn, <base64>", as DamoDUKPT.saveFutureKeys
 * writes them) back into the KSN or register nn.
 */
public final class FutureKeyEntryReader implements Consumer<Object> {
    private final DamoDUKPT dukpt;
    private final byte[][] futureKeys;

    public FutureKeyEntryReader(DamoDUKPT dukpt, byte[][] futureKeys) {
        this.dukpt = dukpt;
        this.futureKeys = futureKeys;
    }

    @Override
    public void accept(Object entry) {
        String value = String.valueOf(entry);
        int comma = value.indexOf(',');
        if (comma < 0) {
            return;
        }
        byte[] data = Base64.decode(value.substring(comma + 1).trim(), Base64.DEFAULT);
        String name = value.substring(0, comma);
        if (name.equals("KSN")) {
            System.arraycopy(data, 0, this.dukpt.futureKeyInfo.ksn, 0, Math.min(data.length, this.dukpt.futureKeyInfo.ksn.length));
        } else if (name.startsWith("F")) {
            byte[] register = this.futureKeys[Integer.parseInt(name.substring(1))];
            System.arraycopy(data, 0, register, 0, Math.min(data.length, register.length));
        }
    }
}
