/*
 * Serializable class with only an empty no-argument constructor.
 */
package app.core;

import java.io.Serializable;

public final class SerializableMarker implements Serializable {
    public SerializableMarker() {
    }
}
