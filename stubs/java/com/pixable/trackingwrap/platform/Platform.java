package com.pixable.trackingwrap.platform;

/**
 * Part of the stand-in for the tracking wrapper (not served by any registry): an analytics
 * platform and its key. The stand-in never sends anything to a platform.
 */
public class Platform {

    public enum Id {
        FLURRY
    }

    public static class Config {
        public Config(String key) {
        }
    }

    public Platform(Id id, Config config) {
    }
}
