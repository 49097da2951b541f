/*
 * Checks the watched URL patterns of an HTTP filter query. They keep insertion order, ignore later
 * changes to the given set, cannot be modified and default to an empty set. Queries with the same
 * patterns are equal whatever their order.
 */
package io.toro.martini.monitor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class HttpFilterRuleMetadataQueryTest {

    private static HttpFilterRuleMetadataQuery query(String... patterns) {
        return new HttpFilterRuleMetadataQuery.Builder()
                .watchedUrlPatterns(new LinkedHashSet<>(Arrays.asList(patterns))).build();
    }

    @Test
    void keepsPatternsInOrderReadOnly() {
        Set<String> given = new LinkedHashSet<>(Arrays.asList("/b", "/a"));
        HttpFilterRuleMetadataQuery query = new HttpFilterRuleMetadataQuery.Builder()
                .watchedUrlPatterns(given).watchedUrlPatterns(null).build();
        // Adding "/c" to the given set after build must not show up in the query.
        given.add("/c");
        assertEquals(Arrays.asList("/b", "/a"), Arrays.asList(query.getWatchedUrlPatterns().toArray()));
        assertThrows(UnsupportedOperationException.class, () -> query.getWatchedUrlPatterns().add("/d"));
    }

    @Test
    void noPatternsGiveEmptySet() {
        assertEquals(Collections.emptySet(), new HttpFilterRuleMetadataQuery.Builder().build().getWatchedUrlPatterns());
    }

    @Test
    void samePatternsInAnyOrderAreEqual() {
        // Equality compares pattern sets, so order does not count here, unlike the ordered
        // iteration checked above.
        assertEquals(query("/a", "/b"), query("/b", "/a"));
        assertEquals(query("/a", "/b").hashCode(), query("/b", "/a").hashCode());
        assertNotEquals(query("/a"), query("/b"));
    }
}
