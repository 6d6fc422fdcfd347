/*
 * Declares an empty public class with no fields or methods.
 */
package io.drasalio.drasalio3;

public class DataBindingTriggerClass
{
}
