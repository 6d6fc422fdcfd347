/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.network;

import android.net.Uri;

import com.assaabloy.mobilekeys.api.SeosResource;
import com.assaabloy.mobilekeys.api.SeosResourceException;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A network reader's side of an APDU exchange (the vendor's protocol is not in the tree): each round trip
 * posts the last answer (none at first) to the reader's URI and gets the reader's next command back; an
 * empty reply ends the exchange.
 */
public class NetworkSeosResource implements SeosResource {
    private final NetworkParameters parameters;
    private final Uri uri;
    private byte[] answer = new byte[0];

    public NetworkSeosResource(NetworkParameters parameters, Uri uri) {
        this.parameters = parameters;
        this.uri = uri;
    }

    @Override
    public void open() {
    }

    @Override
    public ApduCommand read() throws SeosResourceException {
        byte[] command = exchange(answer);
        answer = new byte[0];
        return command.length == 0 ? null : ApduCommand.parse(command);
    }

    @Override
    public void write(ApduResult result) {
        answer = result.toBytes();
    }

    @Override
    public void close() {
    }

    private byte[] exchange(byte[] body) throws SeosResourceException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(parameters.connectTimeoutMillis());
            connection.setReadTimeout(parameters.readTimeoutMillis());
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NO_CONTENT) {
                return new byte[0];
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new SeosResourceException("network reader answered " + code, null);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[512];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
            }
            return reply.toByteArray();
        } catch (IOException | ClassCastException e) {
            throw new SeosResourceException("network reader not reached", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
