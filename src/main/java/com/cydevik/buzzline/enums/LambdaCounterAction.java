/*
 * Defines two actions, GET and INCREMENT, each bound to a fixed integer code read through getCode,
 * with entries built once from values() as a Kotlin EnumEntries list.
 */
package com.cydevik.buzzline.enums;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LambdaCounterAction {
    GET(17),
    INCREMENT(23);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int code;

    LambdaCounterAction(int code) {
        this.code = code;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getCode() {
        return this.code;
    }
}
