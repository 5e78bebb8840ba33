package com.daltetro.heliumvideocore.video;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Logs the device's media codecs, to see in a debug log which encoders and YUV colour formats a
 * recording can use on that device.
 */
public class DumpMediaCodec {

    /**
     * @param encodersOnly true to leave out the decoders
     */
    public static void dump(boolean encodersOnly) {
        final int numCodecs = MediaCodecList.getCodecCount();
        Timber.d("Media codecs: " + numCodecs);
        for (int i = 0; i < numCodecs; i++) {
            final MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (encodersOnly && !info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                final int[] colorFormats;
                try {
                    colorFormats = info.getCapabilitiesForType(type).colorFormats;
                } catch (IllegalArgumentException e) {
                    Timber.d(info.getName() + " " + type + ": no capabilities");
                    continue;
                }
                Timber.d(info.getName() + (info.isEncoder() ? " (encoder) " : " (decoder) ") + type
                        + " colour formats " + Arrays.toString(colorFormats));
            }
        }
    }
}
