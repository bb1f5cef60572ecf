package base;

import app.core.PickerView;

/**
 * A presenter that reports to a view while one is attached (set on create, cleared on destroy).
 */
public class PickerPresenterBase {
    public final int id;
    public PickerView view;

    public PickerPresenterBase(int id) {
        this.id = id;
    }

    public final boolean isViewAttached() {
        return view != null;
    }
}
