package c.b.a.k;

/** Orders the artists of one gender by heart score, highest first. */
public class GenderScoreComparator<T> extends ScoreComparator<T> {
}
