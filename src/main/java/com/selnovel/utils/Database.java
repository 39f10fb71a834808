/*
 * Keeps the app's sites, persons, locations, contacts, parameters, deviations, rounds, warnings,
 * per-round plus/minus counts and licence in one SQLite database, and maps each table's rows to
 * and from model objects. Single-row getters build one model object from a cursor; most list
 * getters read only ids and then call the matching single-row getter for each id, and several sort
 * the result with a comparator. Tables are linked only through integer id columns, so the Delete
 * methods remove dependent rows by hand: a site's rounds, each round's warnings with their photo
 * files, its percentage rows and its round file. The constructor can wipe and rebuild every table
 * depending on two app settings. Every method fetches the helper's shared connection through
 * getReadableDatabase or getWritableDatabase instead of holding its own.
 */
package com.selnovel.utils;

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
import com.talrevex.utils.SiteComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * As a SQLiteOpenHelper, the framework calls onCreate when the database file is first opened and
 * has no schema, and onUpgrade when DATABASE_VERSION is higher than the version stored in the
 * file; the connection those calls receive is the one later handed out by getReadableDatabase and
 * getWritableDatabase.
 */
public class Database extends SQLiteOpenHelper
{
  /**
   * Context from the constructor; within this class it is only passed on to PhotoUtil when warning
   * and round files are removed.
   */
  private Context fContext;

  /**
   * Stored inside the database file by the framework; raising this number makes the next open call
   * onUpgrade, which drops every table with its rows.
   */
  private static final int DATABASE_VERSION = 1;
  private static final String DATABASE_NAME = "construction_sfty";

  // Table Names
  private static final String TABLE_SITE = "site";
  private static final String TABLE_PERSON = "person";
  private static final String TABLE_LOCATION = "location";
  private static final String TABLE_CONTACT = "contact";
  private static final String TABLE_DEVIATION = "deviation";
  private static final String TABLE_PERCENTAGE = "percentage";
  private static final String TABLE_PARAMETER = "parameter";
  private static final String TABLE_WARNING = "warning";
  private static final String TABLE_ROUND = "round";
  private static final String TABLE_LICENCE = "licence";

  // Common column names
  private static final String KEY_SITE_ID = "site_id";
  private static final String KEY_ROUND_ID = "round_id";
  private static final String KEY_PERSON_ID = "person_id";
  private static final String KEY_LOCATION_ID = "location_id";
  private static final String KEY_CONTACT_ID = "contact_id";
  private static final String KEY_DEVIATION_ID = "deviation_id";
  private static final String KEY_PARAMETER_ID = "parameter_id";
  private static final String KEY_PERCENTAGE_ID = "percentage_id";
  private static final String KEY_WARNING_ID = "warning_id";
  /**
   * The photo_id column holds an integer that is passed to PhotoUtil to find a file; no table here
   * has photo_id as its key.
   */
  private static final String KEY_PHOTO_ID = "photo_id";
  private static final String KEY_LICENCE_ID = "licence_id";

  /**
   * The site number is stored as TEXT, so leading zeros or letters survive a round trip.
   */
  private static final String KEY_NUMBER = "number";
  private static final String KEY_DATE = "date";
  private static final String KEY_STREET = "street";
  private static final String KEY_POST_OFFICE = "post_office";
  private static final String KEY_POST_CODE = "post_code";
  private static final String KEY_NAME = "name";
  private static final String KEY_PLUS = "plus";
  private static final String KEY_MINUS = "minus";
  private static final String KEY_PRINTS = "prints";
  private static final String KEY_USED_PRINTS = "used_prints";


  // Table Create Statements
  private static final String CREATE_TABLE_SITE = "CREATE TABLE "
          + TABLE_SITE + "( " + KEY_SITE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
          + KEY_NAME + " TEXT, " + KEY_STREET + " TEXT, " + KEY_POST_OFFICE + " TEXT, "
          + KEY_POST_CODE + " TEXT, " + KEY_NUMBER + " TEXT )";
  /**
   * Every table gets an autoincrement integer key, and links between tables are plain INTEGER
   * columns with no REFERENCES clause, so SQLite enforces nothing when a linked row is deleted;
   * DeleteSite, DeleteRound and the Delete...AndRounds methods do that cleanup themselves.
   */
  private static final String CREATE_TABLE_PERSON = "CREATE TABLE "
          + TABLE_PERSON + "( " + KEY_PERSON_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
          + KEY_NAME + " TEXT )";

  private static final String CREATE_TABLE_LOCATION = "CREATE TABLE "
          + TABLE_LOCATION + "( " + KEY_LOCATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
          + KEY_NAME + " TEXT )";
  private static final String CREATE_TABLE_CONTACT = "CREATE TABLE "
          + TABLE_CONTACT + "( " + KEY_CONTACT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
          + KEY_NAME + " TEXT )";
  private static final String CREATE_TABLE_DEVIATION = "CREATE TABLE "
          + TABLE_DEVIATION + "( " + KEY_DEVIATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
          + KEY_NAME + " TEXT, " + KEY_PARAMETER_ID + " INTEGER )";

  /**
   * One row holds the plus and minus counts for one parameter within one round;
   * GetRoundTotalPercentage adds up all rows of a round.
   */
  private static final String CREATE_TABLE_PERCENTAGE = "CREATE TABLE "
          + TABLE_PERCENTAGE + "( " + KEY_PERCENTAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
          + KEY_PLUS + " INTEGER, " + KEY_MINUS + " INTEGER, " + KEY_PARAMETER_ID + " INTEGER, "
          + KEY_ROUND_ID + " INTEGER )";
  private static final String CREATE_TABLE_PARAMETER = "CREATE TABLE "
          + TABLE_PARAMETER + "( " + KEY_PARAMETER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
          + KEY_NAME + " TEXT, " + KEY_PERCENTAGE_ID  + " INTEGER )";

  /**
   * A warning ties together a round, a deviation, a location, a contact, a parameter and a photo
   * id; the CheckIf...InRounds methods for locations, deviations and contacts search this table.
   */
  private static final String CREATE_TABLE_WARNING = "CREATE TABLE "
          + TABLE_WARNING + "( " + KEY_WARNING_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
          + KEY_ROUND_ID + " INTEGER, " + KEY_DEVIATION_ID + " INTEGER, "
          + KEY_LOCATION_ID + " INTEGER, " + KEY_CONTACT_ID + " INTEGER, "
          + KEY_PHOTO_ID + " INTEGER, " + KEY_PARAMETER_ID  + " INTEGER )";

  /**
   * The date column is filled from Round.GetDateTime in both AddRound and UpdateRound, and
   * GetRound(String) matches against it.
   */
  private static final String CREATE_TABLE_ROUND = "CREATE TABLE "
          + TABLE_ROUND + "( " + KEY_ROUND_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
          + KEY_PERSON_ID + " INTEGER, " + KEY_SITE_ID + " INTEGER, "
          + KEY_PERCENTAGE_ID + " INTEGER, " + KEY_DATE + " DATETIME )";

  /**
   * Holds the print allowance (prints) and the prints already spent (used_prints);
   * GetLicencePrintsLeft takes the difference.
   */
  private static final String CREATE_TABLE_LICENCE = "CREATE TABLE "
          + TABLE_LICENCE + "( " + KEY_LICENCE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
          + KEY_NAME + " TEXT, " + KEY_PRINTS + " INTEGER, " + KEY_USED_PRINTS + " INTEGER, "
          + KEY_DATE + " DATETIME )";


