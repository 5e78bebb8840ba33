package com.daltetro.heliumvideocore.ui.error;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    @Test
    public void theErrorScreenShowsTheMessage() {
        Application app = RuntimeEnvironment.getApplication();
        ErrorActivity.start(app, "There is no camera");

        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        assertEquals("There is no camera", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
