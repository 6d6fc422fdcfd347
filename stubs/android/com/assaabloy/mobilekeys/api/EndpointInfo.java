/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

import app.reflect.AsnRecord;
import app.reflect.SecureStore;

import com.assaabloy.mobilekeys.api.tsm.Environment;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.assaabloy.seos.access.domain.EndpointParameters;
import com.assaabloy.seos.access.domain.SelectionResult;

import java.util.Objects;

/** What the endpoint (this device's key vault) knows of its registration with the key server. */
public class EndpointInfo {
    private final boolean personalized;
    private final String seosId;
    private final String directDownloadURL;
    private final String server;
    private final EndpointParameters parameters;
    private final int environmentCode;
    private long counter;

    public EndpointInfo(boolean personalized, String seosId, String directDownloadURL, String server) {
        this.personalized = personalized;
        this.seosId = seosId;
        this.directDownloadURL = directDownloadURL;
        this.server = server;
        this.parameters = null;
        this.environmentCode = -1;
        this.counter = -1L;
    }

    /**
     * As {@code EndpointProvider} reads it from the applet: its endpoint parameters, the environment record
     * (whose slot is the environment's code) and the environment it resolved to; the counter is the store's.
     */
    public EndpointInfo(AsnRecord environmentRecord, Environment environment, EndpointParameters parameters,
                        SelectionResult selectionResult, String sdkVersion, SecureStore store) {
        this.personalized = parameters.isPersonalized();
        this.seosId = parameters.getSeosId();
        this.directDownloadURL = parameters.getDirectDownloadURL();
        this.server = environment != null ? environment.displayName() : null;
        this.parameters = parameters;
        this.environmentCode = environmentRecord.getSlot();
        this.counter = store.getCounter(parameters.getSeosId());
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

    public String getServer() {
        return server;
    }

    public HashAlgorithm getHashAlgorithm() {
        return parameters != null ? parameters.getHashAlgorithm() : null;
    }

    public EncryptionAlgorithm getEncryptionAlgorithm() {
        return parameters != null ? parameters.getEncryptionAlgorithm() : null;
    }

    public String getAllocatedFileSystemSize() {
        return parameters != null ? parameters.getAllocatedFileSystemSize() : null;
    }

    public String getEndpointAppVersion() {
        return parameters != null ? parameters.getEndpointAppVersion() : null;
    }

    public String getToolsVersion() {
        return parameters != null ? parameters.getToolsVersion() : null;
    }

    public String getFileSystemVersion() {
        return parameters != null ? parameters.getFileSystemVersion() : null;
    }

    public String getUsername() {
        return parameters != null ? parameters.getUsername() : null;
    }

    /** The code of the environment that the endpoint was set up in (the SDK calls it by this obfuscated name). */
    public int ѱ0471ѱѱ047104710471() {
        return environmentCode;
    }

    /** Sets the endpoint's counter, as the store holds it for the SEOS id (the SDK calls it by this obfuscated name). */
    public void ѱ04710471ѱ047104710471(long counter) {
        this.counter = counter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EndpointInfo)) {
            return false;
        }
        EndpointInfo other = (EndpointInfo) o;
        return personalized == other.personalized && environmentCode == other.environmentCode
                && counter == other.counter && Objects.equals(seosId, other.seosId)
                && Objects.equals(directDownloadURL, other.directDownloadURL) && Objects.equals(server, other.server);
    }

    @Override
    public int hashCode() {
        return Objects.hash(personalized, seosId, directDownloadURL, server, environmentCode, counter);
    }
}
