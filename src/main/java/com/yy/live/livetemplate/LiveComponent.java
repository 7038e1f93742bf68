/*
 * A Component subclass that declares no members and adds no behaviour.
 */
package com.yy.live.livetemplate;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LiveComponent extends Component {
}