  // Setting keys
  public static final String DATABASE_DROPPABLE = "database_exist";
  /**
   * The constructor wipes the database only when both of these settings read as 1; any other value
   * of either one leaves the tables as they are.
   */
  public static final  String DATABASE_CREATED = "database_created";

  public Database(Context context)
  {

    // super only records the name and version; the file is opened lazily by the first
    // getReadableDatabase or getWritableDatabase call, and that call is what triggers onCreate or
    // onUpgrade.
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
    this.fContext = context;

    /*database exists and must be transferred to another version*/

    if (SettingUtil.readIntSettings(context, DATABASE_DROPPABLE) == 1)
    {

      // When both settings are 1, getWritableDatabase opens the file (running onCreate first if it
      // is new) and onUpgrade then drops and recreates all ten tables, so every stored row is
      // lost. Nothing in this class resets the two settings, so the check and the wipe run again
      // on each construction for as long as both stay 1.
      if ((SettingUtil.readIntSettings(context, DATABASE_CREATED)) == 1)
      {
        // drop and recreate all tables
        onUpgrade(getWritableDatabase(),1,2);
        //TODO is it neccessary to clear app settings?
      }

    }


  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {

    // Creation order does not matter, because no statement refers to another table.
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

  /**
   * Both version numbers are ignored: every upgrade, including the constructor's own call with 1
   * and 2, drops all ten tables and rebuilds an empty schema through onCreate. IF EXISTS keeps a
   * drop from failing when a table is already missing.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // on upgrade drop older tables
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_SITE);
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

  /**
   * Only site ids come from this cursor; each site is then loaded through GetSite(int), so n sites
   * cost n + 1 queries. The final order is whatever SiteComparator defines, not insertion order,
   * and an empty table yields an empty list.
   */
  public ArrayList <Site> GetSites () {
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT  * FROM " + TABLE_SITE ;
    Cursor c = db.rawQuery(selectQuery, null);
    ArrayList<Site> sites = new ArrayList<Site>();

    if (c.moveToFirst()) {
      do {
        int id = c.getInt(c.getColumnIndex(KEY_SITE_ID));
        sites.add(GetSite(id));
      } while (c.moveToNext());
    }
    c.close();
    Collections.sort(sites , new SiteComparator());
    return sites;
  }

  /**
   * The caller must pass an existing id: with no match moveToFirst returns false and the first
   * getString throws CursorIndexOutOfBoundsException, which this method does not catch.
   */
  public Site GetSite(int siteId) {

    SQLiteDatabase db = this.getReadableDatabase();

    // The id is pasted in as a quoted text literal; since site_id has INTEGER affinity, SQLite
    // converts a value such as '5' to 5 before comparing, so the row still matches.
    String selectQuery = "SELECT  * FROM " + TABLE_SITE + " WHERE " + KEY_SITE_ID + " = '" + siteId + "'";

    Cursor c = db.rawQuery(selectQuery, null);
    Site site = null;
    if (c != null)
    {
      c.moveToFirst();
      site = new Site();
      site.setName(c.getString(c.getColumnIndex(KEY_NAME)));
      site.setNumber(c.getString(c.getColumnIndex(KEY_NUMBER)));
      site.setPostCode(c.getString(c.getColumnIndex(KEY_POST_CODE)));
      site.setPostOffice(c.getString(c.getColumnIndex(KEY_POST_OFFICE)));
      site.setId(c.getInt(c.getColumnIndex(KEY_SITE_ID)));
      site.setAddress(c.getString(c.getColumnIndex(KEY_STREET)));
      c.close();

    }

    return site;
  }

  /**
   * The first branch reads the site with the lowest site_id; the second matches the exact name
   * through a bound argument, so quotes inside a name need no escaping. If several sites share a
   * name, the first row the cursor returns is used. When nothing matches, getString throws
   * CursorIndexOutOfBoundsException, which is caught and turned into a null result.
   */
  public Site GetSite(String name ){
    Site site;
    String selectQuery;
    String[] args = null;
    SQLiteDatabase db = this.getReadableDatabase();

    if (name == "") {
      selectQuery = "SELECT  * FROM " + TABLE_SITE + " ORDER BY " + KEY_SITE_ID + " LIMIT 1";
    } else {
      selectQuery = "SELECT  * FROM " + TABLE_SITE + " WHERE " + KEY_NAME + " = ?";
      args = new String[] {String.valueOf(name)};
    }
    try {

      Cursor c = db.rawQuery(selectQuery, args);

      site = new Site();
      if (c != null) {
        c.moveToFirst();
        site.setName(c.getString(c.getColumnIndex(KEY_NAME)));
        site.setNumber(c.getString(c.getColumnIndex(KEY_NUMBER)));
        site.setPostCode(c.getString(c.getColumnIndex(KEY_POST_CODE)));
        site.setPostOffice(c.getString(c.getColumnIndex(KEY_POST_OFFICE)));
        site.setId(c.getInt(c.getColumnIndex(KEY_SITE_ID)));
        site.setAddress(c.getString(c.getColumnIndex(KEY_STREET)));
        c.close();

      }
    } catch (CursorIndexOutOfBoundsException e ){
      site = null;
    }
    return site;
  }
  /**
   * Returns the new row id, narrowed from long to int; SQLiteDatabase.insert reports -1 when the
   * row could not be stored. The id is not written back into the Site object.
   */
  public  int AddSite (Site site){
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(KEY_NAME, site.getName());
    values.put(KEY_STREET , site.getAddress());
    values.put(KEY_POST_OFFICE, site.getPostOffice());
    values.put(KEY_POST_CODE , site.getPostCode());
    values.put(KEY_NUMBER, site.getNumber());
    int site_id = (int) db.insert(TABLE_SITE , null,values);
    return site_id;

  }
  /**
   * The row is chosen by site.getId(); an id with no row changes nothing and raises no error. All
   * five columns are overwritten, so a null field in site becomes NULL in the table.
   */
  public void UpdateSite (Site site) {

    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values  = new ContentValues();
    values.put(KEY_NAME, site.getName());
    values.put(KEY_STREET, site.getAddress());
    values.put(KEY_POST_OFFICE , site.getPostOffice());
    values.put(KEY_POST_CODE, site.getPostCode());
    values.put(KEY_NUMBER, site.getNumber());
    db.update(TABLE_SITE , values, KEY_SITE_ID + " = ?", new String[] {
            String.valueOf(site.getId())} );

  }

  /**
   * Deletes a site together with everything that hangs off it: for each of its rounds the warnings
   * with their photo files, the percentage rows and the round's file, then the round itself, and
   * finally the site row.
   */
  public void DeleteSite (Site site ){
    SQLiteDatabase db = this.getWritableDatabase();
    // Rounds and their warnings are read before anything is removed, because the photo ids and
    // round ids come from the very rows that are deleted afterwards.
    ArrayList<Round> rounds = GetRounds(site.getId());

    for (Round r: rounds ) {
      ArrayList <Warning>warnings= GetWarnings(r.getId());
      for (Warning w: warnings) {
      if  (w.getPhoto() != 1) {
        /*The app won't remove the the photo associated with warning which has the file name 1 */
        PhotoUtil.RemoveFileFromInternalStorage(w.getPhoto(), fContext, 0);
      }
       // The file is removed before the warning row, while the photo id is still at hand in w.
       DeleteWarning(w);

      }
      ArrayList <Percentage> per = GetRoundPercentages(r.getId());
      for (Percentage p : per) {
        DeletePercentage(p);
      }
      // Here the first argument is 0 and the third is the round id, the reverse of the warning
      // call above, which passes the photo id and 0.
      PhotoUtil.RemoveFileFromInternalStorage(0,fContext,r.getId());
      DeleteRound(r);
    }


    // The site row goes last, so it is never gone while rows that point at it are still being
    // processed.
    db.delete(TABLE_SITE,  KEY_SITE_ID + " = ?", new String [] {
            String.valueOf(site.getId())
    });
  }

  /**
   * Same pattern as GetSites: ids only, one GetPerson(int) call per row, then sorted by
   * PersonComparator.
   */
  public ArrayList <Person> GetPersons ()
  {
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT * FROM " + TABLE_PERSON ;

    Cursor c = db.rawQuery(selectQuery, null);
    ArrayList<Person> persons = new ArrayList<Person>();
    if (c.moveToFirst()) {
      do {
        int id = c.getInt(c.getColumnIndex(KEY_PERSON_ID));
        persons.add(GetPerson(id));
      } while (c.moveToNext());
    }
    c.close();
    Collections.sort(persons, new PersonComparator());
    return persons;
  }

  /**
   * The first branch returns the person with the lowest person_id; the second matches the exact
   * name through a bound argument. Every exception is caught, so a missing name, where getInt
   * throws CursorIndexOutOfBoundsException, gives null.
   */
  public Person GetPerson (String name) {
    SQLiteDatabase db = this.getReadableDatabase();
    Person p = new Person();
    String selectQuery;
    String[] args = null;

    if (name == "") {
      selectQuery = "SELECT  * FROM " + TABLE_PERSON + " ORDER BY " + KEY_PERSON_ID + " ASC LIMIT 1";
    }
    else {
      selectQuery = "SELECT  * FROM " + TABLE_PERSON + " WHERE " + KEY_NAME + " = ?";
      args = new String[] {String.valueOf(name)};
    }

    try{
      Cursor c = db.rawQuery(selectQuery, args);
      if (c != null) {
        c.moveToFirst();
        p.setId(c.getInt(c.getColumnIndex(KEY_PERSON_ID)));
        p.setName(c.getString(c.getColumnIndex(KEY_NAME)));
        c.close();
      }
    } catch  (Exception e){
      p = null;
    }

    return  p;
  }


  /**
   * Returns a Person only for an existing id; with no row the first getInt throws
   * CursorIndexOutOfBoundsException. GetPersons and DeletePersonAndRounds depend on this lookup.
   */
  public Person GetPerson(int personId) {

    SQLiteDatabase db = this.getReadableDatabase();

    String selectQuery = "SELECT  * FROM " + TABLE_PERSON + " WHERE " + KEY_PERSON_ID + " = '" + personId + "'";

    Cursor c = db.rawQuery(selectQuery, null);
    Person p = new Person();
    if (c != null) {
      c.moveToFirst();

      p.setId(c.getInt(c.getColumnIndex(KEY_PERSON_ID)));

      p.setName(c.getString(c.getColumnIndex(KEY_NAME)));
      c.close();

    }

    return p;
  }

  /**
   * Names are not unique: adding an existing name creates a second row, and GetPerson(String) then
   * returns whichever row the cursor lists first.
   */
  public int AddPerson (Person p){
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(KEY_NAME, p.getName());

    int person_id = (int) db.insert(TABLE_PERSON , null,values);
    return person_id;

  }
  public void UpdatePerson (Person p) {

    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values  = new ContentValues();
    values.put(KEY_NAME, p.getName());
    db.update(TABLE_PERSON , values, KEY_PERSON_ID + " = ?", new String[] {
            String.valueOf(p.getId())} );

  }

  /**
   * Only the person row is removed; rounds whose person_id points at it remain.
   * DeletePersonAndRounds removes those rounds first.
   */
  public void DeletePerson (Person p ){
    SQLiteDatabase db = this.getWritableDatabase();



    db.delete(TABLE_PERSON,  KEY_PERSON_ID + " = ?", new String [] {
            String.valueOf(p.getId())
    });
  }


  /**
   * Same pattern as GetSites: ids first, one GetLocation(int) call per row, sorted by
   * LocationComparator.
   */
  public ArrayList <Location> GetLocations () {
    ArrayList<Location> locations = new ArrayList<Location>();
    String selectQuery = "SELECT * FROM " + TABLE_LOCATION;
    SQLiteDatabase db = this.getReadableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);

    if (c.moveToFirst()) {
      do {
        int id = c.getInt(c.getColumnIndex(KEY_LOCATION_ID));
        locations.add(GetLocation(id));
      } while (c.moveToNext());
    }
    c.close();
    Collections.sort(locations , new LocationComparator());
    return locations;
  }

  /**
   * This lookup has no special first-row branch; it returns null both when no row has that name
   * and when any exception occurs, and it closes the cursor on both normal paths.
   */
  public Location GetLocation(String name) {
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT  * FROM " + TABLE_LOCATION + " WHERE " + KEY_NAME + " = ?";
    try {
      Cursor c = db.rawQuery(selectQuery, new String[] {String.valueOf(name)});

      if (c.moveToFirst()) {
        Location loc = new Location();
        loc.setId(c.getInt(c.getColumnIndex(KEY_LOCATION_ID)));
        loc.setName(c.getString(c.getColumnIndex(KEY_NAME)));
        c.close();
        return loc;
      }
      c.close();
    } catch (Exception e) {
      return null;
    }
    return null;
  }


  /**
   * The result of moveToFirst is not checked, so an id with no row reaches getInt and throws
   * CursorIndexOutOfBoundsException.
   */
  public Location GetLocation(int locationId) {

    SQLiteDatabase db = this.getReadableDatabase();

    String selectQuery = "SELECT  * FROM " + TABLE_LOCATION + " WHERE " + KEY_LOCATION_ID + " = '" + locationId + "'";

    Cursor c = db.rawQuery(selectQuery, null);

    if (c != null) {
      c.moveToFirst();
    }

    Location loc = new Location();
    loc.setId(c.getInt(c.getColumnIndex(KEY_LOCATION_ID)));

    loc.setName(c.getString(c.getColumnIndex(KEY_NAME)));
    c.close();


    return loc;
  }

  /**
   * Returns the new row id, or -1 when the insert failed; duplicate names are accepted.
   */
  public int AddLocation (Location loc){
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(KEY_NAME, loc.getName());

    int location_id = (int) db.insert(TABLE_LOCATION , null,values);
    return location_id;

  }
  public void UpdateLocation (Location loc) {

    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values  = new ContentValues();
    values.put(KEY_NAME, loc.getName());
    db.update(TABLE_LOCATION , values, KEY_LOCATION_ID + " = ?", new String[] {
            String.valueOf(loc.getId())} );

  }

  /**
   * Only the location row is removed; warnings whose location_id points at it stay.
   * DeleteLocationAndRounds removes the rounds that hold such warnings first.
   */
  public void DeleteLocation (Location loc ){
    SQLiteDatabase db = this.getWritableDatabase();



    db.delete(TABLE_LOCATION,  KEY_LOCATION_ID + " = ?", new String [] {
            String.valueOf(loc.getId())
    });
  }

  /**
   * Same pattern as GetSites: ids first, one GetContact(int) call per row, sorted by
   * ContactComparator.
   */
  public ArrayList <Contact> GetContacts()
  {
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT * FROM " + TABLE_CONTACT ;

    Cursor c = db.rawQuery(selectQuery, null);
    ArrayList<Contact> contacts = new ArrayList<Contact>();
    if (c.moveToFirst()) {
      do {
        int id = c.getInt(c.getColumnIndex(KEY_CONTACT_ID));
        contacts.add(GetContact(id));
      } while (c.moveToNext());
    }
    c.close();
    Collections.sort(contacts, new ContactComparator());
    return contacts;
  }

  /**
   * The first branch returns the contact with the lowest contact_id, the second matches the exact
   * name. Any exception, including CursorIndexOutOfBoundsException when nothing matches, gives
   * null.
   */
  public Contact GetContact(String name) {
    SQLiteDatabase db = this.getReadableDatabase();
    Contact contact = new Contact();
    String selectQuery;
    String[] args = null;

    if (name == "") {
      selectQuery = "SELECT  * FROM " + TABLE_CONTACT + " ORDER BY " + KEY_CONTACT_ID + " ASC LIMIT 1";
    }
    else {
      selectQuery = "SELECT  * FROM " + TABLE_CONTACT + " WHERE " + KEY_NAME + " = ?";
      args = new String[] {String.valueOf(name)};
    }

    try{
      Cursor c = db.rawQuery(selectQuery, args);
      if (c != null) {
        c.moveToFirst();

        contact.setId(c.getInt(c.getColumnIndex(KEY_CONTACT_ID)));

        contact.setName(c.getString(c.getColumnIndex(KEY_NAME)));
        c.close();

      }
    } catch  (Exception e){
      contact = null;
    }

    return  contact;
  }


  /**
   * An id with no row makes the first getInt throw CursorIndexOutOfBoundsException; otherwise a
   * filled Contact is returned.
   */
  public Contact GetContact(int contactId) {

    SQLiteDatabase db = this.getReadableDatabase();

    String selectQuery = "SELECT  * FROM " + TABLE_CONTACT + " WHERE " + KEY_CONTACT_ID + " = '" + contactId + "'";

    Cursor c = db.rawQuery(selectQuery, null);
    Contact contact = new Contact();
    if (c != null) {
      c.moveToFirst();

      contact.setId(c.getInt(c.getColumnIndex(KEY_CONTACT_ID)));

      contact.setName(c.getString(c.getColumnIndex(KEY_NAME)));
      c.close();

    }

    return contact;
  }

  public int AddContact (Contact con){
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(KEY_NAME, con.getName());

    int contact_id = (int) db.insert(TABLE_CONTACT , null,values);
    return contact_id;

  }
  public void UpdateContact (Contact con) {

    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values  = new ContentValues();
    values.put(KEY_NAME, con.getName());
    db.update(TABLE_CONTACT , values, KEY_CONTACT_ID + " = ?", new String[] {
            String.valueOf(con.getId())} );

  }

  /**
   * Removes just the contact row; warnings keep their contact_id. DeleteContactAndRounds removes
   * the rounds holding such warnings first.
   */
  public void DeleteContact (Contact con){
    SQLiteDatabase db = this.getWritableDatabase();
    db.delete(TABLE_CONTACT,  KEY_CONTACT_ID + " = ?", new String [] {
            String.valueOf(con.getId())
    });
  }


  /**
   * Returns only the deviations of one parameter; the id is appended unquoted as a number. Each
   * row is reloaded by GetDeviation(int) and the list is sorted by DeviationComparator.
   */
  public ArrayList <Deviation> GetDeviations(int parameterId)
  {
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT * FROM " + TABLE_DEVIATION + " WHERE " + KEY_PARAMETER_ID + " = " + String.valueOf(parameterId);

    Cursor c = db.rawQuery(selectQuery, null);
    ArrayList<Deviation> deviations = new ArrayList<Deviation>();
    if (c.moveToFirst()) {
      do {
        int id = c.getInt(c.getColumnIndex(KEY_DEVIATION_ID));

        deviations.add(GetDeviation(id));
      } while (c.moveToNext());
    }
    c.close();

    Collections.sort(deviations, new DeviationComparator());

    return deviations;
  }

  /**
   * Names are scoped to a parameter, so the same name under two parameters gives two separate
   * rows. The first branch returns the lowest deviation_id of that parameter, the second matches
   * name and parameter together. When nothing matches the exception is caught and null is
   * returned.
   */
  public Deviation GetDeviation(String name, int paramId)
  {
    SQLiteDatabase db = this.getReadableDatabase();
    Deviation deviation = new Deviation();
    String selectQuery;
    String[] args = null;

    if (name == "") {
      selectQuery = "SELECT  * FROM " + TABLE_DEVIATION + " WHERE " + KEY_PARAMETER_ID + " = '" + paramId + "' ORDER BY " + KEY_DEVIATION_ID + " ASC LIMIT 1";
    }
    else {
      selectQuery = "SELECT  * FROM " + TABLE_DEVIATION + " WHERE " + KEY_NAME + " = ? AND " + KEY_PARAMETER_ID + " = '" + paramId + "'";
      args = new String[] {String.valueOf(name)};
    }

    try{
      Cursor c = db.rawQuery(selectQuery, args);
      if (c != null) {
        c.moveToFirst();

        deviation.setId(c.getInt(c.getColumnIndex(KEY_DEVIATION_ID)));

        deviation.setName(c.getString(c.getColumnIndex(KEY_NAME)));

        deviation.setParameter(c.getInt(c.getColumnIndex(KEY_PARAMETER_ID)));
        c.close();

      }
    } catch  (Exception e){
      deviation = null;
    }

    return  deviation;
  }


  /**
   * The caller must pass an existing id; otherwise the first getInt throws
   * CursorIndexOutOfBoundsException.
   */
  public Deviation GetDeviation(int deviationId) {

    SQLiteDatabase db = this.getReadableDatabase();

    String selectQuery = "SELECT  * FROM " + TABLE_DEVIATION + " WHERE " + KEY_DEVIATION_ID + " = '" + deviationId + "'";

    Cursor c = db.rawQuery(selectQuery, null);
    Deviation deviation = new Deviation();
    if (c != null) {
      c.moveToFirst();

      deviation.setId(c.getInt(c.getColumnIndex(KEY_DEVIATION_ID)));

      deviation.setName(c.getString(c.getColumnIndex(KEY_NAME)));

      deviation.setParameter(c.getInt(c.getColumnIndex(KEY_PARAMETER_ID)));
      c.close();
    }

    return deviation;
  }

  /**
   * The parameter id is stored as given and is not checked against the parameter table.
   */
  public int AddDeviation (Deviation deviation){
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(KEY_NAME, deviation.getName());
    values.put(KEY_PARAMETER_ID, deviation.getParameter());

    int deviation_id = (int) db.insert(TABLE_DEVIATION , null,values);
    return deviation_id;

  }
  public void UpdateDeviation (Deviation deviation) {

    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values  = new ContentValues();
    values.put(KEY_NAME, deviation.getName());
    values.put(KEY_PARAMETER_ID, deviation.getParameter());
    db.update(TABLE_DEVIATION , values, KEY_DEVIATION_ID + " = ?", new String[] {
            String.valueOf(deviation.getId())});

  }

  public void DeleteDeviation (Deviation deviation){
    SQLiteDatabase db = this.getWritableDatabase();
    db.delete(TABLE_DEVIATION,  KEY_DEVIATION_ID + " = ?", new String [] {
            String.valueOf(deviation.getId())
    });
  }


  /**
   * Builds every Percentage from this one cursor in a single query, whereas GetRoundPercentages
   * re-reads each row by id; both return rows in table order without sorting, and an unknown round
   * gives an empty list.
   */
  public List<Percentage> GetRoundPercentage(int roundId) {

    SQLiteDatabase db = this.getReadableDatabase();

    String selectQuery = "SELECT  * FROM " + TABLE_PERCENTAGE + " WHERE " + KEY_ROUND_ID + " = '" + roundId + "'";

    Cursor c = db.rawQuery(selectQuery, null);
    List<Percentage> percentages = new ArrayList<Percentage>();
     if (c.moveToFirst()) {
      do {

        Percentage newPercentage = new Percentage();
        newPercentage.setId(c.getInt(c.getColumnIndex(KEY_PERCENTAGE_ID)));
        newPercentage.setPlus(c.getInt(c.getColumnIndex(KEY_PLUS)));
        newPercentage.setMinus(c.getInt(c.getColumnIndex(KEY_MINUS)));
        newPercentage.setRound(c.getInt(c.getColumnIndex(KEY_ROUND_ID)));
        newPercentage.setParameter(c.getInt(c.getColumnIndex(KEY_PARAMETER_ID)));

        percentages.add(newPercentage);
      } while (c.moveToNext());
    }
    c.close();


      return percentages;
  }

/*
get plus, minus and percent from a round
 */
  public Percent GetRoundTotalPercentage (int roundId){
    Percent percent = new Percent();

    SQLiteDatabase db = this.getReadableDatabase();

    String selectQuery = "SELECT * FROM " + TABLE_PERCENTAGE + " WHERE " + KEY_ROUND_ID + " = '" + roundId + "'";

    Cursor c = db.rawQuery(selectQuery, null);
    // The counts add up over all parameters of the round; for example rows (plus 3, minus 1) and
    // (plus 2, minus 0) give plus 5 and minus 1.
    int plus =0 ;
    int minus =0;
    if(c.moveToFirst()){
      do{
        plus += c.getInt(c.getColumnIndex(KEY_PLUS));
        minus += c.getInt(c.getColumnIndex(KEY_MINUS));
      }while (c.moveToNext());
    }
    c.close();
    percent.setMinus(minus);
    percent.setPlus(plus);
    try {
      // A round with no rows, or with only zero counts, reports "0.0"; otherwise the double
      // division 0 / 0 would produce NaN.
      if (plus + minus == 0) {
        percent.setPercent("0.0");
      } else {
        // This is the share of plus in all counts, in percent; plus is cast to double before
        // dividing, because integer division would make 5 / 6 equal 0. With plus 5 and minus 1 it
        // gives 5 / 6 * 100 = 83.33..., formatted as "83.3". String.format uses the default
        // locale, so the decimal separator can be a comma.
        double percentage = (((double) plus / (plus + minus)) * 100);
        percent.setPercent(String.format("%.1f", percentage));
      }
    } catch (Exception e){

    }
    return percent;
  }

  /**
   * An id with no row makes the first getInt throw CursorIndexOutOfBoundsException;
   * GetRoundPercentages only passes ids it has just read.
   */
  public Percentage GetPercentage(int percentageId) {


    SQLiteDatabase db = this.getReadableDatabase();

    String selectQuery = "SELECT  * FROM " + TABLE_PERCENTAGE + " WHERE " + KEY_PERCENTAGE_ID + " = '" + percentageId + "'";

    Cursor c = db.rawQuery(selectQuery, null);
    Percentage percentage = new Percentage();
    if (c != null) {
      c.moveToFirst();

      percentage.setId(c.getInt(c.getColumnIndex(KEY_PERCENTAGE_ID)));

      percentage.setPlus(c.getInt(c.getColumnIndex(KEY_PLUS)));

      percentage.setMinus(c.getInt(c.getColumnIndex(KEY_MINUS)));

      percentage.setRound(c.getInt(c.getColumnIndex(KEY_ROUND_ID)));

      percentage.setParameter(c.getInt(c.getColumnIndex(KEY_PARAMETER_ID)));
      c.close();

    }

    return percentage;
  }

  /**
   * Returns the new row id, or -1 on failure; round and parameter ids are stored as given without
   * any check.
   */
  public int AddPercentage (Percentage percentage){
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(KEY_PLUS, percentage.getPlus());
    values.put(KEY_MINUS, percentage.getMinus());
    values.put(KEY_ROUND_ID, percentage.getRound());
    values.put(KEY_PARAMETER_ID, percentage.getParameter());
    int percentage_id = (int) db.insert(TABLE_PERCENTAGE , null,values);
    return percentage_id;

  }
  public void UpdatePercentage (Percentage percentage) {

    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values  = new ContentValues();
    values.put(KEY_PLUS, percentage.getPlus());
    values.put(KEY_MINUS, percentage.getMinus());
    values.put(KEY_ROUND_ID, percentage.getRound());
    values.put(KEY_PARAMETER_ID, percentage.getParameter());
    db.update(TABLE_PERCENTAGE , values, KEY_PERCENTAGE_ID + " = ?", new String[] {
            String.valueOf(percentage.getId())} );

  }

  public void DeletePercentage (Percentage percentage ){
    SQLiteDatabase db = this.getWritableDatabase();
    db.delete(TABLE_PERCENTAGE,  KEY_PERCENTAGE_ID + " = ?", new String [] {
            String.valueOf(percentage.getId())
    });
  }


  /**
   * Ids first, then one GetParameter(int) call per row, sorted by ParameterComparator; the sort
   * only runs when at least one row exists, and an empty table gives an empty list.
   */
  public ArrayList <Parameter> GetParameters ()
  {
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT * FROM " + TABLE_PARAMETER;

    Cursor c = db.rawQuery(selectQuery, null);
    int id;
    ArrayList<Parameter> parameters = new ArrayList<Parameter>();
    if (c.moveToFirst()) {
      do {
         id = c.getInt(c.getColumnIndex(KEY_PARAMETER_ID));
        parameters.add(GetParameter(id));
      } while (c.moveToNext());
      Collections.sort(parameters , new ParameterComparator());
    }
    c.close();

    return parameters;
  }

  /**
   * Returns only the names, sorted without regard to case; duplicate names stay in the list.
   */
  public ArrayList<String> GetParameterStrings()
  {
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT * FROM " + TABLE_PARAMETER;

    Cursor c = db.rawQuery(selectQuery, null);
    ArrayList<String> strings = new ArrayList<String>();
    if (c.moveToFirst()) {
      do {
        strings.add(c.getString(c.getColumnIndex(KEY_NAME)));
      } while (c.moveToNext());
      Collections.sort(strings, String.CASE_INSENSITIVE_ORDER);
    }
    c.close();

    return strings;
  }

  /**
   * The first branch returns the parameter with the lowest parameter_id, the second matches the
   * exact name. Any exception, such as the one from a missing name, gives null.
   */
  public Parameter GetParameter(String name)
  {
    SQLiteDatabase db = this.getReadableDatabase();
    Parameter param = new Parameter();
    String selectQuery;
    String[] args = null;

    if (name == "") {
      selectQuery = "SELECT  * FROM " + TABLE_PARAMETER + " ORDER BY " + KEY_PARAMETER_ID + " ASC LIMIT 1";
    }
    else {
      selectQuery = "SELECT  * FROM " + TABLE_PARAMETER + " WHERE " + KEY_NAME + " = ?";
      args = new String[] {String.valueOf(name)};
    }

    try{
      Cursor c = db.rawQuery(selectQuery, args);
      if (c != null) {
        c.moveToFirst();

       param.setId(c.getInt(c.getColumnIndex(KEY_PARAMETER_ID)));

        param.setName(c.getString(c.getColumnIndex(KEY_NAME)));
        c.close();

      }
    } catch  (Exception e){
      param = null;
    }

    return  param;
  }

  /**
   * Unlike the other by-id getters, this one checks moveToFirst: a missing id returns null instead
   * of throwing, and the cursor is closed either way.
   */
  public Parameter GetParameter(int parameterId) {
    Parameter param = null;
   SQLiteDatabase db = this.getReadableDatabase();
  String selectQuery = "SELECT * FROM " + TABLE_PARAMETER + " WHERE " + KEY_PARAMETER_ID + " = '" + parameterId + "'";

        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
          param = new Parameter();
          param.setId(c.getInt(c.getColumnIndex(KEY_PARAMETER_ID)));

          param.setName(c.getString(c.getColumnIndex(KEY_NAME)));

        }
        c.close();

    return param;
  }

