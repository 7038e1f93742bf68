// Stand-in for the host's scene-gift svga player: holds the url it plays, reports its start, then its finish (an error for a non-http url).
package com.yy.mobile.ui.profile.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class SceneGiftSVGAPresenter(activity: Activity, parent: ViewGroup?, icon: ImageView) {
    var clickListener: View.OnClickListener? = null
    var playingUrl: String? = null
    private val handler = Handler(Looper.getMainLooper())

    fun setOnClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    fun playSvgaAnim(url: String, onStart: () -> Unit, onFinish: () -> Unit, onError: () -> Unit) {
        if (!url.startsWith("http")) {
            onError()
            return
        }
        playingUrl = url
        onStart()
        handler.post {
            if (playingUrl == url) {
                playingUrl = null
                onFinish()
            }
        }
    }

    fun stopSvgaAnim() {
        playingUrl = null
    }
}
