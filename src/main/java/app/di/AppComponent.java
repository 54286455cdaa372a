package app.di;

/**
 * Extended by AppComponentImpl, whose inject(App) sets the app's worker factory.
 */
public abstract class AppComponent implements AppInjector, i.a.a.c.c.c.a, i.a.a.c.c.f_2.a, i.a.b.a {
}
