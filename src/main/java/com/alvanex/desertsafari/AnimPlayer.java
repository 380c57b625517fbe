/*
 * Plays frame-based sprite animations on an Android Canvas and answers collision queries against
 * the current frame's boxes. An animVector bundle supplies three vectors: Animation entries (frame
 * ids, per-frame delays, offsets, loop count), Frame entries (gobs with offsets and flip flags,
 * plus collision boxes) and Gob entries (bitmaps), with two arrays that remap frame and gob ids to
 * vector positions. update advances the frame by elapsed time and moves x/y by each frame's offset
 * change. A paint method then draws the mapped frame, stores its id in frameId and recomputes
 * frameWidth/frameHeight. Collision methods read frameId, so they test the frame last painted or
 * measured, not necessarily the one update just selected.
 */
package com.alvanex.desertsafari;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Vector;

public class AnimPlayer {

	/**
	 * Shared animation data: gobVector holds Gob bitmaps, frameVector holds Frame layouts and
	 * animVector holds Animation sequences; all three are read by index through the id arrays
	 * below.
	 */
	public Vector gobVector, frameVector, animVector;

	/**
	 * Index into animVector of the sequence being played.
	 */
	int						currentAnimIndex 	= 0;
	/**
	 * Position within the current Animation's frame list; update advances it from 0 to
	 * getFrameCount()-1.
	 */
	int						currentFrameIndexAnim 	= 0;
	/**
	 * Frame id returned by Animation.getFrameIndex for that position; painting maps it through
	 * framwRefIdArray before reading frameVector.
	 */
	int						currentFrameIndex			= 0;
	/**
	 * Position held before the last advance; reset to 0 on a restart or loop wrap.
	 */
	int						lasttFrameIndexAnim 	= 0;
	int 					frameWidth = 0;
	int						frameHeight = 0;
	int						bitmapId = 0;
	/**
	 * Completed passes through the current Animation, compared with Animation.loop in update.
	 */
	int						loop	= 0;
	int						colBoxType	= 0;
	int						oppColBoxType = 0;
	/**
	 * Time accumulated from update calls toward the current frame's delay; it is reset to 0 when
	 * the frame changes, so time beyond the delay is dropped.
	 */
	public int				updateTime	= 0;
	/**
	 * Offset of the frame last applied to x/y; update moves the player by the difference to the
	 * next frame's offset rather than by the full offset.
	 */
	public int				animlastX	= 0;
	public int				animlastY	= 0;
	/**
	 * Cleared by update only when a finite loop count is used up; setAnimIndex and setFrameIndex
	 * set it again.
	 */
	boolean					isAnim 				= true;
	/**
	 * Sum of the delays of frames that have completed, not the raw time passed to update; nothing
	 * in this class resets it.
	 */
	public int						timeElapsed	= 0;
	int						TRANS_NONE			= 1;
	/**
	 * update compares transformation with this value (-1) for mirrored movement, while the paint
	 * methods compare with GameView.TRANS_FLIP_X.
	 */
	int						TRANS_FLIP_X		= -1;
	/**
	 * Maps a Frame's gob index to a position in gobVector.
	 */
	int[]					gofRefIdArray		= null;
	/**
	 * Maps currentFrameIndex to a position in frameVector.
	 */
	int[]					framwRefIdArray		= null;
	/**
	 * Position in frameVector of the frame last painted or measured; the collision methods and
	 * paintCollisionBoxes read this rather than currentFrameIndex.
	 */
	int						frameId				= 0;
	/**
	 * Bounds kept across calls by setWidthHeight; they only widen, so after several frames they
	 * span the union of all frames measured. Flipped drawing mirrors gobs inside these bounds.
	 */
	int						minX				= 0;
	int						minY				= 1000;
	int						maxX				= -1000;
	int						maxY				= -1000;
	public byte             transformation;

	/**
	 * Top-left position in pixels stored as short, so values set outside -32768..32767 wrap.
	 */
	public short			x, y;
	/**
	 * Position at the start of the last update call, used by getDeltaX and getDeltaY.
	 */
	public short oldX, oldY;	

	/**
	 * Animation.loop value that makes update restart the sequence forever.
	 */
	public static final int	INFINITELY_LOOPING	= -1;
	static final int 		DEFAULT_SPAN        = 3;

	//Constructor taking only the bitmap id
	public AnimPlayer(int bitmapId) {
		// Only the bitmap id is stored and the vectors stay null; paint, getWidth and getFrame
		// also read the id arrays, which only the two vector constructors assign.
		transformation = (byte) GameView.TRANS_NONE;
		this.bitmapId = bitmapId;
	}

	//Constructor taking the bitmap id and the animation vectors
	public AnimPlayer(int bitmapId, animVector animVc) {
		transformation = (byte) GameView.TRANS_NONE;
		this.bitmapId = bitmapId;
		gobVector = animVc.vectorGob;
		frameVector = animVc.vectorFrame;
		animVector = animVc.vectorAnim;
		setGobRef();
		setFrameRef();
		// The id arrays must be assigned before setWidthHeight1, which indexes framwRefIdArray;
		// with currentFrameIndex still 0 it measures the frame at framwRefIdArray[0], so getHeight
		// has a value before any paint.
		gofRefIdArray = animVc.gofRefIdArray;
		framwRefIdArray = animVc.framwRefIdArray;
		setWidthHeight1();
	}

	//AnimaPlayer Constructor taking "Vector" passed from any activity for Animation requires
	public AnimPlayer(animVector animVc) {
		transformation = (byte) GameView.TRANS_NONE;
		gobVector = animVc.vectorGob;
		frameVector = animVc.vectorFrame;
		animVector = animVc.vectorAnim;
		setGobRef();
		setFrameRef();
		// Same order as the other vector constructor: arrays first, then the first frame is
		// measured.
		gofRefIdArray = animVc.gofRefIdArray;
		framwRefIdArray = animVc.framwRefIdArray;
		setWidthHeight1();
	}

