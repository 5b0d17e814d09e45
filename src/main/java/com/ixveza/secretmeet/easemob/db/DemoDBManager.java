/*
 * Keeps the signed-in user's contacts in a SQLite file named after that user. getInstance builds
 * the manager lazily, and reads and writes go through one helper under the instance lock. closeDB
 * drops the shared instance under the class lock that getInstance also uses, so the two never
 * interleave.
 */
package com.ixveza.secretmeet.easemob.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.entiy.club.MemberData;

import java.util.Hashtable;
import java.util.Map;

/**
 * The signed-in user's local store: the contacts (users chatted with), each kept whole as JSON by
 * user id. Each user name has its own database; closeDB closes it so that the next getInstance
 * opens the database of whoever signs in next.
 */
public class DemoDBManager {
    private static final String TABLE_CONTACTS = "contacts";
    private static final String COLUMN_USER_ID = "user_id";
    private static final String COLUMN_JSON = "json";

    private static DemoDBManager dbMgr;
    private final DbOpenHelper dbHelper;
    private final Gson gson = new Gson();

    private DemoDBManager() {
        // A user name "u1" gives the file "u1_demo.db". The name is read only here, so a later
        // user needs closeDB to run first.
        dbHelper = new DbOpenHelper(EMClient.getInstance().getContext(),
                DemoHelper.getInstance().getCurrentUserName() + "_demo.db");
    }

    public static synchronized DemoDBManager getInstance() {
        if (dbMgr == null) {
            dbMgr = new DemoDBManager();
        }
        return dbMgr;
    }

    public synchronized Map<String, MemberData> getContactList() {
        Map<String, MemberData> contacts = new Hashtable<>();
        // Try-with-resources closes the cursor even if parsing a row throws; columns come back in
        // the order requested, user id first and then the JSON.
        try (Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_CONTACTS,
                new String[]{COLUMN_USER_ID, COLUMN_JSON}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                contacts.put(cursor.getString(0), gson.fromJson(cursor.getString(1), MemberData.class));
            }
        }
        return contacts;
    }

    public synchronized void saveContact(MemberData contact) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_USER_ID, contact.getUserId());
        values.put(COLUMN_JSON, gson.toJson(contact));
        // replace inserts a new row or, since user_id is the primary key, overwrites the row
        // already held for that id.
        dbHelper.getWritableDatabase().replace(TABLE_CONTACTS, null, values);
    }

    public synchronized void deleteContact(String userId) {
        // The id is bound as an argument; an id with no row deletes nothing.
        dbHelper.getWritableDatabase().delete(TABLE_CONTACTS, COLUMN_USER_ID + " = ?", new String[]{userId});
    }

    public void closeDB() {
        synchronized (DemoDBManager.class) {
            dbHelper.close();
            // Closing an older manager must not clear a newer one that getInstance has made since.
            if (dbMgr == this) {
                dbMgr = null;
            }
        }
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {
        private static final int DATABASE_VERSION = 1;

        DbOpenHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_CONTACTS + " (" + COLUMN_USER_ID + " TEXT PRIMARY KEY, "
                    + COLUMN_JSON + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
