/*
 * Stand-in for the Getui SDK's obfuscated key-value store (not served): a(id, key, value) records
 * a value under an id and an integer key, a(String) gives the form a value is stored in, and f()
 * commits. Everything stays in memory and is written at once.
 */
package com.igexin.push.core.c;

import java.util.HashMap;
import java.util.Map;

public class h {

    private static final h INSTANCE = new h();

    private final Map<Long, Map<Integer, String>> mValues = new HashMap<>();

    public static h a() {
        return INSTANCE;
    }

    public synchronized void a(long id, int key, String value) {
        Map<Integer, String> row = mValues.get(id);
        if (row == null) {
            row = new HashMap<>();
            mValues.put(id, row);
        }
        row.put(key, value);
    }

    public String a(String value) {
        return value == null ? "" : value;
    }

    /** Writes are applied when made, so there is nothing left to commit. */
    public void f() {
    }
}
