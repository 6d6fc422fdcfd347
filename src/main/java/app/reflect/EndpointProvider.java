/*
 * Reads endpoint information from a Seos secure element. openEndpointInfo first opens an admin
 * session. If that throws SessionException, it selects an empty Seos with the genesis privacy
 * keyset instead. readEndpointInfo then runs two get-object commands, one for the endpoint
 * parameters and one for the AsnRecord data object. The environment is resolved from the record's
 * slot and checked against the configured environment. The result combines the record, the
 * resolved environment, the parameters, the selection result, the store's refresh token and the
 * store itself. The session is closed whether reading succeeds or throws.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.EndpointInfo;
import com.assaabloy.mobilekeys.api.MobileKeys;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementException;
import com.assaabloy.mobilekeys.api.tsm.Environment;
import com.assaabloy.seos.access.Select;
import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.SessionException;
import com.assaabloy.seos.access.SessionParameters;
import com.assaabloy.seos.access.auth.GenesisPrivacyKeyset;
import com.assaabloy.seos.access.commands.CommandResult;
import com.assaabloy.seos.access.commands.Commands;
import com.assaabloy.seos.access.commands.SeosObjects;
import com.assaabloy.seos.access.domain.DataObject;
import com.assaabloy.seos.access.domain.EndpointParameters;

public class EndpointProvider {

  /**
   * May be null, and resolveEnvironment treats null as no configured environment.
   */
  private final Environment environment;
  private final SeosSecureElement secureElement;
  private final SecureStore store;

  public EndpointProvider(SeosSecureElement secureElement, SecureStore store,
      Environment environment) {
    this.secureElement = secureElement;
    this.store = store;
    this.environment = environment;
  }

  // Either open or create a session to the endpoint to retrieve EndpointParameters
  public EndpointInfo openEndpointInfo() throws SessionException {

    // Starts as null so that finally only closes a session that actually opened. If the fallback
    // open also throws, that exception leaves openEndpointInfo.
    Session session = null;
    EndpointInfo endpointInfo;

    try {

      try {
        session = secureElement.openSession(MobileKeys.ADMIN_SESSION_PARAMS);
      } catch (SessionException e) {
        // Fall back to selecting an empty Seos with the genesis privacy keyset
        session = secureElement.openSession(
            new SessionParameters.Builder()
                .setSelection(Select.selectEmptySeos())
                .setPrivacyKeyset(new GenesisPrivacyKeyset())
                .build()
        );
      }
      endpointInfo = readEndpointInfo(session);

    } finally {
      if (session != null) {
        session.close();
      }
    }

    return endpointInfo;
  }

  private EndpointInfo readEndpointInfo(Session session) {

    // Read EndpointParameters
    final CommandResult epParamResult = session.execute(Commands
        .getSeosObject(SeosObjects.ENDPOINT_PARAMETERS));
    // Both command results are checked for failure before either one's response data is read.
    CommandResultChecker.throwIfFailed(
        epParamResult, StringDecoder.decodeTriple("", (char) (SeedMixRandom.nextInt() ^ 0x756af),
            (char) (XorShiftRandom.nextInt() ^ 0x7f185ef0), (char) (SeedMixRandom.nextInt() ^ 0x7563e)));

    // Read AsnRecord
    final CommandResult getMModeResult = session.execute(Commands
        .getSeosObject(SeosObjects.dataObject(AsnRecord.SEOS_TAG)));
    CommandResultChecker.throwIfFailed(
        getMModeResult, StringDecoder.decodeTriple("", (char) (LaggedRandom.nextInt() ^ 0xe746d24d),
            (char) (WordStateRandom.nextInt() ^ 0x9c699739), (char) (SeedMixRandom.nextInt() ^ 0x75639)));

    AsnRecord asnRecord;
    Environment envUsed = null;

    // An AsnRecord object with no response data gives AsnRecord.EMPTY and leaves envUsed null, and
    // resolveEnvironment is not called.
    if (getMModeResult.hasResponseData()) {
      DataObject dataObject = (DataObject) getMModeResult.responseData();
      asnRecord = AsnRecord.parse(dataObject.seosData());
      envUsed = resolveEnvironment(asnRecord);
    } else {
      asnRecord = AsnRecord.EMPTY;
    }

    // Missing endpoint parameters raise SecureElementException even when the record was parsed.
    if (epParamResult.hasResponseData()) {
      final EndpointParameters epParameters = (EndpointParameters) epParamResult.responseData();
      return new EndpointInfo(asnRecord, envUsed, epParameters, session.selectionResult(),
          store.getRefreshToken(), store);
    } else {
      throw new SecureElementException(StringDecoder.decodeTriple("", (char) (WordStateRandom.nextInt() ^ 0x9c69976f),
          (char) (WordStateRandom.nextInt() ^ 0x9c6997ec), (char) (WordStateRandom.nextInt() ^ 0x9c699730)));
    }
  }

  private Environment resolveEnvironment(AsnRecord asnRecord) {
    final int envValue = asnRecord.getSlot();
    Environment envUsed;

    // A configured environment must have the same code as the record's slot. For example, a
    // configured code of 2 against a slot of 3 throws ApiException with ENDPOINT_ERROR.
    if (environment != null && environment.code() != envValue) {
      throw new ApiException(InternalErrorCode.ENDPOINT_ERROR, StringDecoder.decodePair("", (char) (LaggedRandom.nextInt() ^ 0xe746d2c0),
          (char) (XorShiftRandom.nextInt() ^ 0x7f185ee7)));
    }

    // Slot code 4 cannot be resolved without a configured environment, so it is rejected.
    if (environment == null && envValue == 4) {
      throw new ApiException(InternalErrorCode.ENDPOINT_ERROR, StringDecoder.decodePair("", (char)(WordStateRandom.nextInt() ^ 0x9c6997a2),
          (char) (XorShiftRandom.nextInt() ^ 0x7f185eec)));
    }

    // Code 4 resolves only to the configured environment
    if (envValue == 4) {
      envUsed = environment;
    } else {
      // When an environment is configured, this branch only runs when the slot matches its code.
      envUsed = MobileKeysEnvironment.fromCode(asnRecord.getSlot());
    }
    return envUsed;
  }
}
