// Stand-in for the host's popup component: a live-room component shown as a dialog.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.support.v4.app.DialogFragment;

public class PopupComponent extends DialogFragment implements IComponent {
}
