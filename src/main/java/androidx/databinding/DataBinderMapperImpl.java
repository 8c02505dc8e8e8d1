package androidx.databinding;

import android.view.View;

import com.kunminx.architecture.utils.Utils;
import com.music.downloader.free.dddpui.R;

/**
 * What the data-binding build would generate: DataBindingUtil asks it for the binding class of each
 * bound layout (one Impl per layout), by layout id or by the layout's root tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        return Utils.getApp().getResources().getIdentifier(name, "layout", Utils.getApp().getPackageName());
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
