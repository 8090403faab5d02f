// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler writes
// into an app: the merged mapper of the app module (com.belrelor.com.belrelor.welfare).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belrelor.com.belrelor.welfare.DataBinderMapperImpl());
    }
}
