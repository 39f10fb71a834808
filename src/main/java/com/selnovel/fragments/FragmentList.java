/*
 * Builds the side menu from two lists: database entries (site, person, parameter, deviation,
 * contact, location) and function entries (home, start). A tap on either list passes the entry's
 * resource id to LinkUtil.CheckIdLinks, hides the soft keyboard, and rebuilds both lists with that
 * entry marked selected. Both lists are sized to their content, so each shows all its rows at full
 * height.
 */
package com.selnovel.fragments;

import android.content.Context;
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
import com.selnovel.utils.LinkUtil;
import com.selnovel.utils.MenuAdapter;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentList extends Fragment {

    /**
     * Recreated on every refresh, together with funcAdapter.
     */
    private MenuAdapter adapter;
    private MenuAdapter funcAdapter;
    private List<MenuItem> menuItems = new ArrayList<>();
    private List<MenuItem> funcItems = new ArrayList<>();
    private List<String> mDataSourceList = new ArrayList<>();
    private List<FragmentTransaction> mBackStackList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts with the home entry marked selected.
        RefreshLists(R.id.menu_home);

        ListView listView = (ListView) getActivity().findViewById(R.id.fragment_list);
        ListView functionView = (ListView) getActivity().findViewById(R.id.function_list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                // Positions map straight into the list built by the latest refresh, which is the
                // list the adapter shows.
                MenuItem selectedMenuItem = menuItems.get(position);

                LinkUtil.CheckIdLinks(selectedMenuItem.getResource(), getFragmentManager(), getContext());

                InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                View focus = getActivity().getCurrentFocus();
                // Only a focused view has a window token from which the keyboard can be hidden.
                if (focus != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            focus.getWindowToken(), 0);
                }

                // Rebuilds both lists so the tapped entry shows as selected.
                UpdateMenuList(selectedMenuItem.getResource());
            }
        });

        functionView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                MenuItem selectedMenuItem = funcItems.get(position);

                LinkUtil.CheckIdLinks(selectedMenuItem.getResource(), getFragmentManager(), getContext());

                InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                View focus = getActivity().getCurrentFocus();
                if (focus != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            focus.getWindowToken(), 0);
                }

                UpdateMenuList(selectedMenuItem.getResource());
            }
        });

    }

    /**
     * Marks as selected the entry whose resource id equals id, the view id of a menu entry.
     */
    private void RefreshLists(int id) {

        menuItems = GetMenuItems(id);
        ListView listView = (ListView) getActivity().findViewById(R.id.fragment_list);
        adapter = new MenuAdapter(getActivity(), menuItems);
        listView.setAdapter(adapter);

        // Sizing runs after the adapter is set, because the measurement reads the rows through the
        // list's adapter.
        justifyListViewHeightBasedOnChildren(listView);

        funcItems = GetFunctionMenu(id);
        ListView functionView = (ListView) getActivity().findViewById(R.id.function_list);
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
        List<MenuItem> menuItems = new ArrayList<>();

        menuItems.add(AddMenuItem(R.id.menu_site, R.string.SITE, R.mipmap.home_database_icon, id, true));
        menuItems.add(AddMenuItem(R.id.menu_person, R.string.PERSON, R.mipmap.home_database_icon, id, true));
        menuItems.add(AddMenuItem(R.id.menu_parameter, R.string.PARAMETER, R.mipmap.home_database_icon, id, true));
        menuItems.add(AddMenuItem(R.id.menu_deviation, R.string.DEVIATION, R.mipmap.home_database_icon, id, true));
        menuItems.add(AddMenuItem(R.id.menu_contact, R.string.CONTACT, R.mipmap.home_database_icon, id, true));
        menuItems.add(AddMenuItem(R.id.menu_location, R.string.LOCATION, R.mipmap.home_database_icon, id, true));

        return menuItems;
    }

    private List<MenuItem> GetFunctionMenu(int id) {
        List<MenuItem> menuItems = new ArrayList<>();

        menuItems.add(AddMenuItem(R.id.menu_home, R.string.HOME, R.mipmap.home_icon, id, false));
        menuItems.add(AddMenuItem(R.id.menu_start, R.string.START, R.mipmap.start_round_icon, id, false));

        return menuItems;
    }

    /**
     * Builds one entry. It is selected when its view id equals selectedId, its id is the name
     * string resource, and settings is true for database entries and false for function entries.
     */
    private MenuItem AddMenuItem(int id, int name, int icon, int selectedId, boolean settings) {
        MenuItem item = new MenuItem();

        item.setResource(id);
        item.setIcon(icon);
        item.setName(getResources().getString(name));
        item.setSelected((selectedId == id));
        item.setId(name);
        item.setSettings(settings);

        return item;
    }

    /**
     * Sets the list's height to fit every row, so the list itself never scrolls; for example, six
     * rows of 120 px with 2 px dividers give 6 × 120 + 5 × 2 = 730 px.
     */
    public void justifyListViewHeightBasedOnChildren (ListView listView) {

        ListAdapter adapter = listView.getAdapter();

        if (adapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams par = listView.getLayoutParams();
        // n rows have n - 1 dividers between them, hence the count minus one.
        par.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(par);
        listView.requestLayout();
    }
}
