package cn.calnovo.shw.support;

import android.app.Fragment;

/**
 *
 *  fragment基类
 */

public class BaseFragment extends Fragment {
}
