/*
 * A Component subclass that declares no members and adds no behaviour.
 */
package com.yy.mobile.ui.mobilelive.danmumvp;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class ReplayDanMuComponent extends Component {
}
