// Stand-in for githang group-recycler-adapter's OnGroupClickListener (not served): a tap on a group title.
package com.githang.groundrecycleradapter;

import android.view.View;

public interface OnGroupClickListener {
    void onGroupItemClick(View view, int groupPosition);
}
