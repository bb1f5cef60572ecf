/*
 * Pairs a list of layout effect action types with a list of names, keeping both exactly as given.
 */
package newyear.photo.frame.editor.frame;

import java.util.List;

public final class LayoutEffectsHolder {

    public List<LayoutEffects.ActionType> effects;
    public List<String> names;

    public LayoutEffectsHolder(List<LayoutEffects.ActionType> effects, List<String> names) {
        this.effects = effects;
        this.names = names;
    }
}
