package com.yy.mobile.ui.common.halfwindow

import com.yy.mobile.liveapi.help.WebViewEventListener

/** The half-window dialog's web event listener: it keeps the host's default handling of page events. */
class CreateWebViewFragmentListener(val dialog: HalfWindowDialog) : WebViewEventListener()