	//Setting Gob Vector
	public void setGob(Vector gobV){
		// Replacing a vector does not touch the id arrays, so the new vector must still match the
		// ids they hold.
		gobVector = gobV;
	}

	//Setting Frame Vector
	public void setFrame(Vector frameV){
		frameVector = frameV;
	}

	//Setting Anim Vector
	public void setAnim(Vector animV){
		animVector = animV;
	}

	public void setGobRef() {

	}

	public void setFrameRef() {

	}

	//Used for INTERSECTION bw collision boxes 
	public boolean intersects(int oppX, int oppY, int oppWidth, int oppHeight, int colType){	
		// Collision boxes are offset from this player's x/y with no mirroring for a flipped
		// transformation. A colType of -1 matches boxes of any type, and the loop stops at the
		// first box that touches the rectangle.
		boolean isCollide = false;	
		Frame frame = (Frame)frameVector.elementAt(frameId);

		for(int i = 0; i < frame.getCollisionCount(); i++){
			if((frame.getCollisionType(i) == colType || colType == -1)&& rectToRectCollision(oppX,oppY,oppWidth,oppHeight,
					(this.x + frame.getCollisionBoxX(i)),(this.y + frame.getCollisionBoxY(i)),frame.getCollisionBoxWidth(i),frame.getCollisionBoxHeight(i))){
				isCollide = true;
				break;
			}
		}
		return isCollide;
	}

	//Returning the collision type collided with other aniamtion for perticular conditions ****
	public int intersectsReturnColType(int oppX, int oppY, int oppWidth, int oppHeight, int colType){	
		// Returns the type of the first box, in the frame's box order, that both matches colType
		// (any type when -1) and touches the rectangle, or -1 when none does.
		int		colWith = -1;
		Frame frame = (Frame)frameVector.elementAt(frameId);

		for(int i = 0; i < frame.getCollisionCount(); i++){
			if((frame.getCollisionType(i) == colType || colType == -1)&& rectToRectCollision(oppX,oppY,oppWidth,oppHeight,
					(this.x + frame.getCollisionBoxX(i)),(this.y + frame.getCollisionBoxY(i)),frame.getCollisionBoxWidth(i),frame.getCollisionBoxHeight(i))){
				colWith = frame.getCollisionType(i);
				break;
			}
		}
		return colWith;
	}
	//Used for INTERSECTION bw collision boxes 
	public boolean intersects(int oppX, int oppY, int oppWidth, int oppHeight){	
		// Same test as the typed overload with every box type accepted, as when passing -1.
		boolean isCollide = false;	
		Frame frame = (Frame)frameVector.elementAt(frameId);

		for(int i = 0; i < frame.getCollisionCount(); i++){
			if(rectToRectCollision(oppX,oppY,oppWidth,oppHeight,
					(this.x + frame.getCollisionBoxX(i)),(this.y + frame.getCollisionBoxY(i)),frame.getCollisionBoxWidth(i),frame.getCollisionBoxHeight(i))){
				isCollide = true;
				break;
			}
		}
		return isCollide;
	}

	//Used for Collision of Collision Boxes in Animation i.e., rectToRectCollision Detection
	public boolean rectToRectCollision(
			float x1, float y1, float w1, float h1,float currentX2,float currentY2, int w2, int h2)
	{
		// For non-negative w1 and h1 every branch implies the third, so the result is: the closed
		// x spans overlap and the closed y spans overlap, with touching edges counted. Example:
		// (0,0,10,10) against a box at (10,5) sized 4x4 gives 10>=10, 0<=14, 10>=5 and 0<=9, so
		// true.
		if( (x1+w1 >= currentX2) && (x1 + 0 <= (currentX2 + w2)) && (y1 >= currentY2) && (y1 <= (currentY2 + h2)) )
			return true;
		else if( (x1 >= currentX2) && (x1 <= (currentX2 + w2)) && (y1 >= currentY2) && (y1 <= (currentY2 + h2)) )
			return true;
		else if( (x1+w1 >= currentX2) && (x1 + 0 <= (currentX2 + w2)) && ((y1 + h1) >= currentY2) && (y1 + 0 <= (currentY2 + h2)) )
			return true;
		else if( (x1 >= currentX2) && (x1 <= (currentX2 + w2)) && ((y1 + h1) >= currentY2) && (y1 <= (currentY2 + h2)) )
			return true;
		return false;
	}

	
	//Integer rectangle check: tests whether a corner of the first rectangle lies inside the second
	public boolean rectToRectCollision1(int px,int py,int pw,int ph,
			int lx,int ly,int lw,int lh) {
		// Unlike rectToRectCollision, only the four corners of the first rectangle are tested
		// against the second, closed on all sides. A second rectangle lying wholly inside the
		// first touches no corner, so (0,0,100,100) against (10,10,5,5) returns false.
		if( ((px + pw) >= lx) && ((px + pw) <= (lx + lw)) && (py >= ly) && (py <= (ly + lh)) )
			return true;
		else if( (px >= lx) && (px <= (lx + lw)) && (py >= ly) && (py <= (ly + lh)) )
			return true;
		else if( ((px + pw) >= lx) && ((px + pw) <= (lx + lw)) && ((py + ph) >= ly) && ((py + ph) <= (ly + lh)) )
			return true;
		else if( (px >= lx) && (px <= (lx + lw)) && ((py + ph) >= ly) && ((py + ph) <= (ly + lh)) )
			return true;
		return false;
	}

