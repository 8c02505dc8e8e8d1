/*
 * Each case builds one binding Impl for a layout id. Impls whose constructors take single views
 * get them from an array that ViewDataBinding.mapBindings fills by walking the inflated tree, with
 * the slots fixed by that Impl's sViewsWithIds. The two row layouts also tag their root with the
 * binding, which lets a later DataBindingUtil.getBinding on a row find it. getLayoutId goes the
 * other way, from a root tag to a layout id, through Utils.getApp, so Utils.init must have run
 * first.
 */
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
        // Any layout id not listed here yields null.
        switch (layoutId) {
            case R.layout.activity_downloaded: return new com.kunminx.mymusic.databinding.ActivityDownloadedBindingImpl(view, component);
            // fragment_player always gets the Land implementation, whatever the device
            // configuration.
            case R.layout.fragment_player: return new com.kunminx.mymusic.databinding.FragmentPlayerBindingLandImpl(view, component);
            // The root of activity_main is itself the DrawerLayout, so the same view is passed
            // twice, the second time cast.
            case R.layout.activity_main: return new com.kunminx.mymusic.databinding.ActivityMainBindingImpl(component, view, 2, (androidx.drawerlayout.widget.DrawerLayout) view);
            case R.layout.fragment_main: return new com.kunminx.mymusic.databinding.FragmentMainBindingImpl(view, component);
            case R.layout.fragment_drawer: {
                // The array has 3 slots and slot 0 is the root. The casts of slots 1 and 2 must
                // match the view types that sViewsWithIds puts there, or a ClassCastException
                // follows.
                Object[] b = ViewDataBinding.mapBindings(component, view, 3, null, com.kunminx.mymusic.databinding.FragmentDrawerBindingImpl.sViewsWithIds);
                return new com.kunminx.mymusic.databinding.FragmentDrawerBindingImpl(component, view, (android.widget.ImageView) b[1], (androidx.recyclerview.widget.RecyclerView) b[2]);
            }
            case R.layout.adapter_library: {
                Object[] b = ViewDataBinding.mapBindings(component, view, 4, null, com.kunminx.mymusic.databinding.AdapterLibraryBindingImpl.sViewsWithIds);
                ViewDataBinding binding = new com.kunminx.mymusic.databinding.AdapterLibraryBindingImpl(component, view, (android.widget.ImageView) b[1], (android.widget.TextView) b[3], (android.widget.TextView) b[2]);
                binding.setRootTag(view); // SimpleBaseBindingAdapter finds the row's binding by this tag
                return binding;
            }
            case R.layout.fragment_search: return new com.kunminx.mymusic.databinding.FragmentSearchBindingImpl(view, component);
            case R.layout.adapter_play_item: {
                // Six slots: slot 0 is the root ConstraintLayout, passed on as a view of its own,
                // and slot 4 is not used by this constructor.
                Object[] b = ViewDataBinding.mapBindings(component, view, 6, null, com.kunminx.mymusic.databinding.AdapterPlayItemBindingImpl.sViewsWithIds);
                ViewDataBinding binding = new com.kunminx.mymusic.databinding.AdapterPlayItemBindingImpl(component, view, (de.hdodenhof.circleimageview.CircleImageView) b[1], (android.widget.ImageButton) b[5], (androidx.constraintlayout.widget.ConstraintLayout) b[0], (android.widget.TextView) b[3], (android.widget.TextView) b[2]);
                binding.setRootTag(view); // SimpleBaseBindingAdapter finds the row's binding by this tag
                return binding;
            }
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first view is bound; an empty array gives null.
        return views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        // Example: "layout/fragment_main_0" is cut at the last underscore, giving "fragment_main";
        // underscores inside the name stay.
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        // getIdentifier looks the name up among this package's layout resources and returns 0 when
        // there is none. That is the same value as a tag without the "layout/" prefix.
        return Utils.getApp().getResources().getIdentifier(name, "layout", Utils.getApp().getPackageName());
    }

    @Override
    public String convertBrIdToString(int id) {
        // There is no name table for binding ids, so every id maps to null.
        return null;
    }
}
