/*
 * Declares a single operation that turns a RecordBlock into a ReportingChild.
 */
package app.reflect;

public interface Transformer {
    ReportingChild transform(RecordBlock record);
}
