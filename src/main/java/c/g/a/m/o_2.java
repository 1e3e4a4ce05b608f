package c.g.a.m;

/** Hosts. */
public class o_2 {
    /** The API host. */
    public static String a_4 = "https://api.example/";
    /** The web site, to which app paths are appended. */
    public static String d = "https://www.example/";
}
