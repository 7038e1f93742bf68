// Stand-in for the host's turntable core (server side). Host records each grab query and, when the test has set
// result, answers on RxBus with IChannelTurntableClient_onQueryTurnTableGrabChest_EventArgs via the main looper.
package com.yy.mobile.ui.turntable.core;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelTurntableClient_onQueryTurnTableGrabChest_EventArgs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IChannelTurntableCore {
    void queryTurnTableGrabChest(String treasureId, String giftId);

    class Host implements IChannelTurntableCore {
        public final List<String[]> queries = new ArrayList<>();
        public Long result;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void queryTurnTableGrabChest(String treasureId, String giftId) {
            queries.add(new String[]{treasureId, giftId});
            if (result == null) return;
            final IChannelTurntableClient_onQueryTurnTableGrabChest_EventArgs e =
                    new IChannelTurntableClient_onQueryTurnTableGrabChest_EventArgs(result, extendInfo, new ArrayList<>());
            new Handler(Looper.getMainLooper()).post(() -> RxBus.getDefault().post(e));
        }
    }
}
