package app.reflect;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ReportSink {
    void sendAttributes(Map<String, ?> attributes);
    void sendEvent(String name);
    void sendEventWithAttributes(String eventName,
                                 Map<String, ?> attributes);
    void sendScreen(String screenName);
    void onReady(Function0<Unit> callback);
}
