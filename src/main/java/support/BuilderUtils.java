package support;

/* R8 outline of the app's own string building */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static void appendFields(StringBuilder sb, String name1, String value1, String name2, String value2) {
        sb.append(name1);
        sb.append(value1);
        sb.append(name2);
        sb.append(value2);
    }
}
