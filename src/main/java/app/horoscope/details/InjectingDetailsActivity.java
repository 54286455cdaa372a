package app.horoscope.details;

import f.p.j0;

/**
 * Base for the details activity: builds its component lazily and injects dependencies once,
 * through the listener registered here.
 */
public abstract class InjectingDetailsActivity extends f.b.c.j_2 implements i.a.b.b_2 {

    public final Object componentLock = new Object();
    public volatile i.a.a.c.c.a componentManager;
    public boolean injected = false;

    public InjectingDetailsActivity() {
        m(new DetailsContextListener(this));
    }

    @Override
    public final Object d() {
        // Double-checked creation: the volatile field publishes the component, and the lock
        // ensures only one is built.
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
