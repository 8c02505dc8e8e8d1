/*
 * Declares typed references to the search screen's views: a tab layout with a view pager, and
 * several result RecyclerViews, each paired with a ProgressBar and a TextView, plus back and
 * download buttons. It also declares the click proxy and view model that the layout binds to.
 * Concrete subclasses implement the two setters, and bind attaches an already inflated
 * fragment_search hierarchy using the default binding component.
 */
package com.kunminx.mymusic.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kunminx.mymusic.q_bridge.q_state.Q_SearchViewModel;
import com.kunminx.mymusic.q_ui.q_page.SearchFragment;
import com.music.downloader.free.dddpui.R;

public abstract class FragmentSearchBinding extends ViewDataBinding {

    public final ImageView btnBack;

    public final ImageButton icDownload;

    public final TextView noMusicJmd;

    public final TextView noMusicJuc;

    public final TextView noMusicKg;

    public final TextView noMusicKw;

    public final TextView noMusicVk;

    public final TextView noMusicYt;

    public final RelativeLayout pagerJmd;

    public final RelativeLayout pagerYoutube;

    public final ProgressBar pbJmdLoading;

    public final ProgressBar pbJucLoading;

    public final ProgressBar pbKgLoading;

    public final ProgressBar pbKwLoading;

    public final ProgressBar pbSearchLoading;

    public final ProgressBar pbYoutubeLoading;

    public final RecyclerView rvJmd;

    public final RecyclerView rvJuc;

    public final RecyclerView rvKg;

    public final RecyclerView rvKw;

    public final RecyclerView rvVk;

    public final RecyclerView rvYoutube;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    /**
     * These are the variables the layout's expressions read. The abstract setters below are the
     * way to change them so that bound views can update.
     */
    public SearchFragment.ClickProxy mClick;

    public Q_SearchViewModel mVm;

    /**
     * The 1 passed to super is the number of observables this binding may register. Each view
     * argument is stored in the field of the same name, in parameter order.
     */
    public FragmentSearchBinding(Object _bindingComponent, View _root,
                                    ImageView btnBack, ImageButton icDownload, TextView noMusicJmd, TextView noMusicJuc, TextView noMusicKg, TextView noMusicKw, TextView noMusicVk, TextView noMusicYt, RelativeLayout pagerJmd, RelativeLayout pagerYoutube, ProgressBar pbJmdLoading, ProgressBar pbJucLoading, ProgressBar pbKgLoading, ProgressBar pbKwLoading, ProgressBar pbSearchLoading, ProgressBar pbYoutubeLoading, RecyclerView rvJmd, RecyclerView rvJuc, RecyclerView rvKg, RecyclerView rvKw, RecyclerView rvVk, RecyclerView rvYoutube, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, 1);
        this.btnBack = btnBack;
        this.icDownload = icDownload;
        this.noMusicJmd = noMusicJmd;
        this.noMusicJuc = noMusicJuc;
        this.noMusicKg = noMusicKg;
        this.noMusicKw = noMusicKw;
        this.noMusicVk = noMusicVk;
        this.noMusicYt = noMusicYt;
        this.pagerJmd = pagerJmd;
        this.pagerYoutube = pagerYoutube;
        this.pbJmdLoading = pbJmdLoading;
        this.pbJucLoading = pbJucLoading;
        this.pbKgLoading = pbKgLoading;
        this.pbKwLoading = pbKwLoading;
        this.pbSearchLoading = pbSearchLoading;
        this.pbYoutubeLoading = pbYoutubeLoading;
        this.rvJmd = rvJmd;
        this.rvJuc = rvJuc;
        this.rvKg = rvKg;
        this.rvKw = rvKw;
        this.rvVk = rvVk;
        this.rvYoutube = rvYoutube;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Both setters are abstract, so each concrete binding decides which of its views rebind when
     * the value changes.
     */
    public abstract void setClick(SearchFragment.ClickProxy click);

    public abstract void setVm(Q_SearchViewModel vm);

    /**
     * The generic bind returns a ViewDataBinding for R.layout.fragment_search, and the cast
     * narrows it to this type. The default component means globally set binding adapters apply.
     */
    public static FragmentSearchBinding bind(View view) {
        return (FragmentSearchBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_search);
    }
}
