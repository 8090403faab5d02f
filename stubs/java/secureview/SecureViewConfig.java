/*
 * Stand-in for the AhnLab V3 Mobile Plus SDK's secure-view settings (obfuscated in the app; served
 * by no registry).
 */
package secureview;

public class SecureViewConfig {
    public int defaultMode;
    public int currentMode;
    public boolean modified;
}
