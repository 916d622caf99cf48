// Stand-in for the Umeng share SDK (not served here).
package com.umeng.socialize.bean

enum class SHARE_MEDIA { WEIXIN }
