/*
 * A Component subclass that declares no members and adds no behaviour.
 */
package com.yy.live.module.giftdanmu;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LiveChannelDanMuComponent extends Component {
}
