package com.norsanex.mokavideo.bean;

import java.util.List;

/**
 * Common reply envelope: errorcode ("00000:ok" on success), message (also used for scalar
 * payloads such as a new token or a state code) and a result list of T. isCollection and
 * isExists are sent only by the music-collection and challenge-search replies and stay 0
 * otherwise.
 */
public class BaseBean<T> {

    /**
     * Callers compare this to "00000:ok" as an exact string, so any other value counts as failure.
     */
    private String errorcode;
    /**
     * The message is not always readable text, since some replies put a token or state code here.
     */
    private String message;
    /**
     * ReleaseChallengeActivity uses the raw BaseBean type and only reads errorcode.
     */
    private List<T> result;
    private int isCollection;
    private int isExists;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getIsExists() {
        return isExists;
    }

    public void setIsExists(int isExists) {
        this.isExists = isExists;
    }
}
