/*
 * Robolectric tests for the MergeMessageManager singleton, which gathers enter messages into one
 * MergeChannelMessage and later cycles through them in a shown row. The computation scheduler is
 * swapped for a TestScheduler, so merge windows and cycling timers move only when advance is
 * called. advance also drains the main looper so results posted there are visible. Each test
 * brackets the manager with onCreate and onDestroy under the same key, and ends logged out with
 * RxJava's schedulers restored.
 */
package com.yy.mobile.ui.publicchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.SpannableString;
import android.widget.TextView;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.publicchat.MergeChannelMessage.MergeMessageType;
import com.yy.mobile.ui.publicchat.model.event.AppendChannelMessageEvent;
import com.yy.mobile.ui.publicchat.model.event.EnterMessageShowEvent;
import com.yymobile.core.channel.ChannelMessage;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MergeMessageManagerTest {
    /**
     * Virtual clock: time in the manager's timers passes only through advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private final MergeMessageManager manager = MergeMessageManager.Companion.getInstance();

    @Before
    public void setUp() {
        // Every request for a computation scheduler returns this same clock, so all timers share
        // one virtual timeline.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        manager.onCreate("test");
    }

    @After
    public void tearDown() {
        manager.onDestroy("test");
        LoginUtil.logout();
        RxJavaPlugins.reset();
    }

    private void advance(long ms) {
        clock.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The nickname carries a newline so the merge test can show it is dropped: "nick\n1" becomes
     * "nick1".
     */
    private static ChannelMessage msg(long uid, String text) {
        ChannelMessage m = new ChannelMessage();
        m.uid = uid;
        m.nickname = "nick\n" + uid;
        m.spannable = new SpannableString(text);
        return m;
    }

    @Test
    public void enterMessagesWithinTheWindowArePostedAsOneMergedMessage() {
        List<AppendChannelMessageEvent> posted = new ArrayList<>();
        Disposable d = RxBus.getDefault().register(AppendChannelMessageEvent.class).subscribe(posted::add);
        // Ten enter messages are accepted. The eleventh in the same window is refused, and so is a
        // gift message.
        for (int i = 1; i <= 10; i++) assertTrue(manager.mergeMessage(msg(i, "m" + i), MergeMessageType.ENTER));
        assertFalse(manager.mergeMessage(msg(11, "m11"), MergeMessageType.ENTER));
        assertFalse(manager.mergeMessage(msg(12, "gift"), MergeMessageType.GIFT));
        // The window is 2500 ms: nothing is posted at 2499, and one more millisecond posts exactly
        // one merged message.
        advance(2499);
        assertTrue(posted.isEmpty());
        advance(1);
        d.dispose();
        assertEquals(1, posted.size());
        // The merged message takes the first message's nickname without its newline and the first
        // text. It keeps all ten messages in arrival order, so index 9 is uid 10.
        MergeChannelMessage merged = (MergeChannelMessage) posted.get(0).msg;
        assertEquals(10, merged.getMergeMsgList().size());
        assertEquals("nick1", merged.nickname);
        assertEquals("m1", merged.spannable.toString());
        assertEquals(10, merged.getMergeMsgList().get(9).uid);
    }

    /**
     * Links a merged message to a TextView through the matching "row" tag and uniqueId and a weak
     * reference. It fills the message with three entries, marks it as uid 1's, and posts it as
     * shown; the view starts with no text.
     */
    private TextView show(MergeChannelMessage merged) {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        tv.setTag("row");
        merged.uniqueId = "row";
        merged.spannableTarget = new WeakReference<>(tv);
        for (int i = 1; i <= 3; i++) merged.addMergeMessageInfo(msg(i, "m" + i));
        merged.uid = 1;
        RxBus.getDefault().post(new EnterMessageShowEvent(merged));
        return tv;
    }

    @Test
    public void shownMergedMessageCyclesThroughItsMessages() {
        TextView tv = show(new MergeChannelMessage());
        // The first switch comes at 330 ms, to "m2", and the next 300 ms later, to "m3". The cycle
        // then stays on the last message instead of wrapping.
        advance(329);
        assertEquals("", tv.getText().toString());
        advance(1);
        assertEquals("m2", tv.getText().toString());
        advance(300);
        assertEquals("m3", tv.getText().toString());
        advance(900);
        assertEquals("m3", tv.getText().toString());
    }

    @Test
    public void ownMergedMessageDoesNotCycle() {
        // Logged in as uid 1, the merged message's own uid, the manager leaves the text untouched
        // for a full second.
        LoginUtil.login(1);
        TextView tv = show(new MergeChannelMessage());
        advance(1000);
        assertEquals("", tv.getText().toString());
    }
}
