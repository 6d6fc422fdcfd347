/*
 * Plain record of one device row for an access level: the constructor copies its seven strings
 * into public, mutable fields as given, with no checks, so any of them may be null.
 */
package app.engine.model;

/**
 * A device of an access level (row of access_device).
 */
public class Attachment {
  public Attachment(String accessLevelId, String serial, String model, String name, String timeZone,
      String deviceId, String devicePublicKey) {
    this.accessLevelId = accessLevelId;
    this.serial = serial;
    this.model = model;
    this.name = name;
    this.timeZone = timeZone;
    this.deviceId = deviceId;
    this.devicePublicKey = devicePublicKey;
  }

  public String accessLevelId;
  public String serial;
  public String model;
  public String name;
  public String timeZone;
  public String deviceId;
  public String devicePublicKey;
}
