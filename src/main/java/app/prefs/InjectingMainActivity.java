package app.prefs;

import f.b.c.j_2;
import f.p.j0;

/**
 * Base for the main activity: builds its component lazily and injects dependencies once, through
 * the listener registered here.
 */
public abstract class InjectingMainActivity extends j_2 implements i.a.b.b_2 {

    public final Object componentLock = new Object();
    public volatile i.a.a.c.c.a componentManager;
    public boolean injected = false;

    public InjectingMainActivity() {
        m(new MainActivityContextListener(this));
    }

    @Override
    public final Object d() {
        // Double-checked creation: the volatile field publishes the built component, and the lock
        // ensures only one is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new i.a.a.c.c.a(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override
    public j0.b_2 o() {
        return h.d.b.c.a.H0(this, super.o());
    }
}
