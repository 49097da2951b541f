/*
 * Checks that the HTTP request rule input passes evaluation to its predicate, accepts only
 * HttpServletRequest and its subtypes, and rejects a null predicate with a named message.
 */
package io.toro.martini.monitor;

import static org.junit.jupiter.api.Assertions.*;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class HttpRequestMatcherRuleInputTest {

    /**
     * The predicate is true when the path starts with /api, so "/api/orders" passes and "/health"
     * does not.
     */
    private final HttpRequestMatcherRuleInput input =
            new HttpRequestMatcherRuleInput(request -> request.getRequestURI().startsWith("/api"));

    @Test
    void evaluatesThePredicate() {
        assertTrue(input.evaluate(new MockHttpServletRequest("GET", "/api/orders")));
        assertFalse(input.evaluate(new MockHttpServletRequest("GET", "/health")));
    }

    @Test
    void supportsHttpServletRequestsOnly() {
        assertTrue(input.supported(HttpServletRequest.class));
        assertTrue(input.supported(MockHttpServletRequest.class));
        // ServletRequest is a supertype of HttpServletRequest, not a subtype, so it is refused.
        assertFalse(input.supported(ServletRequest.class));
    }

    @Test
    void nullPredicateFails() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> new HttpRequestMatcherRuleInput(null));
        assertEquals("requestMatcher is null", e.getMessage());
    }
}
