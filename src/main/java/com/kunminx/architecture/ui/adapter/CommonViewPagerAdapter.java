/*
 * Pages are never created here: instantiateItem hands back the container's existing child.
 * isViewFromObject matches by identity, since that child is also the page's key object.
 */
package com.kunminx.architecture.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager whose pages are the pager's own children, declared in the layout: page i is child i.
 */
public class CommonViewPagerAdapter extends PagerAdapter {
    /**
     * count must not exceed the pager's child count, or getChildAt returns null for the extra
     * positions.
     */
    public int count;
    public boolean enableDestroyItem;
    public String[] title;

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return container.getChildAt(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (enableDestroyItem) {
            container.removeView((View) object);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // title needs an entry for every position below count.
        return title[position];
    }
}
