package unnamed;

/** Ids of the data-binding variables of the note item layout, as the data-binding compiler numbers them. */
public class BR {
    public static final int _all = 0;

    public static final int item = 1;
}
