package app.di;

/**
 * Extended by SignDetailsViewModelModule, which maps view model names to providers.
 */
public abstract class ViewModelComponent implements i.a.a.c.b.c.b_2, i.a.b.a {
}
