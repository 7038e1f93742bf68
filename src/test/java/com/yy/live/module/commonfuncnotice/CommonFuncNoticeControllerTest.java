package com.yy.live.module.commonfuncnotice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import com.duowan.mobile.entlive.events.IPublicChatBroadcastClient_appendRevenueMessage_EventArgs;
import com.duowan.mobile.entlive.events.IQueueClient_onExecute_EventArgs;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.sun.net.httpserver.HttpServer;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.live.module.giftdanmu.LiveDanMuUtil;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.pk.PkChannelMessage;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.common.halfwindow.HalfWindowDialog;
import com.yy.mobile.ui.gift.Entity;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController.Priority;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.comfunctionnotice.CommonFuncNoticeEventArgs;
import com.yymobile.core.comfunctionnotice.CommonFuncNoticeMessage;
import com.yymobile.core.messagequeue.BCItem;
import com.yymobile.core.messagequeue.BroadCastMessageMananer;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import java.io.*;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.zip.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonFuncNoticeControllerTest {
    static final String ROUTE = "/HalfWindow/openMPHalfWindow?url=http%3A%2F%2F127.0.0.1%2Fp";
    final Map<String, byte[]> files = new HashMap<>();
    final IChannelLinkCore.Host chat = (IChannelLinkCore.Host) ICoreManagerBase.getChannelLinkCore();
    final IHiidoStatisticCore.Host stats = (IHiidoStatisticCore.Host) ICoreManagerBase.getCore(IHiidoStatisticCore.class);
    final File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "comanimres");
    HttpServer server;
    String base;
    ActivityController<LiveTemplateActivity> room;
    LiveTemplateActivity act;
    ViewGroup root;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] b = files.get(ex.getRequestURI().getPath());
            ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
            if (b != null) ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        files.put("/a.svga", "A".getBytes());
        files.put("/b.svga", "B".getBytes());
        for (String n : new String[]{"/anim.y2a", "/top.y2a", "/big.y2a"}) files.put(n, zip("x.a2m", "img/1.png"));
        chat.messages.clear();
        stats.events.clear();
        LiveDanMuUtil.getInstance().danmu.clear();
        BroadCastMessageMananer.newInstance().items.clear();
        ICoreManagerBase.registerDartsFactory(new pluginunionlive$$$DartsFactory$$$proxy());
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        act = room.get();
        root = act.findViewById(com.yy.mobile.plugin.pluginunionlive.R.id.notice_container);
    }

    @After
    public void tearDown() {
        room.pause().stop().destroy();
        server.stop(0);
        LoginUtil.logout();
    }

    static byte[] zip(String... names) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            for (String n : names) { z.putNextEntry(new ZipEntry(n)); z.write(n.getBytes()); }
        }
        return b.toByteArray();
    }

    static void post(int type, String json) throws Exception {
        CommonFuncNoticeEventArgs e = new CommonFuncNoticeEventArgs();
        e.type = type;
        e.content = json == null ? null : new JSONObject(json);
        RxBus.getDefault().post(e);
    }

    static void waitFor(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (c.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    String svgaShown() {
        SVGAImageView v = find(root, SVGAImageView.class);
        return v == null || !v.isAnimating() ? null : new String(((SVGADrawable) v.getDrawable()).getVideoItem().data);
    }

    boolean halfWindowOpen() {
        return act.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HalfWindowDialog);
    }

    @Test
    public void toastIsLongFromFourSeconds() throws Exception {
        post(5, "{message:'hi',duration:4}");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        post(5, "{message:'yo',duration:3}");
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void dialogButtonsRunTheirActions() throws Exception {
        post(4, "{title:'T',message:'M'}");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("M", shadowOf(d).getMessage().toString());
        assertEquals("确定", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        LoginUtil.login(7);
        String two = "{title:'T',message:'M',actions:[{title:'No',eventID:'e1',eventLabel:'l1'},"
                + "{title:'Go',action:'" + ROUTE + "',eventID:'e2',eventLabel:'l2',property:{k:'v'}}]}";
        post(4, two);
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Go", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(Arrays.asList(7L, "e1", "l1"), Arrays.asList(stats.events.get(0)).subList(0, 3));
        assertFalse(halfWindowOpen());
        post(4, two);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(this::halfWindowOpen);
        Object[] e = stats.events.get(1);
        assertEquals("e2 l2 {k=v}", e[1] + " " + e[2] + " " + ((com.yy.hiidostatis.defs.obj.Property) e[3]).values);
    }

    @Test
    public void publicChatNoticeMapsPriorityAndClicks() throws Exception {
        int[][] map = {{0, 3}, {2, 3}, {3, 2}, {4, 1}};
        for (int[] p : map) post(1, "{text:'hello',priority:" + p[0] + "}");
        for (int i = 0; i < map.length; i++) assertEquals(map[i][1], ((CommonFuncNoticeMessage) chat.messages.get(i)).priority);
        post(1, "{text:'hello',command:'" + ROUTE + "',hiidoEvent:{eventID:'c'}}");
        Spannable s = chat.messages.get(4).spannable;
        ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
        assertEquals("hello", s.toString());
        assertEquals(5, s.getSpanEnd(spans[0]) - s.getSpanStart(spans[0]));
        spans[0].onClick(root);
        waitFor(this::halfWindowOpen);
        assertEquals("c", stats.events.get(0)[1]);
    }

    @Test
    public void revenueNoticeGoesToPluginBusWithPriority() throws Exception {
        List<IPublicChatBroadcastClient_appendRevenueMessage_EventArgs> got = new ArrayList<>();
        PluginBus.INSTANCE.get().register(IPublicChatBroadcastClient_appendRevenueMessage_EventArgs.class).subscribe(got::add);
        post(2, "{text:'r'}");
        post(2, "{text:'r',priority:1}");
        assertEquals("r", got.get(0).message.spannable.toString());
        assertEquals(Arrays.asList(Priority.MAX_HIGH, Priority.NORMAL), Arrays.asList(got.get(0).priority, got.get(1).priority));
    }

    @Test
    public void animationsQueueAtCentreTopAndBottom() throws Exception {
        List<Object> big = new ArrayList<>();
        PluginBus.INSTANCE.get().register(IQueueClient_onExecute_EventArgs.class).subscribe(e -> big.add(e.mMessage.object));
        post(6, "{url:'" + base + "/a.svga'}");
        post(6, "{url:'" + base + "/b.svga'}");
        post(6, "{url:'" + base + "/anim.y2a'}");
        waitFor(() -> "A".equals(svgaShown()));
        waitFor(() -> "B".equals(svgaShown()));
        waitFor(() -> find(root, Y2APlayer.class) != null);
        assertEquals(new File(dir, "anim/x.a2m").getPath(), find(root, Y2APlayer.class).getLoadedPath());
        post(6, "{url:'" + base + "/top.y2a',location:1,topBannerInfo:{bgImageUrl:'bg',channelId:88,text:'T'}}");
        post(6, "{url:'" + base + "/big.y2a',location:2}");
        List<BCItem> top = BroadCastMessageMananer.newInstance().items;
        waitFor(() -> !top.isEmpty() && !big.isEmpty());
        BCItem t = top.get(0);
        assertEquals("88 T bg " + new File(dir, "top/x.a2m"), t.channelId + " " + t.commonText + " "
                + t.info.get(CommonFuncNoticeController.KEY_BANNER_BKG_URL) + " " + t.info.get(CommonFuncNoticeController.KEY_ANIMATION_QUEUE_Y2A));
        assertEquals(new File(dir, "big/x.a2m").getPath(), ((Entity) big.get(0)).bigGiftInfo.mobileY2aPath);
    }

    @Test
    public void pkMarqueeInPortraitGoesToChat() throws Exception {
        PkChannelMessage m = new PkChannelMessage();
        RxBus.getDefault().post(m);
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList(m), chat.messages);
    }

    @Test
    @Config(qualifiers = "land")
    public void pkMarqueeInLandscapeGoesToDanmuUnlessOwnLive() throws Exception {
        RxBus.getDefault().post(new PkChannelMessage());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, LiveDanMuUtil.getInstance().danmu.size());
        ((IMobileLiveCore.Host) ICoreManagerBase.getCore(IMobileLiveCore.class)).loginUserMobileLive = true;
        try {
            RxBus.getDefault().post(new PkChannelMessage());
            shadowOf(getMainLooper()).idle();
            assertEquals(1, chat.messages.size());
        } finally {
            ((IMobileLiveCore.Host) ICoreManagerBase.getCore(IMobileLiveCore.class)).loginUserMobileLive = false;
        }
    }

    @Test
    public void emptyOrMissingContentDoesNothing() throws Exception {
        List<Object> got = new ArrayList<>();
        PluginBus.INSTANCE.get().register(Object.class).subscribe(got::add);
        for (int type : new int[]{1, 2, 4, 5, 6}) post(type, null);
        post(1, "{}");
        post(2, "{}");
        post(6, "{}");
        shadowOf(getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("[] []", chat.messages + " " + got);
    }

    @Test
    public void zipEntryEscapingItsFolderIsSkipped() throws Exception {
        File src = new File(dir.getParentFile(), "evil.zip"), out = new File(dir, "evil");
        out.mkdirs();
        try (FileOutputStream f = new FileOutputStream(src)) { f.write(zip("../../escaped.txt", "x.a2m")); }
        assertEquals("x.a2m", act.noticeController.unZipAndCheckY2ARes(src.getPath(), out.getPath()));
        assertTrue(new File(out, "x.a2m").isFile());
        assertFalse(new File(dir.getParentFile(), "escaped.txt").exists());
    }

    @Test
    public void failedDownloadIsLoggedAndNothingPlays() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(log, true));
        try {
            post(6, "{url:'" + base + "/none.y2a'}");
            waitFor(() -> log.toString().contains("download faile"));
        } finally {
            System.setOut(out);
        }
        assertNull(find(root, Y2APlayer.class));
        assertFalse(new File(dir, "none.y2a").exists());
    }

    @Test
    public void glideFailureMovesTheQueueOn() throws Exception {
        post(6, "{url:'" + base + "/missing.svga'}");
        post(6, "{url:'" + base + "/b.svga'}");
        waitFor(() -> "B".equals(svgaShown()));
    }
}
