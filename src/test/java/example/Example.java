/*
 * Turns each URL argument into a mock GET request and tests it against the first argument, used as
 * a regex on the request path. For each request that matches, it builds an invoke document and
 * prints it; each other request is printed as not watched.
 */
package example;

import io.toro.martini.monitor.HttpFact;
import io.toro.martini.monitor.HttpFilterRuleMetadataQuery;
import io.toro.martini.monitor.HttpInvokeDocument;
import io.toro.martini.monitor.HttpRequestMatcherRuleInput;

import java.net.URL;
import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Does the part of a servlet container's caller. Arguments: a watched URL pattern (a regex on the
 * request path), then one or more URLs, each turned into a request and recorded when watched.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        HttpFilterRuleMetadataQuery query = new HttpFilterRuleMetadataQuery.Builder()
                .watchedUrlPatterns(Collections.singleton(args[0])).build();
        // String.matches must match the whole path, so "/api/.*" takes "/api/orders" but not
        // "/api".
        HttpRequestMatcherRuleInput input = new HttpRequestMatcherRuleInput(request ->
                query.getWatchedUrlPatterns().stream().anyMatch(request.getRequestURI()::matches));
        // Index 0 holds the pattern, so URLs start at 1; with only the pattern given, nothing is
        // printed.
        for (int i = 1; i < args.length; i++) {
            URL url = new URL(args[i]);
            MockHttpServletRequest request = new MockHttpServletRequest("GET", url.getPath());
            request.setScheme(url.getProtocol());
            request.setServerName(url.getHost());
            // URL.getPort returns -1 when no port is written, so the scheme default is used: 80
            // for http, 443 for https.
            request.setServerPort(url.getPort() < 0 ? url.getDefaultPort() : url.getPort());
            request.setQueryString(url.getQuery());
            if (url.getUserInfo() != null) {
                request.setUserPrincipal(url::getUserInfo);
            }
            request.addHeader("User-Agent", "example/1.0");

            HttpFact fact = new HttpFact.Builder().request(request).build();
            Map<String, Object> facts = fact.toMap(Collections.singletonMap("source", "example"));
            Object value = facts.get(HttpFact.HTTP_REQUEST_KEY);
            // supported is checked before the cast, so a value of another type is reported as not
            // watched instead of throwing ClassCastException.
            if (!input.supported(value.getClass()) || !input.evaluate((HttpServletRequest) value)) {
                System.out.println("not watched " + url);
                continue;
            }
            // The request path becomes the service name.
            HttpInvokeDocument document = new HttpInvokeDocument.Builder("example", request.getRequestURI(), url)
                    .remoteAddress(request.getRemoteAddr())
                    .user(request.getUserPrincipal())
                    .responseCode(200)
                    .userAgent(request.getHeader("User-Agent"))
                    .build();
            // invokeKind is read from the facts map, which the HttpFact tests expect to hold
            // "http".
            System.out.println("package=" + document.getPackageName() + " service=" + document.getServiceName()
                    + " url=" + document.getUrl() + " remoteAddress=" + document.getRemoteAddress()
                    + " user=" + document.getUser() + " responseCode=" + document.getResponseCode()
                    + " userAgent=" + document.getUserAgent() + " userPlatform=" + document.getUserPlatform()
                    + " invokeKind=" + facts.get("invokeKind"));
        }
    }
}
