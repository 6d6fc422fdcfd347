package app.reflect;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ReportSink {
    void startEvent(String eventName);
    void cancelEvent(String eventName);
    void addAttributes(Map<String, ?> attributes);
    void finishEvent(String eventName,
                     Map<String, ?> attributes);
    void runDeferred(Function0<Unit> call);
}
