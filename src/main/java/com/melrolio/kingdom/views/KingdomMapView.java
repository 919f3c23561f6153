/*
 * Draws a 7×7 grid of map cells from a row-major list of MapListItem, selects the touched cell,
 * and turns an accepted fling into a slide of the whole grid. onMeasure sizes the cells from the
 * display's scaled density and creates the rects that drawing uses; onDraw then walks the list and
 * overlays either the selection frame or the move frame. A fling sets moveDirection, and startMove
 * slides the grid out and reports the direction to moveListener. The next setFields slides the new
 * data in from the opposite side, clears the direction and re-enables touch. Each selection is
 * reported to selectListener with the chosen item.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.melrolio.kingdom.activity.map.MapListItem;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;
import java.util.Iterator;

public class KingdomMapView extends View implements View.OnTouchListener {

	private MapSelectionListener selectListener;

	/* package */DirectionListener moveListener; // 移动地图事件监听

	private int screenSize = 0; // 真实屏幕大小

	/** 边长 **/
	private int mapSide = 0;

	/** 地图单个区域边长 **/
	private int fieldSize = 0;

	/**
	 * Text metrics stay 0 until onMeasure scales them by the density.
	 */
	private float textSize = 0;
	private float textPadding = 0;
	private float textBottomMargin = 0;

	/** 地图起点坐标 **/
	private int originX = 0;
	private int originY = 0;

	/** 地点选中的位置 **/
	private int selectedColumn = 3;
	private int selectedRow = 3;

	private boolean touchEnabled = true; // 触摸是否有效

	/**
	 * NONE while idle. Only an accepted fling sets it, and onDown and setFields clear it. It
	 * decides whether onDraw draws the selection frame or the move frame.
	 */
	Direction moveDirection = Direction.NONE; // 移动方向

	boolean active = true;

	/**
	 * Read as row-major cells, 7 per row: item k sits at column k % 7 and row k / 7. onDraw
	 * iterates in this order and selectFieldAt indexes the same way.
	 */
	private ArrayList fields; // 地图对应的数据

	/**
	 * Indexed by MapListItem.getCityType(). Slot 0 is also used for cells that have no item.
	 */
	private Bitmap[] fieldBitmaps; // 地图区域中的各地点

	private Bitmap centerBitmap;

	private Paint bitmapPaint;

	private Paint whitePaint;

	private Paint greenPaint;

	private Paint redPaint;

	/**
	 * Indexed by MapListItem.camp: 0 draws white, 1 and 2 draw green, 3 draws red.
	 */
	private Paint[] textPaints;

	private Context context;

	/**
	 * The part of each bitmap that is copied into a cell. onMeasure chooses it from the display
	 * density.
	 */
	private Rect sourceRect;

	private Rect fieldRect;

	private Rect centerRect;

	/** 地图移动动画 **/
	private TranslateAnimation slideAnimation;

	/** 地图淡出动画 **/
	private AlphaAnimation fadeAnimation;

	/** 缩放密度 **/
	float density = 1;

	/**
	 * 计算地点区域
	 */
	private Rect cellRect(Rect rect, int column, int row) {

		// Origins stay 0, so with fieldSize 42 the cell at column 3, row 3 spans (126, 126) to
		// (168, 168).
		rect.set(originX + fieldSize * column, originY + fieldSize * row,
				originX + fieldSize * (column + 1), originY + fieldSize
						* (row + 1));

		return rect;
	}

	// 手势动作
	private GestureDetector gesture;

	View mapView;

	/**
	 * Maps a point to a cell by integer division. For example, x=100 and y=50 with fieldSize 42
	 * give column 2, row 1 and list index 2 + 1·7 = 9. The selection and redraw happen before the
	 * range check, so for an index outside 0..48, or past the end of the list, only the listener
	 * call is skipped.
	 */
	final void selectFieldAt(float x, float y) {
		selectedColumn = (int) (x / fieldSize);
		selectedRow = (int) (y / fieldSize);
		this.invalidate();

		int selectedIndex = selectedColumn + selectedRow * 7;
		if (selectedIndex >= 0 && selectedIndex < 49) {
			if (fields != null && selectedIndex < fields.size()) {
				final MapListItem mapListItem = (MapListItem) fields.get(selectedColumn + selectedRow * 7);
				if (mapListItem != null) {
					selectListener.onSelect(mapListItem);
				}
			}
		}else{
			KingdomLog.error("selected field index not corretc.");
		}
	}

	// 手势事件监听
	private class MapGestureListener extends GestureDetector.SimpleOnGestureListener {
		KingdomMapView mapView;

		MapGestureListener(KingdomMapView mapView) {
			super();
			this.mapView = mapView;
		}

		/**
		 * Each touch first clears any pending direction and selects the touched cell. Returning
		 * true makes onTouch see the down as handled.
		 */
		public boolean onDown(MotionEvent e) {
			mapView.moveDirection = Direction.NONE;
			mapView.selectFieldAt(e.getX(), e.getY());
			return true;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {

			KingdomLog.info("velocityX="+velocityX/8+" velocityY="+velocityY/8);
			
			// 过滤点击滑动事件
			if (mapView.moveDirection != Direction.NONE
					|| (Math.abs(velocityX) < 500 || Math.abs(velocityX) > 1500)
					&& (Math.abs(velocityY) < 500 || Math.abs(velocityY) > 1500)) {
				// A fling is rejected when a direction is already set, or when neither |velocityX|
				// nor |velocityY| lies within 500..1500. For example, (2000, 300) is rejected and
				// (800, 200) passes.
				return false;
			}

			Direction dir = Direction.DOWN;

			// The larger component wins and a tie counts as horizontal; dividing both by 8 leaves
			// the comparison unchanged. With (800, 200), 100 > 25 picks horizontal, and velocityX
			// > 0 gives RIGHT.
			if (Math.abs(velocityX / 8.0f) < Math.abs(velocityY / 8.0f)) {
				if (velocityY > 0) {
					dir = Direction.DOWN;
				} else {
					dir = Direction.UP;
				}
			} else {
				if (velocityX > 0) {
					dir = Direction.RIGHT;
				} else {
					dir = Direction.LEFT;
				}
			}
			mapView.moveDirection = dir;

			return true;
		}
	}

	/**
	 * 移动动画到底事件监听
	 */
	private Animation.AnimationListener animationListener = new HideOnAnimationEndListener(
			this);

	public KingdomMapView(Context context) {
		super(context);
		init(context);
	}

	public KingdomMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Builds the paints, loads the eight cell bitmaps and the centre bitmap by resource id, and
	 * routes touches through the gesture detector. The text sizes set here are still 0; onMeasure
	 * applies the real size later.
	 */
	private void init(Context context) {

		fieldBitmaps = new Bitmap[8];
		textPaints = new Paint[4];

		this.context = context;

		mapView = this;
		gesture = new GestureDetector(new MapGestureListener(this));
		this.setOnTouchListener(this);

		this.setLongClickable(true);

		bitmapPaint = new Paint();
		greenPaint = new Paint();
		greenPaint.setColor(0xff00ff00);
		greenPaint.setTextSize(textSize);
		greenPaint.setAntiAlias(true);
		greenPaint.setTextAlign(Paint.Align.RIGHT);

		textPaints[1] = greenPaint;
		textPaints[2] = greenPaint;

		whitePaint = new Paint();
		whitePaint.setColor(0xffffffff);
		whitePaint.setTextSize(textSize);
		whitePaint.setAntiAlias(true);
		whitePaint.setTextAlign(Paint.Align.RIGHT);
		textPaints[0] = whitePaint;

		redPaint = new Paint();
		redPaint.setColor(0xffff0000);
		redPaint.setTextSize(textSize);
		redPaint.setAntiAlias(true);
		redPaint.setTextAlign(Paint.Align.RIGHT);
		textPaints[3] = redPaint;

		centerBitmap = BitmapFactory
				.decodeResource(getResources(), 2130837803);
		fieldBitmaps[0] = BitmapFactory
				.decodeResource(getResources(), 2130837795);
		fieldBitmaps[1] = BitmapFactory.decodeResource(
				getResources(), 2130837796);
		fieldBitmaps[2] = BitmapFactory
				.decodeResource(getResources(), 2130837797);
		fieldBitmaps[3] = BitmapFactory.decodeResource(
				getResources(), 2130837798);
		fieldBitmaps[4] = BitmapFactory.decodeResource(
				getResources(), 2130837799);
		fieldBitmaps[5] = BitmapFactory.decodeResource(
				getResources(), 2130837800);
		fieldBitmaps[6] = BitmapFactory
				.decodeResource(getResources(), 2130837801);
		fieldBitmaps[7] = BitmapFactory
				.decodeResource(getResources(), 2130837802);

		// 淡出动画
		fadeAnimation = new AlphaAnimation(1.0f, 0);
		fadeAnimation.setDuration(300);
		fadeAnimation.setAnimationListener(animationListener);
	}

	/**
	 * 移动选中方块外部框架
	 */
	private void drawMoveFrame(Canvas canvas) {

		// Each case passes (min_row, min_column, max_row, max_column) to drawFieldRange. That
		// method draws rows min_row..max_row−1 and columns min_column..max_column−1 with the
		// default cell image, so UP, for example, covers rows 0–6 at columns −7 to −1.
		switch (moveDirection) {
		case UP: // 向上
			drawFieldRange(canvas, 0, -7, 7, 0);
			break;
		case DOWN: // 向下
			drawFieldRange(canvas, 0, 7, 7, 14);
			break;
		case LEFT: // 向左
			drawFieldRange(canvas, -7, 0, 0, 7);
			break;
		case RIGHT: // 向右
			drawFieldRange(canvas, 7, 0, 14, 7);
			break;
		default:
			break;
		}
	}

	/**
	 * 绘制地图方块
	 * 
	 * @param min_row
	 *            最小行
	 * @param min_column
	 *            最小列
	 * @param max_row
	 *            最大行
	 * @param max_column
	 *            最大列
	 */
	private void drawFieldRange(Canvas canvas, int min_row, int min_column,
			int max_row, int max_column) {
		for (int i = min_row; i < max_row; ++i) {
			for (int j = min_column; j < max_column; ++j) {
				drawField(canvas, null, j, i);
			}
		}
	}

	/**
	 * 绘制单个地点
	 * 
	 * @param canvas
	 * @param mapItem
	 * @param column
	 * @param row
	 */
	private void drawField(Canvas canvas, MapListItem mapItem,
			final int column, final int row) {
		try {
			// An item draws the bitmap for its city type. Unless the type is 0, it also draws its
			// level, right-aligned textPadding in from the cell's right edge and textBottomMargin
			// above its bottom, in its camp's colour. drawText reads the shared fieldRect that
			// cellRect has just filled, so the bitmap call must come first. An index outside
			// either array throws inside the try, is printed, and leaves that cell unfinished.
			if (mapItem != null) {

				canvas.drawBitmap(fieldBitmaps[mapItem.getCityType()],
						sourceRect, cellRect(fieldRect, column, row),
						bitmapPaint);
				if (mapItem.getCityType() != 0)
					canvas.drawText(String.valueOf(mapItem.getCityLevel()),
							fieldRect.left + fieldSize - textPadding,
							fieldRect.bottom - textBottomMargin,
							textPaints[mapItem.camp]);

			} else {
				canvas.drawBitmap(fieldBitmaps[0], sourceRect, cellRect(
						fieldRect, column, row), bitmapPaint);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绘制中央选择框
	 * 
	 * @param canvas
	 */
	private void drawCenter(Canvas canvas) {
		// Frames whichever cell is selected, which is not always the middle one.
		canvas.drawBitmap(centerBitmap, sourceRect, getCenterRect(),
				bitmapPaint);
	}

	private void resetSelection() {

		// Always resets to column 3, row 3, which is index 24 and the middle of the grid. The
		// listener is told only when the list has at least 25 items.
		selectedColumn = 3;
		selectedRow = 3;

		int index = selectedColumn + selectedRow * 7;

		if (fields != null && index < fields.size()) {
			final MapListItem mapListItem = (MapListItem) fields.get(selectedColumn + selectedRow * 7);
			selectListener.onSelect(mapListItem);
		}
	}

	/**
	 * 取得位置信息
	 * 
	 * @return 中央地点区域
	 */
	private Rect getCenterRect() {
		// Reuses the centerRect created in onMeasure instead of allocating one on each draw.
		int left = originX + selectedColumn * fieldSize;
		int top = originY + selectedRow * fieldSize;
		int right = left + fieldSize;
		int bottom = top + fieldSize;
		centerRect.set(left, top, right, bottom);
		return centerRect;
	}

	/**
	 * 移动动画
	 */
	private void startMove() {
		// Runs after every gesture the detector reports as handled, but only a fling leaves a
		// direction set. It then disables touch until setFields and slides the view one full map
		// side in the fling's direction; UP, for example, animates y from 0 to −mapSide over 300
		// ms. Finally it reports the direction to moveListener.
		if (moveDirection != Direction.NONE) {
			int xt = 0, yt = 0;
			switch (moveDirection) {
			case UP: // 向上平移
				yt = -1;
				xt = 0;
				break;
			case DOWN: // 向下平移
				yt = 1;
				xt = 0;
				break;
			case LEFT: // 向左平移
				yt = 0;
				xt = -1;
				break;
			case RIGHT: // 向右平移
				yt = 0;
				xt = 1;
				break;
			default:
				yt = 1;
				xt = 1;
				break;
			}
			touchEnabled = false;

			slideAnimation = new TranslateAnimation(0, xt * mapSide, 0,
					yt * mapSide);
			slideAnimation.setDuration(300);
			slideAnimation.setAnimationListener(animationListener);
			// The redraw happens with moveDirection set, so the move frame replaces the selection
			// frame during the slide.
			this.invalidate();
			this.startAnimation(slideAnimation);
			moveListener.onDirection(moveDirection);

		}
	}

	/** 释放资源 **/
	public void recycle2() {
		// Recycles every cell bitmap and the centre bitmap, then drops the references.
		for (int i = 0; i < fieldBitmaps.length; ++i) {
			// 回收地图中各个图片
			fieldBitmaps[i].recycle();
			fieldBitmaps[i] = null;
		}
		// 回收中心图标
		centerBitmap.recycle();
		centerBitmap = null;

		// The catch lets this run on platform versions whose Animation has no cancel method.
		try {
			fadeAnimation.cancel();
		} catch (NoSuchMethodError e) {

		}
		fadeAnimation = null;
	}

	public void setFields(ArrayList fields) {

		// When a direction is set, the new grid slides in from the side opposite the move; after
		// UP, for example, it starts at y = +mapSide and ends at 0. The selection is reset to the
		// middle cell and reported. Touch is re-enabled and the direction cleared at the end of
		// the call, while the slide is still running.
		this.fields = fields;
		this.invalidate();
		this.resetSelection();
		if (this.moveDirection != Direction.NONE) {
			int xt = 0, yt = 0;
			switch (this.moveDirection) {
			case UP: // 从下向上平移（向上移动）
				yt = 1;
				xt = 0;
				break;
			case DOWN: // 从上向下平移（向下移动）
				yt = -1;
				xt = 0;
				break;
			case LEFT: // 从右向左平移（向左移动）
				yt = 0;
				xt = 1;
				break;
			case RIGHT: // 从左向右平移（向右移动）
				yt = 0;
				xt = -1;
				break;
			default:
				yt = 1;
				xt = 1;
				break;
			}
			touchEnabled = false;
			slideAnimation = new TranslateAnimation(xt * mapSide, 0, yt
					* mapSide, 0);
			slideAnimation.setDuration(300);
			mapView.startAnimation(slideAnimation);

		}
		mapView.setVisibility(View.VISIBLE);
		moveDirection = Direction.NONE;
		touchEnabled = true;
	}

	/**
	 * Reads at most the first 49 items in order; a null or short list leaves the remaining cells
	 * as default cells.
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Iterator iterator = null;
		if (fields != null) {
			iterator = fields.iterator();
		}

		for (int i = 0; i < 7; ++i) {
			for (int j = 0; j < 7; ++j) {
				if (iterator != null && iterator.hasNext()) {
					drawField(canvas, (MapListItem) iterator.next(), j, i);
				} else {
					drawField(canvas, null, j, i);
				}
			}
		}

		if (moveDirection == Direction.NONE) {
			drawCenter(canvas);
		} else {
			drawMoveFrame(canvas);
		}
	}

	/**
	 * Ignores the parent's specs and always takes a square of 7 cells, each 42 scaled pixels. For
	 * example, scaledDensity 1.5 gives 63-pixel cells, a 441-pixel side and 18-pixel text. It also
	 * creates the rects that drawing uses, so drawing depends on a measure pass having run first.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		density = metrics.scaledDensity;

		screenSize = metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels
				: metrics.heightPixels;

		// 绝对尺寸 非相对尺寸px或者%
		fieldSize = (int) (42 * density);

		mapSide = fieldSize * 7;

		// 绝对尺寸 非相对尺寸px或者%
		textSize = 12 * density;

		textSize = 12 * density;

		// 绝对尺寸 非相对尺寸px
		textPadding = 5 * density;

		// 绝对尺寸 非相对尺寸px
		textBottomMargin = 5 * density;

		whitePaint.setTextSize(textSize);
		greenPaint.setTextSize(textSize);
		redPaint.setTextSize(textSize);

		// 地图图片大小
		if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
			sourceRect = new Rect(0, 0, 2 * fieldSize, 2 * fieldSize);
		} else if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT
				|| metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT) {
			sourceRect = new Rect(0, 0, 1 * fieldSize, 1 * fieldSize);
		}

		fieldRect = new Rect();
		centerRect = new Rect();
		mapRect = new RectF(0.0f, 0.0f, mapSide, mapSide);

		setMeasuredDimension(mapSide, mapSide);
	}

	/**
	 * Events reach the detector only while touch is enabled. startMove runs whenever the detector
	 * handles an event: onDown always returns true and onFling returns true when it accepts.
	 * startMove does nothing unless a fling set a direction.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (touchEnabled && gesture.onTouchEvent(event)) {
			startMove();
			return true;
		}

		return false;
	}

	public void setOnMoveMapListener(DirectionListener l) {
		moveListener = l;
	}

	public void setOnSelectFieldListener(MapSelectionListener l) {
		selectListener = l;
	}

	/** 存储当前地图区域的Rect **/
	private RectF mapRect;

}
