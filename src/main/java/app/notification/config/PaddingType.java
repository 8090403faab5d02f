package app.notification.config;

/** Padding around the expanded image, chosen by the "notification_expanded_padding_type" ordinal. */
public enum PaddingType {
    NO_PADDING,
    HAS_PADDING
}
