package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.data.MineInfo;
import com.melrolio.kingdom.grid.GridPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * The alliance mines, three to a row: a disc each (green when the player's alliance holds it, red
 * when another does, grey when free) with its name below. A tap on a disc is handed to the listener
 * with the mine's index.
 */
public class MinesMapView extends View {
    OnTouchDepotListener touchListener;
    /** The centre of each mine's disc, in view pixels, in list order. */
    final List<GridPosition> minePositions = new ArrayList<GridPosition>();
    final int touchRadius;
    private final List<MineInfo> mines = new ArrayList<MineInfo>();
    private final GestureDetector detector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MinesMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new MinesMapGestureListener(this));
        touchRadius = (int) (24 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(touchRadius / 2);
    }

    public void setOnTouchDepotListener(OnTouchDepotListener listener) {
        touchListener = listener;
    }

    public void setMinesList(ArrayList<MineInfo> list) {
        synchronized (list) {
            mines.clear();
            for (MineInfo mine : list) {
                mines.add(new MineInfo(mine));
            }
        }
        place(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place(w, h);
    }

    private void place(int w, int h) {
        minePositions.clear();
        int rows = Math.max(1, (mines.size() + 2) / 3);
        for (int i = 0; i < mines.size(); i++) {
            GridPosition g = new GridPosition();
            g.x = w * (2 * (i % 3) + 1) / 6;
            g.y = h * (2 * (i / 3) + 1) / (2 * rows);
            minePositions.add(g);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String own = AllianceService.getCache().name;
        for (int i = 0; i < minePositions.size(); i++) {
            GridPosition g = minePositions.get(i);
            MineInfo mine = mines.get(i);
            boolean free = mine.getOwner() == null || mine.getOwner().length() == 0;
            paint.setColor(free ? Color.GRAY : mine.getOwner().equals(own) ? Color.rgb(40, 160, 60) : Color.rgb(200, 50, 40));
            canvas.drawCircle(g.x, g.y, touchRadius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(mine.getName(), g.x, g.y + touchRadius + paint.getTextSize(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is taken, so the tap's release reaches the detector after its press.
        detector.onTouchEvent(event);
        return true;
    }
}
