// Stand-in for githang group-recycler-adapter's OnChildClickListener (not served): a tap on a child row.
package com.githang.groundrecycleradapter;

import android.view.View;

public interface OnChildClickListener {
    void onChildClick(View view, int groupPosition, int childPosition);
}
