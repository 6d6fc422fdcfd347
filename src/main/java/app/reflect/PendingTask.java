/*
 * Immutable value holding an identifier, an alias and a request method, with equality and hashing
 * over all three so instances can serve as set members or map keys.
 */
package app.reflect;

import java.util.Objects;

public class PendingTask {

    private final String identifier;
    private final String alias;

    private final EndpointApi.RequestMethod state;

    public PendingTask(String identifier, String alias, EndpointApi.RequestMethod state) {
        this.identifier = identifier;
        this.alias = alias;

        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PendingTask that = (PendingTask) o;

        // The strings compare by content and may be null, and the enum compares by identity, which
        // is exact for enum constants.
        if (!Objects.equals(identifier, that.identifier)) return false;
        if (state != that.state) return false;
        return Objects.equals(alias, that.alias);
    }

    @Override
    public int hashCode() {
        // A null field adds zero, which keeps this consistent with equals, where two nulls count
        // as equal.
        int result = identifier != null ? identifier.hashCode() : 0;
        result = 31 * result + (alias != null ? alias.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        return result;
    }


    public EndpointApi.RequestMethod getState() {
        return state;
    }

    public String getAlias() {
        return alias;
    }

    public String getIdentifier() {
        return identifier;
    }
}
