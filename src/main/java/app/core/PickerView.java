package app.core;

/**
 * A screen a picker presenter reports to.
 */
public interface PickerView {
}
