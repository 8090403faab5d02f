// Stand-in for com.melvivio.nfilter.DataBinderMapperImpl, the data-binder mapper of the nFilter keypad library (not
// served by any registry): it brings no layouts of its own into this build, so it binds none.
package com.melvivio.nfilter;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
