package com.daltetro.heliumvideocore.model;

/**
 * One of the options the renderer offers for an effect, by its position in the renderer's list.
 */
public class VideoEffectOption {

    private final int optionPositionInNative;
    private final String name;

    public VideoEffectOption(int optionPositionInNative, String name) {
        this.optionPositionInNative = optionPositionInNative;
        this.name = name;
    }

    public int getOptionPositionInNative() {
        return optionPositionInNative;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
