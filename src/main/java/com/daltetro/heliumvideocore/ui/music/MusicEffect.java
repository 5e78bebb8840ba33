package com.daltetro.heliumvideocore.ui.music;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.daltetro.heliumvideochanger.R;

/**
 * Music played while previewing and recording. The tracks are raw resources whose ids are pinned
 * in res/values/public.xml to the values of the R class used here.
 */
public enum MusicEffect {
    NO_MUSIC(0),
    BREAKFAST_WITH_YOU_BACK_THEN(R.raw.breakfast_with_you_back_then_music),
    BREAKFAST_WITH_YOU_SHINING(R.raw.breakfast_with_you_shining_music);

    private final int rawResId;

    MusicEffect(int rawResId) {
        this.rawResId = rawResId;
    }

    /**
     * @return the track as an android.resource Uri for MediaPlayer.create, or null for NO_MUSIC
     */
    public Uri getUri(Context context) {
        if (rawResId == 0) {
            return null;
        }
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName()
                + "/" + rawResId);
    }
}
