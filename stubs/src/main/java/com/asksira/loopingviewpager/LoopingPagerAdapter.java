/*
 * Inflates a new view per page and binds the mapped index: with three items, page 4 binds index 0
 * and page 0 binds index 2.
 */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Stand-in for the looping pager's adapter. When infinite, the pages are the items with one extra
 * at each end: page 0 shows the last item and page size+1 the first.
 */
public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    protected ArrayList<T> itemList;
    protected boolean isInfinite;

    public LoopingPagerAdapter(Context context, ArrayList<T> itemList, boolean isInfinite) {
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView();

    protected abstract void bindView(View convertView, int listPosition);

    private int realCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public int getCount() {
        int size = realCount();
        return isInfinite && size > 0 ? size + 2 : size;
    }

    private int toListPosition(int position) {
        if (!isInfinite) {
            return position;
        }
        int size = realCount();
        return position == 0 ? size - 1 : position == size + 1 ? 0 : position - 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflateView();
        bindView(view, toListPosition(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
