package com.daltetro.heliumcore.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.daltetro.heliumcore.model.Recording;

import java.io.File;

public class FolderHelper {

    /**
     * @return where the file goes in the public folder: the same name, so the gallery shows the
     * name the recording was given in the app's own folders
     */
    public static File getPublicGalleryFilePath(File folder, File file) {
        return new File(folder, file.getName());
    }

    /**
     * Makes the file known to the gallery. The MIME type is passed rather than guessed by the
     * scanner from the name, so the gallery lists it as the kind of media it was written as.
     */
    public static void publishToGallery(Context context, File file, Recording.FileExtension fileExtension) {
        MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() },
                new String[] { fileExtension.getMimeType() }, null);
    }
}