  public int AddParameter (Parameter parameter){
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(KEY_NAME, parameter.getName());

    int parameter_id = (int) db.insert(TABLE_PARAMETER , null,values);
    return parameter_id;

  }
  public void UpdateParameter (Parameter parameter) {

    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values  = new ContentValues();
    values.put(KEY_NAME, parameter.getName());
    db.update(TABLE_PARAMETER , values, KEY_PARAMETER_ID + " = ?", new String[] {
            String.valueOf(parameter.getId())} );

  }

  /**
   * Only the parameter row goes; deviations, percentage rows and warnings that carry its id are
   * left in place.
   */
  public void DeleteParameter (Parameter parameter ){
    SQLiteDatabase db = this.getWritableDatabase();
    db.delete(TABLE_PARAMETER,  KEY_PARAMETER_ID + " = ?", new String [] {
            String.valueOf(parameter.getId())
    });
  }

  /**
   * All warnings of one round in table order, each reloaded through GetWarning(int); an unknown
   * round gives an empty list. DeleteSite and DeleteRound use this list to find photo files to
   * remove.
   */
  public ArrayList <Warning> GetWarnings (int round_id)
  {
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT * FROM " + TABLE_WARNING + " WHERE " + KEY_ROUND_ID + " = '" + String.valueOf(round_id) + "'";

    Cursor c = db.rawQuery(selectQuery, null);
    ArrayList<Warning> warnings = new ArrayList<Warning>();
    if (c.moveToFirst()) {
      do {
        int id = c.getInt(c.getColumnIndex(KEY_WARNING_ID));
        warnings.add(GetWarning(id));
      } while (c.moveToNext());
    }
    c.close();

    return warnings;

  }
  /**
   * The caller must pass an existing id; otherwise the first getInt throws
   * CursorIndexOutOfBoundsException.
   */
  public Warning GetWarning(int warningId) {

    SQLiteDatabase db = this.getReadableDatabase();

    String selectQuery = "SELECT  * FROM " + TABLE_WARNING + " WHERE " + KEY_WARNING_ID + " = '" + warningId + "'";

    Cursor c = db.rawQuery(selectQuery, null);
    Warning warning = new Warning();
    if (c != null) {
      c.moveToFirst();

      warning.setId(c.getInt(c.getColumnIndex(KEY_WARNING_ID)));

      warning.setPhoto(c.getInt(c.getColumnIndex(KEY_PHOTO_ID)));

      warning.setRound(c.getInt(c.getColumnIndex(KEY_ROUND_ID)));

      warning.setDeviation(c.getInt(c.getColumnIndex(KEY_DEVIATION_ID)));

      warning.setLocation(c.getInt(c.getColumnIndex(KEY_LOCATION_ID)));

      warning.setContact(c.getInt(c.getColumnIndex(KEY_CONTACT_ID)));
      warning.setParamId(c.getInt(c.getColumnIndex(KEY_PARAMETER_ID)));
      c.close();

    }

    return warning;
  }
  /*
Returns the next free photo id: the highest stored photo id plus one, or 2 if there are no warnings
 */
  public int GetMaxPhoto(){
    SQLiteDatabase db = this.getReadableDatabase();
    // Sorting photo_id in descending order with LIMIT 1 reads just the row holding the highest
    // photo id; for example stored ids 2, 5 and 7 give 8.
    String selectQuery = "SELECT  * FROM " + TABLE_WARNING +" ORDER BY " + KEY_PHOTO_ID + " DESC LIMIT 1" ;
    Cursor c = db.rawQuery(selectQuery,null);
    int photoId ;
    if (c.moveToFirst()){
      photoId = c.getInt(c.getColumnIndex(KEY_PHOTO_ID));
      c.close();
     return photoId +  1;
    } else {
      c.close();
      return 2;
    }
  }
  /**
   * The photo id is stored as set on the warning, for example one taken from GetMaxPhoto; the
   * returned row id is -1 when the insert failed.
   */
  public int AddWarning (Warning warning){
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(KEY_PHOTO_ID, warning.getPhoto());
    values.put(KEY_ROUND_ID, warning.getRound());
    values.put(KEY_DEVIATION_ID, warning.getDeviation());
    values.put(KEY_LOCATION_ID, warning.getLocation());
    values.put(KEY_CONTACT_ID, warning.getContact());
    values.put(KEY_PARAMETER_ID, warning.getParamId());

    int warning_id = (int) db.insert(TABLE_WARNING , null,values);
    return warning_id;

  }
  /**
   * Matches on the warning id and overwrites all six link columns, including photo_id.
   */
  public void UpdateWarning (Warning warning) {

    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values  = new ContentValues();
    values.put(KEY_PHOTO_ID, warning.getPhoto());
    values.put(KEY_ROUND_ID, warning.getRound());
    values.put(KEY_DEVIATION_ID, warning.getDeviation());
    values.put(KEY_LOCATION_ID, warning.getLocation());
    values.put(KEY_CONTACT_ID, warning.getContact());
    values.put(KEY_PARAMETER_ID, warning.getParamId());


    db.update(TABLE_WARNING , values, KEY_WARNING_ID + " = ?", new String[] {
            String.valueOf(warning.getId())} );

  }

