/*
 * Robolectric tests for SecondVideoUserInfoComponent inside a LiveTemplateActivity. Each test
 * seeds the user and subscribe core hosts, sets the stream uids and builds the activity. It then
 * checks the component's visibility, its nick text and its follow label. The user host has two
 * maps: cache, which is read when the room starts, and users, which the second test expects to
 * answer when a second stream appears later. The subscribe host keeps the followed set and a
 * failWith message that makes a follow fail. Since the follow query answers from a background
 * thread, each step that can start one is followed by settle before asserting.
 */
package com.yy.mobile.ui.programinfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.VideoStreamCompat;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribedNotifyOpenPushPermissionManager;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondVideoUserInfoComponentTest {
    private IUserCore.Host users;
    private ISubscribeCore.Host follows;
    /**
     * Set only by start, which every test here calls, so tearDown always has a room to pause, stop
     * and destroy.
     */
    private ActivityController<LiveTemplateActivity> room;
    private SecondVideoUserInfoComponent info;

    @Before
    public void setUp() {
        // Registered before the two getCore calls below, whose results are cast to the Host types
        // whose fields the tests seed directly.
        ICoreManagerBase.registerDartsFactory(new pluginunionlive$$$DartsFactory$$$proxy());
        users = (IUserCore.Host) ICoreManagerBase.getCore(IUserCore.class);
        follows = (ISubscribeCore.Host) ICoreManagerBase.getCore(ISubscribeCore.class);
        // All shared host state is reset so no cached user, follow or failure carries over from an
        // earlier test; a null failWith lets follows succeed, as the follow-tap test expects.
        users.cache.clear();
        users.users.clear();
        follows.subscribed.clear();
        follows.failWith = null;
        // uid 10 matches none of the stream uids 1 to 3 used below; the logged-out test undoes
        // this itself.
        LoginUtil.login(10);
    }

    @After
    public void tearDown() {
        room.pause().stop().destroy();
        LoginUtil.logout();
    }

    /**
     * Fills the two name fields the label can come from. The tests expect a non-empty reserve1 to
     * be used, and nickName when reserve1 is empty or null.
     */
    private static UserInfo user(long uid, String reserve1, String nick) {
        UserInfo u = new UserInfo();
        u.userId = uid;
        u.reserve1 = reserve1;
        u.nickName = nick;
        return u;
    }

    /**
     * Stream uids are set before setup so the first layout already sees them, as the first test
     * expects. The component is then found by its fragment tag, and settle lets the follow query
     * return.
     */
    private void start(long... streams) {
        VideoStreamCompat.getInstance().setStreamUids(streams);
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        info = (SecondVideoUserInfoComponent) room.get().getSupportFragmentManager()
                .findFragmentByTag(SecondVideoUserInfoComponent.FRAGMENT_TAG);
        settle();
    }

    // lets the io-thread follow query answer on the main looper
    private static void settle() {
        // Twenty passes of idle followed by a 10 ms sleep give the background thread about 200 ms,
        // and idling on each pass runs whatever it posted meanwhile.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than quietly shortening the wait.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Posts on the shared RxBus and settles, so main-looper subscribers have run before the caller
     * asserts.
     */
    private static void post(Object e) {
        RxBus.getDefault().post(e);
        settle();
    }

    @Test
    public void twoStreamsShowCachedNickAndFollowState() {
        // uid 2 is cached with reserve1 "ReserveName", so the label is its first six characters
        // plus "...", which gives "Reserv...". uid 2 is also already followed.
        users.cache.put(2L, user(2, "ReserveName", "nick"));
        follows.subscribed.add(2L);
        start(1, 2);
        assertEquals(View.VISIBLE, info.getView().getVisibility());
        assertEquals("Reserv...", info.nickView.getText().toString());
        assertEquals("已关注", info.followView.getText().toString());
    }

    @Test
    public void secondStreamArrivingShowsNickFromTheUserEvent() {
        // With a single stream the view is gone. uid 3 is put only in users, not in cache, and
        // then the stream list grows to two.
        start(1);
        assertEquals(View.GONE, info.getView().getVisibility());
        users.users.put(3L, user(3, "", "LongNickName"));
        VideoStreamCompat.getInstance().setStreamUids(1, 3);
        settle();
        assertEquals(View.VISIBLE, info.getView().getVisibility());
        // reserve1 is empty, so the nick "LongNickName" is cut the same way to "LongNi...", and
        // the label shows the unfollowed text.
        assertEquals("LongNi...", info.nickView.getText().toString());
        assertEquals("关注", info.followView.getText().toString());
    }

    @Test
    public void followTapFollowsAndPromptsWithTheCachedAnchor() {
        // reserve1 is null here, so the cached nick "two" is what the push-permission prompt is
        // expected to record for anchor 2.
        users.cache.put(2L, user(2, null, "two"));
        start(1, 2);
        // settle lets the follow result reach the toast, the label and the followed set before
        // they are read.
        info.followView.performClick();
        settle();
        assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", info.followView.getText().toString());
        assertTrue(follows.subscribed.contains(2L));
        assertEquals("two", SubscribedNotifyOpenPushPermissionManager.PROMPTED.get(2L));
    }

    @Test
    public void failedFollowShowsTheErrorOrTheDefault() {
        start(1, 2);
        // A non-empty failWith is shown as the toast text itself.
        follows.failWith = "busy";
        info.followView.performClick();
        settle();
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        // An empty failWith falls back to the str_subscribe_failed text. After both failures the
        // label still shows the unfollowed text.
        follows.failWith = "";
        info.followView.performClick();
        settle();
        assertEquals(info.getString(com.yy.mobile.plugin.pluginunionlive.R.string.str_subscribe_failed),
                ShadowToast.getTextOfLatestToast());
        assertEquals("关注", info.followView.getText().toString());
    }

    @Test
    public void loggedOutTapAsksToLogIn() {
        // Logged out before the room starts. With no settle after the tap, the login request is
        // counted at once and nothing is added to the followed set.
        LoginUtil.logout();
        start(1, 2);
        int before = LoginUtil.loginDialogRequests;
        info.followView.performClick();
        assertEquals(before + 1, LoginUtil.loginDialogRequests);
        assertTrue(follows.subscribed.isEmpty());
    }

    @Test
    public void hiddenOnFewerStreamsLeaveAndClearScreen() {
        users.cache.put(2L, user(2, null, "two"));
        start(1, 2);
        // Clearing the screen hides the view and un-clearing shows it again. Leaving the channel
        // hides it and empties the nick.
        post(new ITouchClearScreen_EventArgs(true));
        assertEquals(View.GONE, info.getView().getVisibility());
        post(new ITouchClearScreen_EventArgs(false));
        assertEquals(View.VISIBLE, info.getView().getVisibility());
        post(new IChannelLinkClient_leaveCurrentChannel_EventArgs());
        assertEquals(View.GONE, info.getView().getVisibility());
        assertEquals("", info.nickView.getText().toString());
        // After leaving, neither un-clearing the screen nor dropping to one stream brings the view
        // back.
        post(new ITouchClearScreen_EventArgs(false));
        VideoStreamCompat.getInstance().setStreamUids(1);
        settle();
        assertEquals(View.GONE, info.getView().getVisibility());
    }
}
