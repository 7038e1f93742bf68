/*
 * Builds LiveTemplateActivity and reads its newAudienceVideoViewFragment's private fields by
 * reflection to see which video controller it holds. The fragment holds an audience controller
 * when the channel link host's openMic is false and an anchor-mode one when it is true. Events
 * posted on RxBus and drained on the main looper cover a power user opening the mic, sliding
 * channels and audio-only switching. setUp resets openMic because the host core is shared. Each
 * test builds its room through start(), and tearDown destroys the most recent room.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.mobile.entlive.events.IChannelLinkClient_onPowerUserOpenMic_EventArgs;
import com.duowan.mobile.entlive.events.SlideChannelEvent;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.routes.ARouter$$Group$$MeipaiSecondVideo;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard.MicCardController;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AnchorModeVideoViewController;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AudienceVideoViewController;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.BaseVideoViewController;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewAudienceVideoViewFragmentTest {
    private IChannelLinkCore.Host channel;
    private ActivityController<LiveTemplateActivity> room;

    @Before
    public void setUp() {
        ICoreManagerBase.registerDartsFactory(new pluginunionlive$$$DartsFactory$$$proxy());
        channel = (IChannelLinkCore.Host) ICoreManagerBase.getChannelLinkCore();
        // Every test starts in audience mode unless it flips openMic itself.
        channel.openMic = false;
    }

    @After
    public void tearDown() {
        room.pause().stop().destroy();
    }

    private NewAudienceVideoViewFragment start() {
        // Replaces room on each call, so tearDown only destroys the last room built.
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        return room.get().newAudienceVideoViewFragment;
    }

    private static Object field(Object o, String name) throws Exception {
        // Looks the field up on NewAudienceVideoViewFragment by exact name; a renamed field throws
        // NoSuchFieldException.
        java.lang.reflect.Field f = NewAudienceVideoViewFragment.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static BaseVideoViewController video(NewAudienceVideoViewFragment v) throws Exception {
        return (BaseVideoViewController) field(v, "mVideoViewController");
    }

    private static void post(Object e) {
        RxBus.getDefault().post(e);
        // Idling after posting lets main-thread subscribers run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openMicPicksTheControllerAndTheLifecycleReachesIt() throws Exception {
        NewAudienceVideoViewFragment v = start();
        BaseVideoViewController audience = video(v);
        assertTrue(audience instanceof AudienceVideoViewController);
        ViewGroup container = v.findViewById(R.id.fl_audience_video_container);
        // The controller's videoView is the container's first child and is playing after setup.
        assertSame(audience.videoView, container.getChildAt(0));
        assertTrue(audience.playing);
        // Destroying the room must release the controller and detach its view from the container.
        room.pause().stop().destroy();
        assertTrue(audience.released);
        assertNull(audience.videoView.getParent());

        // openMic is read when the fragment starts, so the room built next chooses anchor mode.
        channel.openMic = true;
        assertTrue(video(start()) instanceof AnchorModeVideoViewController);
    }

    @Test
    public void powerUserOpenMicSwitchesToAnchorModeOnce() throws Exception {
        NewAudienceVideoViewFragment v = start();
        ViewGroup container = v.findViewById(R.id.fl_audience_video_container);
        post(new IChannelLinkClient_onPowerUserOpenMic_EventArgs());
        BaseVideoViewController anchor = video(v);
        assertTrue(anchor instanceof AnchorModeVideoViewController);
        // A repeated open-mic event keeps the same controller and leaves a single child in the
        // container.
        post(new IChannelLinkClient_onPowerUserOpenMic_EventArgs());
        assertSame(anchor, video(v));
        assertEquals(1, container.getChildCount());
        assertSame(anchor.videoView, container.getChildAt(0));
    }

    @Test
    public void slideRecreatesOnlyWhenTheModeChanged() throws Exception {
        NewAudienceVideoViewFragment v = start();
        BaseVideoViewController first = video(v);
        // A slide with no mode change keeps the controller and only passes the new thumbnail to
        // the loading controller.
        post(new SlideChannelEvent("thumb-2"));
        assertSame(first, video(v));
        AudienceVideoLoadingController loading = (AudienceVideoLoadingController) field(v, "mLoadingController");
        assertEquals("thumb-2", loading.snapshot);

        // Once openMic flips, a slide swaps in an anchor-mode controller, detaches the old view,
        // keeps one child and updates the snapshot.
        channel.openMic = true;
        post(new SlideChannelEvent("thumb-3"));
        assertTrue(video(v) instanceof AnchorModeVideoViewController);
        assertNull(first.videoView.getParent());
        assertEquals(1, ((ViewGroup) v.findViewById(R.id.fl_audience_video_container)).getChildCount());
        assertEquals("thumb-3", loading.snapshot);
    }

    @Test
    public void audioModeReachesTheVideo() throws Exception {
        NewAudienceVideoViewFragment v = start();
        // false turns video off and hides the view as INVISIBLE; true turns it back on.
        post(new IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(false));
        assertFalse(video(v).videoEnable);
        assertEquals(View.INVISIBLE, video(v).videoView.getVisibility());
        post(new IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(true));
        assertTrue(video(v).videoEnable);
    }

    @Test
    public void secondVideoControllerFollowsTheReplacedRouteAndIsOnlyMadeInTheRoom() throws Exception {
        start();
        // A fragment built by hand with a null string and initialised on a parent holding one view
        // gets the controller the test route group produced, compared by identity.
        NewAudienceVideoViewFragment v = new NewAudienceVideoViewFragment(room.get(), (String) null);
        FrameLayout parent = new FrameLayout(room.get());
        parent.addView(new View(room.get()));
        v.initVideoFragment(parent);
        assertSame(ARouter$$Group$$MeipaiSecondVideo.made, field(v, "mSecondVideoUserInfoController"));
        v.onDestroy();

        // With no current activity the hand-built fragment's mic card view has no parent after
        // onDestroy.
        GlobalActivityManager.INSTANCE.setCurrentActivity(null);
        NewAudienceVideoViewFragment outside = new NewAudienceVideoViewFragment(room.get(), (String) null);
        MicCardController card = (MicCardController) field(outside, "mMicCardController");
        outside.onDestroy();
        assertNull(card.card.getParent());
    }
}
