package app.notification.config;

/** How the expanded image is sized, chosen by the "notification_expanded_ratio_type" ordinal. */
public enum RatioType {
    FIXED,
    ORIGINAL
}
