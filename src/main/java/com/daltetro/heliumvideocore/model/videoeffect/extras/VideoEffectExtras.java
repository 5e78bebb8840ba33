/*
 * Holds up to five optional add-ons for one effect, queried through paired has/get methods. A null
 * field means that add-on is absent, and each has method is only a null check on its field. The
 * nested Builder collects any subset, and build copies those references into a new holder. The
 * Builder's copy constructor seeds a builder from an existing holder, so a variant can be derived
 * by overriding some add-ons.
 */
package com.daltetro.heliumvideocore.model.videoeffect.extras;

import com.daltetro.heliumcore.io.BaseFfmpegFilter;

/**
 * Hold extra configs for each {@link com.daltetro.heliumvideocore.model.VideoEffect}. Such as an extra
 * overlay/ffmpeg filter to apply over a recording when using a specific
 * {@link com.daltetro.heliumvideocore.model.VideoEffect}. Each of the elements of this
 * composite are optional
 *
 * Use {@link com.daltetro.heliumvideocore.model.videoeffect.extras.VideoEffectExtras.Builder}
 * to create instances of this class.
 *
 */
public class VideoEffectExtras {

    /**
     * Package-private, so any code in this package can assign these directly, bypassing the
     * Builder; nothing validates them and any may be null.
     */
    SimpleSuggestion simpleSuggestion;
    OverlaySuggestion overlaySuggestion;
    RecordingHandler recordingHandler;
    OverlayFrame overlayFrame;
    BaseFfmpegFilter ffmpegFilter;

    /**
     * Outside this package, build() is the only way to create an instance.
     */
    VideoEffectExtras() {
    }

    /**
     * getSimpleSuggestion returns null exactly when this returns false; the other has/get pairs
     * follow the same rule.
     */
    public boolean hasSimpleSuggestion() {
        return simpleSuggestion != null;
    }

    public SimpleSuggestion getSimpleSuggestion() {
        return simpleSuggestion;
    }

    public boolean hasOverlaySuggestion() {
        return overlaySuggestion != null;
    }

    public OverlaySuggestion getOverlaySuggestion() {
        return overlaySuggestion;
    }

    public boolean hasRecordingHandler() {
        return recordingHandler != null;
    }

    public RecordingHandler getRecordingHandler() {
        return recordingHandler;
    }


    public boolean hasOverlayFrame() {
        return overlayFrame != null;
    }

    public OverlayFrame getOverlayFrame() {
        return overlayFrame;
    }

    public boolean hasFfmpegFilter() {
        return ffmpegFilter != null;
    }

    public BaseFfmpegFilter getFfmpegFilter() {
        return ffmpegFilter;
    }

    public static class Builder {
        private SimpleSuggestion simpleSuggestion;
        private OverlaySuggestion overlaySuggestion;
        private RecordingHandler recordingHandler;
        private OverlayFrame overlayFrame;
        private BaseFfmpegFilter ffmpegFilter;

        public Builder() {}

        /**
         * Copies references only, so the builder and the source share the same suggestion,
         * handler, frame and filter objects. A null argument throws NullPointerException on the
         * first field read.
         */
        public Builder(VideoEffectExtras videoEffectExtras) {
            this.simpleSuggestion = videoEffectExtras.simpleSuggestion;
            this.overlaySuggestion = videoEffectExtras.overlaySuggestion;
            this.recordingHandler = videoEffectExtras.recordingHandler;
            this.overlayFrame = videoEffectExtras.overlayFrame;
            this.ffmpegFilter = videoEffectExtras.ffmpegFilter;
        }

        /**
         * Each setter overwrites any earlier value, a null argument clears that add-on, and
         * returning this allows chaining.
         */
        public Builder simpleSuggestion(SimpleSuggestion simpleSuggestion) {
            this.simpleSuggestion = simpleSuggestion;
            return this;
        }
        public Builder overlaySuggestion(OverlaySuggestion overlaySuggestion) {
            this.overlaySuggestion = overlaySuggestion;
            return this;
        }
        public Builder recordingHandler(RecordingHandler recordingHandler) {
            this.recordingHandler = recordingHandler;
            return this;
        }
        public Builder overlayFrame(OverlayFrame overlayFrame) {
            this.overlayFrame = overlayFrame;
            return this;
        }
        public Builder ffmpegFilter(BaseFfmpegFilter ffmpegFilter) {
            this.ffmpegFilter = ffmpegFilter;
            return this;
        }

        /**
         * Each call creates a fresh instance, so one builder can produce several holders, and
         * later setter calls do not change holders already built.
         */
        public VideoEffectExtras build() {
            final VideoEffectExtras videoEffectExtras = new VideoEffectExtras();
            videoEffectExtras.simpleSuggestion = this.simpleSuggestion;
            videoEffectExtras.overlaySuggestion = this.overlaySuggestion;
            videoEffectExtras.recordingHandler = this.recordingHandler;
            videoEffectExtras.overlayFrame = this.overlayFrame;
            videoEffectExtras.ffmpegFilter = this.ffmpegFilter;

            return videoEffectExtras;
        }
    }
}
