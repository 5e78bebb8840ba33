/*
 * Builder collects a name and ordered properties; build copies them, so later builder calls don't
 * change built events.
 */
package com.pixable.trackingwrap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the tracking wrapper: a named event with its properties, in the order
 * they were added.
 */
public class Event {

    private final String name;
    private final Map<String, String> properties;

    private Event(String name, Map<String, String> properties) {
        this.name = name;
        this.properties = Collections.unmodifiableMap(properties);
    }

    @Override
    public String toString() {
        return name + " " + properties;
    }

    public static class Builder {
        private String name;
        private final Map<String, String> properties = new LinkedHashMap<>();

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder property(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public Event build() {
            return new Event(name, new LinkedHashMap<>(properties));
        }
    }
}
