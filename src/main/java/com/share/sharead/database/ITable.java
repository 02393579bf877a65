/*
 * Contract for one SQLite table: the helper calls onCreateTable when the database is first
 * created, and getTableName names the table.
 */
package com.share.sharead.database;

import android.database.sqlite.SQLiteDatabase;

public interface ITable {
    /***
     * 当数据库创建时调用
     */
    public void onCreateTable(SQLiteDatabase sqLiteDatabase);

    /***
     * 数据库升级时调用
     */
    public void onUpgradeTable(SQLiteDatabase sqLiteDatabase, int i, int i1);

    /***
     * 表名称
     */
    public String getTableName();
}
