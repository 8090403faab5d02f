/*
 * Concrete binding for the open-license layout. The public constructor has mapBindings() collect
 * views into five slots: the root in slot 0, the included title binding in slot 1 and three
 * id-mapped views in slots 2 to 4. The private constructor then links the title binding back to
 * this one and tags the root. dirtyFlags is guarded by the instance lock: invalidateAll() sets it
 * and executeBindings() clears it, and both also drive includedLayout so the two rebind together.
 * A change reported by the title binding sets a bit and requests a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.samsung.hwmobile.R;

public final class AppOpenLicenseBinding extends AppOpenLicenseBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;


    static {
        // 5 slots, equal to the count passed to mapBindings() in the constructor.
        androidx.databinding.ViewDataBinding.IncludedLayouts d = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        INCLUDED_LAYOUTS = d;
        // Slot 0 is the root that holds the include, and the include's binding lands in slot 1,
        // which is why the private constructor casts os[1].
        d.setIncludes(0, new int[]{1}, new int[]{com.samsung.hwmobile.R.layout.layout_title_main}, new String[]{"layout_title_main"});

        VIEW_IDS = new SparseIntArray();
        // Id-mapped views take indices 2 to 4 after the include slot, so the highest index, 4,
        // fits in the five slots.
        VIEW_IDS.put(R.id.app_open_license, 2);
        VIEW_IDS.put(R.id.app_open_license_title, 3);
        VIEW_IDS.put(R.id.app_open_license_title_detail, 4);
    }


    public AppOpenLicenseBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 5, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    // Receives the views collected from the layout, indexed as in VIEW_IDS
    private AppOpenLicenseBinding(DataBindingComponent component, View view, Object[] os) {
        super(component, view, (LayoutTitleMainBinding) os[1]
        );
        if (this.includedLayout != null) {
            // Setting the container sends the title binding's rebind requests through this
            // binding, so both execute in one pass.
            this.includedLayout.mContainingBinding = this;
        }
        ((ConstraintLayout) os[0]).setTag(null);
        view.setTag(com.samsung.hwmobile.R.id.dataBinding, this);
        // Runs after super() has stored includedLayout, because invalidateAll() calls into it.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        this.includedLayout.executeBindingsInternal();
    }



    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // For example, the constructor moves dirtyFlags from -1 to 2, executeBindings() resets
            // it to 0, and a title change ORs in 1, so hasPendingBindings() is true again.
            dirtyFlags = 2;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onIncludedLayoutChange((LayoutTitleMainBinding) object, fieldId);
        }
        return false;
    }

    private boolean onIncludedLayoutChange(LayoutTitleMainBinding titleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
}
