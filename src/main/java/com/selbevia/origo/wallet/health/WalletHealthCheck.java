package com.selbevia.origo.wallet.health;

import com.google.android.gms.tasks.Task;
import com.selbevia.origo.provisioning.OrigoProvisioning;
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse;
import com.selbevia.origo.wallet.listener.OrigoWalletHealthCallback;

/**
 * The wallet health check's answer to its finished task (written from its caller WalletHealthCompleteListener,
 * which keeps the accessor name): a failed task reports an error with the task's exception message to the
 * health callback, which has no success member.
 */
final class WalletHealthCheck {
    private WalletHealthCheck() {
    }

    static void access$36400(OrigoWalletHealthCallback callback, Task task) {
        if (!task.isSuccessful()) {
            Exception error = task.getException();
            callback.onWalletHealthError(new OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.UNKNOWN_ERROR),
                    error == null ? null : error.getMessage());
        }
    }
}
