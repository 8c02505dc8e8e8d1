/*
 * Binds the same layout shape from views the caller passes in, rather than views mapped from a
 * root. It keeps the same dirty-flag bookkeeping, but setClick only stores the proxy and
 * executeBindings merely clears the flags. As a result, this class never attaches click listeners,
 * and the proxy has no effect through it.
 */
package com.kunminx.mymusic.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kunminx.mymusic.q_bridge.q_state.Q_MainViewModel;
import com.kunminx.mymusic.q_ui.q_page.MainFragment;
import com.kunminx.mymusic.q_ui.q_view.Q_FlowLayout;
import com.music.downloader.free.dddpui.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class FragmentMainBindingLandImpl extends FragmentMainBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
    }

    public FragmentMainBindingLandImpl(Object bindingComponent, View root, Q_FlowLayout flowLayout, ImageButton iMenu,
            ImageButton ivIcon, MaterialIconView ivMenu, MaterialIconView ivSearch, TextView tvApp) {
        // Views go straight to the parent; none are tagged or mapped, and no callbacks are
        // created.
        super(bindingComponent, root, flowLayout, iMenu, ivIcon, ivMenu, ivSearch, tvApp);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts at 0 here, so nothing is pending until this sets 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setClick(@Nullable MainFragment.ClickProxy click) {
        // No flag is raised and no rebind is requested, so storing the proxy is the whole effect.
        this.mClick = click;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is only cast, id 1 goes to setClick, and any other id returns false.
        if (2 == variableId) {
            // the view model is not used by this layout, only type-checked
            Q_MainViewModel viewModel = (Q_MainViewModel) variable;
        }
        else if (1 == variableId) {
            setClick((com.kunminx.mymusic.q_ui.q_page.MainFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing all bits is the only work here; after it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
