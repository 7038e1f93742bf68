// Stand-in for the host's VivoAudience template container config (its base config extends to it in the component registry).
package com.yy.mobile.ui.basicchanneltemplate.container.config;

public class VivoAudienceContainerConfig {
}
