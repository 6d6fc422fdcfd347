package com.belretec.messenger.chat;

import androidx.lifecycle.ViewModel;

/**
 * Base view model.
 */
public abstract class BaseViewModel2 extends ViewModel {
}
