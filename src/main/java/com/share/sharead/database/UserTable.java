/*
 * Caches user records in one SQLite table, opened through the shared helper. onCreateTable builds
 * the table from the column-name constants at the bottom. insert removes any row that matches the
 * model's id or phone before adding the new row, so each id and each phone keeps at most one row.
 * The two lookups read the first matching row back into a UserModel, and deleteAll empties the
 * table.
 */
package com.share.sharead.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.share.sharead.model.UserModel;

public class UserTable implements ITable{

    @Override
    public void onCreateTable(SQLiteDatabase sqLiteDatabase) {
        StringBuffer sb = new StringBuffer();
        // IF NOT EXISTS lets this statement run again without error when the table already exists.
        sb.append("CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" ( ");
        // Columns left out of an insert default to an empty string, not NULL.
        sb.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
        sb.append(UID).append(" TEXT DEFAULT '', ");
        sb.append(NAME).append(" TEXT DEFAULT '', ");
        sb.append(HEAD_IMG).append(" TEXT DEFAULT '' , ");
        sb.append(PHONE).append(" TEXT DEFAULT '' ");
        sb.append(" ) ");
        sqLiteDatabase.execSQL(sb.toString());
    }

    @Override
    public void onUpgradeTable(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    @Override
    public String getTableName() {
        return "user_table";
    }
    public void deleteAll(){
        // A null where clause deletes every row.
        SaDatabaseHelper.getInstance().getWritableDatabase().delete(getTableName(),null,null);
    }

    public boolean insert(UserModel model){
        // A null model or a null phone returns false without touching the database.
        if(null==model || model.getPhone() == null){//只有id
            return false;
        }
        Log.d("UserTable", "insert: id=" + model.getId() + " name=" + model.getName());
        long result = 0;
        SQLiteDatabase sd = SaDatabaseHelper.getInstance().getWritableDatabase();
        // When the caller already holds a transaction, this method neither begins nor ends one, so
        // its deletes and its insert commit or roll back with the caller's work.
        boolean isIntrasction=sd.inTransaction();
        if(!isIntrasction){
            sd.beginTransaction();
        }
        // Deleting by id and then by phone merges conflicting rows: given rows (A, phone 1) and
        // (B, phone 2), inserting (A, phone 2) removes both and leaves only (A, phone 2).
        sd.delete(getTableName(),UID+"=?",new String[]{model.getId()});
        sd.delete(getTableName(),PHONE+"=?",new String[]{model.getPhone()});
        ContentValues cv = new ContentValues();
        cv.put(UID,model.getId());
        cv.put(NAME,model.getName());
        cv.put(HEAD_IMG,model.getHead_img());
        cv.put(PHONE,model.getPhone());
        result = sd.insert(getTableName(),null,cv);
        // SQLiteDatabase.insert returns -1 on failure. Ending our own transaction without marking
        // it successful also rolls back the two deletes above.
        if(result==-1){
            if(!isIntrasction){
                sd.endTransaction();
            }
        }else{
            if(!isIntrasction){
                sd.setTransactionSuccessful();
                sd.endTransaction();
            }
        }
        Log.d("UserTable", "insert end: id=" + model.getId() + " name=" + model.getName());
        return result!=-1;
    }


    /**
     * Returns the first row whose phone matches, or null when none matches. The finally block
     * closes the cursor even if the query throws.
     */
    public UserModel getUserByPhone(String phone){
        SQLiteDatabase sd = SaDatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursor=null;
        UserModel result=null;
        try {
            cursor=sd.query(getTableName(),null,PHONE+"=?",new String[]{phone},null,null,null);
            if(cursor!=null&&cursor.getCount()>0){
                cursor.moveToFirst();
                result = new UserModel();
                result.setId(cursor.getString(cursor.getColumnIndex(UID)));
                result.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                result.setHead_img(cursor.getString(cursor.getColumnIndex(HEAD_IMG)));
                result.setPhone(cursor.getString(cursor.getColumnIndex(PHONE)));
                // Any further matching rows are stepped over but never read.
                while(cursor.moveToNext()){
                }
            }
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Same as getUserByPhone, but the match is on the id column.
     */
    public UserModel getUserById(String id){
        SQLiteDatabase sd = SaDatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursor=null;
        UserModel result=null;
        try {
            cursor=sd.query(getTableName(),null,UID+"=?",new String[]{id},null,null,null);
            if(cursor!=null&&cursor.getCount()>0){
                cursor.moveToFirst();
                result = new UserModel();
                result.setId(cursor.getString(cursor.getColumnIndex(UID)));
                result.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                result.setHead_img(cursor.getString(cursor.getColumnIndex(HEAD_IMG)));
                result.setPhone(cursor.getString(cursor.getColumnIndex(PHONE)));
                while(cursor.moveToNext()){
                }
            }
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return result;
    }

    public static final String _ID="_id";

    /**
     * The user id is stored in a column named card_num, and every lookup by id uses that name.
     */
    public static final String UID="card_num";//用户id

    public static final String NAME="name";//姓名（昵称）

    public static final String HEAD_IMG="head_img";//头像地址

    public static final String PHONE="phone";//手机号码

    private static final String TAG = "UserTable";

}
