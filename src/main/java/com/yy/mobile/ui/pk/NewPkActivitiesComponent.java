/*
 * A Component subclass that declares no members and adds no behaviour.
 */
package com.yy.mobile.ui.pk;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class NewPkActivitiesComponent extends Component {
}
