package com.melvivio.nfilter;

/* Stands in for the nFilter keypad SDK's keypad session: bound to a screen's layout controller,
 * then started. */
public abstract class SessionHandler {
    public KeypadController controller;

    // Takes the screen's size; false when the session can't run on it
    public boolean bind(KeypadController controller) {
        this.controller = controller;
        return controller != null && controller.getScreenWidth() > 0;
    }

    public boolean setLayout(KeypadController controller) {
        return bind(controller);
    }

    public boolean updateLayout(KeypadController controller) {
        return bind(controller);
    }

    public abstract void start();

    public abstract void release();

    // The names the serial-number screen uses
    public boolean attach(KeypadController controller) {
        return bind(controller);
    }

    public boolean reattach(KeypadController controller) {
        return bind(controller);
    }

    public void begin() {
        start();
    }
}
