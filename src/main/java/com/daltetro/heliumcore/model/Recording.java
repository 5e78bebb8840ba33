package com.daltetro.heliumcore.model;

import com.daltetro.heliumcore.BaseApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The files of a recording, each step of it in its own folder of the app.
 */
public class Recording {

    public enum FileExtension {
        RAW(".raw", "audio/raw"),
        WAV(".wav", "audio/x-wav"),
        MP4(".mp4", "video/mp4"),
        PNG(".png", "image/png"),
        JPG(".jpg", "image/jpeg"),
        /**
         * The encoder's temporary frames, which no other app reads.
         */
        ETV(".etv", "application/octet-stream");

        private final String suffix;
        private final String mimeType;

        FileExtension(String suffix, String mimeType) {
            this.suffix = suffix;
            this.mimeType = mimeType;
        }

        public String getSuffix() {
            return suffix;
        }

        public String getMimeType() {
            return mimeType;
        }
    }

    /**
     * Names new files. Each call takes the time of the call down to the millisecond, so two files
     * named one after the other do not overwrite each other; the folder tells the step apart.
     */
    public static class RecordingBuilder {

        private static final String ROOT_FOLDER = "recordings";

        public File newUnprocessedFile(FileExtension fileExtension) {
            return newFile("unprocessed", fileExtension);
        }

        public File newProcessedFile(FileExtension fileExtension) {
            return newFile("processed", fileExtension);
        }

        public File newCompressedFile(FileExtension fileExtension) {
            return newFile("compressed", fileExtension);
        }

        public File newVideoBoothFile(FileExtension fileExtension) {
            return newFile("videobooth", fileExtension);
        }

        public File newVideoBoothTempFile(FileExtension fileExtension) {
            return newFile("videobooth_temp", fileExtension);
        }

        /**
         * The folder is made here, so whoever writes the file can open it straight away.
         */
        private File newFile(String folderName, FileExtension fileExtension) {
            final File folder = new File(new File(BaseApplication.getApplication().getFilesDir(),
                    ROOT_FOLDER), folderName);
            folder.mkdirs();
            final String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US)
                    .format(new Date());
            return new File(folder, "REC_" + timestamp + fileExtension.getSuffix());
        }
    }
}
