package com.daltetro.heliumcore;

/**
 * Whether a third-party service (tracking, analytics, crash reporting) is switched on, and the key
 * it is set up with.
 */
public class ThirdPartyServiceConfig {

    private final boolean enabled;
    private final String key;

    public ThirdPartyServiceConfig(boolean enabled, String key) {
        this.enabled = enabled;
        this.key = key;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getKey() {
        return key;
    }
}
