// Stand-in for the Umeng share SDK's media (not served here): holds what is set.
package com.umeng.socialize.media

import android.content.Context

class UMImage(context: Context, source: Any?)

open class UMedia(val url: String?) {
    var title: String? = null
    var description: String? = null
    var thumb: UMImage? = null
}

class UMWeb(url: String?) : UMedia(url)

class UMMin(url: String?) : UMedia(url) {
    var path: String? = null
    var userName: String? = null
}
