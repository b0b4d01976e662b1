/*
 * Stores and reads ride summary rows for Room, mapping each RideSummaryModel to 28 columns of the
 * ride_summary table and back. Writes go through insertionAdapter, which builds the statement text
 * and binds one model, and each write runs inside its own transaction. Reads come in three forms
 * over the same column-to-field mapping: a paged source ordered newest first, a deferred RxJava
 * Single over a time window, and a blocking lookup of one row. Each reader finds columns by name,
 * copies the nullable ones through isNull checks, and sets pagedToken after the model is built,
 * because the constructor does not take it.
 */
package app.binding;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.galbevel.hpb.DataBase;
import com.galbevel.hpb.shared.model.RideSummaryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Single;

/**
 * Implements the RideSummaryDao queries against one RoomDatabase. The column list, the bind order
 * and the three read mappings are written out separately, so adding or renaming a column means
 * editing createQuery(), bind() and all three readers together.
 */
public final class RideSummaryDaoImpl implements RideSummaryDao {
  /**
   * The database every method here runs against. It is used for the transaction calls in the
   * inserts, for the paged source, and for the Single and blocking queries.
   */
  public final RoomDatabase database;

  /**
   * Binds one RideSummaryModel into the statement text from createQuery(). The bind indices and the column
   * list there must agree position for position.
   */
  public final EntityInsertionAdapter<RideSummaryModel> insertionAdapter;

