// Stands in for the Monkey X runtime: gxtkSurface, an image held as an Android Bitmap.
package nhs.uk.myoscar;

import android.graphics.Bitmap;

class gxtkSurface {
    Bitmap bitmap;
    int width;
    int height;

    void SetBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    int Width() {
        return width;
    }

    int Height() {
        return height;
    }

    int Discard() {
        bitmap = null;
        return 0;
    }
}
