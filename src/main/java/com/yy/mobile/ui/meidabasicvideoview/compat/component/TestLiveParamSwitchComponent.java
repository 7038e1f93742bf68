/*
 * A Component subclass that declares no members and adds no behaviour.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class TestLiveParamSwitchComponent extends Component {
}
