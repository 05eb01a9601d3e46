package com.ralvotro.tsx.tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** List checks. */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** A new list holding the same items (empty for null). */
    public static <T> List<T> copy(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }
}
