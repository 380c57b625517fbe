/*
 * Tests the animation data path from XML to play. A small document is parsed into gobs, frames and
 * animations. Players built on it are then timed, moved and collided, and the string splitter is
 * checked. load first parses DOC from a stream and then calls loadRes on an asset that does not
 * exist, so each test works on its own fresh animVector.
 */
package com.alvanex.desertsafari;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationEngineTest
{
	/**
	 * Gobs and frames are listed as id 1 and then id 0, so the id tables must keep document order.
	 * Several attributes are left out (offset, delay, transformation, rectangle, loop) so that the
	 * defaults are exercised.
	 */
	static final String DOC = "<?xml version='1.0'?><default-resource-broker><properties><image>s.png</image></properties>"
		+ "<gob-collection><gob id='1' clipRectangle='10,0,10,20'/><gob id='0' clipRectangle='0,0,20,20'/></gob-collection>"
		+ "<animation-module><frame-collection><frame id='1'><gob index='1' offset='5,-3'/><frame-collision-box-collection>"
		+ "<frame-collision-box type='2' rectangle='0,0,10,10'/><frame-collision-box type='1'/></frame-collision-box-collection></frame>"
		+ "<frame id='0'><gob index='0' offset='0,0' transformation='1'/><frame-collision-box-collection>"
		+ "<frame-collision-box type='0' rectangle='0,0,20,20'/><frame-collision-box type='3' rectangle='30,0,10,10'/></frame-collision-box-collection></frame>"
		+ "</frame-collection><animation-collection><animation loop='1'><frame-reference-collection>"
		+ "<frame-reference index='0' delay='50'/><frame-reference index='1' offset='4,2'/></frame-reference-collection></animation>"
		+ "<animation loop='-1'><frame-reference-collection><frame-reference index='1' delay='10'/>"
		+ "<frame-reference index='0' offset='3,0' delay='10'/></frame-reference-collection></animation><animation name='C'/>"
		+ "</animation-collection></animation-module></default-resource-broker>";

	/**
	 * Gob 1 clips x 10 to 19 of this 40 by 40 sheet, so the pixel set at (10,0) should appear at
	 * (0,0) of that gob's bitmap.
	 */
	Bitmap sheet = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);

	animVector load(String xml)
	{
		animVector vc = new animVector();
		ResourceManager rm = new ResourceManager();
		rm.parseDataAnim(new ByteArrayInputStream(xml.getBytes()), vc, sheet);
		// a failed open leaves the vectors as they are and only builds the id tables
		rm.loadRes("none", vc, sheet, RuntimeEnvironment.getApplication());
		return vc;
	}

	@Test
	public void loadResBuildsGobsFramesAnimationsAndTables()
	{
		sheet.setPixel(10, 0, Color.BLUE);
		animVector vc = load(DOC);
		assertArrayEquals(new int[] {1, 0}, vc.gofRefIdArray);
		assertArrayEquals(new int[] {1, 0}, vc.framwRefIdArray);
		Bitmap g = ((Gob) vc.vectorGob.get(0)).getBitmap();
		assertEquals(Color.BLUE, g.getPixel(0, 0));
		assertEquals(20, g.getHeight());
		Frame f = (Frame) vc.vectorFrame.get(0);
		// The defaults traced through DOC: frame 1's missing transformation reads 0, and its
		// type-1 box with no rectangle reads 0,0,0,0. Frame 0's explicit transformation 1 is kept.
		assertArrayEquals(new int[] {1, 1, 5, -3, 0, 2, 2, 10, 1, 0, 0, 0, 0, 1},
			new int[] {f.getGobCount(), f.getGobIndex(0), f.getGobOffsetX(0), f.getGobOffsetY(0), f.getGobTransformation(0),
				f.getCollisionCount(), f.getCollisionType(0), f.getCollisionBoxHeight(0), f.getCollisionType(1), f.getCollisionBoxX(1),
				f.getCollisionBoxY(1), f.getCollisionBoxWidth(1), f.getCollisionBoxHeight(1),
				((Frame) vc.vectorFrame.get(1)).getGobTransformation(0)});
		Animation a = (Animation) vc.vectorAnim.get(0);
		// The second reference has no delay attribute and reads 100. Animation C has no loop
		// attribute and keeps the constructor's 0.
		assertArrayEquals(new int[] {1, 2, 0, 0, 0, 50, 1, 4, 2, 100, -1, 0},
			new int[] {a.loop, a.getFrameCount(), a.getFrameIndex(0), a.getFrameOffsetX(0), a.getFrameOffsetY(0), a.getFrameDelay(0),
				a.getFrameIndex(1), a.getFrameOffsetX(1), a.getFrameOffsetY(1), a.getFrameDelay(1),
				((Animation) vc.vectorAnim.get(1)).loop, ((Animation) vc.vectorAnim.get(2)).loop});
		// The document is cut just before the animation collection. This yields no animations,
		// while the frame id table is still 1, 0.
		vc = load(DOC.substring(0, DOC.indexOf("<animation-c")));
		assertEquals(0, vc.vectorAnim.size());
		assertArrayEquals(new int[] {1, 0}, vc.framwRefIdArray);
		vc = new animVector();
		// A shipped asset is checked here: two frames and a first animation looping forever.
		new ResourceManager().loadRes("pointning_arrow.rsc_xml", vc, sheet, RuntimeEnvironment.getApplication());
		assertEquals(2, vc.framwRefIdArray.length);
		assertEquals(-1, ((Animation) vc.vectorAnim.get(0)).loop);
	}

	@Test
	public void updateTimesFramesMovesByOffsetsAndLoops()
	{
		AnimPlayer p = new AnimPlayer(load(DOC));
		p.setAnimIndex(0);
		p.setX(100);
		p.setY(100);
		// Animation 0 holds frame 0 for its 50 ms delay. So 49 ms keeps it (width 20), and 31 more
		// ms move to frame 1. The position then shifts by that reference's offset 4,2, to
		// (104,102).
		assertTrue(p.update(49));
		assertEquals(20, p.getWidth());
		assertTrue(p.update(31));
		assertEquals(15, p.getWidth());
		assertEquals(104, p.getX());
		assertEquals(102, p.getY());
		// After 99 more ms frame 1 is still shown. One ms later update returns false, because this
		// animation does not loop forever.
		assertTrue(p.update(99));
		assertEquals(1, p.getFrameIndex());
		assertFalse(p.update(1));
		p.setAnimIndex(0);
		// Under TRANS_FLIP_X the offset's x sign is reversed while y still adds: from (104,102)
		// the player reaches (100,104).
		p.setTransformation(GameView.TRANS_FLIP_X);
		p.update(50);
		assertEquals(100, p.getX());
		assertEquals(104, p.getY());
		p.setTransformation(GameView.TRANS_NONE);
		// Animation 1 steps every 10 ms and loops forever. After 20 ms it has wrapped back to
		// index 0, and x has taken reference 1's offset of 3 twice: 100, 103, then 106.
		p.setAnimIndex(1);
		p.update(10);
		assertTrue(p.update(10));
		assertEquals(0, p.getFrameIndex());
		p.update(10);
		assertEquals(106, p.getX());
	}

	@Test
	public void collisionsPickBoxesByType()
	{
		animVector vc = load(DOC);
		AnimPlayer a = new AnimPlayer(vc), b = new AnimPlayer(vc);
		b.setAnimIndex(1);
		// b is painted once before the checks; they then read its animation-1 frame, whose boxes
		// are types 2 and 1.
		b.paint(new Canvas(Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888)), 35, 0, 0);
		// a shows animation 0, frame 0, with box type 0 at x 0 to 20 and box type 3 at x 30 to 40.
		// The rectangle spanning x 15 to 35 overlaps both. Type -1 accepts any box and reports 0,
		// type 3 reports 3, and type 2 matches nothing, giving -1.
		assertEquals(0, a.intersectsReturnColType(15, 2, 20, 2, -1));
		assertEquals(3, a.intersectsReturnColType(15, 2, 20, 2, 3));
		assertEquals(-1, a.intersectsReturnColType(15, 2, 20, 2, 2));
		assertTrue(gamelogic.checkCollision(a, b, 3, 2));
		assertTrue(gamelogic.checkCollision(a, b, -1, -1));
		assertFalse(gamelogic.checkCollision(a, b, 0, -1));
		assertEquals(2, gamelogic.checkCollisionReturnColTypeOfSecondAnim(a, b, -1, -1));
		assertEquals(1, gamelogic.checkCollisionReturnColTypeOfSecondAnim(a, b, 3, 1));
		assertEquals(-1, gamelogic.checkCollisionReturnColTypeOfSecondAnim(a, b, 0, -1));
	}

	@Test
	public void filterStringTrimsAllPiecesButTheLast()
	{
		// Only the last piece keeps its leading space. An empty input gives one empty piece rather
		// than an empty array.
		assertArrayEquals(new String[] {"1", "2", " 3"}, ResourceManager.filterString(" 1 , 2 , 3 ", ','));
		assertArrayEquals(new String[] {""}, ResourceManager.filterString("", ','));
	}
}
