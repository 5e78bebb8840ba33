package com.daltetro.heliumcore.model;

/**
 * Voice effects applied to the recorded sound. HELIUM raises the pitch and keeps the length.
 */
public enum VoiceEffect {
    NO_EFFECT(1.0),
    HELIUM(1.6);

    private final double pitchFactor;

    VoiceEffect(double pitchFactor) {
        this.pitchFactor = pitchFactor;
    }

    public double getPitchFactor() {
        return pitchFactor;
    }
}
