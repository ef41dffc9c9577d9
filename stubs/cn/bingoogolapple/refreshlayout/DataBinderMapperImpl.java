// Stand-in for cn.bingoogolapple bga-refreshlayout's DataBinderMapperImpl, which no registry serves (see README): own code, called members only.
package cn.bingoogolapple.refreshlayout;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Stand-in for the data binding mapper that a data-binding build makes for
 * cn.bingoogolapple:bga-refreshlayout (the served artifact lacks it). That library has no
 * binding layouts and no bindable fields, so this mapper binds nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Always null in this stub, whereas a generated mapper maps id 0 to "_all".
        return null;
    }
}
