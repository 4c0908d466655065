/*
 * Empty base for framework fragments, adding nothing to android.app.Fragment.
 */
package com.calnovo.xytcx.support;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
