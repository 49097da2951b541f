package io.toro.martini.monitor;

/**
 * A query for filter rules. Queries of the same class are equal; subclasses add their criteria.
 */
public abstract class FilterRuleMetadataQuery {

    protected FilterRuleMetadataQuery(Builder<?> builder) {
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }

    public abstract static class Builder<T extends Builder<T>> {

        public abstract FilterRuleMetadataQuery build();
    }
}
