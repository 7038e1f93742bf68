/*
 * A Component subclass that declares no members and adds no behaviour.
 */
package com.yy.mobile.ui.plugins;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class PluginsDanMuComponent extends Component {
}
