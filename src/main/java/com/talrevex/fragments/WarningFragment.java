/*
 * Edits a single warning record tied to a parameter and a round, with a chosen contact, location,
 * deviation and optional photo. onActivityCreated reads the parameter, round and warning ids from
 * stored int settings through SetWarning, fills the three spinners from the Database and wires the
 * buttons; spinner listeners keep the chosen model objects in fields. SaveWarning resolves any
 * unset choice to a default, then inserts or updates the warning, and Save returns to the
 * percentage screen only when that succeeded. The picture flow saves the warning first, starts the
 * camera, and in onActivityResult stores or discards the image. The static photoId is shared by
 * every instance: 1 means no photo, larger values number a stored image.
 */
package com.talrevex.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.R;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.selnovel.Model.Contact;
import com.selnovel.Model.Deviation;
import com.selnovel.Model.Location;
import com.selnovel.Model.Parameter;
import com.selnovel.Model.Round;
import com.selnovel.Model.Warning;
import com.selnovel.selnovel.MainActivity;
import com.talrevex.utils.Database;
import com.selnovel.utils.FormattingUtil;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.selnovel.utils.PhotoContentProvider;
import com.talrevex.utils.PhotoUtil;
import com.selnovel.utils.SettingUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The deviation, location and contact fields stay null until a spinner selection, SetWarning or
 * SaveWarning fills them, and SaveWarning treats null as "choose a default"; warning stays null
 * until the record is first saved.
 */
public class WarningFragment extends Fragment {
    private Spinner deviationSpinner;
    private Spinner locationSpinner;
    private Spinner contactSpinner;
    private EditText paramType;
    private ImageView btnAddContact;
    private ImageView btnAddDeviation;
    private ImageView btnAddLocation;
    private ImageView warningImage;
    /**
     * Assigned in onActivityCreated after the bundle check, and again by SetWarning if still null,
     * so every later method can use it.
     */
    public Database db;
    private final int CAMERA_RESULT = 1;
    private Warning warning = null;
    private Round round;
    private Parameter parameter;
    /**
     * The three name lists back the spinner adapters; they are appended to and never cleared, and
     * SaveWarning uses their size to detect an empty table and element 0 as the default choice.
     */
    List<String> contacts = new ArrayList<String>();
    List<String> locations = new ArrayList<String>();
    List<String> deviations = new ArrayList<String>();
    private Deviation deviation = null;
    private Location location = null;
    private Contact contact = null;

