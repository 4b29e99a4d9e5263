package supply;

/** Stand-in for a Google datatransport Dagger provider of the Context. */
public interface Source {
    Object get();
}
