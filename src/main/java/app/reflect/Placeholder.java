/*
 * Empty final class that declares no fields, methods or constructors.
 */
package app.reflect;

public final class Placeholder {}
