package unnamed;

/**
 * The layout data of one section: its first adapter position, whether it has a header and the header's margins.
 */
public class SectionState {
    public final int firstPosition;
    public final boolean hasHeader;
    public int marginStart;
    public int marginEnd;

    public SectionState(int firstPosition, boolean hasHeader) {
        this.firstPosition = firstPosition;
        this.hasHeader = hasHeader;
    }
}