  /**
   * Only the row is deleted; the photo file is removed by the callers DeleteSite and DeleteRound
   * before they call this method.
   */
  public void DeleteWarning (Warning warning ){
    SQLiteDatabase db = this.getWritableDatabase();


    db.delete(TABLE_WARNING,  KEY_WARNING_ID + " = ?", new String [] {
            String.valueOf(warning.getId())
    });
  }

  /**
   * Rounds of one site in table order, each reloaded through GetRound(int); unlike the other list
   * getters there is no sort.
   */
  public ArrayList <Round> GetRounds (int site_id) {
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT * FROM " + TABLE_ROUND + " WHERE " + KEY_SITE_ID + " = '" + site_id + "'";

    Cursor c = db.rawQuery(selectQuery, null);
    ArrayList<Round> rounds = new ArrayList<Round>();
    if (c.moveToFirst()) {
      do {
        int id = c.getInt(c.getColumnIndex(KEY_ROUND_ID));
        rounds.add(GetRound(id));
      } while (c.moveToNext());
    }
    c.close();
    return rounds;
  }

  /**
   * An id with no row leaves the cursor before its first row, so the first getInt throws
   * CursorIndexOutOfBoundsException.
   */
  public Round GetRound(int round_id)
  {

    SQLiteDatabase db = this.getReadableDatabase();

    String selectQuery = "SELECT  * FROM " + TABLE_ROUND + " WHERE " + KEY_ROUND_ID + " = '" + round_id + "'";

    Cursor c = db.rawQuery(selectQuery, null);

    if (c != null) {
      c.moveToFirst();
    }

    Round round = new Round();
    round.setId(c.getInt(c.getColumnIndex(KEY_ROUND_ID)));

    round.setDate(c.getString(c.getColumnIndex(KEY_DATE)));


    round.setPerson(c.getInt(c.getColumnIndex(KEY_PERSON_ID)));

    round.setSite(c.getInt(c.getColumnIndex(KEY_SITE_ID)));
    c.close();

    return round ;
  }

