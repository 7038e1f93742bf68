// Stand-in for the host's Prepare template base config (a key of the component registry).
package com.duowan.mobile.basemedia.watchlive.template.container.config;

public class PrepareBaseConfig {
}
