/*
 * Binds the main fragment's header views to a click proxy. The constructor maps the layout's views
 * into an array and hands six of them to the parent binding. It then creates five numbered click
 * callbacks and marks everything dirty. Dirty state lives in one bit field, mDirtyFlags, guarded
 * by synchronizing on this. invalidateAll and setClick raise bits and request a rebind, and
 * executeBindings takes and clears those bits before attaching listeners. Each callback routes
 * back through _internalCallbackOnClick with its number, which reads the current proxy at click
 * time, so replacing the proxy later needs no rebinding.
 */
package com.kunminx.mymusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.music.downloader.free.dddpui.R;

public class FragmentMainBindingImpl extends FragmentMainBinding implements com.kunminx.mymusic.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry ids but no bound tags get slots 6 to 10 of the bindings array, after
        // slots 0 to 5, which the root and the tagged views use; of these, only slot 10, the flow
        // layout, is passed on to the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.appbar_layout, 7);
        sViewsWithIds.put(R.id.collapse_layout, 8);
        sViewsWithIds.put(R.id.iv_bg, 9);
        sViewsWithIds.put(R.id.flowLayout, 10);
    }
    // listeners
    @Nullable
    public final com.kunminx.mymusic.generated.callback.OnClickListener mCallback16;
    @Nullable
    public final com.kunminx.mymusic.generated.callback.OnClickListener mCallback17;
    @Nullable
    public final com.kunminx.mymusic.generated.callback.OnClickListener mCallback15;
    @Nullable
    public final com.kunminx.mymusic.generated.callback.OnClickListener mCallback18;
    @Nullable
    public final com.kunminx.mymusic.generated.callback.OnClickListener mCallback19;

    public FragmentMainBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 11 is the size of the bindings array, one slot for each index 0 to 10, which mapBindings
        // fills from view tags and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.kunminx.mymusic.q_ui.q_view.Q_FlowLayout) bindings[10]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (net.steamcrafted.materialiconlib.MaterialIconView) bindings[2]
            , (net.steamcrafted.materialiconlib.MaterialIconView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Once mapping has used the tags, they are reset to null on each bound view and the root
        // layout; setRootTag then associates this binding with the root.
        this.iMenu.setTag(null);
        this.ivIcon.setTag(null);
        this.ivMenu.setTag(null);
        this.ivSearch.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.tvApp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.kunminx.mymusic.generated.callback.OnClickListener(this, 2);
        mCallback17 = new com.kunminx.mymusic.generated.callback.OnClickListener(this, 3);
        mCallback15 = new com.kunminx.mymusic.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.kunminx.mymusic.generated.callback.OnClickListener(this, 4);
        mCallback19 = new com.kunminx.mymusic.generated.callback.OnClickListener(this, 5);
        // Runs after the callbacks are created, so the first executeBindings finds all five of
        // them non-null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the flag executeBindings checks before attaching listeners; assigning
                // rather than OR-ing drops other pending bits, which that pass ignores anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit counts as pending, including 0x2 from setClick, even though
            // executeBindings only acts on 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setClick(@Nullable com.kunminx.mymusic.q_ui.q_page.MainFragment.ClickProxy click) {
        // Callbacks read mClick directly, so a click after this assignment already uses the new
        // proxy whether or not a rebind has happened.
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 1 is the same variable id that setVariable routes to this method.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is only cast: a wrong type throws ClassCastException, and a correct one changes
        // nothing but still reports the variable as accepted.
        if (2 == variableId) {
            // the view model is not used by this layout, only type-checked
            com.kunminx.mymusic.q_bridge.q_state.Q_MainViewModel viewModel = (com.kunminx.mymusic.q_bridge.q_state.Q_MainViewModel) variable;
        }
        else if (1 == variableId) {
            setClick((com.kunminx.mymusic.q_ui.q_page.MainFragment.ClickProxy) variable);
        }
        else {
            // Unknown ids return false, so the caller learns this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag raised during the work below is
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners depend only on the fixed callbacks, so they are attached only on a full
        // invalidation; setClick alone raises 0x2 and leaves them as they are.
        if ((dirtyFlags & 0x4L) != 0) {

                com.kunminx.architecture.utils.ClickUtils.applySingleDebouncing(this.iMenu, this.mCallback15);
                com.kunminx.architecture.utils.ClickUtils.applySingleDebouncing(this.ivIcon, this.mCallback17);
            // The menu icon gets a plain listener, while the other four views go through
            // ClickUtils.applySingleDebouncing.
            this.ivMenu.setOnClickListener(this.mCallback16);
                com.kunminx.architecture.utils.ClickUtils.applySingleDebouncing(this.ivSearch, this.mCallback19);
                com.kunminx.architecture.utils.ClickUtils.applySingleDebouncing(this.tvApp, this.mCallback18);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // mClick is copied to a local before the null test, so a concurrent setClick cannot change
        // it between check and call; a null proxy makes any click do nothing.
        switch(sourceId) {
            // Ids 1 and 2, the menu button and the menu icon, both toggle the drawer.
            case 1: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.kunminx.mymusic.q_ui.q_page.MainFragment.ClickProxy clickProxy = mClick;



                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.openOrCloseDrawer();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.kunminx.mymusic.q_ui.q_page.MainFragment.ClickProxy clickProxy = mClick;



                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.openOrCloseDrawer();
                }
                break;
            }
            // Ids 3, 4 and 5, the app icon, the title and the search icon, all call search.
            case 3: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.kunminx.mymusic.q_ui.q_page.MainFragment.ClickProxy clickProxy = mClick;



                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.search();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.kunminx.mymusic.q_ui.q_page.MainFragment.ClickProxy clickProxy = mClick;



                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.search();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.kunminx.mymusic.q_ui.q_page.MainFragment.ClickProxy clickProxy = mClick;



                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.search();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
