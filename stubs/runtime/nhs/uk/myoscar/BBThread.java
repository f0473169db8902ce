// Stands in for the Monkey X runtime: BBThread (brl.thread), a Java thread running the Monkey thread body.
package nhs.uk.myoscar;

class BBThread {
    volatile boolean _running;

    public void Start() {
        if (_running) {
            return;
        }
        _running = true;
        Thread thread = new Thread(() -> {
            try {
                Run__UNSAFE__();
            } finally {
                _running = false;
            }
        });
        // The app never joins its threads, so they do not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    public boolean IsRunning() {
        return _running;
    }

    public void Run__UNSAFE__() {
    }
}
