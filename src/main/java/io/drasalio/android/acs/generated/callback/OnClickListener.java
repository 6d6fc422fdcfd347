/*
 * Adapts a View click into a call on one shared Listener, passing the source id fixed at
 * construction so the listener can tell many click sources apart.
 */
package io.drasalio.android.acs.generated.callback;

import android.view.View;

public final class OnClickListener
  implements View.OnClickListener {
    final Listener mListener;
	
    final int mSourceId;
    
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0
        );
    }
    
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, 
            android.view.View callbackArg_0);
    }
}
