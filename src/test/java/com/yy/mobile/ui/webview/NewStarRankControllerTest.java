/*
 * Robolectric tests for the new-star rank page that LiveTemplateActivity hosts in the
 * newstarrank_webview_id container. Each test seeds the channel link core host with top sid 100,
 * sub sid 200 and top mic 300, then builds the activity. The page is read through the fragment in
 * that container, whose view is a WebView. The tests check the loaded address and when the
 * container becomes visible. They also check that an official channel gets no page, that a top mic
 * change reloads the page and leaving removes it, and that rotation keeps the activity while
 * landscape hides the container.
 */
package com.yy.mobile.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewStarRankControllerTest {
    /**
     * Base page address. The tests expect zuid, lid and sid to be appended from the top mic, the
     * sub sid and the top sid.
     */
    private static final String RANK = "https://activity.live.example/egg/index?id=416&env=online&yy=1";
    private IChannelLinkCore.Host channel;
    private IChannelOfficialInfoCore.Host official;
    private ActivityController<LiveTemplateActivity> room;

    @Before
    public void setUp() {
        ICoreManagerBase.registerDartsFactory(new pluginunionlive$$$DartsFactory$$$proxy());
        channel = (IChannelLinkCore.Host) ICoreManagerBase.getChannelLinkCore();
        channel.currentChannelInfo.topSid = 100;
        channel.currentChannelInfo.subSid = 200;
        channel.currentTopMicId = 300;
        official = (IChannelOfficialInfoCore.Host) ICoreManagerBase.getCore(IChannelOfficialInfoCore.class);
        // Cleared so a channel counts as official only in the test that adds its top sid.
        official.officialTopSids.clear();
    }

    @After
    public void tearDown() {
        room.pause().stop().destroy();
    }

    /**
     * Builds the room and drains the main looper so posted work has run. It returns the container
     * view, not the WebView.
     */
    private View start() {
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        idle();
        return room.get().findViewById(R.id.newstarrank_webview_id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebView page() {
        Fragment f = room.get().getSupportFragmentManager().findFragmentById(R.id.newstarrank_webview_id);
        // Returns null when no fragment sits in the container, which the official and leave tests
        // rely on.
        return f == null ? null : (WebView) f.getView();
    }

    @Test
    public void loadsRankPageOfTheChannelAndShowsItWhenFinished() {
        View box = start();
        // The container stays invisible while the page loads. The address ends with
        // "&zuid=300&lid=200&sid=100" from the seeded ids, and only the page finishing makes the
        // container visible.
        assertEquals(View.INVISIBLE, box.getVisibility());
        WebView web = page();
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(RANK + "&zuid=300&lid=200&sid=100", url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, box.getVisibility());
    }

    @Test
    public void officialChannelGetsNoPage() {
        official.officialTopSids.add(100L);
        start();
        assertNull(page());
    }

    @Test
    public void aTopChangeReloadsThePageAndLeavingRemovesIt() {
        start();
        // Changing the ids and posting a mic queue update from 300 to 301 reloads the page with
        // the new values, zuid=301 and sid=101, while lid stays 200.
        channel.currentChannelInfo.topSid = 101;
        channel.currentTopMicId = 301;
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(300, 301, true));
        idle();
        assertEquals(RANK + "&zuid=301&lid=200&sid=101", shadowOf(page()).getLastLoadedUrl());
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs());
        idle();
        assertNull(page());
    }

    @Test
    public void rotatingKeepsTheRoomAndHidesTheWidgetInLandscape() {
        View box = start();
        LiveTemplateActivity before = room.get();
        // assertSame shows that the configuration change keeps the same activity instance;
        // landscape then sets the container to gone.
        RuntimeEnvironment.setQualifiers("+land");
        room.configurationChange();
        assertSame(before, room.get());
        assertEquals(View.GONE, box.getVisibility());
        // A reload that finishes in landscape must not show the container. Only returning to
        // portrait makes it visible again.
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(300, 301, true));
        idle();
        shadowOf(page()).getWebViewClient().onPageFinished(page(), RANK);
        assertNotEquals(View.VISIBLE, box.getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        room.configurationChange();
        assertEquals(View.VISIBLE, box.getVisibility());
    }
}
