package app.guard;

/** Listener kind the client keeps a list for; nothing in the app registers one. */
public interface ActionListener {
}
