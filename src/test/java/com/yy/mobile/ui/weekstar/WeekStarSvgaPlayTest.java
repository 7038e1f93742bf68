/*
 * Robolectric tests for WeekStarSvgaPlay, the activity's player for week-star animations by grade.
 * setUp creates a file for each of the five grades under the activity's files directory, so the
 * Y2APlayer in week_star_container has a path to load. It also collects week-star close events
 * from PluginBus. Playing without a chest id is expected to end with the player hidden and one
 * close event. With a chest id, play opens a single WeekStarGrabChestComponet in the same
 * container and sends no close event. waitFor holds each test until the named condition holds.
 */
package com.yy.mobile.ui.weekstar;

import static com.yy.mobile.ui.y2a.Y2aServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.entlive.events.IWeekStarClient_weekStarUIclose_EventArgs;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yymobile.core.ICoreManagerBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class WeekStarSvgaPlayTest {
    /**
     * Indexed by grade minus one: grade 1 plays bronze.y2a and grade 5 plays diamonds.y2a.
     */
    private static final String[] FILES = {"bronze.y2a", "silver.y2a", "gold.y2a", "platinum.y2a", "diamonds.y2a"};
    private ActivityController<LiveTemplateActivity> room;
    private WeekStarSvgaPlay play;
    private Y2APlayer player;
    private final List<Object> closes = new ArrayList<>();
    private Disposable sub;

    @Before
    public void setUp() throws Exception {
        ICoreManagerBase.registerDartsFactory(new pluginunionlive$$$DartsFactory$$$proxy());
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        File dir = new File(room.get().getFilesDir(), "y2a");
        // The directory must exist first, because createNewFile fails when the parent is missing.
        dir.mkdirs();
        for (String name : FILES) {
            new File(dir, name).createNewFile();
        }
        play = room.get().weekStarSvgaPlay;
        // The player is taken as the first child of the week-star container, the same container
        // the chest fragment later uses.
        player = (Y2APlayer) ((ViewGroup) room.get().findViewById(R.id.week_star_container)).getChildAt(0);
        sub = PluginBus.INSTANCE.get().register(IWeekStarClient_weekStarUIclose_EventArgs.class).subscribe(closes::add);
    }

    @After
    public void tearDown() {
        sub.dispose();
        room.pause().stop().destroy();
    }

    private Fragment chest() {
        // Looks the chest fragment up by its tag, and gives null while none has been added.
        return room.get().getSupportFragmentManager().findFragmentByTag("WeekStarGrabChestComponet");
    }

    @Test
    public void eachGradePlaysItsFileAndClosesWithoutAChest() throws Exception {
        // All grades play in one activity, so the close count grows by one per play. waitFor waits
        // for the n-th close, with n a final copy of grade for the lambda.
        for (int grade = 1; grade <= 5; grade++) {
            play.setData(grade, "nick", 7L, null);
            play.play();
            final int n = grade;
            waitFor(() -> closes.size() == n);
            assertTrue(player.getLoadedPath().endsWith("/" + FILES[grade - 1]));
            assertEquals(View.GONE, player.getVisibility());
        }
        assertNull(chest());
    }

    @Test
    public void stopWithAChestOpensTheGrabChestOnce() throws Exception {
        // Grade 3 with chest id "chest1". The chest fragment goes into the player's container with
        // anchor id 7, the nick, the grade and the chest id as arguments.
        play.setData(3, "nick", 7L, "chest1");
        play.play();
        waitFor(() -> chest() != null);
        Fragment chest = chest();
        Bundle args = chest.getArguments();
        assertEquals(R.id.week_star_container, chest.getId());
        assertEquals(7L, args.getLong("anchorid_tag"));
        assertEquals("nick", args.getString("anchorNick_tag"));
        assertEquals(3, args.getInt("danGrade_tag"));
        assertEquals("chest1", args.getString("chestId_tag"));
        // Plays again and waits for the player to hide, then drains the main looper so any pending
        // fragment transaction commits. Even so there is exactly one chest and no close event.
        play.play();
        waitFor(() -> player.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        int chests = 0;
        for (Fragment f : room.get().getSupportFragmentManager().getFragments()) {
            chests += f instanceof WeekStarGrabChestComponet ? 1 : 0;
        }
        assertEquals(1, chests);
        assertTrue(closes.isEmpty());
    }
}
