// Stand-in for githang group-recycler-adapter's GroupItemDecoration (not served): draws a divider between groups, under each title and between child rows.
package com.githang.groundrecycleradapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    private GroupRecyclerAdapter<?, ?, ?> mAdapter;
    private Drawable mGroupDivider;
    private Drawable mTitleDivider;
    private Drawable mChildDivider;

    public GroupItemDecoration(GroupRecyclerAdapter<?, ?, ?> adapter) {
        mAdapter = adapter;
    }

    /** Above every group title but the first. */
    public void setGroupDivider(Drawable divider) {
        mGroupDivider = divider;
    }

    /** Under every group title. */
    public void setTitleDivider(Drawable divider) {
        mTitleDivider = divider;
    }

    /** Under every child row but the last of its group. */
    public void setChildDivider(Drawable divider) {
        mChildDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int[] at = mAdapter.locate(position);
        if (at[1] < 0) {
            outRect.set(0, at[0] > 0 ? mGroupDivider.getIntrinsicHeight() : 0, 0, mTitleDivider.getIntrinsicHeight());
        } else if (at[1] < mAdapter.childCountOf(at[0]) - 1) {
            outRect.set(0, 0, 0, mChildDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int[] at = mAdapter.locate(position);
            if (at[1] < 0) {
                if (at[0] > 0) {
                    draw(c, mGroupDivider, left, child.getTop() - mGroupDivider.getIntrinsicHeight(), right);
                }
                draw(c, mTitleDivider, left, child.getBottom(), right);
            } else if (at[1] < mAdapter.childCountOf(at[0]) - 1) {
                draw(c, mChildDivider, left, child.getBottom(), right);
            }
        }
    }

    private static void draw(Canvas c, Drawable divider, int left, int top, int right) {
        divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
        divider.draw(c);
    }
}
