/*
 * A SQLite store whose tables are built from the JSON samples in TableSchemas and whose reads come
 * back as a JSONArray with one JSONObject per row, every column read as a string. Most read
 * methods build a SQL string and hand it to queryRaw, which opens a readable database, converts
 * the cursor with cursorToJson and then closes the database. Writes open a writable database for a
 * single insert or update and close it again. There is no shared connection: each method that
 * touches the database opens its own and closes it before it returns. With version 1, an upgrade
 * drops every mapped table and recreates it empty.
 */
package com.belrelia.gk.base.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NepaliGkDatabase extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing install, and
     * onUpgrade discards all stored rows.
     */
    private static final int version = 1;

    public NepaliGkDatabase(Context context) {
        super(context, "nepaligk", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file does not exist yet.
        createAllTables(db, TableSchemas.schemas);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropAndRecreateTables(db, TableSchemas.schemas);
    }

    protected void createAllTables(SQLiteDatabase sqLiteDatabase, HashMap<String, String> tableSchemas) {
        // Table names come from TableSchemas.schemas itself, and the map argument only supplies
        // the JSON sample for each name.
        for (String tableName : TableSchemas.schemas.keySet()) {
            createTable(sqLiteDatabase, tableName, tableSchemas.get(tableName));
        }
    }

    protected void dropAndRecreateTables(SQLiteDatabase sqLiteDatabase, HashMap<String, String> tableSchemas) {
        for (String tableName : TableSchemas.schemas.keySet()) {
            // Only tables named in the schema map are dropped; any other table in the file is left
            // as it is.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + tableName);
        }
        // Recreation goes through onCreate, so it reads TableSchemas.schemas again rather than the
        // map argument.
        onCreate(sqLiteDatabase);
    }

    // Builds the table from the keys of a sample JSON object; "id" is an integer, all else text.
    protected void createTable(SQLiteDatabase sqLiteDatabase, String tableName, String jsonschema) {
        try {
            JSONObject schema = new JSONObject(jsonschema);
            // The `_id` key is added ahead of the sample's keys, so a JSON key "id" becomes its
            // own separate column. For example, a sample with keys id and name yields `_id`
            // INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT.
            String sql = "CREATE TABLE IF NOT EXISTS `" + tableName + "`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT";
            Iterator<String> keys = schema.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.equals("id")) {
                    sql += ", `" + key + "` INTEGER" ;
                } else {
                    sql += ", `" + key + "` TEXT";
                }
            }
            sql += " )";
            sqLiteDatabase.execSQL(sql);
        } catch (Exception e) {
            // A bad sample or failing SQL is only printed, and createAllTables goes on to the next
            // table.
            e.printStackTrace();
        }

    }

    public JSONArray queryAll(String from) {
        String sql = "SELECT * FROM " + from;
        // The table must have an id column, or the query fails.
        sql += " ORDER BY id DESC";
        return queryRaw(sql);
    }

    /**
     * Only the id column is returned, as strings; countMatchingRows uses this to count matches.
     */
    public JSONArray queryIds(String from, String field, String value, int offset, int limit) {
        String sql = "SELECT id FROM " + from;
        // When field is null, no WHERE clause is added and value is ignored.
        if (field != null) {
            sql += " WHERE " + field + "=\"" + value + "\"";
        }
        sql += " ORDER BY id DESC";
        // With limit 0 or less no LIMIT is added and every match is returned. SQLite reads "LIMIT
        // a, b" as skip a rows, then return at most b. So (offset 20, limit 10) returns rows 21 to
        // 30.
        if (limit > 0) {
            sql += " LIMIT " + offset + ", " + limit;
        }
        return queryRaw(sql);
    }

    /**
     * The same filter and LIMIT rules as queryIds apply, but the order is drawn fresh by random()
     * on each call.
     */
    public JSONArray queryRandomOrder(String from, String field, String value, int offset, int limit) {
        String sql = "SELECT * FROM " + from;
        if (field != null) {
            sql += " WHERE " + field + "=\"" + value + "\"";
        }
        sql += " ORDER BY random()";
        if (limit > 0) {
            sql += " LIMIT " + offset + ", " + limit;
        }
        return queryRaw(sql);
    }

    public JSONArray queryQuestionsByIds(String ids) {
        // ids is placed inside the IN list as given, so it must already be a comma-separated list
        // such as "3,7,9".
        String sql = "SELECT * FROM questions " + "WHERE id IN (" + ids + ")";
        sql += " ORDER BY id DESC";
        return queryRaw(sql);
    }

    /**
     * Works like queryIds but returns every column, newest id first.
     */
    public JSONArray queryOrderedById(String from, String field, String value, int offset, int limit) {
        String sql = "SELECT * FROM " + from;
        if (field != null) {
            sql += " WHERE " + field + "=\"" + value + "\"";
        }
        sql += " ORDER BY id DESC";
        if (limit > 0) {
            sql += " LIMIT " + offset + ", " + limit;
        }
        return queryRaw(sql);
    }

    public JSONArray queryRaw(String sql) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // The SQL runs with no bind arguments; cursorToJson closes the cursor before the database
        // is closed here.
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        JSONArray jsonArray = cursorToJson(cursor);
        sqLiteDatabase.close();
        return jsonArray;
    }

    public long insertRow(String table, JSONObject values, List<String> allowed) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns every value into text, so numbers and nested JSON are stored as
            // strings.
            String value = values.optString(key);
            // A null list lets every key through; otherwise keys not in the list are dropped from
            // the insert.
            if (allowed == null) {
                contentValues.put(key, value);
            } else {
                if (allowed.contains(key)) {
                    contentValues.put(key, value);
                }
            }
        }

        // Returns the new row id, or -1 if the insert fails.
        long id = sqLiteDatabase.insert(table, null, contentValues);
        sqLiteDatabase.close();
        return id;
    }

    public int updateRows(String table, String wheresql, ContentValues contentValues) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // wheresql is used verbatim with no arguments; a null clause updates every row. The result
        // is the number of rows changed.
        int updated = sqLiteDatabase.update(table, contentValues, wheresql, null);
        sqLiteDatabase.close();
        return updated;
    }

    public int countMatchingRows(String table, String field, String value) {
        // Limit 0 skips the LIMIT, so every matching id is fetched and counted in memory; a null
        // field counts the whole table.
        JSONArray rows = queryIds(table, field, value, 0, 0);
        return rows.length();
    }

    public JSONArray getRandomRows(String table, int limit) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // Unlike queryRandomOrder, the limit is always appended, so a limit of 0 returns no rows.
        String sql = "select * from " + table + " order by random() limit " + limit;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        JSONArray jsonArray = cursorToJson(cursor);
        sqLiteDatabase.close();
        return jsonArray;
    }

    public int getRowCount(String table) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String[] fields = {"id"};
        // Only the id column is fetched, so the table needs one; the count comes from the cursor's
        // row count.
        Cursor cursor = sqLiteDatabase.query(table, fields, null, null, null, null, null);
        int total = cursor.getCount();
        cursor.close();
        sqLiteDatabase.close();
        return total;
    }

    private JSONArray cursorToJson(Cursor cursor) {
        JSONArray jsonArray = new JSONArray();
        if (cursor.moveToFirst()) {
            do {
                JSONObject jsonObject = new JSONObject();

                String[] colNames = cursor.getColumnNames();
                for (int i = 0; i < cursor.getColumnCount(); ++i) {
                    try {
                        // getString yields numbers as text. A NULL column gives null, and put with
                        // a null value leaves that key out of the object.
                        jsonObject.put(colNames[i], cursor.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                jsonArray.put(jsonObject);
            } while (cursor.moveToNext());
        }
        // The cursor is closed here, so a caller must not use it after this returns.
        cursor.close();
        return jsonArray;
    }

    /**
     * Keys come back in the JSONObject's iteration order; null is returned when the input does not
     * parse as a JSON object.
     */
    public List<String> getJsonKeys(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            List<String> keys = new ArrayList<>();
            while (iterator.hasNext()) {
                keys.add(iterator.next());
            }
            return keys;
        } catch (Exception e) {
            // not a JSON object
        }
        return null;
    }

    public boolean recordExists(String from, String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // id is placed unquoted in the SQL; the result is true when at least one row matches.
        String sql = "SELECT * from " + from + " WHERE id=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        boolean found = cursor.moveToFirst();
        cursor.close();
        db.close();
        return found;
    }

    // Picks ten random questions without a set and marks them with the given set id.
    public JSONArray assignQuestionSet(int setId) {
        // The filter set_id="" matches rows whose set_id is an empty string, and at most ten come
        // back. Rows whose set_id is NULL do not match.
        JSONArray game = queryRandomOrder("questions", "set_id", "", 0, 10);
        for (int i = 0; i < game.length(); ++i) {
            try {
                JSONObject question = game.getJSONObject(i);
                ContentValues contentValues = new ContentValues();
                contentValues.put("set_id", "" + setId);
                // Each row is updated in its own call, which opens and closes the database. The
                // returned objects still hold the set_id they had before this update.
                updateRows("questions", "id=" + question.optString("id"), contentValues);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return game;
    }

    public String getLastModified() {
        // modified is a TEXT column, so the order is a string comparison. Only the first row is
        // used, and an empty table gives "".
        JSONArray jsonArray = queryRaw("SELECT modified FROM questions ORDER BY modified DESC");
        if (jsonArray.length() > 0) {
            try {
                return jsonArray.getJSONObject(0).optString("modified");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

}
