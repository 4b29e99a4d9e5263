package m2;

/** Stand-in for the Mobile Ads background initialisation task (not served here): runs the manager's initialisation. */
public final class I0_2 implements Runnable {
    public final J0_2 a;
    public final int b;

    public I0_2(J0_2 manager, int kind) {
        this.a = manager;
        this.b = kind;
    }

    @Override
    public void run() {
        synchronized (a.e) {
            a.a();
        }
    }
}
