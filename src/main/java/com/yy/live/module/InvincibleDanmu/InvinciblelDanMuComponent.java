/*
 * A Component subclass that declares no members and adds no behaviour.
 */
package com.yy.live.module.InvincibleDanmu;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class InvinciblelDanMuComponent extends Component {
}
