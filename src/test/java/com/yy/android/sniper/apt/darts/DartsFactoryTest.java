/*
 * Checks the generated Darts factory. The first test reads each Darts entry's private instance
 * field to show that only the discount core exists right after creation. The second test registers
 * the factory with ICoreManagerBase and checks that each interface resolves to one shared instance
 * of the expected class.
 */
package com.yy.android.sniper.apt.darts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.live.module.noble.core.INobleCore;
import com.yy.live.module.noble.core.NobleCoreImpl;
import com.yy.mobile.ui.chatemotion.ForbidTextCore;
import com.yy.mobile.ui.discount.DiscountImpl;
import com.yy.mobile.ui.discount.IDiscountCore;
import com.yy.mobile.ui.ylink.ViewingRoomForbidTextBroadcastProxy;
import com.yymobile.core.ICoreManagerBase;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DartsFactoryTest {
    @Test
    public void coresAreLazyExceptDiscount() throws Exception {
        // Reflection reads the stored instance directly, without going through getDartsInstance.
        Field instance = Darts.class.getDeclaredField("instance");
        instance.setAccessible(true);
        for (Map.Entry<Class, Darts> e : new pluginunionlive$$$DartsFactory$$$proxy().getDartsMap().entrySet()) {
            Object made = instance.get(e.getValue());
            // IDiscountCore is the one entry expected to be built eagerly; every other key must
            // still hold null.
            if (e.getKey() == IDiscountCore.class) {
                assertTrue(made instanceof DiscountImpl);
            } else {
                assertNull(e.getKey().getName(), made);
            }
        }
    }

    @Test
    public void oneInstancePerInterfaceThroughCoreManager() {
        pluginunionlive$$$DartsFactory$$$proxy proxy = new pluginunionlive$$$DartsFactory$$$proxy();
        ICoreManagerBase.registerDartsFactory(proxy);
        // This second proxy is built but never registered; the final createdCalls check shows
        // onDartsCreated still ran only once.
        new pluginunionlive$$$DartsFactory$$$proxy(); // a second load does not create or notify again
        assertEquals(10, proxy.getDartsMap().size());
        for (Map.Entry<Class, Darts> e : proxy.getDartsMap().entrySet()) {
            Object core = ICoreManagerBase.getCore(e.getKey());
            // Each resolved core must implement its key interface, come back the same on a second
            // lookup, and match the Darts entry's own instance.
            assertTrue(e.getKey().isInstance(core));
            assertSame(core, ICoreManagerBase.getCore(e.getKey()));
            assertSame(core, e.getValue().getDartsInstance());
        }
        assertTrue(ICoreManagerBase.getCore(INobleCore.class) instanceof NobleCoreImpl);
        assertTrue(ICoreManagerBase.getCore(ForbidTextCore.class)
                instanceof ViewingRoomForbidTextBroadcastProxy.DefaultForbidText);
        // A createdCalls value of 1 means the registry notified the discount core exactly once
        // across both proxies.
        assertEquals(1, ((DiscountImpl) ICoreManagerBase.getCore(IDiscountCore.class)).createdCalls);
    }
}
