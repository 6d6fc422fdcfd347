/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package app.ble.gatt;

public final /* synthetic */ class BleController$$ExternalSyntheticApiModelOutline0 {
}
