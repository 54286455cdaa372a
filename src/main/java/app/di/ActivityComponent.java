package app.di;

import app.horoscope.details.DetailsEntryPoint;
import app.prefs.MainActivityEntryPoint;

/**
 * ActivityInjector extends this, supplying inject for MainActivity and HoroscopeDetailsActivity.
 */
public abstract class ActivityComponent implements MainActivityEntryPoint, DetailsEntryPoint, i.a.a.c.b.a, i.a.b.a {
}
