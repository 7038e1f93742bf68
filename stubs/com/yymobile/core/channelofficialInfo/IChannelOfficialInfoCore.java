// Stand-in for the host's official-channel core: Host answers from the official top sids the host sets.
package com.yymobile.core.channelofficialInfo;

import java.util.HashSet;
import java.util.Set;

public interface IChannelOfficialInfoCore {
    boolean isOfficialProgram(long topSid);

    class Host implements IChannelOfficialInfoCore {
        public final Set<Long> officialTopSids = new HashSet<>();

        @Override
        public boolean isOfficialProgram(long topSid) {
            return officialTopSids.contains(topSid);
        }
    }
}
