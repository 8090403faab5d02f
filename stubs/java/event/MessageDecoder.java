package event;

/* Stands in for the nFilter keypad SDK's string decoder. The encoded literals were removed from the
 * tree, so it decodes nothing: it hands back what it is given. */
public final class MessageDecoder {
    private MessageDecoder() {
    }

    public static String decode(String s) {
        return s;
    }
}
