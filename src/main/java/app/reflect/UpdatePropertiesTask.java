/*
 * Sends the app's endpoint properties to the server only when their digest differs from the value
 * held in settings. execute maps the endpoint info, settings, API configuration and the given
 * properties into one map, digests it and compares the digest. When they differ, it posts the map
 * as JSON and, on success, records the digest through setDeviceName. Failures become API errors in
 * the callback outcome, while success or no change gives a plain outcome. computeChecksum is a
 * separate Adler-32 over the map's values.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.ApplicationProperty;
import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.endpointApi.dto.EndpointApiProperty;
import com.assaabloy.mobilekeys.endpointApi.dto.UpdateProperties;
import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.zip.Adler32;

import org.slf4j.Logger;

public class UpdatePropertiesTask implements ExecutableTask {

    private static final Logger LOG = LoggerHelper.loggerFor(UpdatePropertiesTask.class);

    private final EndpointApi httpClient;
    private final MobileKeysCallback callback;
    private final MobileKeyContext profile;
    private final ApplicationProperty[] properties;

    public UpdatePropertiesTask(EndpointApi httpClient, MobileKeysCallback callback, MobileKeyContext profile, ApplicationProperty... properties) {
        this.httpClient = httpClient;
        this.callback = callback;
        this.profile = profile;
        this.properties = properties;
    }

    /**
     * Folds each non-null, non-empty value into one Adler-32 sum in the map's iteration order, so
     * the result depends on that order; an empty map gives 1, Adler-32's starting value.
     */
    public static long computeChecksum(Map<EndpointApiProperty, String> properties) {
        Adler32 adler32 = new Adler32();
        for (String propertyValue : properties.values()) {
            if (propertyValue != null && !propertyValue.isEmpty()) {
                adler32.update(propertyValue.getBytes(Charset.forName(StringDecoder.decodeTriple("", (char) (DecodeSeed.key() ^ 0x75653), (char) (DecodeSeed.key() ^ 0x756ec), (char) (DecodeSalt.key() ^ 0x9c699735)))));
            }
        }
        return adler32.getValue();
    }

    private String buildDownloadUrl() {
        // Combines the endpoint's direct download URL with its Seos id.
        return UrlUtils.buildUrl(profile.getEndpointInfo().getDirectDownloadURL(), profile.getEndpointInfo().getSeosId());
    }

    @Override
    public Lifecycle2 execute() {
        // Prefix for the error message built when the server answers with a failure status.
        final String prefix = StringDecoder.decodeTriple("", (char) (DecodeOffset.key() ^ 0x7f185ee8), (char) (DecodeShift.key() ^ 0xe746d265), (char) (DecodeOffset.key() ^ 0x7f185ee3));
        Map<EndpointApiProperty, String> payload = EndpointPropertyMapper.buildEndpointProperties(profile.getEndpointInfo(), profile.getSettings(), profile.getApiConfiguration(), properties);
        final String sessionId = DigestUtil.digest(payload);
        // Properties are only sent when their digest differs from the stored one
        if (!sessionId.equals(profile.getSettings().getSessionId())) {
            try {
                final String requestBody = new Gson().toJson(new UpdateProperties().withProperties(payload));
                // The serial number from settings is the last argument; a ReadbackException from
                // this call is caught below and reported as SERVER_COMMUNICATION_FAILED.
                final ReadbackResponse response = httpClient.sendRequest(buildDownloadUrl(), requestBody, EndpointApi.RequestMethod.UPDATE,
                        profile.getSettings().getSerialNumber());
                if (response.isSuccess()) {
                    profile.getSettings().setDeviceName(sessionId);
                    // Only a personalized endpoint gets a wall-clock timestamp stored under its
                    // Seos id.
                    if (profile.getEndpointInfo().isPersonalized()) {
                        profile.getSettings().putTimestamp(profile.getEndpointInfo().getSeosId(), System.currentTimeMillis());
                    }
                } else {
                    // A response that is not a success becomes INTERNAL_ERROR with a message made
                    // of the prefix, the status, a decoded string and the response body.
                    return new CallbackOutcome(callback, new ApiException(InternalErrorCode.INTERNAL_ERROR, new StringBuilder(prefix).append(response.getStatus()).
                            append(StringDecoder.decodePair("", (char) (DecodeSeed.key() ^ 0x75686), (char) (DecodeSalt.key() ^ 0x9c699731))).append(response.getBody()).toString()));
                }
            } catch (ReadbackException e) {
                // Only the message is logged, and the exception itself becomes the cause of the
                // API error.
                LOG.debug(e.getMessage());
                return new CallbackOutcome(callback, new ApiException(InternalErrorCode.SERVER_COMMUNICATION_FAILED, e));
            }
        }
        // Reached both after a successful update and when the digest was unchanged, so the
        // callback cannot tell the two cases apart.
        return new CallbackOutcome(callback);
    }
}
