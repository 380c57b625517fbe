package com.alvanex.desertsafari;

import java.util.Vector;

/**
 * One frame of an animation: parts drawn from gobs, each at an offset with a transformation, and
 * collision boxes, each with a type. Every numeric value is parsed from strings, so non-numeric
 * text throws NumberFormatException.
 */
public class Frame {
	public String frameName;
	public int frameId;

	public Vector gobIndex = new Vector();
	public Vector gobOffsetX = new Vector();
	public Vector gobOffsetY = new Vector();
	public Vector gobTransformation = new Vector();

	public Vector collisionType = new Vector();
	public Vector collisionBoxX = new Vector();
	public Vector collisionBoxY = new Vector();
	public Vector collisionBoxWidth = new Vector();
	public Vector collisionBoxHeight = new Vector();

	public Frame() {
		frameName = "";
		frameId = 0;
	}

	public void setName(String name) {
		frameName = name;
	}

	public void setId(String id) {
		frameId = Integer.parseInt(id);
	}

	/**
	 * Adds a part: the gob id, its x and y offset and its transformation (0 plain).
	 */
	public void setGobRef(String index, String[] offset, String transformation) {
		gobIndex.addElement(Integer.valueOf(index));
		gobOffsetX.addElement(Integer.valueOf(offset[0]));
		gobOffsetY.addElement(Integer.valueOf(offset[1]));
		gobTransformation.addElement(Integer.valueOf(transformation));
	}

	/**
	 * Adds a box: its type and the x, y, width and height of rect.
	 */
	public void setCollisionBox(String type, String[] rect) {
		collisionType.addElement(Integer.valueOf(type));
		collisionBoxX.addElement(Integer.valueOf(rect[0]));
		collisionBoxY.addElement(Integer.valueOf(rect[1]));
		collisionBoxWidth.addElement(Integer.valueOf(rect[2]));
		collisionBoxHeight.addElement(Integer.valueOf(rect[3]));
	}

	public int getFrameId() {
		return frameId;
	}

	public int getGobCount() {
		return gobIndex.size();
	}

	public int getGobIndex(int i) {
		return ((Integer) gobIndex.elementAt(i)).intValue();
	}

	public int getGobOffsetX(int i) {
		return ((Integer) gobOffsetX.elementAt(i)).intValue();
	}

	public int getGobOffsetY(int i) {
		return ((Integer) gobOffsetY.elementAt(i)).intValue();
	}

	public int getGobTransformation(int i) {
		return ((Integer) gobTransformation.elementAt(i)).intValue();
	}

	public int getCollisionCount() {
		return collisionType.size();
	}

	public int getCollisionType(int i) {
		return ((Integer) collisionType.elementAt(i)).intValue();
	}

	public int getCollisionBoxX(int i) {
		return ((Integer) collisionBoxX.elementAt(i)).intValue();
	}

	public int getCollisionBoxY(int i) {
		return ((Integer) collisionBoxY.elementAt(i)).intValue();
	}

	public int getCollisionBoxWidth(int i) {
		return ((Integer) collisionBoxWidth.elementAt(i)).intValue();
	}

	public int getCollisionBoxHeight(int i) {
		return ((Integer) collisionBoxHeight.elementAt(i)).intValue();
	}
}
