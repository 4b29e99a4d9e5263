package widget;

/** Stand-in for a Google datatransport Dagger factory's seven providers (not rebuilt here). */
public class Tuple7 {
    public final Object first, second, third, fourth, fifth, sixth, seventh;

    public Tuple7(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}
