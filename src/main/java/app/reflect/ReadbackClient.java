/*
 * Runs a readback exchange between a server endpoint and the Seos applet on a secure element.
 * performReadback posts an open request built from the application id and key, then repeatedly
 * feeds the server's APDUs to a reader session through processApdus and posts the card's replies
 * back, until a server reply holds no APDUs. The transport defaults to an HTTP client and can be
 * replaced with setTransport before the call. A session is opened only if the first reply carries
 * APDUs, and the finally block closes it whatever the outcome.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.internal.readback.Apdus;
import com.assaabloy.mobilekeys.api.internal.readback.Open;
import com.assaabloy.mobilekeys.api.session.ReaderSession;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.util.SeosConstants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ReadbackClient {
    private final String applicationId;
    private final String applicationKey;
    private final SeosSecureElement secureElementStore;
    /**
     * Used for both the open request and every APDU round.
     */
    private EndpointApi transport = new HttpEndpointClient();

    public ReadbackClient(SeosSecureElement secureElement, String appId, String invitationId) {
        this.secureElementStore = secureElement;
        this.applicationId = appId;
        this.applicationKey = invitationId;
    }

    // Sends each APDU, following response chains, and stops after the first invalid status
    private List<String> processApdus(ReaderSession session, List<String> serverApdus) {
        List<String> clientApdus = new ArrayList<>(serverApdus.size());
        for (String apduHex : serverApdus) {
            ApduCommand cmd = ApduCommand.parseHexString(apduHex);
            ApduResult result;
            // A more-data status leads to a follow-up response command built from that status, and
            // each chained reply is added too, so the list can be longer than the input.
            do {
                result = session.process(cmd);
                clientApdus.add(result.toHexString());
                if (!result.isMoreDataStatus()) break;
                cmd = SeosApduFactory.getResponseCommand(result.status());
            } while (true);

            // Only the last reply of a chain is checked; an invalid one ends the loop, so later
            // server APDUs go unsent and the server receives the replies up to and including the
            // failing one.
            if (!result.isValidStatus()) {
                break;
            }
        }
        return clientApdus;
    }

    public void performReadback(String baseUrl) throws ReadbackException {
        // Prefix for the message when the open request fails.
        String openFailedPrefix = StringDecoder.decodePair("", (char) (WordStateRandom.nextInt() ^ 0x9c699703), (char) (XorShiftRandom.nextInt() ^ 0x7f185eed));
        ReaderSession session = null;
        Gson gson = new Gson();
        try {
            Open openPayload = new Open(this.applicationId, this.applicationKey);
            String openJson = gson.toJson(openPayload);

            ReadbackResponse response = transport.sendRequest(baseUrl, openJson, EndpointApi.RequestMethod.OPEN, null);

            if (!response.isSuccess()) {
                // The message is the prefix followed by the numeric status; for example, a 500
                // reply appends 500.
                throw new ReadbackRuntimeException(openFailedPrefix + response.getStatus());
            }

            Apdus readbackApdus = gson.fromJson(response.getBody(), Apdus.class);

            // An empty first list means there is nothing to read back, so no session is opened.
            if (!readbackApdus.getReadbackApdus().isEmpty()) {
                byte[] aid = SeosConstants.getSeosAppletAid();
                session = secureElementStore.openReaderSession(aid, false);

                // Each round sends the whole latest list and posts the results under that reply's
                // session id; the loop stops once a reply's list is empty.
                while (!readbackApdus.getReadbackApdus().isEmpty()) {
                    List<String> clientResponses = processApdus(session, readbackApdus.getReadbackApdus());

                    Apdus nextPayload = new Apdus(readbackApdus.getSessionId(), clientResponses);
                    String nextJson = new Gson().toJson(nextPayload);

                    response = transport.sendRequest(baseUrl, nextJson, EndpointApi.RequestMethod.APDUS, null);

                    if (!response.isSuccess()) {
                        throw new ReadbackRuntimeException(StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e3d), (char) (SeedMixRandom.nextInt() ^ 0x7563c)) + response.getStatus());
                    }

                    // Replaces the list, so the loop condition checks the newest server reply.
                    readbackApdus = new Gson().fromJson(response.getBody(), Apdus.class);
                }
            }
        } finally {
            // The session is still null if no APDUs arrived, so close runs only on a session that
            // was opened.
            if (session != null) {
                session.close();
            }
        }
    }

    public void setTransport(EndpointApi transport) {
        this.transport = transport;
    }
}
