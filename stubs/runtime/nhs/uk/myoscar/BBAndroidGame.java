// Stands in for the Monkey X runtime: BBAndroidGame, the Android game object. It runs the game
// delegate on the main looper at the update rate and owns the game view, which shows the frame
// that gxtkGraphics draws and passes touches and keys to the delegate.
package nhs.uk.myoscar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

class BBAndroidGame extends BBGame {
    static BBAndroidGame _androidGame;
    Activity _activity;
    GameView _view;
    gxtkGraphics _graphics;
    Handler _handler = new Handler(Looper.getMainLooper());
    Runnable _tick = new Runnable() {
        public void run() {
            _handler.postDelayed(this, 1000 / _updateRate);
            if (Step(false)) {
                _view.invalidate();
            }
        }
    };

    BBAndroidGame(Activity activity, GameView view) {
        _androidGame = this;
        _activity = activity;
        _view = view;
    }

    static BBAndroidGame AndroidGame() {
        return _androidGame;
    }

    Activity GetActivity() {
        return _activity;
    }

    View GetGameView() {
        return _view;
    }

    void Run() {
        Step(true);
    }

    int GetDeviceWidth() {
        return _activity.getResources().getDisplayMetrics().widthPixels;
    }

    int GetDeviceHeight() {
        return _activity.getResources().getDisplayMetrics().heightPixels;
    }

    void SetUpdateRate(int hertz) {
        super.SetUpdateRate(hertz);
        _handler.removeCallbacks(_tick);
        if (hertz > 0) {
            _handler.postDelayed(_tick, 1000 / hertz);
        }
    }

    void EndGame() {
        _handler.removeCallbacks(_tick);
        _activity.finish();
    }

    void SaveState(String state) {
        _activity.getPreferences(0).edit().putString(".monkeystate", state).apply();
    }

    String LoadState() {
        return _activity.getPreferences(0).getString(".monkeystate", "");
    }

    int Millisecs() {
        return (int) SystemClock.uptimeMillis();
    }

    void OpenUrl(String url) {
        _activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    String LoadString(String path) {
        InputStream in = OpenInputStream(path);
        if (in == null) {
            return "";
        }
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            return "";
        }
    }

    String PathToFilePath(String path) {
        if (path.startsWith("monkey://external/")) {
            return Environment.getExternalStorageDirectory() + "/" + path.substring(18);
        }
        if (path.startsWith("monkey://internal/")) {
            return _activity.getFilesDir() + "/" + path.substring(18);
        }
        return path;
    }

    // monkey://data/x is the APK asset monkey/x; other paths are files. Null when there is none.
    InputStream OpenInputStream(String path) {
        try {
            if (path.startsWith("monkey://data/")) {
                return _activity.getAssets().open("monkey/" + path.substring(14));
            }
            return new FileInputStream(PathToFilePath(path));
        } catch (IOException ex) {
            return null;
        }
    }

    static class GameView extends View {
        GameView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        protected void onDraw(Canvas canvas) {
            if (_androidGame._graphics != null) {
                canvas.drawBitmap(_androidGame._graphics.bitmap, 0, 0, null);
            }
        }

        // Touch i goes to the delegate as touch down, up and move of index i.
        public boolean onTouchEvent(MotionEvent event) {
            BBGameDelegate d = _androidGame._delegate;
            int action = event.getActionMasked(), i = event.getActionIndex();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                d.TouchEvent(7, event.getPointerId(i), event.getX(i), event.getY(i));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
                d.TouchEvent(8, event.getPointerId(i), event.getX(i), event.getY(i));
            }
            for (int p = 0; p < event.getPointerCount(); p++) {
                d.TouchEvent(9, event.getPointerId(p), event.getX(p), event.getY(p));
            }
            return true;
        }

        public boolean onCheckIsTextEditor() {
            return true;
        }

        // The soft keyboard's text arrives as typed characters; a new line is enter (13).
        public InputConnection onCreateInputConnection(EditorInfo info) {
            info.inputType = InputType.TYPE_CLASS_TEXT;
            info.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
            return new BaseInputConnection(this, false) {
                public boolean commitText(CharSequence text, int cursor) {
                    for (int c = 0; c < text.length(); c++) {
                        _androidGame._delegate.KeyEvent(3, text.charAt(c) == 10 ? 13 : text.charAt(c));
                    }
                    return true;
                }
            };
        }

        public boolean onKeyDown(int key, KeyEvent event) {
            // Only enter and delete reach the game, and only as key characters (3) with no key
            // down, unlike Monkey's view, which also reports key down and up.
            int chr = key == KeyEvent.KEYCODE_ENTER ? 13 : key == KeyEvent.KEYCODE_DEL ? 8 : 0;
            if (chr == 0) {
                return super.onKeyDown(key, event);
            }
            _androidGame._delegate.KeyEvent(3, chr);
            return true;
        }
    }
}
