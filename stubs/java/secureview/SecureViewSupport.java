/*
 * Stand-in for the AhnLab V3 Mobile Plus SDK's secure-view helper base (obfuscated in the app;
 * served by no registry).
 */
package secureview;

public class SecureViewSupport {
    public static boolean isSecureViewApplication(Class<?> applicationClass) {
        return SecureViewApplication.class.isAssignableFrom(applicationClass);
    }
}
