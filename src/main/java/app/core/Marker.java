/*
 * Declares an empty interface that has no methods.
 */
package app.core;

public interface Marker {}
