package com.daltetro.heliumvideocore.model;

public enum CameraMediaMode {
    PICTURE_AND_VIDEO,
    PICTURE,
    VIDEO;

    /**
     * @return true when this mode takes the given one: itself, or either one for PICTURE_AND_VIDEO
     */
    public boolean allow(CameraMediaMode mode) {
        return this == PICTURE_AND_VIDEO || this == mode;
    }
}
