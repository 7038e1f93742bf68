/*
 * A Component subclass that declares no members and adds no behaviour.
 */
package com.yy.mobile.ui.profile;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class CustomFunctionComponent extends Component {
}