	//Painting Collision Boxes in Animation
	public void paintCollisionBoxes(Canvas canvas){	
		// Uses frameId from the last paint or measurement, and leaves the shared GameView.mPaint
		// set to black stroke for whoever draws with it next.
		Frame frame = (Frame)frameVector.elementAt(frameId);
		GameView.mPaint.setColor(0xff000000);
		GameView.mPaint.setStyle(Paint.Style.STROKE);
		for(int i = 0; i < frame.getCollisionCount(); i++){
			canvas.drawRect((this.x + frame.getCollisionBoxX(i)),(this.y + frame.getCollisionBoxY(i)),(this.x + frame.getCollisionBoxX(i) + frame.getCollisionBoxWidth(i)),(this.y + frame.getCollisionBoxY(i) + frame.getCollisionBoxHeight(i)),GameView.mPaint);
		}
	}

	public void setAnimIndex(int animIndex) {
		// Restarts at position 0 of the new sequence; updateTime and timeElapsed are not reset, so
		// time already accumulated counts toward the new first frame.
		isAnim 						= true;
		currentAnimIndex		= animIndex;
		currentFrameIndexAnim = 0;
		lasttFrameIndexAnim = 0;
		loop								= 0;
		animlastX						= 0;
		animlastY						= 0;
		Animation anim				= (Animation)animVector.elementAt(currentAnimIndex);
		currentFrameIndex		= anim.getFrameIndex(currentFrameIndexAnim);
		// The first frame's offset is recorded but x/y are not moved, so the next advance shifts
		// the player only by the difference to frame 1's offset.
		animlastX						= anim.getFrameOffsetX(currentFrameIndexAnim);
		animlastY						= anim.getFrameOffsetY(currentFrameIndexAnim);
	}

	//Return current Animation Index
	public int getAnimIndex() {
		return currentAnimIndex;
	}

	public void setFrameIndex(int frameIndex) {
		isAnim 						= true;
		// Jumps within the current sequence without touching x/y, animlastX/Y or loop; the next
		// advance moves by the following frame's offset minus the old animlastX/Y.
		currentFrameIndexAnim = frameIndex;
		lasttFrameIndexAnim = frameIndex;
		Animation anim				= (Animation)animVector.elementAt(currentAnimIndex);
		currentFrameIndex		= anim.getFrameIndex(currentFrameIndexAnim);
	}

	//Return Current Frame Index
	public int getFrameIndex() {
		return currentFrameIndexAnim;
	}

	//Return Last Frame Index
	public int getLastFrameIndex() {
		return lasttFrameIndexAnim;
	}

	public void setLastFrameIndex(int indx) {
		lasttFrameIndexAnim  = indx;
	}

	/**
	 * Frame count of the current sequence, not the size of frameVector.
	 */
	public int getFrameNumber() {
		Animation anim	= (Animation)animVector.elementAt(currentAnimIndex);
		return anim.getFrameCount();
	}

	public int getTimeElapsed() {
		return timeElapsed;
	}

	public boolean update(int time) {	
		// Position is saved first so getDeltaX/getDeltaY report the movement this call makes.
		// Example: with delays of 100 and calls of 60, the second call reaches 120, advances one
		// frame and resets updateTime to 0, dropping the extra 20; at most one frame advances per
		// call.
		this.oldX = this.x;
		this.oldY = this.y;
		updateTime += time;
		Animation anim = (Animation)animVector.elementAt(currentAnimIndex);
		if(updateTime >= anim.getFrameDelay(currentFrameIndexAnim)) {
			timeElapsed	+=anim.getFrameDelay(currentFrameIndexAnim);
			updateTime = 0;
			if(currentFrameIndexAnim  < (anim.getFrameCount() - 1)  ) {
				lasttFrameIndexAnim = currentFrameIndexAnim;
				currentFrameIndexAnim++;
				// A flipped player moves the opposite way on x by the offset change, while y moves
				// the same either way. Example: offsets 4 then 10 move x by +6, or by -6 when
				// flipped.
				if(transformation == TRANS_FLIP_X){
					x -=  anim.getFrameOffsetX(currentFrameIndexAnim) - animlastX ;	
					y += anim.getFrameOffsetY(currentFrameIndexAnim) - animlastY;
				}else{
					x += anim.getFrameOffsetX(currentFrameIndexAnim) - animlastX;
					y += anim.getFrameOffsetY(currentFrameIndexAnim) - animlastY;
				}
				animlastX = anim.getFrameOffsetX(currentFrameIndexAnim);  
				animlastY = anim.getFrameOffsetY(currentFrameIndexAnim);
				currentFrameIndex = anim.getFrameIndex(currentFrameIndexAnim);
			} else {
				loop++;
				// After the wrap animlastX/Y stay 0 while x/y move by frame 0's full offset, so
				// the next advance moves by frame 1's full offset.
				animlastX = 0;		//Here we are setting as 0
				animlastY = 0;
				// Infinite sequences always wrap; finite ones wrap while loop is below
				// Animation.loop. With loop 2 and three frames, frames 0..2 play twice and the
				// second end clears isAnim, leaving the last frame shown and x/y unmoved.
				if(anim.loop == INFINITELY_LOOPING) {
					lasttFrameIndexAnim = 0;
					currentFrameIndexAnim = 0;
					if(transformation == TRANS_FLIP_X){
						x -= anim.getFrameOffsetX(currentFrameIndexAnim);
						y += anim.getFrameOffsetY(currentFrameIndexAnim);
					}else{
						x += anim.getFrameOffsetX(currentFrameIndexAnim);
						y += anim.getFrameOffsetY(currentFrameIndexAnim);
					}
					currentFrameIndex = anim.getFrameIndex(currentFrameIndexAnim);
				} 
				else {
					if(loop < anim.loop)	 {
						lasttFrameIndexAnim = 0;
						currentFrameIndexAnim = 0;
						if(transformation == TRANS_FLIP_X){
							x -= anim.getFrameOffsetX(currentFrameIndexAnim);
							y += anim.getFrameOffsetY(currentFrameIndexAnim);
						}else{
							x += anim.getFrameOffsetX(currentFrameIndexAnim);
							y += anim.getFrameOffsetY(currentFrameIndexAnim);
						}
						currentFrameIndex = anim.getFrameIndex(currentFrameIndexAnim);
					}
					else
						isAnim = false;
				}
			}
		}
		// Once a finite sequence has finished, later calls keep returning false and leave the
		// frame at the last position.
		return isAnim;
	}