  /**
   * Builds the insertion adapter once, against the same database that the read methods use, so
   * reads and writes share one connection source.
   */
  public RideSummaryDaoImpl(final RoomDatabase database) {
    this.database = database;
    // The adapter prepares the text from createQuery() against this database and calls bind() once
    // for each entity it inserts.
    this.insertionAdapter = new EntityInsertionAdapter<RideSummaryModel>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that collides with an existing one on a unique or primary
        // key replaces it instead of failing, so writing the same ride twice overwrites it. There
        // are 28 columns and 28 placeholders, and they must stay in step with indices 1 to 28 in
        // endTransaction() and with the name lookups in the readers.
        return "INSERT OR REPLACE INTO `ride_summary` (`pagedToken`,`started_at`,`sub`,`timezone`,`title`,`description`,`calories_consuming`,`battery_consumption`,`elevation_gain`,`min_elevation`,`max_elevation`,`riding_time`,`riding_distance`,`max_speed`,`min_speed`,`avg_Speed`,`max_cadence`,`min_cadence`,`avg_cadence`,`max_power`,`min_power`,`avg_power`,`connection_ratio`,`ride_image`,`images`,`sync_status`,`bike_type`,`polyline`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 28 in the column order of createQuery(). Boxed and String getters are
      // checked and bound as SQL NULL when null, so bindString, bindLong and bindDouble never
      // receive null here. Primitive getters are bound directly, so their columns never get NULL
      // from this path.
      @Override
      public void bind(SupportSQLiteStatement statement, RideSummaryModel entity) {
        // pagedToken is placeholder 1 even though the readers set it last with setPagedToken(). A
        // null token is stored as SQL NULL and reads back as null.
        if (entity.getPagedToken() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPagedToken());
        }
        // started_at is bound from a primitive, so every row gets a number here. It is also the
        // column that getRideSummary(sub, startedAt) matches exactly and that the paged query
        // sorts by.
        statement.bindLong(2, entity.getStartedAt());
        if (entity.getSub() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSub());
        }
        if (entity.getTimezone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTimezone());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        // The Integer value is unboxed and widened to long for bindLong. The readers get it back
        // with getInt, so a stored 350 returns as Integer 350.
        if (entity.getCaloriesConsuming() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCaloriesConsuming());
        }
        if (entity.getBatteryConsumption() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getBatteryConsumption());
        }
        // The getter is getElevationTotalAscent, but the column is elevation_gain. The readers
        // look up elevation_gain by that name and feed the result back in as the ascent argument,
        // so renaming one side does not rename the other.
        statement.bindLong(9, entity.getElevationTotalAscent());
        statement.bindLong(10, entity.getMinElevation());
        statement.bindLong(11, entity.getMaxElevation());
        statement.bindLong(12, entity.getRidingTime());
        // The float getters are widened to double for bindDouble and narrowed back with getFloat
        // when read. A distance of 12.5f is stored as 12.5 and reads back as 12.5f.
        statement.bindDouble(13, entity.getRidingDistance());
        statement.bindDouble(14, entity.getMaxSpeed());
        // min_speed is nullable, unlike max_speed and avg_Speed beside it. This is why the readers
        // build min speed as a Float and the other two as float.
        if (entity.getMinSpeed() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getMinSpeed());
        }
        // avg_Speed is bound from a primitive float with no null check. The column name's
        // capitalization must stay the same as the lookup in the readers.
        statement.bindDouble(16, entity.getAvgSpeed());
        if (entity.getMaxCadence() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getMaxCadence());
        }
        if (entity.getMinCadence() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getMinCadence());
        }
        if (entity.getAvgCadence() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getAvgCadence());
        }
        if (entity.getMaxPower() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getMaxPower());
        }
        if (entity.getMinPower() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getMinPower());
        }
        if (entity.getAvgPower() == null) {
          statement.bindNull(22);
        } else {
          statement.bindDouble(22, entity.getAvgPower());
        }
        // connection_ratio is bound from a primitive, and the readers read it with getInt.
        statement.bindLong(23, entity.getConnectionRatio());
        // getRouteImage feeds the ride_image column. The readers read ride_image back into the
        // routeImage constructor argument.
        if (entity.getRouteImage() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getRouteImage());
        }
        // The image list is stored as a single string made by listToJson. The result is
        // null-checked before binding, so whatever the converter returns for this list becomes
        // either that string or SQL NULL.
        final String _tmp=DataBase.StringListConverter.listToJson(entity.getImages());
        if (_tmp == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp);
        }
        // sync_status is bound from a primitive int, so it gets a value on every insert.
        statement.bindLong(26, entity.getSyncStatus());
        if (entity.getBikeType() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getBikeType());
        }
        if (entity.getPolyline() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getPolyline());
        }
      }
    };
  }

  /**
   * assertNotSuspendingTransaction() and beginTransaction() run before the write. setTransactionSuccessful() is reached only when insertAndReturnId() returns without throwing, and
   * endTransaction() runs on every exit, so a throwing insert never reaches setTransactionSuccessful().
   */
  @Override
  public long insertRideSummary(final RideSummaryModel rideSummary) {
    // The check must run before beginTransaction(), so the transaction is never opened when the
    // check throws.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Because of INSERT OR REPLACE, inserting a summary that collides on a unique or primary key
      // returns the id of the replacing row instead of throwing.
      long _result=insertionAdapter.insertAndReturnId(rideSummary);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * This follows the same sequence as insertRideSummary, with the whole list handed to a single
   * insertAndReturnIdsList() call. setTransactionSuccessful() is reached only if insertAndReturnIdsList() returns without throwing, and endTransaction() runs on every exit.
   */
  @Override
  public List<Long> insertRideSummaries(final List<RideSummaryModel> rideSummaries) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All rows share one transaction, so the list is committed or rolled back as a unit. If the
      // fifth of ten rows throws, the first four are rolled back as well, and the caller gets the
      // exception instead of a list.
      List<Long> _result=insertionAdapter.insertAndReturnIdsList(rideSummaries);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public DataSource.Factory<Integer, RideSummaryModel> getRideSummary(final String sub) {
    // Rows are sorted newest started_at first. The paging layer applies its LIMIT and OFFSET on
    // top of this ordering, so page boundaries follow it.
    final String _sql = "SELECT * FROM ride_summary WHERE sub = ? ORDER BY started_at desc";
    // Acquires a statement with room for one argument, matching the single placeholder. The
    // statement is bound here, once, when getRideSummary is called, not each time a data source is
    // created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sub binds SQL NULL, and `sub = NULL` is never true in SQL, so a null argument yields
    // an empty list rather than the rows whose sub is NULL.
    if (sub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sub);
    }
    // Every data source this factory creates reuses the _statement captured above, with the sub
    // bound at call time. A new sub needs a new getRideSummary call.
    return new DataSource.Factory<Integer, RideSummaryModel>() {
      @Override
      public LimitOffsetDataSource<RideSummaryModel> create() {
        // Passing "ride_summary" as the watched table makes the data source invalidate when that
        // table changes, so the pager reloads after an insert through this DAO.
        return new LimitOffsetDataSource<RideSummaryModel>(RideSummaryDaoImpl.this.database, _statement, false, true, "ride_summary") {
          @Override
          public List<RideSummaryModel> convertRows(final Cursor cursor) {
            // Columns are located by name, so the column order of SELECT * does not matter. A
            // column missing from the table makes this lookup throw before any row is read.
            final int _cursorIndexOfPagedToken = CursorUtil.getColumnIndexOrThrow(cursor, "pagedToken");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(cursor, "started_at");
            final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(cursor, "sub");
            final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfCaloriesConsuming = CursorUtil.getColumnIndexOrThrow(cursor, "calories_consuming");
            final int _cursorIndexOfBatteryConsumption = CursorUtil.getColumnIndexOrThrow(cursor, "battery_consumption");
            final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(cursor, "elevation_gain");
            final int _cursorIndexOfMinElevation = CursorUtil.getColumnIndexOrThrow(cursor, "min_elevation");
            final int _cursorIndexOfMaxElevation = CursorUtil.getColumnIndexOrThrow(cursor, "max_elevation");
            final int _cursorIndexOfRidingTime = CursorUtil.getColumnIndexOrThrow(cursor, "riding_time");
            final int _cursorIndexOfRidingDistance = CursorUtil.getColumnIndexOrThrow(cursor, "riding_distance");
            final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "max_speed");
            final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "min_speed");
            final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "avg_Speed");
            final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(cursor, "max_cadence");
            final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(cursor, "min_cadence");
            final int _cursorIndexOfAvgCadence = CursorUtil.getColumnIndexOrThrow(cursor, "avg_cadence");
            final int _cursorIndexOfMaxPower = CursorUtil.getColumnIndexOrThrow(cursor, "max_power");
            final int _cursorIndexOfMinPower = CursorUtil.getColumnIndexOrThrow(cursor, "min_power");
            final int _cursorIndexOfAvgPower = CursorUtil.getColumnIndexOrThrow(cursor, "avg_power");
            final int _cursorIndexOfConnectionRatio = CursorUtil.getColumnIndexOrThrow(cursor, "connection_ratio");
            final int _cursorIndexOfRideImage = CursorUtil.getColumnIndexOrThrow(cursor, "ride_image");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(cursor, "images");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "sync_status");
            final int _cursorIndexOfBikeType = CursorUtil.getColumnIndexOrThrow(cursor, "bike_type");
            final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(cursor, "polyline");
            // The list is sized from the cursor's row count, since exactly one model is added for
            // each row.
            final List<RideSummaryModel> _result = new ArrayList<RideSummaryModel>(cursor.getCount());
            // Starting from the position before the first row, moveToNext() visits each row once.
            // An empty page ends the loop at once and returns an empty list.
            while (cursor.moveToNext()) {
              final long _tmpStartedAt;
              // started_at is read as a long with no isNull check, matching the primitive that
              // bind() writes.
              _tmpStartedAt = cursor.getLong(_cursorIndexOfStartedAt);
              final String _tmpSub;
              if (cursor.isNull(_cursorIndexOfSub)) {
                _tmpSub = null;
              } else {
                _tmpSub = cursor.getString(_cursorIndexOfSub);
              }
              final String _tmpTimezone;
              if (cursor.isNull(_cursorIndexOfTimezone)) {
                _tmpTimezone = null;
              } else {
                _tmpTimezone = cursor.getString(_cursorIndexOfTimezone);
              }
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpDescription;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              }
              // Calories and battery are nullable, so each is read into an Integer after an isNull
              // check. A NULL column stays null and is not turned into 0 by this code.
              final Integer _tmpCaloriesConsuming;
              if (cursor.isNull(_cursorIndexOfCaloriesConsuming)) {
                _tmpCaloriesConsuming = null;
              } else {
                _tmpCaloriesConsuming = cursor.getInt(_cursorIndexOfCaloriesConsuming);
              }
              final Integer _tmpBatteryConsumption;
              if (cursor.isNull(_cursorIndexOfBatteryConsumption)) {
                _tmpBatteryConsumption = null;
              } else {
                _tmpBatteryConsumption = cursor.getInt(_cursorIndexOfBatteryConsumption);
              }
              final int _tmpElevationTotalAscent;
              // The value read from elevation_gain becomes the constructor's elevation total
              // ascent argument, mirroring bind(), which wrote getElevationTotalAscent() into this
              // column.
              _tmpElevationTotalAscent = cursor.getInt(_cursorIndexOfElevationGain);
              final int _tmpMinElevation;
              _tmpMinElevation = cursor.getInt(_cursorIndexOfMinElevation);
              final int _tmpMaxElevation;
              _tmpMaxElevation = cursor.getInt(_cursorIndexOfMaxElevation);
              final long _tmpRidingTime;
              _tmpRidingTime = cursor.getLong(_cursorIndexOfRidingTime);
              final float _tmpRidingDistance;
              // The distance is read with getFloat, so the double that bindDouble stored is
              // narrowed back to float precision.
              _tmpRidingDistance = cursor.getFloat(_cursorIndexOfRidingDistance);
              final float _tmpMaxSpeed;
              _tmpMaxSpeed = cursor.getFloat(_cursorIndexOfMaxSpeed);
              // min_speed is the only speed column checked for NULL, because it is the only one
              // bound with a null branch.
              final Float _tmpMinSpeed;
              if (cursor.isNull(_cursorIndexOfMinSpeed)) {
                _tmpMinSpeed = null;
              } else {
                _tmpMinSpeed = cursor.getFloat(_cursorIndexOfMinSpeed);
              }
              final float _tmpAvgSpeed;
              _tmpAvgSpeed = cursor.getFloat(_cursorIndexOfAvgSpeed);
              final Float _tmpMaxCadence;
              if (cursor.isNull(_cursorIndexOfMaxCadence)) {
                _tmpMaxCadence = null;
              } else {
                _tmpMaxCadence = cursor.getFloat(_cursorIndexOfMaxCadence);
              }
              final Float _tmpMinCadence;
              if (cursor.isNull(_cursorIndexOfMinCadence)) {
                _tmpMinCadence = null;
              } else {
                _tmpMinCadence = cursor.getFloat(_cursorIndexOfMinCadence);
              }
              final Float _tmpAvgCadence;
              if (cursor.isNull(_cursorIndexOfAvgCadence)) {
                _tmpAvgCadence = null;
              } else {
                _tmpAvgCadence = cursor.getFloat(_cursorIndexOfAvgCadence);
              }
              final Float _tmpMaxPower;
              if (cursor.isNull(_cursorIndexOfMaxPower)) {
                _tmpMaxPower = null;
              } else {
                _tmpMaxPower = cursor.getFloat(_cursorIndexOfMaxPower);
              }
              final Float _tmpMinPower;
              if (cursor.isNull(_cursorIndexOfMinPower)) {
                _tmpMinPower = null;
              } else {
                _tmpMinPower = cursor.getFloat(_cursorIndexOfMinPower);
              }
              final Float _tmpAvgPower;
              if (cursor.isNull(_cursorIndexOfAvgPower)) {
                _tmpAvgPower = null;
              } else {
                _tmpAvgPower = cursor.getFloat(_cursorIndexOfAvgPower);
              }
              final int _tmpConnectionRatio;
              _tmpConnectionRatio = cursor.getInt(_cursorIndexOfConnectionRatio);
              final String _tmpRouteImage;
              if (cursor.isNull(_cursorIndexOfRideImage)) {
                _tmpRouteImage = null;
              } else {
                _tmpRouteImage = cursor.getString(_cursorIndexOfRideImage);
              }
              final String _tmp;
              // A NULL images column is passed to jsonToList as null rather than skipped, so that
              // converter decides what a missing list becomes.
              if (cursor.isNull(_cursorIndexOfImages)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfImages);
              }
              final List<String> _tmpImages;
              _tmpImages = DataBase.StringListConverter.jsonToList(_tmp);
              final int _tmpSyncStatus;
              _tmpSyncStatus = cursor.getInt(_cursorIndexOfSyncStatus);
              final String _tmpBikeType;
              if (cursor.isNull(_cursorIndexOfBikeType)) {
                _tmpBikeType = null;
              } else {
                _tmpBikeType = cursor.getString(_cursorIndexOfBikeType);
              }
              final String _tmpPolyline;
              if (cursor.isNull(_cursorIndexOfPolyline)) {
                _tmpPolyline = null;
              } else {
                _tmpPolyline = cursor.getString(_cursorIndexOfPolyline);
              }
              final RideSummaryModel _item;
              // The arguments must follow the constructor's parameter order. Each one is a local
              // named after its field, because several column names differ from field names, such
              // as ride_image for the route image.
              _item = new RideSummaryModel(_tmpStartedAt,_tmpSub,_tmpTimezone,_tmpTitle,_tmpDescription,_tmpCaloriesConsuming,_tmpBatteryConsumption,_tmpElevationTotalAscent,_tmpMinElevation,_tmpMaxElevation,_tmpRidingTime,_tmpRidingDistance,_tmpMaxSpeed,_tmpMinSpeed,_tmpAvgSpeed,_tmpMaxCadence,_tmpMinCadence,_tmpAvgCadence,_tmpMaxPower,_tmpMinPower,_tmpAvgPower,_tmpConnectionRatio,_tmpRouteImage,_tmpImages,_tmpSyncStatus,_tmpBikeType,_tmpPolyline);
              final String _tmpPagedToken;
              if (cursor.isNull(_cursorIndexOfPagedToken)) {
                _tmpPagedToken = null;
              } else {
                _tmpPagedToken = cursor.getString(_cursorIndexOfPagedToken);
              }
              // pagedToken is not a constructor parameter, so it is read after the model is built
              // and assigned with the setter.
              _item.setPagedToken(_tmpPagedToken);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Single<List<RideSummaryModel>> getRideSummaryWithin(final String subj, final long fromTime,
      final long endTime) {
    // BETWEEN is inclusive at both ends. With fromTime 100 and endTime 200, rides starting at 100
    // and at 200 are both returned, while fromTime 200 with endTime 100 returns none. The query
    // has no ORDER BY, so SQL promises no row order.
    final String _sql = "SELECT * FROM ride_summary WHERE sub = ? AND started_at BETWEEN ? AND ?";
    // Three arguments are acquired for the three placeholders: subj, fromTime and endTime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // As in the paged query, a null subj binds NULL and so matches no row.
    if (subj == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subj);
    }
    // Each index is set explicitly so that each value lines up with its placeholder: 2 for the
    // lower bound and 3 for the upper bound.
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    // The query runs only when the Single is subscribed to, on whatever thread the subscription
    // uses. call() always returns a list, which is empty when nothing matches, so the Single emits
    // an empty list instead of failing for an empty result.
    return RxRoom.createSingle(new Callable<List<RideSummaryModel>>() {
      @Override
      public List<RideSummaryModel> call() throws Exception {
        // Each subscription runs call() again with the same bound statement, so subscribing twice
        // queries the database twice and may see different rows.
        final Cursor _cursor = DBUtil.query(RideSummaryDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfPagedToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pagedToken");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
          final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCaloriesConsuming = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_consuming");
          final int _cursorIndexOfBatteryConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_consumption");
          final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_gain");
          final int _cursorIndexOfMinElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "min_elevation");
          final int _cursorIndexOfMaxElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "max_elevation");
          final int _cursorIndexOfRidingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "riding_time");
          final int _cursorIndexOfRidingDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "riding_distance");
          final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
          final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "min_speed");
          final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_Speed");
          final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cadence");
          final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cadence");
          final int _cursorIndexOfAvgCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_cadence");
          final int _cursorIndexOfMaxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "max_power");
          final int _cursorIndexOfMinPower = CursorUtil.getColumnIndexOrThrow(_cursor, "min_power");
          final int _cursorIndexOfAvgPower = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_power");
          final int _cursorIndexOfConnectionRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_ratio");
          final int _cursorIndexOfRideImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_image");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfBikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "bike_type");
          final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
          // The list is sized to the row count, with one model added for each row in the loop
          // below.
          final List<RideSummaryModel> _result = new ArrayList<RideSummaryModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // This per-row mapping is the same as in the paged reader, and the two must be changed
            // together.
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final String _tmpSub;
            if (_cursor.isNull(_cursorIndexOfSub)) {
              _tmpSub = null;
            } else {
              _tmpSub = _cursor.getString(_cursorIndexOfSub);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpCaloriesConsuming;
            if (_cursor.isNull(_cursorIndexOfCaloriesConsuming)) {
              _tmpCaloriesConsuming = null;
            } else {
              _tmpCaloriesConsuming = _cursor.getInt(_cursorIndexOfCaloriesConsuming);
            }
            final Integer _tmpBatteryConsumption;
            if (_cursor.isNull(_cursorIndexOfBatteryConsumption)) {
              _tmpBatteryConsumption = null;
            } else {
              _tmpBatteryConsumption = _cursor.getInt(_cursorIndexOfBatteryConsumption);
            }
            final int _tmpElevationTotalAscent;
            _tmpElevationTotalAscent = _cursor.getInt(_cursorIndexOfElevationGain);
            final int _tmpMinElevation;
            _tmpMinElevation = _cursor.getInt(_cursorIndexOfMinElevation);
            final int _tmpMaxElevation;
            _tmpMaxElevation = _cursor.getInt(_cursorIndexOfMaxElevation);
            final long _tmpRidingTime;
            _tmpRidingTime = _cursor.getLong(_cursorIndexOfRidingTime);
            final float _tmpRidingDistance;
            _tmpRidingDistance = _cursor.getFloat(_cursorIndexOfRidingDistance);
            final float _tmpMaxSpeed;
            _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
            final Float _tmpMinSpeed;
            if (_cursor.isNull(_cursorIndexOfMinSpeed)) {
              _tmpMinSpeed = null;
            } else {
              _tmpMinSpeed = _cursor.getFloat(_cursorIndexOfMinSpeed);
            }
            final float _tmpAvgSpeed;
            _tmpAvgSpeed = _cursor.getFloat(_cursorIndexOfAvgSpeed);
            final Float _tmpMaxCadence;
            if (_cursor.isNull(_cursorIndexOfMaxCadence)) {
              _tmpMaxCadence = null;
            } else {
              _tmpMaxCadence = _cursor.getFloat(_cursorIndexOfMaxCadence);
            }
            final Float _tmpMinCadence;
            if (_cursor.isNull(_cursorIndexOfMinCadence)) {
              _tmpMinCadence = null;
            } else {
              _tmpMinCadence = _cursor.getFloat(_cursorIndexOfMinCadence);
            }
            final Float _tmpAvgCadence;
            if (_cursor.isNull(_cursorIndexOfAvgCadence)) {
              _tmpAvgCadence = null;
            } else {
              _tmpAvgCadence = _cursor.getFloat(_cursorIndexOfAvgCadence);
            }
            final Float _tmpMaxPower;
            if (_cursor.isNull(_cursorIndexOfMaxPower)) {
              _tmpMaxPower = null;
            } else {
              _tmpMaxPower = _cursor.getFloat(_cursorIndexOfMaxPower);
            }
            final Float _tmpMinPower;
            if (_cursor.isNull(_cursorIndexOfMinPower)) {
              _tmpMinPower = null;
            } else {
              _tmpMinPower = _cursor.getFloat(_cursorIndexOfMinPower);
            }
            final Float _tmpAvgPower;
            if (_cursor.isNull(_cursorIndexOfAvgPower)) {
              _tmpAvgPower = null;
            } else {
              _tmpAvgPower = _cursor.getFloat(_cursorIndexOfAvgPower);
            }
            final int _tmpConnectionRatio;
            _tmpConnectionRatio = _cursor.getInt(_cursorIndexOfConnectionRatio);
            final String _tmpRouteImage;
            if (_cursor.isNull(_cursorIndexOfRideImage)) {
              _tmpRouteImage = null;
            } else {
              _tmpRouteImage = _cursor.getString(_cursorIndexOfRideImage);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              // A NULL images column reaches jsonToList as null here too, just as in the paged
              // reader.
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final List<String> _tmpImages;
            _tmpImages = DataBase.StringListConverter.jsonToList(_tmp);
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final String _tmpBikeType;
            if (_cursor.isNull(_cursorIndexOfBikeType)) {
              _tmpBikeType = null;
            } else {
              _tmpBikeType = _cursor.getString(_cursorIndexOfBikeType);
            }
            final String _tmpPolyline;
            if (_cursor.isNull(_cursorIndexOfPolyline)) {
              _tmpPolyline = null;
            } else {
              _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline);
            }
            final RideSummaryModel _item;
            // The constructor order here must match the other two readers and the model's
            // parameter list.
            _item = new RideSummaryModel(_tmpStartedAt,_tmpSub,_tmpTimezone,_tmpTitle,_tmpDescription,_tmpCaloriesConsuming,_tmpBatteryConsumption,_tmpElevationTotalAscent,_tmpMinElevation,_tmpMaxElevation,_tmpRidingTime,_tmpRidingDistance,_tmpMaxSpeed,_tmpMinSpeed,_tmpAvgSpeed,_tmpMaxCadence,_tmpMinCadence,_tmpAvgCadence,_tmpMaxPower,_tmpMinPower,_tmpAvgPower,_tmpConnectionRatio,_tmpRouteImage,_tmpImages,_tmpSyncStatus,_tmpBikeType,_tmpPolyline);
            final String _tmpPagedToken;
            if (_cursor.isNull(_cursorIndexOfPagedToken)) {
              _tmpPagedToken = null;
            } else {
              _tmpPagedToken = _cursor.getString(_cursorIndexOfPagedToken);
            }
            // pagedToken is set after construction, as in the paged reader.
            _item.setPagedToken(_tmpPagedToken);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired, because a later
          // subscription runs call() again with it.
          _cursor.close();
        }
      }

      // Releases the query once the callable is collected.
      @Override
      public void finalize() {
        // Release is tied to finalize() rather than to the finally block, because the statement
        // must remain usable for as long as the Single can still be subscribed to.
        _statement.release();
      }
    });
  }

  @Override
  public RideSummaryModel getRideSummary(final String sub, final long startedAt) {
    // Both sub and started_at must match exactly. A null sub again matches nothing, so this method
    // returns null for it.
    final String _sql = "SELECT * FROM ride_summary WHERE sub = ? AND started_at = ?";
    // Two arguments are acquired for the two placeholders, and the statement is released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sub);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startedAt);
    // assertNotSuspendingTransaction() runs before the cursor is opened, on the calling thread.
    database.assertNotSuspendingTransaction();
    // The query runs synchronously on the caller's thread, and the result is built before
    // returning.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name, as in the other readers, so a missing column throws before the
      // first row is examined.
      final int _cursorIndexOfPagedToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pagedToken");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
      final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCaloriesConsuming = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_consuming");
      final int _cursorIndexOfBatteryConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_consumption");
      final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_gain");
      final int _cursorIndexOfMinElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "min_elevation");
      final int _cursorIndexOfMaxElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "max_elevation");
      final int _cursorIndexOfRidingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "riding_time");
      final int _cursorIndexOfRidingDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "riding_distance");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "min_speed");
      final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_Speed");
      final int _cursorIndexOfMaxCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cadence");
      final int _cursorIndexOfMinCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cadence");
      final int _cursorIndexOfAvgCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_cadence");
      final int _cursorIndexOfMaxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "max_power");
      final int _cursorIndexOfMinPower = CursorUtil.getColumnIndexOrThrow(_cursor, "min_power");
      final int _cursorIndexOfAvgPower = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_power");
      final int _cursorIndexOfConnectionRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_ratio");
      final int _cursorIndexOfRideImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_image");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
      final int _cursorIndexOfBikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "bike_type");
      final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
      final RideSummaryModel _result;
      // Only the first row is mapped. If several rows share this sub and started_at, the rest are
      // ignored, and which row comes first is not fixed because the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        final long _tmpStartedAt;
        _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
        final String _tmpSub;
        // The per-row mapping from here to the constructor call repeats the other two readers
        // field for field.
        if (_cursor.isNull(_cursorIndexOfSub)) {
          _tmpSub = null;
        } else {
          _tmpSub = _cursor.getString(_cursorIndexOfSub);
        }
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmpCaloriesConsuming;
        if (_cursor.isNull(_cursorIndexOfCaloriesConsuming)) {
          _tmpCaloriesConsuming = null;
        } else {
          _tmpCaloriesConsuming = _cursor.getInt(_cursorIndexOfCaloriesConsuming);
        }
        final Integer _tmpBatteryConsumption;
        if (_cursor.isNull(_cursorIndexOfBatteryConsumption)) {
          _tmpBatteryConsumption = null;
        } else {
          _tmpBatteryConsumption = _cursor.getInt(_cursorIndexOfBatteryConsumption);
        }
        final int _tmpElevationTotalAscent;
        _tmpElevationTotalAscent = _cursor.getInt(_cursorIndexOfElevationGain);
        final int _tmpMinElevation;
        _tmpMinElevation = _cursor.getInt(_cursorIndexOfMinElevation);
        final int _tmpMaxElevation;
        _tmpMaxElevation = _cursor.getInt(_cursorIndexOfMaxElevation);
        final long _tmpRidingTime;
        _tmpRidingTime = _cursor.getLong(_cursorIndexOfRidingTime);
        final float _tmpRidingDistance;
        _tmpRidingDistance = _cursor.getFloat(_cursorIndexOfRidingDistance);
        final float _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
        final Float _tmpMinSpeed;
        if (_cursor.isNull(_cursorIndexOfMinSpeed)) {
          _tmpMinSpeed = null;
        } else {
          _tmpMinSpeed = _cursor.getFloat(_cursorIndexOfMinSpeed);
        }
        final float _tmpAvgSpeed;
        _tmpAvgSpeed = _cursor.getFloat(_cursorIndexOfAvgSpeed);
        final Float _tmpMaxCadence;
        if (_cursor.isNull(_cursorIndexOfMaxCadence)) {
          _tmpMaxCadence = null;
        } else {
          _tmpMaxCadence = _cursor.getFloat(_cursorIndexOfMaxCadence);
        }
        final Float _tmpMinCadence;
        if (_cursor.isNull(_cursorIndexOfMinCadence)) {
          _tmpMinCadence = null;
        } else {
          _tmpMinCadence = _cursor.getFloat(_cursorIndexOfMinCadence);
        }
        final Float _tmpAvgCadence;
        if (_cursor.isNull(_cursorIndexOfAvgCadence)) {
          _tmpAvgCadence = null;
        } else {
          _tmpAvgCadence = _cursor.getFloat(_cursorIndexOfAvgCadence);
        }
        final Float _tmpMaxPower;
        if (_cursor.isNull(_cursorIndexOfMaxPower)) {
          _tmpMaxPower = null;
        } else {
          _tmpMaxPower = _cursor.getFloat(_cursorIndexOfMaxPower);
        }
        final Float _tmpMinPower;
        if (_cursor.isNull(_cursorIndexOfMinPower)) {
          _tmpMinPower = null;
        } else {
          _tmpMinPower = _cursor.getFloat(_cursorIndexOfMinPower);
        }
        final Float _tmpAvgPower;
        if (_cursor.isNull(_cursorIndexOfAvgPower)) {
          _tmpAvgPower = null;
        } else {
          _tmpAvgPower = _cursor.getFloat(_cursorIndexOfAvgPower);
        }
        final int _tmpConnectionRatio;
        _tmpConnectionRatio = _cursor.getInt(_cursorIndexOfConnectionRatio);
        final String _tmpRouteImage;
        if (_cursor.isNull(_cursorIndexOfRideImage)) {
          _tmpRouteImage = null;
        } else {
          _tmpRouteImage = _cursor.getString(_cursorIndexOfRideImage);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImages)) {
          // A NULL images column reaches jsonToList as null, the same as in the list readers.
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImages);
        }
        final List<String> _tmpImages;
        _tmpImages = DataBase.StringListConverter.jsonToList(_tmp);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final String _tmpBikeType;
        if (_cursor.isNull(_cursorIndexOfBikeType)) {
          _tmpBikeType = null;
        } else {
          _tmpBikeType = _cursor.getString(_cursorIndexOfBikeType);
        }
        final String _tmpPolyline;
        if (_cursor.isNull(_cursorIndexOfPolyline)) {
          _tmpPolyline = null;
        } else {
          _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline);
        }
        // The constructor order here is the same as in the two list readers.
        _result = new RideSummaryModel(_tmpStartedAt,_tmpSub,_tmpTimezone,_tmpTitle,_tmpDescription,_tmpCaloriesConsuming,_tmpBatteryConsumption,_tmpElevationTotalAscent,_tmpMinElevation,_tmpMaxElevation,_tmpRidingTime,_tmpRidingDistance,_tmpMaxSpeed,_tmpMinSpeed,_tmpAvgSpeed,_tmpMaxCadence,_tmpMinCadence,_tmpAvgCadence,_tmpMaxPower,_tmpMinPower,_tmpAvgPower,_tmpConnectionRatio,_tmpRouteImage,_tmpImages,_tmpSyncStatus,_tmpBikeType,_tmpPolyline);
        final String _tmpPagedToken;
        if (_cursor.isNull(_cursorIndexOfPagedToken)) {
          _tmpPagedToken = null;
        } else {
          _tmpPagedToken = _cursor.getString(_cursorIndexOfPagedToken);
        }
        // pagedToken is filled in after construction, as in the other readers.
        _result.setPagedToken(_tmpPagedToken);
      } else {
        // An empty result yields null rather than an exception, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before release() is called on the statement. Both steps run even when
      // mapping throws, and each call creates and releases its own statement, so nothing is shared
      // between calls.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty, immutable list, meaning this DAO names no converter classes that must be
   * supplied to it. The StringListConverter methods are called statically and are not listed here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
