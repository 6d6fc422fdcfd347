/*
 * A step that handles one task of type C and may throw any exception.
 */
package com.oblevex.justinmobile.obscured;

public interface Processor<C extends Task2> extends Step {
  void process(C c) throws Exception;
}
