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

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public DrawingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The photo is drawn first, so the strokes land on top of it.
        super.onDraw(canvas);
        // The lists are read again on every draw, so each redraw shows the strokes as they are
        // then.
        List<Path> paths = DrawFragment.pathList;
        List<Paint> paints = DrawFragment.paintList;
        // Each stroke's path and paint are added together, so they pair by index.
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }
}
