/*
 * Runs the plug-in's live room inside Robolectric with native graphics. It posts two notices and a
 * PK start on RxBus's default bus and lets the main looper run the work they queue. It then prints
 * three results and draws the window into a PNG.
 */
package com.yy.mobile.example;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.comfunctionnotice.CommonFuncNoticeEventArgs;
import java.io.File;
import java.io.FileOutputStream;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The host's part: loads the plug-in, opens its live room, posts a few server events and shows what the room did. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveRoomExample {
    @Test
    public void run() throws Exception {
        // Done first, so the room's setup and the getCore lookup below both come after the
        // plug-in's factory is registered.
        ICoreManagerBase.registerDartsFactory(new pluginunionlive$$$DartsFactory$$$proxy());
        LiveTemplateActivity room = Robolectric.buildActivity(LiveTemplateActivity.class).setup().get();

        // Each notice is built by notice() with a type number and JSON content. These RxBus posts
        // reach CommonFuncNoticeController.showCommonFuncNotice, and the PK start reaches
        // SceneGiftBead.onPKStart, through their binders' subscriptions when those are bound.
        RxBus.getDefault().post(notice(5, new JSONObject().put("message", "欢迎来到直播间").put("duration", 5)));
        RxBus.getDefault().post(notice(4, new JSONObject().put("title", "公告").put("message", "今晚八点开播")));
        RxBus.getDefault().post(new IPKClient_onPKStart_EventArgs());
        // Runs the main-looper tasks that are due now, so work queued by the handlers finishes
        // before the reads below. Tasks posted with a delay, such as a timed hide, stay pending.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        System.out.println("PK shown: " + ICoreManagerBase.getCore(IPkCore.class).isPkShow());

        View root = room.getWindow().getDecorView();
        // createBitmap throws for a width or height of zero or less, so this needs the decor view
        // to be laid out with a real size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This path is relative to the working directory. FileOutputStream fails if the target
        // folder does not exist, and try-with-resources closes the stream even when compress
        // fails.
        File png = new File("target/live-room.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Fills the two public fields directly; the content object is stored as given.
     */
    private static CommonFuncNoticeEventArgs notice(int type, JSONObject content) {
        CommonFuncNoticeEventArgs args = new CommonFuncNoticeEventArgs();
        args.type = type;
        args.content = content;
        return args;
    }
}
