package com.selnovel.selnovel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selnovel.fragments.DrawFragment;

import java.util.List;

/**
 * The photo on the drawing screen with the strokes of DrawFragment painted over it, so the drawing
 * cache that DrawFragment saves holds both.
 */
public class DrawingImageView extends ImageView {

    public DrawingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Path> paths = DrawFragment.pathList;
        List<Paint> paints = DrawFragment.paintList;
        // Clear and save replace pathList but keep paintList, so the current paths belong to the
        // last paints: pair them from the tail.
        int offset = paints.size() - paths.size();
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(offset + i));
        }
    }
}
