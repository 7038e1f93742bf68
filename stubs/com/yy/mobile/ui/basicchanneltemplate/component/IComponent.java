// Stand-in for the host's live-room component marker.
package com.yy.mobile.ui.basicchanneltemplate.component;

public interface IComponent {
}
