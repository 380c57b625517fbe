package com.alvanex.desertsafari;

import java.util.Vector;

/**
 * A sequence of frame references, each with an offset and a delay in ms, and a loop count:
 * AnimPlayer.INFINITELY_LOOPING (-1) loops forever; left at 0, the animation plays once. Every
 * numeric value is parsed from strings, so non-numeric text throws NumberFormatException.
 */
public class Animation {
	public String animName;
	public int loop;

	public Vector frameIndex = new Vector();
	public Vector frameOffsetX = new Vector();
	public Vector frameOffsetY = new Vector();
	public Vector frameDelay = new Vector();

	public Animation() {
		animName = "";
		loop = 0;
	}

	public void setName(String name) {
		animName = name;
	}

	public void setLoop(String loopCount) {
		loop = Integer.parseInt(loopCount);
	}

	/**
	 * Adds a step: the frame id, its x and y offset and its delay.
	 */
	public void setFrameRef(String index, String[] offset, String delay) {
		frameIndex.addElement(Integer.valueOf(index));
		frameOffsetX.addElement(Integer.valueOf(offset[0]));
		frameOffsetY.addElement(Integer.valueOf(offset[1]));
		frameDelay.addElement(Integer.valueOf(delay));
	}

	public int getFrameCount() {
		return frameIndex.size();
	}

	public int getFrameIndex(int i) {
		return ((Integer) frameIndex.elementAt(i)).intValue();
	}

	public int getFrameOffsetX(int i) {
		return ((Integer) frameOffsetX.elementAt(i)).intValue();
	}

	public int getFrameOffsetY(int i) {
		return ((Integer) frameOffsetY.elementAt(i)).intValue();
	}

	public int getFrameDelay(int i) {
		return ((Integer) frameDelay.elementAt(i)).intValue();
	}
}
