// Stand-in for the host's scene-gift API: what the scene-gift bead asks of the area holding it.
package com.yy.mobile.ui.profile.ui

import android.app.Activity
import android.view.ViewGroup

interface SceneGiftContext {
    val activity: Activity?

    fun checkActivityValid(): Boolean

    fun showWebDialog(url: String?, width: Int, height: Int)

    fun showWebDialog(url: String, isContainerAutoPopup: Boolean)

    fun toast(msg: String)

    fun getParentView(): ViewGroup?
}
