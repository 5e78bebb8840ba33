package com.pixable.trackingwrap;

import com.pixable.trackingwrap.platform.Platform;
import com.pixable.trackingwrap.trace.TraceId;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Part of the stand-in for the tracking wrapper (not served by any registry): the traces the
 * wrapper is set up with; its platforms are never sent anything.
 */
public class TrackingConfig {

    private final Set<TraceId> traces;

    private TrackingConfig(Set<TraceId> traces) {
        this.traces = Collections.unmodifiableSet(traces);
    }

    public Set<TraceId> getTraces() {
        return traces;
    }

    public static class Builder {
        private final Set<TraceId> traces = EnumSet.noneOf(TraceId.class);

        public Builder addPlatform(Platform platform) {
            return this;
        }

        public Builder addTrace(TraceId traceId) {
            traces.add(traceId);
            return this;
        }

        public TrackingConfig build() {
            return new TrackingConfig(EnumSet.copyOf(traces));
        }
    }
}
