package io.toro.martini.monitor;

import java.util.HashMap;
import java.util.Map;

/**
 * The facts handed to the rule engine for one monitored invoke.
 */
public abstract class MonitorFact {

    protected MonitorFact(Builder<?> builder) {
    }

    /**
     * A new mutable map holding the extra properties; an empty one for null.
     */
    protected Map<String, Object> createMapFacts(Map<String, Object> extraProperties) {
        return extraProperties == null ? new HashMap<>() : new HashMap<>(extraProperties);
    }

    public Map<String, Object> toMap(Map<String, Object> extraProperties) {
        return createMapFacts(extraProperties);
    }

    public abstract static class Builder<T extends Builder<T>> {

        public Builder() {
        }

        public Builder(MonitorFact fact) {
        }

        public abstract MonitorFact build();
    }
}
