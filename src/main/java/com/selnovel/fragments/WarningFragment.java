/*
 * Edits one warning record: its location, contact and deviation, chosen from database-backed
 * spinners, plus an optional photo taken with the camera or picked from the gallery.
 * onActivityCreated calls SetWarning, which loads the parameter, round and any existing warning
 * from ids kept in settings. It then wires the picture buttons and fills the three spinners, whose
 * listeners keep the current location, contact and deviation fields in step with the selection.
 * SaveWarning turns those fields into an inserted or updated Warning. The picture actions save the
 * warning first, write a placeholder image under a photo id, and onActivityResult replaces that
 * image with the scaled result; Save then GoBack clears the warning id and the static photoId and
 * returns to PercentageFragment.
 */
package com.selnovel.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.selnovel.utils.Database;
import com.selnovel.utils.FormattingUtil;
import com.selnovel.utils.FragmentUtil;
import com.selnovel.utils.LinkUtil;
import com.selnovel.utils.PhotoContentProvider;
import com.selnovel.utils.PhotoUtil;
import com.selnovel.utils.SettingUtil;
import com.selnovel.selnovel.MainActivity;
import com.selnovel.selnovel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WarningFragment extends Fragment {

    /**
     * Created in onActivityCreated, or lazily in SetWarning if that runs first; every lookup and
     * write in this class goes through it.
     */
    public Database db = null;

    /**
     * Shared by all instances because it is static. The value 1 means "no photo", and every check
     * here treats only values above 1 as a stored image. GoBack and the cancel paths reset it to 1
     * so the next warning starts without a photo.
     */
    public static int photoId = 1;

    private Spinner contactSpinner;
    private Spinner deviationSpinner;
    private Spinner locationSpinner;

    private Round round;

    /**
     * The contacts, locations and deviations lists back the spinner adapters and hold names only.
     * The matching record is looked up again by name on each selection. They are appended to, so
     * the Refresh methods clear them before refilling.
     */
    List<String> contacts = new ArrayList<String>();
    List<String> locations = new ArrayList<String>();
    List<String> deviations = new ArrayList<String>();

    private EditText paramType;
    private ImageView warningImage;

    /**
     * The parameter, location, deviation and contact fields hold the current choice for the
     * warning. They are set by SetWarning, by the spinner listeners or by the add dialogs, and are
     * read by SaveWarning and by the picture guards.
     */
    private Parameter parameter;
    private Location location;
    private Deviation deviation;
    private Contact contact;

    private ImageView btnAddContact;
    private ImageView btnAddDeviation;
    private ImageView btnAddLocation;

    /**
     * Null until an existing warning is loaded by SetWarning or a new one is inserted by
     * SaveWarning. Its non-null state is what makes SaveWarning update instead of insert.
     */
    private Warning warning;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_warning,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup below runs only when this helper returns something other than 1. db is still null
        // at this point on a fresh instance.
        int check = FragmentUtil.CheckIfBundleNull(savedInstanceState,db,new WarningFragment(), getActivity().getSupportFragmentManager(),"WARNING");
        if(check!=1) {
            LinkUtil.UpdateMenuWarning(getContext());

            // Replaces any Database that SetWarning might have created lazily, so the rest of the
            // setup uses this instance.
            db = new Database(getContext());

            warningImage = (ImageView) getActivity().findViewById(R.id.warning_image);

            ImageView selectPictureButton = (ImageView) getActivity().findViewById(R.id.btn_select_picture);
            selectPictureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectPicture(v);
                }
            });

            ImageView takePictureButton = (ImageView) getActivity().findViewById(R.id.btn_add_picture);
            takePictureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddPicture(v);
                }
            });

            ImageView editPictureButton = (ImageView) getActivity().findViewById(R.id.btn_edit_picture);
            editPictureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPicture(v);
                }
            });

            ImageView deletePictureButton = (ImageView) getActivity().findViewById(R.id.btn_remove_picture);
            deletePictureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RemovePicture(v);
                }
            });

            // SetWarning must run before the parameter name is shown and before the spinners are
            // filled, because both read the parameter field it sets, and the deviation list is
            // scoped by its id.
            SetWarning();
            // Uses the photoId that SetWarning may have just taken from the loaded warning.
            SetImageViewPicture();

            // Hides any open soft keyboard. When nothing has focus, getCurrentFocus returns null
            // and the resulting exception is swallowed by the empty catch.
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                if(getActivity() != null) {
                    try {
                        inputMethodManager.hideSoftInputFromWindow(
                                getActivity().getCurrentFocus().getWindowToken(), 0);
                    }catch (Exception err){}
                }
            }

            paramType = (EditText) getActivity().findViewById(R.id.param_type);
            // Needs a parameter loaded from the "parameter_id" setting or from the stored warning;
            // otherwise this call has no object to read.
            paramType.setText(parameter.getName());

            btnAddContact = (ImageView) getActivity().findViewById(R.id.btn_add_contact);
            btnAddContact.setImageResource(R.mipmap.btn_plus);
            btnAddContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddContact();
                }
            });
            btnAddLocation = (ImageView) getActivity().findViewById(R.id.btn_add_location);
            btnAddLocation.setImageResource(R.mipmap.btn_plus);
            btnAddLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddLocation();
                }
            });
            btnAddDeviation = (ImageView) getActivity().findViewById(R.id.btn_add_deviation);
            btnAddDeviation.setImageResource(R.mipmap.btn_plus);
            btnAddDeviation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddDeviation();
                }
            });

            deviationSpinner = (Spinner) getActivity().findViewById(R.id.deviation_spinner);
            locationSpinner = (Spinner) getActivity().findViewById(R.id.location_spinner);
            contactSpinner = (Spinner) getActivity().findViewById(R.id.contact_spinner);

            // If one filler throws, the fillers after it are skipped: a failure in the contact
            // spinner leaves the deviation and location spinners empty, and setup continues
            // silently.
            try {
                AddItemsOnContactSpinner();
                AddItemsOnDeviationSpinner();
                AddItemsOnLocationSpinner();
            }catch (CursorIndexOutOfBoundsException c){}
        }
    }

    /**
     * Loads the stored image for photoId into warning_image, searching from the activity's content
     * view. It does nothing when photoId is 1 and only logs failures.
     */
    private void SetImageViewPicture(){
        try {
            if (photoId > 1) {
                View view = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                PhotoUtil.LoadImageFromStorageAndSetForImageView(photoId,R.id.warning_image,view,getContext());
            }
        }catch(Exception err){
            err.printStackTrace();
        }
    }

    /**
     * Lists only the deviations that belong to the current parameter, so parameter must be set.
     * Because the list is appended to, a second call without RefreshAllDeviations shows each name
     * twice.
     */
    public void AddItemsOnDeviationSpinner() {

        List<Deviation> deviationList = db.GetDeviations(parameter.getId());
        for (Deviation d : deviationList) {
            deviations.add(d.getName());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, deviations);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);

        // attaching data adapter to spinner
        deviationSpinner.setAdapter(dataAdapter);

        // Each selection reloads the record by name and parameter id, so two deviations with the
        // same name under one parameter resolve to whichever the database returns.
        deviationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long ids) {
                deviation = db.GetDeviation(adapterView.getItemAtPosition(pos).toString(), parameter.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Restores the current deviation, whether loaded from the warning or just added, by
        // finding its name in the adapter. This runs after the listener is attached.
        if (deviation != null) {
            deviationSpinner.setSelection(dataAdapter.getPosition(deviation.getName()));
        }
    }

    /**
     * This is the same pattern as the deviation spinner but is not scoped by parameter.
     * RefreshAllLocations clears locations before calling it again.
     */
    public void AddItemsOnLocationSpinner() {

        // Location names come from every stored location. Selection reloads the record by name
        // alone.
        List<Location> locationList = db.GetLocations();
        for (Location l : locationList) {
            locations.add(l.getName());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, locations);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);

        // attaching data adapter to spinner
        locationSpinner.setAdapter(dataAdapter);
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long ids) {
                location = db.GetLocation(adapterView.getItemAtPosition(pos).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Moves the spinner to the current location, for example one just created in AddLocation,
        // after the adapter holds the refreshed names.
        if (location != null) {
            locationSpinner.setSelection(dataAdapter.getPosition(location.getName()));
        }
    }

    /**
     * Same fill, listen and restore sequence as the location spinner, over all contacts. Selection
     * resolves a contact by its name.
     */
    public void AddItemsOnContactSpinner() {

        List<Contact> contactList = db.GetContacts();
        for (Contact c : contactList) {
            contacts.add(c.getName());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, contacts);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);

        // attaching data adapter to spinner
        contactSpinner.setAdapter(dataAdapter);
        contactSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long ids) {
                contact = db.GetContact(adapterView.getItemAtPosition(pos).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        if (contact != null) {
            contactSpinner.setSelection(dataAdapter.getPosition(contact.getName()));
        }
    }

    /**
     * Opens a one-line input dialog. Save stores a new contact with the typed name, keeps the id
     * returned by the database, makes it the current contact and rebuilds the spinner, which then
     * selects it. Cancel only closes the dialog.
     */
    public void AddContact() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_oneline, null);
        builder.setView(dialogView);
        final AlertDialog alert = builder.create();

        Button save = (Button) dialogView.findViewById(R.id.save);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText value = (EditText) dialogView.findViewById(R.id.value);

                contact = new Contact();
                contact.setName(value.getText().toString());
                // The id returned by AddContact is set on the object so that SaveWarning can write
                // it into the warning without another lookup.
                contact.setId(db.AddContact(contact));

                RefreshAllContacts();

                alert.dismiss();
            }
        });
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        alert.show();
    }

    /**
     * Clearing first keeps AddItemsOnContactSpinner from appending a second copy of every name.
     */
    public void RefreshAllContacts() {
        contacts.clear();
        AddItemsOnContactSpinner();
    }

    /**
     * This mirrors AddContact for locations. The new location becomes the current one and the
     * spinner is rebuilt through RefreshAllLocations.
     */
    public void AddLocation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_oneline, null);
        builder.setView(dialogView);
        final AlertDialog alert = builder.create();

        Button save = (Button) dialogView.findViewById(R.id.save);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText value = (EditText) dialogView.findViewById(R.id.value);

                location = new Location();
                location.setName(value.getText().toString());

                // Stores the new location and keeps the returned id, so later saves can use
                // location.getId() directly.
                location.setId(db.AddLocation(location));

                RefreshAllLocations();

                alert.dismiss();
            }
        });
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        alert.show();
    }

    public void RefreshAllLocations() {
        locations.clear();
        AddItemsOnLocationSpinner();
    }

    /**
     * Like AddContact, but the new deviation is tied to the current parameter's id, so it appears
     * only in that parameter's spinner list.
     */
    public void AddDeviation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_oneline, null);
        builder.setView(dialogView);
        final AlertDialog alert = builder.create();

        Button save = (Button) dialogView.findViewById(R.id.save);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText value = (EditText) dialogView.findViewById(R.id.value);

                deviation = new Deviation();
                deviation.setName(value.getText().toString());
                // Links the deviation to the parameter being edited; AddItemsOnDeviationSpinner
                // filters on this id.
                deviation.setParameter(parameter.getId());
                deviation.setId(db.AddDeviation(deviation));

                RefreshAllDeviations();

                alert.dismiss();
            }
        });
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        alert.show();
    }

    /**
     * Clears the list before refilling so that names are not duplicated, then reselects the
     * current deviation.
     */
    public void RefreshAllDeviations() {
        deviations.clear();
        AddItemsOnDeviationSpinner();
    }

    /**
     * Leaves the screen only when SaveWarning returns a non-zero id. When it returns 0, an add
     * dialog is open, and the user must press save again after filling it in.
     */
    public void Save() {
        int s = SaveWarning();
        if (s != 0) {
            GoBack();
        }
    }

    /**
     * Reads three ids from settings. Values of 0 or below are skipped, so a missing warning_id
     * leaves warning null and SaveWarning will insert a new one.
     */
    private void SetWarning() {

        if(db == null) {
            db = new Database(getContext());
        }

        int paramId = SettingUtil.readIntSettings(getContext(),"parameter_id");
        if (paramId > 0) {
            parameter = db.GetParameter(paramId);
        }

        int roundId = SettingUtil.readIntSettings(getContext(),"round_id");
        if(roundId > 0){
            round = db.GetRound(roundId);
        }

        int id = SettingUtil.readIntSettings(getContext(),"warning_id");
        // An existing warning overrides the parameter read from settings with its own parameter
        // id, and brings back its location, contact, deviation and photo id.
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
     * The return value is the warning's id, or 0 when a required location, contact or deviation
     * was missing and its add dialog was shown. A new warning is inserted into the database, an
     * existing one is updated with UpdateWarning.
     */
    private int SaveWarning() {
        // Reloads the warning from settings when a warning_id exists but the field was never
        // filled. This is the case, for example, when the fragment was recreated before SetWarning
        // ran.
        int id = SettingUtil.readIntSettings(getContext(),"warning_id");
        if (id > 0) {
            if (warning == null) {
                SetWarning();
            }
        }

        // Each of the three choices falls back in the same order: the stored warning's value, then
        // the first name in the spinner list, and only if that list is empty the add dialog, which
        // stops the save with 0. For example, with no warning and locations ["Hall", "Yard"], the
        // location becomes the record named "Hall".
        if (location == null) {
            if (warning != null) {
                location = db.GetLocation(warning.getLocation());
            } else {
                if (locations.size() > 0) {
                    location = db.GetLocation(locations.get(0));
                } else {
                    AddLocation();
                    return 0;
                }
            }
        }

        if (contact == null) {
            if (warning != null) {
                contact = db.GetContact(warning.getContact());
            } else {
                if (contacts.size() > 0) {
                    contact = db.GetContact(contacts.get(0));
                } else {
                    AddContact();
                    return 0;
                }
            }
        }

        if (deviation == null) {
            if (warning != null) {
                deviation = db.GetDeviation(warning.getDeviation());
            } else {
                if (deviations.size() > 0) {
                    // The first-entry fallback for deviations needs the parameter id, because
                    // deviation names are only unique within a parameter.
                    deviation = db.GetDeviation(deviations.get(0), parameter.getId());
                } else {
                    AddDeviation();
                    return 0;
                }
            }
        }

        // A new warning takes its ids from the current choices, the round loaded from settings and
        // the current photoId. The insert returns the id that becomes this method's result.
        if (warning == null) {
            warning = new Warning();
            warning.setLocation(location.getId());
            warning.setParamId(parameter.getId());
            warning.setDeviation(deviation.getId());
            warning.setContact(contact.getId());
            // round is only set when the "round_id" setting is above 0, so saving depends on that
            // setting being present.
            warning.setRound(round.getId());
            warning.setPhoto(photoId);

            warning.setId(db.AddWarning(warning));
        } else {
            warning.setLocation(location.getId());
            warning.setParamId(parameter.getId());
            warning.setDeviation(deviation.getId());
            warning.setContact(contact.getId());
            warning.setRound(round.getId());
            warning.setPhoto(photoId);
            db.UpdateWarning(warning);
        }
        return warning.getId();
    }

    /**
     * Removes warning_id and resets the static photoId before leaving, so the next WarningFragment
     * starts as a new warning with no photo.
     */
    public void GoBack() {

        SettingUtil.removeSettings(getContext(),"warning_id");
        photoId = 1;
        Fragment p = new PercentageFragment();

        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        LinkUtil.UpdateMenuPercentage(getContext());

        // ONE_COLUMN decides which container holds the detail screen. The replacement uses the
        // same container and the tag "PERCENTAGE" either way.
        if (MainActivity.ONE_COLUMN) {
            ft.replace(R.id.list_container, p,"PERCENTAGE");
        } else {
            ft.replace(R.id.detail_container, p,"PERCENTAGE");
        }
        ft.commit();
    }

    /**
     * These are the request codes that onActivityResult dispatches on. CAMERA_RESULT is the camera
     * capture and REQUEST_PICK_PHOTO is the gallery pick.
     */
    private final int CAMERA_RESULT = 1;
    static final int REQUEST_PICK_PHOTO = 2;
    /**
     * Static and set by AddPicture to a file Uri for "i<photoId>.jpg" in the app's files
     * directory. The camera intent itself is given PhotoContentProvider.CONTENT_URI as its output.
     */
    static Uri capturedImageUri = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        try {
            // Camera success. The warning is saved if it does not exist yet, so the photo id can
            // be written onto it before the image is processed.
            if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_RESULT) {
                if(warning==null){
                    SaveWarning();
                }

                warning.setPhoto(photoId);
                db.UpdateWarning(warning);

                File out = new File(getContext().getFilesDir(),"i"+String.valueOf(photoId)+".jpg");
                //check if file exists
                if(!out.exists()) {
                    Toast.makeText(getContext(), R.string.IMAGE_CAPTURE_ERROR,
                            Toast.LENGTH_LONG).show();
                }else {
                    Bitmap mBitmap = BitmapFactory.decodeFile(out.getAbsolutePath());
                    // The image is rotated using its file path and then scaled to exactly 1216 by
                    // 912 pixels without keeping the aspect ratio, so a 3000 by 4000 portrait shot
                    // is stretched to landscape. The result is written back under the same photo
                    // id.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(FormattingUtil.RotateBitmapIfNeeded(mBitmap,out.getAbsolutePath()), 1216, 912, false);

                    PhotoUtil.SaveBitmapToInternalStorage(resizedBitmap, getContext(), photoId);

                    warningImage = (ImageView) getActivity().findViewById(R.id.warning_image);
                    warningImage.setVisibility(View.VISIBLE);
                    warningImage.setImageBitmap(resizedBitmap);
                }
            }

            else if(requestCode == CAMERA_RESULT || requestCode == REQUEST_PICK_PHOTO && resultCode != Activity.RESULT_OK) {

                if(photoId > 1) {
                    PhotoUtil.RemoveFileFromInternalStorage(photoId,getContext(),0);
                }

                photoId = 1;
                warning.setPhoto(photoId);
                db.UpdateWarning(warning);

                warningImage = (ImageView) getActivity().findViewById(R.id.warning_image);
                warningImage.setVisibility(View.GONE);
                warningImage.setImageBitmap(null);
            }

            else if(requestCode == REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK && imageReturnedIntent != null){

                if(warning == null){
                    SaveWarning();
                }

                // The picked image is resolved to a file path through the MediaStore DATA column.
                // If the cursor has no rows, getString throws; the cursor is closed and the outer
                // catch only logs it.
                Uri selectedImage = imageReturnedIntent.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                String picturePath;
                try {
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }

                // The picked image is read from its path and rotated before the existence check
                // below, which looks at the placeholder written by SelectPicture, not at the
                // picked file.
                Bitmap mBitmap = PhotoUtil.loadBitmapStreamSafety(picturePath,getContext());
                mBitmap = FormattingUtil.RotateBitmapIfNeeded(mBitmap,picturePath);

                warning.setPhoto(photoId);
                db.UpdateWarning(warning);

                File out = new File(getContext().getFilesDir(),"i"+String.valueOf(photoId)+".jpg");
                //check if file exists
                if(!out.exists()) {
                    Toast.makeText(getContext(), R.string.IMAGE_CAPTURE_ERROR,
                            Toast.LENGTH_LONG).show();
                }else {

                    // Same fixed 1216 by 912 scaling as the camera path. The picked image
                    // overwrites the placeholder under photoId.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(mBitmap, 1216, 912, false);

                    PhotoUtil.SaveBitmapToInternalStorage(resizedBitmap, getContext(), photoId);

                    warningImage = (ImageView) getActivity().findViewById(R.id.warning_image);
                    warningImage.setVisibility(View.VISIBLE);
                    warningImage.setImageBitmap(resizedBitmap);
                }
            }
        }catch(Exception err){
            err.printStackTrace();
        }
    }

    /**
     * Only a warning that already has a photo above 1 can be drawn on. Its id is written to the
     * "warning_id" setting, the same key SetWarning reads, before DrawFragment replaces this
     * screen in the active container.
     */
    public void EditPicture(View view) {
        if(warning!=null && warning.getPhoto()>1) {
            Fragment draw = new DrawFragment();
            SettingUtil.writeIntSettings(getContext(),"warning_id",warning.getId());
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            LinkUtil.UpdateDrawMenu(Color.YELLOW);

            if (MainActivity.ONE_COLUMN) {
                ft.replace(R.id.list_container, draw, "DRAW");
            } else {
                ft.replace(R.id.detail_container, draw, "DRAW");
            }
            ft.commit();
        }
    }

    /**
     * Deletes the stored file, resets photoId to 1, persists that on the warning and hides the
     * image. With photoId at 1 the call does nothing.
     */
    public void RemovePicture(View view) {
        if(photoId > 1) {
            PhotoUtil.RemoveFileFromInternalStorage(photoId,getContext(),0);

            photoId = 1;

            warning.setPhoto(photoId);
            db.UpdateWarning(warning);

            warningImage.setImageBitmap(null);
            warningImage.setVisibility(View.GONE);
        }
    }

    /**
     * A warning can only get a photo after a location, deviation and contact are chosen, because
     * the warning is saved first. Without storage access the call only asks for it; the picker
     * launches on a tap once access is granted.
     */
    public void SelectPicture(View v){
        try {
            if(location==null || deviation==null || contact == null ) {
                ShowPictureAddMessage();
            }else{
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED)
                    {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Toast.makeText(getContext(),"Please add permission to use the external storage",Toast.LENGTH_LONG).show();
                        }
                        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},1);
                        return;
                    }
                }
                // The photo id is fixed before saving, so the warning is written with the id that
                // the placeholder and the later result will use.
                photoId = db.GetMaxPhoto();

                int id = SaveWarning();
                // Storing the id lets SetWarning reload this same warning if the fragment is
                // recreated while the picker is open.
                SettingUtil.writeIntSettings(getContext(),"warning_id",id);

                // Writes a placeholder image under photoId. onActivityResult refuses to store the
                // picked image unless this file exists.
                PhotoUtil.AddPhotoToInternalStorage(getContext(),photoId,R.mipmap.empty_deviation);

                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(i, REQUEST_PICK_PHOTO);


            }
        }catch (Exception err){
            err.printStackTrace();
        }
    }

    /**
     * The flow matches SelectPicture but uses the camera. The placeholder file "i<photoId>.jpg" is
     * created first, and onActivityResult checks for it. Without camera access the call only asks
     * for it.
     */
    public void AddPicture(View v){
        try {
            if(location==null || deviation==null || contact == null ) {
                ShowPictureAddMessage();
            }else {
                // Without a camera feature only a message is shown, and no photo id is reserved
                // and no warning is saved.
                if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) ) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                Toast.makeText(getContext(), "Please add permission to use the Camera services", Toast.LENGTH_LONG).show();
                            }
                            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 1);
                            return;
                        }
                    }
                    photoId = db.GetMaxPhoto();

                    int id = SaveWarning();
                    SettingUtil.writeIntSettings(getContext(),"warning_id",id);

                    PhotoUtil.AddPhotoToInternalStorage(getContext(),photoId,R.mipmap.empty_deviation);

                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The first intent only checks that some app can handle image capture. The
                    // launched intent is a separate one that also carries the output Uri. If no
                    // app resolves, the warning and placeholder stay saved but no capture starts.
                    if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                        File path = getContext().getFilesDir();
                        File photoFile = new File(path,"i"+String.valueOf(photoId)+".jpg");
                        capturedImageUri = Uri.fromFile(photoFile);

                        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        i.putExtra(MediaStore.EXTRA_OUTPUT, PhotoContentProvider.CONTENT_URI);

                        startActivityForResult(i, CAMERA_RESULT);
                    }
                }else{
                    Toast.makeText(getContext(), R.string.CAMERA_NOT_AVAILABLE,
                            Toast.LENGTH_LONG).show();
                }
            }
        }catch (Exception err){
            err.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode)
        {
            // Both the storage and the camera requests use code 1, so one message covers either
            // denial. A grant triggers nothing here, and the user has to tap the picture button
            // again.
            case 1:

                // An empty grantResults array, which Android delivers when the request is
                // interrupted, is treated as a denial.
                if(grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(), "Cannot run application because camera service permission" +
                            " nor drive permission have not been granted", Toast.LENGTH_SHORT).show();

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shown when a picture is requested before location, deviation and contact are all set. OK
     * just closes it and does nothing else.
     */
    private void ShowPictureAddMessage(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.ADD_FIRST_IMAGE_MESSAGE)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked OK button
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
