package com.selnovel.selnovel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.selnovel.utils.LinkUtil;

/**
 * The one activity: a toolbar whose menu every screen fills through LinkUtil, the side menu in
 * list_container and the screens in detail_container.
 */
public class MainActivity extends AppCompatActivity {

    /** The purchase flow is started from the activity with this request code. */
    private static final int PURCHASE_REQUEST = 10001;

    /**
     * Static, so it always points at the toolbar of the latest created activity.
     */
    public static Toolbar toolbar;
    public static boolean ONE_COLUMN;
    /** Colour of the panel that a swiped list row shows for deleting it. */
    public static final int CUSTOM_RED = 0xFFE53935;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // True when the layout has no detail_container, that is, a single-pane layout.
        ONE_COLUMN = findViewById(R.id.detail_container) == null;
        // The toolbar stands on its own: an action bar would clear the items the screens add.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The click counts as handled exactly when CheckIdLinks returns true.
                return LinkUtil.CheckIdLinks(item.getItemId(), getSupportFragmentManager(), MainActivity.this);
            }
        });

        // Only on a first start: after a restore the fragment manager brings the fragments back
        // itself, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            LinkUtil.MenuAddLinkFragment(fragmentManager);
            LinkUtil.MenuAddDetailFragment(fragmentManager);
        }
    }

    /**
     * The support library hands a fragment only the results of requests the fragment started
     * itself, so the purchase result goes to the Print screen from here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs the Print screen added with the tag "PRINT"; without it the result takes the
        // default handling.
        Fragment print = getSupportFragmentManager().findFragmentByTag("PRINT");
        if (requestCode == PURCHASE_REQUEST && print != null)
            print.onActivityResult(requestCode, resultCode, data);
        else
            super.onActivityResult(requestCode, resultCode, data);
    }
}
