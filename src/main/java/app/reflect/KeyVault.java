/*
 * Declares two ways to obtain a MigrationRunner: startSession builds one from session inputs, and
 * createHandlers takes no arguments.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.ApplicationProperty;
import com.assaabloy.mobilekeys.api.MobileKeysCallback;

import java.util.List;
import java.util.Queue;

public interface KeyVault {

  MigrationRunner startSession(MobileKeysCallback callback, EndpointApi endpointApi,
      MobileKeyContext context,
                     SecureStore store,
                     Queue<PendingTask> pendingTasks,
                     List<? extends ApplicationProperty> propertyReaders);

  MigrationRunner createHandlers();
}
