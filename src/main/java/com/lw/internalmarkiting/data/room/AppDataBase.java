/*
 * Room database exposing one DAO; getDatabase builds a fresh instance on every call from the
 * application context and wipes data instead of migrating on schema change.
 */
package com.lw.internalmarkiting.data.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDataBase extends RoomDatabase {

    private static final String DB_NAME = "AdManager";

    public abstract HotAppDao hotAppDao();

    static AppDataBase getDatabase(Context context){
        return Room.databaseBuilder(
                context.getApplicationContext(),
                AppDataBase.class,
                DB_NAME)
                .fallbackToDestructiveMigration()
                .build();
    }
}
