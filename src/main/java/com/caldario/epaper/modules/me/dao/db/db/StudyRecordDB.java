package com.caldario.epaper.modules.me.dao.db.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.libs.utils.CWSys;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers saved on the device, per logged-in user. Each row holds the whole answer as JSON
 * plus the columns the queries use. Module 5 (answer cards) belongs to list 0, every other
 * module to list 1 ("learn record").
 */
public class StudyRecordDB {
    private static final String TABLE = "study_record";
    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Gson gson = new Gson();

    public static void setContext(EApplication application) {
        context = application;
    }

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, "study_record.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + " userId INTEGER, workId TEXT, isOnline INTEGER, submitStatus INTEGER,"
                            + " createTime INTEGER, data TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static long userId() {
        return CWSys.getSharedLong("SHARE_PRE_CURR_LOGIN_USER", 0);
    }

    private static ContentValues values(Answer answer) {
        ContentValues values = new ContentValues();
        values.put("userId", userId());
        values.put("workId", answer.getWorkId());
        values.put("isOnline", answer.getModuleId() == 5 ? 0 : 1);
        values.put("submitStatus", answer.getSubmitStatus());
        values.put("createTime", answer.getCreateTime());
        values.put("data", gson.toJson(answer));
        return values;
    }

    private static ArrayList<Answer> read(Cursor cursor) {
        ArrayList<Answer> list = new ArrayList<Answer>();
        try {
            while (cursor.moveToNext()) {
                Answer answer = gson.fromJson(cursor.getString(1), Answer.class);
                answer.set_id(cursor.getLong(0));
                list.add(answer);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Saves the answer: a new row when it has no row id yet, else the row is rewritten. */
    public static synchronized long insertWorkData(Answer answer) {
        if (answer.get_id() != 0 && updateWorkData(answer)) {
            return answer.get_id();
        }
        return db().insert(TABLE, null, values(answer));
    }

    /** Rewrites the row of the answer; false when it has none. */
    public static synchronized boolean updateWorkData(Answer answer) {
        if (answer.get_id() == 0) {
            return false;
        }
        return db().update(TABLE, values(answer), "_id = ?",
                new String[]{String.valueOf(answer.get_id())}) > 0;
    }

    /** The user's saved answers of one list (0 answer cards, 1 other work), newest first. */
    public static synchronized ArrayList<Answer> queryAllWorkList(int isOnLine) {
        return read(db().rawQuery("SELECT _id, data FROM " + TABLE
                        + " WHERE userId = ? AND isOnline = ? ORDER BY createTime DESC, _id DESC",
                new String[]{String.valueOf(userId()), String.valueOf(isOnLine)}));
    }

    /** The newest saved answer of the work that has not been submitted (status not 101), or null. */
    public static synchronized Answer answerIsExistFail(String workId) {
        ArrayList<Answer> list = read(db().rawQuery("SELECT _id, data FROM " + TABLE
                        + " WHERE userId = ? AND workId = ? AND submitStatus <> 101 ORDER BY _id DESC LIMIT 1",
                new String[]{String.valueOf(userId()), String.valueOf(workId)}));
        return list.isEmpty() ? null : list.get(0);
    }

    /** Drops the submitted rows of the works the server listed: the server's records replace them. */
    public static synchronized void reFillCompeletedList(Context context, List<Answer> serverPage) {
        if (serverPage == null) {
            return;
        }
        SQLiteDatabase db = db();
        for (Answer answer : serverPage) {
            db.delete(TABLE, "userId = ? AND workId = ? AND submitStatus = 101",
                    new String[]{String.valueOf(userId()), String.valueOf(answer.getWorkId())});
        }
    }

    /** Closes the database at logout; the rows stay for the user's next login. */
    public static synchronized void logOut() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
