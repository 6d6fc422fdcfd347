/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;

/**
 * The applet's endpoint parameters object (read with {@code SeosObjects.ENDPOINT_PARAMETERS}): what the
 * endpoint is and whether the key server has personalized it. Its encoding in the applet is the vendor's.
 */
public final class EndpointParameters {
    private final boolean personalized;
    private final String seosId;
    private final String directDownloadURL;
    private final HashAlgorithm hashAlgorithm;
    private final EncryptionAlgorithm encryptionAlgorithm;
    private final String allocatedFileSystemSize;
    private final String endpointAppVersion;
    private final String toolsVersion;
    private final String fileSystemVersion;
    private final String username;

    public EndpointParameters(boolean personalized, String seosId, String directDownloadURL,
                              HashAlgorithm hashAlgorithm, EncryptionAlgorithm encryptionAlgorithm,
                              String allocatedFileSystemSize, String endpointAppVersion, String toolsVersion,
                              String fileSystemVersion, String username) {
        this.personalized = personalized;
        this.seosId = seosId;
        this.directDownloadURL = directDownloadURL;
        this.hashAlgorithm = hashAlgorithm;
        this.encryptionAlgorithm = encryptionAlgorithm;
        this.allocatedFileSystemSize = allocatedFileSystemSize;
        this.endpointAppVersion = endpointAppVersion;
        this.toolsVersion = toolsVersion;
        this.fileSystemVersion = fileSystemVersion;
        this.username = username;
    }

    public boolean isPersonalized() {
        return personalized;
    }

    public String getSeosId() {
        return seosId;
    }

    public String getDirectDownloadURL() {
        return directDownloadURL;
    }

    public HashAlgorithm getHashAlgorithm() {
        return hashAlgorithm;
    }

    public EncryptionAlgorithm getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public String getAllocatedFileSystemSize() {
        return allocatedFileSystemSize;
    }

    public String getEndpointAppVersion() {
        return endpointAppVersion;
    }

    public String getToolsVersion() {
        return toolsVersion;
    }

    public String getFileSystemVersion() {
        return fileSystemVersion;
    }

    public String getUsername() {
        return username;
    }
}
