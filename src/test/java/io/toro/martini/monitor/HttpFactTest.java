/*
 * Checks the fact map HttpFact builds. The request and the http invoke kind replace extra
 * properties of the same name, and other extras pass through unchanged. A builder copied from a
 * fact does not carry the request over.
 */
package io.toro.martini.monitor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class HttpFactTest {

    @Test
    void factsHoldRequestAndKindOverExtras() {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/api");
        Map<String, Object> extras = new HashMap<>();
        extras.put("request", "other");
        extras.put("invokeKind", "other");
        extras.put("tenant", "acme");
        // Three entries are expected: request and invokeKind, which replace the given values, plus
        // tenant.
        Map<String, Object> facts = new HttpFact.Builder().request(request).build().toMap(extras);
        assertSame(request, facts.get("request"));
        assertEquals("http", facts.get("invokeKind"));
        assertEquals("acme", facts.get("tenant"));
        assertEquals(3, facts.size());
    }

    @Test
    void copiedBuilderDropsRequestAndNullExtrasGiveOnlyHttpFacts() {
        HttpFact fact = new HttpFact.Builder().request(new MockHttpServletRequest()).build();
        // Null extras leave only the two HTTP keys, with request present but mapped to null.
        Map<String, Object> facts = new HttpFact.Builder(fact).build().toMap(null);
        assertNull(facts.get("request"));
        assertEquals("http", facts.get("invokeKind"));
        assertEquals(2, facts.size());
    }
}
