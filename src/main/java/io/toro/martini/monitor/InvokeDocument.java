/*
 * Holds the package name, service name and user of one invoke, each set once from a generic
 * builder whose user setter returns the subclass builder type, so calls chain on subclass
 * builders. Equality needs the exact same runtime class and equal values in all three fields, with
 * nulls allowed; the hash combines the same three fields.
 */
package io.toro.martini.monitor;

import java.util.Objects;

/**
 * Records one service invoke: the package and service invoked, and the user who invoked it.
 */
public abstract class InvokeDocument {

    private final String packageName;
    private final String serviceName;
    private final String user;

    /**
     * Reads the builder's private fields directly; user stays null unless the user setter was
     * called.
     */
    protected InvokeDocument(Builder<?> builder) {
        this.packageName = builder.packageName;
        this.serviceName = builder.serviceName;
        this.user = builder.user;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getUser() {
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InvokeDocument that = (InvokeDocument) o;
        return Objects.equals(packageName, that.packageName)
                && Objects.equals(serviceName, that.serviceName)
                && Objects.equals(user, that.user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, serviceName, user);
    }

    public abstract static class Builder<T extends Builder<T>> {

        private final String packageName;
        private final String serviceName;
        private String user;

        public Builder(String packageName, String serviceName) {
            this.packageName = packageName;
            this.serviceName = serviceName;
        }

        /**
         * Carries over the package name, service name and user from an existing document.
         */
        public Builder(InvokeDocument document) {
            // Reading the document's private fields works only because this builder is nested in
            // the same class.
            this(document.packageName, document.serviceName);
            this.user = document.user;
        }

        @SuppressWarnings("unchecked")
        public T user(String user) {
            this.user = user;
            // This unchecked cast holds only when each subclass builder passes itself as T, as in
            // class X extends Builder<X>.
            return (T) this;
        }

        public abstract InvokeDocument build();
    }
}
