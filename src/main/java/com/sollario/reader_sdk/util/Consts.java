/*
 * Constants holder; the private constructor prevents instances, and ThemeMode lists system, dark
 * and light.
 */
package com.sollario.reader_sdk.util;

public final class Consts {
    private Consts() { }

    public enum ThemeMode { SYSTEM, DARK, LIGHT }
}
