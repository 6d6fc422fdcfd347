/*
 * Reports a Mobile Keys failure together with the APDU status word that came with it, keeping that
 * word in a readable property as well as passing it to the superclass.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.MobileKeysApiErrorCode
import com.assaabloy.mobilekeys.api.MobileKeysException
import com.assaabloy.seos.access.apdu.StatusWord

class MobileKeysStatusException : MobileKeysException {
    val statusWord: StatusWord

    /**
     * With no cause given, this delegates with a null cause, so the error code is INTERNAL_ERROR.
     */
    constructor(msg: String, statusWord: StatusWord) : this(msg, null, statusWord) {}
    constructor(msg: String, e: Throwable?, statusWord: StatusWord) : super(
        msg,
        MobileKeysApiErrorCode.INTERNAL_ERROR,
        e,
        statusWord
    ) {
        this.statusWord = statusWord
    }

    /**
     * A MobileKeysException cause picks this more specific overload and passes its own error code
     * upward instead of INTERNAL_ERROR.
     */
    constructor(msg: String, e: MobileKeysException, statusWord: StatusWord) : super(
        msg,
        e.errorCode,
        e,
        statusWord
    ) {
        this.statusWord = statusWord
    }
}
