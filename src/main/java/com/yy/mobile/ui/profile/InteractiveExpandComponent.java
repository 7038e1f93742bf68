/*
 * Hosts the scene-gift bead in a vertical column pinned to the bottom-end corner of a frame.
 * onViewCreated builds the bead through its factory, with a Slot as the bead's necklace context.
 * It adds the bead's view hidden and then calls onCreate; after that the bead shows or hides
 * itself through the Slot. Orientation changes and view destruction are passed to each bead. Web
 * pages the bead asks for open on the HalfWindow route.
 */
package com.yy.mobile.ui.profile;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.liveapi.necklace.Bead;
import com.yy.mobile.liveapi.necklace.BeadsConfig;
import com.yy.mobile.liveapi.necklace.NecklaceContext;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.profile.bead.SceneGiftBead;
import com.yy.mobile.ui.profile.ui.SceneGiftContext;
import com.yy.mobile.util.ActivityUtilKt;
import java.util.ArrayList;
import java.util.List;

/** The interactive-expand area: a necklace of beads (the scene-gift bead), each shown or hidden at its own request. */
public class InteractiveExpandComponent extends Component implements SceneGiftContext {
    /**
     * One Slot per bead, filled in onViewCreated and emptied in onDestroyView, so beads exist only
     * while the view does.
     */
    private final List<Slot> slots = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        LinearLayout necklace = new LinearLayout(inflater.getContext());
        necklace.setOrientation(LinearLayout.VERTICAL);
        // -2 is WRAP_CONTENT, so the column takes only the beads' size in the corner.
        root.addView(necklace, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on onCreateView's layout, where the column is the frame's first child.
        LinearLayout necklace = (LinearLayout) ((ViewGroup) view).getChildAt(0);
        Slot slot = new Slot();
        // The slot exists before the bead because the factory receives it as the bead's context;
        // its bead field is filled from the result.
        slot.bead = new SceneGiftBead.Factory(this).create(slot, getLifecycle(), new BeadsConfig());
        slots.add(slot);
        View beadView = slot.bead.getView();
        if (beadView != null) {
            // Starts hidden, matching the slot's initial visible=false, so the first
            // requestShowSelf is a real change. A bead with no view still gets its callbacks.
            beadView.setVisibility(View.GONE);
            necklace.addView(beadView);
        }
        // onCreate comes after the view is in the column, so a show request made then finds the
        // view attached.
        slot.bead.onCreate();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (Slot slot : slots) {
            // Each bead gets the orientation read from the activity, not from newConfig.
            slot.bead.onOrientationChange(ActivityUtilKt.isLandScape(getActivity()));
        }
    }

    @Override
    public void onDestroyView() {
        for (Slot slot : slots) {
            // Beads are destroyed before the list is cleared and before the base class tears down
            // the view.
            slot.bead.onDestroy();
        }
        slots.clear();
        super.onDestroyView();
    }

    @Override
    public ViewGroup getParentView() {
        return (ViewGroup) getView();
    }

    @Override
    public void showWebDialog(String url, int width, int height) {
        // Width and height are ignored; both overloads open the same half window.
        openWeb(url);
    }

    @Override
    public void showWebDialog(@NonNull String url, boolean isContainerAutoPopup) {
        openWeb(url);
    }

    private void openWeb(String url) {
        // A null or empty url, or an invalid activity, opens nothing.
        if (!TextUtils.isEmpty(url) && checkActivityValid()) {
            // This path matches the HalfWindow route group's entry for HalfWindowDialog; the url
            // travels as the extra "url".
            ARouter.getInstance().build("/HalfWindow/openMPHalfWindow").withString("url", url).navigation(getActivity());
        }
    }

    /** A bead's place on the necklace: shows or hides the bead's view and tells the bead. */
    private static final class Slot implements NecklaceContext {
        Bead bead;
        /**
         * Mirrors the view's visibility as set through this slot; it starts false to match the
         * view added as GONE.
         */
        boolean visible;

        @Override
        public void requestShowSelf() {
            setVisible(true);
        }

        @Override
        public void requestHideSelf() {
            setVisible(false);
        }

        @Override
        public boolean isVisible() {
            return visible;
        }

        private void setVisible(boolean show) {
            // Repeated requests are ignored, so the bead hears onVisibleChange only on a real
            // change. For example, show, show, hide gives two calls.
            if (visible == show) {
                return;
            }
            visible = show;
            View view = bead.getView();
            if (view != null) {
                view.setVisibility(show ? View.VISIBLE : View.GONE);
            }
            // The bead is told after its view has changed; the second argument is always 0 here.
            bead.onVisibleChange(show, 0);
        }
    }
}
