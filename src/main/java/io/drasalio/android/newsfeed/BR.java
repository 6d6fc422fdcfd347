/*
 * Integer ids for bindable variable names; DataBinderMapperImpl maps the same ids back to names.
 */
package io.drasalio.android.newsfeed;

public class BR {
  public static final int _all = 0;

  public static final int isVisible = 1;

  public static final int mainViewModel = 2;

  public static final int spaceViewModel = 3;

  public static final int viewModel = 4;
}
