/*
 * Drives the scene-gift icon in LiveTemplateActivity through the scene packet host core. setUp
 * gives packet 3 web and close URLs, tip text, a 2 s wait and a 3 s show time, plus ploy p7, then
 * logs out and selects free mode before building the room. Events go through RxBus and the looper
 * is idled after each one. shown() checks the icon, and dialog() with web() read the url argument
 * of any open HalfWindowDialog. The tests cover when the icon appears, rotation, taps with and
 * without login, closing, the delayed tip, and hiding during PK or while the hot-gift icon shows.
 */
package com.yy.mobile.ui.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import com.duowan.mobile.entlive.events.*;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.liveapi.plugins.IPluginRenderApi;
import com.yy.mobile.plugin.Plugins;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.common.halfwindow.HalfWindowDialog;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo.ChannelMode;
import com.yymobile.core.scenepacket.*;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SceneGiftBeadTest {
    private IScenePacketCore.Host core;
    private ActivityController<LiveTemplateActivity> room;

    @Before
    public void setUp() {
        ICoreManagerBase.registerDartsFactory(new pluginunionlive$$$DartsFactory$$$proxy());
        core = (IScenePacketCore.Host) ICoreManagerBase.getCore(IScenePacketCore.class);
        core.tipsShown.clear();
        Map<String, String> info = new HashMap<>();
        info.put("webURL", "http://127.0.0.1/pack?a=1");
        info.put("closeURL", "http://127.0.0.1/closed");
        info.put("tips", "gift!");
        info.put("waitTime", "2");
        info.put("showTime", "3");
        // Only packet 3 has info; events for 4 and 5 refer to packets without any.
        core.infos.put(3, info);
        core.ploys.put(3, "p7");
        LoginUtil.logout();
        // The mode is set before the room is built so the first event is judged in free mode.
        mode(ChannelMode.Free_Mode);
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
    }

    @After
    public void tearDown() {
        room.pause().stop().destroy();
    }

    private void mode(ChannelMode m) {
        ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode = m;
    }

    private void post(Object event) {
        RxBus.getDefault().post(event);
        idle(0);
    }

    private void idle(int seconds) {
        // idle(0) runs only tasks already due; larger values advance the virtual clock by whole
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private boolean shown() {
        return room.get().findViewById(R.id.iv_scene_gift).isShown();
    }

    private Fragment dialog() {
        for (Fragment f : room.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HalfWindowDialog) return f;
        }
        return null;
    }

    private String web() {
        Fragment f = dialog();
        // The url argument of the open dialog, or null when no HalfWindowDialog exists.
        return f == null ? null : f.getArguments().getString("url");
    }

    @Test
    public void showsOnOpenOrQueryOnlyWhenAllowed() {
        assertFalse(shown());
        post(new ScenePacketOpenNotifyEventArgs(3));
        assertFalse(shown()); // free mode
        mode(ChannelMode.MicQueue_Mode);
        IPluginRenderApi.Host render = (IPluginRenderApi.Host) CoreApiManager.getInstance().getApi(IPluginRenderApi.class);
        render.states.put(Plugins.FaceLiminate.pluginId(), IPluginRenderApi.State.SELF_PLAYING_STATE);
        // In mic-queue mode, packet 4 with the face plugin playing its own effect stays hidden.
        post(new ScenePacketOpenNotifyEventArgs(4));
        assertFalse(shown());
        render.states.clear();
        Temp.currentBussinessId = "social";
        // A social business with packet 5 stays hidden, while entertainment with packet 3,
        // mic-queue mode and no plugin playing shows the icon.
        post(new ScenePacketQueryNotifyEventArgs(5));
        assertFalse(shown());
        Temp.currentBussinessId = "entertainment";
        post(new ScenePacketQueryNotifyEventArgs(3));
        assertTrue(shown());
    }

    @Test
    public void rotatingHidesTheIconInLandscapeWhenLoggedOut() {
        mode(ChannelMode.MicQueue_Mode);
        post(new ScenePacketOpenNotifyEventArgs(3));
        // Logged out, landscape hides the icon and returning to portrait shows it again.
        RuntimeEnvironment.setQualifiers("+land");
        room.configurationChange();
        assertFalse(shown());
        RuntimeEnvironment.setQualifiers("+port");
        room.configurationChange();
        assertTrue(shown());
    }

    @Test
    public void tapAsksLoginThenOpensPageWithPloy_closeOpensCloseUrl() {
        mode(ChannelMode.MicQueue_Mode);
        post(new ScenePacketOpenNotifyEventArgs(3));
        int asked = LoginUtil.loginDialogRequests;
        // A logged-out tap requests login and opens no page.
        room.get().findViewById(R.id.iv_scene_gift).performClick();
        idle(0);
        assertEquals(asked + 1, LoginUtil.loginDialogRequests);
        assertNull(web());
        LoginUtil.login(7);
        post(new IAuthClient_onLoginSucceed_EventArgs());
        room.get().findViewById(R.id.iv_scene_gift).performClick();
        idle(0);
        // The ploy is appended to the page's existing query as magicPacketPloy=p7.
        assertEquals("http://127.0.0.1/pack?a=1&magicPacketPloy=p7", web());
        // The pack dialog is removed first so the page seen after closing comes from the close
        // event, which after 1 s opens closeURL.
        room.get().getSupportFragmentManager().beginTransaction().remove(dialog()).commitNow();
        post(new ScenePacketCloseNotifyEventArgs(3));
        idle(1);
        assertEquals("http://127.0.0.1/closed", web());
    }

    @Test
    public void tipAfterWait_pkAndHotGiftIconHide() {
        mode(ChannelMode.MicQueue_Mode);
        // A packet whose tip was already shown gets no tip even after 3 s.
        core.tipsShown.add(3);
        post(new ScenePacketOpenNotifyEventArgs(3));
        idle(3);
        assertNull(room.get().findViewById(R.id.tv_scene_packet_tip));
        core.tipsShown.clear();
        post(new ScenePacketOpenNotifyEventArgs(3));
        // The tip waits waitTime 2 s: absent at 1 s, shown at 2 s with the info text, and hidden
        // after a further 3 s of showTime.
        idle(1);
        assertNull(room.get().findViewById(R.id.tv_scene_packet_tip));
        idle(1);
        TextView tip = room.get().findViewById(R.id.tv_scene_packet_tip);
        assertTrue(tip.isShown());
        assertEquals("gift!", tip.getText().toString());
        idle(3);
        assertFalse(tip.isShown());

        IPkCore pk = ICoreManagerBase.getCore(IPkCore.class);
        // PK start and PK going hide the icon, stop restores it, and isPkShow follows the same
        // state.
        post(new IPKClient_onPKStart_EventArgs());
        assertTrue(pk.isPkShow());
        assertFalse(shown());
        post(new IPKClient_onPKStop_EventArgs());
        assertFalse(pk.isPkShow());
        assertTrue(shown());
        post(new IPKClient_onPKGoing_EventArgs());
        assertFalse(shown());
        post(new IPKClient_onPKStop_EventArgs());

        // The hot-gift icon being shown hides the scene-gift icon, and hiding it shows the
        // scene-gift icon again.
        PluginBus.INSTANCE.get().post(new IGiftClient_onHotGiftIconShown_EventArgs(true));
        assertFalse(shown());
        PluginBus.INSTANCE.get().post(new IGiftClient_onHotGiftIconShown_EventArgs(false));
        assertTrue(shown());
    }
}