  /**
   * Returns the round whose stored date equals the given text once SQLite's Datetime has
   * normalised it; when no round matches, the CursorIndexOutOfBoundsException is caught and null
   * is returned.
   */
  public Round GetRound(String datetime){
    SQLiteDatabase db = this.getReadableDatabase();
    // Datetime(?) turns the bound text into SQLite's 'YYYY-MM-DD HH:MM:SS' form, so a stored date
    // only matches if it was saved as text in exactly that form.
    String selectQuery = "SELECT * FROM " + TABLE_ROUND + " WHERE " + KEY_DATE + " = Datetime(?)";
    Cursor c = db.rawQuery(selectQuery, new String[] {String.valueOf(datetime)});
    Round round ;
    try {
      round = new Round();
      if (c != null) {
        c.moveToFirst();
        round.setId(c.getInt(c.getColumnIndex(KEY_ROUND_ID)));

        round.setDate(c.getString(c.getColumnIndex(KEY_DATE)));


        round.setPerson(c.getInt(c.getColumnIndex(KEY_PERSON_ID)));

        round.setSite(c.getInt(c.getColumnIndex(KEY_SITE_ID)));
      }
    } catch (Exception e){
      round = null;
    }
    // The cursor is closed after the try block, so it is closed on the match path and on the null
    // path.
    c.close();
    return round;
  }

