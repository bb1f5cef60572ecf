package mapping;

/**
 * Turns the 1-based state/mode ids the code passes around into 0-based switch indexes.
 */
public final class AdSlotMapper {
    public static int ordinal(int id) {
        return id - 1;
    }
}
