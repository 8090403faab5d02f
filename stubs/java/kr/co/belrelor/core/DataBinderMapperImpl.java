// Stand-in for kr.co.belrelor.core.DataBinderMapperImpl, the data-binder mapper of the app's core library module (not
// served by any registry): it brings no layouts of its own into this build, so it binds none.
package kr.co.belrelor.core;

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
