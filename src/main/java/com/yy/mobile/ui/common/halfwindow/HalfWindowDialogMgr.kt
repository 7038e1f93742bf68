package com.yy.mobile.ui.common.halfwindow

import android.net.Uri

object HalfWindowDialogMgr {

    fun getInstance() = this

    /** The page url carries the half window's height in pixels as its query parameter "h"; null when absent or unparsable. */
    fun parserUrlConfig(url: String): UrlEntity? {
        val h = runCatching { Uri.parse(url).getQueryParameter("h")?.toInt() }.getOrNull() ?: return null
        return UrlEntity(url, h)
    }
}
