// Stand-in for a Firebase internal (transport PriorityMapping; AAR-only), named as the app's R8-merged handlers call it.
package app.priority;

public enum PriorityMapping {
    DEFAULT, VERY_LOW, HIGHEST;

    public static PriorityMapping fromValue(int value) {
        return values()[value];
    }
}
