package io.drasalio.android.core;

/** The data binding variable ids of this module's layouts, as the other modules' BR number them. */
public class BR {
  public static final int _all = 0;

  public static final int isVisible = 1;

  public static final int mainViewModel = 2;

  public static final int spaceViewModel = 3;

  public static final int viewModel = 4;
}
