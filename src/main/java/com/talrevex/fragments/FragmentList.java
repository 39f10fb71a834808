/*
 * Builds a two-part navigation menu: six settings entries in one list and two function entries in
 * another, each carrying a resource id, a string-derived id and an icon. Clicking an entry hands
 * its resource id to LinkUtil.CheckIdLinks, hides the soft keyboard if a view has focus, and
 * rebuilds both lists with that id marked as selected. Each rebuild sets every ListView to the
 * full height of its rows, so all entries show without scrolling inside the list.
 */
package com.talrevex.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selnovel.Model.MenuItem;
import com.talrevex.utils.LinkUtil;
import com.talrevex.utils.MenuAdapter;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentList extends Fragment {
    private List<MenuItem> menuItems = new ArrayList<>();
    private List<MenuItem> funcItems = new ArrayList<>();
    private MenuAdapter adapter;
    private MenuAdapter funcAdapter;
    private List<String> mDataSourceList = new ArrayList<>();
    private List<FragmentTransaction> mBackStackList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_layout, container, false);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        // The lists are found through the activity, so they must already be in its layout here.
        // The first build passes R.string.FIXED as the selected id, which AddMenuItem compares
        // against each entry's resource id.
        super.onActivityCreated(savedInstanceState);

        //adding the first items
        RefreshLists(R.string.FIXED);

        final ListView listView = (ListView) getActivity().findViewById(R.id.deviation_detail);
        ListView functionView = (ListView) getActivity().findViewById(R.id.parameter_spinner);

        //setting on click listeners for each item of the listview
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                //checking the resource
                MenuItem selectedMenuItem = menuItems.get(position);
                // The entry's resource id, not its list position, decides what LinkUtil does.
                LinkUtil.CheckIdLinks(selectedMenuItem.getResource(), getFragmentManager(), getContext());

                InputMethodManager inputMethodManager =
                        (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

                // getCurrentFocus is null when no view has focus; then there is no keyboard to hide.
                View focus = getActivity().getCurrentFocus();
                if (focus != null) {
                    inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }

                // Rebuilding with the clicked resource id moves the selected mark; for example,
                // clicking the R.id.row_post_code entry leaves only that entry marked.
                UpdateMenuList(selectedMenuItem.getResource());
            }
        });
        functionView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                //checking the resource
                MenuItem selectedMenuItem = funcItems.get(position);
                LinkUtil.CheckIdLinks(selectedMenuItem.getResource(), getFragmentManager(), getContext());

                InputMethodManager inputMethodManager =
                        (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

                View focus = getActivity().getCurrentFocus();
                if (focus != null) {
                    inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }

                // The same rebuild as the main list, so choosing a function entry also clears any
                // mark in the settings list.
                UpdateMenuList(selectedMenuItem.getResource());
            }
        });
    }

    /**
     * Each call builds fresh item lists and adapters for both ListViews rather than updating the
     * old ones, then sizes each view to fit its rows.
     */
    private void RefreshLists(int id) {
        menuItems = GetMenuItems(id);
        ListView listView = (ListView) getActivity().findViewById(R.id.deviation_detail);
        adapter = new MenuAdapter(getActivity(), menuItems);
        listView.setAdapter(adapter);
        justifyListViewHeightBasedOnChildren(listView);

        funcItems = GetFunctionMenu(id);
        ListView functionView = (ListView) getActivity().findViewById(R.id.parameter_spinner);
        funcAdapter = new MenuAdapter(getActivity(), funcItems);
        functionView.setAdapter(funcAdapter);
        adapter.notifyDataSetChanged();
        justifyListViewHeightBasedOnChildren(functionView);
    }

    private void UpdateMenuList(int id) {
        RefreshLists(id);

        adapter.notifyDataSetChanged();
    }

    private List<MenuItem> GetMenuItems(int id) {
        List<MenuItem> list = new ArrayList<>();

        list.add(AddMenuItem(R.id.row_street_text, R.string.REMOVE_PERSON_AND_ROUNDS, R.mipmap.empty_deviation, id, true));
        list.add(AddMenuItem(R.id.row_street, R.string.No, R.mipmap.empty_deviation, id, true));
        list.add(AddMenuItem(R.id.row_post_code_text, R.string.NOT_LICENSED, R.mipmap.empty_deviation, id, true));
        list.add(AddMenuItem(R.id.row_post_code, R.string.DATABASE, R.mipmap.empty_deviation, id, true));
        list.add(AddMenuItem(R.id.row_post_office_text, R.string.CLEAR, R.mipmap.empty_deviation, id, true));
        list.add(AddMenuItem(R.id.row_post_office, R.string.LEVELS, R.mipmap.empty_deviation, id, true));

        return list;
    }

    private List<MenuItem> GetFunctionMenu(int id) {
        List<MenuItem> list = new ArrayList<>();

        list.add(AddMenuItem(R.id.row_number_text, R.string.FIXED, R.mipmap.home_database_icon, id, false));
        list.add(AddMenuItem(R.id.row_number, R.string.SEND_AN_EMAIL, R.mipmap.print_icon, id, false));

        return list;
    }

    /**
     * id is the entry's layout resource id, used to mark the selection and passed to LinkUtil on
     * click. name is a string resource whose text is shown and which also becomes the item's id.
     * settings is true for main-list entries and false for function entries.
     */
    private MenuItem AddMenuItem(int id, int name, int icon, int selectedId, boolean settings) {
        MenuItem item = new MenuItem();

        item.setResource(id);
        item.setIcon(icon);
        item.setName(getResources().getString(name));
        // An entry is marked only when selectedId equals its resource id.
        item.setSelected(selectedId == id);
        item.setId(name);
        item.setSettings(settings);

        return item;
    }

    /**
     * Sets the list's height to the sum of its rows' heights plus the dividers between them.
     * Example: 6 rows of 120 px with 2 px dividers give 720 + 2 × 5 = 730 px.
     */
    public void justifyListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter adapter = listView.getAdapter();

        // Without an adapter there is nothing to measure, and the height is left as it is.
        if (adapter == null) {
            return;
        }
        ViewGroup vg = listView;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // The adapter builds each row fresh, with no recycled view, only so it can be
            // measured.
            View listItem = adapter.getView(i, null, vg);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height without the list's width as a limit.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams par = listView.getLayoutParams();
        par.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(par);
        listView.requestLayout();
    }
}
