/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access;

import com.assaabloy.seos.access.commands.Command;
import com.assaabloy.seos.access.commands.CommandResult;
import com.assaabloy.seos.access.domain.SelectionResult;

/** An authenticated session with the credential applet: commands run in it until it is closed. */
public interface Session {
    <T> CommandResult<T> execute(Command<T> command);

    boolean isOpen();

    void close();

    void reSelect(SessionParameters sessionParameters) throws SessionException;

    SelectionResult selectionResult();
}
