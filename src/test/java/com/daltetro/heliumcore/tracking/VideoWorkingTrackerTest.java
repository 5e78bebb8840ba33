package com.daltetro.heliumcore.tracking;

import android.app.Application;

import com.daltetro.heliumcore.tracking.VideoWorkingTracker.NativeCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoWorkingTrackerTest {

    @Test
    public void onlyAFailingNativeCallIsTracked() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLog.clear();
        VideoWorkingTracker.trackNativeReturnValue(app, NativeCall.NATIVE_DRAW_RECORDING, 0);
        VideoWorkingTracker.trackNativeReturnValue(app, NativeCall.NATIVE_START_ON_SETUP, -1);

        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("TrackingWrap");
        assertEquals(1, events.size());
        assertEquals("Event: Video Native Fail {Call=NATIVE_START_ON_SETUP, Return value=-1}", events.get(0).msg);
    }
}
