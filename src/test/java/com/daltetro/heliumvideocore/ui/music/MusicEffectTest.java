package com.daltetro.heliumvideocore.ui.music;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MusicEffectTest {

    @Test
    public void tracksPointAtTheirPackedSounds() {
        Application app = RuntimeEnvironment.getApplication();
        String[] names = { "breakfast_with_you_back_then_music", "breakfast_with_you_shining_music" };
        for (int i = 0; i < names.length; i++) {
            int id = Integer.parseInt(MusicEffect.values()[i + 1].getUri(app).getLastPathSegment());
            assertEquals(names[i], app.getResources().getResourceEntryName(id));
        }
    }
}
