package nhs.uk.myoscar;

/**
 * One cell of the GLTextNative glyph atlas, in whole pixels.
 */
class TextureRegion{
	int x;
	int y;
	int w;
	int h;
	public TextureRegion(float texWidth,float texHeight,float x,float y,float width,float height){
		// Fractions are truncated toward zero: 12.7 becomes 12.
		this.x=(int)x;
		this.y=(int)y;
		this.w=(int)width;
		this.h=(int)height;
	}
}
