/*
 * Registers which component classes belong to each base container config and which wrapper class
 * stands for each component. The single method fills four maps inherited from ComponentsFactory:
 * component class to wrapper class, base config to an ordered list of component classes, container
 * class to config class, and base config to a container config class. No component is created
 * here; only Class objects are stored for other code to read. Every class placed in a config list
 * below also has a key in the wrapper map.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OPBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PrepareBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.yy.live.module.InvincibleDanmu.InvinciblelDanMuComponent;
import com.yy.live.module.miclist.LiveMicOrderComponent;
import com.yy.mobile.ui.audience.OnlineAudienceComponent;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.basefunction.LiveNoticeComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.container.config.EntertainmentContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.GeneralContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.MeiPaiContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.MeiPaiMultiContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.OPAudienceContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.PrepareContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.SocialContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.VivoAudienceContainerConfig;
import com.yy.mobile.ui.basicfunction.SlideFunctionsComponent;
import com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent;
import com.yy.mobile.ui.mic.MicOnlineViewPagerComponent;
import com.yy.mobile.ui.mic.MicOrderComponent;
import com.yy.mobile.ui.mobilelive.ReplayControlFragment;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainer;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerConfig;
import com.yy.mobile.ui.pk.NewPkActivitiesComponent;
import com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;
import com.yy.mobile.ui.profile.CustomFunctionComponent;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;
import com.yy.mobile.ui.programinfo.SocialProgramInfoFragment;
import com.yy.mobile.ui.touch.TouchComponent;
import com.yy.mobile.ui.treasurechest.TreasureChestComponent;
import com.yy.social.ui.LoadingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * A final subclass whose only work is the override below; all the state it writes lives in the
 * inherited maps.
 */
