package com.selbevia.origo.api.sds.internal;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Interface for Secure Data Store Manager.
 */
public interface SdsStore {

    /**
     * Function to load the keys stored for the given domain.
     */
    Object loadKeys(String domainURL, Continuation<? super List<String>> continuation);

    /**
     * Function to save entities in the data store.
     */
    Object saveEntities(OrigoSdsEntity[] entities, Continuation<? super Unit> continuation);

    /**
     * Function to delete data store key
     */
    Object deleteKey(String encrypted, Continuation<? super Unit> continuation);

    /**
     * Function to get Data from Storage
     */
    Object findIds(int type, String query, Continuation<? super List<String>> continuation);

    /**
     * Function to remove Data from Storage
     */
    Object removeIds(int type, String query, Continuation<? super Unit> continuation);
}