	public void paintRotate45(Canvas canvas, int rot) {
		Bitmap flipBitmap;
		// For a flipped player the stored bounds are widened with this frame before drawing,
		// because flipped gobs are placed using this.minX and this.maxX.
		if(transformation == GameView.TRANS_FLIP_X)
			setWidthHeight();
		//Bounds of this frame only; flipped drawing uses the stored bounds
		int minX = 0;
		int minY = 1000;
		int maxX = -1000;
		int maxY = -1000;
		Frame frame 			= (Frame)frameVector.elementAt(framwRefIdArray[currentFrameIndex]);
		frameId  					= framwRefIdArray[currentFrameIndex];
		for(int i = 0; i < frame.getGobCount(); i++) {	
			Gob gob 					= (Gob)gobVector.elementAt(gofRefIdArray[frame.getGobIndex(i)]);
			int offseX 			= frame.getGobOffsetX(i);
			int offseY 			= frame.getGobOffsetY(i);
			int gobClipWd 	= gob.getClipWidth();
			int gobClipHt 	= gob.getClipHeight();
			if(transformation == GameView.TRANS_NONE){
				// Only unflipped drawing rotates: each call makes a new filtered bitmap turned by
				// rot degrees and draws it 10 pixels left of the gob's offset; Android sizes the
				// rotated bitmap to its bounding box, so angles that are not multiples of 90 give
				// a larger image.
				if(frame.getGobTransformation(i) == 0){
					Matrix matrix = new Matrix();
					matrix.postRotate(rot);
					flipBitmap = Bitmap.createBitmap(gob.getBitmap(), 0, 0, gob.getBitmap().getWidth(), gob.getBitmap().getHeight(), matrix, true);
					canvas.drawBitmap(flipBitmap, (x+offseX)-10, y+offseY, null);
				}else{
					// The mirrored copy is made once and cached on the Gob, so later draws of that
					// Gob in any paint method reuse it.
					if(gob.getFlipBitmap() == null){
						Matrix m = new Matrix();
						m.preScale(-1, 1);
						gob.setFlipBitmap(Bitmap.createBitmap(gob.getBitmap(), 0, 0, gob.getBitmap().getWidth(), gob.getBitmap().getHeight(), m,false));
						Matrix matrix = new Matrix();
						matrix.postRotate(rot);
						flipBitmap = Bitmap.createBitmap(gob.getFlipBitmap(), 0, 0, gob.getBitmap().getWidth(), gob.getBitmap().getHeight(), matrix, true);
						canvas.drawBitmap(flipBitmap, (x+offseX)-10, y+offseY, null);
					}else{
						Matrix matrix = new Matrix();
						matrix.postRotate(rot);
						flipBitmap = Bitmap.createBitmap(gob.getFlipBitmap(), 0, 0, gob.getBitmap().getWidth(), gob.getBitmap().getHeight(), matrix, true);
						canvas.drawBitmap(flipBitmap, (x+offseX)-10, y+offseY, null);
					}
				}
			}else{ 
				// Flipped drawing ignores rot, and a gob already marked flipped is drawn from its
				// plain bitmap, so the two flips cancel.
				if(frame.getGobTransformation(i) != 0){
					// moveX mirrors the gob inside the stored bounds: with this.minX -10 and
					// this.maxX 40, a gob at offset 0 that is 20 wide gives moveX 20 and is drawn
					// at x+10, spanning the mirror of its 0..20 place within -10..40.
					int moveX = ((this.maxX - offseX) - gob.getBitmap().getWidth());
					canvas.drawBitmap(gob.getBitmap(), (x+this.minX)+moveX, y+offseY, null);
				}else{
					if(gob.getFlipBitmap() == null){
						Matrix m = new Matrix();
						m.preScale(-1, 1);
						gob.setFlipBitmap(Bitmap.createBitmap(gob.getBitmap(), 0, 0, gob.getBitmap().getWidth(), gob.getBitmap().getHeight(), m,false));
						int moveX = ((this.maxX - offseX) - gob.getBitmap().getWidth());
						canvas.drawBitmap(gob.getFlipBitmap(), (x+this.minX)+moveX, y+offseY, null);
					}else{
						int moveX = ((this.maxX - offseX) - gob.getBitmap().getWidth());
						canvas.drawBitmap(gob.getFlipBitmap(), (x+this.minX)+moveX, y+offseY, null);
					}
				}
			}
			// Bounds start at minX 0 and minY 1000, so the width is measured from the player's
			// origin even when every gob sits to the right, while the height is measured from the
			// topmost gob. Example: one gob at offset (5,5) sized 20x20 gives width 25 and height
			// 20.
			if(offseX < minX) minX = offseX;
			if(offseY < minY) minY = offseY;
			if((gobClipWd + offseX) > maxX)	maxX = (gobClipWd + offseX);
			if((gobClipHt + offseY) > maxY)	maxY = (gobClipHt + offseY);
		}
		// All three branches compute max minus min; a frame with no gobs leaves maxX at -1000 and
		// minY at 1000, which match no branch, so frameWidth and frameHeight keep their previous
		// values.
		if((minX < 0) && (maxX >= 0)) {
			frameWidth = -minX;
			frameWidth += maxX;
		} else if((minX < 0) && (maxX < 0)) {
			frameWidth = (maxX - minX);
		} else if((minX >= 0) && (maxX >= 0)) {
			frameWidth = maxX - minX;
		}
		if((minY < 0) && (maxY >= 0)) {
			frameHeight = -minY;
			frameHeight += maxY;
		} else if((minY < 0) && (maxY < 0)) {
			frameHeight = (maxY - minY);
		} else if((minY >= 0) && (maxY >= 0)) {
			frameHeight = maxY - minY;
		}
	}

