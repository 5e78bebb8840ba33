package com.daltetro.heliumvideocore.ui.tutorial;

import com.daltetro.heliumvideocore.video.BaseCameraActivity;

/**
 * Base of the tutorial screens: a camera screen that starts with the tutorial's camera face.
 */
public abstract class TutorialBaseActivity extends BaseCameraActivity {
}
