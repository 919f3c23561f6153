/*
 * Draws the battlefield: a background, up to four unit icons per side placed by their position
 * along the field, a red line at the furthest self unit, and traps and turrets on one side
 * depending on fighterType. onMeasure sizes everything from the display against a 320 by 480
 * reference. setBattleUnit stores the data and invalidates, and onDraw paints only once data has
 * been set.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.BuildingType;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.model.AttackData;
import com.melrolio.kingdom.views.Side;

public class BattleView extends View{

	private Paint paint;
	private Paint linePaint;
	private float scaleX = 0.0f;
	private float scaleY = 0.0f;
	private float scale = 0.0f;
	private Rect unitSrcRect;
	private Rect baseSrcRect;
	private Rect baseDstRect;
	private Rect trapSrcRect;
	private Rect turretSrcRect;
	private AttackData battleUnit = null;	
	private Bitmap[] unitBitmaps = new Bitmap[4];
	private Bitmap trapBitmap = null;
	private Bitmap turretBitmap = null;
	private Bitmap baseBitmap = null;
	private double heightScale;
	private Context context;
	private int originX=0;
	private int originY=0;
	private int viewWidth=0;
	private int viewHeight=0;
	private int unitWidth=0;
	private int unitHeight=0;
	private int unitGap=0;
	private int buildingWidth=0;
	private int buildingHeight=0;
	private int buildingGap=0;

	public BattleView(Context context) {
		super(context);
		loadBitmaps(context);
	}
	public BattleView(Context context, AttributeSet attrs){
		super(context, attrs);
		loadBitmaps(context);
	}
	private Rect createRect(int x0,int y0,int w,int h){
		return new Rect(x0,y0,x0+w,y0+h);
	}
	private void loadBitmaps(Context context){
		this.context = context;
		baseBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.world);
		unitBitmaps[0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.spear);
		unitBitmaps[1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.shield);
		unitBitmaps[2] = BitmapFactory.decodeResource(this.getResources(), R.drawable.cross);
		unitBitmaps[3] = BitmapFactory.decodeResource(this.getResources(), R.drawable.cavalry);

		trapBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.trap);
		turretBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.turret);	
		baseSrcRect = new Rect(0,0,baseBitmap.getWidth(),baseBitmap.getHeight());
		// viewWidth, viewHeight and unitHeight are still zero here, so this rect stays empty until
		// onMeasure resets it.
		baseDstRect = new Rect(0,0,viewWidth,viewHeight+2*unitHeight);
		// The first unit bitmap's size serves as the source rect for all four unit icons.
		unitSrcRect = new Rect(0,0,unitBitmaps[0].getWidth(),unitBitmaps[0].getHeight());
		trapSrcRect = new Rect(0,0,trapBitmap.getWidth(),trapBitmap.getHeight());
		turretSrcRect = new Rect(0,0,turretBitmap.getWidth(),turretBitmap.getHeight());
		paint = new Paint();
		linePaint = new Paint();
		linePaint.setColor(Color.RED);
	}

	private void drawBase(Canvas c,Paint p) {
		c.drawBitmap(baseBitmap, baseSrcRect, baseDstRect, p);
	}

	private void drawUnit(Side side, int i,int y, Canvas c,Paint p){
		// Opponent units hang from the top, with their bottom edge at originY+y. Self units rise
		// from the bottom, with their top edge y above originY+viewHeight. Because originY equals
		// unitHeight, a position of zero still fits inside the measured height on either side.
		Rect dstRect = side==Side.OPPONENT? createRect(originX+unitGap+(unitWidth+unitGap)*i,originY+y-unitHeight,unitWidth,unitHeight):
											createRect(originX+unitGap+(unitWidth+unitGap)*i,originY+viewHeight-y,unitWidth,unitHeight);
		c.drawBitmap(unitBitmaps[i], unitSrcRect, dstRect, p);
	}	
	private void drawBuilding(Side side, BuildingType type,int offs, int y, Canvas c,Paint p) {
		KingdomLog.info(String.format("tap x:%d,y:%d", offs,y));
		Bitmap b = type==BuildingType.TRAP?trapBitmap:turretBitmap;
		// offs is a column index. Example at scale 2: building width 60 and gap 32 put offs 2 at x
		// 184. Self buildings sit one unit height above the self baseline.
		Rect r = side==Side.OPPONENT? createRect(originX+(buildingWidth+buildingGap)*offs,originY+y,buildingWidth,buildingHeight) :
			                          createRect(originX+(buildingWidth+buildingGap)*offs,originY+viewHeight-unitHeight-y,buildingWidth,buildingHeight);	 
		c.drawBitmap(b,type==BuildingType.TRAP?trapSrcRect:turretSrcRect,r,p);			
	}

	private void drawState(AttackData bu, Canvas c, Paint p) {
		int topY=-1;

		// Field positions map linearly to pixels. Example: fieldLength 1000 and viewHeight 506
		// give 0.506, so position 500 lands 253 pixels in.
		heightScale = (double) viewHeight / (double) bu.fieldLength;

		drawBase(c,p);
		for (int i = 0; i < 4; ++i) {
			// A troop type with zero count is skipped on that side, and only drawn self units
			// count toward topY.
			if(bu.selfTroopCounts[i]!=0) {
				drawUnit(Side.SELF, i,(int)(heightScale * bu.selfPositions[i]),c,p);
				if(bu.selfPositions[i]>topY) topY=bu.selfPositions[i];
			}
			if(bu.opponentTroopCounts[i]!=0) drawUnit(Side.OPPONENT, i,(int)(heightScale * bu.opponentPositions[i]),c,p);
		}
		// With no self troops, topY stays -1 and scales to zero or a small negative, so the line
		// lands at or just under the bottom edge.
		topY=(int)(heightScale * topY);
		c.drawLine(originX, originY+viewHeight-topY, originX+viewWidth, originY+viewHeight-topY, linePaint);
		if(bu.fighterType == 2) {
			for (int i = 0; i < bu.trapCount; i += 1) {
				// The server x is integer-divided by 50 to pick a column, so trapX 120 gives
				// column 2. fighterType 2 puts buildings on the opponent side, 4 puts them on the
				// self side, and any other type draws none.
				drawBuilding(Side.OPPONENT,BuildingType.TRAP, bu.trapX[i]/50, (int)(heightScale * bu.trapY[i]),c,p);
			}
			for (int i = 0; i < bu.turretCount; i += 1) {
				drawBuilding(Side.OPPONENT,BuildingType.TURRET, bu.turretX[i]/50, (int)(heightScale * bu.turretY[i]),c,p);
			}
		} else if(bu.fighterType == 4){
			for (int i = 0; i < bu.trapCount; i += 1) {
				drawBuilding(Side.SELF,BuildingType.TRAP, bu.trapX[i]/50, (int)(heightScale * bu.trapY[i]),c,p);
			}
			for (int i = 0; i < bu.turretCount; i += 1) {
				drawBuilding(Side.SELF,BuildingType.TURRET, bu.turretX[i]/50, (int)(heightScale * bu.turretY[i]),c,p);
			}
		} else {
			return;
		}

	}

	public void setBattleUnit(AttackData bu){
		this.battleUnit = bu;
		invalidate();		
	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		if (battleUnit != null) {
			drawState(battleUnit, c, paint);
		}		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		// Example: a 640 by 960 display gives scale 2, units of 40, a view of 428 by 506, a unit
		// gap of 53, a building gap of 32 and a measured size of 428 by 586.
		scaleX = dm.widthPixels / 320.0f;
		scaleY = dm.heightPixels / 480.0f;
		// Taking the smaller ratio keeps icons square and keeps the whole measured height, 293
		// times scale, within the screen height.
		scale = Math.min(scaleX, scaleY);

		unitWidth=(int)(20*scale);
		unitHeight=(int)(20*scale);
		viewWidth=(int)(214*scale);
		viewHeight=(int)(253*scale);
		unitGap = (viewWidth - unitWidth*4)/5;
		buildingWidth=(int)(30*scale);
		buildingHeight=(int)(30*scale);
		buildingGap = (viewWidth - buildingWidth*5)/4;
		originX=0;
		originY=unitHeight;
		baseDstRect.set(0,0,viewWidth,viewHeight+2*unitHeight);
		// The parent's measure specs are overridden, so the size depends only on display metrics.
		setMeasuredDimension(viewWidth, viewHeight+2*unitHeight);
	}
}
