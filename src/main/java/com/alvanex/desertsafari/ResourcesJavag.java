/*
 * Decodes bitmaps either from an Android resource id, through GameView.gameview's resources, or
 * from an asset path, through the activity's assets. Both getImage overloads simply forward to
 * createBitmap.
 */
package com.alvanex.desertsafari;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ResourcesJavag {

	public ResourcesJavag(){
		
	}
	
	public Bitmap getImage(int bmpResId){		
		return createBitmap(bmpResId);
	}
	
	public Bitmap getImage(String bmpResId){		
		return createBitmap(bmpResId);
	}
	
	 public  Bitmap createBitmap(int bmpResId){
		  Resources aResource = GameView.gameview.getResources();	  
		  return BitmapFactory.decodeResource(aResource,bmpResId);
	  }
	  
	 /**
	  * Returns null when the asset cannot be opened. BitmapFactory.decodeStream also returns null
	  * for data it cannot decode.
	  */
	 public  Bitmap createBitmap(String bmpResId) {
		     AssetManager assetManager = GameView.desertSafariActivity.getAssets();
		     Bitmap bitmap = null;
			try {
				InputStream istr = assetManager.open(bmpResId);
			    bitmap = BitmapFactory.decodeStream(istr);			     
			    istr.close();
			} catch (IOException e) {
			} 
		     return bitmap;
	 }	
}
