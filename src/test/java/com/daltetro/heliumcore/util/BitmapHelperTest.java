package com.daltetro.heliumcore.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BitmapHelperTest {

    @Test
    public void aSolidColourGivesOneLumaAndOneChromaPair() {
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 100, 50));

        byte[] nv21 = BitmapHelper.getNV21(4, 2, bitmap);

        assertEquals(12, nv21.length);
        for (int i = 0; i < 8; i++) {
            assertEquals(124, nv21[i] & 0xff, 1);
        }
        for (int i = 8; i < 12; i += 2) {
            assertEquals(182, nv21[i] & 0xff, 1); // V first
            assertEquals(86, nv21[i + 1] & 0xff, 1);
        }
    }
}
