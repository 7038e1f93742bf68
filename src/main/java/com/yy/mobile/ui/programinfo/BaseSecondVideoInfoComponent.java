/*
 * Shows the nickname and follow state of the second streamer when two video streams are playing at
 * once, and lets the viewer follow that streamer. Subclasses supply the view through the abstract
 * setNickName, setFollowState, showComponentLayout and hideComponentLayout. A live check, at least
 * two streams and a positive second uid, gates almost every path. Lifecycle steps and bus events
 * show or hide the layout and reload data: the name comes from a cache or from an async request
 * answered on the bus, and the follow state comes from an observable queried on the io thread and
 * delivered on the main thread. Subscribe and unsubscribe results show toasts only for a follow
 * the user started here.
 */
package com.yy.mobile.ui.programinfo;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.VideoStreamCompat;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamListSizeChangeEvent;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.pop.IGuidePop;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.utils.StringUtil;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.ActivityUtilKt;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.CoreError;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribedNotifyOpenPushPermissionManager;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseSecondVideoInfoComponent extends Component implements
        VideoPlayStatusListener {
    public static final String TAG = "BaseSecondVideoInfoComponent";

    /**
     * Starts as STOP, is seeded from the handler in onViewCreated, is updated by
     * onPlayStatusChanged, and is set to null in onDestroy.
     */
    protected VideoPlayStatus mVideoPlayStatus = VideoPlayStatus.STOP;
    /**
     * Recomputed in onCreateView and onConfigurationChanged, and forced to false whenever the
     * channel controller says horizontal screens are ignored.
     */
    protected boolean isLandscape = false;

    /**
     * Re-read from VideoStreamCompat in onViewCreated, requestData and onSwipeLandScape, and reset
     * to 0 in onDestroy.
     */
    protected long mSecondMicUid;
    /**
     * -1 means no follow click is pending. clickProfileAnchor sets it to the second uid so that
     * only the result of that click shows a toast, and a matching result resets it to -1.
     */
    protected long mCurrentFousUid = -1L;
    /**
     * Last user info accepted for the second streamer; its name is passed to the subscribed-notify
     * dialog.
     */
    protected UserInfo mUserInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy, so play-status callbacks stop when the component
        // is destroyed.
        VideoPlayStatusEventHandler.getInstance().addVideoPlayStatusListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isLandscape = ActivityUtilKt.isLandScape(getActivity());
        // 忽略横屏时按竖屏处理
        if (ICoreManagerBase.getCore(AbsChannelControllerCore.class).ignoreHorizontalScreenImp()) {
            isLandscape = false;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The binder is created once and reused; binding here is paired with unBindEvent in
        // onDestroyView.
        if (mBaseSecondVideoInfoComponentSniperEventBinder == null) {
            mBaseSecondVideoInfoComponentSniperEventBinder = new BaseSecondVideoInfoComponent$$EventBinder();
        }
        mBaseSecondVideoInfoComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        // When the check fails the layout is hidden; later stream-size, swipe or join events can
        // show it again.
        if (!isSecondStreamInfoValid()) { // 非连麦模式
            MLog.error(TAG, "onViewCreated: second stream info is not valid ! not lianmai mode !");
            hideComponentLayout();
        } else {
            mSecondMicUid = VideoStreamCompat.getInstance().getSecondVideoStreamUid();
            // Seeds the status for the current second uid; later values arrive only through
            // onPlayStatusChanged.
            mVideoPlayStatus = VideoPlayStatusEventHandler.getInstance().getVideoPlayStatus(mSecondMicUid); // just first use for mVideoPlayStatus!
            // 请求第二个主播的昵称和关注状态
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries the follow state on every resume, but only while a second stream exists.
        if (isSecondStreamInfoValid()) {
            queryShowFollowInfo();
        }
    }

    /**
     * Reads live values on each call rather than the cached field. For example, size 2 with uid 0
     * gives false, size 1 with uid 88 gives false, and size 2 with uid 88 gives true.
     */
    protected boolean isSecondStreamInfoValid() {
        long secUid = VideoStreamCompat.getInstance().getSecondVideoStreamUid();
        int streamSize = VideoStreamCompat.getInstance().getVideoStreamListSize();
        MLog.debug(TAG, "isSecondStreamInfoValid: streamSize=%s, secUid=%s", streamSize, secUid);
        if (secUid > 0 && streamSize >= 2) {
            return true;
        }
        return false;
    }

    // 查询第二个主播的基本信息（昵称）与是否关注
    protected void requestData() {
        // Refreshing the uid first makes both queries target the current second stream.
        mSecondMicUid = VideoStreamCompat.getInstance().getSecondVideoStreamUid();
        queryShowUserInfo();
        queryShowFollowInfo();
    }

    // 获取第二个主播的基本信息（昵称）
    protected void queryShowUserInfo() {
        // Both caches are checked. A profile request is sent on a profile miss regardless of the
        // user info. The name is set at once only from cached UserInfo; a miss sends
        // requestDetailUserInfo, whose answer arrives through onRequestDetailUserInfo.
        UserInfo userInfo = ICoreManagerBase.getCore(IUserCore.class).getCacheUserInfoByUid(mSecondMicUid);
        EntUserInfo entUserInfo = ICoreManagerBase.getCore(IProfileCore.class).getCachedProfileInfo(mSecondMicUid);
        if (null == entUserInfo) {
            ICoreManagerBase.getCore(IProfileCore.class).requestProfile(mSecondMicUid);
        }
        if (userInfo == null) {
            ICoreManagerBase.getCore(IUserCore.class).requestDetailUserInfo(mSecondMicUid, false);
        } else {
            mUserInfo = userInfo;
            setNickName(parseName(userInfo));
        }
    }

    protected abstract void setNickName(String nickName);

    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs busEventArgs) {
        UserInfo info = busEventArgs.getInfo();
        boolean isLocalData = busEventArgs.getIsLocalData();
        CoreError error = busEventArgs.getError();
        long secUid = VideoStreamCompat.getInstance().getSecondVideoStreamUid();
        MLog.debug(TAG, "onRequestDetailUserInfo  secUid =  " + secUid + " info ="
                + (info == null ? " is null" : info.userId + " : " + info.nickName) + " isLocalData=" + isLocalData + " error = " + error);
        // The user-info event is shared by every requester, so only error-free results for the
        // current live second uid are applied; results for other users are ignored.
        if (error == null && info != null && info.userId > 0 && info.userId == secUid) {
            mUserInfo = info;
            setNickName(parseName(info));
        }
    }

    /**
     * Prefers reserve1 over nickName and shortens the chosen text with StringUtil.shortString(…,
     * 6). A null info, or both fields empty, gives "".
     */
    protected String parseName(UserInfo info) {
        if (info == null) {
            return "";
        }
        if (!FP.empty(info.reserve1)) {
            return StringUtil.shortString(info.reserve1, 6);
        } else if (!FP.empty(info.nickName)) {
            return StringUtil.shortString(info.nickName, 6);
        } else {
            return "";
        }
    }

    /**
     * Holds the in-flight follow query so a newer query or onDestroy can cancel it.
     */
    private Disposable subscribeDisposable = null;
    private EventBinder mBaseSecondVideoInfoComponentSniperEventBinder;

    // 获取第二个主播的关注状态
    protected void queryShowFollowInfo() {
        // A logged-out user is shown as not following, and no query is made.
        if (!LoginUtil.isLogined()) {
            setFollowState(false);
            return;
        }
        // Disposing the previous query means only the latest result can reach setFollowState.
        if (subscribeDisposable != null) {
            subscribeDisposable.dispose();
        }
        subscribeDisposable = ICoreManagerBase.getCore(ISubscribeCore.class).querySubscribeObservable(mSecondMicUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // A result that arrives after the second stream has gone is dropped.
                        if (isSecondStreamInfoValid()) {
                            MLog.debug(TAG, "onQueryBookAnchorBatchResult uid:" + LoginUtil.getUid() + ",aBoolean=" + aBoolean + " secUid = " + mSecondMicUid);
                            setFollowState(aBoolean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; the displayed follow state is left unchanged.
                        MLog.error(TAG, "queryShowFollowInfo", throwable);
                    }
                });
    }

    protected abstract void setFollowState(boolean followState);

    // 对第二个主播进行关注
    protected void clickProfileAnchor() {
        // Marks this follow as started here, so onSubscribeResult shows a toast and dialog for it.
        mCurrentFousUid = mSecondMicUid;
        AbsChannelControllerCore iMicAudienceNobleControllerCore = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
        // The subscribe request is sent when the controller core is missing or does not intercept
        // this uid. If it intercepts, no request is sent and mCurrentFousUid stays set until a
        // matching result arrives.
        if (iMicAudienceNobleControllerCore == null || !iMicAudienceNobleControllerCore.isInterceptSubscribe(mSecondMicUid)) { // 订阅权限检查
            ICoreManagerBase.getCore(ISubscribeCore.class).subscribe(mSecondMicUid);
        }
    }

    @BusEvent
    public void onSubscribeResult(ISubscribeClient_onSubscribeResult_EventArgs busEventArgs) {
        if (!checkActivityValid() || !isSecondStreamInfoValid()) {
            return;
        }
        long anchorUid = busEventArgs.getAnchorUid();
        boolean success = busEventArgs.getSuccess();
        String errorMsg = busEventArgs.getErrorMsg();
        MLog.debug(TAG, "onSubscribeResult: anchorUid=%s, secUid=%s, mCurrentFousUid=%s", anchorUid, mSecondMicUid, mCurrentFousUid);
        // Applies only to positive uids equal to the cached second uid.
        if (anchorUid == mSecondMicUid && mSecondMicUid > 0 && anchorUid > 0) {
            if (success) {
                // State changes only while the component is visible. Example: a click on uid 123
                // sets the pending uid to 123; a success for 123 shows the toast and dialog,
                // resets it to -1, and sets following; a later success for 123 only sets
                // following.
                if (getUserVisibleHint()) {
                    if (mCurrentFousUid == mSecondMicUid) {
                        mCurrentFousUid = -1;
                        toast("关注成功！");
                        SubscribedNotifyOpenPushPermissionManager.showSubscribedNotifyDialog(this, mSecondMicUid, parseName(mUserInfo), IGuidePop.Companion.getFROM_FOLLOW());
                    }
                    setFollowState(true);
                }
            } else {
                if (getUserVisibleHint()) {
                    if (mCurrentFousUid == mSecondMicUid) {
                        mCurrentFousUid = -1;
                        // Shows the server message when present, otherwise the generic failure
                        // string; either way the follow state becomes false.
                        if (!StringUtils.isEmpty(errorMsg)) {
                            SingleToastUtil.showToast(getContext(), errorMsg);
                        } else {
                            SingleToastUtil.showToast(getContext(), R.string.str_subscribe_failed);
                        }
                    }
                    setFollowState(false);
                }
            }
        }
    }

    @BusEvent
    public void onUnSubscribeResult(ISubscribeClient_onUnSubscribeResult_EventArgs busEventArgs) {
        if (!checkActivityValid() || !isSecondStreamInfoValid()) {
            return;
        }
        long anchorUid = busEventArgs.getAnchorUid();
        boolean success = busEventArgs.getSuccess();
        // Unlike onSubscribeResult, the match uses the live second uid rather than mSecondMicUid.
        long secUid = VideoStreamCompat.getInstance().getSecondVideoStreamUid();
        MLog.debug(TAG, "onUnSubscribeResult: anchorUid=%s, secUid=%s, mCurrentFousUid=%s", anchorUid, mSecondMicUid, mCurrentFousUid);
        if (isSecondStreamInfoValid() && anchorUid == secUid && secUid > 0 && anchorUid > 0) {
            if (success) {
                if (getUserVisibleHint()) {
                    if (mCurrentFousUid == secUid) {
                        mCurrentFousUid = -1;
                        toast("取消关注成功！");
                        // The push-permission bookkeeping for this anchor is updated only for an
                        // unfollow started here.
                        SubscribedNotifyOpenPushPermissionManager.unSubscribeAnchor(anchorUid);
                    }
                    setFollowState(false);
                }
            } else {
                if (getUserVisibleHint()) {
                    if (mCurrentFousUid == secUid) {
                        mCurrentFousUid = -1;
                        toast("取消关注失败！");
                    }
                    // A failed unfollow shows the streamer as still followed.
                    setFollowState(true);
                }
            }
        }
    }

    @Override
    public void onPlayStatusChanged(VideoPlayInfo playInfo, VideoPlayStatus videoPlayStatus) {
        // A null status is ignored and the previous status is kept.
        if (videoPlayStatus == null) {
            return;
        }
        MLog.info(TAG, "onPlayStatusChanged:" + videoPlayStatus);
        mVideoPlayStatus = videoPlayStatus;
        // Only PLAYING on mic position 1 with a mixed layout shows the component; other statuses
        // are just stored, and this callback never hides it.
        if (mVideoPlayStatus == VideoPlayStatus.PLAYING) {
            if (playInfo.micPos == 1) {
                if (playInfo.isMixLayout) {
                    showComponentLayout();
                }
            }
        }
    }

    @BusEvent
    public void onVideoStreamSizeChanged(VideoStreamListSizeChangeEvent event) {
        MLog.info(TAG, "onVideoStreamSizeChange called with: event = [" + event + "]");
        // A valid second stream shows the layout and reloads the name and follow state; otherwise
        // the layout is hidden.
        if (isSecondStreamInfoValid()) {
            showComponentLayout();
            requestData();
        } else {
            hideComponentLayout();
        }
    }

    @BusEvent
    public void onVideoAudioModeSwitch(IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs eventArgs) {
        MLog.info(TAG, "onVideoAudioModeSwitch: eventArgs=" + eventArgs);
        if (!isSecondStreamInfoValid()) {
            return;
        }
        // Runs only with a second stream: video enabled shows the layout and reloads, video
        // disabled hides it.
        if (eventArgs.isVideoEnable) {
            showComponentLayout();
            requestData();
        } else {
            hideComponentLayout();
        }
    }

    @BusEvent(sync = true)
    public void onSwipeLandScape(ITouchClearScreen_EventArgs busEventArgs) {
        MLog.info(TAG, "onSwipeLandScape: busEventArgs=" + busEventArgs);
        // Leaving clear-screen mode refreshes the uid and shows or hides the layout by validity;
        // entering it always hides the layout.
        if (!busEventArgs.getCleanSceen()) {
            mSecondMicUid = VideoStreamCompat.getInstance().getSecondVideoStreamUid();
            if (isSecondStreamInfoValid()) {
                showComponentLayout();
                requestData();
            } else {
                hideComponentLayout();
            }
        } else {
            hideComponentLayout();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Same orientation rule as onCreateView, so isLandscape follows rotations.
        isLandscape = ActivityUtilKt.isLandScape(getActivity());
        // 忽略横屏时按竖屏处理
        if (ICoreManagerBase.getCore(AbsChannelControllerCore.class).ignoreHorizontalScreenImp()) {
            isLandscape = false;
        }
    }

    public void showLoginDialog() {
        if (!checkActivityValid()) {
            return;
        }
        // Any throwable from getting the API or showing the dialog falls back to a plain
        // login-required toast.
        try {
            BaseFragmentApi baseFragmentApi = CoreApiManager.getInstance().getApi(BaseFragmentApi.class);
            baseFragmentApi.showLoginDialog(getActivity());
        } catch (Throwable e) {
            Toast.makeText(getActivity(), "登录后才能使用该功能", 0).show();
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        MLog.debug(TAG, "leaveCurrentChannel:");
        // Clears the displayed name and follow state before hiding, so stale data is not shown on
        // the next channel.
        setNickName("");
        setFollowState(false);
        hideComponentLayout();
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        MLog.debug(TAG, "onJoinChannelSuccess:");
        // Does nothing without a second stream; otherwise it loads data before showing the layout.
        if (!isSecondStreamInfoValid()) {
            return;
        }
        requestData();
        showComponentLayout();
    }

    protected abstract void showComponentLayout();

    protected abstract void hideComponentLayout();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the uid and the pending follow marker, and cancels any follow query still
        // running.
        mSecondMicUid = 0L;
        mCurrentFousUid = -1L;
        mVideoPlayStatus = null;
        VideoPlayStatusEventHandler.getInstance().removeVideoPlayStatusListener(this);
        if (subscribeDisposable != null) {
            subscribeDisposable.dispose();
            subscribeDisposable = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with bindEvent in onViewCreated, so handlers stop once the view is gone.
        if (mBaseSecondVideoInfoComponentSniperEventBinder != null) {
            mBaseSecondVideoInfoComponentSniperEventBinder.unBindEvent();
        }
    }
}
