/*
 * Builds the live room's view pieces in onCreate and passes each lifecycle step on to them. The
 * video view goes into video_container by hand, and three AbstractViewControllers share one array,
 * so resume, pause, orientation change and destroy reach them in a fixed order. The week-star
 * player, the star-rank controller and the merge-message manager are set up alongside them. The
 * interactive-expand fragment is reused when the fragment manager already holds it, and it becomes
 * the parent of the public-chat send view. onDestroy tears down what onCreate built, including the
 * merge-message registration made under TAG.
 */
package com.yy.mobile.ui.ylink;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import com.yy.live.module.commonfuncnotice.CommonFuncNoticeController;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.fullservicebroadcast.BcAnimationView;
import com.yy.mobile.ui.fullservicebroadcast.BroadcastAnimationView;
import com.yy.mobile.ui.gift.guid.HotGiftAnimPlayController;
import com.yy.mobile.ui.magichat.MagicCrystalBallController;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.NewAudienceVideoViewFragment;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;
import com.yy.mobile.ui.publicchat.MergeMessageManager;
import com.yy.mobile.ui.publicchat.uiv2.SendPublicChatView;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.webview.NewStarRankController;
import com.yy.mobile.ui.weekstar.WeekStarSvgaPlay;

/** The plug-in's live room: creates the room's pieces and drives their lifecycle. */
public class LiveTemplateActivity extends FragmentActivity {
    private static final String TAG = "LiveTemplateActivity";
    public NewAudienceVideoViewFragment newAudienceVideoViewFragment;
    public DialogLinkManager dialogLinkManager;
    public CommonFuncNoticeController noticeController;
    public MagicCrystalBallController magicCrystalBallController;
    public HotGiftAnimPlayController hotGiftAnimPlayController;
    public WeekStarSvgaPlay weekStarSvgaPlay;
    public NewStarRankController newStarRankController;
    public InteractiveExpandComponent interactiveExpandComponent;
    private AbstractViewController[] controllers;

    public NewAudienceVideoViewFragment getNewAudienceVideoViewFragment() {
        return newAudienceVideoViewFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_template);
        // It is created with a null snapshot string; its onResume, onStop and onDestroy are called
        // by hand from this activity's matching steps.
        newAudienceVideoViewFragment = new NewAudienceVideoViewFragment(this, (String) null);
        ((ViewGroup) findViewById(R.id.video_container)).addView(newAudienceVideoViewFragment);

        dialogLinkManager = new DialogLinkManager(this);
        noticeController = new CommonFuncNoticeController(dialogLinkManager);
        magicCrystalBallController = new MagicCrystalBallController();
        hotGiftAnimPlayController = new HotGiftAnimPlayController();
        // The array order matches containers below: index 0 is the notice, 1 the hot gift and 2
        // the magic ball. Every lifecycle loop walks the controllers in this order.
        controllers = new AbstractViewController[]{noticeController, hotGiftAnimPlayController, magicCrystalBallController};
        int[] containers = {R.id.notice_container, R.id.hot_gift_container, R.id.magic_ball_container};
        for (int i = 0; i < controllers.length; i++) {
            // Each controller is attached to this activity first, then created inside its own
            // container, with the saved state passed through.
            controllers[i].attach(this);
            controllers[i].create(savedInstanceState, (ViewGroup) findViewById(containers[i]));
        }

        weekStarSvgaPlay = new WeekStarSvgaPlay(this, (ViewGroup) findViewById(R.id.week_star_container));
        newStarRankController = new NewStarRankController();
        // init gets the room root and the support fragment manager; onOrientationChange and
        // onDestory further down are its later calls.
        newStarRankController.init(this, (ViewGroup) findViewById(R.id.live_room_root), getSupportFragmentManager());
        // Registers under TAG; onDestroy releases with the same TAG, so the two calls pair up.
        MergeMessageManager.Companion.getInstance().onCreate(TAG);

        // a room rebuilt from saved state gets its interactive area back from the fragment manager
        interactiveExpandComponent = (InteractiveExpandComponent) getSupportFragmentManager().findFragmentById(R.id.interactive_expand_container);
        // Only a fresh start adds the fragment; commitNow attaches it at once, before
        // setParentFragment is handed the instance.
        if (interactiveExpandComponent == null) {
            interactiveExpandComponent = new InteractiveExpandComponent();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.interactive_expand_container, interactiveExpandComponent).commitNow();
        }
        ((SendPublicChatView) findViewById(R.id.send_public_chat_view)).setParentFragment(interactiveExpandComponent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video view resumes after super.onResume and before the controllers.
        newAudienceVideoViewFragment.onResume();
        for (AbstractViewController c : controllers) {
            c.resume();
        }
    }

    @Override
    protected void onPause() {
        // Controllers pause before super.onPause, in the reverse of onResume's order.
        for (AbstractViewController c : controllers) {
            c.pause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Of the room's pieces, only the video view gets a stop call, and it runs before
        // super.onStop.
        newAudienceVideoViewFragment.onStop();
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, is passed on as false.
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        for (AbstractViewController c : controllers) {
            c.orientationChanged(landscape);
        }
        newStarRankController.onOrientationChange(landscape);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: the controllers first, then the video view, the week-star player, the
        // two broadcast animation views, the star-rank controller and the merge-message manager,
        // all before super.onDestroy.
        for (AbstractViewController c : controllers) {
            c.destroy();
        }
        newAudienceVideoViewFragment.onDestroy();
        weekStarSvgaPlay.onDestroy();
        ((BroadcastAnimationView) findViewById(R.id.broadcast_animation_view)).onDestroy();
        ((BcAnimationView) findViewById(R.id.bc_animation_view)).onDestroy();
        newStarRankController.onDestory();
        MergeMessageManager.Companion.getInstance().onDestroy(TAG);
        super.onDestroy();
    }
}
