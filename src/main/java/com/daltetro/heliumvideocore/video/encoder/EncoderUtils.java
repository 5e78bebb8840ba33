package com.daltetro.heliumvideocore.video.encoder;

public class EncoderUtils {

    /**
     * Frame rates players and editors expect, lowest first.
     */
    private static final int[] STANDARD_FPS = { 10, 15, 20, 24, 25, 30 };

    /**
     * @return the standard frame rate nearest to the measured average (the higher one on a tie):
     * a camera rarely gives a steady standard rate, and the encoder repeats or skips frames to
     * keep the one returned here
     */
    public static int getFixedFps(int avgFps) {
        int fixedFps = STANDARD_FPS[0];
        for (int fps : STANDARD_FPS) {
            if (Math.abs(fps - avgFps) <= Math.abs(fixedFps - avgFps)) {
                fixedFps = fps;
            }
        }
        return fixedFps;
    }
}
