package app.reflect;

import android.os.Handler;

public class HandlerHolder2 extends HandlerDispatcher {
    public HandlerHolder2(Handler handler) {
        this.handler = handler;
    }
}
