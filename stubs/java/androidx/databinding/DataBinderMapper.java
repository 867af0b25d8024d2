/*
 * Small stand-in for the unserved AndroidX data-binding runtime (databinding-runtime): what each
 * module's generated DataBinderMapperImpl answers, layout id to binding class.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id for a root tag "layout/<name>_0", or 0 when the layout is not this module's. */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** The mappers of the libraries this module's layouts were compiled with. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
