package b5;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Hands each value of an Rx stream to a Kotlin function (the screens' tamper-event subscriber in
 * BaseActivity).
 */
public final class ConsumerWrapper implements Consumer<Object> {
    public final Function1<Object, ?> block;

    public ConsumerWrapper(Function1 block) {
        this.block = block;
    }

    @Override
    public void accept(Object value) {
        block.invoke(value);
    }
}
