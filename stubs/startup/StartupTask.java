package startup;

/** Stand-in for a Google datatransport runtime component type (its Dagger graph is not rebuilt here). */
public interface StartupTask {
}
