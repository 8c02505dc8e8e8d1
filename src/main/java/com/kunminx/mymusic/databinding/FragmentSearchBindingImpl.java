/*
 * Binds the search screen layout to a Q_SearchViewModel and a SearchFragment.ClickProxy: it maps
 * view ids to slots, wires the back and download clicks, and builds the tab pager when the view
 * model's initTabAndPage flag is true. Setters and observable changes set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes those bits and applies only the work they select.
 * Clicks pass through two OnClickListener objects with source ids 1 and 2 into
 * _internalCallbackOnClick, which reads mClick at click time.
 */
package com.kunminx.mymusic.databinding;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kunminx.architecture.ui.adapter.CommonViewPagerAdapter;
import com.kunminx.mymusic.generated.callback.OnClickListener;
import com.kunminx.mymusic.q_ui.q_page.SearchFragment;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.mymusic.q_util.Q_DownloadedActivity;
import com.music.downloader.free.dddpui.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding implements com.kunminx.mymusic.generated.callback.OnClickListener.Listener {

    /**
     * Maps layout view ids to indexes in the bindings array. Indexes 0 to 3 are absent because
     * those slots are filled from views found without an id entry here: the root, the two buttons
     * and the tabs.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 4);
        sViewsWithIds.put(R.id.service1, 5);
        sViewsWithIds.put(R.id.s3, 6);
        sViewsWithIds.put(R.id.s4, 7);
        sViewsWithIds.put(R.id.s5, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
        sViewsWithIds.put(R.id.pager_youtube, 10);
        sViewsWithIds.put(R.id.rv_youtube, 11);
        sViewsWithIds.put(R.id.pb_youtube_loading, 12);
        sViewsWithIds.put(R.id.no_music_yt, 13);
        sViewsWithIds.put(R.id.pager_kg, 14);
        sViewsWithIds.put(R.id.rv_kg, 15);
        sViewsWithIds.put(R.id.pb_kg_loading, 16);
        sViewsWithIds.put(R.id.no_music_kg, 17);
        sViewsWithIds.put(R.id.pager_kw, 18);
        sViewsWithIds.put(R.id.rv_kw, 19);
        sViewsWithIds.put(R.id.pb_kw_loading, 20);
        sViewsWithIds.put(R.id.no_music_kw, 21);
        sViewsWithIds.put(R.id.pager_vk, 22);
        sViewsWithIds.put(R.id.rv_vk, 23);
        sViewsWithIds.put(R.id.pb_search_loading, 24);
        sViewsWithIds.put(R.id.no_music_vk, 25);
        sViewsWithIds.put(R.id.pager_juc, 26);
        sViewsWithIds.put(R.id.rv_juc, 27);
        sViewsWithIds.put(R.id.pb_juc_loading, 28);
        sViewsWithIds.put(R.id.no_music_juc, 29);
        sViewsWithIds.put(R.id.pager_jmd, 30);
        sViewsWithIds.put(R.id.rv_jmd, 31);
        sViewsWithIds.put(R.id.pb_jmd_loading, 32);
        sViewsWithIds.put(R.id.no_music_jmd, 33);
        sViewsWithIds.put(R.id.rv_search_suggestion, 34);
    }

    /**
     * mCallback6 carries source id 1 (the back button) and mCallback7 carries source id 2 (the
     * download button). Both are attached once, on the full-invalidation pass.
     */
    public final OnClickListener mCallback6;
    public final OnClickListener mCallback7;

    public FragmentSearchBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent
    ) {
        // 35 is the bindings array size, one more than the highest index (34) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }

    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type at the position the superclass constructor expects,
        // so the indexes here must match the table above and the tagged views.
        super(bindingComponent, root
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[13]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.ProgressBar) bindings[32]
                , (android.widget.ProgressBar) bindings[28]
                , (android.widget.ProgressBar) bindings[16]
                , (android.widget.ProgressBar) bindings[20]
                , (android.widget.ProgressBar) bindings[24]
                , (android.widget.ProgressBar) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[31]
                , (androidx.recyclerview.widget.RecyclerView) bindings[27]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[9]
        );
        // Tags used to locate views while mapping are cleared once the views are bound to fields.
        this.btnBack.setTag(null);
        this.icDownload.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // The second argument is the source id that selects the case in _internalCallbackOnClick.
        mCallback6 = new com.kunminx.mymusic.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.kunminx.mymusic.generated.callback.OnClickListener(this, 2);
        // Must run last so the first executeBindings sees bit 0x8 and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8L sets only flag 3, replacing the all-ones start value. Because 0xb also contains
            // bit 0x8, the first pass evaluates the tabs as well.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a change not yet executed, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the vm variable and id 1 is the click variable. Any other id is rejected by
        // returning false.
        if (2 == variableId) {
            setVm((com.kunminx.mymusic.q_bridge.q_state.Q_SearchViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.kunminx.mymusic.q_ui.q_page.SearchFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(com.kunminx.mymusic.q_bridge.q_state.Q_SearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 falls inside the 0xb mask, so a new view model causes the initTabAndPage
            // flag to be read again and re-registered.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setClick(com.kunminx.mymusic.q_ui.q_page.SearchFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in no mask in executeBindings. A new click proxy changes nothing on
            // screen, and it takes effect because clicks read mClick when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ObservableBoolean registered by updateRegistration(0, ...)
                // in executeBindings.
                return onChangeVmInitTabAndPage((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmInitTabAndPage(androidx.databinding.ObservableBoolean VmInitTabAndPage, int fieldId) {
        // Field id 0 means the observable's own value changed. Marking bit 0x1 makes the next pass
        // rebuild the tabs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmInitTabAndPage = false;
        com.kunminx.mymusic.q_bridge.q_state.Q_SearchViewModel vm = mVm;
        androidx.databinding.ObservableBoolean vmInitTabAndPageGet = null;

        // 0xb covers bits 0x1, 0x2 and 0x8: the flag's value, the view model, and a full
        // invalidation.
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.initTabAndPage
                    vmInitTabAndPageGet = vm.initTabAndPage;
                }
                // Registration moves to the current observable. A null view model passes null,
                // which stops listening to the previous one.
                updateRegistration(0, vmInitTabAndPageGet);


                if (vmInitTabAndPageGet != null) {
                    // read vm.initTabAndPage.get()
                    vmInitTabAndPage = vmInitTabAndPageGet.get();
                }
        }
        // Listeners are set only on full invalidation. They never change after that, because the
        // callbacks are final.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnBack.setOnClickListener(mCallback6);
            this.icDownload.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TabLayout tabs = this.tabLayout;
            // When the flag is false, nothing is changed and any earlier adapter stays in place.
            if (vmInitTabAndPage) {
                int tabCount = tabs.getTabCount();
                String[] titles = new String[tabCount];
                for (int i = 0; i < tabCount; i++) {
                    // Titles are copied before setupWithViewPager, because that call rebuilds the
                    // tabs from the adapter's titles.
                    titles[i] = tabs.getTabAt(i).getText().toString();
                }
                // The pager is looked up from the root of the whole view hierarchy, not through a
                // field. If it is not found, the tabs are left unlinked.
                ViewPager viewPager = (ViewPager) tabs.getRootView().findViewById(R.id.view_pager);
                if (viewPager != null) {
                    // with more than three tabs, one page fewer than the tab count is kept off screen
                    viewPager.setOffscreenPageLimit(tabCount > 3 ? tabCount - 1 : tabCount);
                    CommonViewPagerAdapter adapter = new CommonViewPagerAdapter();
                    adapter.count = tabCount;
                    adapter.enableDestroyItem = false;
                    adapter.title = titles;
                    viewPager.setAdapter(adapter);
                    // Links the two views so that selecting a tab changes the page and swiping a
                    // page selects its tab.
                    tabs.setupWithViewPager(viewPager);
                }
            }
        }
    }
    public final void _internalCallbackOnClick(int sourceId) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // The proxy is read once, so a null proxy makes either click do nothing.
        com.kunminx.mymusic.q_ui.q_page.SearchFragment.ClickProxy click = mClick;



        switch(sourceId) {
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // this$0 is the SearchFragment that encloses the proxy, and its nav controller
                    // is used to go back.
                    SearchFragment fragment = click.this$0;
                    NavHostFragment.findNavController(fragment).navigateUp();
                    // showLocal runs after navigation in both cases.
                    Constants.showLocal();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    Fragment fragment = click.this$0;
                    Context context = fragment.getContext();
                    // Opens Q_DownloadedActivity using the fragment's own context.
                    fragment.startActivity(new Intent(context, Q_DownloadedActivity.class));
                    Constants.showLocal();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.initTabAndPage
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
