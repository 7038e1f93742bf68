/*
 * Tests two room animations: the hot-gift guide and magic crystal ball broadcasts. The guide plays
 * an "up" clip beside the gift icon, then a centred "spark" clip. The broadcasts are queued, shown
 * with sender details and can be tapped to grab. setUp starts a Y2aServer, registers the darts
 * factory and builds LiveTemplateActivity; tearDown logs out, destroys the room and stops the
 * server. broadcast wraps a ComboAllChannelNotifyMobBC in a crystal-ball event on PluginBus, and
 * idleFor advances the main looper's virtual clock so delays are checked in exact steps.
 */
package com.yy.mobile.ui.magichat;

import static com.yy.mobile.ui.y2a.Y2aServer.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IChannelTurntableClient_onBroadCastMagicCrystalBallEntry_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_hidHotGiftGuid_EventArgs;
import com.duowan.mobile.entlive.events.IQueueClient_onExecute_EventArgs;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.core.IGiftUICore;
import com.yy.mobile.ui.gift.guid.HotGiftAnimPlayController;
import com.yy.mobile.ui.streamlight.EntIdentityIconSet;
import com.yy.mobile.ui.turntable.core.IChannelTurntableCore;
import com.yy.mobile.ui.turntable.info.TurnTableLottoryInfo;
import com.yy.mobile.ui.y2a.Y2aServer;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.gift.GiftProtocol;
import com.yymobile.core.gift.MagicCrystalBallEntity;
import com.yymobile.core.medal.MedalCenter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HotGiftMagicBallTest {
    private Y2aServer server;
    private ActivityController<LiveTemplateActivity> room;

    @Before
    public void setUp() throws Exception {
        server = new Y2aServer();
        ICoreManagerBase.registerDartsFactory(new pluginunionlive$$$DartsFactory$$$proxy());
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
    }

    @After
    public void tearDown() {
        LoginUtil.logout();
        room.pause().stop().destroy();
        server.stop();
    }

    private static void idleFor(long ms) {
        // Advances the virtual clock by ms and runs every task that falls due, so timing checks
        // are measured against that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private ViewGroup root(int container) {
        // Each container holds one root view; the tests read that first child.
        return (ViewGroup) ((ViewGroup) room.get().findViewById(container)).getChildAt(0);
    }

    @Test
    public void hotGiftUpThenSpark() throws Exception {
        // One-byte bodies are enough because only the path the player loads is checked.
        server.files.put(HotGiftAnimPlayController.FILE_NAME_UP, new byte[]{1});
        server.files.put(HotGiftAnimPlayController.FILE_NAME_SPARK, new byte[]{2});
        ((IGiftUICore.Host) ICoreManagerBase.getCore(IGiftUICore.class)).giftIconPosition = new Rect(600, 1700, 660, 1760);
        List<Object> hid = new ArrayList<>();
        RxBus.getDefault().register(IPKClient_hidHotGiftGuid_EventArgs.class).subscribe(hid::add);
        ViewGroup root = root(R.id.hot_gift_container);
        Y2APlayer p = (Y2APlayer) root.getChildAt(0);
        room.get().hotGiftAnimPlayController.playAnim(HotGiftAnimPlayController.FILE_NAME_UP);
        await(() -> p.getLoadedPath() != null);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) p.getLayoutParams();
        float d = room.get().getResources().getDisplayMetrics().density;
        int sw = room.get().getResources().getDisplayMetrics().widthPixels;
        // rightMargin is screen width minus the icon's left plus 3 dp rounded, e.g. width 1080 and
        // density 2 give 1080 - 600 + 6 = 486.
        assertEquals(sw - 600 + (int) (3 * d + 0.5f), lp.rightMargin);
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // The hide-guide event fires between 2300 and 2500 ms: not yet at 2300, exactly once by
        // 2500.
        idleFor(2300);
        assertTrue(hid.isEmpty());
        idleFor(200);
        assertEquals(1, hid.size());
        assertEquals(View.VISIBLE, root.getVisibility());
        // After the up clip the player switches to spark and the rules change from bottom-aligned
        // to centred, while the root stays visible.
        await(() -> p.getLoadedPath().endsWith(HotGiftAnimPlayController.FILE_NAME_SPARK));
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // About 1500 ms into the spark the whole container is gone.
        idleFor(1500);
        assertEquals(View.GONE, root.getVisibility());
    }

    private static void broadcast(int type, int level) {
        broadcast(type, level, 77L);
    }

    private static void broadcast(int type, int level, long from) {
        GiftProtocol.ComboAllChannelNotifyMobBC p = new GiftProtocol.ComboAllChannelNotifyMobBC();
        p.type = type;
        p.fromid = from;
        p.fromNick = "Alice";
        // num and comboNum give the tip text num, then x, then comboNum plus a suffix, e.g. 10 and
        // 2 give the tip asserted below.
        p.comboNum = 2;
        p.num = 10;
        PluginBus.INSTANCE.get().post(new IChannelTurntableClient_onBroadCastMagicCrystalBallEntry_EventArgs(level, p));
    }

    @Test
    public void magicBallQueuesAndPlaysByLevel() throws Exception {
        // Sender 77 has noble level 5, mapped to an icon, so the noble icon is expected to be
        // visible.
        MedalCenter.getInstance().getComboNobleLv().put(77L, 5);
        EntIdentityIconSet.ICONS.put(5, android.R.drawable.star_on);
        // Only this clip is served; later the test checks that the _1 clip is never requested.
        server.files.put("magic_crystal_ball_2.y2a", new byte[]{1});
        List<Object> run = new ArrayList<>();
        List<Long> at = new ArrayList<>();
        PluginBus.INSTANCE.get().register(IQueueClient_onExecute_EventArgs.class).subscribe(e -> {
            run.add(e.mMessage.object);
            at.add(SystemClock.uptimeMillis());
        });
        // Type 402 yields a TurnTableLottoryInfo carrying giftId "402" and noble "5", while type
        // 1443 yields a MagicCrystalBallEntity; the second 1443 (level 4) waits behind the first.
        broadcast(402, 3);
        broadcast(1443, 3);
        broadcast(1443, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, run.size()); // two queues, "ballon_biggift" and "hot_ball_tag": no 8 s wait
        // The first two executions happen within 100 ms of each other.
        assertTrue(at.get(1) - at.get(0) < 100);
        TurnTableLottoryInfo info = (TurnTableLottoryInfo) run.get(0);
        assertEquals("5", info.noble);
        assertEquals("402", info.giftId);
        assertEquals(3, ((MagicCrystalBallEntity) run.get(1)).level);
        ViewGroup root = root(R.id.magic_ball_container);
        Y2APlayer p = root.findViewById(R.id.rl_magic);
        await(() -> p.getLoadedPath() != null);
        assertTrue(p.getLoadedPath().endsWith("magic_crystal_ball_2.y2a"));
        assertEquals("Alice", ((TextView) root.findViewById(R.id.magic_user_name)).getText().toString());
        assertEquals("10x2组", ((TextView) root.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.noble_icon).getVisibility());
        // Runs to 4900 ms after the level 3 ball started, when level 4 has not yet run; 200 ms
        // more runs it, so the next ball follows between 4900 and 5100 ms.
        idleFor(at.get(1) + 4900 - SystemClock.uptimeMillis());
        assertEquals(2, run.size());
        idleFor(200);
        assertEquals(4, ((MagicCrystalBallEntity) run.get(2)).level);
        // Real time passes so background work for the download can progress before the looper
        // delivers its result.
        Thread.sleep(200);
        idleFor(100);
        assertFalse(server.requested.contains("magic_crystal_ball_1.y2a"));
        broadcast(1443, 3, 78L); // a sender without a noble level
        // After 5000 ms the fourth execution has run, and the noble icon is GONE for a sender
        // without a level.
        idleFor(5000);
        assertEquals(4, run.size());
        assertEquals(View.GONE, root.findViewById(R.id.noble_icon).getVisibility());
    }

    @Test
    public void tapGrabsWhenLoggedIn() throws Exception { // no y2a served: the result panel stays up
        IChannelTurntableCore.Host core = (IChannelTurntableCore.Host) ICoreManagerBase.getCore(IChannelTurntableCore.class);
        // Login requests are counted relative to this starting value because the counter is shared
        // across tests.
        int asked = LoginUtil.loginDialogRequests;
        String[] tips = {"10x2组，您抢得7魔法水晶球", "10x2组，您下手慢了"};
        for (int i = 0; i < 2; i++) {
            broadcast(1443, 3);
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup root = root(R.id.magic_ball_container);
            LoginUtil.logout();
            // A tap while logged out asks for login once per round, giving asked + i + 1.
            root.performClick();
            assertEquals(asked + i + 1, LoginUtil.loginDialogRequests);
            LoginUtil.login(9);
            // Result i selects tips[i]: result 0 gives the grabbed tip containing the RED_DIAMOND
            // amount 7, result 1 gives the other tip.
            core.result = (long) i;
            core.extendInfo.put("RED_DIAMOND", "7");
            root.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The last grab query carries the broadcast type "1443" at index 1.
            assertEquals("1443", core.queries.get(core.queries.size() - 1)[1]);
            assertEquals(tips[i], ((TextView) root.findViewById(R.id.tv_tip)).getText().toString());
            // Lets the ball run out before the next round posts a fresh one.
            idleFor(5000);
        }
    }
}
