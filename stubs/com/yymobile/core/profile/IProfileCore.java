// Stand-in for the host's profile core: Host holds the profiles it is handed and the uids requested.
package com.yymobile.core.profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IProfileCore {
    EntUserInfo getCachedProfileInfo(long uid);

    void requestProfile(long uid);

    class Host implements IProfileCore {
        public final Map<Long, EntUserInfo> profiles = new HashMap<>();
        public final List<Long> requested = new ArrayList<>();

        @Override
        public EntUserInfo getCachedProfileInfo(long uid) {
            return profiles.get(uid);
        }

        @Override
        public void requestProfile(long uid) {
            requested.add(uid);
        }
    }
}
