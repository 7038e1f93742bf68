package com.yy.live.module.pk;

import com.duowan.mobile.entlive.events.IPKClient_onPKGoing_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.pk.IPkCore;

/** Whether a PK is on, as the PK events tell (heard on the posting thread, before the UI's handlers). */
public class PkCoreImpl implements IPkCore {
    /**
     * This is volatile because bus callbacks write it on the posting thread while isPkShow may
     * read it from any thread.
     */
    private volatile boolean pkShow;

    public PkCoreImpl() {
        RxBus bus = RxBus.getDefault();
        // Start and going both mean on, and only a stop clears it. The subscriptions are never
        // disposed, so they live as long as this core.
        bus.register(IPKClient_onPKStart_EventArgs.class).subscribe(e -> pkShow = true);
        bus.register(IPKClient_onPKGoing_EventArgs.class).subscribe(e -> pkShow = true);
        bus.register(IPKClient_onPKStop_EventArgs.class).subscribe(e -> pkShow = false);
    }

    @Override
    public boolean isPkShow() {
        return pkShow;
    }
}
