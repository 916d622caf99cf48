// Stand-in for the Umeng share SDK (not served here): takes the share and does nothing with it.
package com.umeng.socialize

import android.app.Activity
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMedia

class ShareAction(activity: Activity) {
    fun withMedia(media: UMedia) = this

    fun setPlatform(platform: SHARE_MEDIA) = this

    /**
     * Does nothing here, unlike Umeng, which sends to the platform.
     */
    fun share() {}
}
