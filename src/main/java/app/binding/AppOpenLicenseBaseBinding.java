/*
 * Abstract data binding for the open-license layout that exposes its included title binding;
 * inflate() builds a concrete instance through DataBindingUtil.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AppOpenLicenseBaseBinding extends ViewDataBinding {
    public final LayoutTitleMainBinding includedLayout;
    public static final int LAYOUT_ID = 0;

    public AppOpenLicenseBaseBinding(Object bindingComponent, View view, LayoutTitleMainBinding includedLayout) {
        super(bindingComponent, view, 1);
        this.includedLayout = includedLayout;
    }

    /**
     * With no parent and attachToParent false, the returned root stays detached, and the caller
     * must add it to a container.
     */
    public static AppOpenLicenseBaseBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.samsung.hwmobile.R.layout.activity_open_license, null, false);
    }
}
