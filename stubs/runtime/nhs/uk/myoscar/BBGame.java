// Stands in for the Monkey X runtime: BBGame, the platform-neutral game object that runs the game
// delegate (start, then update and render) and answers mojo's app functions.
package nhs.uk.myoscar;

import java.util.Calendar;

abstract class BBGame {
    static BBGame _game;
    BBGameDelegate _delegate;
    int _updateRate;

    BBGame() {
        _game = this;
    }

    static BBGame Game() {
        return _game;
    }

    void SetDelegate(BBGameDelegate delegate) {
        _delegate = delegate;
    }

    abstract int GetDeviceWidth();

    abstract int GetDeviceHeight();

    // One mode: the device's own size.
    BBDisplayMode[] GetDisplayModes() {
        return new BBDisplayMode[]{GetDesktopMode()};
    }

    BBDisplayMode GetDesktopMode() {
        return new BBDisplayMode(GetDeviceWidth(), GetDeviceHeight());
    }

    void SetUpdateRate(int hertz) {
        _updateRate = hertz;
    }

    abstract void SaveState(String state);

    abstract String LoadState();

    abstract int Millisecs();

    abstract void OpenUrl(String url);

    abstract String LoadString(String path);

    abstract String PathToFilePath(String path);

    // Ends the game: the app raised an error with an empty message (bb_app.g_EndApp).
    abstract void EndGame();

    // The device clock: the wall clock moved by the system property clock.offsetDays.
    void GetDate(int[] date) {
        Calendar c = Calendar.getInstance();
        // The clock.offsetDays shift is this stub's own; Monkey's GetDate gives the device clock
        // as it is.
        c.add(Calendar.DATE, Integer.getInteger("clock.offsetDays", 0));
        date[0] = c.get(Calendar.YEAR);
        date[1] = c.get(Calendar.MONTH) + 1;
        date[2] = c.get(Calendar.DAY_OF_MONTH);
        date[3] = c.get(Calendar.HOUR_OF_DAY);
        date[4] = c.get(Calendar.MINUTE);
        date[5] = c.get(Calendar.SECOND);
        date[6] = c.get(Calendar.MILLISECOND);
    }

    // Starts the game, or runs one update and one render; false once the game has ended.
    boolean Step(boolean start) {
        try {
            if (start) {
                _delegate.StartGame();
            } else {
                _delegate.UpdateGame();
                _delegate.RenderGame();
            }
            return true;
        } catch (RuntimeException ex) {
            if (!"".equals(ex.getMessage())) {
                throw ex;
            }
            EndGame();
            return false;
        }
    }
}
