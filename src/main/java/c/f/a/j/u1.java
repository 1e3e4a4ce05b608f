package c.f.a.j;

/** The news home's player: a player of its own, apart from the program pages' d2. */
public class u1 extends d2 {
    public static u1 D1;

    public static u1 b0() {
        if (D1 == null) {
            D1 = new u1();
        }
        return D1;
    }
}
