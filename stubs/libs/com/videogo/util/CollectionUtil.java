// Stand-in for the EZVIZ SDK (com.videogo): our own code written from the app's calls.
package com.videogo.util;

import java.util.Collection;

/**
 * Stand-in for CollectionUtil of the EZVIZ SDK (com.videogo.util), which the Maven registry does
 * not serve.
 */
public class CollectionUtil {

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
