/*
 * A Component subclass that declares no members and adds no behaviour.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.programinfo;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class SmallVideoProgramInfoFragment extends Component {
}
