/*
 * Passes each completed Task, together with the OrigoWalletHealthCallback captured at
 * construction, to WalletHealthCheck.access$36400; the listener holds no other state.
 */
package com.selbevia.origo.wallet.health;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.selbevia.origo.wallet.listener.OrigoWalletHealthCallback;

final class WalletHealthCompleteListener implements OnCompleteListener
{
    private final OrigoWalletHealthCallback callback;

    public WalletHealthCompleteListener(OrigoWalletHealthCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task)
    {
        WalletHealthCheck.access$36400(callback, task);
    }
    
}
