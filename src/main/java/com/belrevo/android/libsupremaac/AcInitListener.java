package com.belrevo.android.libsupremaac;

/**
 * Told once when SupremaAc.init has finished, with whether the library is ready.
 */
public interface AcInitListener {
    void initCallback(boolean success);
}
