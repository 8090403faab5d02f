package keypad;

/* Stands in for the nFilter keypad SDK's result listener. */
public interface KeypadEventListener {
    void onEvent(IntentActionKeys event);
}
