// Stand-in for the host's swipe directions: index 0..2 along an axis (CENTER = 1), one enable bit each.
package com.duowan.mobile.basemedia.swipe

enum class SwipeDirection(val index: Int, val enableBitMask: Int) {
    TOP(0, 1), BOTTOM(2, 2), LEFT(0, 4), RIGHT(2, 8), CENTER(1, 16);

    companion object {
        fun getVerticalDirection(index: Int): SwipeDirection? = when (index) {
            0 -> TOP
            1 -> CENTER
            2 -> BOTTOM
            else -> null
        }

        fun getHorizontalDirection(index: Int): SwipeDirection? = when (index) {
            0 -> LEFT
            1 -> CENTER
            2 -> RIGHT
            else -> null
        }
    }
}