  /**
   * The date is taken from Round.GetDateTime, not from the round object, so any date already set
   * on the object is ignored.
   */
  public int AddRound (Round round ){
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(KEY_DATE, Round.GetDateTime());
    values.put(KEY_PERSON_ID, round.getPerson());
    values.put(KEY_SITE_ID, round.getSite());

    int round_id = (int) db.insert(TABLE_ROUND , null,values);
    return round_id;

  }
  /**
   * The date column is replaced with Round.GetDateTime on every update as well, so updating a
   * round changes its stored date.
   */
  public void UpdateRound (Round round) {

    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values  = new ContentValues();
    values.put(KEY_DATE, Round.GetDateTime());
    values.put(KEY_PERSON_ID, round.getPerson());
    values.put(KEY_SITE_ID, round.getSite());

    db.update(TABLE_ROUND , values, KEY_ROUND_ID + " = ?", new String[] {
            String.valueOf(round.getId())} );

  }

  /**
   * Only round.getId() is used, so a Round that carries just an id is enough; the
   * Delete...AndRounds methods rely on this. Each photo removal sits in its own try block, so a
   * failing file does not stop the remaining warnings from being deleted.
   */
  public void DeleteRound (Round round ){
    SQLiteDatabase db = this.getWritableDatabase();

    ArrayList <Warning> warnings = GetWarnings(round.getId());
    for(Warning w: warnings ) {
      try {
        if (w.getPhoto() != 1 || w.getPhoto() != 2) {
          PhotoUtil.RemoveFileFromInternalStorage(w.getPhoto(), fContext, 0);
        }
        } catch (Exception e){
          // ignored: the file may already be gone
        }
          // The warning row is deleted whether or not the removal of its file threw.
          DeleteWarning(w);

    }
    try {
      PhotoUtil.RemoveFileFromInternalStorage(0, fContext, round.getId());
    } catch (Exception e ) {
      // ignored: the file may already be gone
    }
    // Percentage rows are found through GetRoundPercentages and deleted one by one by id.
    ArrayList <Percentage> per = GetRoundPercentages(round.getId());
    for (Percentage p : per) {
      DeletePercentage(p);
    }
         // The round row goes last, after everything that points at it.
         db.delete(TABLE_ROUND,  KEY_ROUND_ID + " = ?", new String [] {
           String.valueOf(round.getId())
    });
  }

