/*
 * Renders a font file from the app's assets into a bitmap with Android's Canvas and draws text
 * from it through the engine's render device. InitNative must run first, since it fetches the
 * asset manager and allocates the width and region arrays. LoadNative then either builds a
 * 225-cell glyph atlas when the text is empty, or bakes one given string into a single bitmap.
 * DrawNative lays strings out from the atlas regions and glyph widths, while DrawTextureNative
 * blits the whole bitmap; both push the global transform first through SetMatrix.
 */
package nhs.uk.myoscar;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

class GLTextNative{
	Activity activity;
	Context context;
	gxtkSurface surface;
	TextureRegion[] charRgn;
	AssetManager assets;
	Paint paint;
	int cellWidth;
	int cellHeight;
	int fontPadX;
	int fontPadY;
	float scaleX;
	float scaleY;
	float spaceX;
	float charHeight;
	float fontHeight;
	float fontAscent;
	float fontDescent;
	int textureSize;
	float charWidthMax;
	boolean allChars;
	/**
	 * Advance widths indexed by character code minus 32: codes 32 to 255 fill slots 0 to 223, and
	 * slot 224 holds the space width used for unmapped characters.
	 */
	float[] charWidths;
	
	public static final int CHAR_NONE    = 32;
	public static final int CHAR_START   = 32;
	public static final int CHAR_END     = 255;
	public static final int CHAR_CNT     = 225;
	public static final int CHAR_UNKNOWN = 224;
	public static final int CHAR_BATCH_SIZE = 200;
	public static final int FONT_SIZE_MIN = 6;
	public static final int FONT_SIZE_MAX = 180;
	
	public void InitNative(){
		activity = BBAndroidGame.AndroidGame().GetActivity();
		context = activity.getApplicationContext();
		surface = new gxtkSurface();
		assets = context.getAssets();
		charWidths = new float[CHAR_CNT];
		charRgn = new TextureRegion[CHAR_CNT];
		
		fontPadX = 0;
		fontPadY = 0;
		fontHeight = 0;
		fontAscent = 0;
		fontDescent = 0;
		textureSize = 0;
		charWidthMax = 0;
		charHeight = 0;
		cellWidth = 0;
		cellHeight = 0;
		scaleX = 1;
		scaleY = 1;
		spaceX = 0;
	}
	
	public boolean CreateTextNative(String path,String txt,int fontSize){
		return LoadNative(path, txt, fontSize, 0);
	}
	
	public boolean LoadNative(String path,int fontSize,int padding){
		return LoadNative(path,"",fontSize,padding);
	}
	
	public void SetFontHeightNative(int fontHeight){
		this.fontHeight = fontHeight;
	}
	
