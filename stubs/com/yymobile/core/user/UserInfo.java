// Stand-in for the host's user info record.
package com.yymobile.core.user;

public class UserInfo {
    public long userId;
    public String nickName;
    public String reserve1;
}
