/*
 * Groups the activity-level entry points for injecting the main and details activities and for
 * Hilt's default view-model factory; AppComponentImpl.ActivityInjector implements it.
 */
package app.di;

import app.horoscope.details.DetailsEntryPoint;
import app.prefs.MainActivityEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponent implements MainActivityEntryPoint, DetailsEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent,
        dagger.hilt.android.components.ActivityComponent {
}
