/*
 * Maps translation states to their int codes and back.
 */
package com.norsanex.mokavideo.bean;

/**
 * 翻译状态：0：原版、1：翻译中、2：已翻译、3：翻译失败
 */
public enum TranslateState {
    
    Original(0), InTranslate(1), Translated(2), Failed(3);

    private int value;
    TranslateState(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order; a value matching none, such as 7 or -1, falls back
     * to Original instead of returning null or throwing.
     */
    public static TranslateState enumOfValue(int value) {
        for (TranslateState state : TranslateState.values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        return Original;
    }

    public int getValue(){
        return value;
    }
}
