// Stand-in for the host's live-room component: a support Fragment whose events its subclass binds.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;
import com.yy.android.sniper.api.event.EventCompat;

public abstract class Component extends Fragment implements IComponent, EventCompat {
    public boolean checkActivityValid() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public void toast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
