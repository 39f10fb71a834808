/*
 * Lets the user draw freehand strokes over a warning's photo and save the result back over that
 * photo. The warning id comes from the stored "warning_id" setting, and that warning's photo is
 * loaded into the drawing view. A touch listener appends one Path and one Paint per stroke to two
 * static lists that stay aligned by index. Save scales the view's drawing cache and stores it
 * under the photo id. Save, Clear and Return all reset both lists, and Save and Return go back to
 * WarningFragment after writing the warning's ids to settings.
 */
package com.selnovel.fragments;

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
import com.selnovel.utils.Database;
import com.selnovel.utils.FragmentUtil;
import com.selnovel.utils.LinkUtil;
import com.selnovel.utils.PhotoUtil;
import com.selnovel.utils.SettingUtil;
import com.selnovel.selnovel.DrawingImageView;
import com.selnovel.selnovel.MainActivity;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

public class DrawFragment extends Fragment {

    DrawingImageView drawingView;
    Database db;
    /**
     * Photo id of the loaded warning; it stays 0 when no positive warning id is stored.
     */
    int photoId;
    Warning warning;

    /**
     * Static, so strokes persist across instances until a reset creates new lists; entry i of
     * pathList goes with entry i of paintList.
     */
    public static List<Path> pathList = new ArrayList<>();
    public static List<Paint> paintList = new ArrayList<Paint>();
    Path strokePath;
    Paint thisPaint;
    /**
     * Pen color for new strokes. Only ColorClicked changes it, and setup, Clear and GoBack reset
     * it to yellow.
     */
    public static int colorCode = Color.YELLOW;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_draw, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (FragmentUtil.CheckIfBundleNull(savedInstanceState, db, new DrawFragment(), getActivity().getSupportFragmentManager(), "DRAW") == 1)
            return;

        db = new Database(getContext());

        colorCode = Color.YELLOW;

        LinkUtil.UpdateDrawMenu(colorCode);

        drawingView = ((DrawingImageView)getActivity().findViewById(R.id.warning_image));

        int id = SettingUtil.readIntSettings(getContext(), "warning_id");

        // A stored id of 0 or less leaves warning null and photoId at 0.
        if(id > 0) {
            warning = db.GetWarning(id);
            photoId = warning.getPhoto();
        }

        PhotoUtil.LoadImageFromStorageAndSetForImageView(photoId, R.id.warning_image, getView(), getContext());

        drawingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DrawingImageView drawView = (DrawingImageView)v;
                boolean returnVal = false;
                float eventX = event.getX();
                float eventY = event.getY();

                // ACTION_DOWN opens a new stroke with its own Paint in the current color, so later
                // color changes leave older strokes as drawn. ACTION_MOVE extends the stroke and
                // redraws the view. Any other action, ACTION_UP included, returns false.
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        strokePath = new Path();
                        pathList.add(strokePath);

                        thisPaint = new Paint();
                        thisPaint.setAntiAlias(true);
                        thisPaint.setStrokeWidth(10f);
                        thisPaint.setColor(colorCode);
                        thisPaint.setStyle(Paint.Style.STROKE);
                        thisPaint.setStrokeJoin(Paint.Join.ROUND);

                        paintList.add(thisPaint);

                        strokePath.moveTo(eventX, eventY);
                        // Returning true on the down event keeps the following move events coming
                        // to this listener.
                        returnVal = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        strokePath.lineTo(eventX, eventY);
                        drawView.invalidate();
                        returnVal = true;
                        break;
                    default:
                        return false;
                }
                return returnVal;
            }
        });
    }

    /**
     * Writes the warning's parameter, round and id to settings, then replaces this fragment with
     * WarningFragment. It uses the list container on one-column layouts and the detail container
     * otherwise.
     */
    public void GoBack() {

        Fragment fragment = new WarningFragment();

        SettingUtil.writeIntSettings(getContext(), "parameter_id", warning.getParamId());
        SettingUtil.writeIntSettings(getContext(), "round_id", warning.getRound());
        SettingUtil.writeIntSettings(getContext(), "warning_id", warning.getId());

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        colorCode = Color.YELLOW;

        LinkUtil.UpdateMenuWarning(getContext());

        if (MainActivity.ONE_COLUMN) {
            fragmentTransaction.replace(R.id.list_container, fragment, "WARNING");
        } else {
            fragmentTransaction.replace(R.id.detail_container, fragment, "WARNING");
        }

        fragmentTransaction.commit();
    }

    public void SaveClicked() {
        // Captures what the view currently shows, the photo and the strokes together, through its
        // drawing cache.
        drawingView.setDrawingCacheEnabled(true);
        Bitmap drawingCache = drawingView.getDrawingCache();
        Bitmap resizedBitmap;

        try {
            // Scales to a fixed 1216 x 912 without filtering, whatever the size of the view.
            resizedBitmap = Bitmap.createScaledBitmap(drawingCache, 1216, 912, false);

            PhotoUtil.SaveBitmapToInternalStorage(resizedBitmap, getContext(), photoId);

            // The paths and their paints are reset together, so new strokes pair by index.
            pathList = new ArrayList<>();
            paintList = new ArrayList<>();
            drawingView.invalidate();

            GoBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ColorClicked() {
        // Cycles yellow, red, green, black, then back to yellow; any other value is left
        // unchanged.
        if (colorCode == Color.YELLOW)
            colorCode = Color.RED;
        else if (colorCode == Color.RED)
            colorCode = Color.GREEN;
        else if (colorCode == Color.GREEN)
            colorCode = Color.BLACK;
        else if (colorCode == Color.BLACK)
            colorCode = Color.YELLOW;

        LinkUtil.UpdateDrawMenu(colorCode);
    }

    /**
     * Drops the strokes and reloads the stored photo, so the view shows the last saved image in
     * the default color.
     */
    public void ClearClicked() {
        colorCode = Color.YELLOW;

        LinkUtil.UpdateDrawMenu(colorCode);

        pathList=new ArrayList<>();
        paintList=new ArrayList<>();
        drawingView.invalidate();

        PhotoUtil.LoadImageFromStorageAndSetForImageView(photoId, R.id.warning_image, getView(), getContext());
    }

    /**
     * Leaves without saving: the strokes are dropped and the stored photo is untouched.
     */
    public void ReturnClicked() {
        pathList=new ArrayList<>();
        paintList=new ArrayList<>();
        drawingView.invalidate();

        GoBack();
    }
}
