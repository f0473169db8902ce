// Stands in for the Monkey X runtime: gxtkGraphics, mojo's renderer. It draws with an Android
// Canvas on a Bitmap the size of the device, which the game view shows.
package nhs.uk.myoscar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.IOException;
import java.io.InputStream;

class gxtkGraphics {
    Bitmap bitmap;
    Canvas canvas;
    // Shapes take the colour; surfaces are multiplied by it (the text atlas is white).
    Paint paint = new Paint();
    Paint bpaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    Matrix matrix = new Matrix();
    int rgb = Color.WHITE;
    int alpha = 255;
    Rect src = new Rect();
    RectF dst = new RectF();

    gxtkGraphics() {
        BBAndroidGame game = BBAndroidGame.AndroidGame();
        bitmap = Bitmap.createBitmap(game.GetDeviceWidth(), game.GetDeviceHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        game._graphics = this;
    }

    // Decodes a PNG from the assets (monkey://data/) or a file; null when there is none.
    gxtkSurface LoadSurface(String path) {
        InputStream in = BBAndroidGame.AndroidGame().OpenInputStream(path);
        if (in == null) {
            return null;
        }
        try (in) {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null) {
                return null;
            }
            gxtkSurface surface = new gxtkSurface();
            surface.SetBitmap(b);
            return surface;
        } catch (IOException ex) {
            return null;
        }
    }

    int SetMatrix(float ix, float iy, float jx, float jy, float tx, float ty) {
        matrix.setValues(new float[]{ix, jx, tx, iy, jy, ty, 0, 0, 1});
        canvas.setMatrix(matrix);
        return 0;
    }

    int SetColor(float r, float g, float b) {
        rgb = Color.rgb((int) r, (int) g, (int) b);
        paint.setColor(rgb);
        paint.setAlpha(alpha);
        bpaint.setColorFilter(rgb == Color.WHITE ? null : new LightingColorFilter(rgb, 0));
        return 0;
    }

    int SetAlpha(float a) {
        alpha = (int) (a * 255.0f);
        paint.setAlpha(alpha);
        bpaint.setAlpha(alpha);
        return 0;
    }

    // 0 alpha blending, 1 additive.
    int SetBlend(int blend) {
        PorterDuffXfermode mode = blend == 1 ? new PorterDuffXfermode(PorterDuff.Mode.ADD) : null;
        paint.setXfermode(mode);
        bpaint.setXfermode(mode);
        return 0;
    }

    // The scissor is in device pixels: the clip is set without the matrix, which is put back after.
    int SetScissor(int x, int y, int w, int h) {
        canvas.restoreToCount(1);
        canvas.save();
        canvas.clipRect(x, y, x + w, y + h);
        canvas.setMatrix(matrix);
        return 0;
    }

    int Cls(float r, float g, float b) {
        canvas.drawColor(Color.rgb((int) r, (int) g, (int) b), PorterDuff.Mode.SRC);
        return 0;
    }

    int DrawPoint(float x, float y) {
        canvas.drawPoint(x, y, paint);
        return 0;
    }

    int DrawRect(float x, float y, float w, float h) {
        canvas.drawRect(x, y, x + w, y + h, paint);
        return 0;
    }

    int DrawLine(float x1, float y1, float x2, float y2) {
        canvas.drawLine(x1, y1, x2, y2, paint);
        return 0;
    }

    int DrawOval(float x, float y, float w, float h) {
        dst.set(x, y, x + w, y + h);
        canvas.drawOval(dst, paint);
        return 0;
    }

    int DrawPoly(float[] verts) {
        canvas.drawPath(Poly(verts, 2), paint);
        return 0;
    }

    // Vertices are x,y,u,v; u,v are pixels of the surface from the frame at srcx,srcy.
    int DrawPoly2(float[] verts, gxtkSurface surface, int srcx, int srcy) {
        float[] uv = new float[6], xy = new float[6];
        for (int i = 0; i < 6; i += 2) {
            xy[i] = verts[i * 2];
            xy[i + 1] = verts[i * 2 + 1];
            uv[i] = verts[i * 2 + 2] + srcx;
            uv[i + 1] = verts[i * 2 + 3] + srcy;
        }
        Matrix m = new Matrix();
        m.setPolyToPoly(uv, 0, xy, 0, 3);
        BitmapShader shader = new BitmapShader(surface.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(m);
        bpaint.setShader(shader);
        canvas.drawPath(Poly(verts, 4), bpaint);
        bpaint.setShader(null);
        return 0;
    }

    int DrawSurface(gxtkSurface surface, float x, float y) {
        canvas.drawBitmap(surface.bitmap, x, y, bpaint);
        return 0;
    }

    int DrawSurface2(gxtkSurface surface, float x, float y, int srcx, int srcy, int srcw, int srch) {
        src.set(srcx, srcy, srcx + srcw, srcy + srch);
        dst.set(x, y, x + srcw, y + srch);
        canvas.drawBitmap(surface.bitmap, src, dst, bpaint);
        return 0;
    }

    // A closed path through the x,y of vertices of the given stride.
    static Path Poly(float[] verts, int stride) {
        Path path = new Path();
        path.moveTo(verts[0], verts[1]);
        for (int i = stride; i + 1 < verts.length; i += stride) {
            path.lineTo(verts[i], verts[i + 1]);
        }
        path.close();
        return path;
    }
}
