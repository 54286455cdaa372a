package app.di;

/**
 * Extended by ServiceComponentImpl, which owns one scoped module per instance.
 */
public abstract class ServiceComponent implements i.a.a.b.a, i.a.a.c.c.a.a_2, i.a.a.c.c.c.c_2, i.a.b.a {
}