public final class ComponentsFactoryIpml_pluginunionlive extends ComponentsFactory {
    /**
     * Runs as a straight sequence of puts with no branches, so its result depends only on the
     * class literals written here. Each config list is a new ArrayList, so calling this again
     * replaces the earlier lists rather than appending to them, provided the inherited maps
     * replace values on a repeated key as java.util.Map does.
     */
    @Override
    public final void initClzMap() {
        // 把组件类和组件类包裹Wrapper一一对应
        mComponentWrappers.put(com.yy.mobile.ui.profile.CustomFunctionComponent.class, CustomFunctionComponentWrapper.class);
        // The wrapper classes on the right are not imported, so Java resolves them in this same
        // package, com.duowan.mobile.entlive; renaming a wrapper or moving it to another package
        // breaks compilation here.
        mComponentWrappers.put(com.yy.mobile.ui.basicfunction.SlideFunctionsComponent.class, SlideFunctionsComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mobilelive.danmumvp.ReplayDanMuComponent.class, ReplayDanMuComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mobilelive.MobileLiveReplayChatComponent.class, MobileLiveReplayChatComponentWrapper.class);
        // A short name through an import and a fully qualified name denote the same Class object,
        // so mixing the two styles in this block adds no second key.
        mComponentWrappers.put(InvinciblelDanMuComponent.class, InvinciblelDanMuComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.profile.InteractiveExpandComponent.class, InteractiveExpandComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.touch.TouchComponent.class, TouchComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.plugins.PluginsDanMuComponent.class, PluginsDanMuComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.programinfo.SocialProgramInfoFragment.class, SocialProgramInfoFragmentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.privatechat.PrivateChatComponent.class, PrivateChatComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.chatemotion.ChatEmotionComponent.class, ChatEmotionComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.basefunction.LiveNoticeComponent.class, LiveNoticeComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.treasurechest.TreasureChestComponent.class, TreasureChestComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.banner.BannerInfoComponent.class, BannerInfoComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.audience.OnlineAudienceComponent.class, OnlineAudienceComponentWrapper.class);
        // TestLiveParamSwitchComponent is named in the Vivo, OP, MeiPaiMulti and MeiPai lists, and
        // this one wrapper entry covers all four.
        mComponentWrappers.put(com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent.class, TestLiveParamSwitchComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment.class, AudienceVideoViewFragmentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.streamlight.NSStreamLightComponent.class, NSStreamLightComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent.class, OfficialProgramInfoComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.programinfo.ProgramInfoFragment.class, ProgramInfoFragmentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mic.MicOnlineViewPagerComponent.class, MicOnlineViewPagerComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mic.MicFreedomComponent.class, MicFreedomComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mic.MicAdminComponent.class, MicAdminComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent.class, BaseChannelDanMuComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent.class, BasicChatPluginComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoFragment.class, SmallVideoProgramInfoFragmentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent.class, NewPkActivitiesGiftComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.plugins.components.GuestPluginsComponent.class, GuestPluginsComponentWrapper.class);
        mComponentWrappers.put(com.yy.live.module.giftdanmu.LiveChannelDanMuComponent.class, LiveChannelDanMuComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.vacancy.ui.ExtensibleVacancyComponent.class, ExtensibleVacancyComponentWrapper.class);
        mComponentWrappers.put(com.yy.live.livetemplate.LiveComponent.class, LiveComponentWrapper.class);
        // BasicFuncitonComponent is spelled as in its imported class; the general and
        // entertainment lists both start with it and share this one wrapper entry.
        mComponentWrappers.put(BasicFuncitonComponent.class, BasicFuncitonComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.streamlight.StreamLightComponent.class, StreamLightComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mic.MicOrderComponent.class, MicOrderComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.pk.NewPkActivitiesComponent.class, NewPkActivitiesComponentWrapper.class);
        mComponentWrappers.put(com.yy.live.module.miclist.LiveMicOrderComponent.class, LiveMicOrderComponentWrapper.class);
        mComponentWrappers.put(com.yy.social.ui.LoadingComponent.class, LoadingComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.ui.mobilelive.ReplayControlFragment.class, ReplayControlFragmentWrapper.class);
        // This is the last wrapper entry. Every class added to the config lists below currently
        // has a matching key in this block, so a component added to a list needs a put here as
        // well to keep that rule.
        mComponentWrappers.put(com.yy.mobile.ui.streamlight.GameStreamLightComponent.class, GameStreamLightComponentWrapper.class);
        // The Vivo list has nine components. It ends with the GuestPluginsComponent,
        // CustomFunctionComponent, NewPkActivitiesComponent and NewPkActivitiesGiftComponent run
        // that the entertainment list also holds, followed by TreasureChestComponent.
        List<Class<? extends IComponent>> vivoConfigCpts = new ArrayList<Class<? extends IComponent>>();
        // vivo组件配置
        vivoConfigCpts.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent.class);
        // MicAdminComponent also appears in the general and entertainment lists. Those two lists
        // put MicFreedomComponent before it, but the Vivo list carries MicAdminComponent without
        // it.
        vivoConfigCpts.add(com.yy.mobile.ui.mic.MicAdminComponent.class);
        vivoConfigCpts.add(com.yy.mobile.ui.mic.MicOnlineViewPagerComponent.class); // 上麦&在线观众列表
        vivoConfigCpts.add(com.yy.mobile.ui.basefunction.LiveNoticeComponent.class); // 公告
        vivoConfigCpts.add(com.yy.mobile.ui.plugins.components.GuestPluginsComponent.class); // 连麦管理
        // This is the same class as com.yy.mobile.ui.profile.CustomFunctionComponent in the
        // wrapper block, reached here through the import.
        vivoConfigCpts.add(CustomFunctionComponent.class);
        vivoConfigCpts.add(com.yy.mobile.ui.pk.NewPkActivitiesComponent.class); // PK
        vivoConfigCpts.add(com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent.class); // PK红包
        vivoConfigCpts.add(com.yy.mobile.ui.treasurechest.TreasureChestComponent.class); // 宝箱
        // The method's last put pairs this same VivoBaseConfig key with
        // VivoAudienceContainerConfig in mConfigExtendMap.
        mConfigToComponentMap.put(VivoBaseConfig.class, vivoConfigCpts);

