package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of view_bullet_textview, which keeps no views of its own.
 */
public abstract class BulletItemBinding extends ViewDataBinding {
    protected BulletItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
