// Stand-in for the host's guide pop-up: the "from" codes of its prompts.
package com.yy.mobile.ui.pop

interface IGuidePop {
    companion object {
        val FROM_FOLLOW = 1
    }
}
