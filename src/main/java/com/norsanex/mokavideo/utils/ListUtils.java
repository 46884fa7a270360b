package com.norsanex.mokavideo.utils;

import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    /**
     * The items joined with commas, e.g. ["12", "15"] gives "12,15"; an empty or null list
     * gives "".
     */
    public static String listToStrings(List<String> list) {
        StringBuilder builder = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            // Items are not escaped, so an item containing a comma splits when read back. A null
            // item is written as "null".
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