	public boolean LoadNative(String path,String txt,int fontSize,int padding) {
		// Font paths are relative to the monkey folder in the assets, so "fonts/a.ttf" opens
		// "monkey/fonts/a.ttf".
		path = "monkey/" + path;
		allChars = false;
		if("".equals(txt)){
			allChars = true;
		}
		Typeface tf = Typeface.createFromAsset(assets,path);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(fontSize);
		paint.setColor(0xffffffff);
		paint.setTypeface(tf);
		
		Paint.FontMetrics fm = paint.getFontMetrics();
		
		// A non-zero fontHeight set earlier is treated as a height at size 48 and scaled, e.g. 60
		// at fontSize 24 gives 30; the result is kept apart, so a later load scales the set height.
		float height;
		if(fontHeight==0){
			// top is negative above the baseline and bottom positive below it, so their absolute
			// sum is the full line height, rounded up to whole pixels.
			height = (float)Math.ceil(Math.abs(fm.bottom)+Math.abs(fm.top));
		}else{
			height = fontHeight*fontSize/48.0f;
		}
		
		fontAscent = (float)Math.ceil(Math.abs(fm.ascent));
		fontDescent = (float)Math.ceil(Math.abs(fm.descent));
		
		char[] chars = new char[2];
		int count = 0;
		charHeight = 0;
		charWidthMax = 0;
		float widths[] = new float[2];
		// The widest advance plus padding on both sides becomes the common cell width for every
		// glyph.
		for(char ch = CHAR_START;ch<=CHAR_END;ch++){
			chars[0] = ch;
			paint.getTextWidths(chars, 0, 1, widths);
			charWidths[count] = widths[0];
			if(charWidths[count]+padding+padding>charWidthMax){
				charWidthMax = charWidths[count]+padding+padding;
			}
			count++;
		}
		// A 225th entry repeats the space glyph so CHAR_UNKNOWN has both a width and a drawn cell.
		chars[0] = CHAR_NONE;
		paint.getTextWidths(chars, 0, 1, widths);
		charWidths[count] = widths[0];
		if(charWidths[count]+padding+padding>charWidthMax){
			charWidthMax = charWidths[count]+padding+padding;
		}
		count++;
		charHeight = height+padding+padding;
		
		int maxSize = 0;
		if(allChars){
			cellWidth = (int)charWidthMax+fontPadX*2;
			cellHeight = (int)charHeight+fontPadY*2;
			if(cellWidth>cellHeight){
				maxSize = cellWidth;
			}else{
				maxSize = cellHeight;
			}
			// Atlas mode rejects cells outside 6..180 px; the largest, a 4096 texture, fits all 225
			// cells of 180 px.
			if(maxSize<FONT_SIZE_MIN||maxSize>FONT_SIZE_MAX){
				return false;
			}
		}else{
			// The cast applies before the multiply, so a widest glyph of 12.7 px and five
			// characters give 60, then a 64-wide texture.
			cellWidth = (int)charWidthMax*txt.length();
			cellHeight = (int)charHeight;
			maxSize = cellWidth;
		}
		
		int textureSizeH = 0;
		Bitmap bitmap = null;
		if(allChars){
			// Each side takes 15 cells, so 225 fit: a cell of 17 px gives 15 columns by 15 rows in 256.
			if(maxSize<=17){
				textureSize = 256;
			}else if(maxSize<=34){
				textureSize = 512;
			}else if(maxSize<=68){
				textureSize = 1024;
			}else if(maxSize<=136){
				textureSize = 2048;
			}else{
				textureSize = 4096;
			}
			bitmap = Bitmap.createBitmap(textureSize, textureSize,Bitmap.Config.ARGB_8888);
		}else{
			textureSize = getNextPOT(maxSize);
			textureSizeH = getNextPOT(cellHeight);
			bitmap = Bitmap.createBitmap(textureSize, textureSizeH,Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(bitmap);
		bitmap.eraseColor(0x00000000);
		
		float x = fontPadX;
		// The baseline sits one pixel plus the descent above the cell's bottom, so descenders stay
		// inside the row.
		float y = cellHeight-1-fontDescent-fontPadY;
		if(allChars){
			for(char ch = CHAR_START;ch<=CHAR_END;ch++){
				chars[0] = ch;
				canvas.drawText(chars,0,1,x+padding,y+padding,paint);
				x += cellWidth;
				// Wraps before a cell would cross the right edge: at 17 px in 256 the fifteenth
				// glyph leaves x at 255, and 272 exceeds 256.
				if (x + cellWidth - fontPadX > textureSize) {
					x = fontPadX;
					y += cellHeight;
				}
			}
			chars[0] = CHAR_NONE;
			canvas.drawText(chars,0,1,x+padding,y+padding,paint);
		}else{
			canvas.drawText(txt,x,y,paint);
		}
		surface.SetBitmap(bitmap);
		
		if(allChars){
			x = 0;
			y = 0;
			for(int i=0;i<CHAR_CNT;i++){
				// Regions replay the drawing walk, each as wide as its glyph's advance and as tall
				// as the cell less one pixel and both paddings.
				charRgn[i] = new TextureRegion(textureSize, textureSize,x+padding,y+padding,charWidths[i],cellHeight-1-padding-padding);
				x += cellWidth;
				if (x+cellWidth > textureSize) {
					x = 0;
					y += cellHeight;
				}
			}
		}
		return true;
	}
	
	/**
	 * Smallest power of two not below the width, e.g. 100 gives 128; zero or less gives 1.
	 */
	private int getNextPOT(int width){
		int pot = 1;
		while (pot < width) {
			pot <<= 1;
		}
		return pot;
	}
	
	private void SetMatrix(){
		// Pushes the matrix only when it is marked dirty, then clears the flag so later draws skip
		// the call.
		if( bb_graphics.g_context.m_matDirty!=0 ){
			bb_graphics.g_renderDevice.SetMatrix( bb_graphics.g_context.m_ix,bb_graphics.g_context.m_iy,bb_graphics.g_context.m_jx,bb_graphics.g_context.m_jy,bb_graphics.g_context.m_tx,bb_graphics.g_context.m_ty );
			bb_graphics.g_context.m_matDirty=0;
		}
	}
	
	public void DrawNative(String txt,float x,float y){
		// After a single-string load nothing is drawn here; that bitmap is shown with
		// DrawTextureNative.
		if(allChars){
			SetMatrix();
			float renderCharHeight = cellHeight*scaleY;
			float renderCharWidth = cellWidth*scaleX;
			int len = txt.length();
			int charCode = 0;
			for(int i=0;i<len;i++){
				// Codes map to atlas slots, e.g. 'A' (65) to 33; a newline (10) gives -22 and
				// falls back to slot 224.
				charCode = txt.charAt(i)-CHAR_START;
				if(charCode<0||charCode>=CHAR_CNT){
					charCode = CHAR_UNKNOWN;
				}
				bb_graphics.g_renderDevice.DrawSurface2(surface, x-1,y-3, charRgn[charCode].x,charRgn[charCode].y, charRgn[charCode].w,charRgn[charCode].h);
				// The pen advances by the glyph's width plus spaceX, scaled, not by the cell
				// width.
				x+=(charWidths[charCode]+spaceX)*scaleX;
			}
		}
	}
	
	public float GetTextWidthNative(String txt){
		// Uses the paint from the last load, so LoadNative must run first; the width is at the
		// unscaled font size.
		return paint.measureText(txt);
	}
	
	public float GetTextHeightNative(){
		return cellHeight;
	}
	
	public void DrawTextureNative(float x, float y){
		SetMatrix();
		bb_graphics.g_renderDevice.DrawSurface(surface, x, y);
	}
}
