/*
 * Loads an XML animation description from the app's assets into an animVector as lists of Gob,
 * Frame and Animation objects, then builds tables that map ids to list positions. loadRes opens
 * the asset, passes the stream to parseDataAnim and closes it, then calls setGobRef and
 * setFrameRef. Those calls size their arrays from the filled lists, so they must come after
 * parsing. parseDataAnim walks the document with a pull parser under a required root element,
 * "default-resource-broker", and keeps values only from the gob, frame and animation collections.
 * filterString splits the comma-separated attribute values those objects receive.
 */
package com.alvanex.desertsafari;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ResourceManager {

	public ResourceManager() {
	}

	/**
	 * Errors from opening or reading the asset are swallowed, and the id tables are still built.
	 * With a missing asset the lists stay empty and both tables become zero-length arrays.
	 */
	public void loadRes(String res_path, animVector anim_vc, Bitmap bitmap, Context mContext) {

		InputStream io_in = null;
		AssetManager am = mContext.getAssets();
		try {
			io_in = am.open(res_path);
			// parseDataAnim catches its own parse and IO errors. On malformed XML, every object
			// added before the error stays in anim_vc.
			parseDataAnim(io_in, anim_vc, bitmap);
		} catch (IOException e) {
		} finally {
			// The stream is closed in finally, so it is released even when opening or parsing
			// throws.
			try {
				if (io_in != null) {
					io_in.close();
				}
			} catch (IOException e) {
			}
		}
		// This has to run after parsing: the tables are sized from the final list lengths and
		// indexed by the parsed ids.
		anim_vc.setGobRef();
		anim_vc.setFrameRef();
	}

	/**
	 * Each loop level follows one pattern: nextTag moves to a child start tag, the branch for that
	 * name consumes the child up to its end tag, and require checks that the parser stands on the
	 * matching END_TAG. Any other structure throws XmlPullParserException, which is caught at the
	 * bottom and printed.
	 */
	public void parseDataAnim(InputStream insxml, animVector anim_vc, Bitmap bitmap) {

		try {
			XmlPullParserFactory parserFactoryObj = XmlPullParserFactory.newInstance();
			// Each require call here passes a null namespace, which matches an element in any
			// namespace.
			parserFactoryObj.setNamespaceAware(true);
			XmlPullParser parser = parserFactoryObj.newPullParser();
			// A null encoding lets the parser detect the encoding from the stream.
			parser.setInput(insxml,  null);
			parser.nextTag();
			parser.require(XmlPullParser.START_TAG, null, "default-resource-broker");	
			// nextTag skips whitespace between elements. The loop ends when it reaches the root's
			// end tag.
			while (parser.nextTag() != XmlPullParser.END_TAG) {
				parser.require(XmlPullParser.START_TAG, null, null);
				String name1 = parser.getName();
				if (name1.equals("properties")) {
					while (parser.nextTag() != XmlPullParser.END_TAG) {
						parser.require(XmlPullParser.START_TAG, null, null);
						String name2 = parser.getName();
						if (name2.equals("image")) {
							// nextText reads the element's text and leaves the parser on its end
							// tag. The value is not stored.
							parser.nextText();
						} else if (name2.equals("generate")) {
							parser.nextText();
						} else {
							parser.nextText();						
						}
						parser.require(XmlPullParser.END_TAG, null, name2);
					}
				} else if (name1.equals("gob-header-bits")) {
					while (parser.nextTag() != XmlPullParser.END_TAG) {						
						parser.require(XmlPullParser.START_TAG, null, null);
						String name2 = parser.getName();
						if (name2.equals("property")) {
							parser.nextText();
						} else {
							parser.nextText();
						}
						parser.require(XmlPullParser.END_TAG, null, name2);
					}
				} else if (name1.equals("gob-collection")) {
					while (parser.nextTag() != XmlPullParser.END_TAG) {
						parser.require(XmlPullParser.START_TAG, null, null);
						String name2 = parser.getName();
						if (name2.equals("gob")) {
							// Attribute names are matched with startsWith, so any name beginning
							// with "id" sets the id. Gobs with no attributes are still added.
							Gob gob = new Gob();
							int count = parser.getAttributeCount();
							if (count > 0) {
								for (int i = 0; i < count; i++) {
									if (parser.getAttributeName(i).startsWith("name")) {
										gob.setName(parser.getAttributeValue(i));
									} else if (parser.getAttributeName(i).startsWith("id")) {
										gob.setId(parser.getAttributeValue(i));

									} else if (parser.getAttributeName(i).startsWith("location")) {
										// A value such as "10, 20" becomes {"10", "20"}.
										gob.setLocation(ResourceManager.filterString(parser.getAttributeValue(i), ','));
									} else if (parser.getAttributeName(i).startsWith("clipRectangle")) {
										// The sprite sheet bitmap goes with the clip rectangle, so
										// the Gob can refer to its region of the image.
										gob.setClipRect(ResourceManager.filterString(parser.getAttributeValue(i), ','), bitmap);
									} else if (parser.getAttributeName(i).startsWith("collisionRectangle")) {
										gob.setCollisionRect(ResourceManager.filterString(parser.getAttributeValue(i), ','));
									}
								}
							}
							// Gobs are appended in document order. This position is what setGobRef
							// later maps from each gob's id.
							anim_vc.vectorGob.add(gob);
							// This consumes any text so the parser lands on the gob's end tag.
							parser.nextText();
						} else {
							parser.nextText();
						}
						parser.require(XmlPullParser.END_TAG, null, name2);
					}
				} else if (name1.equals("animation-module")) {
					while (parser.nextTag() != XmlPullParser.END_TAG) {
						parser.require(XmlPullParser.START_TAG, null, null);
						String name2 = parser.getName();
						if (name2.equals("frame-collection")) {
							while (parser.nextTag() != XmlPullParser.END_TAG) {
								parser.require(XmlPullParser.START_TAG, null, null);
								String name3 = parser.getName();
								if (name3.equals("frame")) {
									// A frame is filled from its attributes and then from its
									// child elements: gob placements and collision boxes.
									Frame frame = new Frame();
									int count = parser.getAttributeCount();
									if (count > 0) {
										for (int i = 0; i < count; i++) {
											if (parser.getAttributeName(i).startsWith("name")) {
												frame.setName(parser
														.getAttributeValue(i));
											} else if (parser.getAttributeName(i).startsWith("id")) {
												frame.setId(
														parser.getAttributeValue(i));
											}
										}
									}
									while (parser.nextTag() != XmlPullParser.END_TAG) {
										parser.require(XmlPullParser.START_TAG, null, null);
										String name4 = parser.getName();
										if (name4.equals("gob")) {
											int count2 = parser.getAttributeCount();
											if (count2 > 0) {
												// If an attribute is missing, the defaults apply: an
												// empty index, an empty offset (which filterString
												// turns into {""}) and transformation "0".
												String index = "";
												String location = "";
												String trans = "0";
												for (int i = 0; i < count2; i++) {
													if (parser.getAttributeName(i).startsWith("index")) {
														index = parser
																.getAttributeValue(i);
													} else if (parser.getAttributeName(i).startsWith("offset")) {
														location = parser
																.getAttributeValue(i);
													} else if (parser.getAttributeName(i).startsWith("transformation")) {
														trans = parser
																.getAttributeValue(i);
													}
												}
												// A placement is recorded only when the gob element
												// has at least one attribute.
												frame.setGobRef(index, ResourceManager.filterString(location, ','), trans);
											}
											parser.nextText();
										} else if (name4.equals("frame-collision-box-collection")) {
											while (parser.nextTag() != XmlPullParser.END_TAG) {
												parser.require(XmlPullParser.START_TAG, null, null);
												String name5 = parser.getName();
												if (name5.equals("frame-collision-box")) {
													int count2 = parser.getAttributeCount();
													if (count2 > 0) {
														String type = "";
														// Without a rectangle attribute the box is
														// "0,0,0,0", which splits into four "0" strings.
														String clpRect = "0,0,0,0";
														for (int i = 0; i < count2; i++) {
															if (parser.getAttributeName(i).startsWith("type")) {
																type = parser.getAttributeValue(i);
															} else if (parser.getAttributeName(i).startsWith("rectangle")) {
																clpRect = parser.getAttributeValue(i);
															}
														}
														frame.setCollisionBox(type, ResourceManager.filterString(clpRect, ','));
													}
													parser.nextText();
												} else {
													parser.nextText();
												}
												parser.require(XmlPullParser.END_TAG, null, name5);
											}
										} else {
											parser.nextText();
										}
										parser.require(XmlPullParser.END_TAG, null, name4);
									}
									// The frame is added only after all its children are consumed,
									// so a parse error inside it leaves it out.
									anim_vc.vectorFrame.add(frame);
								} else {
									parser.nextText();
								}
								parser.require(XmlPullParser.END_TAG, null, name3);
							}
						} else if (name2.equals("animation-collection")) {
							while (parser.nextTag() != XmlPullParser.END_TAG) {
								parser.require(XmlPullParser.START_TAG, null, null);
								String name3 = parser.getName();
								if (name3.equals("animation")) {
									// An animation takes its name and loop flag from attributes
									// and its frame sequence from frame-reference children.
									Animation anim = new Animation();
									int count = parser.getAttributeCount();
									if (count > 0) {
										for (int i = 0; i < count; i++) {
											if (parser.getAttributeName(i).startsWith("name")) {
												anim.setName(parser.getAttributeValue(i));
											} else if (parser.getAttributeName(i).startsWith("loop")) {
												anim.setLoop(parser.getAttributeValue(i));
											}
										}
									}
									while (parser.nextTag() != XmlPullParser.END_TAG) {
										parser.require(XmlPullParser.START_TAG, null, null);
										String name4 = parser.getName();
										if (name4.equals("frame-reference-collection")) {
											while (parser.nextTag() != XmlPullParser.END_TAG) {
												parser.require(XmlPullParser.START_TAG, null, null);
												String name5 = parser.getName();
												if (name5.equals("frame-reference")) {
													int count2 = parser.getAttributeCount();
													if (count2 > 0) {
														String index = "";
														// The defaults are offset "0,0" and delay "100" when
														// those attributes are absent.
														String location = "0,0";
														String start = "100";
														for (int i = 0; i < count2; i++) {
															if (parser.getAttributeName(i).startsWith("index")) {
																index = parser.getAttributeValue(i);
															} else if (parser.getAttributeName(i).startsWith("offset")) {
																location = parser.getAttributeValue(i);
															} else if (parser.getAttributeName(i).startsWith("delay")) {
																start = parser.getAttributeValue(i);
															}
														}
														// References are passed in document order, which
														// sets the playback order.
														anim.setFrameRef(index, ResourceManager.filterString(location, ','), start);
													}
													parser.nextText();
												}
												parser.require(XmlPullParser.END_TAG, null, name5);
											}
										} else {
											parser.nextText();
										}
										parser.require(XmlPullParser.END_TAG, null, name4);
									}
									anim_vc.vectorAnim.add(anim);
								} else {
									parser.nextText();
								}
								parser.require(XmlPullParser.END_TAG, null, name3);
							}
						} else if (name2.equals("collision-type-collection")) {
							while (parser.nextTag() != XmlPullParser.END_TAG) {
								parser.require(XmlPullParser.START_TAG, null, null);
								String name3 = parser.getName();
								if (name3.equals("collision-type")) {
									// Collision-type children, such as color, are read and
									// discarded.
									while (parser.nextTag() != XmlPullParser.END_TAG) {
										parser.require(XmlPullParser.START_TAG, null, null);
										String name4 = parser.getName();
										if (name4.equals("color")) {
											parser.nextText();
										} else {
											parser.nextText();
										}
										
										parser.require(XmlPullParser.END_TAG, null, name4);
									}
								}
								parser.require(XmlPullParser.END_TAG, null, name3);
							}
						}
						parser.require(XmlPullParser.END_TAG, null, name2);
					}
				} else if (name1.equals("pngIndexedColorsToPreserve")) {
					while (parser.nextTag() != XmlPullParser.END_TAG) {
						parser.require(XmlPullParser.START_TAG, null, null);
						String name2 = parser.getName();
						if (name2.equals("color")) {
							parser.nextText();
						} else {
							parser.nextText();
						}
						parser.require(XmlPullParser.END_TAG, null, name2);
					}
				} else if (name1.equals("lockedColorMap")) {
					while (parser.nextTag() != XmlPullParser.END_TAG) {
						parser.require(XmlPullParser.START_TAG, null, null);
						String name2 = parser.getName();
						if (name2.equals("color")) {
							parser.nextText();
						} else {
							parser.nextText();
						}
						parser.require(XmlPullParser.END_TAG, null, name2);
					}
				} else if (name1.equals("loss-less-image-data")) {					
					parser.nextText();
				} else if (name1.equals("gridAlignedGobsPerRow")) {					
					parser.nextText();
				} else if (name1.equals("gridAlignedCellWidth")) {
					parser.nextText();
				} else if (name1.equals("gridAlignedCellHeight")) {
					parser.nextText();
				} else if (name1.equals("gridAlignedGobXOffset")) {
					parser.nextText();
				} else if (name1.equals("gridAlignedGobYOffset")) {
					parser.nextText();
				} else {
					parser.nextText();
				}
				
				parser.require(XmlPullParser.END_TAG, null, name1);
			}
			// After the root's end tag, only the end of the document may follow.
			parser.require(XmlPullParser.END_TAG, null, "default-resource-broker");
			parser.next();
			parser.require(XmlPullParser.END_DOCUMENT, null, null);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	

	/**
	 * The method counts separators in the raw string, allocates count+1 slots, then cuts off one
	 * part per separator from the trimmed copy. For "10, 20,30": count is 2, the parts are "10"
	 * and "20", and the remainder "30" fills the last slot. The last part is not trimmed on its
	 * own, so "1, 2" ends with " 2". An empty string gives {""}.
	 */
	public static String[] filterString(String str, char sperator) {
		char[] cvalue = str.toCharArray();
		int count = 0;
		for (int i=0;i<cvalue.length;i++) {
			if (cvalue[i] == sperator) {
				count++;
			}
		}
		String[] string_array = new String[count + 1];
		
		String string_temp = str.trim();
		
		for (int i = 0; i < count; i++) {
			int pos = string_temp.indexOf(sperator, 0);
			if (pos != -1) {				
				// Each cut part is trimmed, so spaces around the separators are removed.
				string_array[i] = string_temp.substring(0, pos).trim();
				string_temp = string_temp.substring(pos + 1);
			}
		}
		
		string_array[count] = string_temp;
		
		return string_array;
	}	
}