        /**
         * 全屏模版
         */
        List<Class<? extends IComponent>> generalConfigCpts = new ArrayList<Class<? extends IComponent>>();
        // The general list holds fifteen components for GeneralBaseConfig, and the ArrayList keeps
        // them in insertion order for whatever reads the list.
        generalConfigCpts.add(BasicFuncitonComponent.class);
        generalConfigCpts.add(com.yy.mobile.ui.touch.TouchComponent.class);
        // 视频渲染
        generalConfigCpts.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment.class);
        // 频道信息UI
        generalConfigCpts.add(com.yy.mobile.ui.programinfo.ProgramInfoFragment.class);
        // ProgramInfoFragment and OfficialProgramInfoComponent are listed together here and again
        // in the entertainment list; each list that names one of them also names the other.
        generalConfigCpts.add(com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent.class);
        // 横屏左侧功能扩展区
        generalConfigCpts.add(com.yy.mobile.ui.basicfunction.SlideFunctionsComponent.class);
        // 观众列表功能
        generalConfigCpts.add(com.yy.mobile.ui.audience.OnlineAudienceComponent.class);
        // 右侧功能扩展
        generalConfigCpts.add(InteractiveExpandComponent.class);
        // 上麦按钮
        generalConfigCpts.add(com.yy.mobile.ui.mic.MicFreedomComponent.class);
        // 麦序管理
        generalConfigCpts.add(com.yy.mobile.ui.mic.MicAdminComponent.class);
        // 多人视频观众列表
        generalConfigCpts.add(com.yy.mobile.ui.mic.MicOnlineViewPagerComponent.class);
        // 气泡输出区域
        generalConfigCpts.add(BaseChannelDanMuComponent.class);
        // 表情
        generalConfigCpts.add(com.yy.mobile.ui.chatemotion.ChatEmotionComponent.class);
        // 公告
        generalConfigCpts.add(com.yy.mobile.ui.basefunction.LiveNoticeComponent.class);
        // 排麦列表
        generalConfigCpts.add(MicOrderComponent.class);
        // The general list holds BaseChannelDanMuComponent and MicOrderComponent, which the
        // entertainment list does not name.
        mConfigToComponentMap.put(GeneralBaseConfig.class, generalConfigCpts);
        /**
         * OP 模板全屏<br>
         * OP专用的容器
         */
        List<Class<? extends IComponent>> OPConfigCpts = new ArrayList<Class<? extends IComponent>>();
        // 宝箱
        OPConfigCpts.add(com.yy.mobile.ui.treasurechest.TreasureChestComponent.class);
        // Banner
        OPConfigCpts.add(com.yy.mobile.ui.banner.BannerInfoComponent.class);
        // The OP list has only three components and names neither AudienceVideoViewFragment nor
        // TouchComponent.
        OPConfigCpts.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent.class);
        mConfigToComponentMap.put(OPBaseConfig.class, OPConfigCpts);
        /**
         * 社交模板全屏
         */
        List<Class<? extends IComponent>> socialbaseContainer = new ArrayList<Class<? extends IComponent>>();
        // 启动蒙层
        socialbaseContainer.add(LoadingComponent.class);
        // The social list starts with LoadingComponent, the only list here that names it, and then
        // TouchComponent; it has no AudienceVideoViewFragment entry.
        socialbaseContainer.add(TouchComponent.class);
        // 频道信息
        socialbaseContainer.add(SocialProgramInfoFragment.class);
        // 横屏左侧功能扩展区
        socialbaseContainer.add(SlideFunctionsComponent.class);
        // 观众列表功能
        socialbaseContainer.add(OnlineAudienceComponent.class);
        // 右侧功能扩展
        socialbaseContainer.add(InteractiveExpandComponent.class);
        // 多人视频观众列表
        socialbaseContainer.add(MicOnlineViewPagerComponent.class);
        // 气泡输出区域
        socialbaseContainer.add(BaseChannelDanMuComponent.class);
        // 聊天输入
        socialbaseContainer.add(ChatEmotionComponent.class);
        // 公告
        socialbaseContainer.add(LiveNoticeComponent.class);
        // 排麦列表
        socialbaseContainer.add(LiveMicOrderComponent.class);
        // The social list has eleven entries. It uses LiveMicOrderComponent and
        // SocialProgramInfoFragment where the general list uses MicOrderComponent and
        // ProgramInfoFragment.
        mConfigToComponentMap.put(SocialBaseConfig.class, socialbaseContainer);

        /**
         * 回放全屏模版
         */
        List<Class<? extends IComponent>> replayContainer = new ArrayList<Class<? extends IComponent>>();
        // The replay list holds the single ReplayControlFragment.
        replayContainer.add(ReplayControlFragment.class);
        // ReplayContainerConfig is the one component-list key that gets no mConfigExtendMap
        // pairing; instead, mContainerToConfigMap below links ReplayContainer directly to it.
        mConfigToComponentMap.put(ReplayContainerConfig.class, replayContainer);

        /**
         * 美拍的全屏模版
         */
        List<Class<? extends IComponent>> meipaiMultiCompts = new ArrayList<Class<? extends IComponent>>();
        // MeiPaiMulti carries only TestLiveParamSwitchComponent, the same class the MeiPai list
        // adds after its video view.
        meipaiMultiCompts.add(TestLiveParamSwitchComponent.class);
        mConfigToComponentMap.put(MeiPaiMultiBaseConfig.class, meipaiMultiCompts);


        /**
         * 准备界面模版
         */
        List<Class<? extends IComponent>> preMultiCompts = new ArrayList<Class<? extends IComponent>>();
        // PrepareBaseConfig is stored with zero components, so a get on this key returns an empty
        // list rather than null. The key still gets a PrepareContainerConfig pairing at the end.
        mConfigToComponentMap.put(PrepareBaseConfig.class, preMultiCompts);

        /**
         * 美拍模版
         */
        List<Class<? extends IComponent>> meipaiContainer = new ArrayList<Class<? extends IComponent>>();
        // 视频渲染
        meipaiContainer.add(AudienceVideoViewFragment.class);
        meipaiContainer.add(TestLiveParamSwitchComponent.class);
        // MeiPaiBaseConfig keys a two-entry list, AudienceVideoViewFragment first and then
        // TestLiveParamSwitchComponent; the same key later maps to MeiPaiContainerConfig.
        mConfigToComponentMap.put(MeiPaiBaseConfig.class, meipaiContainer);

        /**
         * 娱乐模板全屏
         */
        List<Class<? extends IComponent>> ticketCpts = new ArrayList<Class<? extends IComponent>>();
        // The entertainment list is the largest in this method, with twenty-one components. It
        // repeats most of the general list and adds PrivateChatComponent,
        // LiveChannelDanMuComponent, LiveComponent, GuestPluginsComponent,
        // CustomFunctionComponent, the two PK components and TreasureChestComponent.
        ticketCpts.add(BasicFuncitonComponent.class);
        ticketCpts.add(com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment.class);
        ticketCpts.add(com.yy.mobile.ui.touch.TouchComponent.class);
        ticketCpts.add(com.yy.mobile.ui.programinfo.ProgramInfoFragment.class);
        ticketCpts.add(com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent.class);
        ticketCpts.add(com.yy.mobile.ui.basicfunction.SlideFunctionsComponent.class);
        ticketCpts.add(com.yy.mobile.ui.audience.OnlineAudienceComponent.class);
        ticketCpts.add(InteractiveExpandComponent.class);
        ticketCpts.add(com.yy.mobile.ui.mic.MicFreedomComponent.class);
        ticketCpts.add(com.yy.mobile.ui.mic.MicAdminComponent.class);
        ticketCpts.add(com.yy.mobile.ui.mic.MicOnlineViewPagerComponent.class);
        // PrivateChatComponent is named only in this list.
        ticketCpts.add(PrivateChatComponent.class);
        ticketCpts.add(LiveNoticeComponent.class);
        // This list names LiveChannelDanMuComponent and not BaseChannelDanMuComponent, which the
        // general and social lists use.
        ticketCpts.add(com.yy.live.module.giftdanmu.LiveChannelDanMuComponent.class);
        // LiveComponent, like PrivateChatComponent, appears in no other config list.
        ticketCpts.add(com.yy.live.livetemplate.LiveComponent.class);
        ticketCpts.add(com.yy.mobile.ui.plugins.components.GuestPluginsComponent.class); // 连麦管理
        ticketCpts.add(CustomFunctionComponent.class);
        ticketCpts.add(NewPkActivitiesComponent.class); // PK
        ticketCpts.add(NewPkActivitiesGiftComponent.class); // PK红包
        // ChatEmotionComponent sits between the PK gift entry and the treasure chest, so the tail
        // of this list matches the Vivo tail apart from this one extra class.
        ticketCpts.add(ChatEmotionComponent.class); // 输入框面板
        ticketCpts.add(TreasureChestComponent.class); // 宝箱
        // EntertainmentBaseConfig keys this list, and near the end it is also paired with
        // EntertainmentContainerConfig.
        mConfigToComponentMap.put(EntertainmentBaseConfig.class, ticketCpts);

        // This is the only container-to-config pair set here, and ReplayContainer is its sole key.
        mContainerToConfigMap.put(ReplayContainer.class,
                ReplayContainerConfig.class);
        // Eight pairs follow, one for each base config that received a component list except
        // ReplayContainerConfig. A base config added above without a line here gets no container
        // config pairing.
        mConfigExtendMap.put(GeneralBaseConfig.class, GeneralContainerConfig.class);
        mConfigExtendMap.put(SocialBaseConfig.class, SocialContainerConfig.class);
        mConfigExtendMap.put(MeiPaiBaseConfig.class,
                MeiPaiContainerConfig.class);
        mConfigExtendMap.put(OPBaseConfig.class,
                OPAudienceContainerConfig.class);
        // This pairing and the component list above both use EntertainmentBaseConfig as their key,
        // so the two maps stay aligned on it.
        mConfigExtendMap.put(EntertainmentBaseConfig.class, EntertainmentContainerConfig.class);
        mConfigExtendMap.put(MeiPaiMultiBaseConfig.class, MeiPaiMultiContainerConfig.class);
        // PrepareBaseConfig is paired here even though its component list is empty.
        mConfigExtendMap.put(PrepareBaseConfig.class, PrepareContainerConfig.class);
        // This is the final put. After the method returns, the maps hold the entries written here
        // plus whatever they held before the call.
        mConfigExtendMap.put(VivoBaseConfig.class, VivoAudienceContainerConfig.class);
    }
}
