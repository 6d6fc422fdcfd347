package com.selbevia.origo.ip;

/** The errors that indoor positioning reports to its listeners (OrigoLocationListener.onError). */
public enum OrigoLocationErrorCodes {
    ORIGO_LOCATION_TRACK_OPTION_NOT_SUPPORTED,
    ORIGO_LOCATION_COMPASS_CALIBRATION_REQUIRED,
    ORIGO_LOCATION_WIFI_ON_REQUIRED,
    ORIGO_LOCATION_BLE_ON_REQUIRED,
    ORIGO_LOCATION_GPS_ON_REQUIRED,
    /** An error that the positioning SDK reported (fromNaoErrorCode). */
    ORIGO_LOCATION_NAO_ERROR;

    /** The error for one that the positioning SDK (NAO) reports to OrigoLocationProvider. */
    public static OrigoLocationErrorCodes fromNaoErrorCode(com.polestar.naosdk.api.external.NAOERRORCODE code) {
        return ORIGO_LOCATION_NAO_ERROR;
    }
}
