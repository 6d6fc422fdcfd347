/*
 * Bindable property ids; the binder mapper's lookup table turns each number back into this same
 * name.
 */
package io.drasalio.android.auth;

public class BR {
    public static final int _all = 0;
    
    public static final int isVisible = 1;
    public static final int mainViewModel = 2;
    public static final int spaceViewModel = 3;
    public static final int viewModel = 4;
}
