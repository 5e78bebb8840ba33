package com.pixable.trackingwrap;

import com.pixable.trackingwrap.platform.Platform;
import com.pixable.trackingwrap.trace.TraceId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in for the tracking wrapper (not served by any registry): the platforms and
 * traces the wrapper is set up with.
 */
public class TrackingConfig {

    private final List<Platform> platforms;
    private final Set<TraceId> traces;

    private TrackingConfig(List<Platform> platforms, Set<TraceId> traces) {
        this.platforms = Collections.unmodifiableList(platforms);
        this.traces = Collections.unmodifiableSet(traces);
    }

    public Set<TraceId> getTraces() {
        return traces;
    }

    public static class Builder {
        private final List<Platform> platforms = new ArrayList<>();
        private final Set<TraceId> traces = EnumSet.noneOf(TraceId.class);

        public Builder addPlatform(Platform platform) {
            platforms.add(platform);
            return this;
        }

        public Builder addTrace(TraceId traceId) {
            traces.add(traceId);
            return this;
        }

        public TrackingConfig build() {
            return new TrackingConfig(new ArrayList<>(platforms), EnumSet.copyOf(traces));
        }
    }
}
