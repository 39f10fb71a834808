/*
 * Stores the data of a site safety inspection app in one local SQLite database through Android's
 * SQLiteOpenHelper. It holds sites, persons, locations and contacts, parameters with their
 * deviations, and rounds. Each round has warnings and plus/minus percentage rows, and there is
 * also a print licence. Tables are linked only by integer id columns with no foreign keys, so
 * every cascade is done by hand: the Delete...AndRounds methods and DeleteSite first remove
 * dependent rounds, and DeleteRound removes a round's warnings, photo files and percentage rows
 * before the round row. Most list readers collect ids and then reload each row through the
 * matching single-row getter, so a change to a getter also changes the lists. Two int settings
 * read in the constructor can make every table be dropped and recreated when the helper is built.
 */
package com.talrevex.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selnovel.Model.Contact;
import com.selnovel.Model.Deviation;
import com.selnovel.Model.Licences;
import com.selnovel.Model.Location;
import com.selnovel.Model.Parameter;
import com.selnovel.Model.Percent;
import com.selnovel.Model.Percentage;
import com.selnovel.Model.Person;
import com.selnovel.Model.Round;
import com.selnovel.Model.Site;
import com.selnovel.Model.Warning;
import com.selnovel.utils.SettingUtil;
import com.selnovel.utils.ContactComparator;
import com.selnovel.utils.LocationComparator;
import com.selnovel.utils.ParameterComparator;
import com.selnovel.utils.PersonComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Database extends SQLiteOpenHelper {
	
	/**
	 * Setting key read through SettingUtil; a stored value of exactly 1 here, together with 1
	 * under DATABASE_DROPPABLE, makes the constructor rebuild all tables.
	 */
	public static final String DATABASE_CREATED = "database_created";
	/**
	 * Setting key whose stored value of exactly 1, with DATABASE_CREATED also 1, makes the
	 * constructor drop and recreate every table.
	 */
	public static final String DATABASE_DROPPABLE = "database_exist";
	 
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;
 
	// Database Name
	private static final String DATABASE_NAME = "construction_sfty";
 
	// Table names
	private static final String TABLE_PERSON = "person";
	/**
	 * Each table name is used both in its CREATE statement and in every query. Renaming one here
	 * changes all the SQL, but a database already on the device keeps the old table until
	 * onUpgrade rebuilds everything.
	 */
	private static final String TABLE_SITE = "site";
	private static final String TABLE_LOCATION = "location";
	private static final String TABLE_CONTACT = "contact";
	private static final String TABLE_DEVIATION = "deviation";
	private static final String TABLE_ROUND = "round";
	private static final String TABLE_PARAMETER = "parameter";
	private static final String TABLE_PERCENTAGE = "percentage";
	private static final String TABLE_WARNING = "warning";
	private static final String TABLE_LICENCE = "licence";

	// Table column names
	private static final String KEY_NAME = "name";
	/**
	 * Column names are shared across tables. KEY_NAME appears in site, person, location, contact,
	 * deviation, parameter and licence. Each id key names both a table's primary key and the
	 * reference columns in other tables that hold that id.
	 */
	private static final String KEY_STREET = "street";
	private static final String KEY_POST_OFFICE = "post_office";
	private static final String KEY_POST_CODE = "post_code";
	private static final String KEY_NUMBER = "number";
	private static final String KEY_PARAMETER_ID = "parameter_id";
	private static final String KEY_ROUND_ID = "round_id";
	private static final String KEY_PERSON_ID = "person_id";
	private static final String KEY_SITE_ID = "site_id";
	private static final String KEY_LOCATION_ID = "location_id";
	private static final String KEY_CONTACT_ID = "contact_id";
	private static final String KEY_DEVIATION_ID = "deviation_id";
	private static final String KEY_PERCENTAGE_ID = "percentage_id";
	private static final String KEY_PLUS = "plus";
	private static final String KEY_MINUS = "minus";
	private static final String KEY_PHOTO_ID = "photo_id";
	private static final String KEY_WARNING_ID = "warning_id";
	/**
	 * Used by both round and licence. SQLite gives the declared DATETIME type NUMERIC affinity, so
	 * date text that is not a number is stored as text, and GetRound(String) compares it with
	 * datetime() output.
	 */
	private static final String KEY_DATE = "date";
	private static final String KEY_LICENCE_ID = "licence_id";
	private static final String KEY_PRINTS = "prints";
	private static final String KEY_USED_PRINTS = "used_prints";
	
	/**
	 * All address parts are TEXT, so values such as a post code with leading zeros are stored and
	 * read back as strings through getString.
	 */
	private static final String CREATE_TABLE_SITE = "CREATE TABLE " + TABLE_SITE + "( " +
		     KEY_SITE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
		     KEY_NAME + " TEXT, " +
		     KEY_STREET + " TEXT, " +
		     KEY_POST_OFFICE + " TEXT, " +
		     KEY_POST_CODE + " TEXT, " +
		     KEY_NUMBER + " TEXT " + 
		     ")";
	
	/**
	 * Person, location and contact tables share one shape, an autoincrement id plus a name, and
	 * their getters and setters mirror each other.
	 */
	private static final String CREATE_TABLE_PERSON = "CREATE TABLE " +  TABLE_PERSON + "( " + 
		     KEY_PERSON_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
		     KEY_NAME + " TEXT " +
		     ")";
	
	private static final String CREATE_TABLE_LOCATION = "CREATE TABLE " +  TABLE_LOCATION + "( " +
		     KEY_LOCATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
		     KEY_NAME + " TEXT " +
		     ")";
	
	private static final String CREATE_TABLE_CONTACT = "CREATE TABLE " +  TABLE_CONTACT + "( " + 
		     KEY_CONTACT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
		     KEY_NAME + " TEXT " +
		     ")";
	
	/**
	 * A deviation belongs to one parameter through parameter_id. GetDeviations and
	 * GetDeviation(String, int) both filter on this column, so equal names under different
	 * parameters stay apart.
	 */
	private static final String CREATE_TABLE_DEVIATION = "CREATE TABLE " + TABLE_DEVIATION + "( " + 
		     KEY_DEVIATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
		     KEY_NAME + " TEXT, " +
		     KEY_PARAMETER_ID + " INTEGER " +
		     ")";
	
	/**
	 * One row holds plus and minus counts for one parameter within one round;
	 * GetRoundTotalPercentage sums these per round.
	 */
	private static final String CREATE_TABLE_PERCENTAGE = "CREATE TABLE " + TABLE_PERCENTAGE + "( " + 
		     KEY_PERCENTAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
		     KEY_PLUS + " INTEGER, " +
		     KEY_MINUS + " INTEGER, " +
		     KEY_PARAMETER_ID + " INTEGER, " +
		     KEY_ROUND_ID + " INTEGER " +
		     ")";
	
	private static final String CREATE_TABLE_PARAMETER = "CREATE TABLE " + TABLE_PARAMETER + "( " + 
		     KEY_PARAMETER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
		     KEY_NAME + " TEXT, " +
		     KEY_PERCENTAGE_ID + " INTEGER " +
		     ")";
	
	/**
	 * A warning ties a round to a deviation, location, contact, parameter and photo number. The
	 * CheckIf...InRounds and Delete...AndRounds methods for location, deviation and contact search
	 * these columns to find dependent rounds.
	 */
	private static final String CREATE_TABLE_WARNING = "CREATE TABLE " + TABLE_WARNING + "( " + 
		     KEY_WARNING_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
		     KEY_ROUND_ID + " INTEGER, " +
		     KEY_DEVIATION_ID + " INTEGER, " + 
		     KEY_LOCATION_ID + " INTEGER, " + 
		     KEY_CONTACT_ID + " INTEGER, " + 
		     KEY_PHOTO_ID + " INTEGER, " + 
		     KEY_PARAMETER_ID + " INTEGER " + 
		     ")";
	
	/**
	 * A round links one person and one site with a date. GetRounds, CheckIfSiteInRounds,
	 * CheckIfPersonInRounds and the matching delete methods query site_id and person_id.
	 */
	private static final String CREATE_TABLE_ROUND = "CREATE TABLE " + TABLE_ROUND + "( " + 
		     KEY_ROUND_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
		     KEY_PERSON_ID + " INTEGER, " +
		     KEY_SITE_ID + " INTEGER, " +
		     KEY_PERCENTAGE_ID + " INTEGER, " +
		     KEY_DATE + " DATETIME " +
		     ")";
	
	/**
	 * Holds granted and used print counts; GetLicence reads a single row of this table.
	 */
	private static final String CREATE_TABLE_LICENCE = "CREATE TABLE " + TABLE_LICENCE + "( " + 
		     KEY_LICENCE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
		     KEY_NAME + " TEXT, " +
		     KEY_PRINTS + " INTEGER, " +
		     KEY_USED_PRINTS + " INTEGER, " + 
		     KEY_DATE + " DATETIME " +
		     ")";
	
	// Declare context
	private Context fContext;
 
	/**
	 * With DATABASE_VERSION at 1, the framework does not call onUpgrade on its own. The explicit
	 * call below is then the only path that drops the tables.
	 */
	public Database(Context context) {
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	    
	    // Kept for the SettingUtil reads here and for the photo file removal done by DeleteSite
	    // and DeleteRound.
	    fContext = context;
	    
	    // Each flag is true only for a stored int of exactly 1; any other value read for the key
	    // leaves it false.
	    boolean dbDroppable = (SettingUtil.readIntSettings(fContext, DATABASE_DROPPABLE) == 1) ? true : false;
	    boolean dbCreated = (SettingUtil.readIntSettings(fContext, DATABASE_CREATED) == 1) ? true : false;
	    
	    // With both flags set, getWritableDatabase opens the file, running onCreate first if it
	    // does not exist yet. onUpgrade then drops all ten tables and recreates them empty; its
	    // version arguments are not read. Neither flag is changed here, so the wipe repeats on
	    // every construction while both settings stay 1.
	    if (dbDroppable && dbCreated) {		
	    	SQLiteDatabase DB = this.getWritableDatabase();
	    	this.onUpgrade(DB, 1, 2);
	    }
	}
	
	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// No table references another by constraint, so creation order has no effect. The
		// statements lack IF NOT EXISTS and would fail on tables that already exist, which is why
		// onUpgrade drops them all before calling this.
		db.execSQL(CREATE_TABLE_SITE);
		db.execSQL(CREATE_TABLE_PERSON);
		db.execSQL(CREATE_TABLE_LOCATION);
		db.execSQL(CREATE_TABLE_CONTACT);
		db.execSQL(CREATE_TABLE_DEVIATION);
		db.execSQL(CREATE_TABLE_PERCENTAGE);
		db.execSQL(CREATE_TABLE_PARAMETER);
		db.execSQL(CREATE_TABLE_WARNING);
		db.execSQL(CREATE_TABLE_ROUND);
		db.execSQL(CREATE_TABLE_LICENCE);
	}
	 
	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    // Drop older table if existed
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_SITE);
	    // IF EXISTS lets the drops run on a partly built database. Every stored row is lost, while
	    // photo files in internal storage are not touched here.
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSON);
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATION);
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACT);
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEVIATION);
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_PERCENTAGE);
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_PARAMETER);
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_WARNING);
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_ROUND);
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_LICENCE);
	    
	    // Create tables again
	    onCreate(db);
	}
	
	   
	/*
	 * All CRUD(Create, Read, Update, Delete) Operations
	 * 
	 * GETS
	 * GET
	 * ADD
	 * UPDATE
	 * DELETE
	 */
	 
	/**
	 * Getting all sites, sorted
	 * */
	public ArrayList<Site> GetSites() {
	    // One query lists the ids, then GetSite(int) runs one more query per row, so n sites cost
	    // n + 1 queries. An empty table returns an empty list.
	    String selectQuery = "SELECT  * FROM " + TABLE_SITE;
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    // looping through all rows and adding to list
	    ArrayList<Site> sites = new ArrayList<Site>();
	    if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(cursor.getColumnIndex(KEY_SITE_ID));
				sites.add(this.GetSite(id));
			} while (cursor.moveToNext());
		}
	    cursor.close();
	    
	    // The SQL has no ORDER BY; the list order comes only from SiteComparator.
	    Collections.sort(sites, new SiteComparator());
	    // return site list
	    return sites;
	}	
	
	/**
	 * The id is inlined as a quoted literal; SQLite converts text such as '7' to the integer 7
	 * when comparing it with the INTEGER primary key, so the match works. For an id with no row,
	 * moveToFirst fails and the first getString throws CursorIndexOutOfBoundsException, which is
	 * not caught here, so callers must pass an existing id.
	 */
	public Site GetSite(int id){
	    SQLiteDatabase db = this.getReadableDatabase();
	 
	    String selectQuery = "SELECT  * FROM " + TABLE_SITE + " WHERE "
				+ KEY_SITE_ID + " = '" + id + "'";
	 
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    Site site = null;
	 
	    if (cursor != null) {
	        cursor.moveToFirst();
	        site = new Site();
	        
	        site.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
		    site.setNumber(cursor.getString(cursor.getColumnIndex(KEY_NUMBER)));
		    site.setPostCode(cursor.getString(cursor.getColumnIndex(KEY_POST_CODE)));
		    site.setPostOffice(cursor.getString(cursor.getColumnIndex(KEY_POST_OFFICE)));
		    // The address is read from the street column, which is where AddSite and UpdateSite
		    // write getAddress.
		    site.setId(cursor.getInt(cursor.getColumnIndex(KEY_SITE_ID)));
		    site.setAddress(cursor.getString(cursor.getColumnIndex(KEY_STREET)));
	        cursor.close();
	    }
	    return site;
	}
	
	/**
	 * Getting Single site
	 * */
	public Site GetSite(String SiteName) {
		// The LIMIT 1 query for an empty name returns the site with the lowest id. Otherwise it
		// returns the site whose name matches exactly, or null when no row matches, because the
		// empty cursor makes the first getString throw the exception caught below. With duplicate
		// names, the first row SQLite yields wins, as there is no ORDER BY.
		Site site;
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor;
	    
	    // an empty name selects the first site
	    String selectQuery = "".equals(SiteName) ? "SELECT  * FROM " + TABLE_SITE + " ORDER BY " + KEY_SITE_ID + " LIMIT 1" 
	    		: "SELECT  * FROM " + TABLE_SITE + " WHERE "
				+ KEY_NAME + " = ?";
	    // A null SiteName takes the name branch; String.valueOf then turns it into the text
	    // "null", which becomes the bound argument.
	    String[] selectArgs = "".equals(SiteName) ? null : new String[] { String.valueOf(SiteName) };
	
		try {
			// The name is bound as a ? argument, so quotes inside it need no escaping.
			cursor = db.rawQuery(selectQuery, selectArgs);
	        
	        site = new Site();
	        if (cursor != null) {
	        	cursor.moveToFirst();
	        	
	            site.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
	            site.setNumber(cursor.getString(cursor.getColumnIndex(KEY_NUMBER)));
	            site.setPostCode(cursor.getString(cursor.getColumnIndex(KEY_POST_CODE)));
	            site.setPostOffice(cursor.getString(cursor.getColumnIndex(KEY_POST_OFFICE)));
	            site.setId(cursor.getInt(cursor.getColumnIndex(KEY_SITE_ID)));
	            site.setAddress(cursor.getString(cursor.getColumnIndex(KEY_STREET)));
	            cursor.close();
	        } 	  
	        
		} catch (CursorIndexOutOfBoundsException e) {
			site = null;
		}	    
	    return site;
	}
	
	
	/**
	 * Adding new site
	 * */
	public int AddSite(Site site) {
	    // The site's own id is not written, so SQLite assigns the next one. insert returns that
	    // row id as a long, or -1 on failure, and the cast passes -1 through unchanged.
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ContentValues values = new ContentValues();
	    values.put(KEY_NAME, site.getName());
	    values.put(KEY_STREET, site.getAddress());
	    values.put(KEY_POST_OFFICE, site.getPostOffice());
	    values.put(KEY_POST_CODE, site.getPostCode());
	    values.put(KEY_NUMBER, site.getNumber());
	    
	    // Inserting Row
	    int id = (int) db.insert(TABLE_SITE, null, values);
	    return id;
	}
	 
	/**
	 * Updating single site
	 * */
	public void UpdateSite(Site site) {
	    // Matches the row by site.getId(); an id with no row updates nothing and raises no error.
	    // All five text columns are overwritten, so a null field stores NULL.
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ContentValues values = new ContentValues();		
	    values.put(KEY_NAME, site.getName()); // site Name	    
	    values.put(KEY_STREET, site.getAddress());
	    values.put(KEY_POST_OFFICE, site.getPostOffice());
	    values.put(KEY_POST_CODE, site.getPostCode());
	    values.put(KEY_NUMBER, site.getNumber());
	 
	    // updating row
	    db.update(TABLE_SITE, values, KEY_SITE_ID + " = ?", new String[] { String.valueOf(site.getId()) });
	}
	 
	/**
	 * Deleting single site
	 * */
	public void DeleteSite(Site site) {
	    // Cascades by hand in child-first order. For each round it deletes the warnings and their
	    // photo files, then the percentage rows, then the round-level file, then the round row.
	    // Only after all that does it delete the site row. Rounds are found through GetRounds, so
	    // only rows whose site_id equals this site's id are removed.
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ArrayList<Round> Rounds = this.GetRounds(site.getId());
	    
	    for (Round round : Rounds) {
	    	ArrayList<Warning> warnings = this.GetWarnings(round.getId());
	    	for (Warning warning : warnings) {
	    		// A photo value of 1 is passed over; for every other value the file is removed
	    		// before its warning row is deleted.
	    		if (warning.getPhoto() != 1) {
	    			PhotoUtil.RemoveFileFromInternalStorage(warning.getPhoto(), fContext, 0);
	    		}
	    		this.DeleteWarning(warning);
	    	}
	    	
	    	List<Percentage> percentages = this.GetRoundPercentages(round.getId());
	    	for (Percentage percentage : percentages) {
	    		this.DeletePercentage(percentage);
	    	}
	    	
	    	// This call passes 0 as the photo and the round id as the last argument. DeleteRound
	    	// repeats the same call inside a try that ignores exceptions.
	    	PhotoUtil.RemoveFileFromInternalStorage(0, fContext, round.getId());
	    	
	    	// DeleteRound looks up warnings and percentages again, finds none left, and deletes
	    	// the round row.
	    	this.DeleteRound(round);
	    }
	    
	    db.delete(TABLE_SITE, KEY_SITE_ID + " = ?", new String[] { String.valueOf(site.getId()) });
	}
	
	
	/* Person
	 * 
	 */
	
	/**
	 * Getting all persons
	 * */
	public ArrayList<Person> GetPersons() {
	    // Same n + 1 query pattern as GetSites: ids first, then GetPerson(int) for each, sorted
	    // afterwards with PersonComparator.
	    String selectQuery = "SELECT * FROM " + TABLE_PERSON;
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    // looping through all rows and adding to list
	    ArrayList<Person> persons = new ArrayList<Person>();
	    if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(cursor.getColumnIndex(KEY_PERSON_ID));
				persons.add(this.GetPerson(id));
			} while (cursor.moveToNext());
		}
	    cursor.close();
	    
	    Collections.sort(persons, new PersonComparator());
	    // return person list
	    return persons;
	}
	
	
	/**
	 * Getting Single person
	 * */
	public Person GetPerson(String name) {
	    // The LIMIT 1 query orders by ascending id, so it returns the person with the lowest id.
	    // Any exception turns the result into null, including the CursorIndexOutOfBoundsException
	    // that an empty result raises at the first getInt.
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor;
	    Person person =  new Person();
	    
	    String selectQuery = (name == "") ? "SELECT  * FROM " + TABLE_PERSON + " ORDER BY " + KEY_PERSON_ID + " ASC LIMIT 1" 
				: "SELECT  * FROM " + TABLE_PERSON + " WHERE "
					+ KEY_NAME + " = ?";
	    String[] selectArgs = (name == "") ? null : new String[] { String.valueOf(name) };
	    
	    try {
	    	// The name branch binds the name as an argument; the first-person branch passes no
	    	// arguments.
	    	cursor = db.rawQuery(selectQuery, selectArgs);
		    if (cursor != null) {
		        cursor.moveToFirst();
		        
		        person.setId(cursor.getInt(cursor.getColumnIndex(KEY_PERSON_ID)));
		        person.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
		        cursor.close();
		    }
		    
	    } catch (Exception e) {
	    	person = null;
	    }
	    return person;
	}
	
	/**
	 * Getting Single person
	 * */
	public Person GetPerson(int id) {
	    // Used by GetPersons and DeletePersonAndRounds. The empty-cursor case is not checked, so a
	    // missing id throws at the first getInt.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    String selectQuery = "SELECT  * FROM " + TABLE_PERSON + " WHERE "
				+ KEY_PERSON_ID + " = '" + id + "'";
	 
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    Person person = new Person();
	 
	    if (cursor != null) {
	        cursor.moveToFirst();
	        
	        person.setId(cursor.getInt(cursor.getColumnIndex(KEY_PERSON_ID)));
	        person.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
	        cursor.close();
	    }
	    
	    return person;
	}
	
	 
	/**
	 * Adding new person
	 * */
	public int AddPerson(Person person) {
	    // Returns the new row id assigned by SQLite, or -1 when the insert fails.
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ContentValues values = new ContentValues();
	    values.put(KEY_NAME, person.getName()); // person Name
	    
	    // Inserting Row
	    int id = (int) db.insert(TABLE_PERSON, null, values);
	    return id;
	}
	 
	/**
	 * Updating single person
	 * */
	public void UpdatePerson(Person person) {
	    // Only the name column is rewritten, for the row whose id matches person.getId().
	    SQLiteDatabase db = this.getWritableDatabase();
	 
	    ContentValues values = new ContentValues();
	    values.put(KEY_NAME, person.getName()); // person Name
	 
	    // updating row
	    db.update(TABLE_PERSON, values, KEY_PERSON_ID + " = ?", new String[] { String.valueOf(person.getId()) });
	}
	 
	/**
	 * Deleting single person
	 * */
	public void DeletePerson(Person person) {
	    // Removes only the person row; rounds that still carry this person_id stay.
	    // DeletePersonAndRounds removes those rounds first.
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    db.delete(TABLE_PERSON, KEY_PERSON_ID + " = ?", new String[] { String.valueOf(person.getId()) });
	}
	
	/*
	 * Location
	 * 
	 */
	
	/**
	 * Getting all Locations
	 * */
	public ArrayList<Location> GetLocations() {
		// Ids first, then one GetLocation(int) query per row, sorted with LocationComparator; an
		// empty table gives an empty list.
		ArrayList<Location> locations = new ArrayList<Location>();
	    String selectQuery = "SELECT * FROM " + TABLE_LOCATION;
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    // looping through all rows and adding to list
	    if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(cursor.getColumnIndex(KEY_LOCATION_ID));
				locations.add(this.GetLocation(id));
			} while (cursor.moveToNext());
		}
	    cursor.close();
	    
	    Collections.sort(locations, new LocationComparator());
	    // return location list
	    return locations;
	}
	
	/**
	 * Getting Single location 
	 * */
	public Location GetLocation(String name) {
	    // Unlike the other name lookups, this one has no first-row branch, so an empty string
	    // matches only locations with an empty name. It tests moveToFirst and returns null when
	    // nothing matches; it also returns null when any exception is swallowed by the catch.
	    SQLiteDatabase db = this.getReadableDatabase();
	    Location location;
	    
	    String selectQuery = "SELECT  * FROM " + TABLE_LOCATION + " WHERE "
				+ KEY_NAME + " = ?";
	    
	    try {
	    	Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(name) });
	    
		    if (cursor.moveToFirst()) {
		        location = new Location();
		        location.setId(cursor.getInt(cursor.getColumnIndex(KEY_LOCATION_ID)));
		        location.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
		        cursor.close();
		        return location;
		    }
		    cursor.close();
	    } catch (Exception e) {

	    }	    
	    return null;
	}
	/**
	 * Getting Single location
	 * */
	public Location GetLocation(int id) {
	    // The moveToFirst result is ignored, so for a missing id the first getInt throws
	    // CursorIndexOutOfBoundsException to the caller.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    String selectQuery = "SELECT  * FROM " + TABLE_LOCATION + " WHERE "
				+ KEY_LOCATION_ID + " = '" + id + "'";
	 
	    Cursor cursor = db.rawQuery(selectQuery, null);
	 
	    if (cursor != null) {
	        cursor.moveToFirst();
	    }
	    
	    Location location = new Location();
	    location.setId(cursor.getInt(cursor.getColumnIndex(KEY_LOCATION_ID)));
	    location.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
	    cursor.close();
	    return location;
	}
	 
	/**
	 * Adding new location
	 * */
	public int AddLocation(Location location) {
	    // Only the name is stored; the returned id is the SQLite row id, or -1 on failure.
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ContentValues values = new ContentValues();
	    values.put(KEY_NAME, location.getName()); // location Name
	    
	    // Inserting Row
	    return (int) db.insert(TABLE_LOCATION, null, values);
	}
	 
	/**
	 * Updating single location
	 * */
	public void UpdateLocation(Location location) {
	    // Rewrites the name of the row whose id matches location.getId().
	    SQLiteDatabase db = this.getWritableDatabase();
	 
	    ContentValues values = new ContentValues();
	    values.put(KEY_NAME, location.getName()); // location Name
	 
	    // updating row
	    db.update(TABLE_LOCATION, values, KEY_LOCATION_ID + " = ?", new String[] { String.valueOf(location.getId()) });
	}
	 
	/**
	 * Deleting single location
	 * */
	public void DeleteLocation(Location location) {
	    // Warnings keep their location_id after this delete; DeleteLocationAndRounds removes the
	    // dependent rounds and their warnings first.
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.delete(TABLE_LOCATION, KEY_LOCATION_ID + " = ?", new String[] { String.valueOf(location.getId()) });
	}
	
	/*
	 * Contact
	 * 
	 */
	
	/**
	 * Getting all Contacts
	 * */
	public ArrayList<Contact> GetContacts() {
	    // Ids first, then one GetContact(int) query per row, sorted with ContactComparator.
	    String selectQuery = "SELECT * FROM " + TABLE_CONTACT;
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    // looping through all rows and adding to list
	    ArrayList<Contact> contactList = new ArrayList<Contact>();
	    if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(cursor.getColumnIndex(KEY_CONTACT_ID));
				contactList.add(this.GetContact(id));
			} while (cursor.moveToNext());
		}
	    cursor.close();
	    
	    Collections.sort(contactList, new ContactComparator());
	    return contactList;
	}
	
	/**
	 * Getting Single contact
	 * */
	public Contact GetContact(String name){
	    // The LIMIT 1 query returns the contact with the lowest id; a name is matched exactly as a
	    // bound argument. Any exception, including the one an empty cursor raises at the first
	    // getInt, makes the method return null.
	    SQLiteDatabase db = this.getReadableDatabase();	    
	    Contact contact =  new Contact();
	    Cursor cursor;
	    
	    String selectQuery = (name == "") ? "SELECT  * FROM " + TABLE_CONTACT + " ORDER BY " + KEY_CONTACT_ID + " ASC LIMIT 1"
				: "SELECT  * FROM " + TABLE_CONTACT + " WHERE "
					+ KEY_NAME + " = ?";
	    String[] selectArgs = (name == "") ? null : new String[] { String.valueOf(name) };
		try {
			cursor = db.rawQuery(selectQuery, selectArgs);		    
		    if (cursor != null) {
		        cursor.moveToFirst();
		        
		        contact.setId(cursor.getInt(cursor.getColumnIndex(KEY_CONTACT_ID)));
		        contact.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
		        cursor.close();
		    } 
			    
		} catch (Exception e) {
			contact = null;
		}
		
	    return contact;
	}
	
	/**
	 * Getting Single contact
	 * */
	public Contact GetContact(int id){
	    // Used by GetContacts and DeleteContactAndRounds; for a missing id, the unchecked empty
	    // cursor throws at the first getInt.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    String selectQuery = "SELECT  * FROM " + TABLE_CONTACT + " WHERE "
				+ KEY_CONTACT_ID + " = '" + id + "'";
	 
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    Contact contact =  new Contact();
	    if (cursor != null) {
	        cursor.moveToFirst();
	        
	        contact.setId(cursor.getInt(cursor.getColumnIndex(KEY_CONTACT_ID)));
	        contact.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));  
	        cursor.close();
	    }
	    
	    return contact;
	}
	
	/**
	 * Adding new contact
	 * */
	public int AddContact(Contact contact) {
	    // Stores the name only and returns the new row id, or -1 on failure.
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ContentValues values = new ContentValues();
	    values.put(KEY_NAME, contact.getName()); // contact Name
	    
	    return (int) db.insert(TABLE_CONTACT, null, values);
	}
	 
	/**
	 * Updating single contact
	 * */
	public void UpdateContact(Contact contact) {
	    // Rewrites the name of the row whose id matches contact.getId().
	    SQLiteDatabase db = this.getWritableDatabase();
	 
	    ContentValues values = new ContentValues();
	   	values.put(KEY_NAME, contact.getName()); // contact Name
	    
	    // updating row
	    db.update(TABLE_CONTACT, values, KEY_CONTACT_ID + " = ?", new String[] { String.valueOf(contact.getId()) });
	}
	 
	/**
	 * Deleting single contact
	 * */
	public void DeleteContact(Contact contact) {
	    // Warnings that reference this contact keep their contact_id; DeleteContactAndRounds
	    // clears the dependent rounds first.
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.delete(TABLE_CONTACT, KEY_CONTACT_ID + " = ?", new String[] { String.valueOf(contact.getId()) });
	}
	
	/*
	 * Deviation
	 * 
	 */
	/**
	 * Getting all deviations of a parameter
	 * */
	public ArrayList<Deviation> GetDeviations(int parameterId) {
	    // parameterId is inlined as an unquoted number. Each matching id is reloaded through
	    // GetDeviation(int), and the list is sorted with DeviationComparator. A parameter with no
	    // deviations yields an empty list.
	    SQLiteDatabase db = this.getReadableDatabase();
	    String selectQuery = "SELECT * FROM " + TABLE_DEVIATION + " WHERE " + KEY_PARAMETER_ID + " = " + String.valueOf(parameterId);
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    // looping through all rows and adding to list
	    ArrayList<Deviation> Deviations = new ArrayList<Deviation>();
	    if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(cursor.getColumnIndex(KEY_DEVIATION_ID));
				Deviations.add(this.GetDeviation(id));
			} while (cursor.moveToNext());
		}
	    cursor.close();
	    
	    Collections.sort(Deviations, new DeviationComparator());
	    return Deviations;
	}
	
	/**
	 * Getting Single Deviation
	 * */
	public Deviation GetDeviation(String name, int paramId){
	    // Both queries are limited to the given parameter. The LIMIT 1 query returns that
	    // parameter's lowest-id deviation, and the name query returns the one with this exact
	    // name. Any exception, such as the one an empty result raises at the first getInt, makes
	    // the method return null.
	    SQLiteDatabase db = this.getReadableDatabase();	    
	    Deviation Deviation =  new Deviation();
	    
	    String selectQuery = (name == "") ? "SELECT  * FROM " + TABLE_DEVIATION + " WHERE " + KEY_PARAMETER_ID + " = '" + paramId +  "' ORDER BY " 
	    		+ KEY_DEVIATION_ID + " ASC LIMIT 1"
				: "SELECT  * FROM " + TABLE_DEVIATION
					+ " WHERE " + KEY_NAME + " = ? AND " + KEY_PARAMETER_ID + " = '" + paramId + "'"; 
	    // Only the name is bound; paramId is concatenated into the SQL as a quoted literal.
	    String[] selectArgs = (name == "") ? null : new String[] { String.valueOf(name) };
				
		try {
			Cursor cursor = db.rawQuery(selectQuery, selectArgs);
		    
		    if (cursor != null) {
		        cursor.moveToFirst();
		        
		        Deviation.setId(cursor.getInt(cursor.getColumnIndex(KEY_DEVIATION_ID)));
		        Deviation.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
		        Deviation.setParameter(cursor.getInt(cursor.getColumnIndex(KEY_PARAMETER_ID)));
		        cursor.close();
		    } 
			    
		} catch (Exception e) {
			Deviation = null;
		}
		
	    return Deviation;
	}
	
	
	/**
	 * Getting Single Deviation
	 * */
	public Deviation GetDeviation(int id){
	    // A missing id throws at the first getInt, because moveToFirst's result is not checked.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    String selectQuery = "SELECT  * FROM " + TABLE_DEVIATION + " WHERE "
				+ KEY_DEVIATION_ID + " = '" + id + "'";
	 
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    Deviation Deviation =  new Deviation();
	    if (cursor != null) {
	        cursor.moveToFirst();
	        
	        Deviation.setId(cursor.getInt(cursor.getColumnIndex(KEY_DEVIATION_ID)));
	        Deviation.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
	        Deviation.setParameter(cursor.getInt(cursor.getColumnIndex(KEY_PARAMETER_ID)));
	        cursor.close();
	    }
	    
	    return Deviation;
	}
	
	
	/**
	 * Adding new Deviation
	 * */
	public int AddDeviation(Deviation Deviation) {
	    // Stores the name and the owning parameter id; the row id comes from SQLite.
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ContentValues values = new ContentValues();
	    values.put(KEY_NAME, Deviation.getName()); // Deviation Name
	    values.put(KEY_PARAMETER_ID, Deviation.getParameter());
	    
	    // Inserting Row
	    int id = (int) db.insert(TABLE_DEVIATION, null, values);
	    return id;
	}
	 
	/**
	 * Updating single Deviation
	 * */
	public void UpdateDeviation(Deviation Deviation) {
	    // Overwrites both name and parameter_id, so this can also move a deviation to another
	    // parameter.
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ContentValues values = new ContentValues();		
	    values.put(KEY_NAME, Deviation.getName());
	    values.put(KEY_PARAMETER_ID, Deviation.getParameter());
	    
	    // updating row
	    db.update(TABLE_DEVIATION, values, KEY_DEVIATION_ID + " = ?", new String[] { String.valueOf(Deviation.getId()) });
	}
	 
	/**
	 * Deleting single Deviation
	 * */
	public void DeleteDeviation(Deviation Deviation) {
	    // Warnings holding this deviation_id stay; DeleteDeviationAndRounds removes the dependent
	    // rounds first.
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.delete(TABLE_DEVIATION, KEY_DEVIATION_ID + " = ?", new String[] { String.valueOf(Deviation.getId()) });
	}
	
	
	/* 
	 * Percentage 
	 */
	
	/**
	 * Getting all Percentage of a round
	 * */
	public List<Percentage> GetRoundPercentage(int roundId) {
	    // Builds each Percentage directly from one cursor, while GetRoundPercentages rereads every
	    // row by id. Both return the round's rows in the order SQLite yields them, and an empty
	    // list when the round has none.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    String selectQuery = "SELECT  * FROM " + TABLE_PERCENTAGE + " WHERE "
				+ KEY_ROUND_ID + " = '" + roundId + "'";
	    
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    List<Percentage> percentages = new ArrayList<Percentage>();
	    
	    if (cursor.moveToFirst()) {
			do {
				Percentage percentage =  new Percentage();
				percentage.setId(cursor.getInt(cursor.getColumnIndex(KEY_PERCENTAGE_ID)));
				percentage.setPlus(cursor.getInt(cursor.getColumnIndex(KEY_PLUS)));
				percentage.setMinus(cursor.getInt(cursor.getColumnIndex(KEY_MINUS)));
				percentage.setRound(cursor.getInt(cursor.getColumnIndex(KEY_ROUND_ID)));
				percentage.setParameter(cursor.getInt(cursor.getColumnIndex(KEY_PARAMETER_ID)));
				percentages.add(percentage);
			} while (cursor.moveToNext());
		}
	    cursor.close();
	    
	    return percentages;
	}
	
	/**
	 * Getting total percentage
	 * */
	public Percent GetRoundTotalPercentage(int roundId) {
		// Adds plus and minus over every percentage row of the round, stores both sums, and
		// derives a percent string from them. A round with no rows gives sums of 0.
		Percent total = new Percent();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM " + TABLE_PERCENTAGE + " WHERE " + KEY_ROUND_ID + " = '" + roundId + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		int Plus = 0;
		int Minus = 0;
		if (cursor.moveToFirst()) {
			do {
				Plus = Plus + cursor.getInt(cursor.getColumnIndex(KEY_PLUS));
				Minus = Minus + cursor.getInt(cursor.getColumnIndex(KEY_MINUS));
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		total.setMinus(Minus);
		total.setPlus(Plus);
		double percent;
		try {
			// A zero total sets "0.0" instead of dividing; the division is done in double, so
			// without this check it would give NaN rather than an exception. Example: rows (2, 1)
			// and (1, 0) give plus 3 and minus 1, so 3 / 4 * 100 = 75.0, formatted as "75.0". Plus
			// 1 and minus 2 give 33.33, formatted as "33.3". String.format uses the default
			// locale's decimal separator.
			if ((Plus + Minus) == 0) {
				total.setPercent("0.0");
			} else {
				percent = ((double)Plus / (Plus + Minus)) * 100.0;
				total.setPercent(String.format("%.1f", percent));
			}
		} catch (Exception e) {
	
		}
		
		return total;
	}
	
	/**
	 * Getting single Percentage
	 * */
	public Percentage GetPercentage(int id){
	    // A missing id throws at the first getInt. Used by GetRoundPercentages for ids it has just
	    // read, so those rows exist.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    String selectQuery = "SELECT  * FROM " + TABLE_PERCENTAGE + " WHERE "
				+ KEY_PERCENTAGE_ID + " = '" + id + "'";
	 
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    Percentage Percentage =  new Percentage();
	    if (cursor != null) {
	        cursor.moveToFirst();
	        
	        Percentage.setId(cursor.getInt(cursor.getColumnIndex(KEY_PERCENTAGE_ID)));
	        Percentage.setPlus(cursor.getInt(cursor.getColumnIndex(KEY_PLUS)));
	        Percentage.setMinus(cursor.getInt(cursor.getColumnIndex(KEY_MINUS)));
	        Percentage.setRound(cursor.getInt(cursor.getColumnIndex(KEY_ROUND_ID)));
	        Percentage.setParameter(cursor.getInt(cursor.getColumnIndex(KEY_PARAMETER_ID)));
	        cursor.close();
	    }
	    
	    return Percentage;
	}
	
	
	/**
	 * Adding new Percentage
	 * */
	public int AddPercentage(Percentage Percentage) {
	    // Stores plus, minus, round and parameter; the row id is assigned by SQLite and returned,
	    // or -1 on failure.
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ContentValues values = new ContentValues();
	    values.put(KEY_PLUS, Percentage.getPlus());
	    values.put(KEY_MINUS, Percentage.getMinus());
	    values.put(KEY_ROUND_ID, Percentage.getRound());
	    values.put(KEY_PARAMETER_ID, Percentage.getParameter());
	    
	    // Inserting Row
	    int id = (int) db.insert(TABLE_PERCENTAGE, null, values);
	    return id;
	}
	 
	/**
	 * Updating single Percentage
	 * */
	public void UpdatePercentage(Percentage Percentage) {
	    // Overwrites all four numeric columns for the row matching Percentage.getId().
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ContentValues values = new ContentValues();		
	    values.put(KEY_PLUS, Percentage.getPlus());
	    values.put(KEY_MINUS, Percentage.getMinus());
	    values.put(KEY_ROUND_ID, Percentage.getRound());
	    values.put(KEY_PARAMETER_ID, Percentage.getParameter());
	    
	    // updating row
	    db.update(TABLE_PERCENTAGE, values, KEY_PERCENTAGE_ID + " = ?", new String[] { String.valueOf(Percentage.getId()) });
	}
	 
	/**
	 * Deleting single Percentage
	 * */
	public void DeletePercentage(Percentage Percentage) {
	    // Deletes one row by id; DeleteRound and DeleteSite call this for each percentage of a
	    // round.
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.delete(TABLE_PERCENTAGE, KEY_PERCENTAGE_ID + " = ?", new String[] { String.valueOf(Percentage.getId()) });
	}
	
	
	/* Parameter 
	 */
	/**
	 * Getting all Parameter
	 * */
	public ArrayList<Parameter> GetParameters() {
	    // Each id is reloaded through GetParameter(int). ParameterComparator sorts the list inside
	    // the branch, after the loop, so an empty table skips the sort.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    String selectQuery = "SELECT * FROM " + TABLE_PARAMETER;
	    
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    ArrayList<Parameter> parameters = new ArrayList<Parameter>();
	    
	    if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(cursor.getColumnIndex(KEY_PARAMETER_ID));
				parameters.add(this.GetParameter(id));
			} while (cursor.moveToNext());
			Collections.sort(parameters, new ParameterComparator());
		}
	    cursor.close();
	    
	    return parameters;
	}
	
	/**
	 * Reads the name column directly, without the per-row reload, and sorts case-insensitively, so
	 * "beta" comes before "Gamma". Ids are not returned; GetParameter(String) maps a name back to
	 * a Parameter.
	 */
	public ArrayList<String> GetParameterStrings() {
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    String selectQuery = "SELECT * FROM " + TABLE_PARAMETER;
	    
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    ArrayList<String> parameters = new ArrayList<String>();
	    
	    if (cursor.moveToFirst()) {
			do {
				parameters.add(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
			} while (cursor.moveToNext());
			Collections.sort(parameters, String.CASE_INSENSITIVE_ORDER);
		}
	    cursor.close();
	    
	    return parameters;
	}
	
	/**
	 * Getting single Parameters
	 * */
	public Parameter GetParameter(String name){
	    // The LIMIT 1 query returns the parameter with the lowest id; the name query matches
	    // exactly through a bound argument. Any exception, including the one from an empty cursor,
	    // makes the method return null.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    Parameter parameter =  new Parameter();
	    
	    String selectQuery = (name == "") ? "SELECT  * FROM " + TABLE_PARAMETER + " ORDER BY " + KEY_PARAMETER_ID + " ASC LIMIT 1"
				: "SELECT  * FROM " + TABLE_PARAMETER + " WHERE "
		+ KEY_NAME + " = ?";
	    String[] selectArgs = (name == "") ? null : new String[] { String.valueOf(name) };
	 	    
		try {
			Cursor cursor = db.rawQuery(selectQuery, selectArgs);
		    if (cursor != null) {
		        cursor.moveToFirst();
		        
		        parameter.setId(cursor.getInt(cursor.getColumnIndex(KEY_PARAMETER_ID)));
		        parameter.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
		        cursor.close();
		    }	
		 
		} catch (Exception e) {
			parameter = null;
		}
	    
	    return parameter;
	}
	
	/**
	 * Getting single Parameters
	 * */
	public Parameter GetParameter(int id){
		// Unlike the other id getters, this one checks moveToFirst and returns null for a missing
		// id instead of throwing.
		Parameter parameter = null;
	    SQLiteDatabase db = this.getReadableDatabase();	    
	    
	    String selectQuery = "SELECT * FROM " + TABLE_PARAMETER + " WHERE "
				+ KEY_PARAMETER_ID + " = '" + id + "'";
		    
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor.moveToFirst()) {
	    	parameter = new Parameter();
	        parameter.setId(cursor.getInt(cursor.getColumnIndex(KEY_PARAMETER_ID)));
	        parameter.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
	    }
	    cursor.close();
	    
	    return parameter;
	}
	
	/**
	 * Adding new Parameter
	 * */
	public int AddParameter(Parameter Parameter) {
	    // Only the name is stored; the returned id is the new row id, or -1 on failure.
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ContentValues values = new ContentValues();
	    values.put(KEY_NAME, Parameter.getName());
	    
	    // Inserting Row
	    int id = (int) db.insert(TABLE_PARAMETER, null, values);
	    return id;
	}
	 
	/**
	 * Updating single Parameter
	 * */
	public void UpdateParameter(Parameter Parameter) {
	    // Rewrites the name of the row whose id matches Parameter.getId().
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ContentValues values = new ContentValues();		
	    values.put(KEY_NAME, Parameter.getName());
	    
	    // updating row
	    db.update(TABLE_PARAMETER, values, KEY_PARAMETER_ID + " = ?", new String[] { String.valueOf(Parameter.getId()) });
	}
	 
	/**
	 * Deleting single Parameter
	 * */
	public void DeleteParameter(Parameter Parameter) {
	    // Deviations, percentages and warnings carrying this parameter_id are left in place.
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.delete(TABLE_PARAMETER, KEY_PARAMETER_ID + " = ?", new String[] { String.valueOf(Parameter.getId()) });
	}
	
	/*
	 * Warning
	 * 
	 */
	public ArrayList<Warning> GetWarnings(int roundId){
	    // The round's warnings come back in table order, unsorted, and each one is reloaded
	    // through GetWarning(int). DeleteSite and DeleteRound use this list to find photo files.
	    SQLiteDatabase db = this.getReadableDatabase();
	    String selectQuery = "SELECT * FROM " + TABLE_WARNING + " WHERE " + KEY_ROUND_ID + " = '" + String.valueOf(roundId) + "'";
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    // looping through all rows and adding to list
	    ArrayList<Warning> Warnings = new ArrayList<Warning>();
	    
	    if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(cursor.getColumnIndex(KEY_WARNING_ID));
				Warnings.add(this.GetWarning(id));
			} while (cursor.moveToNext());
		}
	    cursor.close();
	    
	    return Warnings;
	}
	
	
	/**
	 * Getting single warning
	 * */
	public Warning GetWarning(int id){
	    // A missing id throws at the first getInt, because moveToFirst's result is not checked.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    String selectQuery = "SELECT  * FROM " + TABLE_WARNING + " WHERE "
				+ KEY_WARNING_ID + " = '" + id + "'";
	 
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    Warning Warning =  new Warning();
	    if (cursor != null) {
	        cursor.moveToFirst();
	        
	        Warning.setId(cursor.getInt(cursor.getColumnIndex(KEY_WARNING_ID)));
	        Warning.setPhoto(cursor.getInt(cursor.getColumnIndex(KEY_PHOTO_ID)));
	        Warning.setRound(cursor.getInt(cursor.getColumnIndex(KEY_ROUND_ID)));
	        Warning.setDeviation(cursor.getInt(cursor.getColumnIndex(KEY_DEVIATION_ID)));
	        Warning.setLocation(cursor.getInt(cursor.getColumnIndex(KEY_LOCATION_ID)));
	        Warning.setContact(cursor.getInt(cursor.getColumnIndex(KEY_CONTACT_ID)));
	        Warning.setParamId(cursor.getInt(cursor.getColumnIndex(KEY_PARAMETER_ID)));
	        cursor.close();
	    }
	    
	    return Warning;
	}
	
	/**
	 * Getting next free photo id (2 when there are no warnings)
	 * */
	public int GetMaxPhoto(){
	    // Takes the warning with the largest photo_id and returns that value plus one; for
	    // example, photos 2, 5 and 3 give 6. When warnings with the highest numbers are deleted,
	    // the maximum drops, and the same number can be returned again later.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    String selectQuery = "SELECT  * FROM " + TABLE_WARNING + " ORDER BY " + KEY_PHOTO_ID + " DESC LIMIT 1";
	    // Returned unchanged when the warning table has no rows.
	    int id = 2;
	    
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor.moveToFirst()) {
	    	id = cursor.getInt(cursor.getColumnIndex(KEY_PHOTO_ID));
	    	id++;
	    }
	    cursor.close();
	    
	    return id;
	}
	/**
	 * Adding new warning
	 * */
	public int AddWarning(Warning Warning) {
	    // Stores all six reference columns as given; the new row id is returned, or -1 on failure.
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ContentValues values = new ContentValues();
	    values.put(KEY_PHOTO_ID, Warning.getPhoto());
	    values.put(KEY_ROUND_ID, Warning.getRound());
	    values.put(KEY_DEVIATION_ID, Warning.getDeviation());
	    values.put(KEY_LOCATION_ID, Warning.getLocation());
	    values.put(KEY_CONTACT_ID, Warning.getContact());
	    values.put(KEY_PARAMETER_ID, Warning.getParamId());
	    
	    // Inserting Row
	    int id = (int) db.insert(TABLE_WARNING, null, values);
	    return id;
	}
	 
	/**
	 * Updating single warning
	 * */
	public void UpdateWarning(Warning Warning) {
	    // Overwrites all six reference columns for the row matching Warning.getId().
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ContentValues values = new ContentValues();
	    values.put(KEY_PHOTO_ID, Warning.getPhoto());
	    values.put(KEY_ROUND_ID, Warning.getRound());
	    values.put(KEY_DEVIATION_ID, Warning.getDeviation());
	    values.put(KEY_LOCATION_ID, Warning.getLocation());
	    values.put(KEY_CONTACT_ID, Warning.getContact());
	    values.put(KEY_PARAMETER_ID, Warning.getParamId());
	    
	    // updating row
	    db.update(TABLE_WARNING, values, KEY_WARNING_ID + " = ?", new String[] { String.valueOf(Warning.getId()) });
	}
	
	/**
	 * Deleting single warning
	 * */
	public void DeleteWarning(Warning Warning) {
	    // Removes only the row; DeleteRound and DeleteSite handle the photo file before calling
	    // this.
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.delete(TABLE_WARNING, KEY_WARNING_ID + " = ?", new String[] { String.valueOf(Warning.getId()) });
	}
	
	
	/**
	 * Round
	 * */
	public ArrayList<Round> GetRounds(int siteId) {
	    // The site's rounds come back in table order, unsorted, and each one is reloaded through
	    // GetRound(int).
	    String selectQuery = "SELECT * FROM " + TABLE_ROUND + " WHERE " + KEY_SITE_ID + " = '" + siteId + "'";
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    // looping through all rows and adding to list
	    ArrayList<Round> rounds = new ArrayList<Round>();
	    if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(cursor.getColumnIndex(KEY_ROUND_ID));
				rounds.add(this.GetRound(id));
			} while (cursor.moveToNext());
		}
	    cursor.close();
	    
	    // return round list
	    return rounds;
	}	
	
	/**
	 * A missing id makes the first getInt throw, because the empty cursor is not checked. The date
	 * is read as text.
	 */
	public Round GetRound(int roundId){
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    String selectQuery = "SELECT  * FROM " + TABLE_ROUND + " WHERE "
				+ KEY_ROUND_ID + " = '" + roundId + "'";
	 
	    Cursor cursor = db.rawQuery(selectQuery, null);
	 
	    if (cursor != null) {
	        cursor.moveToFirst();
	    }
	    
	    Round round = new Round();
	    round.setId(cursor.getInt(cursor.getColumnIndex(KEY_ROUND_ID)));
	    round.setDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
	    round.setPerson(cursor.getInt(cursor.getColumnIndex(KEY_PERSON_ID)));
	    round.setSite(cursor.getInt(cursor.getColumnIndex(KEY_SITE_ID)));
	    cursor.close();
	    
	    return round;
	}
	
	/**
	 * Getting Single round
	 * */
	public Round GetRound(String date){
	    // datetime(?) rewrites the argument into SQLite's "YYYY-MM-DD HH:MM:SS" text form, so a
	    // stored date only matches if it is in that same form. No match, or a date SQLite cannot
	    // parse, gives null: the empty cursor throws at the first getInt and the catch handles it.
	    // The cursor is closed after the try either way.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    String selectQuery = "SELECT * FROM " + TABLE_ROUND + " WHERE " + KEY_DATE + " = Datetime(?)";
	    
	    Round round;
	    Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(date) });
	    
	    try {
	    	round = new Round();
		    if (cursor != null) {
		        cursor.moveToFirst();
		        round.setId(cursor.getInt(cursor.getColumnIndex(KEY_ROUND_ID)));
		        round.setDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
		        round.setPerson(cursor.getInt(cursor.getColumnIndex(KEY_PERSON_ID)));
		        round.setSite(cursor.getInt(cursor.getColumnIndex(KEY_SITE_ID)));
		    }
	    } catch (Exception e) {
	    	round = null;
	    }   
	    cursor.close();
	    return round;
	}
	
	 
	/**
	 * Adding new round
	 * */
	public int AddRound(Round round) {
	    // The date column gets Round.GetDateTime() rather than any value from the round argument;
	    // only the person and site ids come from it.
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ContentValues values = new ContentValues();
	    values.put(KEY_DATE, Round.GetDateTime());
	    values.put(KEY_PERSON_ID, round.getPerson());
	    values.put(KEY_SITE_ID, round.getSite());
	    
	    // Inserting Row
	    return (int) db.insert(TABLE_ROUND, null, values);
	}
	 
	/**
	 * Updating single round
	 * */
	public void UpdateRound(Round round) {
	    // As in AddRound, every update also replaces the stored date with Round.GetDateTime().
	    SQLiteDatabase db = this.getWritableDatabase();
	 
	    ContentValues values = new ContentValues();
	    values.put(KEY_DATE, Round.GetDateTime());
	    values.put(KEY_PERSON_ID, round.getPerson());
	    values.put(KEY_SITE_ID, round.getSite());
	    
	    // updating row
	    db.update(TABLE_ROUND, values, KEY_ROUND_ID + " = ?", new String[] { String.valueOf(round.getId()) });
	}
	 
	/**
	 * Deleting single round
	 * */
	public void DeleteRound(Round round) {
	    // Only round.getId() is read, so the Delete...AndRounds methods can pass a Round that
	    // holds nothing but an id. Order: warnings after an attempt to remove each photo file,
	    // then the round-level file, then the percentage rows, then the round row. File-removal
	    // exceptions are ignored, so the rows are still deleted. An id that is already gone finds
	    // nothing and deletes nothing.
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ArrayList<Warning> Warnings = this.GetWarnings(round.getId());
    	for (Warning Warning : Warnings) {
    		try {
    			if (Warning.getPhoto() != 1 || Warning.getPhoto() != 2) {
    				PhotoUtil.RemoveFileFromInternalStorage(Warning.getPhoto(), fContext, 0);
    			}
    		} catch (Exception e) {
    			
    		}
    		this.DeleteWarning(Warning);
    	}
    	try {
    		PhotoUtil.RemoveFileFromInternalStorage(0, fContext, round.getId());
    	} catch (Exception e) {
    		
    	}
    	
	    ArrayList<Percentage> percentages = this.GetRoundPercentages(round.getId());
	    for (Percentage percentage : percentages){
	    	this.DeletePercentage(percentage);
	    }

		db.delete(TABLE_ROUND, KEY_ROUND_ID + " = ?", new String[] { String.valueOf(round.getId()) });
		
	}
	
	/**
	 * Walks the rounds site by site, so a round whose site_id matches no site row is not reached.
	 * Sites and all reference tables stay.
	 */
	public void DeleteAllRounds() {
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ArrayList<Site> sites = this.GetSites();
	    
	    for (Site site : sites) {
	    	ArrayList<Round> rounds = this.GetRounds(site.getId());
	    	
	    	for (Round round : rounds) {
	    		DeleteRound(round);
	    	}
	    }
	}
	
	/**
	 * Get round percentages
	 * */
	
	public ArrayList<Percentage> GetRoundPercentages(int roundId) {
	    // Ids first, then one GetPercentage(int) query per row. DeleteSite and DeleteRound use the
	    // result to delete each percentage row.
	    String selectQuery = "SELECT * FROM " + TABLE_PERCENTAGE + " WHERE " + KEY_ROUND_ID + " = '" + roundId + "'";
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    // looping through all rows and adding to list
	    ArrayList<Percentage> percentages = new ArrayList<Percentage>();
	    
	    if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(cursor.getColumnIndex(KEY_PERCENTAGE_ID));
				percentages.add(this.GetPercentage(id));
		    
			} while (cursor.moveToNext());
		}
	    cursor.close();
	    // return percentage list
	    return percentages;
	}
	
	
	/**
	 * Close database
	 * */
	
	public void closeDB() {		
		// getReadableDatabase may open the database only to close it here. The helper reopens it
		// on the next getReadableDatabase or getWritableDatabase call.
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen())
			db.close();
	}
	
	/**
	 * check if site exists in round
	 * */
	
	public boolean CheckIfSiteInRounds(int SiteId) {
		// True when at least one round has this site_id; moveToFirst alone decides, and no column
		// is read.
		boolean result = false;
	    SQLiteDatabase db = this.getReadableDatabase(); 
	    
		String selectQuery = "SELECT  * FROM " + TABLE_ROUND + " WHERE "
					+ KEY_SITE_ID + " = '" + SiteId + "'";
		
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			
			if (cursor.moveToFirst()) {
				// site in rounds
				result = true; 
			}
			cursor.close();
		} catch (CursorIndexOutOfBoundsException e) {
			
		}
		
		return result;
	}
	
	/**
	 * Remove site and rounds depending from it
	 * */
	public void DeleteSiteAndRounds(int SiteId) {
	    // Deletes each of the site's rounds through DeleteRound, then the site through DeleteSite,
	    // whose own round loop then finds none. GetSite(int) throws for an id with no site row,
	    // and by then the rounds are already gone.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
		String selectQuery = "SELECT  * FROM " + TABLE_ROUND + " WHERE "
				+ KEY_SITE_ID + " = '" + SiteId + "'";
		
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
			do {
				int roundId = cursor.getInt(cursor.getColumnIndex(KEY_ROUND_ID));
				DeleteRound(this.GetRound(roundId));
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		DeleteSite(this.GetSite(SiteId));
	}
	
	/**
	 * check if person exists in round
	 * */
	
	public boolean CheckIfPersonInRounds(int personId) {
		// True when at least one round has this person_id; moveToFirst alone decides.
		boolean result = false;
	    SQLiteDatabase db = this.getReadableDatabase(); 
	    
		String selectQuery = "SELECT  * FROM " + TABLE_ROUND + " WHERE "
					+ KEY_PERSON_ID + " = '" + personId + "'";
		
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			
			if (cursor.moveToFirst()) {
				// person in rounds
				result = true; 
			}
			cursor.close();
		} catch (CursorIndexOutOfBoundsException e) {
			
		}
		
		return result;
	}
	
	/**
	 * Remove person and rounds depending from it
	 * */
	public void DeletePersonAndRounds(int personId) {
	    // Deletes each of the person's rounds with full cascade, then the person row.
	    // GetPerson(int) throws for a missing person, after the rounds are already removed.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
		String selectQuery = "SELECT  * FROM " + TABLE_ROUND + " WHERE "
				+ KEY_PERSON_ID + " = '" + personId + "'";
		
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
			do {
				int roundId = cursor.getInt(cursor.getColumnIndex(KEY_ROUND_ID));
				DeleteRound(this.GetRound(roundId));
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		DeletePerson(this.GetPerson(personId));
	}
	
	/**
	 * check if location exists in warning
	 * */
	
	public boolean CheckIfLocationInRounds(int locationId) {
		// Searches warnings, not rounds: true when any warning names this location.
		boolean result = false;
	    SQLiteDatabase db = this.getReadableDatabase(); 
	    
		String selectQuery = "SELECT  * FROM " + TABLE_WARNING + " WHERE "
					+ KEY_LOCATION_ID + " = '" + locationId + "'";
		
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			
			if (cursor.moveToFirst()) {
				// location in warnings
				result = true; 
			}
			cursor.close();
		} catch (CursorIndexOutOfBoundsException e) {
			
		}
		
		return result;
	}
	
	/**
	 * Remove location and rounds depending from it
	 * */
	public void DeleteLocationAndRounds(int locationId) {
	    // Every round holding at least one warning at this location is deleted whole. That
	    // includes its warnings at other locations, their photo files, and its percentage rows.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
		String selectQuery = "SELECT  * FROM " + TABLE_WARNING + " WHERE "
				+ KEY_LOCATION_ID + " = '" + locationId + "'";
		
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
			do {
				// Two warnings of one round give its id twice, so the round is not read back: it may be gone.
				Round round = new Round();
				round.setId(cursor.getInt(cursor.getColumnIndex(KEY_ROUND_ID)));
				DeleteRound(round);
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		// GetLocation(int) throws when the location row is absent, after the rounds are already
		// deleted.
		DeleteLocation(this.GetLocation(locationId));
	}
	
	/**
	 * check if deviation exists in warning
	 * */
	
	public boolean CheckIfDeviationInRounds(int deviationId) {
		// Searches warnings: true when any warning names this deviation.
		boolean result = false;
	    SQLiteDatabase db = this.getReadableDatabase(); 
	    
		String selectQuery = "SELECT  * FROM " + TABLE_WARNING + " WHERE "
					+ KEY_DEVIATION_ID + " = '" + deviationId + "'";
		
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			
			if (cursor.moveToFirst()) {
				// deviation in warnings
				result = true; 
			}
			cursor.close();
		} catch (CursorIndexOutOfBoundsException e) {
			
		}
		
		return result;
	}
	
	/**
	 * Remove deviation and rounds depending from it
	 * */
	public void DeleteDeviationAndRounds(int deviationId) {
	    // Every round with a warning for this deviation is deleted in full, including warnings for
	    // other deviations and all its percentage rows.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
		String selectQuery = "SELECT  * FROM " + TABLE_WARNING + " WHERE "
				+ KEY_DEVIATION_ID + " = '" + deviationId + "'";
		
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
			do {
				// Two warnings of one round give its id twice, so the round is not read back: it may be gone.
				Round round = new Round();
				round.setId(cursor.getInt(cursor.getColumnIndex(KEY_ROUND_ID)));
				DeleteRound(round);
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		// GetDeviation(int) throws for a missing deviation id once the rounds are already gone.
		DeleteDeviation(this.GetDeviation(deviationId));
	}
	
	/**
	 * check if contact exists in warning
	 * */
	
	public boolean CheckIfContactInRounds(int contactId) {
		// Searches warnings: true when any warning names this contact.
		boolean result = false;
	    SQLiteDatabase db = this.getReadableDatabase(); 
	    
		String selectQuery = "SELECT  * FROM " + TABLE_WARNING + " WHERE "
					+ KEY_CONTACT_ID + " = '" + contactId + "'";
		
		try {
			Cursor cursor = db.rawQuery(selectQuery, null);
			
			if (cursor.moveToFirst()) {
				// contact in warnings
				result = true; 
			}
			cursor.close();
		} catch (CursorIndexOutOfBoundsException e) {
			
		}
		
		return result;
	}
	
	/**
	 * Remove contact and rounds depending from it
	 * */
	public void DeleteContactAndRounds(int contactId) {
	    // Every round with a warning for this contact is deleted in full, warnings, files and
	    // percentages included, before the contact row.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
		String selectQuery = "SELECT  * FROM " + TABLE_WARNING + " WHERE "
				+ KEY_CONTACT_ID + " = '" + contactId + "'";
		
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
			do {
				// Two warnings of one round give its id twice, so the round is not read back: it may be gone.
				Round round = new Round();
				round.setId(cursor.getInt(cursor.getColumnIndex(KEY_ROUND_ID)));
				DeleteRound(round);
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		// GetContact(int) throws for a missing contact id after the rounds are already removed.
		DeleteContact(this.GetContact(contactId));
	}
	
	// Licence
	
	/**
	 * Get Licence Prints
	 * */
	public int GetLicencePrintsLeft() {
		// -1 comes only from a null GetLicence result, which happens when reading the row throws.
		// An empty table instead gives a Licences on which no setter ran.
		Licences licences = this.GetLicence();
		
		if (licences == null) {
			return -1;
		} else {					
			// Prints minus used prints, floored at 0: 10 and 3 give 7, while 5 and 8 give 0 rather
			// than -3.
			return (licences.getPrints() - licences.getUsedPrints()) > 0 ? (licences.getPrints() - licences.getUsedPrints()) : 0;
		}
	}
	
	/**
	 * Delete Licences
	 * */
	public void DeleteLicense(Licences licences) {
	    SQLiteDatabase db = this.getWritableDatabase();

		// Deletes by licence id only; other licence rows stay.
		db.delete(TABLE_LICENCE, KEY_LICENCE_ID + " = ?", new String[] { String.valueOf(licences.getId()) });
	}
	
	/**
	 * Getting Licence
	 * */
	
	public Licences GetLicence() {
	    // LIMIT 1 without ORDER BY reads a single row; when several rows exist, this query sets no
	    // rule for which one.
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    String selectQuery = "SELECT * FROM " + TABLE_LICENCE + " LIMIT 1";
	    
	    Licences licences = null;
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    try {
	    	// With an empty table, moveToFirst is false and this object is returned with no field
	    	// set.
	    	licences = new Licences();
		    if (cursor.moveToFirst()) {
		    	licences.setId(cursor.getInt(cursor.getColumnIndex(KEY_LICENCE_ID)));
		    	licences.setDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
		    	licences.setItem(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
		    	licences.setPrints(cursor.getInt(cursor.getColumnIndex(KEY_PRINTS)));
		    	licences.setUsedPrints(cursor.getInt(cursor.getColumnIndex(KEY_USED_PRINTS)));
		    }
	    } catch (Exception e) {
	    	licences = null;
	    }   
	    
	    return licences;
	}
	
	
	/**
	 * Adding new Licence
	 * */
	public int SaveLicence(int prints, String itemID) {
	    // Inserts a new row with used prints at 0, the date from Round.GetDateTime() and itemID
	    // stored in the name column. Earlier licence rows are not replaced.
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    ContentValues values = new ContentValues();
	    values.put(KEY_DATE, Round.GetDateTime());
	    values.put(KEY_PRINTS, prints);
	    values.put(KEY_USED_PRINTS, 0);
	    values.put(KEY_NAME, itemID);
	    
	    // Inserting Row
	    int id = (int) db.insert(TABLE_LICENCE, null, values);
	    return id;
	}
	
	/**
	 * Updating single licence
	 * */
	public void UpdateLicence(Licences licences) {
	    // Writes date, prints, used prints and name for the row whose id matches, so the used
	    // count set on the object is what GetLicencePrintsLeft reads next.
	    SQLiteDatabase db = this.getWritableDatabase();
	 
	    ContentValues values = new ContentValues();
	    values.put(KEY_DATE, licences.getDate());
	    values.put(KEY_PRINTS, licences.getPrints());
	    values.put(KEY_USED_PRINTS, licences.getUsedPrints());
	    values.put(KEY_NAME, licences.getItem());
	    
	    // updating row
	    db.update(TABLE_LICENCE, values, KEY_LICENCE_ID + " = ?", new String[] { String.valueOf(licences.getId()) });
	}
}
