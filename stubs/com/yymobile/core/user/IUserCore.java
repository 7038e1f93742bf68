// Stand-in for the host's user core: Host holds the users the host is handed and answers requests from them.
package com.yymobile.core.user;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yymobile.core.CoreError;

import java.util.HashMap;
import java.util.Map;

public interface IUserCore {
    UserInfo getCacheUserInfoByUid(long uid);

    void requestDetailUserInfo(long uid, boolean fromLocal);

    class Host implements IUserCore {
        public final Map<Long, UserInfo> users = new HashMap<>();  // known to the server
        public final Map<Long, UserInfo> cache = new HashMap<>();  // already fetched

        @Override
        public UserInfo getCacheUserInfoByUid(long uid) {
            return cache.get(uid);
        }

        @Override
        public void requestDetailUserInfo(long uid, boolean fromLocal) {
            UserInfo info = users.get(uid);
            if (info != null) {
                cache.put(uid, info);
            }
            RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(uid, info, false,
                    info == null ? new CoreError(404, "no user " + uid) : null));
        }
    }
}
