package security;

/**
 * Kinds of findings of the malware / remote-control scanner. The screens' dialog
 * (app.login.TamperDialogHandler) tells them apart by position: 8 remote control, 11 malware, any
 * other a violation described by its text. The two RSupport entries are the remote-support apps
 * the app allows (TamperDetector.packageToType).
 */
public enum DetectionType {
    ROOTING("루팅"),
    EMULATOR("에뮬레이터"),
    DEBUGGER("디버거"),
    MEMORY_TAMPER("메모리 변조"),
    APP_TAMPER("앱 위변조"),
    SIGNATURE("서명 불일치"),
    HOOKING("후킹"),
    SCREEN_CAPTURE("화면 캡처"),
    REMOTE_CONTROL("원격 제어"),
    REMOTE_EXCEPTION_PACKAGE_RSUPPORT("원격 지원 허용"),
    REMOTE_EXCEPTION_PACKAGE_RSUPPORTSEC("원격 지원 허용"),
    MALWARE("악성 앱");

    public final String description;

    DetectionType(String description) {
        this.description = description;
    }
}
