package com.cydevik.buzzline.enums;

import com.bumptech.glide.c_2;

import enumutil.EnumEntryList;

public enum LambdaCounterAction {
    GET(17),
    INCREMENT(23);

    private static final EnumEntryList entries = c_2.p(values());
    /**
     * Each constant carries a fixed code (GET 17, INCREMENT 23) that does not depend on ordinal or
     * declaration order.
     */
    private final int code;

    LambdaCounterAction(int code) {
        this.code = code;
    }

    public static EnumEntryList getEntries() {
        return entries;
    }

    public final int getCode() {
        return this.code;
    }
}
