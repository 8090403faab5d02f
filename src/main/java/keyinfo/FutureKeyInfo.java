package keyinfo;

/**
 * DUKPT future-key registers with their key serial number (DamoDUKPT).
 */
public final class FutureKeyInfo {
    public byte[] ksn = new byte[10];
    public byte[][] futureKeys = new byte[21][45];
}
