package transport;

/** Stand-in for a Google datatransport runtime component type (its Dagger graph is not rebuilt here). */
public interface TransportStep {
}
