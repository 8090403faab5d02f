package app.dialog;

/**
 * Dialog helper that BaseActivity makes on create; no member of it is called in the app.
 */
public final class DialogHelper {
}
