package l0;

/* R8-merged lambda of the app's own code: an Rx consumer that hands each item to its target. */
public final class PermissionResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;

    public PermissionResultConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 12:
                // 12: ReceiptPermissionJob's permission result, handed to PermissionRequestAction.
                ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
                break;
        }
    }
}
