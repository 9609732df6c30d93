// Stand-in for the UMeng share SDK com.umeng.socialize (not served by any registry here): a share
// board entry, here only the platform it stands for.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public SHARE_MEDIA mPlatform;
}
