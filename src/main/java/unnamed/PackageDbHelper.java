/*
 * Creates and migrates the SQLite file package_db.db at schema version 3, which holds
 * package_table for package rows with flags and file_table for file entries. onCreate drops and
 * recreates both tables. onUpgrade adds file_table for older versions and rebuilds package_table
 * from version 1, and versions above 2 fall back to a full rebuild.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class PackageDbHelper extends SQLiteOpenHelper {

    public PackageDbHelper( Context context ) {
        // Version 3 here drives SQLiteOpenHelper, so a stored version below 3 triggers onUpgrade.
        super( context, "package_db.db", null, 3 );
    }

    public final void onCreate( SQLiteDatabase sqLiteDatabase ) {
        // Dropping first lets onUpgrade reuse this method to reset existing tables.
        sqLiteDatabase.execSQL( "DROP TABLE IF EXISTS package_table" );
        sqLiteDatabase.execSQL( "CREATE TABLE package_table (_id integer primary key autoincrement,name Text ,pname Text ,image Text ,flag Integer,delete_flag Integer, fav_flag Integer,alpha Text )" );
        sqLiteDatabase.execSQL( "DROP TABLE IF EXISTS file_table" );
        sqLiteDatabase.execSQL( "CREATE TABLE file_table (_id integer primary key autoincrement,dirName Text ,Path Text ,isDir Text ,nChar Text,Extra Text, flagExtra Text,flagExtraNew Text )" );
    }

    public final void onUpgrade( SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion ) {
        if ( oldVersion < newVersion ) {
            // Versions 1 and 2 lack file_table, so it is created here.
            if ( oldVersion <= 2 ) {

                sqLiteDatabase.beginTransaction();
                sqLiteDatabase.execSQL( "CREATE TABLE file_table (_id integer primary key autoincrement,dirName Text ,Path Text ,isDir Text ,nChar Text,Extra Text, flagExtra Text,flagExtraNew Text )" );
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.setVersion( newVersion );
            }

            // Version 1 rows are carried into the new layout by renaming the old table, recreating
            // it and copying five columns; fav_flag and alpha start as NULL.
            if ( oldVersion == 1 ) {

                sqLiteDatabase.beginTransaction();
                sqLiteDatabase.execSQL( "ALTER TABLE package_table RENAME TO package_table_Obsolete" );
                sqLiteDatabase.execSQL( "CREATE TABLE package_table (_id integer primary key autoincrement,name Text ,pname Text ,image Text ,flag Integer,delete_flag Integer, fav_flag Integer,alpha Text )" );

                // _id is not in the column list, so autoincrement assigns new ids. Upgrading 1 to
                // 3 keeps each row's name, pname, image, flag and delete_flag but not its old _id;
                // upgrading 2 to 3 only adds file_table above.
                sqLiteDatabase.execSQL( "INSERT INTO package_table(name,pname,image,flag,delete_flag)  SELECT name,pname,image,flag,delete_flag FROM package_table_Obsolete" );
                sqLiteDatabase.execSQL( "DROP TABLE IF EXISTS package_table_Obsolete" );
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.setVersion( newVersion );

            }

        }
        // Only a version that has no migration above is rebuilt empty in the version 3 layout,
        // since onCreate drops both tables first.
        if ( oldVersion > 2 )
            onCreate( sqLiteDatabase );
    }
}