    /**
     * Passed to startActivityForResult in AddPicture and matched in onActivityResult to recognise
     * the camera result.
     */
    static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * Static, so the value outlives this fragment and is seen by the next instance until GoBack
     * resets it; a photo numbered 7 lives in the app files directory as i7.jpg.
     */
    public static int photoId = 1;
    static Uri capturedImageUri = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Widgets are looked up later through getActivity().findViewById in onActivityCreated,
        // which works because by then this view is attached to the activity.
        return inflater.inflate(R.layout.notification_media_cancel_action, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // A result of 1 ends setup here, before the database, buttons or spinners are prepared.
        if(FragmentUtil.CheckIfBundleNull(savedInstanceState,db, new WarningFragment(), getActivity().getSupportFragmentManager()) == 1){
            return;
        }
        LinkUtil.UpdateMenuWarning(getContext());
        // The database is opened only after the bundle check, so the early return above leaves db
        // as it was.
        db = new Database(getContext());
        warningImage = (ImageView) getActivity().findViewById(com.selnovel.selnovel.R.id.design_menu_item_text);
        ImageView takePictureButton = (ImageView)getActivity().findViewById(com.selnovel.selnovel.R.id.btn_remove_picture);
        takePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPicture(v);
            }
        });
        ImageView editPictureButton = (ImageView)getActivity().findViewById(com.selnovel.selnovel.R.id.param_type);
        editPictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditPicture(v);
            }
        });
        ImageView deletePictureButton = (ImageView)getActivity().findViewById(com.selnovel.selnovel.R.id.btn_add_deviation);
        deletePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemovePicture(v);
            }
        });
        // SetWarning must run before the name field and the spinners are filled, because those
        // read parameter and the preselected deviation, location and contact it loads.
        SetWarning();
        // Runs after SetWarning, which may have replaced photoId with the stored warning's photo
        // number.
        SetImageViewPicture();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager != null){
            if(getActivity() != null) {
                try {
                    // getCurrentFocus can return null when nothing has focus; the exception is
                    // swallowed, so hiding the keyboard is best effort.
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        }
        paramType = (EditText)getActivity().findViewById(com.selnovel.selnovel.R.id.deviation_spinner);
        // parameter must already be set here, either from the "parameter_id" setting or from the
        // stored warning.
        paramType.setText(parameter.getName());
        btnAddContact = (ImageView)getActivity().findViewById(com.selnovel.selnovel.R.id.back_container);
        btnAddContact.setImageResource(com.selnovel.selnovel.R.mipmap.btn_plus);
        btnAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddContact(v);
            }
        });
        btnAddLocation = (ImageView)getActivity().findViewById(com.selnovel.selnovel.R.id.btn_add_contact);
        btnAddLocation.setImageResource(com.selnovel.selnovel.R.mipmap.btn_plus);
        btnAddLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddLocation(v);
            }
        });
        btnAddDeviation = (ImageView)getActivity().findViewById(com.selnovel.selnovel.R.id.btn_add_location);
        btnAddDeviation.setImageResource(com.selnovel.selnovel.R.mipmap.btn_plus);
        btnAddDeviation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddDeviation(v);
            }
        });
        deviationSpinner = (Spinner)getActivity().findViewById(com.selnovel.selnovel.R.id.location_spinner);
        locationSpinner = (Spinner)getActivity().findViewById(com.selnovel.selnovel.R.id.contact_spinner);
        contactSpinner = (Spinner)getActivity().findViewById(com.selnovel.selnovel.R.id.row_text);

        // Order is contact, deviation, location; a CursorIndexOutOfBoundsException in one step
        // skips the later ones and is otherwise ignored, leaving those spinners empty.
        try {
            AddItemsOnContactSpinner();
            AddItemsOnDeviationSpinner();
            AddItemsOnLocationSpinner();
        }
        catch(CursorIndexOutOfBoundsException ex){

        }
    }

    /**
     * Only a photoId above 1 names a stored image; any failure while loading is printed and the
     * image view is left as it was.
     */
    private void SetImageViewPicture() {
        try{
            if(photoId > 1){
                View view = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                PhotoUtil.LoadImageFromStorageAndSetForImageView(photoId, com.selnovel.selnovel.R.id.design_menu_item_text, view, getContext());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Lists only deviations of the current parameter, and the listener looks the name up again
     * together with that parameter id, so equal names under other parameters are not picked.
     * Spinner reports its initial selection to the listener after layout, so the field ends up
     * holding the shown item, position 0 when nothing was preselected.
     */
    public void AddItemsOnDeviationSpinner() {
        List<Deviation> temps = db.GetDeviations(parameter.getId());
        for (Deviation d : temps) {
            deviations.add(d.getName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                com.talrevex.talrevex.R.layout.spinner_item, deviations);
        dataAdapter.setDropDownViewResource(com.talrevex.talrevex.R.layout.spinner_item);

        deviationSpinner.setAdapter(dataAdapter);
        deviationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long ids) {
                deviation = db.GetDeviation(parent.getItemAtPosition(pos).toString(), parameter.getId());
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        if(deviation != null){

            // Preselects by name the deviation that SetWarning loaded for an existing warning.
            deviationSpinner.setSelection(dataAdapter.getPosition(deviation.getName()));
        }
    }

    /**
     * Same pattern as the deviation spinner, but locations are not scoped and are looked up by
     * name alone.
     */
    public void AddItemsOnLocationSpinner() {
        List<Location> temps = db.GetLocations();
        for (Location l : temps) {
            locations.add(l.getName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                com.talrevex.talrevex.R.layout.spinner_item, locations);
        dataAdapter.setDropDownViewResource(com.talrevex.talrevex.R.layout.spinner_item);
        locationSpinner.setAdapter(dataAdapter);
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long ids) {
                location = db.GetLocation(parent.getItemAtPosition(pos).toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        if(location != null){
                locationSpinner.setSelection(dataAdapter.getPosition(location.getName()));
        }
    }

    /**
     * Same pattern again for contacts, looked up by name alone; calling any fill method twice
     * duplicates the names because the list is not cleared.
     */
    public void AddItemsOnContactSpinner() {
        List<Contact> temps = db.GetContacts();

        for (Contact c : temps) {
            contacts.add(c.getName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                com.talrevex.talrevex.R.layout.spinner_item, contacts);

        dataAdapter.setDropDownViewResource(com.talrevex.talrevex.R.layout.spinner_item);
        contactSpinner.setAdapter(dataAdapter);
        contactSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long ids) {
                contact = db.GetContact(parent.getItemAtPosition(pos).toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        if(contact != null){

            contactSpinner.setSelection(dataAdapter.getPosition(contact.getName()));
        }
    }

    /**
     * Before opening the contact editor, writes "from" as the current warning id, or -1 when the
     * warning has not been saved yet, and "contact_id" as 0. The container replaced depends on
     * MainActivity.ONE_COLUMN; no back stack entry is added.
     */
    public void AddContact(View view){
        ContactDetailFragment contactDetailFragment = new ContactDetailFragment();
        if(warning !=null) {
            SettingUtil.writeIntSettings(getContext(), "from", warning.getId());
        }
        else{
            SettingUtil.writeIntSettings(getContext(), "from", -1);
        }
        SettingUtil.writeIntSettings(getContext(), "contact_id", 0);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuSaveBack(com.selnovel.selnovel.R.string.CLEAR, com.selnovel.selnovel.R.id.menu_licence, com.selnovel.selnovel.R.id.row_post_office_text, getContext());
        if(MainActivity.ONE_COLUMN){
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.save, contactDetailFragment, "CONTACT_DETAIL");
        }
        else {
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.cancel, contactDetailFragment, "CONTACT_DETAIL");
        }
        fragmentTransaction.commit();
    }

    /**
     * Same hand-off as AddContact, writing "location_id" as 0 and opening the location editor with
     * its own menu update.
     */
    public void AddLocation(View view){
        LocationDetailFragment locationDetailFragment = new LocationDetailFragment();
        if(warning !=null) {
            SettingUtil.writeIntSettings(getContext(), "from", warning.getId());
        }
        else{
            SettingUtil.writeIntSettings(getContext(), "from", -1);
        }
        SettingUtil.writeIntSettings(getContext(), "location_id", 0);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuSaveBack(com.selnovel.selnovel.R.string.LEVELS, com.selnovel.selnovel.R.id.menu_warning, com.selnovel.selnovel.R.id.row_post_office, getContext());
        if(MainActivity.ONE_COLUMN){
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.save, locationDetailFragment, "LOCATION_DETAIL");
        }
        else {
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.cancel, locationDetailFragment,"LOCATION_DETAIL");
        }
        fragmentTransaction.commit();
    }

    /**
     * Same hand-off for deviations, writing "deviation_id" as 0; here the menu is updated before
     * the transaction is begun.
     */
    public void AddDeviation(View view){
        DeviationDetailFragment deviationDetailFragment = new DeviationDetailFragment();
        if(warning !=null) {
            SettingUtil.writeIntSettings(getContext(), "from", warning.getId());
        }
        else{
            SettingUtil.writeIntSettings(getContext(), "from", -1);
        }
        SettingUtil.writeIntSettings(getContext(), "deviation_id", 0);
        LinkUtil.UpdateMenuSaveBack(com.selnovel.selnovel.R.string.DATABASE, com.selnovel.selnovel.R.id.menu_deviation_detail, com.selnovel.selnovel.R.id.row_post_code, getContext());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(MainActivity.ONE_COLUMN){
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.save, deviationDetailFragment, "DEVIATION_DETAIL");
        }
        else {
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.cancel, deviationDetailFragment, "DEVIATION_DETAIL");
        }
        fragmentTransaction.commit();
    }

    /**
     * SaveWarning returns 0 when it redirected to an add screen because a list was empty, and then
     * this screen must not be replaced again; any other value is the saved warning id.
     */
    public void Save() {
            int s = SaveWarning();
            if (s != 0) {
                GoBack();
            }
    }

    /**
     * Setting values of 0 or below count as absent and leave the matching field unchanged. For an
     * existing warning, parameter is replaced by the warning's own parameter, and location,
     * contact and deviation are fetched by id rather than by name.
     */
    private void SetWarning() {
        if (db == null) {
            db = new Database(getContext());
        }
        int paramId = SettingUtil.readIntSettings(getContext(), "parameter_id");
        if (paramId > 0) {
            parameter = db.GetParameter(paramId);
        }
        int roundId = SettingUtil.readIntSettings(getContext(), "round_id");
        if (roundId > 0) {
            round = db.GetRound(roundId);
        }

        int id = SettingUtil.readIntSettings(getContext(), "warning_id");
        if (id > 0) {
            warning = db.GetWarning(id);
            location = db.GetLocation(warning.getLocation());
            contact = db.GetContact(warning.getContact());
            deviation = db.GetDeviation(warning.getDeviation());
            parameter = db.GetParameter(warning.getParamId());
            photoId = warning.getPhoto();
        }
    }

    /**
     * Each of location, contact and deviation is resolved in that order: keep the current field,
     * else take the id stored on the warning, else take the first list entry, else open the
     * matching add screen and return 0. Example: a new warning with an empty location list opens
     * the location editor and saves nothing, even if contacts are also empty.
     */
    private int SaveWarning() {
        int id = SettingUtil.readIntSettings(getContext(), "warning_id");
        // Reloads the record when settings name a warning that this instance has not loaded yet,
        // such as after AddPicture stored its id.
        if (id > 0 && warning == null) {
            SetWarning();
        }
        if (location == null) {
            if(warning != null){
                location = db.GetLocation(warning.getLocation());
            }
            else {
                if (locations.size() <= 0) {
                    AddLocation(getView());
                    return 0;
                }
                location = db.GetLocation(locations.get(0));
            }
        }

        if (contact == null) {
            if(warning != null){
                contact = db.GetContact(warning.getContact());
            }
            else {
                if (contacts.size() <= 0) {
                    AddContact(getView());
                    return 0;
                }
                contact = db.GetContact(contacts.get(0));
            }
        }

        if (deviation == null) {
            if(warning != null){
                deviation = db.GetDeviation(warning.getDeviation());
            }
            else {
                if (deviations.size() <= 0) {
                    AddDeviation(getView());
                    return 0;
                }
                // The default deviation is looked up within the current parameter, matching the
                // spinner listener.
                deviation = db.GetDeviation(deviations.get(0), parameter.getId());
            }
        }

        // A new warning gets its id from the database insert. An existing one is written back with
        // UpdateWarning.
        if(warning == null) {
            warning = new Warning();
            warning.setLocation(location.getId());
            warning.setParamId(parameter.getId());
            warning.setDeviation(deviation.getId());
            warning.setContact(contact.getId());
            // round must be non-null here; it only comes from the "round_id" setting read in
            // SetWarning.
            warning.setRound(round.getId());
            warning.setPhoto(photoId);
            // The id returned by the insert becomes the warning's id and the return value that
            // Save and AddPicture use.
            warning.setId(db.AddWarning(warning));
        }
        else{
            warning.setLocation(location.getId());
            warning.setParamId(parameter.getId());
            warning.setDeviation(deviation.getId());
            warning.setContact(contact.getId());
            warning.setRound(round.getId());
            warning.setPhoto(photoId);
            db.UpdateWarning(warning);
        }
        // For an existing warning this is its unchanged id, which is above 0 whenever it was
        // loaded by SetWarning.
        return warning.getId();
    }

    /**
     * Removing "warning_id" makes the next visit start a new warning, and resetting the static
     * photoId keeps that warning from inheriting this photo.
     */
    public void GoBack(){
        SettingUtil.removeSettings(getContext(),"warning_id");
        photoId = 1;
        PercentageFragment percentageFragment = new PercentageFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuPercentage(getContext());
        if(MainActivity.ONE_COLUMN){
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.save, percentageFragment, "PERCENTAGE");
        }
        else {
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.cancel, percentageFragment, "PERCENTAGE");
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // On success the warning is saved if needed and given photoId, then the image is read back
        // from i<photoId>.jpg in the files directory; a missing file only shows a toast.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAKE_PHOTO) {
            if(warning == null){
                SaveWarning();
            }
            warning.setPhoto(photoId);
            db.UpdateWarning(warning);
            File out = new File(getContext().getFilesDir(), "i" + String.valueOf(photoId) + ".jpg");
            if(!out.exists()) {
                Toast.makeText(getContext(), com.selnovel.selnovel.R.string.HOME_TOPIC_HOW_TO_PREVIEW,
                        Toast.LENGTH_LONG).show();
            } else {

                Bitmap mBitmap = BitmapFactory.decodeFile(out.getAbsolutePath());
                // The bitmap is rotated as FormattingUtil decides from the file, then scaled to a
                // fixed 1216 by 912 without filtering; only a 4:3 landscape image keeps its
                // proportions.
                mBitmap = Bitmap.createScaledBitmap(FormattingUtil.RotateBitmapIfNeeded(mBitmap, out.getAbsolutePath()), 1216, 912, false);
                // The scaled bitmap is written back under the same photoId, so later loads get the
                // reduced image.
                PhotoUtil.SaveBitmapToInternalStorage(mBitmap,getContext(),photoId);
                warningImage = (ImageView)getActivity().findViewById(com.selnovel.selnovel.R.id.design_menu_item_text);
                warningImage.setVisibility(View.VISIBLE);
                warningImage.setImageBitmap(mBitmap);
            }
        }
        else if(requestCode == REQUEST_TAKE_PHOTO){
            if(photoId > 1){
                PhotoUtil.RemoveFileFromInternalStorage(photoId, getContext(), 0);
            }
            photoId = 1;
            warning.setPhoto(photoId);
            db.UpdateWarning(warning);
            warningImage = (ImageView)getActivity().findViewById(com.selnovel.selnovel.R.id.design_menu_item_text);
            warningImage.setVisibility(View.GONE);
            warningImage.setImageBitmap(null);
        }
    }

    /**
     * Opens the drawing screen only for a saved warning that has a photo, writing its id to
     * "warning_id" first so the record can be found again.
     */
    public void EditPicture(View view){
        if(warning != null) {
            if (warning.getPhoto() > 1) {
                DrawFragment drawFragment = new DrawFragment();
                SettingUtil.writeIntSettings(getContext(), "warning_id", warning.getId());

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                LinkUtil.UpdateDrawMenu(Color.YELLOW);
                if (MainActivity.ONE_COLUMN) {
                    fragmentTransaction.replace(com.selnovel.selnovel.R.id.save, drawFragment, "DRAW");
                } else {
                    fragmentTransaction.replace(com.selnovel.selnovel.R.id.cancel, drawFragment, "DRAW");
                }
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Does nothing when no photo is set; otherwise deletes the file, stores photo 1 on the warning
     * and hides the image view.
     */
    public void RemovePicture(View view){
        if(photoId > 1){
            PhotoUtil.RemoveFileFromInternalStorage(photoId, getContext(), 0);
            photoId = 1;
            warning.setPhoto(photoId);
            db.UpdateWarning(warning);
            warningImage.setImageBitmap(null);
            warningImage.setVisibility(View.GONE);
        }
    }

    /**
     * A photo needs all three choices made, since the warning is saved before the camera starts;
     * because they are checked here, SaveWarning takes none of its redirect branches below.
     */
    public void AddPicture(View view){
        if(location == null || deviation == null || contact == null){
            ShowPictureAddMessage();
            return;
        }
        Context context = getContext();
        PackageManager pm = context.getPackageManager();
        if(pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            // The photo number comes from GetMaxPhoto and is stored on the warning by the
            // SaveWarning call that follows.
            photoId = db.GetMaxPhoto();
            int id = SaveWarning();
            // Keeps the saved warning id in settings so SetWarning and SaveWarning can reload the
            // record once the camera activity returns.
            SettingUtil.writeIntSettings(getContext(), "warning_id", id);
            PhotoUtil.AddPhotoToInternalStorage(getContext(), photoId, com.selnovel.selnovel.R.mipmap.discard);
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                // The launch below only happens when some activity can handle the capture intent;
                // onActivityResult then expects the image at i<photoId>.jpg in the files
                // directory.
                File path = getContext().getFilesDir();
                File photoFile = new File(path , "i" + String.valueOf(photoId) + ".jpg");
                capturedImageUri = Uri.fromFile(photoFile);
                // The camera writes its output through the app's content provider
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                i.putExtra(MediaStore.EXTRA_OUTPUT, PhotoContentProvider.CONTENT_URI);
                startActivityForResult(i, REQUEST_TAKE_PHOTO);
            }
        }
        else{
            Toast.makeText(getContext(), com.selnovel.selnovel.R.string.CAMERA_NOT_AVAILABLE,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shown when AddPicture finds a missing choice; the single button only closes the dialog.
     */
    private void ShowPictureAddMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(com.selnovel.selnovel.R.string.ADD_FIRST_IMAGE_MESSAGE)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
