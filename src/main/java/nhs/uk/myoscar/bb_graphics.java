/*
 * Keeps module-wide drawing state and forwards drawing work to a graphics device. g_device is the
 * loading device set by g_SetGraphicsDevice. g_renderDevice points at it only between
 * g_BeginRender and g_EndRender, so the color, alpha, blend and scissor setters and every draw
 * call must run inside that span. g_context holds the current matrix, matrix stack, color, alpha,
 * blend, scissor and font, and each draw call except g_Cls runs g_context.p_Validate before
 * handing coordinates to the device. The matrix helpers multiply onto the context matrix, and
 * g_PushMatrix and g_PopMatrix save and restore it in groups of six floats.
 */
package nhs.uk.myoscar;

class bb_graphics{
	static gxtkGraphics g_device;
	public static int g_SetGraphicsDevice( gxtkGraphics dev ){
		g_device=dev;
		return 0;
	}
	/**
	 * Returns null when the device cannot load the surface; otherwise it wraps the surface with
	 * the given frame count and flags.
	 */
	public static c_Image g_LoadImage( String path,int frameCount,int flags ){
		gxtkSurface surf=g_device.LoadSurface( bb_data.g_FixDataPath( path ) );
		if( (surf)!=null ){
			return new c_Image().m_Image_new().p_Init( surf,frameCount,flags );
		}
		return null;
	}
	public static c_Image g_LoadImage2( String path,int frameWidth,int frameHeight,int frameCount,int flags ){
		gxtkSurface surf=g_device.LoadSurface( bb_data.g_FixDataPath( path ) );
		if( (surf)!=null ){
			// The whole surface, from 0,0 to its width and height, is used as the source area for
			// the frames.
			return new c_Image().m_Image_new().p_Init2( surf,0,0,frameWidth,frameHeight,frameCount,flags,null,0,0,surf.Width(),surf.Height() );
		}
		return null;
	}
	static c_GraphicsContext g_context;
	public static int g_SetFont( c_Image font,int firstChar ){
		if(font==null){
			// The default font is loaded once, on the first fallback, and reused after that; a
			// null font also forces firstChar to 32.
			if( !((g_context.m_defaultFont)!=null) ){
				g_context.m_defaultFont=g_LoadImage( "mojo_font.png",96,2 );
			}
			font=g_context.m_defaultFont;
			firstChar=32;
		}
		g_context.m_font=font;
		g_context.m_firstChar=firstChar;
		return 0;
	}
	public static int g_SetMatrix( float ix,float iy,float jx,float jy,float tx,float ty ){
		g_context.m_ix=ix;
		g_context.m_iy=iy;
		g_context.m_jx=jx;
		g_context.m_jy=jy;
		g_context.m_tx=tx;
		g_context.m_ty=ty;
		// tformed is 1 unless all six values exactly match the identity (1,0,0,1,0,0); matDirty
		// marks the matrix as changed.
		g_context.m_tformed=((ix!=1.0f || iy!=0.0f || jx!=0.0f || jy!=1.0f || tx!=0.0f || ty!=0.0f)?1:0);
		g_context.m_matDirty=1;
		return 0;
	}
	public static int g_SetMatrix2( float[] m ){
		g_SetMatrix( m[0],m[1],m[2],m[3],m[4],m[5] );
		return 0;
	}
	public static int g_SetColor( float r,float g,float b ){
		g_context.m_color_r=r;
		g_context.m_color_g=g;
		g_context.m_color_b=b;
		g_renderDevice.SetColor( r,g,b );
		return 0;
	}
	public static int g_SetAlpha( float alpha ){
		g_context.m_alpha=alpha;
		g_renderDevice.SetAlpha( alpha );
		return 0;
	}
	public static int g_SetBlend( int blend ){
		g_context.m_blend=blend;
		g_renderDevice.SetBlend( blend );
		return 0;
	}
	public static int g_SetScissor( float x,float y,float width,float height ){
		g_context.m_scissor_x=x;
		g_context.m_scissor_y=y;
		g_context.m_scissor_width=width;
		g_context.m_scissor_height=height;
		// The context keeps the float values, but the device gets truncated ints, so x=10.7
		// reaches the device as 10.
		g_renderDevice.SetScissor( (int)(x),(int)(y),(int)(width),(int)(height) );
		return 0;
	}
	static gxtkGraphics g_renderDevice;
	public static int g_BeginRender(){
		// renderDevice must be assigned before the setters below because each of them forwards to
		// it. The state is then reset to the identity matrix, white 255 color, alpha 1, blend 0
		// and a scissor covering the whole device, and the matrix stack is emptied.
		g_renderDevice=g_device;
		g_context.m_matrixSp=0;
		g_SetMatrix( 1.0f,0.0f,0.0f,1.0f,0.0f,0.0f );
		g_SetColor( 255.0f,255.0f,255.0f );
		g_SetAlpha( 1.0f );
		g_SetBlend( 0 );
		g_SetScissor( 0.0f,0.0f,(float)( bb_app.g_DeviceWidth() ),(float)( bb_app.g_DeviceHeight() ) );
		return 0;
	}
	public static int g_EndRender(){
		g_renderDevice=null;
		return 0;
	}
	public static int g_DrawRect( float x,float y,float w,float h ){
		g_context.p_Validate();
		g_renderDevice.DrawRect( x,y,w,h );
		return 0;
	}
	public static int g_DrawCircle( float x,float y,float r ){
		g_context.p_Validate();
		// Converts centre and radius to a bounding box: x=50, y=50, r=10 gives
		// DrawOval(40,40,20,20).
		g_renderDevice.DrawOval( x-r,y-r,r*2.0f,r*2.0f );
		return 0;
	}
	public static int g_DrawPoly( float[] verts ){
		g_context.p_Validate();
		g_renderDevice.DrawPoly( verts );
		return 0;
	}
	public static int g_DrawPoly2( float[] verts,c_Image image,int frame ){
		c_Frame f=image.m_frames[frame];
		g_context.p_Validate();
		g_renderDevice.DrawPoly2( verts,image.m_surface,f.m_x,f.m_y );
		return 0;
	}
	public static int g_DrawEllipse( float x,float y,float xr,float yr ){
		g_context.p_Validate();
		g_renderDevice.DrawOval( x-xr,y-yr,xr*2.0f,yr*2.0f );
		return 0;
	}
	public static int g_DrawImage( c_Image image,float x,float y,int frame ){
		c_Frame f=image.m_frames[frame];
		g_context.p_Validate();
		// With flag bit 65536 set, the whole surface is drawn. Otherwise only the m_width by
		// m_height area at the frame's m_x,m_y offset is drawn. Both paths subtract the image
		// handle m_tx,m_ty from the position.
		if( (image.m_flags&65536)!=0 ){
			g_renderDevice.DrawSurface( image.m_surface,x-image.m_tx,y-image.m_ty );
		}else{
			g_renderDevice.DrawSurface2( image.m_surface,x-image.m_tx,y-image.m_ty,f.m_x,f.m_y,image.m_width,image.m_height );
		}
		return 0;
	}
	public static int g_PushMatrix(){
		int sp=g_context.m_matrixSp;
		// When the stack is full, its capacity doubles before the six matrix values are stored at
		// sp; sp then advances by 6.
		if( sp==bb_std_lang.length( g_context.m_matrixStack ) ){
			g_context.m_matrixStack=(float[])bb_std_lang.resize( g_context.m_matrixStack,sp*2,float.class );
		}
		g_context.m_matrixStack[sp+0]=g_context.m_ix;
		g_context.m_matrixStack[sp+1]=g_context.m_iy;
		g_context.m_matrixStack[sp+2]=g_context.m_jx;
		g_context.m_matrixStack[sp+3]=g_context.m_jy;
		g_context.m_matrixStack[sp+4]=g_context.m_tx;
		g_context.m_matrixStack[sp+5]=g_context.m_ty;
		g_context.m_matrixSp=sp+6;
		return 0;
	}
	public static int g_Transform( float ix,float iy,float jx,float jy,float tx,float ty ){
		// Multiplies the given matrix onto the current one, so the new transform applies first.
		// With a current scale of 2 (ix=jy=2), Translate(10,20) yields tx=20, ty=40.
		float ix2=ix*g_context.m_ix+iy*g_context.m_jx;
		float iy2=ix*g_context.m_iy+iy*g_context.m_jy;
		float jx2=jx*g_context.m_ix+jy*g_context.m_jx;
		float jy2=jx*g_context.m_iy+jy*g_context.m_jy;
		float tx2=tx*g_context.m_ix+ty*g_context.m_jx+g_context.m_tx;
		float ty2=tx*g_context.m_iy+ty*g_context.m_jy+g_context.m_ty;
		g_SetMatrix( ix2,iy2,jx2,jy2,tx2,ty2 );
		return 0;
	}
	public static int g_Transform2( float[] m ){
		g_Transform( m[0],m[1],m[2],m[3],m[4],m[5] );
		return 0;
	}
	public static int g_Translate( float x,float y ){
		g_Transform( 1.0f,0.0f,0.0f,1.0f,x,y );
		return 0;
	}
	public static int g_Rotate( float angle ){
		// The angle is scaled by bb_std_lang.D2R before cos and sin are taken; an angle of 0 gives
		// the identity matrix.
		g_Transform( (float)(Math.cos( (bb_std_lang.D2R*angle) )),-(float)(Math.sin( (bb_std_lang.D2R*angle) )),(float)(Math.sin( (bb_std_lang.D2R*angle) )),(float)(Math.cos( (bb_std_lang.D2R*angle) )),0.0f,0.0f );
		return 0;
	}
	public static int g_Scale( float x,float y ){
		g_Transform( x,0.0f,0.0f,y,0.0f,0.0f );
		return 0;
	}
	public static int g_PopMatrix(){
		// Restores the six values of the last push and drops them from the stack; it relies on a
		// matching earlier g_PushMatrix.
		int sp=g_context.m_matrixSp-6;
		g_SetMatrix( g_context.m_matrixStack[sp+0],g_context.m_matrixStack[sp+1],g_context.m_matrixStack[sp+2],g_context.m_matrixStack[sp+3],g_context.m_matrixStack[sp+4],g_context.m_matrixStack[sp+5] );
		g_context.m_matrixSp=sp;
		return 0;
	}
	public static int g_DrawImage2( c_Image image,float x,float y,float rotation,float scaleX,float scaleY,int frame ){
		c_Frame f=image.m_frames[frame];
		// Composes a translate to x,y, then the rotation, then the scale, then a shift by the
		// image handle, so the handle lands at x,y. The surface is drawn at the local origin, and
		// the saved matrix is restored afterwards.
		g_PushMatrix();
		g_Translate( x,y );
		g_Rotate( rotation );
		g_Scale( scaleX,scaleY );
		g_Translate( -image.m_tx,-image.m_ty );
		g_context.p_Validate();
		if( (image.m_flags&65536)!=0 ){
			g_renderDevice.DrawSurface( image.m_surface,0.0f,0.0f );
		}else{
			g_renderDevice.DrawSurface2( image.m_surface,0.0f,0.0f,f.m_x,f.m_y,image.m_width,image.m_height );
		}
		g_PopMatrix();
		return 0;
	}
	public static float[] g_GetColor(){
		// Returns a new three-element array; g_GetColor2 instead fills the caller's array, which
		// must hold at least three entries.
		return new float[]{g_context.m_color_r,g_context.m_color_g,g_context.m_color_b};
	}
	public static int g_GetColor2( float[] color ){
		color[0]=g_context.m_color_r;
		color[1]=g_context.m_color_g;
		color[2]=g_context.m_color_b;
		return 0;
	}
	public static int g_DrawLine( float x1,float y1,float x2,float y2 ){
		g_context.p_Validate();
		g_renderDevice.DrawLine( x1,y1,x2,y2 );
		return 0;
	}
	public static int g_DrawPoint( float x,float y ){
		g_context.p_Validate();
		g_renderDevice.DrawPoint( x,y );
		return 0;
	}
	public static int g_Cls( float r,float g,float b ){
		// Clears straight through the render device without validating the context.
		g_renderDevice.Cls( r,g,b );
		return 0;
	}
}
