package com.yy.social.ui;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * Its wrapper is LoadingComponentWrapper; renaming one means renaming both.
 */
public class LoadingComponent extends Component {
}
