package com.daltetro.heliumcore.util;

import android.graphics.Bitmap;

public class BitmapHelper {

    /**
     * Converts the bitmap into an NV21 frame, the layout the camera delivers, so a still picture
     * can go through the same renderer as the camera frames.
     * <p/>
     * The frame is width * height bytes of luma followed by interleaved V and U bytes, one pair per
     * 2x2 block of pixels (full range BT.601, as the camera's JPEG-like YUV). Each block takes the
     * chroma of its top-left pixel. Camera sizes are even; with an odd size the last row or column
     * gets no chroma pair of its own.
     *
     * @return width * height * 3 / 2 bytes
     */
    public static byte[] getNV21(int width, int height, Bitmap bitmap) {
        final int frameSize = width * height;
        final int[] argb = new int[frameSize];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);

        final byte[] nv21 = new byte[frameSize * 3 / 2];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                final int pixel = argb[j * width + i];
                final int r = (pixel >> 16) & 0xff;
                final int g = (pixel >> 8) & 0xff;
                final int b = pixel & 0xff;

                // Fixed-point coefficients scaled by 256: 0.299, 0.587, 0.114 and so on.
                nv21[j * width + i] = (byte) clamp((77 * r + 150 * g + 29 * b + 128) >> 8);

                // Only full 2x2 blocks have a chroma pair of their own in the buffer.
                if ((j & 1) == 0 && (i & 1) == 0 && j + 1 < height && i + 1 < width) {
                    final int index = frameSize + (j / 2) * width + i;
                    nv21[index] = (byte) clamp(((128 * r - 107 * g - 21 * b + 128) >> 8) + 128);
                    nv21[index + 1] = (byte) clamp(((-43 * r - 85 * g + 128 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv21;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
