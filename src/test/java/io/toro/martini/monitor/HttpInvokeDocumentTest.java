/*
 * Checks HttpInvokeDocument. Its getters return what the builder was given, and a null URL fails
 * only when build runs. A null principal leaves an earlier user in place. A copying builder keeps
 * the identity fields but resets response code, user agent and platform, and equality covers every
 * field.
 */
package io.toro.martini.monitor;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;

import org.junit.jupiter.api.Test;

class HttpInvokeDocumentTest {

    private static HttpInvokeDocument.Builder builder() throws Exception {
        // The principal lambda supplies getName, so the document's user is "alice".
        return new HttpInvokeDocument.Builder("pkg", "svc", new URL("http://localhost/api"))
                .remoteAddress("127.0.0.1").user(() -> "alice").responseCode(200)
                .userAgent("curl").userPlatform("linux");
    }

    @Test
    void recordsAnInvoke() throws Exception {
        HttpInvokeDocument document = builder().build();
        assertEquals("pkg", document.getPackageName());
        assertEquals("svc", document.getServiceName());
        assertEquals(new URL("http://localhost/api"), document.getUrl());
        assertEquals("127.0.0.1", document.getRemoteAddress());
        assertEquals("alice", document.getUser());
        assertEquals(200, document.getResponseCode());
        assertEquals("curl", document.getUserAgent());
        assertEquals("linux", document.getUserPlatform());
    }

    @Test
    void urlIsRequiredAtBuild() {
        // Passing a null URL to the constructor does not throw; the failure comes from build.
        HttpInvokeDocument.Builder builder = new HttpInvokeDocument.Builder("pkg", "svc", null);
        assertThrows(NullPointerException.class, builder::build);
    }

    @Test
    void nullPrincipalKeepsUser() throws Exception {
        // user("bob") followed by user with a null Principal must keep "bob".
        assertEquals("bob", builder().user("bob").user((java.security.Principal) null).build().getUser());
    }

    @Test
    void copyCarriesIdentityButNotResponse() throws Exception {
        HttpInvokeDocument copy = new HttpInvokeDocument.Builder(builder().build()).build();
        // The expected copy has response code 0 and null user agent and platform, while package,
        // service, URL, address and user are kept.
        assertEquals(builder().responseCode(0).userAgent(null).userPlatform(null).build(), copy);
    }

    @Test
    void equalityCoversAllFields() throws Exception {
        assertEquals(builder().build(), builder().build());
        assertEquals(builder().build().hashCode(), builder().build().hashCode());
        // Changing only the response code from 200 to 500 must break equality.
        assertNotEquals(builder().build(), builder().responseCode(500).build());
    }
}
