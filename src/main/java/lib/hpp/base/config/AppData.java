package lib.hpp.base.config;

/**
 * Values the old screens hand each other: the file name of the photo the camera is taking for a web upload.
 */
public final class AppData {
    public static String cameraImageName;

    private AppData() {
    }
}
