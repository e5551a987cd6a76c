/*
 * Holds the database's name and its schema version, which starts at 1.
 */
package com.lanlafen.guojiutoutiao.db;

public final class AppDatabase {

    public static final String NAME = "AppDatabase";
    public static final int VERSION = 1;
}
