// Stand-in for the Monkey X runtime: the language helpers (strings, arrays, errors) that the
// translated code calls, each doing what Monkey X's language does.
package nhs.uk.myoscar;

import android.util.Log;

import java.lang.reflect.Array;
import java.util.ArrayList;

class bb_std_lang {
    static final float D2R = 0.017453292519943295f;
    static final float R2D = 57.29577951308232f;
    static final String[] emptyStringArray = new String[0];

    static int print(String str) {
        Log.i("[Monkey]", str);
        return 0;
    }

    /**
     * Raises a runtime error; the game loop ends the app when the message is empty.
     */
    static int error(String err) {
        throw new RuntimeException(err);
    }

    static String[] stringArray(int n) {
        String[] arr = new String[n];
        for (int i = 0; i < n; i++) {
            arr[i] = "";
        }
        return arr;
    }

    static String slice(String str, int from) {
        return slice(str, from, str.length());
    }

    /**
     * Negative positions count from the end; both ends are clamped to the string.
     */
    static String slice(String str, int from, int term) {
        int len = str.length();
        if (from < 0) {
            from = Math.max(from + len, 0);
        } else if (from > len) {
            from = len;
        }
        if (term < 0) {
            term = Math.max(term + len, 0);
        } else if (term > len) {
            term = len;
        }
        return term > from ? str.substring(from, term) : "";
    }

    static String[] split(String str, String sep) {
        if (sep.length() == 0) {
            String[] bits = new String[str.length()];
            for (int i = 0; i < bits.length; i++) {
                bits[i] = String.valueOf(str.charAt(i));
            }
            return bits;
        }
        ArrayList<String> bits = new ArrayList<String>();
        int i = 0;
        for (;;) {
            int i2 = str.indexOf(sep, i);
            if (i2 == -1) {
                bits.add(str.substring(i));
                break;
            }
            bits.add(str.substring(i, i2));
            i = i2 + sep.length();
        }
        return bits.toArray(emptyStringArray);
    }

    static String join(String sep, String[] bits) {
        return String.join(sep, bits);
    }

    static String replace(String str, String find, String rep) {
        return str.replace(find, rep);
    }

    static int length(Object arr) {
        return arr == null ? 0 : Array.getLength(arr);
    }

    static Object sliceArray(Object arr, int from) {
        int len = length(arr);
        from = Math.min(Math.max(from, 0), len);
        Object out = Array.newInstance(arr.getClass().getComponentType(), len - from);
        System.arraycopy(arr, from, out, 0, len - from);
        return out;
    }

    static String[] resize(String[] arr, int newlen) {
        String[] out = (String[]) resize(arr, newlen, String.class);
        for (int i = length(arr); i < newlen; i++) {
            out[i] = "";
        }
        return out;
    }

    /**
     * A copy of the array at the new length; new slots hold the element type's default.
     */
    static Object resize(Object arr, int newlen, Class elemTy) {
        Object out = Array.newInstance(elemTy, newlen);
        System.arraycopy(arr, 0, out, 0, Math.min(length(arr), newlen));
        return out;
    }

    static <T> T as(Class<T> c, Object o) {
        return c.isInstance(o) ? c.cast(o) : null;
    }
}
