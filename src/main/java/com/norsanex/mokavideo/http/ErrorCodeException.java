/*
 * A checked exception with no members of its own, so it is created with a null message.
 */
package com.norsanex.mokavideo.http;

public class ErrorCodeException extends Exception{
}
