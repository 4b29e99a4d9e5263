package provider;

/** Stand-in for Google datatransport's Dagger Provider (javax.inject style): gives an instance. */
public interface Provider {
    Object get();
}
