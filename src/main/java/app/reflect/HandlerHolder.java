package app.reflect;

import android.os.Handler;

public class HandlerHolder extends HandlerDispatcher {
    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
