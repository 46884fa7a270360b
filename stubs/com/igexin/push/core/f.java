/* Stand-in for the Getui SDK's obfuscated state holder (not served): the values aa writes out, empty until set. */
package com.igexin.push.core;

public class f {

    public static String y = "";

    public static long q_2;

    public static String r = "";
}
