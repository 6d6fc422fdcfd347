/*
 * Fixed integer ids for bindable property names, which the mapper turns back into strings.
 */
package io.drasalio.android.services;

public class BR {
  public static final int _all = 0;

  public static final int isVisible = 1;

  public static final int mainViewModel = 2;

  public static final int spaceViewModel = 3;

  public static final int viewModel = 4;
}
