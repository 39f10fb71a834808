/*
 * Restores fragments after a configuration change. It acts only when a saved state exists and the
 * passed object is null, swapping fragObj into the containers for the current column mode. The
 * return value is 1 for the one-column layout, 2 for the two-column layout and 0 when no
 * transaction was made.
 */
package com.talrevex.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.selnovel.selnovel.MainActivity;
import com.talrevex.fragments.FragmentList;
import com.selnovel.selnovel.R;

public class FragmentUtil 
{
	int LAYOUT_ID =0;

        
	public static int CheckIfBundleNull(Bundle savedInstanceState, Object object, Fragment fragObj, FragmentManager manager) 
	{
			int retVal = 0;
			if (savedInstanceState != null && object == null && MainActivity.ONE_COLUMN) 
			{
				FragmentTransaction ft = manager.beginTransaction();
				if(MainActivity.ONE_COLUMN)
				{
					ft.replace(R.id.save, fragObj);
				}
				else
				{
					ft.replace(R.id.cancel, fragObj);
				}					
				ft.commit();
				retVal = 1;
			}	
			else if(savedInstanceState != null && object == null && !MainActivity.ONE_COLUMN)
			{
				// Two-column mode puts a new list fragment in R.id.save and fragObj in
				// R.id.cancel, both in one commit.
				FragmentList frag = new FragmentList();
				FragmentTransaction ft = manager.beginTransaction();
				ft.replace(R.id.save, frag);
				ft.replace(R.id.cancel, fragObj);
					ft.commit();
				retVal = 2;
			}
			return retVal;
	}
}
