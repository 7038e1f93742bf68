/*
 * Robolectric tests for SendPublicChatView bound to the activity-scoped SendPublicChatViewModule.
 * The test sets the module's tip text and its can-be-sent flag, then checks the tip's alpha, the
 * send icon and what a tap does. A sendable tip goes out through the channel link core host, whose
 * messages list records it. Otherwise, or when the whole view is clicked, an input-switch event on
 * RxBus asks for the chat input, and the test records its flag in inputOpened.
 */
package com.yy.mobile.ui.publicchat.uiv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;
import android.arch.lifecycle.ViewModelProviders;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendPublicChatViewTest {
    private FragmentActivity activity;
    private SendPublicChatView view;
    private SendPublicChatViewModule model;
    private final List<Boolean> inputOpened = new ArrayList<>();
    private Disposable sub;
    private IChannelLinkCore.Host core;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Built in code with a null attribute set and made the content view, so findViewById and
        // clicks work on it.
        view = new SendPublicChatView(activity, null);
        activity.setContentView(view);
        view.setParentFragment(new Fragment());
        // ViewModelProviders.of(activity) returns the one module stored for this activity, the
        // instance whose values the view is expected to follow.
        model = ViewModelProviders.of(activity).get(SendPublicChatViewModule.class);
        sub = RxBus.getDefault().register(IChatEmotionClient_onChatInputSwitch_EventArgs.class)
                .subscribe(e -> inputOpened.add(e.getChatInputSwitch()));
        core = (IChannelLinkCore.Host) ICoreManagerBase.getChannelLinkCore();
        // Cleared so each test counts only the messages it sent itself.
        core.messages.clear();
        model.getCurTipMessage().setValue("hello room");
    }

    @After
    public void tearDown() {
        sub.dispose();
    }

    private ImageView send() {
        return view.findViewById(R.id.ivSendChat);
    }

    private void assertState(float alpha, int iconRes) {
        // A delta of 0 makes the alpha match exactly. The icon is identified by the resource id
        // its background drawable was created from.
        assertEquals(alpha, ((TextView) view.findViewById(R.id.tvChatTips)).getAlpha(), 0f);
        assertEquals(iconRes, shadowOf(send().getBackground()).getCreatedFromResId());
    }

    @Test
    public void sendableTipIsShownAndSent() {
        model.isTipCanBeSent().setValue(true);
        assertEquals("hello room", ((TextView) view.findViewById(R.id.tvChatTips)).getText().toString());
        // Sendable means full alpha and the default send icon. A send tap puts the tip text in one
        // message and opens no input.
        assertState(1f, R.drawable.ic_send_default_public_chat);
        send().performClick();
        assertEquals(1, core.messages.size());
        assertEquals("hello room", core.messages.get(0).spannable.toString());
        assertTrue(inputOpened.isEmpty());
        // Clicking the whole view, not the send button, opens the chat input with a true flag.
        view.performClick();
        assertEquals(1, inputOpened.size());
        assertTrue(inputOpened.get(0));
    }

    @Test
    public void unsendableTipOpensTheChatInputInstead() {
        model.isTipCanBeSent().setValue(false);
        // Unsendable means half alpha and the other send icon. The send tap sends nothing and asks
        // once for the chat input.
        assertState(0.5f, R.drawable.ic_send_public_chat);
        send().performClick();
        assertTrue(core.messages.isEmpty());
        assertEquals(1, inputOpened.size());
    }
}
