/*
 * Runs LiveTemplateActivity under Robolectric and checks what the room builds and what it tears
 * down. The first test sets the room up, checks that each container holds its piece, loads a
 * temporary file into the week-star player and destroys the room. It then checks that the player
 * was unloaded and that a notice posted afterwards shows no toast. The second test recreates the
 * room from saved state and checks that the fragment manager holds one of each fragment.
 */
package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.uiv2.SendPublicChatView;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.comfunctionnotice.CommonFuncNoticeEventArgs;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveTemplateActivityTest {
    @Test
    public void roomCreatesItsPiecesAndEndsThem() throws Exception {
        // Each test registers the factory itself before building the activity, since JUnit fixes
        // no order between tests.
        ICoreManagerBase.registerDartsFactory(new pluginunionlive$$$DartsFactory$$$proxy());
        // setup() runs create, start, postCreate, resume and visible, so every view and fragment
        // checked below already exists.
        ActivityController<LiveTemplateActivity> controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        LiveTemplateActivity room = controller.get();
        assertSame(room.newAudienceVideoViewFragment, ((ViewGroup) room.findViewById(R.id.video_container)).getChildAt(0));
        for (int id : new int[]{R.id.notice_container, R.id.hot_gift_container, R.id.magic_ball_container, R.id.week_star_container}) {
            assertEquals(1, ((ViewGroup) room.findViewById(id)).getChildCount());
        }
        assertNotNull(room.findViewById(R.id.newstarrank_webview_id));
        assertTrue(room.interactiveExpandComponent.isAdded());
        assertNotNull(room.findViewById(R.id.iv_scene_gift));

        Y2APlayer weekStar = (Y2APlayer) ((ViewGroup) room.findViewById(R.id.week_star_container)).getChildAt(0);
        File file = File.createTempFile("week", ".a2m");
        weekStar.load(file.getPath());
        controller.pause().stop().destroy();
        // A null loaded path after destroy shows that the room's teardown released the week-star
        // player.
        assertNull(weekStar.getLoadedPath());

        CommonFuncNoticeEventArgs toast = new CommonFuncNoticeEventArgs();
        toast.type = 5;
        toast.content = new JSONObject().put("message", "after the room");
        // The notice is posted after the room is gone. Idling the main looper delivers it to any
        // main-thread subscriber, so a null latest toast means no subscriber from the room is
        // still listening.
        RxBus.getDefault().post(toast);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void roomRebuiltFromSavedStateKeepsOneOfEachFragment() {
        ICoreManagerBase.registerDartsFactory(new pluginunionlive$$$DartsFactory$$$proxy());
        ActivityController<LiveTemplateActivity> controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        // recreate() saves state, destroys the activity and builds a new one from that bundle. The
        // idle then runs pending main-looper work before the fragments are listed.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        LiveTemplateActivity room = controller.get();
        List<String> kept = new ArrayList<>();
        for (Fragment f : room.getSupportFragmentManager().getFragments()) kept.add(f.getClass().getSimpleName());
        // The exact string checks both which fragments survive and that restoring added no second
        // copy of any.
        assertEquals("[InteractiveExpandComponent, SecondVideoUserInfoComponent, WebFragment]", kept.toString());
        // The field must be the restored fragment that the manager holds and that the chat view
        // hangs under, not a fresh copy.
        assertSame(room.interactiveExpandComponent, room.getSupportFragmentManager().findFragmentById(R.id.interactive_expand_container));
        assertSame(room.interactiveExpandComponent, ((SendPublicChatView) room.findViewById(R.id.send_public_chat_view)).getParentFragment());
        controller.pause().stop().destroy();
    }
}
