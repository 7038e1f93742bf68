// Stand-in for the host's MVP base fragment.
package com.yy.mobile.ui;

import android.support.v4.app.Fragment;

public abstract class BaseLinkFragment<P, V> extends Fragment {
}
