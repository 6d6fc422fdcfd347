/*
 * Integer ids for bindable property names; DataBinderMapperImpl maps each id back to its name.
 */
package io.drasalio.android.ticketing;

public class BR {
  public static final int _all = 0;

  public static final int isVisible = 1;

  public static final int mainViewModel = 2;

  public static final int spaceViewModel = 3;

  public static final int viewModel = 4;
}
