package nhs.uk.myoscar;

/**
 * Whichever character code is stored in the separator field ends integer parsing.
 */
class bb_functions {
    static int g_DecimalSeparator;

    /**
     * Negatives are formatted as a minus plus the absolute value. The fraction keeps its leading
     * zeros (1.05 at 2 places gives "1.05"), and one that rounds up to 10^places carries into the
     * whole part (99.6 at 0 places gives "100").
     */
    public static String g_RoundFloat(float t_value, int t_places) {
        int t_places2 = bb_math.g_Max(t_places, 0);
        if (t_value < 0.0f) {
            return "-" + g_RoundFloat(-t_value, t_places2);
        }
        int t_i = (int) ((float) Math.floor(t_value));
        float t_f2 = (t_value - ((float) t_i)) * ((float) Math.pow(10.0, t_places2));
        int t_f3 = (int) ((float) Math.floor(t_f2));
        if (t_f2 - ((float) t_f3) >= 0.5f) {
            t_f3++;
        }
        int t_unit = (int) Math.pow(10.0, t_places2);
        if (t_f3 >= t_unit) {
            t_i++;
            t_f3 -= t_unit;
        }
        if (t_f3 == 0) {
            return String.valueOf(t_i);
        }
        return String.valueOf(t_i) + "." + String.valueOf(t_unit + t_f3).substring(1);
    }

    /**
     * Rounds the fraction up from 0.4 and returns the value as a float string, so 2.73 at 1 place
     * gives "2.7", 2.74 gives "2.8" and 2.96 gives "3.0".
     */
    public static String g_Round(float t_value, int t_places) {
        int t_places2 = bb_math.g_Max(t_places, 0);
        if (t_value < 0.0f) {
            return "-" + g_Round(-t_value, t_places2);
        }
        float t_i = (float) Math.floor(t_value);
        float t_f2 = (t_value - t_i) * ((float) Math.pow(10.0, t_places2));
        float t_f3 = (float) Math.floor(t_f2);
        if (t_f2 - t_f3 >= 0.4f) {
            t_f3 += 1.0f;
        }
        return t_f3 == 0.0f ? String.valueOf(t_i) : String.valueOf(t_i + t_f3 / (float) Math.pow(10.0, t_places2));
    }

    /**
     * Digits are collected and any other character is skipped; a minus anywhere makes the result
     * negative.
     */
    public static int g_StrToInt(String t_str) {
        int t_res = 0;
        boolean t_negative = false;
        for (int t_i = 0; t_i < t_str.length(); t_i++) {
            int t_char = (int) t_str.charAt(t_i);
            if (t_char == 45) {
                t_negative = true;
            } else if (t_char == g_DecimalSeparator) {
                break;
            } else if (t_char >= 48 && t_char <= 57) {
                t_res = (t_res * 10) + (t_char - 48);
            }
        }
        return !t_negative ? t_res : -t_res;
    }

    public static float g_AlignToGrid(float t_height, float t_gridSize) {
        // The quotient is cut to its whole part, then stepped up one cell if that falls below the
        // height; e.g. 25 on a grid of 10 gives 30.
        float t_result = ((float) g_StrToInt(g_Round(t_height / t_gridSize, 1))) * t_gridSize;
        if (t_result < t_height) {
            return t_result + t_gridSize;
        }
        return t_result;
    }

    public static boolean g_WithinRect(int t_px, int t_py, int t_x, int t_y, int t_w, int t_h) {
        // The left and top edges are inside, the right and bottom edges outside.
        return t_px >= t_x && t_px < t_x + t_w && t_py >= t_y && t_py < t_y + t_h;
    }

    /**
     * Day count from the first date to the second; the first is read from strings, which throws on
     * a non-number.
     */
    public static int g_getDateDifference(String[] t_dt1, int[] t_dt2) {
        int t_y1 = Integer.parseInt(t_dt1[0].trim());
        int t_m1 = Integer.parseInt(t_dt1[1].trim());
        int t_d1 = Integer.parseInt(t_dt1[2].trim());
        int t_y2 = t_dt2[0];
        int t_m2 = t_dt2[1];
        int t_d2 = t_dt2[2];
        int[] t_monthDays = new int[12];
        t_monthDays[0] = 31;
        t_monthDays[1] = 28;
        t_monthDays[2] = 31;
        t_monthDays[3] = 30;
        t_monthDays[4] = 31;
        t_monthDays[5] = 30;
        t_monthDays[6] = 31;
        t_monthDays[7] = 31;
        t_monthDays[8] = 30;
        t_monthDays[9] = 31;
        t_monthDays[10] = 30;
        t_monthDays[11] = 31;
        // Each date becomes days since year 0 plus the leap days up to it: a date in January or
        // February counts the leap years before its own.
        float t_n1 = (float) ((t_y1 * 365) + t_d1);
        for (int t_i = 0; t_i < t_m1 - 1; t_i++) {
            t_n1 += (float) t_monthDays[t_i];
        }
        t_y1 = t_m1 <= 2 ? t_y1 - 1 : t_y1;
        float t_n12 = t_n1 + ((t_y1 / 4) - (t_y1 / 100) + (t_y1 / 400));
        float t_n2 = (float) ((t_y2 * 365) + t_d2);
        for (int j = 0; j < t_m2 - 1; j++) {
            t_n2 += (float) t_monthDays[j];
        }
        t_y2 = t_m2 <= 2 ? t_y2 - 1 : t_y2;
        float t_n22 = t_n2 + ((t_y2 / 4) - (t_y2 / 100) + (t_y2 / 400));
        return (int) (t_n22 - t_n12);
    }
}