	/**
	 * Same drawing and measuring as paint(Canvas), but every bitmap is drawn with p, so its alpha
	 * or colour filter applies to the whole frame.
	 */
	public void paintWithColor(Canvas canvas, Paint p) {
		if(transformation == GameView.TRANS_FLIP_X)
			setWidthHeight();
		int minX = 0;
		int minY = 1000;
		int maxX = -1000;
		int maxY = -1000;
		Frame frame 			= (Frame)frameVector.elementAt(framwRefIdArray[currentFrameIndex]);
		frameId  					= framwRefIdArray[currentFrameIndex];
		for(int i = 0; i < frame.getGobCount(); i++) {	
			Gob gob 					= (Gob)gobVector.elementAt(gofRefIdArray[frame.getGobIndex(i)]);
			int offseX 			= frame.getGobOffsetX(i);
			int offseY 			= frame.getGobOffsetY(i);
			int gobClipWd 	= gob.getClipWidth();
			int gobClipHt 	= gob.getClipHeight();
			if(transformation == GameView.TRANS_NONE){
				if(frame.getGobTransformation(i) == 0){
					canvas.drawBitmap(gob.getBitmap(), x+offseX, y + offseY, p);
				}else{
					if(gob.getFlipBitmap() == null){
						Matrix m = new Matrix();
						m.preScale(-1, 1);
						gob.setFlipBitmap(Bitmap.createBitmap(gob.getBitmap(), 0, 0, gob.getBitmap().getWidth(), gob.getBitmap().getHeight(), m,false));
						canvas.drawBitmap(gob.getFlipBitmap(), x+offseX, y+offseY, p);
					}else{
						canvas.drawBitmap(gob.getFlipBitmap(), x+offseX, y+offseY, p);
					}
				}
			}else{
				if(frame.getGobTransformation(i) != 0){
					int moveX = ((this.maxX - offseX) - gob.getBitmap().getWidth());
					canvas.drawBitmap(gob.getBitmap(), (x+this.minX)+moveX, y+offseY, p);
				}else{
					if(gob.getFlipBitmap() == null){
						Matrix m = new Matrix();
						m.preScale(-1, 1);
						gob.setFlipBitmap(Bitmap.createBitmap(gob.getBitmap(), 0, 0, gob.getBitmap().getWidth(), gob.getBitmap().getHeight(), m,false));
						int moveX = ((this.maxX - offseX) - gob.getBitmap().getWidth());
						canvas.drawBitmap(gob.getFlipBitmap(), (x+this.minX)+moveX, y+offseY, p);
					}else{
						int moveX = ((this.maxX - offseX) - gob.getBitmap().getWidth());
						canvas.drawBitmap(gob.getFlipBitmap(), (x+this.minX)+moveX, y+offseY, p);
					}
				}
			}
			if(offseX < minX) minX = offseX;
			if(offseY < minY) minY = offseY;
			if((gobClipWd + offseX) > maxX)	maxX = (gobClipWd + offseX);
			if((gobClipHt + offseY) > maxY)	maxY = (gobClipHt + offseY);
		}
		if((minX < 0) && (maxX >= 0)) {
			frameWidth = -minX;
			frameWidth += maxX;
		} else if((minX < 0) && (maxX < 0)) {
			frameWidth = (maxX - minX);
		} else if((minX >= 0) && (maxX >= 0)) {
			frameWidth = maxX - minX;
		}
		if((minY < 0) && (maxY >= 0)) {
			frameHeight = -minY;
			frameHeight += maxY;
		} else if((minY < 0) && (maxY < 0)) {
			frameHeight = (maxY - minY);
		} else if((minY >= 0) && (maxY >= 0)) {
			frameHeight = maxY - minY;
		}
	}

