package com.yy.mobile.ui.common.halfwindow

/** The half window's page [url] and its height [h] in pixels. */
data class UrlEntity(val url: String, val h: Int)
