package com.ralvotro.tsx.tools;

import java.util.List;

/** List checks. */
public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
