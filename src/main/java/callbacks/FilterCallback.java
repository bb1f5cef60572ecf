package callbacks;

/** Told the CGE config of the filter picked in a FilterAdapter2 row. */
public interface FilterCallback {
    void onFilterSelected(String filter);
}