  /**
   * Walks every site and deletes each of its rounds through DeleteRound. A round whose site_id
   * matches no site row is not reached, and the sites, persons and other reference rows stay.
   */
  public void DeleteAllRounds(){
    SQLiteDatabase db = getWritableDatabase();
    ArrayList <Site> sites = GetSites();
    for (Site s:sites) {
      ArrayList <Round> rounds = GetRounds(s.getId());
      for (Round r : rounds) {
        DeleteRound(r);
      }
    }
  }

  /**
   * Ids first, then one GetPercentage(int) call per row, in table order.
   */
  public ArrayList <Percentage> GetRoundPercentages (int round_id)
  {
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT * FROM " + TABLE_PERCENTAGE + " WHERE " + KEY_ROUND_ID + " = '" + round_id + "'";

    Cursor c = db.rawQuery(selectQuery, null);
    ArrayList<Percentage> percentages = new ArrayList<Percentage>();
    if (c.moveToFirst()) {
      do {
        int id = c.getInt(c.getColumnIndex(KEY_PERCENTAGE_ID));
        percentages.add(GetPercentage(id));
      } while (c.moveToNext());
    }
    c.close();
    return percentages;
  }

  /**
   * getReadableDatabase can open the database just so it can be closed; a later
   * getReadableDatabase or getWritableDatabase call on this helper opens it again.
   */
  public void closeDB()
  {
    SQLiteDatabase db = this.getReadableDatabase();
    if (db != null && db.isOpen())
    {
      db.close();
    }

  }

  /**
   * Returns true as soon as at least one round has this site id; the row's contents are not read.
   */
  public boolean CheckIfSiteInRounds (int SiteId) {
    boolean result = false ;
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT  * FROM " + TABLE_ROUND + " WHERE " + KEY_SITE_ID + " = '" + SiteId + "'";
    try {
      Cursor c = db.rawQuery(selectQuery, null);
      if (c.moveToFirst()) {
        result = true;
      }
      c.close();
    } catch (CursorIndexOutOfBoundsException e )
    {

    }
    return result;
  }

  /**
   * Rounds are deleted first; DeleteSite then finds none left and removes just the site row.
   * GetSite(int) throws if the site id does not exist.
   */
  public void DeleteSiteAndRounds (int SiteId){
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT  * FROM " + TABLE_ROUND + " WHERE " + KEY_SITE_ID + " = '" + SiteId + "'";
    Cursor c = db.rawQuery(selectQuery, null);
    if (c.moveToFirst()) {
      do {
        int id = c.getInt(c.getColumnIndex(KEY_ROUND_ID));
        // The id comes from the query itself, so GetRound finds the row.
        DeleteRound(GetRound(id));
      } while (c.moveToNext());
    }
    c.close();
    DeleteSite(GetSite(SiteId));
  }

  /**
   * Returns true when at least one round has this person id.
   */
  public boolean CheckIfPersonInRounds (int PersonId) {
    boolean result = false ;
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT  * FROM " + TABLE_ROUND + " WHERE " + KEY_PERSON_ID + " = '" + PersonId + "'";
    try {
      Cursor c = db.rawQuery(selectQuery, null);
      if (c.moveToFirst()) {
        result = true;
      }
      c.close();
    } catch (CursorIndexOutOfBoundsException e )
    {

    }
    return result;
  }

