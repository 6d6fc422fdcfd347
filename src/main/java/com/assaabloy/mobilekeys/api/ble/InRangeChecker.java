/*
 * Wraps a Reader as a Kotlin one-argument function that reports, as a boxed Boolean, whether it is
 * in range for an OpeningType.
 */
package com.assaabloy.mobilekeys.api.ble;

import kotlin.jvm.functions.Function1;

final class InRangeChecker implements Function1 {
    private final Reader reader;

    public InRangeChecker(Reader reader) {
        this.reader = reader;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return Boolean.valueOf(this.reader.isInRange((OpeningType) obj));
    }
}
