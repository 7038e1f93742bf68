/*
 * Checks the plug-in's ComponentsFactory after initClzMap. The template configs must list the
 * expected components, and the replay container must map to its config. The private registries are
 * read by reflection to confirm that every wrapper follows the component-name-plus-Wrapper pattern
 * and that every component a template loads has a wrapper.
 */
package com.duowan.mobile.entlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.yy.mobile.ui.audience.OnlineAudienceComponent;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.basefunction.LiveNoticeComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.container.config.GeneralContainerConfig;
import com.yy.mobile.ui.basicfunction.SlideFunctionsComponent;
import com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.mic.MicAdminComponent;
import com.yy.mobile.ui.mic.MicFreedomComponent;
import com.yy.mobile.ui.mic.MicOnlineViewPagerComponent;
import com.yy.mobile.ui.mic.MicOrderComponent;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainer;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerConfig;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;
import com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;
import com.yy.mobile.ui.touch.TouchComponent;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentsFactoryTest {
    /**
     * Reads a private field of ComponentsFactory by name; because the cast is unchecked, a wrong T
     * fails only where the value is used, not here.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(ComponentsFactory f, String name) throws Exception {
        Field fd = ComponentsFactory.class.getDeclaredField(name);
        fd.setAccessible(true);
        return (T) fd.get(f);
    }

    @Test
    public void registriesAnswerAfterInit() throws Exception {
        ComponentsFactory f = new ComponentsFactoryIpml_pluginunionlive();
        // initClzMap fills the registries, and every query below relies on it having run first.
        f.initClzMap();

        List<Class<?>> general = Arrays.asList(BasicFuncitonComponent.class, TouchComponent.class,
                AudienceVideoViewFragment.class, ProgramInfoFragment.class, OfficialProgramInfoComponent.class,
                SlideFunctionsComponent.class, OnlineAudienceComponent.class, InteractiveExpandComponent.class,
                MicFreedomComponent.class, MicAdminComponent.class, MicOnlineViewPagerComponent.class,
                BaseChannelDanMuComponent.class, ChatEmotionComponent.class, LiveNoticeComponent.class,
                MicOrderComponent.class);
        // Both base configs must give the same fifteen classes in exactly this order, since List
        // equality compares element by element.
        assertEquals(general, f.getComponents(GeneralBaseConfig.class));
        assertEquals(general, f.getComponents(GeneralContainerConfig.class));
        // The reverse lookup goes from a container class to its config class.
        assertEquals(ReplayContainerConfig.class, f.getContainerConfig(ReplayContainer.class));

        Map<Class<? extends IComponent>, Class<?>> wrappers = field(f, "mComponentWrappers");
        // There are exactly 39 component-to-wrapper entries; adding or removing a wrapper means
        // changing this count.
        assertEquals(39, wrappers.size());
        for (Class<? extends IComponent> c : wrappers.keySet()) {
            // For example, the key TouchComponent must map to
            // com.duowan.mobile.entlive.TouchComponentWrapper.
            assertEquals("com.duowan.mobile.entlive." + c.getSimpleName() + "Wrapper", f.getWrapper(c).getName());
        }
        // every component a template loads has its wrapper
        Map<Class<?>, List<Class<? extends IComponent>>> configs = field(f, "mConfigToComponentMap");
        // There are nine config entries; the loop then requires a non-null wrapper for each listed
        // component and names the class in the failure message.
        assertEquals(9, configs.size());
        for (List<Class<? extends IComponent>> list : configs.values()) {
            for (Class<? extends IComponent> c : list) {
                assertNotNull(c.getName(), f.getWrapper(c));
            }
        }
    }
}
