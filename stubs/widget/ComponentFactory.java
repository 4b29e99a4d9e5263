package widget;

/** Stand-in for a Google datatransport Dagger factory (not rebuilt here): builds a component. */
public interface ComponentFactory {
    Object createComponents();
}