	/**
	 * Only plain, unflipped gobs are scaled; flipped gobs and every gob of a flipped player are
	 * drawn at normal size, and the measured bounds ignore the scale.
	 */
	public void paintScale(Canvas canvas, float rx, float ry) {
		if(transformation == GameView.TRANS_FLIP_X)
			setWidthHeight();
		int minX = 0;
		int minY = 1000;
		int maxX = -1000;
		int maxY = -1000;
		Frame frame 			= (Frame)frameVector.elementAt(framwRefIdArray[currentFrameIndex]);
		frameId  					= framwRefIdArray[currentFrameIndex];
		for(int i = 0; i < frame.getGobCount(); i++) {	
			Gob gob 					= (Gob)gobVector.elementAt(gofRefIdArray[frame.getGobIndex(i)]);
			int offseX 			= frame.getGobOffsetX(i);
			int offseY 			= frame.getGobOffsetY(i);
			int gobClipWd 	= gob.getClipWidth();
			int gobClipHt 	= gob.getClipHeight();
			if(transformation == GameView.TRANS_NONE){
				if(frame.getGobTransformation(i) == 0){
					Matrix m = new Matrix();
					// The matrix maps a gob pixel p to (p + offset) * scale + (x, y), so the
					// offset scales with the image. Example: offset 10 and rx 2 draw the gob from
					// x+20 at twice its width.
					m.preScale(rx, ry);
					m.preTranslate(offseX, offseY);
					m.postTranslate(x, y);
					canvas.drawBitmap(gob.getBitmap(), m, null);
				}else{
					if(gob.getFlipBitmap() == null){
						Matrix m = new Matrix();
						m.preScale(-1, 1);
						gob.setFlipBitmap(Bitmap.createBitmap(gob.getBitmap(), 0, 0, gob.getBitmap().getWidth(), gob.getBitmap().getHeight(), m,false));
						canvas.drawBitmap(gob.getFlipBitmap(), x+offseX, y+offseY, null);
					}else{
						canvas.drawBitmap(gob.getFlipBitmap(), x+offseX, y+offseY, null);
					}
				}
			}else{
				if(frame.getGobTransformation(i) != 0){
					int moveX = ((this.maxX - offseX) - gob.getBitmap().getWidth());
					canvas.drawBitmap(gob.getBitmap(), (x+this.minX)+moveX, y+offseY, null);
				}else{
					if(gob.getFlipBitmap() == null){
						Matrix m = new Matrix();
						m.preScale(-1, 1);
						gob.setFlipBitmap(Bitmap.createBitmap(gob.getBitmap(), 0, 0, gob.getBitmap().getWidth(), gob.getBitmap().getHeight(), m,false));
						int moveX = ((this.maxX - offseX) - gob.getBitmap().getWidth());
						canvas.drawBitmap(gob.getFlipBitmap(), (x+this.minX)+moveX, y+offseY, null);
					}else{
						int moveX = ((this.maxX - offseX) - gob.getBitmap().getWidth());
						canvas.drawBitmap(gob.getFlipBitmap(), (x+this.minX)+moveX, y+offseY, null);
					}
				}
			}
			if(offseX < minX) minX = offseX;
			if(offseY < minY) minY = offseY;
			if((gobClipWd + offseX) > maxX)	maxX = (gobClipWd + offseX);
			if((gobClipHt + offseY) > maxY)	maxY = (gobClipHt + offseY);
		}
		if((minX < 0) && (maxX >= 0)) {
			frameWidth = -minX;
			frameWidth += maxX;
		} else if((minX < 0) && (maxX < 0)) {
			frameWidth = (maxX - minX);
		} else if((minX >= 0) && (maxX >= 0)) {
			frameWidth = maxX - minX;
		}
		if((minY < 0) && (maxY >= 0)) {
			frameHeight = -minY;
			frameHeight += maxY;
		} else if((minY < 0) && (maxY < 0)) {
			frameHeight = (maxY - minY);
		} else if((minY >= 0) && (maxY >= 0)) {
			frameHeight = maxY - minY;
		}
	}

	//Painting Animation	
	public void paint(Canvas canvas) {
		// Base drawing path: each gob of the mapped frame is drawn at x/y plus its offset, using
		// the cached mirrored bitmap when the gob is flagged flipped, and the same loop collects
		// bounds for frameWidth and frameHeight.
		if(transformation == GameView.TRANS_FLIP_X)
			setWidthHeight();
		int minX = 0;
		int minY = 1000;
		int maxX = -1000;
		int maxY = -1000;
		Frame frame 			= (Frame)frameVector.elementAt(framwRefIdArray[currentFrameIndex]);
		frameId  					= framwRefIdArray[currentFrameIndex];
		for(int i = 0; i < frame.getGobCount(); i++) {	
			Gob gob 					= (Gob)gobVector.elementAt(gofRefIdArray[frame.getGobIndex(i)]);
			int offseX 			= frame.getGobOffsetX(i);
			int offseY 			= frame.getGobOffsetY(i);
			int gobClipWd 	= gob.getClipWidth();
			int gobClipHt 	= gob.getClipHeight();
			if(transformation == GameView.TRANS_NONE){
				if(frame.getGobTransformation(i) == 0){
					canvas.drawBitmap(gob.getBitmap(), x+offseX, y + offseY, null);
				}else{
					if(gob.getFlipBitmap() == null){
						Matrix m = new Matrix();
						m.preScale(-1, 1);
						gob.setFlipBitmap(Bitmap.createBitmap(gob.getBitmap(), 0, 0, gob.getBitmap().getWidth(), gob.getBitmap().getHeight(), m,false));
						canvas.drawBitmap(gob.getFlipBitmap(), x+offseX, y+offseY, null);
					}else{
						canvas.drawBitmap(gob.getFlipBitmap(), x+offseX, y+offseY, null);
					}
				}
			}else{
				if(frame.getGobTransformation(i) != 0){
					int moveX = ((this.maxX - offseX) - gob.getBitmap().getWidth());
					canvas.drawBitmap(gob.getBitmap(), (x+this.minX)+moveX, y+offseY, null);
				}else{
					if(gob.getFlipBitmap() == null){
						Matrix m = new Matrix();
						m.preScale(-1, 1);
						gob.setFlipBitmap(Bitmap.createBitmap(gob.getBitmap(), 0, 0, gob.getBitmap().getWidth(), gob.getBitmap().getHeight(), m,false));
						int moveX = ((this.maxX - offseX) - gob.getBitmap().getWidth());
						canvas.drawBitmap(gob.getFlipBitmap(), (x+this.minX)+moveX, y+offseY, null);
					}else{
						int moveX = ((this.maxX - offseX) - gob.getBitmap().getWidth());
						canvas.drawBitmap(gob.getFlipBitmap(), (x+this.minX)+moveX, y+offseY, null);
					}
				}
			}
			if(offseX < minX) minX = offseX;
			if(offseY < minY) minY = offseY;
			if((gobClipWd + offseX) > maxX)	maxX = (gobClipWd + offseX);
			if((gobClipHt + offseY) > maxY)	maxY = (gobClipHt + offseY);
		}
		if((minX < 0) && (maxX >= 0)) {
			frameWidth = -minX;
			frameWidth += maxX;
		} else if((minX < 0) && (maxX < 0)) {
			frameWidth = (maxX - minX);
		} else if((minX >= 0) && (maxX >= 0)) {
			frameWidth = maxX - minX;
		}
		if((minY < 0) && (maxY >= 0)) {
			frameHeight = -minY;
			frameHeight += maxY;
		} else if((minY < 0) && (maxY < 0)) {
			frameHeight = (maxY - minY);
		} else if((minY >= 0) && (maxY >= 0)) {
			frameHeight = maxY - minY;
		}
	}


