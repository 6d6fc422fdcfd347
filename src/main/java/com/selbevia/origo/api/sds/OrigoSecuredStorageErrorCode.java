package com.selbevia.origo.api.sds;

/** Why the SDK's secured file storage (SecuredFileStorage) failed; written from its callers. */
public enum OrigoSecuredStorageErrorCode {
    ORIGO_SDS_FILE_NOT_SUPPORTED_ERROR,
    ORIGO_SDS_IO_ERROR,
    ORIGO_SDS_NETWORK_ERROR,
    ORIGO_SDS_SECURITY_ERROR
}
