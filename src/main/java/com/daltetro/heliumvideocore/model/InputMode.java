package com.daltetro.heliumvideocore.model;

/**
 * What feeds the effects: the camera's frames, or a still picture.
 */
public enum InputMode {
    CAMERA,
    PICTURE
}
