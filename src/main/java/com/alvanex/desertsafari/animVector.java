/*
 * Holds the parsed gobs, frames and animations in document order, together with arrays that map
 * each gob or frame id to its position in its list.
 */
package com.alvanex.desertsafari;

import java.util.Vector;

public class animVector {

	Vector vectorGob = new Vector();
	Vector vectorFrame = new Vector();
	Vector vectorAnim = new Vector();
	int[] framwRefIdArray;
	int[] gofRefIdArray;
	
	public animVector() {
	}

	/**
	 * Each gob id must lie in 0..size-1, or the store throws ArrayIndexOutOfBoundsException. If
	 * two gobs share an id, the later index wins. For gobs with ids 1 and 0, the table is {1, 0}.
	 */
	public void setGobRef() {
		gofRefIdArray = new int[vectorGob.size()];

		for (int i = 0; i < vectorGob.size(); i++) {
			Gob gob = (Gob) vectorGob.elementAt(i);
			gofRefIdArray[gob.getGobId()] = i;
		}
	}

	/**
	 * The same id-to-position rule applies to frames.
	 */
	public void setFrameRef() {
		framwRefIdArray = new int[vectorFrame.size()];
		for (int i = 0; i < vectorFrame.size(); i++) {
			Frame frame = (Frame) vectorFrame.elementAt(i);
			framwRefIdArray[frame.getFrameId()] = i;
		}
	}	
}
