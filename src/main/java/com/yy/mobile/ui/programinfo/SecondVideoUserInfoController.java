/*
 * Construction and release work as a pair: the fragment manager passed in is kept, so release can
 * later remove the very component instance the constructor added.
 */
package com.yy.mobile.ui.programinfo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/** The default second-anchor info: adds SecondVideoUserInfoComponent over the room, removes it on release. */
public class SecondVideoUserInfoController implements ISecondVideoUserInfoController {
    private final FragmentManager fragmentManager;
    private final SecondVideoUserInfoComponent component = new SecondVideoUserInfoComponent();

    public SecondVideoUserInfoController(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // A fragment already held under the same tag, such as one the fragment manager restored,
        // is removed synchronously first, so only one copy ends up over the room.
        Fragment restored = fragmentManager.findFragmentByTag(SecondVideoUserInfoComponent.FRAGMENT_TAG);
        if (restored != null) {
            fragmentManager.beginTransaction().remove(restored).commitNowAllowingStateLoss();
        }
        fragmentManager.beginTransaction()
                .add(android.R.id.content, component, SecondVideoUserInfoComponent.FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void release() {
        // Committing on a destroyed manager throws, so release then does nothing; the state-loss
        // commits let both add and remove run even after state was saved.
        if (!fragmentManager.isDestroyed()) {
            fragmentManager.beginTransaction().remove(component).commitAllowingStateLoss();
        }
    }
}
