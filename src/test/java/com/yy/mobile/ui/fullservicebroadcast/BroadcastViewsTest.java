package com.yy.mobile.ui.fullservicebroadcast;

import static com.yy.mobile.plugin.pluginunionlive.R.drawable.*;
import static com.yy.mobile.ui.y2a.Y2aServer.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.turntable.core.TurnTableAnimationResManager;
import com.yy.mobile.ui.y2a.Y2AFileDownloader;
import com.yy.mobile.ui.y2a.Y2aServer;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BroadcastViewsTest {
    private Y2aServer server;
    private ActivityController<LiveTemplateActivity> room;
    private IChannelLinkCore.Host link;
    private BroadcastAnimationView v;

    @Before
    public void setUp() throws Exception {
        server = new Y2aServer();
        ICoreManagerBase.registerDartsFactory(new pluginunionlive$$$DartsFactory$$$proxy());
        // The cast exposes gameTemplate; tearDown resets it so one test's setting does not reach
        // the next.
        link = (IChannelLinkCore.Host) ICoreManagerBase.getChannelLinkCore();
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        v = room.get().findViewById(R.id.broadcast_animation_view);
    }

    @After
    public void tearDown() {
        link.gameTemplate = false;
        room.pause().stop().destroy();
        server.stop();
    }

    private static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /**
     * Advances the main looper clock by ms and runs whatever falls due in that time.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void airplaneByLevel() throws Exception {
        BcAnimationView bc = room.get().findViewById(R.id.bc_animation_view);
        ViewGroup banner = (ViewGroup) bc.getBanner();
        Y2APlayer p = (Y2APlayer) bc.getChildAt(1);
        // Each row holds the banner level, banner background, child background, ms before the
        // banner moves, and the player's upward offset in dp.
        int[][] cases = {{2, silver_hengfu, pingdaopiao3, 500, 18}, {3, gold_hengfu, pingdaopiao2, 800, 18}, {4, hengfu_bg, pingdaopiao, 800, 43}};
        String[] planes = {"plane_silver.y2a", "plane_gold.y2a", "plane.y2a"};
        for (int i = 0; i < 3; i++) {
            int[] c = cases[i];
            // A distinct byte per plane so each level is served its own file.
            server.files.put(planes[i], new byte[]{(byte) i});
            bc.setBannerData(c[0], 1234, new SpannableString("plane"));
            assertEquals(c[1], res(banner.getBackground()));
            assertEquals(c[2], res(banner.getChildAt(1).getBackground()));
            long start = SystemClock.uptimeMillis();
            bc.play();
            await(() -> p.getLayoutParams().width > 0);
            assertTrue(p.getLoadedPath().endsWith(planes[i]));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) p.getLayoutParams();
            // Player height keeps a 500:750 ratio to its width, e.g. width 1080 gives height 720.
            assertEquals(Math.round(lp.width * 500f / 750f), lp.height);
            assertEquals(-(int) (c[4] * banner.getResources().getDisplayMetrics().density), lp.topMargin);
            // Advance to 100 ms before the level's delay; the banner must not have moved yet.
            idleFor(start + c[3] - 100 - SystemClock.uptimeMillis());
            assertEquals(0f, banner.getTranslationX(), 0f);
            idleFor(200); // the banner came in and went out (Robolectric runs frames at once)
            assertEquals(-banner.getResources().getDisplayMetrics().widthPixels, banner.getTranslationX(), 0f);
            assertEquals(View.INVISIBLE, banner.getVisibility());
            // Let the run finish, then reset the banner offset and player size so the next level's
            // await waits for its own layout.
            idleFor(10000);
            banner.setTranslationX(0);
            p.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        }
    }

    /**
     * Writes name.y2a under the turntable resource root as a zip whose entries each hold their own
     * name as bytes.
     */
    private void zip(String name, String... entries) throws Exception {
        File root = new File(TurnTableAnimationResManager.getInstance().getResRootDir());
        root.mkdirs();
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(new File(root, name + ".y2a")))) {
            for (String e : entries) {
                z.putNextEntry(new ZipEntry(e));
                z.write(e.getBytes());
                z.closeEntry();
            }
        }
    }

    @Test
    public void broadcastByType() throws Exception {
        View banner = v.getBanner();
        Y2APlayer p = (Y2APlayer) v.getChildAt(1);
        // Row t-1 holds the banner and child backgrounds for broadcast type t.
        int[][] bgs = {{red_packet_gold_bg, red_packet_sid_bg}, {red_packet_diamond_bg, red_packet_sid_bg}, {hotball_gold_new_bg, hotball_sid_new_bg},
                {hotball_diamond_bg, hotball_sid_new_bg}, {cherryblossoms_god_bg, cb_broadcast_god_sidbg}, {cherryblossoms_diamond_bg, cb_broadcast_diamond_sidbg}};
        // Types 1 to 4 download from the server; types 5 and 6 load an a2m from the zips named by
        // the gold and diamond prefs, unpacked into a folder named after the zip.
        String[] files = {"goldbonus.y2a", "diamondbonus.y2a", "goldballoon.y2a", "diamondballoon.y2a", "cb_god/cb_god.a2m", "cb_dia/cb_dia.a2m"};
        for (int i = 0; i < 4; i++) server.files.put(files[i], new byte[]{1});
        CommonPref.instance().putString("gold", "http://res/cb_god.y2a");
        CommonPref.instance().putString("diamond", "http://res/cb_dia.y2a");
        zip("cb_god", "cb_god.a2m");
        zip("cb_dia", "cb_dia.a2m");
        for (int t = 1; t <= 6; t++) {
            // Type t at level 2, with no background url.
            v.setBannerData(88, new SpannableString("bc"), t, 2, null);
            assertEquals(bgs[t - 1][0], res(banner.getBackground()));
            assertEquals(bgs[t - 1][1], res(((ViewGroup) banner).getChildAt(1).getBackground()));
            v.play();
            String f = files[t - 1];
            await(() -> p.getLoadedPath() != null && p.getLoadedPath().endsWith(f));
            idleFor(10000);
        }
        // An unknown type falls back to the hot-ball diamond background.
        v.setBannerData(88, null, 100, 100, null);
        assertEquals(hotball_diamond_bg, res(banner.getBackground()));
        server.files.put("bg.png", Base64.getDecoder().decode(PNG));
        // A background url replaces the drawable with the downloaded bitmap, which arrives
        // asynchronously.
        v.setBannerData(88, null, 100, 100, Y2AFileDownloader.baseUrl + "bg.png");
        await(() -> banner.getBackground() instanceof BitmapDrawable);
    }

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";

    @Test
    public void gameTemplateOnlyRescales() throws Exception {
        link.gameTemplate = true;
        server.files.put("goldballoon.y2a", new byte[]{1});
        // Type 3 in the game template: the banner is laid out with no top margin and no animation
        // file is loaded.
        v.setBannerData(88, null, 3, 2, null);
        v.play();
        await(() -> v.getBanner().getLayoutParams().width > 0);
        assertEquals(0, ((RelativeLayout.LayoutParams) v.getBanner().getLayoutParams()).topMargin);
        assertNull(((Y2APlayer) v.getChildAt(1)).getLoadedPath());
    }

    @Test
    public void missingY2aPlaysNothing() throws Exception {
        v.setBannerData(88, null, 1, 2, null);
        v.play();
        await(() -> server.requested.contains("goldbonus.y2a"));
        // Give the failed download real time to come back, then run what it posted; the player
        // stays unloaded at WRAP_CONTENT width (-2).
        Thread.sleep(200);
        idleFor(100);
        assertNull(((Y2APlayer) v.getChildAt(1)).getLoadedPath());
        assertEquals(-2, v.getChildAt(1).getLayoutParams().width);
    }

    @Test
    public void zipEntryWithDotsSkipped() throws Exception {
        CommonPref.instance().putString("diamond", "cb_x.y2a");
        // The ../ entry must not be written outside the unpack folder, while the a2m beside it
        // still loads.
        zip("cb_x", "../evil.txt", "cb_x.a2m");
        v.setBannerData(88, null, 6, 2, null);
        v.play();
        Y2APlayer p = (Y2APlayer) v.getChildAt(1);
        await(() -> p.getLoadedPath() != null);
        assertTrue(p.getLoadedPath().endsWith("cb_x/cb_x.a2m"));
        assertFalse(new File(TurnTableAnimationResManager.getInstance().getResRootDir(), "evil.txt").exists());
    }
}
