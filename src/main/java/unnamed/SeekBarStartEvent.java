package unnamed;

/** The user started touching a seek bar. */
public abstract class SeekBarStartEvent extends SeekBarChangeEvent {
}
