package com.obraren.sceneadsdk.base.common;

import android.os.Environment;

import java.io.File;

import unnamed.StoragePaths;
import unnamed.StringDecoder;

/** The SDK's constants: where downloads and cached files go. */
public interface IConstants {

    /** Folders of downloads: the public download folder, the SDK's cache folder. */
    interface oo0o0Oo {
        String OooO0o0 = Environment.DIRECTORY_DOWNLOADS;
        String OooO0O0 = StoragePaths.Paths.baseDirectory + File.separator + StringDecoder.decode("");
    }

    interface Path {
        String DOWNLOAD_PATH = StoragePaths.Paths.externalRoot + File.separator + Environment.DIRECTORY_DOWNLOADS;
    }
}
