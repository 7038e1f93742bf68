/*
 * Opens the half-window route from a bare FragmentActivity through ARouter and inspects the dialog
 * it creates. open encodes the page so its own query survives as the value of url, then idles the
 * main looper so the dialog is showing before anything is checked. One test shows that h=600 in
 * the page yields a bottom-aligned window 600 px high whose web fragment has loaded exactly that
 * page. The other shows that a page without h leaves height 0 and adds no child fragment.
 */
package com.yy.mobile.ui.common.halfwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebView;

import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HalfWindowDialogTest {

    private HalfWindowDialog open(String page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Object dialog = ARouter.getInstance()
                .build(Uri.parse("/HalfWindow/openMPHalfWindow?url=" + Uri.encode(page))).navigation(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return (HalfWindowDialog) dialog;
    }

    @Test
    public void routeOpensBottomDialogOfItsHeightWithThePage() {
        // The h=600 in the page's own query sets the window height checked below.
        String page = "https://page.example/rank?id=1&h=600";
        HalfWindowDialog dialog = open(page);
        WindowManager.LayoutParams lp = dialog.getDialog().getWindow().getAttributes();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(600, lp.height);
        // The web page is the child fragment placed in the dialog's half_window_container.
        Fragment web = dialog.getChildFragmentManager().findFragmentById(R.id.half_window_container);
        assertTrue(web instanceof IWebViewFragmentInterface);
        assertEquals(page, shadowOf((WebView) web.getView()).getLastLoadedUrl());
    }

    @Test
    public void urlWithoutHeightShowsNoPage() {
        // Without h the window height stays 0 and the dialog adds no web fragment.
        HalfWindowDialog dialog = open("https://page.example/rank?id=1");
        assertEquals(0, dialog.getDialog().getWindow().getAttributes().height);
        assertTrue(dialog.getChildFragmentManager().getFragments().isEmpty());
    }
}
