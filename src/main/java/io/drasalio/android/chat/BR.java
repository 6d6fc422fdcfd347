package io.drasalio.android.chat;

/** The data binding variable ids of this module's layouts, as the other modules' BR number them. */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 4;
}
