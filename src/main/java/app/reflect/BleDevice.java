/*
 * Represents one scanned BLE device whose name and scanner come from each scan result, with an
 * RSSI tracker that smooths signal samples and a coarse movement state derived from the smoothed
 * value. applyScanResult copies the scanner and its name, then passes the result's code and
 * timestamp to processRssi, which feeds the tracker and then updateMovement. Identity is the
 * device address alone, so equals and hashCode agree for sets and maps.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.ble.Device;
import com.assaabloy.mobilekeys.api.ble.Movement;
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;
import com.assaabloy.mobilekeys.api.ble.filter.AmnesiacArmaSignalFilter;
import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;

public class BleDevice extends Device {

  public DeviceInfo scanner;
  private final RssiTracker signalTracker;
  private boolean marked = false;
  private Movement movement = Movement.STATIC;
  private int lastRssi = Integer.MIN_VALUE;
  /**
   * Smallest change in filtered RSSI, in dB, that counts as movement.
   */
  private static final int movementThreshold = 15;

  public BleDevice(final String name, final String deviceAddress, DeviceInfo scanner) {
    this(name, deviceAddress, scanner, new AmnesiacArmaSignalFilter(0.6, 2000L));
  }

  public BleDevice(String name, String deviceAddress, DeviceInfo scanner, SignalFilter signalFilter) {
    super(name, deviceAddress);
    this.scanner = scanner;
    this.signalTracker = new RssiTracker(signalFilter);
  }

  /**
   * lastRssi is updated only when a move is reported, so small drifts add up against a fixed
   * reference. Example: reference -70, filtered -50 gives delta 20, so TOWARDS and the reference
   * becomes -50; then -60 gives delta -10, so STATIC and the reference stays -50. Starting from
   * Integer.MIN_VALUE, a first value of -60 yields a huge positive delta and reports TOWARDS.
   */
  private void updateMovement(int rssi) {
    int delta = rssi - this.lastRssi;
    if ((movementThreshold < delta)) {
      this.movement = Movement.TOWARDS;
      this.lastRssi = rssi;
    } else if (delta < -movementThreshold) {
      this.movement = Movement.AWAY;
      this.lastRssi = rssi;
    } else {
      this.movement = Movement.STATIC;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof BleDevice)) {
      return false;
    }
    return address().equals( ((Device)obj).address());
  }

  @Override
  public int hashCode() {
    return address().hashCode();
  }

  public Movement getMovement() {
    return this.movement;
  }

  public void applyScanResult(PooledBuffer result, DeviceInfo scanner, RssiSensitivity rssiSensitivity) {
    int rssi = result.getCode();
    long timestamp = result.getTimestamp();
    this.scanner = scanner;
    setName(scanner.getName());
    processRssi(rssi, timestamp, rssiSensitivity);
  }

  public void processRssi(int rssi, long timestampMs, RssiSensitivity sensitivity) {
    // Only negative readings are used; zero or positive values leave the tracker and movement
    // unchanged.
    if (rssi < 0) {
      this.signalTracker.addSample(rssi, timestampMs, sensitivity);
      updateMovement(this.signalTracker.getRssi());
    }
  }

  public boolean isMarked() {
    return this.marked;
  }

  public DeviceInfo getScanner() {
    return this.scanner;
  }

  public void mark() {
    this.marked = true;
  }

  public RssiTracker getSignalTracker() {
    return this.signalTracker;
  }
}
