/*
 * An empty Component subclass, listed among the general template's expected components.
 */
package com.yy.mobile.ui.basicfunction;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class SlideFunctionsComponent extends Component {
}
