/*
 * Shows the stored contacts in a list and lets the user edit, add and delete them. In
 * onActivityCreated, FragmentUtil.CheckIfBundleNull is asked first; unless it returns 1, the
 * Database is opened, the contacts are loaded and a ContactAdapter is bound to the list. One
 * SwipeDetector listens to the list's touches, and both click handlers read it. A right-to-left
 * swipe on a row adds a red delete panel, a left-to-right swipe removes it, and a plain tap opens
 * an edit dialog. The add and edit dialogs write to the database and then call RefreshAll, which
 * reloads every contact and binds a new adapter.
 */
package com.selnovel.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovel.Model.Contact;
import com.selnovel.utils.AlertUtil;
import com.selnovel.utils.ContactAdapter;
import com.selnovel.utils.Database;
import com.selnovel.utils.FragmentUtil;
import com.selnovel.utils.LinkUtil;
import com.selnovel.utils.SwipeDetector;
import com.selnovel.selnovel.MainActivity;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends Fragment {
    /**
     * Static, so every instance of this fragment shares it; it is replaced on each load and
     * refresh, and the delete panel reads it to map a row position to its Contact.
     */
    public static ContactAdapter adapter;
    /**
     * Assigned only inside the setup branch of onActivityCreated; AddContact, RefreshAll and
     * UpdateContact use it, so they depend on that branch having run.
     */
    public Database db;
    /**
     * UpdateContact indexes this by list position, so it must stay in the order the adapter shows;
     * RefreshAll swaps in a freshly loaded list.
     */
    List<Contact> contacts = new ArrayList<>();
    /**
     * Id of every delete panel; a row holds one, so a lookup within the row finds that row's
     * panel.
     */
    private int LAYOUT_ID = View.generateViewId();

    /**
     * The layout is inflated without attaching to the container; the list inside it is later
     * looked up through the activity, not through this view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new instance of this fragment, handed to the bundle check together with the fragment
        // manager and the tag CONTACT.
        Fragment con = new ContactFragment();

        // Any result other than 1 runs the setup below; on 1 this method binds nothing and opens
        // no database.
        if (FragmentUtil.CheckIfBundleNull(savedInstanceState, db, con,
                getActivity().getSupportFragmentManager(), "CONTACT") != 1){
            db = new Database(this.getContext());
            LinkUtil.UpdateMenuAdd(R.string.CONTACT, R.id.menu_contact_detail, getContext());

            contacts = db.GetContacts();
            // Looked up in the activity's view tree, which holds this fragment's layout by the
            // time onActivityCreated runs.
            final ListView listView = (ListView) getActivity().findViewById(R.id.contact_detail);
            adapter = new ContactAdapter(getActivity(), contacts);
            listView.setAdapter(adapter);
            // This single detector is both the list's touch listener and the source the click
            // handlers query, so swipeDetected and getAction describe the gesture that ended in
            // the click.
            final SwipeDetector swipeDetector = new SwipeDetector();
            listView.setOnTouchListener(swipeDetector);

            // A swipe turns the click into showing or hiding the row's delete panel; a click
            // without a swipe opens the edit dialog.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, final View v, final int position, long id) {
                    // Both views are looked up inside the clicked row, so each row's panel and
                    // offset are changed on their own.
                    final RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.btn_holder);
                    final LinearLayout back_button = (LinearLayout) v.findViewById(R.id.back_button);

                    if (swipeDetector.swipeDetected()){
                        // A right-to-left swipe builds a red panel with a trash icon on the row's
                        // right edge.
                        if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
                            final LinearLayout LL = new LinearLayout(v.getContext());
                            LL.setBackgroundColor(MainActivity.CUSTOM_RED);
                            LL.setOrientation(LinearLayout.VERTICAL);
                            // Every panel gets LAYOUT_ID, so a later swipe or delete can find and
                            // remove it within its row.
                            LL.setId(LAYOUT_ID);

                            // you can change layout params here
                            RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            LLParams.rightMargin = 0;
                            // The width is in pixels and matches the setX(-250) shift of the row
                            // content below, so the panel fills the strip the content slides away
                            // from.
                            LLParams.width = 250;
                            // Copies the row content's current height so the panel spans the full
                            // row.
                            LLParams.height = back_button.getHeight();

                            LL.setLayoutParams(LLParams);

                            // Set an image view
                            ImageView trashIcon = new ImageView(v.getContext());
                            trashIcon.setImageResource( R.mipmap.trash );

                            // you can change layout params here
                            FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                            trashIcon.setLayoutParams(trashIconParams);

                            LL.addView(trashIcon);
                            // Drops a panel left by an earlier swipe on this row before adding the
                            // new one, so only one is shown.
                            btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                            btn_holder.addView(LL);

                            // Tapping the panel deletes the row's contact, either at once or
                            // through a confirmation dialog.
                            LL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // v here is the panel, not the row; the list gives the position
                                    // of the row that holds it.
                                    int pos = listView.getPositionForView(v);
                                    // The contact is read from the adapter, not from contacts,
                                    // using the position the list reports for the panel.
                                    Contact contact = adapter.getItem(pos);
                                    AlertUtil alertUtil = new AlertUtil();

                                    // Contacts used in rounds go to the dialog from
                                    // CreateAlertForDelete instead of being deleted here; others
                                    // are deleted from the database at once, and their row and
                                    // position are passed to CreateDeleteAnimation.
                                    if (db.CheckIfContactInRounds(contact.getId())){
                                        AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v,
                                                AlertUtil.CONTACT_VARIATION, contact, pos);
                                        alert.show();
                                    }
                                    else {
                                        db.DeleteContact(contact);
                                        alertUtil.CreateDeleteAnimation(v, AlertUtil.CONTACT_VARIATION, pos);
                                    }

                                    // Whichever branch ran, the row content slides back and the
                                    // panel is removed, so the row looks normal again even while a
                                    // dialog is open.
                                    back_button.setX(0);
                                    // findViewById on the panel itself matches it, as LAYOUT_ID
                                    // is its id.
                                    LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                                    btn_holder.removeView(LL);
                                }
                            });

                            // Slides the row content 250 pixels left, the same as the panel's
                            // width.
                            back_button.setX(-250);
                        }
                        else if (swipeDetector.getAction() == SwipeDetector.Action.LR){
                            back_button.setX(0);
                            LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                            btn_holder.removeView(LL);
                        }
                    }
                    else {
                        // A plain click edits the contact at the clicked position.
                        UpdateContact(position);
                    }
                }
            });

            // A long press is handled exactly like a click: the same swipe checks, the same panel
            // and the same edit dialog.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, final View v, final int position, long id) {
                    final RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.btn_holder);
                    final LinearLayout back_button = (LinearLayout) v.findViewById(R.id.back_button);

                    if (swipeDetector.swipeDetected()){
                        if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
                            final LinearLayout LL = new LinearLayout(v.getContext());
                            LL.setBackgroundColor(MainActivity.CUSTOM_RED);
                            LL.setOrientation(LinearLayout.VERTICAL);
                            LL.setId(LAYOUT_ID);

                            // you can change layout params here
                            RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            LLParams.rightMargin = 0;
                            LLParams.width = 250;
                            LLParams.height = back_button.getHeight();

                            LL.setLayoutParams(LLParams);

                            // Set an image view
                            ImageView trashIcon = new ImageView(v.getContext());
                            trashIcon.setImageResource( R.mipmap.trash );

                            // you can change layout params here
                            FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                            trashIcon.setLayoutParams(trashIconParams);

                            LL.addView(trashIcon);
                            btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                            btn_holder.addView(LL);

                            LL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int pos = listView.getPositionForView(v);
                                    Contact contact = adapter.getItem(pos);
                                    AlertUtil alertUtil = new AlertUtil();

                                    if (db.CheckIfContactInRounds(contact.getId())){
                                        AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v,
                                                AlertUtil.CONTACT_VARIATION, contact, pos);
                                        alert.show();
                                    }
                                    else {
                                        db.DeleteContact(contact);
                                        alertUtil.CreateDeleteAnimation(v, AlertUtil.CONTACT_VARIATION, pos);
                                    }

                                    back_button.setX(0);
                                    LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                                    btn_holder.removeView(LL);
                                }
                            });

                            // Same 250-pixel shift as in the click handler, matching the panel
                            // width.
                            back_button.setX(-250);
                        }
                        else if (swipeDetector.getAction() == SwipeDetector.Action.LR){
                            back_button.setX(0);
                            LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                            btn_holder.removeView(LL);
                        }
                    }
                    else {
                        // A long press without a swipe also opens the edit dialog.
                        UpdateContact(position);
                    }
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Shows the one-line dialog; Save builds a Contact from the typed name, stores it, sets its id
     * from the value AddContact returns and reloads the list.
     */
    public void AddContact(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        final View dialogView = inflater.inflate(R.layout.alert_oneline, null);

        builder.setView(dialogView);
        // The dialog is created before the button listeners are attached, so both listeners can
        // dismiss it.
        final AlertDialog alert = builder.create();

        Button save = (Button) dialogView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText value = (EditText) dialogView.findViewById(R.id.value);
                Contact contact = new Contact();
                contact.setName(value.getText().toString());
                contact.setId(db.AddContact(contact));
                // Reloads every contact rather than adding one row, which also picks up the
                // database's ordering.
                RefreshAll();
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
     * Empties the old list object, loads a new one from the database, wraps it in a new adapter
     * and binds that adapter to the list.
     */
    public void RefreshAll() {
        contacts.clear();
        contacts = db.GetContacts();
        adapter = new ContactAdapter(getActivity(), contacts);
        // No reference to the list is kept, so it is looked up again through the activity each
        // time.
        ListView listView = (ListView) getActivity().findViewById(R.id.contact_detail);
        listView.setAdapter(adapter);
    }

    /**
     * Reuses the add dialog's layout with an update title and the current name filled in; position
     * indexes contacts, so it must match the order the adapter shows.
     */
    private void UpdateContact(final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View dialogView = inflater.inflate(R.layout.alert_oneline, null);

        builder.setView(dialogView);
        TextView topic = (TextView) dialogView.findViewById(R.id.topic);
        final EditText value = (EditText) dialogView.findViewById(R.id.value);
        // The topic text is the only difference from the add dialog's layout.
        topic.setText(getText(R.string.UPDATE));

        Contact contact = contacts.get(position);
        value.setText(contact.getName());

        final AlertDialog alert = builder.create();

        Button save = (Button) dialogView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact is fetched again when Save is pressed, from whatever list contacts
                // holds at that moment.
                Contact contact = contacts.get(position);
                contact.setName(value.getText().toString());
                // Writes the changed name, then RefreshAll reloads the list so the row shows it.
                db.UpdateContact(contact);
                RefreshAll();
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

}
