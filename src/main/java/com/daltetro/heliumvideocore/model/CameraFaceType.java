package com.daltetro.heliumvideocore.model;

public enum CameraFaceType {
    FRONT,
    BACK;

    /**
     * @return true when the current camera faces the other way
     */
    public boolean shouldToggleCameraForMatch(boolean currentIsFront) {
        return (this == FRONT) != currentIsFront;
    }
}
