/*
 * True for a null or empty collection, so callers need no separate null check.
 */
package app.baseandroid.common.utils;

import java.util.Collection;

public class CollectionUtils {

    public static <E> boolean isEmpty(Collection<E> collection) {
        return ((collection == null) || (collection.isEmpty()));
    }
}
