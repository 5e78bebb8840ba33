package com.daltetro.heliumvideocore.video;

import android.content.Context;

import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.pixable.trackingwrap.Event;

/**
 * Builds tracking events that carry their category and, on request, the state of the app when
 * they happened. Screens extend {@link Builder} to add their own state.
 */
public class EventBuilderWrap {

    public static class Builder {

        private final Context context;
        private final Event.Builder eventBuilder = new Event.Builder();

        public Builder(Context context, EventCategory category) {
            this.context = context;
            eventBuilder.property("Category", category.name());
        }

        /**
         * Adds how long the user has had the app, so events can be compared between new and
         * long-time users. Subclasses add their screen's state on top.
         */
        public Builder addCurrentState() {
            return property("Uses", String.valueOf(ApplicationVersionHelper.getNumUses(context)))
                    .property("Days since installed",
                            String.valueOf(ApplicationVersionHelper.getDaysSinceInstalled(context)));
        }

        public Builder property(String key, String value) {
            eventBuilder.property(key, value);
            return this;
        }

        public Builder name(String name) {
            eventBuilder.name(name);
            return this;
        }

        public Event build() {
            return eventBuilder.build();
        }
    }
}
