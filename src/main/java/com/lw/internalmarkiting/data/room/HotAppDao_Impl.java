/*
 * Implements HotAppDao over a RoomDatabase. A single insertion adapter writes rows with INSERT OR
 * REPLACE inside a transaction. Each read acquires a pooled RoomSQLiteQuery, runs it through
 * DBUtil.query, and closes the cursor and releases the statement in a finally block. The list
 * queries share __queryHotApps, which maps every column to a HotApp, and the two counts share
 * __queryCount. Every method runs synchronously on the caller's thread.
 */
package com.lw.internalmarkiting.data.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lw.internalmarkiting.data.model.HotApp;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HotAppDao_Impl implements HotAppDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HotApp> __insertionAdapterOfHotApp;

  public HotAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter prepares the insert once and reuses it; bind fills the five placeholders by
    // index in column order, so the SQL column list and the bind indexes must change together.
    this.__insertionAdapterOfHotApp = new EntityInsertionAdapter<HotApp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HotApp` (`packageName`,`appName`,`imageUrl`,`isRandom`,`adId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotApp value) {
        // Each string column binds NULL for a null field, because a null value has to go through
        // bindNull rather than bindString.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        final int _tmp;
        // SQLite has no boolean type, so isRandom is stored as 1 or 0; the reader turns any
        // non-zero value back into true.
        _tmp = value.isRandom() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getAdId());
      }
    };
  }

  @Override
  public void addNewAd(final HotApp app) {
    // Checks that no suspending transaction is in progress before touching the database, as every
    // method here does.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the write back.
      __insertionAdapterOfHotApp.insert(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HotApp> getAllHotAds() {
    final String _sql = "SELECT * FROM HotApp WHERE isRandom = 0";
    // The argument count is zero because the query has no placeholders; __queryHotApps releases
    // the pooled statement once it is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryHotApps(_statement);
  }

  @Override
  public List<String> getRandomAppId() {
    final String _sql = "SELECT packageName FROM HotApp WHERE isRandom = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Column 0 is packageName, the only column selected; the list is sized from the cursor's row
    // count.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HotApp getRandom(final String packageName) {
    final String _sql = "SELECT * FROM HotApp WHERE packageName = ?";
    // There is one placeholder; a null packageName binds NULL, and since = NULL matches no row in
    // SQL, the method then returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    final List<HotApp> _result = __queryHotApps(_statement);
    // packageName is the primary key, so at most one row matches; an empty result yields null
    // rather than an exception.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public int getHotAppCount() {
    final String _sql = "SELECT COUNT(*) FROM HotApp WHERE isRandom = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryCount(_statement);
  }

  @Override
  public int getAllAppCount() {
    final String _sql = "SELECT COUNT(*) FROM HotApp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryCount(_statement);
  }

  @Override
  public List<HotApp> getAllAds() {
    final String _sql = "SELECT * FROM HotApp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryHotApps(_statement);
  }

  private int __queryCount(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns one row, so the 0 branch only guards against an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<HotApp> __queryHotApps(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so SELECT * maps correctly
      // whatever the column order; a missing column throws instead of reading the wrong field.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfIsRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "isRandom");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final List<HotApp> _result = new ArrayList<HotApp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HotApp _item;
        _item = new HotApp();
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.setPackageName(_tmpPackageName);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        _item.setAppName(_tmpAppName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final boolean _tmpIsRandom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRandom);
        _tmpIsRandom = _tmp != 0;
        _item.setRandom(_tmpIsRandom);
        final int _tmpAdId;
        _tmpAdId = _cursor.getInt(_cursorIndexOfAdId);
        _item.setAdId(_tmpAdId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Done in finally, so the pooled statement is returned even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
