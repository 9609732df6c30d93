/*
 * Compression engine for the picture selector, backed by Luban. Each source image is compressed,
 * given a new file name, and reported through the callback as a pair of original source and
 * compressed path.
 */
package com.torsatix.app.utils;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageFileCompressEngine implements CompressFileEngine {
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // ignoreBy(100) sets Luban's size threshold in kilobytes; files below it are left
        // uncompressed.
        Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                    int indexOf = filePath.lastIndexOf(".");
                    // The extension is taken from the last dot, or is .jpg if there is none, so
                    // "a/photo.png" becomes a CMP_-prefixed name ending in .png.
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + postfix;
            }

        }).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String source, File compressFile) {
                if(call!=null){
                    call.onCallback(source,compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                if(call!=null){
                    // On error the callback gets a null path for this source; a null callback is
                    // skipped here and on success.
                    call.onCallback(source,null);
                }
            }
        }).launch();

    }
}
