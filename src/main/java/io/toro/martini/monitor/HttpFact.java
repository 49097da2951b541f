/*
 * Wraps an HTTP servlet request as a monitor fact. The builder holds the request until build()
 * copies it into the fact. createMapFacts then adds the request and the invoke kind to the
 * parent's map of facts.
 */
package io.toro.martini.monitor;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class HttpFact extends MonitorFact {
    public static final String HTTP_REQUEST_KEY = "request";
    public static final String HTTP_INVOKE_TYPE = "http";

    private final HttpServletRequest request;

    protected HttpFact(Builder builder) {
        super(builder);
        this.request = builder.request;
    }

    @Override
    protected Map<String, Object> createMapFacts(Map<String, Object> extraProperties) {
        Map<String, Object> facts = super.createMapFacts(extraProperties);
        // Because these are added after the parent's entries, they replace any value the parent
        // put under the same keys.
        facts.put(HTTP_REQUEST_KEY, request);
        facts.put("invokeKind", HTTP_INVOKE_TYPE);
        return facts;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public static class Builder extends MonitorFact.Builder<Builder> {

        private HttpServletRequest request;

        public Builder() {
            super();
        }

        /**
         * Only the parent's state is taken from the given fact; the request is not carried over,
         * so call request() again before build().
         */
        public Builder(MonitorFact fact) {
            super(fact);
        }

        public Builder request(HttpServletRequest request) {
            this.request = request;
            return this;
        }

        @Override
        public HttpFact build() {
            return new HttpFact(this);
        }
    }
}
