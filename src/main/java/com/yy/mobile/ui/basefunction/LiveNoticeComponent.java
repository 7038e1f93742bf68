/*
 * An empty Component subclass, listed among the general template's expected components.
 */
package com.yy.mobile.ui.basefunction;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LiveNoticeComponent extends Component {
}
