// Stand-in for QMUI 1.x's QMUIPagerAdapter (not served for android.support): a PagerAdapter split into hydrate / populate / destroy, reusing destroyed items.
package com.qmuiteam.qmui.widget;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class QMUIPagerAdapter extends PagerAdapter {

    private SparseArray<Object> mScrapItems = new SparseArray<>();

    /** Builds the item for a position that has none kept. */
    protected abstract Object hydrate(ViewGroup container, int position);

    /** Puts the item into the container. */
    protected abstract void populate(ViewGroup container, Object item, int position);

    /** Takes the item out of the container; it is kept for the next instantiateItem of the position. */
    protected abstract void destroy(ViewGroup container, int position, Object object);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object item = mScrapItems.get(position);
        if (item == null) {
            item = hydrate(container, position);
        } else {
            mScrapItems.remove(position);
        }
        populate(container, item, position);
        return item;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        destroy(container, position, object);
        mScrapItems.put(position, object);
    }
}