	//Painting Animation	
	public void paint(Canvas canvas, int pX, int pY, int trans) {
		// Position and transformation are stored, not only used for this draw, so later update,
		// collision and delta calls see them; oldX/oldY are left unchanged.
		x = (short)pX;
		y = (short)pY;
		transformation = (byte)trans;
		if(transformation == GameView.TRANS_FLIP_X)
			setWidthHeight();
		int minX = 0;
		int minY = 1000;
		int maxX = -1000;
		int maxY = -1000;
		Frame frame 			= (Frame)frameVector.elementAt(framwRefIdArray[currentFrameIndex]);
		frameId  					= framwRefIdArray[currentFrameIndex];
		for(int i = 0; i < frame.getGobCount(); i++) {	
			Gob gob 					= (Gob)gobVector.elementAt(gofRefIdArray[frame.getGobIndex(i)]);
			int offseX 			= frame.getGobOffsetX(i);
			int offseY 			= frame.getGobOffsetY(i);
			int gobClipWd 	= gob.getClipWidth();
			int gobClipHt 	= gob.getClipHeight();
			if(transformation == GameView.TRANS_NONE){
				if(frame.getGobTransformation(i) == 0){
					canvas.drawBitmap(gob.getBitmap(), x+offseX, y + offseY, null);
				}else{
					if(gob.getFlipBitmap() == null){
						Matrix m = new Matrix();
						m.preScale(-1, 1);
						gob.setFlipBitmap(Bitmap.createBitmap(gob.getBitmap(), 0, 0, gob.getBitmap().getWidth(), gob.getBitmap().getHeight(), m,false));
						canvas.drawBitmap(gob.getFlipBitmap(), x+offseX, y+offseY, null);
					}else{
						canvas.drawBitmap(gob.getFlipBitmap(), x+offseX, y+offseY, null);
					}
				}
			}else{
				if(frame.getGobTransformation(i) != 0){
					int moveX = ((this.maxX - offseX) - gob.getBitmap().getWidth());
					canvas.drawBitmap(gob.getBitmap(), (x+this.minX)+moveX, y+offseY, null);
				}else{
					if(gob.getFlipBitmap() == null){
						Matrix m = new Matrix();
						m.preScale(-1, 1);
						gob.setFlipBitmap(Bitmap.createBitmap(gob.getBitmap(), 0, 0, gob.getBitmap().getWidth(), gob.getBitmap().getHeight(), m,false));
						int moveX = ((this.maxX - offseX) - gob.getBitmap().getWidth());
						canvas.drawBitmap(gob.getFlipBitmap(), (x+this.minX)+moveX, y+offseY, null);
					}else{
						int moveX = ((this.maxX - offseX) - gob.getBitmap().getWidth());
						canvas.drawBitmap(gob.getFlipBitmap(), (x+this.minX)+moveX, y+offseY, null);
					}
				}
			}
			if(offseX < minX) minX = offseX;
			if(offseY < minY) minY = offseY;
			if((gobClipWd + offseX) > maxX)	maxX = (gobClipWd + offseX);
			if((gobClipHt + offseY) > maxY)	maxY = (gobClipHt + offseY);
		}
		if((minX < 0) && (maxX >= 0)) {
			frameWidth = -minX;
			frameWidth += maxX;
		} else if((minX < 0) && (maxX < 0)) {
			frameWidth = (maxX - minX);
		} else if((minX >= 0) && (maxX >= 0)) {
			frameWidth = maxX - minX;
		}
		if((minY < 0) && (maxY >= 0)) {
			frameHeight = -minY;
			frameHeight += maxY;
		} else if((minY < 0) && (maxY < 0)) {
			frameHeight = (maxY - minY);
		} else if((minY >= 0) && (maxY >= 0)) {
			frameHeight = maxY - minY;
		}
	}

	/**
	 * Returns the bitmap of only the first gob of frameVector[index], with index not mapped
	 * through framwRefIdArray, or null for a frame without gobs; a flipped gob yields a new
	 * mirrored copy on every call instead of the cached one.
	 */
	public Bitmap getFrame(int index) {
		Bitmap temp = null;
		Frame frame 			= (Frame)frameVector.elementAt(index);
		for(int i = 0; i < frame.getGobCount(); i++) {	
			Gob gob 			= (Gob)gobVector.elementAt(gofRefIdArray[frame.getGobIndex(i)]);
			if(frame.getGobTransformation(i) == 0){
				temp = gob.getBitmap();
			}else{
				Matrix m = new Matrix();
				m.preScale(-1, 1);
				temp = Bitmap.createBitmap(gob.getBitmap(), 0, 0, gob.getBitmap().getWidth(), gob.getBitmap().getHeight(), m,false);
			}
			break;
		}
		return temp;
	}


	//To get Width of Current Frame Animation
	public int getWidth() {
		// Measures the current frame again, which also updates frameId and frameHeight.
		setWidthHeight1();
		return frameWidth;
	}

	//Returns Width of Animation Frame
	public int getWidth(int frameIndex) {
		// Returns the width from the last paint or measurement; frameIndex is not read.
		return 	frameWidth;
	}

