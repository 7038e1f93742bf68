// Stand-in for the host's plug-in render API: Host holds the state of each render plug-in the host sets.
package com.yy.mobile.liveapi.plugins;

import java.util.HashMap;
import java.util.Map;

public interface IPluginRenderApi {
    enum State {
        IDLE_STATE, PK_PLAYING_STATE, SELF_PLAYING_STATE
    }

    State getPluginState(String pluginId);

    class Host implements IPluginRenderApi {
        public final Map<String, State> states = new HashMap<>();

        public State getPluginState(String pluginId) {
            State state = states.get(pluginId);
            return state == null ? State.IDLE_STATE : state;
        }
    }
}
