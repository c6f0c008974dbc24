/*
 * Shares one writable SQLiteDatabase from AppDatabaseHelper among callers by reference counting.
 * Each open increments refCount, and only the first opener asks the helper for the database; each
 * close decrements it, and only the last one closes it. It also turns Serializable objects into
 * byte arrays and back with Java serialization, returning null when that fails.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {
    public static DatabaseManager instance;
    /**
     * Set only inside getInstance, so open works only after getInstance has run.
     */
    public static SQLiteOpenHelper helper;
    public SQLiteDatabase database;
    public AtomicInteger refCount = new AtomicInteger();

    public synchronized static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
            helper = AppDatabaseHelper.getInstance();
        }
        return instance;
    }

    public static byte[] serialize(Serializable obj) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        // Stays null if writing fails, so callers get null rather than an exception.
        byte[] bytes = null;
        try {
            oos = new ObjectOutputStream(bos);

            oos.writeObject(obj);
            bytes = bos.toByteArray();
            Logger.verbose("objToStream() called with: size = [" + bos.size() + "]");

            bos.close();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static Object deserialize(byte[] bytes) {
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = null;
        Object obj = null;
        try {
            ois = new ObjectInputStream(bis);
            obj = ois.readObject();
            // available() here counts the bytes left after the read, not the object's size.
            Logger.verbose("streamToObject() called with: size = [" + ois.available() + "]");

        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (ois != null) ois.close();
                if (bis != null) bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // null when the bytes are not a valid serialization stream or name a class that cannot be
        // found.
        return obj;
    }

    public synchronized void close() {
        // Every close must pair with an earlier open; an extra close drives the count below zero,
        // and later opens then never reach 1 and so never open the database.
        if (refCount.decrementAndGet() == 0) {
            // Closing database
            if (database != null) database.close();
            Logger.debug("closeDatabase() called ");

        }
    }

    public synchronized SQLiteDatabase open() {
        // Only the call that raises the count from 0 to 1 opens the database; later callers share
        // the same object. If getWritableDatabase throws, the count has still risen, so this
        // caller and later ones receive null until every caller has closed.
        if (refCount.incrementAndGet() == 1) {
            // Opening new database
            try {
                database = helper.getWritableDatabase();
            } catch (Exception e) {
                database = null;
                e.printStackTrace();
            }


            Logger.debug("openDatabase() called returned: " + database);
        }
        return database;
    }
}
