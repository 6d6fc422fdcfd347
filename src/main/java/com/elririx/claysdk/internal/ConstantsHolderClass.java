package com.elririx.claysdk.internal;

/**
 * Container class whose aim is to keep all static fields in an appropriate container and to hide the
 * default constructor.
 */
@SuppressWarnings("InstantiationOfUtilityClass")
class ConstantsHolderClass {

    /***
     * Always throws, as constants classes are not meant to be instantiated.
     */
    ConstantsHolderClass() {
        // Subclasses cannot be instantiated either, since their constructors must call this one.
        throw new IllegalStateException(this.getClass().getSimpleName() + " constants class");
    }
}
