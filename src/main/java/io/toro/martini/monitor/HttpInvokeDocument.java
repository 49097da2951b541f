/*
 * An immutable invocation record for an HTTP call. It adds the URL, remote address, response code,
 * user agent and user platform to the parent document. A builder gathers these values, and build()
 * passes the builder to the constructor, which checks that the URL is present. The copy builder
 * starts from an existing document, and a Principal can supply the user name.
 */
package io.toro.martini.monitor;

import java.net.URL;
import java.security.Principal;
import java.util.Objects;

public class HttpInvokeDocument extends InvokeDocument {

    private final URL url;
    private final String remoteAddress;
    private final int responseCode;
    private final String userAgent;
    private final String userPlatform;

    protected HttpInvokeDocument(Builder builder) {
        super(builder);
        // A builder created with a null URL only fails here, at build(), with a
        // NullPointerException.
        this.url = Objects.requireNonNull(builder.url);
        this.remoteAddress = builder.remoteAddress;
        this.responseCode = builder.responseCode;
        this.userAgent = builder.userAgent;
        this.userPlatform = builder.userPlatform;
    }

    public URL getUrl() {
        return url;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserPlatform() {
        return userPlatform;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        HttpInvokeDocument that = (HttpInvokeDocument) o;
        // url cannot be null here, because the constructor rejected null, so it is compared
        // directly. java.net.URL equality may resolve host names, so comparing documents can
        // involve a name lookup.
        return url.equals(that.url)
                && Objects.equals(remoteAddress, that.remoteAddress)
                && responseCode == that.responseCode
                && Objects.equals(userAgent, that.userAgent)
                && Objects.equals(userPlatform, that.userPlatform);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), url, remoteAddress, responseCode, userAgent, userPlatform);
    }

    public static class Builder extends InvokeDocument.Builder<Builder> {

        private final URL url;
        private String remoteAddress;
        /**
         * An int that stays 0 if responseCode() is never called.
         */
        private int responseCode;
        private String userAgent;
        private String userPlatform;

        public Builder(String packageName, String serviceName, URL url) {
            super(packageName, serviceName);
            this.url = url;
        }

        /**
         * Only url and remoteAddress are taken from the document. responseCode, userAgent and
         * userPlatform start again at 0 or null and must be set again if the rebuilt document
         * needs them.
         */
        public Builder(HttpInvokeDocument document) {
            super(document);
            this.url = document.url;
            this.remoteAddress = document.remoteAddress;
        }

        public Builder remoteAddress(String remoteAddress) {
            this.remoteAddress = remoteAddress;
            return this;
        }

        /**
         * A null principal leaves the user unchanged. Otherwise its name goes to the parent
         * builder's user(String) setter.
         */
        public Builder user(Principal user) {
            if (user != null) {
                user(user.getName());
            }
            return this;
        }

        public Builder responseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder userAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder userPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

        /**
         * These getters let code read what has been set so far before build() runs.
         */
        public URL getUrl() {
            return url;
        }

        public String getRemoteAddress() {
            return remoteAddress;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        @Override
        public HttpInvokeDocument build() {
            return new HttpInvokeDocument(this);
        }
    }
}
