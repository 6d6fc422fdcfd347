/*
 * Lists the mobile keys held on a SEOS secure element. A public call opens an admin session
 * through the injected factory and runs a list-ADF command on it. The returned map of Oid to
 * Metadata is turned into MobileKey objects, and the session is closed afterwards whether or not
 * listing succeeded. The two public methods differ only in whether application definitions are
 * asked for in the command.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.MobileKey;
import com.assaabloy.mobilekeys.api.MobileKeys;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementException;
import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.SessionException;
import com.assaabloy.seos.access.commands.CommandResult;
import com.assaabloy.seos.access.commands.Commands;
import com.assaabloy.seos.access.domain.Metadata;
import com.assaabloy.seos.access.domain.Oid;
import com.assaabloy.seos.access.util.SeosException;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MobileKeyLister {
    
    private final SeosSecureElement sessionFactory;
    
    public MobileKeyLister(final SeosSecureElement sessionFactory) {
        this.sessionFactory = sessionFactory;
    }
    
    /**
     * Returns the command's response data as the key map. A SeosException becomes a
     * SecureElementException. Any other exception, including a ClassCastException when the
     * response is not a Map, becomes an ApiException with UNKNOWN_ERROR.
     */
    private Map<Oid, Metadata> fetchKeyMap(final Session session, final boolean fetchAppDefinitions) {
        try {
            final CommandResult result = session.execute(Commands.listAdf(true, fetchAppDefinitions));
            // A failed command result is turned into an exception here, before the response data
            // is read.
            CommandResultChecker.throwIfFailed(result, StringDecoder.decodePair("", (char)(WordStateRandom.nextInt() ^ 0x9c699798), (char)(XorShiftRandom.nextInt() ^ 0x7f185ee1)));
            return (Map<Oid, Metadata>) result.responseData();
        } catch (SeosException e) {
            throw new SecureElementException(StringDecoder.decodePair("", (char)(WordStateRandom.nextInt() ^ 0x9c6997b4), (char)(WordStateRandom.nextInt() ^ 0x9c699737)), e);
        } catch (Exception e) {
            throw new ApiException(InternalErrorCode.UNKNOWN_ERROR, e);
        }
    }
    
    /**
     * Builds one MobileKey per map entry, in the map's iteration order, so an empty map gives an
     * empty list.
     */
    private List<MobileKey> toKeyList(final Map<Oid, Metadata> keyMap) {
        final List<MobileKey> mkList = new LinkedList<>();
        for (Map.Entry<Oid, Metadata> pair : keyMap.entrySet()) {
            mkList.add(new MobileKey(pair.getKey(), pair.getValue()));
        }
        return mkList;
    }
    
    private List<MobileKey> listKeysInternal(final boolean fetchAppDefinitions) throws SessionException {
        // The session starts as null so that the finally block skips close when openSession itself
        // throws.
        Session session = null;
        try {
            session = sessionFactory.openSession(MobileKeys.ADMIN_SESSION_PARAMS);
            return toKeyList(fetchKeyMap(session, fetchAppDefinitions));
        } finally {
            if (session != null) {
                session.close();
            }
        }
    }
    
    /**
     * Lists the keys without application definitions.
     */
    public List<MobileKey> listMobileKeys() throws SessionException {
        return listKeysInternal(false);
    }
    
    /**
     * Lists the keys with application definitions included.
     */
    public List<MobileKey> listAllMobileKeys() throws SessionException {
        return listKeysInternal(true);
    }
    
}