	//For Only Setting Width and height propert in animation
	public void setWidthHeight1() {
		// Measures without drawing, using fresh local bounds, unlike setWidthHeight.
		int minX = 0;
		int minY = 1000;
		int maxX = -1000;
		int maxY = -1000;
		Frame frame 			= (Frame)frameVector.elementAt(framwRefIdArray[currentFrameIndex]);
		frameId  					= framwRefIdArray[currentFrameIndex];
		for(int i = 0; i < frame.getGobCount(); i++) {	
			Gob gob 					= (Gob)gobVector.elementAt(gofRefIdArray[frame.getGobIndex(i)]);
			int offseX 			= frame.getGobOffsetX(i);
			int offseY 			= frame.getGobOffsetY(i);
			int gobClipWd 	= gob.getClipWidth();
			int gobClipHt 	= gob.getClipHeight();
			if(offseX < minX) minX = offseX;
			if(offseY < minY) minY = offseY;
			if((gobClipWd + offseX) > maxX)	maxX = (gobClipWd + offseX);
			if((gobClipHt + offseY) > maxY)	maxY = (gobClipHt + offseY);
		}
		if((minX < 0) && (maxX >= 0)) {
			frameWidth = -minX;
			frameWidth += maxX;
		} else if((minX < 0) && (maxX < 0)) {
			frameWidth = (maxX - minX);
		} else if((minX >= 0) && (maxX >= 0)) {
			frameWidth = maxX - minX;
		}
		if((minY < 0) && (maxY >= 0)) {
			frameHeight = -minY;
			frameHeight += maxY;
		} else if((minY < 0) && (maxY < 0)) {
			frameHeight = (maxY - minY);
		} else if((minY >= 0) && (maxY >= 0)) {
			frameHeight = maxY - minY;
		}
	}

	//For Only Setting Width and height propert in animation
	public void setWidthHeight() {
		// Widens the stored minX..maxY fields instead of local copies, so the width and height
		// cover every frame measured since construction; the paint methods call it only for
		// flipped players.
		Frame frame 			= (Frame)frameVector.elementAt(framwRefIdArray[currentFrameIndex]);
		frameId  					= framwRefIdArray[currentFrameIndex];
		for(int i = 0; i < frame.getGobCount(); i++) {	
			Gob gob 					= (Gob)gobVector.elementAt(gofRefIdArray[frame.getGobIndex(i)]);
			int offseX 			= frame.getGobOffsetX(i);
			int offseY 			= frame.getGobOffsetY(i);
			int gobClipWd 	= gob.getClipWidth();
			int gobClipHt 	= gob.getClipHeight();
			if(offseX < minX) minX = offseX;
			if(offseY < minY) minY = offseY;
			if((gobClipWd + offseX) > maxX)	maxX = (gobClipWd + offseX);
			if((gobClipHt + offseY) > maxY)	maxY = (gobClipHt + offseY);
		}
		if((minX < 0) && (maxX >= 0)) {
			frameWidth = -minX;
			frameWidth += maxX;
		} else if((minX < 0) && (maxX < 0)) {
			frameWidth = (maxX - minX);
		} else if((minX >= 0) && (maxX >= 0)) {
			frameWidth = maxX - minX;
		}
		if((minY < 0) && (maxY >= 0)) {
			frameHeight = -minY;
			frameHeight += maxY;
		} else if((minY < 0) && (maxY < 0)) {
			frameHeight = (maxY - minY);
		} else if((minY >= 0) && (maxY >= 0)) {
			frameHeight = maxY - minY;
		}
	}

	//Returns Height of Animation Frame
	public int getHeight() {
		// Not recomputed; reflects the last paint, getWidth or measurement call.
		return frameHeight;
	}

	public int getDeltaX()
	{
		// Difference since the start of the last update call; translate or setX after that call
		// adds to it.
		return (this.x - this.oldX);
	} // getDeltaX()

	public int getDeltaY()
	{
		return (this.y - this.oldY);
	} // getDeltaY()

	//get frame Index
	public int getAbsoluteFrameIndex() {
		return currentFrameIndex;
	}

	//Function used to get the X coordinate of the upper left hand corner of this animaplayer.
	public int getX()
	{
		return x;
	}

	//Function used to set the X coordinate of the upper left hand corner of this animaplayer.
	public void setX (int x1)
	{
		x = (short)x1;
	} // setX()

	//Function used to get the old X coordinate of the upper left hand corner of this animaplayer.
	public int getOldX() {
		return oldX;
	}

	public void setOldX(short oldXValue) {
		oldX = oldXValue;
	}

	public int getOldY() {
		return oldY;
	}

	public void setOldY(int oldY1)	{
		oldY = (short)oldY1;
	}

	//Function used to get the Y coordinate of the upper left hand corner of this animaplayer.
	public int getY()
	{
		return y;
	}

	//Function used to set the Y coordinate of the upper left hand corner of this animaplayer.
	public void setY (int y1)
	{
		y = (short)y1;
	} // setY()

	//Function used to translate the AnimaPlayer.
	public void translate (int dx, int dy)
	{
		// Compound assignment narrows to short silently, so a result beyond the short range wraps.
		x += dx;
		y += dy;
	} // translate()

	//Function used to get the Transformation type of the AnimaPlayer.
	public int getTransformation()
	{
		return transformation;
	}

	//Function used to set the Transformation type of the AnimaPlayer.
	public void setTransformation(int transform)
	{
		transformation = (byte)transform;
	}

	//Function used to transform the AnimaPlayer.
	public void transform(int transform)
	{
		// Toggles the bits of transform in the stored value, so applying the same value twice
		// restores the original.
		transformation ^= transform;
	}
}
