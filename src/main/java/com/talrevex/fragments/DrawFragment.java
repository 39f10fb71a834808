/*
 * Lets the user draw coloured strokes over a stored warning photo and save the result under the
 * same photo id. On creation it reads the warning id from settings, loads that Warning and its
 * photo, and installs a touch listener. Each finger-down makes a new Path and Paint and appends
 * them to the static lists, and each move extends that path. Menu actions change colour, clear
 * strokes, save or return; saving and returning both write the warning's ids to settings and swap
 * WarningFragment into the content pane.
 */
package com.talrevex.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selnovel.Model.Warning;
import com.selnovel.selnovel.DrawingImageView;
import com.selnovel.selnovel.MainActivity;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.talrevex.utils.PhotoUtil;
import com.selnovel.utils.SettingUtil;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

public class DrawFragment extends Fragment {
    Database db;
    /**
     * Static, so the colour outlives the fragment; creation, clearing and GoBack, which saving and
     * returning call, all reset it to yellow.
     */
    public static int colorCode = Color.YELLOW;
    DrawingImageView drawingView;
    Paint thisPaint;
    /**
     * Each finger-down appends one Path here and one Paint to paintList at the same moment.
     */
    public static List<Path> pathList = new ArrayList<>();
    public static List<Paint> paintList = new ArrayList<>();
    Warning warning;
    /**
     * Stays 0 unless a warning was loaded; it serves both to load the background photo and as the
     * key the saved bitmap is written under.
     */
    int photoId;
    Path strokePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deviation, container, false);
    }

    //This function is automatically called after creation of the view and initialising the view with the layout defined above.
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A result of 1 ends setup before the database, colour, photo or touch listener are set
        // up.
        if (FragmentUtil.CheckIfBundleNull(savedInstanceState, db, new DrawFragment(), getActivity().getSupportFragmentManager()) == 1)
            return;

        db = new Database(getContext());

        colorCode = Color.YELLOW;
        LinkUtil.UpdateDrawMenu(colorCode);

        drawingView = (DrawingImageView) getActivity().findViewById(R.id.design_menu_item_text);

        int id = SettingUtil.readIntSettings(getContext(), "warning_id");
        // With no stored warning id, photoId stays 0 and warning stays null, so GoBack writes no
        // warning ids.
        if (id > 0) {
            warning = db.GetWarning(id);
            photoId = warning.getPhoto();
        }

        // Loads the stored photo with this id into the drawing view as the background for strokes.
        PhotoUtil.LoadImageFromStorageAndSetForImageView(photoId, R.id.design_menu_item_text, getView(), getContext());

        drawingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DrawingImageView drawingImageView = (DrawingImageView) v;    //cast to the extended version of ImageView
                float xPos = event.getX();
                float yPos = event.getY();

                // A stroke keeps the colour that was current at its finger-down, because its Paint
                // is built then; changing colour later affects only new strokes.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        strokePath = new Path();
                        pathList.add(strokePath);
                        thisPaint = new Paint();
                        thisPaint.setAntiAlias(true);
                        // Stroke width 10 is in pixels, and round joins keep the bends between
                        // move points from being sharp.
                        thisPaint.setStrokeWidth(10);
                        thisPaint.setColor(colorCode);
                        thisPaint.setStyle(Paint.Style.STROKE);
                        thisPaint.setStrokeJoin(Paint.Join.ROUND);
                        paintList.add(thisPaint);
                        strokePath.moveTo(xPos, yPos);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        strokePath.lineTo(xPos, yPos);
                        // Only moves trigger a redraw; a finger-down alone adds a path with no
                        // segments yet.
                        drawingImageView.invalidate();
                        break;
                    // Up, cancel and other actions return false, so they are not consumed; the
                    // stroke already holds every point up to the last move.
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Stores the warning's parameter, round and warning ids only when a warning was loaded, then
     * resets the colour and menu before replacing the pane.
     */
    public void GoBack() {
        Fragment warningFragment = new WarningFragment();

        //saving warning ids in preferences
        if (warning != null) {
            SettingUtil.writeIntSettings(getContext(), "parameter_id", warning.getParamId());
            SettingUtil.writeIntSettings(getContext(), "round_id", warning.getRound());
            SettingUtil.writeIntSettings(getContext(), "warning_id", warning.getId());
        }

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        //create new transaction
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        colorCode = Color.YELLOW;
        LinkUtil.UpdateMenuWarning(getContext());

        if (MainActivity.ONE_COLUMN)
            fragmentTransaction.replace(R.id.save, warningFragment, "WARNING");
        else
            fragmentTransaction.replace(R.id.cancel, warningFragment, "WARNING");
        fragmentTransaction.commit();
    }

    public void SaveClicked() {
        // With the cache enabled, getDrawingCache returns a bitmap of the view as displayed, photo
        // and strokes together.
        drawingView.setDrawingCacheEnabled(true);
        Bitmap drawingCache = drawingView.getDrawingCache();
        try {
            // Scales to a fixed 1216 by 912 without filtering, whatever the view's size or aspect;
            // any exception, such as a null cache, is printed and the screen stays open with the
            // strokes intact.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(drawingCache, 1216, 912, false);
            PhotoUtil.SaveBitmapToInternalStorage(resizedBitmap, getContext(), photoId);
            pathList = new ArrayList<>();
            drawingView.invalidate();
            GoBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ColorClicked() {
        // Cycles yellow, red, green, black, then back to yellow; for example, from green the next
        // colour is black. Any other value is left unchanged.
        if (colorCode == Color.YELLOW) {
            colorCode = Color.RED;
        } else if (colorCode == Color.RED) {
            colorCode = Color.GREEN;
        } else if (colorCode == Color.GREEN) {
            colorCode = Color.BLACK;
        } else if (colorCode == Color.BLACK) {
            colorCode = Color.YELLOW;
        }

        LinkUtil.UpdateDrawMenu(colorCode);
    }

    public void ClearClicked() {
        colorCode = Color.YELLOW;
        LinkUtil.UpdateDrawMenu(colorCode);
        pathList = new ArrayList<>();
        drawingView.invalidate();

        // Reloads the stored photo so the view shows the saved version again.
        PhotoUtil.LoadImageFromStorageAndSetForImageView(photoId, R.id.design_menu_item_text, getView(), getContext());
    }

    public void ReturnClicked() {
        // Discards the strokes without saving before leaving.
        pathList = new ArrayList<>();
        drawingView.invalidate();
        GoBack();
    }
}
