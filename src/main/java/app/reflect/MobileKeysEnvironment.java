/*
 * Keeps a fixed list of known environments and finds one by URL, display name or numeric code,
 * then checks codes taken from invitation codes or endpoints against a chosen environment. Four
 * extra environments with codes 1, 2, 3 and 6 are built once as constants and joined with PROD and
 * INTEGRATION in one unmodifiable list that every lookup scans. A mismatch in any verify method
 * ends in an ApiException with UNKNOWN_INVITATION_CODE.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.EndpointInfo;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.api.tsm.Environment;
import com.assaabloy.mobilekeys.common.invitation.InvitationCode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MobileKeysEnvironment extends Environment {

    /**
     * Highest code fromCode accepts; a code above it or below zero is rejected before any search,
     * e.g. 16 fails the range check.
     */
    private static final int MAX_CODE = 15;
    /**
     * Code 1 environment; the decoded strings fill name, URL and display name in the private
     * constructor's argument order.
     */
    private static final MobileKeysEnvironment ENV_CODE_1 = new MobileKeysEnvironment( StringDecoder.decodeTriple("",(char)(PrimaryDecodeKey.value() ^ 0x9c6997a0), (char)(SecondaryDecodeKey.value() ^ 0x7f185e06), (char)(PrimaryDecodeKey.value() ^ 0x9c699732)), StringDecoder.decodePair("",(char)(TertiaryDecodeKey.value() ^ 0xe746d283), (char)(SecondaryDecodeKey.value() ^ 0x7f185ee3)), 1,StringDecoder.decodeTriple("",(char)(TertiaryDecodeKey.value() ^ 0xe746d211), (char)(PrimaryDecodeKey.value() ^ 0x9c699758), (char)(PrimaryDecodeKey.value() ^ 0x9c699733)));
    private static final MobileKeysEnvironment ENV_CODE_2 = new MobileKeysEnvironment( StringDecoder.decodeTriple("",(char)(PrimaryDecodeKey.value() ^ 0x9c6997e4), (char)(PrimaryDecodeKey.value() ^ 0x9c699758), (char)(QuaternaryDecodeKey.value() ^ 0x7563e)), StringDecoder.decodePair("",(char)(SecondaryDecodeKey.value() ^ 0x7f185eeb), (char)(TertiaryDecodeKey.value() ^ 0xe746d24c)), 2,StringDecoder.decodePair("",(char)(PrimaryDecodeKey.value() ^ 0x9c699792), (char)(PrimaryDecodeKey.value() ^ 0x9c699735)));
    private static final MobileKeysEnvironment ENV_CODE_3 = new MobileKeysEnvironment( StringDecoder.decodePair("",(char)(SecondaryDecodeKey.value() ^ 0x7f185e40), (char)(PrimaryDecodeKey.value() ^ 0x9c699738)), StringDecoder.decodeTriple("",(char)(0x7f185ee3 ^ SecondaryDecodeKey.value()), (char)(QuaternaryDecodeKey.value() ^ 0x75616), (char)(0x9c699733 ^ PrimaryDecodeKey.value())), 3,StringDecoder.decodeTriple("",(char)(QuaternaryDecodeKey.value() ^ 0x75674), (char)(SecondaryDecodeKey.value() ^ 0x7f185eca), (char)(PrimaryDecodeKey.value() ^ 0x9c699730)));
    /**
     * No constant here uses code 4, which fromCode rejects before any search.
     */
    private static final MobileKeysEnvironment ENV_CODE_6 = new MobileKeysEnvironment( StringDecoder.decodePair("",(char)(PrimaryDecodeKey.value() ^ 0x9c699767), (char)(TertiaryDecodeKey.value() ^ 0xe746d24b)), StringDecoder.decodePair("",(char)(TertiaryDecodeKey.value() ^ 0xe746d2dd), (char)(TertiaryDecodeKey.value() ^ 0xe746d242)), 6,StringDecoder.decodePair("",(char)(0x7f185eeb ^ SecondaryDecodeKey.value()), (char)(TertiaryDecodeKey.value() ^ 0xe746d24a)));
    /**
     * Order matters because every lookup keeps the last matching entry, so a later entry wins over
     * an earlier one with the same URL, display name or code.
     */
    public static final List<Environment> ALL_ENVIRONMENTS = Collections.unmodifiableList(Arrays.asList(new Environment[]{Environment.PROD, Environment.INTEGRATION, ENV_CODE_6, ENV_CODE_1, ENV_CODE_2, ENV_CODE_3}));

    /**
     * Only this class can assign an explicit code; the public constructor passes no code to the
     * superclass.
     */
    private MobileKeysEnvironment(String name, String url, int code, String displayName) {
        super(name, url, code, displayName);
    }


    /**
     * <p>Constructor for MobileKeysEnvironment.</p>
     *
     * @param name a {@link java.lang.String} object.
     * @param url a {@link java.lang.String} object.
     * @param displayName a {@link java.lang.String} object.
     */
    public MobileKeysEnvironment(String name, String url, String displayName) {
        super(name, url, displayName);
    }

    /**
     * <p>findByUrl.</p>
     *
     * @param url a {@link java.lang.String} object.
     * @return a {@link com.assaabloy.mobilekeys.api.tsm.Environment} object.
     */
    public static Environment findByUrl(String url) {
        // Starting at NONE makes an unmatched URL return NONE rather than null; the loop never
        // stops early, so the last match wins.
        Environment result = Environment.NONE;
        for (Environment env : ALL_ENVIRONMENTS) {
            if (env.url().equals(url)) {
                result = env;
            }
        }
        return result;
    }

    public static Environment fromInvitationCode(String invitationCode) throws ApiException {
        // Any IllegalArgumentException thrown while reading the code or inside fromCode, such as
        // for code 4, becomes an ApiException with UNKNOWN_INVITATION_CODE.
        try {
            return fromCode(InvitationCode.environmentFromCode(invitationCode));
        } catch (IllegalArgumentException e) {
            throw new ApiException(InternalErrorCode.UNKNOWN_INVITATION_CODE);
        }
    }

    public static void verifyCode(int code, Environment environment) throws ApiException {
        if (code != environment.code()) {
            throw new ApiException(InternalErrorCode.UNKNOWN_INVITATION_CODE);
        }
    }

    /**
     * <p>Finds and returns environment by display name.</p>
     *
     * @param displayName a {@link java.lang.String} object.
     * @return a {@link com.assaabloy.mobilekeys.api.tsm.Environment} Environment or NONE if not found.
     */
    public static Environment findByDisplayName(String displayName) {
        // Same full scan as findByUrl, so the last entry with a matching display name is returned.
        Environment result = Environment.NONE;
        for (Environment env : ALL_ENVIRONMENTS) {
            if (env.displayName().equals(displayName)) {
                result = env;
            }
        }
        return result;
    }

    public static void verifyInvitationCode(Environment environment, String invitationCode) throws ApiException {
        // There is no catch here, so an IllegalArgumentException from reading the invitation code
        // reaches the caller unwrapped.
        verifyCode(InvitationCode.environmentFromCode(invitationCode), environment);
    }

    public static Environment fromCode(int code) {
        // Code 4 fails with its own message even though it lies inside 0 to MAX_CODE.
        if (code == 4) {
            throw new IllegalArgumentException(StringDecoder.decodeTriple("",(char)(TertiaryDecodeKey.value() ^ 0xe746d2c7), (char)(QuaternaryDecodeKey.value() ^ 0x75605), (char)(QuaternaryDecodeKey.value() ^ 0x7563e)));
        }
        if (code < 0 || code > MAX_CODE) {
            throw new IllegalArgumentException(StringDecoder.decodePair("",(char)(TertiaryDecodeKey.value() ^ 0xe746d282), (char)(SecondaryDecodeKey.value() ^ 0x7f185ee4)));
        }
        // Null marks no match, so an in-range code without an entry, such as one no constant uses,
        // throws with that code appended to the message.
        Environment result = null;
        for (Environment env : ALL_ENVIRONMENTS) {
            if (env.code() == code) {
                result = env;
            }
        }
        if (result == null) {
            throw new IllegalArgumentException(new StringBuilder(StringDecoder.decodeTriple("",(char)(TertiaryDecodeKey.value() ^ 0xe746d23c), (char)(SecondaryDecodeKey.value() ^ 0x7f185e4c), (char)(SecondaryDecodeKey.value() ^ 0x7f185ee5))).append(code).toString());
        }
        return result;
    }

    public static void verifyEndpoint(Environment environment, EndpointInfo endpointInfo) throws ApiException {
        // Endpoints that are not personalized always pass; a personalized one must return from
        // ѱ0471ѱѱ047104710471() the environment's code.
        if (endpointInfo.isPersonalized() && endpointInfo.ѱ0471ѱѱ047104710471() != environment.code()) {
            throw new ApiException(InternalErrorCode.UNKNOWN_INVITATION_CODE);
        }
    }

}
