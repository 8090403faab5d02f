package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of dialog_netfunnel, which keeps no views of its own.
 */
public abstract class NetfunnelBaseBinding extends ViewDataBinding {
    protected NetfunnelBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
