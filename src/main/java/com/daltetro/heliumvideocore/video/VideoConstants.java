package com.daltetro.heliumvideocore.video;

import android.os.Environment;

import java.io.File;

public class VideoConstants {

    /**
     * The public DCIM folder, where the gallery looks for photos and videos. Read once, when this
     * class is first used.
     */
    public static final File PUBLIC_FOLDER_DCIM =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
}
