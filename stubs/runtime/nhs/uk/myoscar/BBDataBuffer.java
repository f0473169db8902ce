// Stands in for the Monkey X runtime: BBDataBuffer, the native byte buffer behind brl.databuffer.
package nhs.uk.myoscar;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

class BBDataBuffer {
    byte[] _data = new byte[0];

    void _New(int length) {
        _data = new byte[length];
    }

    // Loads the whole file at a Monkey path (monkey://external/... or a real path).
    boolean _Load(String path) {
        try (RandomAccessFile f = new RandomAccessFile(BBFileSystem.FixPath(path), "r")) {
            byte[] data = new byte[(int) f.length()];
            f.readFully(data);
            _data = data;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    void Discard() {
        _data = new byte[0];
    }

    int Length() {
        return _data.length;
    }

    void CopyBytes(int address, BBDataBuffer dst, int dstAddress, int count) {
        System.arraycopy(_data, address, dst._data, dstAddress, count);
    }

    // Strings are UTF-8 ("utf8", the only encoding the app uses); returns the bytes written.
    int PokeString(int address, String str) {
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, _data, address, bytes.length);
        return bytes.length;
    }

    String PeekString(int address, int count) {
        return new String(_data, address, count, StandardCharsets.UTF_8);
    }
}
