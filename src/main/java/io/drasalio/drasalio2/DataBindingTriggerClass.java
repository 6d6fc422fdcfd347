/*
 * Declares one empty public class with no fields, methods or behavior.
 */
package io.drasalio.drasalio2;

public class DataBindingTriggerClass {}
