package keys;

/**
 * The DUKPT working keys of one transaction (DamoDUKPT).
 */
public final class KeyData {
    public byte[] ksn = new byte[10];
    public byte[] encryptionKey = new byte[16];
    public byte[] pinKey = new byte[16];
    public byte[] macRequestKey = new byte[16];
    public byte[] macResponseKey = new byte[16];
    public byte[] dataRequestKey = new byte[16];
    public byte[] dataResponseKey = new byte[16];

    public KeyData() {
    }

    public KeyData(KeyData other) {
        this.ksn = other.ksn.clone();
        this.encryptionKey = other.encryptionKey.clone();
        this.pinKey = other.pinKey.clone();
        this.macRequestKey = other.macRequestKey.clone();
        this.macResponseKey = other.macResponseKey.clone();
        this.dataRequestKey = other.dataRequestKey.clone();
        this.dataResponseKey = other.dataResponseKey.clone();
    }
}
