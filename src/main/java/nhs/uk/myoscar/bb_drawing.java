/*
 * Draws shapes from thick-line polygons on the current graphics context. g_SetColour turns an
 * "R,G,B" string into the drawing colour, and g_DrawThickLine is the building block for the arrow,
 * plus, minus and rectangle outline.
 */
package nhs.uk.myoscar;

class bb_drawing {
    /**
     * Throws if there are fewer than three parts or a part is not an integer. The colour stays set
     * after the call returns.
     */
    public static int g_SetColour(String t__colour) {
        String[] t_RGB = bb_std_lang.split(t__colour, ",");
        bb_graphics.g_SetColor(Integer.parseInt(t_RGB[0].trim()), Integer.parseInt(t_RGB[1].trim()), Integer.parseInt(t_RGB[2].trim()));
        return 0;
    }
    /**
     * The edge offsets at da±90 degrees lie perpendicular to the line. For (0,0) to (10,0) with
     * thickness 4, da is 90 and the corners are (0,2), (0,-2), (10,-2) and (10,2). Rounded ends
     * add circles of radius thickness/2 at both endpoints.
     */
    public static int g_DrawThickLine(float t_x1, float t_y1, float t_x2, float t_y2, float t_thickness, boolean t_rounded) {
        float t_da = 90.0f - (float) (Math.atan2((t_y2 - t_y1), (t_x2 - t_x1)) * bb_std_lang.R2D);
        float[] t_points = new float[]{(float) Math.sin((t_da - 90.0f) * bb_std_lang.D2R) * (t_thickness / 2.0f) + t_x1, (float) Math.cos((t_da - 90.0f) * bb_std_lang.D2R) * (t_thickness / 2.0f) + t_y1, (float) Math.sin((t_da + 90.0f) * bb_std_lang.D2R) * (t_thickness / 2.0f) + t_x1, (float) Math.cos((t_da + 90.0f) * bb_std_lang.D2R) * (t_thickness / 2.0f) + t_y1, (float) Math.sin((t_da + 90.0f) * bb_std_lang.D2R) * (t_thickness / 2.0f) + t_x2, (float) Math.cos((t_da + 90.0f) * bb_std_lang.D2R) * (t_thickness / 2.0f) + t_y2, (float) Math.sin((t_da - 90.0f) * bb_std_lang.D2R) * (t_thickness / 2.0f) + t_x2, (float) Math.cos((t_da - 90.0f) * bb_std_lang.D2R) * (t_thickness / 2.0f) + t_y2};
        bb_graphics.g_DrawPoly(t_points);
        if (t_rounded) {
            bb_graphics.g_DrawEllipse(t_x1, t_y1, t_thickness / 2.0f, t_thickness / 2.0f);
            bb_graphics.g_DrawEllipse(t_x2, t_y2, t_thickness / 2.0f, t_thickness / 2.0f);
        }
        return 0;
    }

    public static int g_DrawTriangle(float t_x, float t_y, float t_aRadius, int t_direction) {
        // The triangle points right and is aRadius wide and tall, with its tip at (x + aRadius/2,
        // y).
        float[] t_points = new float[]{t_x - t_aRadius / 2.0f, t_y - t_aRadius / 2.0f, t_x - t_aRadius / 2.0f, t_y + t_aRadius / 2.0f, t_x + t_aRadius / 2.0f, t_y};
        bb_graphics.g_DrawPoly(t_points);
        return 0;
    }

    public static int g_DrawArrow(float t_x, float t_y, float t_r, float t_thickness) {
        // The two strokes meet near (x + r/4, y), each overrunning by 1 pixel, to form a
        // right-pointing chevron.
        g_DrawThickLine(t_x - t_r / 4.0f, t_y - t_r / 2.0f, t_x + t_r / 4.0f, t_y + 1.0f, t_thickness, false);
        g_DrawThickLine(t_x - t_r / 4.0f, t_y + t_r / 2.0f, t_x + t_r / 4.0f, t_y - 1.0f, t_thickness, false);
        return 0;
    }

    public static int g_DrawPlus(float t_x, float t_y, float t_r, float t_thickness) {
        g_DrawThickLine(t_x - t_r / 2.0f, t_y, t_x + t_r / 2.0f, t_y, t_thickness, false);
        g_DrawThickLine(t_x, t_y - t_r / 2.0f, t_x, t_y + t_r / 2.0f, t_thickness, false);
        return 0;
    }

    public static int g_DrawMinus(float t_x, float t_y, float t_r, float t_thickness) {
        g_DrawThickLine(t_x - t_r / 2.0f, t_y, t_x + t_r / 2.0f, t_y, t_thickness, false);
        return 0;
    }

    public static void g_DrawRectOutline(float t_x, float t_y, float t_w, float t_h, float t_thickness) {
        // Each edge is centred on the rectangle border, so the stroke extends thickness/2 on each
        // side of it.
        g_DrawThickLine(t_x, t_y, t_x + t_w, t_y, t_thickness, false);
        g_DrawThickLine(t_x, t_y, t_x, t_y + t_h, t_thickness, false);
        g_DrawThickLine(t_x, t_y + t_h, t_x + t_w, t_y + t_h, t_thickness, false);
        g_DrawThickLine(t_x + t_w, t_y, t_x + t_w, t_y + t_h, t_thickness, false);
    }

    public static void g_DrawProgressBar(int t_x, int t_y, int t_width, float t_height, float t_percent, String t_colour) {
        g_SetColour(t_colour);
        // The outline sits 2 pixels outside the bar, and the bar is centred vertically on y.
        g_DrawRectOutline(t_x - 2, t_y - t_height / 2.0f - 2.0f, t_width + 4, t_height + 4.0f, 1.0f);
        // percent is a fraction of width, so 0.25 of 200 fills 50 pixels.
        bb_graphics.g_DrawRect(t_x, t_y - t_height / 2.0f, t_width * t_percent, t_height);
    }
}
