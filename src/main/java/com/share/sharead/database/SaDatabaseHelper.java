/*
 * Opens the app's SQLite file "sharead.db" at version 1 through one lazily built shared helper. On
 * first creation it asks each listed table to create itself. onUpgrade has no steps, so a later
 * version number would change nothing.
 */
package com.share.sharead.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.share.sharead.MyApplication;

public class SaDatabaseHelper extends SQLiteOpenHelper {

    private static SaDatabaseHelper mInstance;
    public static SaDatabaseHelper getInstance(){
        if(mInstance==null){
            mInstance=new SaDatabaseHelper(MyApplication.getInstance(),"sharead.db",null,1);
        }
        return mInstance;
    }

    /***
     *
     * @param name  数据库名称
     */
    public SaDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Only UserTable is listed here, so a new ITable must be added to this array or its table
        // is never created.
        ITable[] iTables = new ITable[]{ new UserTable()};
        for (ITable iTable:iTables){
            iTable.onCreateTable(sqLiteDatabase);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
