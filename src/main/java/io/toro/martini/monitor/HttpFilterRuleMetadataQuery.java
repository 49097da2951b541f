/*
 * An immutable query that adds a set of watched URL patterns to the parent filter-rule query,
 * created through a builder. The builder copies the patterns, and the constructor copies them
 * again into a read-only set. Equality and hash code cover both the parent's fields and the
 * patterns.
 */
package io.toro.martini.monitor;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class HttpFilterRuleMetadataQuery extends FilterRuleMetadataQuery {

    private final Set<String> watchedUrlPatterns;

    private HttpFilterRuleMetadataQuery(Builder builder) {
        super(builder);
        // If no patterns were set, this holds an empty set rather than null; otherwise it holds a
        // read-only copy in insertion order, so later changes to the builder's set cannot reach
        // it.
        watchedUrlPatterns = builder.watchedUrlPatterns == null
                ? Collections.emptySet()
                : Collections.unmodifiableSet(new LinkedHashSet<>(builder.watchedUrlPatterns));
    }

    public Set<String> getWatchedUrlPatterns() {
        return watchedUrlPatterns;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The parent's fields must match first, so two queries with equal patterns but different
        // parent criteria are not equal.
        if (!super.equals(o)) return false;
        HttpFilterRuleMetadataQuery that = (HttpFilterRuleMetadataQuery) o;
        return Objects.equals(watchedUrlPatterns, that.watchedUrlPatterns);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), watchedUrlPatterns);
    }

    public static class Builder extends FilterRuleMetadataQuery.Builder<Builder> {

        private Set<String> watchedUrlPatterns;

        public Builder watchedUrlPatterns(Set<String> watchedUrlPatterns) {
            // A null argument is ignored and leaves any earlier patterns in place, rather than
            // clearing them.
            if (watchedUrlPatterns == null) {
                return this;
            }
            // Copied so that later edits to the caller's set do not change what the builder holds.
            this.watchedUrlPatterns = new LinkedHashSet<>(watchedUrlPatterns);
            return this;
        }

        @Override
        public HttpFilterRuleMetadataQuery build() {
            return new HttpFilterRuleMetadataQuery(this);
        }
    }
}
