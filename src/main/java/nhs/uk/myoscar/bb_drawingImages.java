/*
 * Scales images to a target width, height or box, and either draws them through
 * bb_graphics.g_DrawImage2 or reports the size an image would have after that scaling. Each method
 * turns a target size into the ratio target over source, minus one. Adding 1 back gives the draw
 * scale. A null image draws nothing or yields 0.
 */
package nhs.uk.myoscar;

class bb_drawingImages {
    public static float g_GetScaledImageWidth(c_Image t_image, int t_height) {
        float t_imgScaledWidth;
        if (t_image != null) {
            // Worked case: a height of 100 on a 200-high image gives -0.5, so the width is halved.
            float t_percentX = (float) (t_height - t_image.p_Height()) * 100.0f / (float) t_image.p_Height() / 100.0f;
            t_imgScaledWidth = (float) t_image.p_Width() + (((float) t_image.p_Width()) * t_percentX);
        } else {
            t_imgScaledWidth = 0.0f;
        }
        return t_imgScaledWidth;
    }

    public static float g_GetScaledHeight(int t_imageWidth, int t_imageHeight, int t_width) {
        // This is the same ratio taken from plain sizes: a 400x300 size scaled to width 200 gives
        // a height of 150.
        float t_widthPercentage = (float) (t_width - t_imageWidth) * 100.0f / (float) t_imageWidth / 100.0f;
        return ((float) t_imageHeight) + (((float) t_imageHeight) * t_widthPercentage);
    }

    public static int g_DrawImageToSize(c_Image t_image, float t_x, float t_y, float t_rotation, int t_width, int t_height, boolean t_keepAspect, boolean t_centerX) {
        if (t_image != null) {
            float t_percentX = (float) (t_width - t_image.p_Width()) * 100.0f / (float) t_image.p_Width() / 100.0f;
            float t_percentY = (float) (t_height - t_image.p_Height()) * 100.0f / (float) t_image.p_Height() / 100.0f;
            if (t_keepAspect) {
                // Keeping aspect uses the smaller ratio on both axes so the image fits inside the
                // box. A 100x50 image in a 300x100 box gets 2 and 1, keeps 1, and is drawn at
                // scale 2 as 200x100.
                if (t_percentX > t_percentY) {
                    t_percentX = t_percentY;
                } else {
                    t_percentY = t_percentX;
                }
            }
            if (t_centerX) {
                float t_scaledWidth = ((float) t_image.p_Width()) * t_percentX;
                if (((float) t_image.p_Width()) + t_scaledWidth != ((float) t_width)) {
                    // In that example x moves right by (300 - 200) / 2, which is 50, so the image
                    // sits centred in the box width.
                    t_x += (((float) t_width) - (((float) t_image.p_Width()) + t_scaledWidth)) / 2.0f;
                }
            }
            bb_graphics.g_DrawImage2(t_image, t_x, t_y, t_rotation, t_percentX + 1.0f, t_percentY + 1.0f, 0);
        }
        return 0;
    }

    public static int g_DrawImageToHeight(c_Image t_image, float t_x, float t_y, float t_rotation, int t_height) {
        if (t_image != null) {
            float t_percentY = (float) (t_height - t_image.p_Height()) * 100.0f / (float) t_image.p_Height() / 100.0f;
            bb_graphics.g_DrawImage2(t_image, t_x, t_y, t_rotation, t_percentY + 1.0f, t_percentY + 1.0f, 0);
        }
        return 0;
    }

    public static float g_GetScaledImageHeight(c_Image t_image, int t_width) {
        float t_imageScaledHeight;
        if (t_image != null) {
            float t_percentX = (float) (t_width - t_image.p_Width()) * 100.0f / (float) t_image.p_Width() / 100.0f;
            t_imageScaledHeight = (float) t_image.p_Height() + (((float) t_image.p_Height()) * t_percentX);
        } else {
            t_imageScaledHeight = 0.0f;
        }
        return t_imageScaledHeight;
    }
}
