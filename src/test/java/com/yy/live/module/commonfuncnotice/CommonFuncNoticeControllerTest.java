/*
 * Drives a live room's common-function notice handling by posting CommonFuncNoticeEventArgs on
 * RxBus and checking what each type produces. Type 5 gives toasts and type 4 gives alert dialogs.
 * Types 1 and 2 give public-chat and revenue messages, and type 6 gives SVGA or Y2A animations
 * routed by location. setUp serves fake animation files through Y2aServer, clears the host chat
 * and statistics recorders, registers the darts factory and builds the room. tearDown destroys the
 * room, stops the server and logs out. The helpers build the event JSON, search the notice
 * container's wrapper for a view of a given type, and report which SVGA body is playing.
 */
package com.yy.live.module.commonfuncnotice;

import static com.yy.mobile.ui.y2a.Y2aServer.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import com.duowan.mobile.entlive.events.*;
import com.opensource.svgaplayer.*;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.live.module.giftdanmu.LiveDanMuUtil;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.pk.PkChannelMessage;
import com.yy.mobile.plugin.pluginunionlive.*;
import com.yy.mobile.ui.common.halfwindow.HalfWindowDialog;
import com.yy.mobile.ui.gift.Entity;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.y2a.*;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.comfunctionnotice.*;
import com.yymobile.core.messagequeue.*;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CommonFuncNoticeControllerTest {
    /**
     * A route that opens a HalfWindowDialog, so a click that follows it can be detected with
     * halfWindowOpen.
     */
    static final String ROUTE = "/HalfWindow/openMPHalfWindow?url=x";
    /**
     * Test host that records every message appended to public chat; setUp clears it because the
     * core outlives each test.
     */
    final IChannelLinkCore.Host chat = (IChannelLinkCore.Host) ICoreManagerBase.getChannelLinkCore();
    /**
     * Each recorded statistic event is an Object array: the logged-in uid at index 0, then event
     * ID, label and a Property, as the dialog test reads them.
     */
    final IHiidoStatisticCore.Host stats = (IHiidoStatisticCore.Host) ICoreManagerBase.getCore(IHiidoStatisticCore.class);
    /**
     * Animation archives are unpacked under this folder, so expected paths are built from it, e.g.
     * anim.y2a becomes comanimres/anim/x.a2m.
     */
    final File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "comanimres");
    Y2aServer server;
    ActivityController<LiveTemplateActivity> room;
    LiveTemplateActivity act;

    @Before
    public void setUp() throws IOException {
        server = new Y2aServer();
        // Each y2a body is a zip holding one entry x.a2m, which is the file the player is expected
        // to load after unpacking.
        for (String n : new String[]{"anim", "top", "big"}) server.files.put(n + ".y2a", zip("x.a2m"));
        // The SVGA bodies are single letters so svgaShown can tell which of the two files is
        // playing.
        server.files.put("a.svga", "a".getBytes());
        server.files.put("b.svga", "b".getBytes());
        chat.messages.clear();
        stats.events.clear();
        ICoreManagerBase.registerDartsFactory(new pluginunionlive$$$DartsFactory$$$proxy());
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        act = room.get();
    }

    @After
    public void tearDown() {
        // The room is walked through pause, stop and destroy in order; logout undoes any
        // LoginUtil.login a test made so the next test starts logged out.
        room.pause().stop().destroy();
        server.stop();
        LoginUtil.logout();
    }

    /**
     * Each entry's content is its own name in bytes; the ZipOutputStream is closed by
     * try-with-resources before toByteArray, which writes the zip's central directory so the
     * returned bytes form a complete archive.
     */
    static byte[] zip(String... names) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            for (String n : names) {
                z.putNextEntry(new ZipEntry(n));
                z.write(n.getBytes());
            }
        }
        return b.toByteArray();
    }

    /**
     * A null json posts an event with null content, which emptyOrMissingContentDoesNothing relies
     * on; org.json accepts the unquoted keys and single-quoted strings used throughout.
     */
    static void post(int type, String json) throws Exception {
        CommonFuncNoticeEventArgs e = new CommonFuncNoticeEventArgs();
        e.type = type;
        e.content = json == null ? null : new JSONObject(json);
        RxBus.getDefault().post(e);
    }

    /**
     * Posts a type 6 notice whose url points at the fake server, e.g. anim("a.svga", 0) gives url
     * baseUrl+"a.svga" at location 0; the tests show 0 plays in the notice container, 1 becomes a
     * top banner and 2 goes to the queue executor.
     */
    void anim(String file, int location) throws Exception {
        post(6, "{url:'" + Y2AFileDownloader.baseUrl + file + "',location:" + location
                + ",topBannerInfo:{bgImageUrl:'bg',channelId:88,text:'T'}}");
    }

    <T> T find(Class<T> c) {
        // The notice container has one wrapper child, and only that wrapper's direct children are
        // scanned; the first instance of c wins and null means none is attached.
        ViewGroup g = (ViewGroup) ((ViewGroup) act.findViewById(R.id.notice_container)).getChildAt(0);
        for (int i = 0; i < g.getChildCount(); i++) if (c.isInstance(g.getChildAt(i))) return c.cast(g.getChildAt(i));
        return null;
    }

    String svgaShown() {
        SVGAImageView v = find(SVGAImageView.class);
        // Returns null unless an SVGAImageView exists and is animating, otherwise the video item's
        // data as text, i.e. "a" or "b".
        return v == null || !v.isAnimating() ? null : new String(((SVGADrawable) v.getDrawable()).getVideoItem().data);
    }

    boolean halfWindowOpen() {
        // Polled through waitFor because the route opens the dialog through the fragment manager
        // rather than in the click itself.
        return act.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HalfWindowDialog);
    }

    @Test
    public void toastIsLongFromFourSeconds() throws Exception {
        // The duration threshold is four seconds: duration 4 gives Toast length 1 (LENGTH_LONG),
        // while duration 3 gives 0 (LENGTH_SHORT).
        post(5, "{message:'hi',duration:4}");
        assertEquals("hi 1", ShadowToast.getTextOfLatestToast() + " " + ShadowToast.getLatestToast().getDuration());
        post(5, "{message:'yo',duration:3}");
        assertEquals(0, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void dialogButtonsRunTheirActions() throws Exception {
        // With no actions the dialog shows only the message and a single positive button carrying
        // the label asserted below.
        post(4, "{title:'T',message:'M'}");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("M 确定", shadowOf(d).getMessage() + " " + d.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // Logging in as 7 makes the uid recorded at index 0 of the next statistic event equal 7.
        LoginUtil.login(7);
        // With two actions the second goes on the positive button and the first on the negative
        // one; clicking No reports e1/l1 with an empty Property.
        post(4, "{actions:[{title:'No',eventID:'e1',eventLabel:'l1'},{title:'Yes'}]}");
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yes No", d.getButton(AlertDialog.BUTTON_POSITIVE).getText() + " " + d.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // A single action takes the positive button, and its click both routes to ROUTE and
        // reports e2/l2 with property k=v.
        post(4, "{actions:[{title:'Go',action:'" + ROUTE + "',eventID:'e2',eventLabel:'l2',property:{k:'v'}}]}");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(this::halfWindowOpen);
        // Events are recorded in click order, so index 0 is from No and index 1 from Go.
        Object[] e1 = stats.events.get(0), e2 = stats.events.get(1);
        assertEquals("7 e1 l1 {}, e2 l2 {k=v}", e1[0] + " " + e1[1] + " " + e1[2] + " " + ((Property) e1[3]).values
                + ", " + e2[1] + " " + e2[2] + " " + ((Property) e2[3]).values);
    }

    @Test
    public void publicChatNoticeMapsPriorityAndClicks() throws Exception {
        for (int p = 0; p <= 4; p++) post(1, "{text:'hello',priority:" + p + "}");
        // Priorities 0, 1 and 2 all map to 3, and above that the value is 5 - p, so 3 gives 2 and
        // 4 gives 1.
        for (int i = 0; i <= 4; i++) assertEquals(i < 3 ? 3 : 5 - i, ((CommonFuncNoticeMessage) chat.messages.get(i)).priority);
        // A command turns the whole text into one ClickableSpan, 0 to 5 for "hello"; clicking it
        // opens the route and reports event ID c.
        post(1, "{text:'hello',command:'" + ROUTE + "',hiidoEvent:{eventID:'c'}}");
        Spannable s = chat.messages.get(5).spannable;
        ClickableSpan span = s.getSpans(0, 5, ClickableSpan.class)[0];
        assertEquals("hello 0 5", s + " " + s.getSpanStart(span) + " " + s.getSpanEnd(span));
        // The span's click is invoked with a null view, so its handling must not need the widget.
        span.onClick(null);
        waitFor(this::halfWindowOpen);
        assertEquals("c", stats.events.get(0)[1]);
    }

    @Test
    public void revenueNoticeGoesToPluginBusWithPriority() throws Exception {
        // Type 2 goes to the revenue channel on PluginBus, not to chat; a missing priority becomes
        // MAX_HIGH and priority 1 becomes NORMAL.
        List<IPublicChatBroadcastClient_appendRevenueMessage_EventArgs> got = new ArrayList<>();
        PluginBus.INSTANCE.get().register(IPublicChatBroadcastClient_appendRevenueMessage_EventArgs.class).subscribe(got::add);
        post(2, "{text:'r'}");
        post(2, "{text:'s',priority:1}");
        assertEquals("r MAX_HIGH s NORMAL", got.get(0).message.spannable + " " + got.get(0).priority + " " + got.get(1).message.spannable + " " + got.get(1).priority);
    }

    @Test
    public void animationsQueueAtCentreTopAndBottom() throws Exception {
        List<Object> big = new ArrayList<>();
        // Location 2 animations reach the queue executor, and big collects each executed message
        // object.
        PluginBus.INSTANCE.get().register(IQueueClient_onExecute_EventArgs.class).subscribe(e -> big.add(e.mMessage.object));
        anim("missing.svga", 0); // a Glide load failure moves the queue on
        // Centre animations play one at a time in posting order, so the waits below expect a, then
        // b, then the y2a player.
        anim("a.svga", 0);
        anim("b.svga", 0);
        anim("anim.y2a", 0);
        waitFor(() -> "a".equals(svgaShown()));
        waitFor(() -> "b".equals(svgaShown()));
        waitFor(() -> find(Y2APlayer.class) != null);
        // The centre y2a is unpacked into dir/anim and the player loads the x.a2m inside it.
        assertEquals(new File(dir, "anim/x.a2m").getPath(), find(Y2APlayer.class).getLoadedPath());
        List<BCItem> top = BroadCastMessageMananer.newInstance().items;
        top.clear(); // process-wide: other tests queue top banners too
        anim("top.y2a", 1);
        anim("big.y2a", 2);
        // Top and big go to separate queues that can finish in either order, so both are awaited
        // in one condition.
        waitFor(() -> !top.isEmpty() && !big.isEmpty());
        BCItem t = top.get(0);
        // Location 1 turns topBannerInfo into a banner item: channelId 88 and text T are copied,
        // bgImageUrl goes under the background key, and the unpacked top/x.a2m goes under the y2a
        // path key.
        assertEquals("88 T {KEY_BANNER_BKG_URL=bg, ANIMATION_Y2A_PATH=" + new File(dir, "top/x.a2m") + "}", t.channelId + " " + t.commonText + " " + t.info);
        // Location 2 hands the unpacked big/x.a2m path to the gift entity's bigGiftInfo.
        assertEquals(new File(dir, "big/x.a2m").getPath(), ((Entity) big.get(0)).bigGiftInfo.mobileY2aPath);
    }

    @Test
    public void centreY2aWaitsForThePlayingOneAndANameWithoutDotPlaysToo() throws Exception {
        // A file name with no dot, used to check where such an archive is unpacked.
        server.files.put("plain", zip("x.a2m"));
        dir.mkdirs();
        // Both archives sit in dir before they are posted, each a zip holding x.a2m.
        for (String n : new String[]{"one", "two"}) {
            try (FileOutputStream o = new FileOutputStream(new File(dir, n + ".y2a"))) {
                o.write(zip("x.a2m"));
            }
        }
        anim("one.y2a", 0);
        anim("two.y2a", 0);
        Y2aServer.await(() -> find(Y2APlayer.class) != null && find(Y2APlayer.class).getLoadedPath() != null);
        // Runs the main looper about thirty times over roughly 300 ms of real time; the player
        // must still hold one's path afterwards, so two waited instead of replacing it.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(new File(dir, "one/x.a2m").getPath(), find(Y2APlayer.class).getLoadedPath());
        // two loads only after one is done.
        waitFor(() -> new File(dir, "two/x.a2m").getPath().equals(find(Y2APlayer.class).getLoadedPath()));
        anim("plain", 0);
        // A name without a dot is unpacked into <name>_unzip, so plain gives plain_unzip/x.a2m.
        waitFor(() -> new File(dir, "plain_unzip/x.a2m").getPath().equals(find(Y2APlayer.class).getLoadedPath()));
    }

    @Test
    public void pkMarqueeInPortraitGoesToChat() {
        // In the default portrait configuration a PK marquee message is appended to public chat
        // once the main looper runs.
        RxBus.getDefault().post(new PkChannelMessage());
        shadowOf(getMainLooper()).idle();
        assertTrue(chat.messages.get(0) instanceof PkChannelMessage);
    }

    @Test
    @Config(qualifiers = "land")
    public void pkMarqueeInLandscapeGoesToDanmuUnlessOwnLive() {
        IMobileLiveCore.Host live = (IMobileLiveCore.Host) ICoreManagerBase.getCore(IMobileLiveCore.class);
        // Posts once for another anchor's live and once for the user's own; the result of one
        // danmu and one chat message matches danmu for the first and chat for the second.
        for (boolean own : new boolean[]{false, true}) {
            live.loginUserMobileLive = own;
            RxBus.getDefault().post(new PkChannelMessage());
            shadowOf(getMainLooper()).idle();
        }
        // Reset because the live host core is shared with later tests.
        live.loginUserMobileLive = false;
        assertEquals("1 1", LiveDanMuUtil.getInstance().danmu.size() + " " + chat.messages.size());
    }

    @Test
    public void emptyOrMissingContentDoesNothing() throws Exception {
        List<Object> got = new ArrayList<>();
        // Subscribing to Object.class catches every PluginBus event, so any leaked event would
        // show in got.
        PluginBus.INSTANCE.get().register(Object.class).subscribe(got::add);
        // Null content for types 1, 2, 4, 5 and 6 and empty content for 1, 2 and 6 must yield no
        // toast, no dialog, no chat message and no bus event.
        for (int type : new int[]{1, 2, 4, 5, 6}) post(type, null);
        for (int type : new int[]{1, 2, 6}) post(type, "{}");
        shadowOf(getMainLooper()).idle();
        assertEquals("0 null [] []", ShadowToast.shownToastCount() + " " + ShadowAlertDialog.getLatestAlertDialog() + " " + chat.messages + " " + got);
    }

    @Test
    public void zipEntryEscapingItsFolderIsSkipped() throws Exception {
        // The archive holds an entry "../escaped" whose path leads outside out, next to an
        // ordinary x.a2m.
        File src = new File(dir, "evil.zip"), out = new File(dir, "evil");
        out.mkdirs();
        new FileOutputStream(src).write(zip("../escaped", "x.a2m"));
        // The returned value is the a2m entry's name; only x.a2m lands in out and nothing named
        // escaped appears beside it.
        assertEquals("x.a2m", act.noticeController.unZipAndCheckY2ARes(src.getPath(), out.getPath()));
        assertEquals("[x.a2m] false", Arrays.toString(out.list()) + " " + new File(dir, "escaped").exists());
    }

    @Test
    public void failedDownloadIsLoggedAndNothingPlays() throws Exception {
        // System.out is captured so the download-failure log line can be awaited; none.y2a is not
        // in server.files, so its download fails.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(log, true));
        anim("none.y2a", 0);
        waitFor(() -> log.toString().contains("download faile"));
        System.setOut(out);
        // After the failure no Y2APlayer is attached to the notice container.
        assertNull(find(Y2APlayer.class));
    }
}
