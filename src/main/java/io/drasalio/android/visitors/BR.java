/*
 * Fixed integer ids for data-binding property names, _all through viewModel, numbered 0 to 4.
 */
package io.drasalio.android.visitors;

public class BR {
  public static final int _all = 0;

  public static final int isVisible = 1;

  public static final int mainViewModel = 2;

  public static final int spaceViewModel = 3;

  public static final int viewModel = 4;
}
