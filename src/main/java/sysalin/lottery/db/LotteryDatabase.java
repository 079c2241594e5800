/*
 * Serves lottery data from a SQLite file that ships as an app asset. The constructor copies the
 * asset into the app's database path when the file is missing or its stored version is below
 * DATABASE_VERSION, and getInstance keeps a single helper. Most public methods open a writable
 * connection into the static db field, read rows by column position into LotteryListing or
 * LotteryRecord objects, and close the connection again. Errors are printed and whatever was
 * collected is returned. query, insertDreams and execSql use db as the last call left it, so they
 * need it open first, for example through openWritableDatabase.
 */
package sysalin.lottery.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import sysalin.common.AesCipher;
import sysalin.common.AppHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.model.Dream;
import sysalin.lottery.objects.model.LotteryListing;
import sysalin.lottery.objects.model.LotteryRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class LotteryDatabase extends SQLiteOpenHelper {

	/**
	 * File name under the app's database directory; it is also passed to SQLiteOpenHelper, so the
	 * helper opens the same file the asset is copied into.
	 */
	private static String DB_NAME = "MyDB";
	/**
	 * Name of the asset that copyDatabaseFromAssets copies byte for byte to myPath.
	 */
	private static String DB_NameInAsset = "LiveXoso";
	private String myPath;
	private static LotteryDatabase instance = null;
	private Context myContext;
	/**
	 * Static connection shared by every method and every instance; each query method reassigns it
	 * and most close it before returning.
	 */
	private static SQLiteDatabase db;
	/**
	 * SQLiteOpenHelper stamps this value into the file. In the constructor, a file stamped 5 reads
	 * lower than 6, so it is deleted and the asset is copied again.
	 */
	private static final int DATABASE_VERSION = 6;

	@SuppressLint("SdCardPath")
	private LotteryDatabase(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
		myContext = context;
		try {
			// The databases directory may not exist yet on a fresh install, and the
			// FileOutputStream in copyDatabaseFromAssets needs the parent directory in place.
			myPath = myContext.getDatabasePath(DB_NAME).getPath();
			new File(myPath).getParentFile().mkdirs();
			// An older file is replaced by the asset copy here, before any connection to it is open.
			if (databaseExists()) {
				SQLiteDatabase check = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READONLY);
				// This reads the version stamped in the file through a short read-only connection
				// that is closed before the helper opens the file.
				int fileVersion = check.getVersion();
				check.close();
				if (fileVersion < DATABASE_VERSION) {
					myContext.deleteDatabase(DB_NAME);
				}
			}
			// If the copy fails, ensureDatabase throws an Error rather than an IOException, so it
			// passes through the catch below and out of the constructor.
			ensureDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the helper on the first call and keeps that first context; the contexts passed on
	 * later calls are ignored.
	 */
	public static LotteryDatabase getInstance(Context context) {

		if (instance == null) {
			instance = new LotteryDatabase(context);
		}

		return instance;
	}

	/**
	 * Runs the SQL with no bound arguments on whatever connection db holds now.
	 */
	public Cursor query(String sql) {
		return db.rawQuery(sql, null);
	}

	/**
	 * Closes the shared static connection as well as the one the helper manages, so the next
	 * getWritableDatabase opens a new one.
	 */
	@Override
	public synchronized void close() {
		if (db != null)
			db.close();
		super.close();
	}

	/**
	 * Reads a Lotteries row by position: column 0 is the id, 3 the group id, 4 the name and 5 the
	 * open date. It serves only SELECT * queries on that table.
	 */
	private LotteryListing toLottery(Cursor cursor) {
		LotteryListing lottery = new LotteryListing();
		lottery.setName(cursor.getString(4));
		lottery.setOpenDate(cursor.getString(5));
		lottery.setLotteryId(cursor.getInt(0));
		lottery.setGroupId(cursor.getInt(3));
		return lottery;
	}

	/**
	 * Columns 0 to 5 fill round, count, index, title, date and status, and column 6 holds the
	 * encrypted note. A failed decrypt leaves the note empty while the other fields stay set. A
	 * failed column read returns the record with only the fields set before it.
	 */
	private LotteryRecord toLotteryDate(Cursor cursor) {
		LotteryRecord lotteryDate = new LotteryRecord();
		try {
			lotteryDate.setRound(cursor.getInt(0));
			lotteryDate.setCount(cursor.getInt(1));
			lotteryDate.setIndex(cursor.getInt(2));
			lotteryDate.setTitle(cursor.getString(3));
			lotteryDate.setDate(cursor.getString(4));
			lotteryDate.setStatus(cursor.getInt(5));
			String message = "";
			try {
				message = AesCipher.decrypt(cursor.getString(6),
						ServiceUrls.defaultPassword);
			} catch (Exception e) {
				e.printStackTrace();
			}
			lotteryDate.setNote(message);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return lotteryDate;
	}

	/**
	 * Copies only when no file is at myPath; an existing file is kept as it is, whatever its
	 * contents.
	 */
	private void ensureDatabase() throws IOException {
		boolean dbExist = databaseExists();
		if (!dbExist) {

			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	private boolean databaseExists() {
		File dbFile = new File(myPath);
		return dbFile.exists();
	}

	/**
	 * Counts the schedule rows for one day within a group. The day is concatenated into the SQL as
	 * an integer, and the group is a bound argument. COUNT yields one row, so the loop leaves that
	 * value in total. It returns 0 on any error.
	 */
	public int countLotteriesByDay(int day, String groupId) {
		int total = 0;
		try {

			// open database
			db = this.getWritableDatabase();
			String sql = "SELECT COUNT(S.LotteryId) FROM Lotteries L , LotterySchedules S WHERE L.LotteryId= S.LotteryId AND S.DayId = "
					+ day + " AND L.LotteryGroupId = ?";
			Cursor cursor = db.rawQuery(sql, new String[] { groupId });
			if (null != cursor) {
				while (cursor.moveToNext()) {
					total = cursor.getInt(0);
				}
			}
			// close db
			cursor.close();
			// Closes both connections, so the next method reopens the file.
			this.close();

		} catch (Exception e) {

			e.printStackTrace();
		}
		return total;
	}

	/**
	 * Lists every lottery scheduled on the day, ordered by group and then id. Rows in group 1 get
	 * a fixed name in place of their LotteryName.
	 */
	public ArrayList getLotteriesByDay(int day) {
		ArrayList list = new ArrayList();
		try {

			// open database
			db = this.getWritableDatabase();
			String sql = "SELECT L.LotteryId,L.LotteryName,L.LotteryGroupId  FROM  Lotteries L, LotterySchedules S WHERE L.LotteryId = S.LotteryId AND S.DayId = '"
					+ day + "' ORDER BY L.LotteryGroupId, L.LotteryId";
			Cursor cursor = db.rawQuery(sql, null);
			if (null != cursor) {
				while (cursor.moveToNext()) {
					LotteryListing lottery = new LotteryListing();
					// The id is read as text and parsed. A non-numeric value throws
					// NumberFormatException, which the outer catch swallows, so the rows collected
					// up to that point are returned.
					lottery.setLotteryId(Integer.valueOf(cursor.getString(0)));
					int groupId = cursor.getInt(2);
					if (groupId == 1) {
						lottery.setName("Miền Bắc");
					} else {
						lottery.setName(cursor.getString(1));
					}

					lottery.setGroupId(groupId);

					list.add(lottery);

				}
			}
			// close db
			cursor.close();
			this.close();

		} catch (Exception e) {

			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Same as getLotteriesByDay, but only the given group is kept, through a bound argument, with
	 * the same fixed name for group 1.
	 */
	public ArrayList getLotteriesByDayAndGroup(int day, String groupId) {
		ArrayList list = new ArrayList();
		try {

			// open database
			db = this.getWritableDatabase();
			String sql = "SELECT L.LotteryId,L.LotteryName,L.LotteryGroupId  FROM  Lotteries L, LotterySchedules S WHERE L.LotteryId= S.LotteryId AND S.DayId = "
					+ day
					+ " AND L.LotteryGroupId = ?"
					+ " ORDER BY L.LotteryGroupId, L.LotteryId";
			Cursor cursor = db.rawQuery(sql, new String[] { groupId });
			if (null != cursor) {
				while (cursor.moveToNext()) {
					LotteryListing lottery = new LotteryListing();
					lottery.setLotteryId(Integer.valueOf(cursor.getString(0)));
					int lotteryGroupId = cursor.getInt(2);
					if (lotteryGroupId == 1) {
						lottery.setName("Miền Bắc");
					} else {
						lottery.setName(cursor.getString(1));
					}
					lottery.setGroupId(lotteryGroupId);
					list.add(lottery);

				}
			}

			// close db
			cursor.close();
			this.close();

		} catch (Exception e) {

			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Uses the same positions as toLottery (0 id, 3 group, 4 name) but leaves the open date unset,
	 * with rows ordered by LotteryCode.
	 */
	public ArrayList getLotteriesByGroup(String groupId) {
		ArrayList list = new ArrayList();
		try {

			// open database
			db = this.getWritableDatabase();
			Cursor cursor = db
					.rawQuery(
							"SELECT * FROM Lotteries WHERE LotteryGroupId = ?  ORDER BY LotteryCode",
							new String[] { groupId });
			if (null != cursor) {
				while (cursor.moveToNext()) {
					LotteryListing lottery = new LotteryListing();
					lottery.setLotteryId(Integer.valueOf(cursor.getString(0)));
					lottery.setGroupId(cursor.getInt(3));
					lottery.setName(cursor.getString(4));
					list.add(lottery);

				}
			}

			// close db
			cursor.close();
			this.close();

		} catch (Exception e) {

			e.printStackTrace();
		}
		return list;
	}

	/**
	 * The caller's dd-MM-yyyy date is reformatted to yyyy-MM-dd before it is matched against
	 * CrdateTime, and each row goes through toLotteryDate.
	 */
	public ArrayList getLotteryDatesOnDate(String groupId, String date) {
		ArrayList list = new ArrayList();
		try {

			String sqlCmd = "SELECT * FROM LotteryDates WHERE LotteryGroupId = ?"
					+ " AND CrdateTime = ?";
			String[] args = new String[] { groupId,
					AppHelper.reformatDate(date, "dd-MM-yyyy", "yyyy-MM-dd") };

			openWritableDatabase();
			Cursor cursor = db.rawQuery(sqlCmd, args);

			if (null != cursor) {
				// On an empty result, moveToFirst leaves the cursor after the last row, so the
				// loop does not run and an empty list is returned.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					list.add(toLotteryDate(cursor));
					cursor.moveToNext();
				}
			}

			cursor.close();

			db.close();

		} catch (Exception e) {
			e.printStackTrace();

		}
		return list;
	}

	/**
	 * Returns the group id as text from the last matching row, or "" when nothing matches or an
	 * error occurs.
	 */
	public String getGroupIdByLotteryId(String lotteryId) {
		String groupId = "";
		try {

			// open database
			db = this.getWritableDatabase();
			String sql = "SELECT LotteryGroupId FROM Lotteries WHERE LotteryId = ?";
			Cursor cursor = db.rawQuery(sql, new String[] { lotteryId });
			if (null != cursor) {
				while (cursor.moveToNext()) {
					groupId = cursor.getString(0);
				}
			}
			// close db
			cursor.close();
			this.close();

		} catch (Exception e) {

			e.printStackTrace();
		}
		return groupId;
	}

	/**
	 * Streams the asset to myPath in 1 KB chunks. On any failure it deletes the partial file, so
	 * databaseExists reports it missing, and rethrows the failure as an IOException.
	 */
	public void copyDatabaseFromAssets() throws IOException {

		try {
			InputStream myInput = myContext.getAssets().open(DB_NameInAsset);
			String outFileName = myPath;
			OutputStream myOutput = new FileOutputStream(outFileName);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
			myOutput.close();

			myInput.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			new File(myPath).delete();
			throw new IOException(ex);
		}
	}

	/**
	 * The schema comes from the copied asset, so no tables are created here.
	 */
	@Override
	public void onCreate(SQLiteDatabase arg0) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("delete", DB_NAME);
		// The constructor already deleted the older file and copied the asset again, which drops
		// every row saved since, such as stored LotteryDates; only the version is stamped here.
		try {
			ensureDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fills the shared db field and returns this, so the call can be chained.
	 */
	public LotteryDatabase openWritableDatabase() {
		db = getWritableDatabase();
		return this;
	}

	/**
	 * Returns every lottery ordered by group and code, mapped through toLottery.
	 */
	public ArrayList<LotteryListing> getProvinces() {
		ArrayList<LotteryListing> list = new ArrayList<LotteryListing>();
		try {
			openWritableDatabase();
			Cursor cursor = db.rawQuery("SELECT * FROM Lotteries ORDER BY LotteryGroupId, LotteryCode", null);
			while (cursor.moveToNext())
				list.add(toLottery(cursor));
			cursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns the group's records for the date. When there are none, it returns the records for
	 * the group's newest stored date instead.
	 */
	public ArrayList getLotteryDatesOnDateOrLatest(String groupId, String date) {
		ArrayList list = new ArrayList();
		try {

			String sqlCmd = "SELECT * FROM LotteryDates WHERE LotteryGroupId = ?"
					+ " AND CrdateTime = ?";

			openWritableDatabase();
			Cursor cursor = db.rawQuery(sqlCmd, new String[] { groupId,
					AppHelper.reformatDate(date, "dd-MM-yyyy", "yyyy-MM-dd") });
			
			
			// no results for that day: fall back to the latest stored date
			if (0 == cursor.getCount()) {
				cursor.close();
				// Newest first by CrDateTime; because dates are matched in yyyy-MM-dd form, text
				// order follows calendar order.
				sqlCmd = "SELECT CrDateTime FROM LotteryDates WHERE LotteryGroupId = ?"
						+ " Order By  CrDateTime Desc Limit 1";
				Cursor cursorLast = db.rawQuery(sqlCmd, new String[] { groupId });
				if(cursorLast.getCount() != 0){
					cursorLast.moveToFirst();
					// If the group has no rows at all, date keeps the caller's dd-MM-yyyy text,
					// and that unconverted text is what the third query binds.
					date = cursorLast.getString(0);
				}
				
				cursorLast.close();
				sqlCmd = "SELECT * FROM LotteryDates WHERE LotteryGroupId = ?"
						+ " AND CrdateTime = ?";
				cursor = db.rawQuery(sqlCmd, new String[] { groupId, date });
			
			}

			if (null != cursor) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					list.add(toLotteryDate(cursor));
					cursor.moveToNext();
				}
			}

			cursor.close();

			db.close();

		} catch (Exception e) {
			e.printStackTrace();

		}
		return list;
	}

	/**
	 * Gives one page of records, newest first, with limit and offset bound as text. For example,
	 * "10" and "20" select the 21st to 30th rows. A lotteryId of "0" means every record of group
	 * 1.
	 */
	public ArrayList getLotteryDatesPage(String lotteryId, String limit,
			String offset) {
		ArrayList list = new ArrayList();
		try {
			db = this.getWritableDatabase();
			String sqlCmd = "";
			String[] args;
			if (lotteryId.equals("0")) {
				sqlCmd = "SELECT * FROM LotteryDates WHERE LotteryGroupId = 1 ORDER BY CrDateTime DESC LIMIT ? OFFSET ?";
				args = new String[] { limit, offset };

			} else {
				sqlCmd = "SELECT * FROM LotteryDates WHERE LotteryId = ?"
						+ " ORDER BY CrDateTime DESC LIMIT ?"
						+ " OFFSET ?";
				args = new String[] { lotteryId, limit, offset };
			}

			openWritableDatabase();
			Cursor cursor = db.rawQuery(sqlCmd, args);

			if (null != cursor) {
				cursor.moveToFirst();
				// Column 5 is the status. The loop stops at the first row whose status is not 1,
				// so later rows in the page are left out even if their status is 1.
				while (!cursor.isAfterLast() && cursor.getInt(5) == 1) {
					list.add(toLotteryDate(cursor));
					cursor.moveToNext();
				}
			}

			cursor.close();

			db.close();

		} catch (Exception e) {
			e.printStackTrace();

		}
		return list;
	}

	/**
	 * Returns the records for a lottery on a dd-MM-yyyy date, reformatted as in
	 * getLotteryDatesOnDate, keeping only rows with FinalSend = 1.
	 */
	public ArrayList getFinalSentDates(String lotteryId, String date) {
		ArrayList list = new ArrayList();
		try {

			String sqlCmd = "SELECT * FROM LotteryDates WHERE LotteryId = ?"
					+ " AND CrdateTime = ? AND FinalSend = 1";
			String[] args = new String[] { lotteryId,
					AppHelper.reformatDate(date, "dd-MM-yyyy", "yyyy-MM-dd") };

			openWritableDatabase();
			Cursor cursor = db.rawQuery(sqlCmd, args);

			if (null != cursor) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					list.add(toLotteryDate(cursor));
					cursor.moveToNext();
				}
			}

			cursor.close();

			db.close();

		} catch (Exception e) {
			e.printStackTrace();

		}
		return list;
	}

	/**
	 * Returns the first matching row, or a new empty LotteryListing when no row matches or an
	 * error occurs.
	 */
	public LotteryListing getLotteryById(String lotteryId) {
		String sqlCmd = "SELECT * FROM Lotteries WHERE LotteryId = ?";

		ArrayList list = new ArrayList();
		try {

			openWritableDatabase();
			Cursor cursor = db.rawQuery(sqlCmd, new String[] { lotteryId });

			if (null != cursor) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					list.add(toLottery(cursor));
					cursor.moveToNext();
				}
			}

			cursor.close();

			db.close();

		} catch (Exception e) {
			e.printStackTrace();

		}
		if (list.size() > 0) {
			return (LotteryListing) list.get(0);
		} else {

			return new LotteryListing();
		}

	}

	public void saveLotteryDate(LotteryRecord lotteryRecord) {

		// encrypt the message before storing it
		try {

			// The note is encrypted with the same key toLotteryDate decrypts with. If encryption
			// throws, the catch below is reached and nothing is written.
			String encryptedMessage = AesCipher.encrypt(
					lotteryRecord.getNote(), ServiceUrls.defaultPassword);

			// On a uniqueness conflict, INSERT OR REPLACE overwrites the existing row instead of
			// failing.
			String sqlCmd = "INSERT OR REPLACE INTO LotteryDates"
					+ "(LotteryId, LotteryGroupId, CrDatetime, LastUpdateTime, FinalSend, JSONMsgContents) VALUES (?,?,?,?,?,?)";
			// Only the statement text is logged; the bound values are not.
			Log.d("sqlCmd", sqlCmd);
			openWritableDatabase();
			db.execSQL(sqlCmd, new Object[] { lotteryRecord.getCount(),
					lotteryRecord.getIndex(), lotteryRecord.getTitle(),
					lotteryRecord.getDate(), lotteryRecord.getStatus(),
					encryptedMessage });
			db.close();

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Inserts every Dream in one transaction on the current db, which must already be open. Column
	 * indexes are looked up once, before the loop.
	 */
	public void insertDreams(ArrayList dreams) {

		DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(db, "Dreams");
		try {
			db.beginTransaction();
			final int DreamNameColumn = ih.getColumnIndex("DreamName");
			final int DreamNumberColumn = ih.getColumnIndex("DreamNumbers");
			final int DreamFistCharColumn = ih.getColumnIndex("DreamFirstChar");
			final int DreamNameUnsignedColumn = ih
					.getColumnIndex("DreamNameUnsigned");

			for (int i = 0; i < dreams.size(); i++) {
				ih.prepareForInsert();
				ih.bind(DreamNameColumn, ((Dream) dreams.get(i)).getName());
				ih.bind(DreamNumberColumn, ((Dream) dreams.get(i)).getNumbers());
				ih.bind(DreamFistCharColumn, ((Dream) dreams.get(i))
						.getFirstChar());
				ih.bind(DreamNameUnsignedColumn, ((Dream) dreams.get(i))
						.getNameUnsigned());
				ih.execute();
			}
			// Without this flag, endTransaction rolls the batch back. That happens when an
			// SQLException is swallowed or when a non-Dream element throws ClassCastException, so
			// none of the rows are kept.
			db.setTransactionSuccessful();
		} catch (SQLException e) {

		} finally {
			db.endTransaction();
			ih.close();
		}

	}

	/**
	 * Runs the statement on the connection db currently holds, with no arguments bound.
	 */
	public void execSql(String sql) {
		db.execSQL(sql);
	}
}
