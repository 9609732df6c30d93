// Stand-in for the UMeng share SDK com.umeng.socialize (not served by any registry here): an image
// from the app's drawables; the text-only share of ShareAction does not send it.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
