package com.daltetro.heliumcore.util;

/**
 * Told how the making of a recording goes once the recording has stopped. The recording tasks
 * report to their Context when it implements this interface, so a screen needs no other wiring.
 */
public interface ProcessingStateListener {

    enum ProcessingState {
        /**
         * The recording has stopped and its file is being made.
         */
        PROCESSING,
        /**
         * The file is made and published.
         */
        FINISHED,
        /**
         * No file came out of the recording.
         */
        FAILED
    }

    void onProcessingStateListener(ProcessingState processingState);
}
