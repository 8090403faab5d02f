package app.text;

/**
 * R8 string-concatenation outline.
 */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
