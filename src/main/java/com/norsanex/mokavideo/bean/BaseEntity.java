package com.norsanex.mokavideo.bean;

/**
 * Reply envelope whose result is a single value of T (a String or a list of cover URLs) rather
 * than a list of T as in BaseBean.
 */
public class BaseEntity<T> {

    private String errorcode;
    /**
     * This is a single value, so callers read it directly instead of indexing a list.
     */
    private T result;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
