// Stands in for the Monkey X runtime: BBFileStream, the native file behind brl.filestream.
package nhs.uk.myoscar;

import java.io.IOException;
import java.io.RandomAccessFile;

class BBFileStream {
    RandomAccessFile _file;

    // Modes: "r" read, "w" write from empty, "u" update, "a" append. False when the file can't be opened.
    boolean Open(String path, String mode) {
        if (_file != null || mode.length() != 1 || "rwua".indexOf(mode) < 0) {
            return false;
        }
        try {
            _file = new RandomAccessFile(BBFileSystem.FixPath(path), mode.equals("r") ? "r" : "rw");
            if (mode.equals("w")) {
                _file.setLength(0);
            } else if (mode.equals("a")) {
                _file.seek(_file.length());
            }
            return true;
        } catch (IOException e) {
            Close();
            return false;
        }
    }

    int Length() {
        try {
            return (int) _file.length();
        } catch (IOException e) {
            return 0;
        }
    }

    int Read(BBDataBuffer buffer, int offset, int count) {
        try {
            return Math.max(_file.read(buffer._data, offset, count), 0);
        } catch (IOException e) {
            return 0;
        }
    }

    int Write(BBDataBuffer buffer, int offset, int count) {
        try {
            _file.write(buffer._data, offset, count);
            return count;
        } catch (IOException e) {
            return 0;
        }
    }

    void Close() {
        try {
            if (_file != null) {
                _file.close();
            }
        } catch (IOException e) {
        }
        _file = null;
    }
}
