/*
 * Adapts any predicate over servlet requests into a rule-engine input, so that evaluating the
 * input just runs the predicate on the request. The predicate must be non-null when the input is
 * created.
 */
package io.toro.martini.monitor;

import io.toro.martini.rengine.RuleInput;

import java.util.Objects;
import java.util.function.Predicate;

import javax.servlet.http.HttpServletRequest;

public final class HttpRequestMatcherRuleInput implements RuleInput<HttpServletRequest> {

    private final Predicate<HttpServletRequest> requestMatcher;

    public HttpRequestMatcherRuleInput(Predicate<HttpServletRequest> requestMatcher) {
        this.requestMatcher = Objects.requireNonNull(requestMatcher, "requestMatcher is null");
    }

    @Override
    public boolean evaluate(HttpServletRequest value) {
        return requestMatcher.test(value);
    }

    /**
     * This is true for HttpServletRequest and any subtype, and false for a wider type. For
     * example, supported(Object.class) returns false.
     */
    public boolean supported(Class<?> inputClass) {
        return HttpServletRequest.class.isAssignableFrom(inputClass);
    }
}