  /**
   * Deletes every round of the person through DeleteRound, then the person row; GetPerson(int)
   * throws if the person id does not exist.
   */
  public void DeletePersonAndRounds (int PersonId){
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT  * FROM " + TABLE_ROUND + " WHERE " + KEY_PERSON_ID + " = '" + PersonId + "'";
    Cursor c = db.rawQuery(selectQuery, null);
    if (c.moveToFirst()) {
      do {
        int id = c.getInt(c.getColumnIndex(KEY_ROUND_ID));
        DeleteRound(GetRound(id));
      } while (c.moveToNext());
    }
    c.close();
    DeletePerson(GetPerson(PersonId));
  }

  /**
   * Searches the warning table, not the round table: the result is true when any warning uses this
   * location.
   */
  public boolean CheckIfLocationInRounds (int LocationId) {
    boolean result = false ;
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT  * FROM " + TABLE_WARNING + " WHERE " + KEY_LOCATION_ID + " = '" + LocationId + "'";
    try {
      Cursor c = db.rawQuery(selectQuery, null);
      if (c.moveToFirst()) {
        result = true;
      }
      c.close();
    } catch (CursorIndexOutOfBoundsException e )
    {

    }
    return result;
  }

  /**
   * For each warning that uses the location, the whole round it belongs to is deleted, including
   * that round's other warnings with other locations, its percentage rows and its files.
   */
  public void DeleteLocationAndRounds (int LocationId){
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT  * FROM " + TABLE_WARNING + " WHERE " + KEY_LOCATION_ID + " = '" + LocationId + "'";
    Cursor c = db.rawQuery(selectQuery, null);
    if (c.moveToFirst()) {
      do {
        // Two warnings of one round give its id twice, so the round is not read back: it may be gone.
        Round round = new Round();
        round.setId(c.getInt(c.getColumnIndex(KEY_ROUND_ID)));
        DeleteRound(round);
      } while (c.moveToNext());
    }
    c.close();
    // GetLocation(int) throws CursorIndexOutOfBoundsException if the location id does not exist.
    DeleteLocation(GetLocation(LocationId));
  }


  /**
   * Searches the warning table: the result is true when any warning uses this deviation.
   */
  public boolean CheckIfDeviationInRounds (int DeviationId) {
    boolean result = false ;
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT  * FROM " + TABLE_WARNING + " WHERE " + KEY_DEVIATION_ID + " = '" + DeviationId + "'";
    try {
      Cursor c = db.rawQuery(selectQuery, null);
      if (c.moveToFirst()) {
        result = true;
      }
      c.close();
    } catch (CursorIndexOutOfBoundsException e )
    {

    }
    return result;
  }

  /**
   * Each warning that uses the deviation causes its entire round to be deleted, then the deviation
   * row goes.
   */
  public void DeleteDeviationAndRounds (int DeviationId){
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT  * FROM " + TABLE_WARNING + " WHERE " + KEY_DEVIATION_ID + " = '" + DeviationId + "'";
    Cursor c = db.rawQuery(selectQuery, null);
    if (c.moveToFirst()) {
      do {
        // Two warnings of one round give its id twice, so the round is not read back: it may be gone.
        Round round = new Round();
        round.setId(c.getInt(c.getColumnIndex(KEY_ROUND_ID)));
        DeleteRound(round);
      } while (c.moveToNext());
    }
    c.close();
    // GetDeviation(int) throws if the deviation id does not exist.
    DeleteDeviation(GetDeviation(DeviationId));
  }

  /**
   * Searches the warning table: the result is true when any warning uses this contact.
   */
  public boolean CheckIfContactInRounds (int ContactId) {
    boolean result = false ;
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT  * FROM " + TABLE_WARNING + " WHERE " + KEY_CONTACT_ID + " = '" + ContactId + "'";
    try {
      Cursor c = db.rawQuery(selectQuery, null);
      if (c.moveToFirst()) {
        result = true;
      }
      c.close();
    } catch (CursorIndexOutOfBoundsException e )
    {

    }
    return result;
  }

  /**
   * Each warning that uses the contact causes its entire round to be deleted, then the contact row
   * goes.
   */
  public void DeleteContactAndRounds (int ContactId){
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT  * FROM " + TABLE_WARNING + " WHERE " + KEY_CONTACT_ID + " = '" + ContactId + "'";
    Cursor c = db.rawQuery(selectQuery, null);
    if (c.moveToFirst()) {
      do {
        // Two warnings of one round give its id twice, so the round is not read back: it may be gone.
        Round round = new Round();
        round.setId(c.getInt(c.getColumnIndex(KEY_ROUND_ID)));
        DeleteRound(round);
      } while (c.moveToNext());
    }
    c.close();
    // GetContact(int) throws if the contact id does not exist.
    DeleteContact(GetContact(ContactId));
  }

  /**
   * Returns -1 when there is no licence row, otherwise the remaining prints, floored at 0: prints
   * 10 with used 4 gives 6, and prints 10 with used 12 gives 0.
   */
  public int GetLicencePrintsLeft(){
    Licences licence = GetLicence();
    if (licence == null) {
      return -1;
    } else {
      if (licence.getPrints() - licence.getUsedPrints() > 0) {
        return licence.getPrints() - licence.getUsedPrints();
      } else {
        return 0;
      }
    }
  }

  /**
   * Deletes by id; after that GetLicence returns whichever licence row remains first, or null when
   * none is left.
   */
  public void DeleteLicense(Licences licence){
    SQLiteDatabase db = this.getWritableDatabase();
    db.delete(TABLE_LICENCE,  KEY_LICENCE_ID + " = ?", new String [] {
            String.valueOf(licence.getId())
    });
  }

  /*
  Only the first licence row is read; its id is not used for the lookup.
   */
  public Licences GetLicence() {
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "SELECT * FROM " + TABLE_LICENCE + " LIMIT 1";
    Cursor c = db.rawQuery(selectQuery, null);
    // Stays null when the table is empty, and any exception while reading also gives null.
    Licences licences = null;
    try{
      if (c.moveToFirst()){
        licences = new Licences();
        licences.setId(c.getInt(c.getColumnIndex(KEY_LICENCE_ID)));
        licences.setDate(c.getString(c.getColumnIndex(KEY_DATE)));
        licences.setItem(c.getString(c.getColumnIndex(KEY_NAME)));
        licences.setPrints(c.getInt(c.getColumnIndex(KEY_PRINTS)));
        licences.setUsedPrints(c.getInt(c.getColumnIndex(KEY_USED_PRINTS)));
         }
    } catch (Exception e){
      licences=null;
    }
    return licences;
  }
  /**
   * Every call inserts a new row and returns its id, or -1 on failure; changing the stored licence
   * goes through UpdateLicence, which matches by id.
   */
  public int SaveLicence (Licences licences){
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(KEY_DATE, licences.getDate());
    values.put(KEY_PRINTS, licences.getPrints());
    values.put(KEY_USED_PRINTS, licences.getUsedPrints());
    values.put(KEY_NAME, licences.getItem());
    int licence_id =  (int)db.insert(TABLE_LICENCE,null,values);
    return licence_id;
  }

  /**
   * Overwrites date, prints, used prints and name of the row with licences.getId(); an id with no
   * row changes nothing.
   */
  public void UpdateLicence(Licences licences){
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(KEY_DATE, licences.getDate());
    values.put(KEY_PRINTS, licences.getPrints());
    values.put(KEY_USED_PRINTS, licences.getUsedPrints());
    values.put(KEY_NAME, licences.getItem());
    db.update(TABLE_LICENCE , values, KEY_LICENCE_ID + " = ?", new String[] {
            String.valueOf(licences.getId())} );

  }

}
