// Stand-in for the host's entertainment profile record.
package com.yymobile.core.profile;

public class EntUserInfo {
    public long uid;
}
